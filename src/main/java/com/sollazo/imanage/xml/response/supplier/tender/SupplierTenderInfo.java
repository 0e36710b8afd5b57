/*
 * Describes one tender as a supplier sees it, bound from a "record" element. It holds identifying
 * text, a deadline and the server time, a security amount, and nested documents, document logs,
 * payment certificates and a products quotation. The fields have getters only, so Simple XML's
 * reflection is their only writer, and any absent element reads back as null. The seven
 * has...Button methods all test the one buttonKey field, each for a different action token.
 */
package com.sollazo.imanage.xml.response.supplier.tender;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.StringUtil;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Supplier Tender Info
 *
 */
@Root(name = "record")
public class SupplierTenderInfo extends BusinessBaseModel {

	/**
	 * This single text value carries every action token, so any change to its format changes all
	 * seven button answers at once.
	 */
	@Element(name = "buttonKey", required = false)
	private String _buttonKey;
	@Element(name = "tenderId", required = false)
	private String _tenderId;
	@Element(name = "tenderName", required = false)
	private String _tenderName;
	@Element(name = "displayRequestFor", required = false)
	private String _displayRequestFor;
	@Element(name = "description", required = false)
	private String _description;
	@Element(name = "responsiblePerson", required = false)
	private String _responsiblePerson;
	@Element(name = "securityAmount", required = false)
	private String _securityAmount;
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;
	/**
	 * The deadline and serverTime are both raw text from the same response. Nothing here parses or
	 * compares them, so a countdown must parse both in the caller.
	 */
	@Element(name = "submissionDeadline", required = false)
	private String _submissionDeadline;
	@Element(name = "serverTime", required = false)
	private String _serverTime;
	@Element(name = "requestFor", required = false)
	private String _requestFor;
	@Element(name = "hasSecurityAmount", required = false)
	private String _hasSecurityAmount;
	@ElementList(name = "documents", required = false)
	private List<Documents> _documents;
	/**
	 * documentLogs and payCertificates share the AttachmentLog type but come from differently
	 * named wrapper elements, so either can be null on its own.
	 */
	@ElementList(name = "documentLogs", required = false)
	private List<AttachmentLog> _documentLogs;
	@Element(name = "productsQuotation", required = false)
	private ProductsQuotation _productsQuotation;
	@ElementList(name = "payCertificates", required = false)
	private List<AttachmentLog> _payCertificates;

	public String getTenderId() {
		return _tenderId;
	}

	public String getTenderName() {
		return _tenderName;
	}

	public String getDisplayRequestFor() {
		return _displayRequestFor;
	}

	public String getDescription() {
		return _description;
	}

	public String getResponsiblePerson() {
		return _responsiblePerson;
	}

	public String getSecurityAmount() {
		return _securityAmount;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public String getSubmissionDeadline() {
		return _submissionDeadline;
	}

	public String getServerTime() {
		return _serverTime;
	}

	public String getRequestFor() {
		return _requestFor;
	}

	public String getHasSecurityAmount() {
		return _hasSecurityAmount;
	}

	public String getButtonKey() {
		return _buttonKey;
	}
	
	public List<Documents> getDocuments() {
		return _documents;
	}

	public ProductsQuotation getProductsQuotation() {
		return _productsQuotation;
	}

	public List<AttachmentLog> getDocumentLogs() {
		return _documentLogs;
	}
	
	public List<AttachmentLog> getPayCertificates() {
		return _payCertificates;
	}

	/**
	 * The seven flags differ only in the token they pass to StringUtil.containStr along with
	 * _buttonKey. Adding an action means adding a method with a new token. A null key is passed to
	 * that helper unchanged.
	 */
	public boolean hasResponseButton() {
		return StringUtil.containStr(_buttonKey, "response");
	}

	public boolean hasReverseAuctionButton() {
		return StringUtil.containStr(_buttonKey, "reverseAuction");
	}

	public boolean hasWithdrawFromTenderButton() {
		return StringUtil.containStr(_buttonKey, "withdrawFromTender");
	}

	public boolean hasSubmitDocumentButton() {
		return StringUtil.containStr(_buttonKey, "submitDocument");
	}

	public boolean hasSubmitNewVersionButton() {
		return StringUtil.containStr(_buttonKey, "submitNewVersion");
	}

	public boolean hasSubmitPaymentVoucherButton() {
		return StringUtil.containStr(_buttonKey, "submitPaymentVoucher");
	}
	
	public boolean hasRevertPaymentVoucherButton() {
		return StringUtil.containStr(_buttonKey, "revertPaymentVoucher");
	}

	/**
	 * This record reports no display name, so getName always returns null.
	 */
	@Override
	public String getName() {
		return null;
	}

}
