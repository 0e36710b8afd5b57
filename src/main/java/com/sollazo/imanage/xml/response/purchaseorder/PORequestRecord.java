/*
 * Binds one purchase order <record> to text fields: its id, name, status and status label,
 * responsible user and group, sent and order times, receiver, supplier, currency, product and
 * order quantity. Each element is optional, so absent ones read as null, and nothing is parsed or
 * validated here.
 */
package com.sollazo.imanage.xml.response.purchaseorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class PORequestRecord extends BusinessBaseModel {

	/**
	 * Always returns null for this record.
	 */
	@Override
	public String getName() {
		return null;
	}
	
	@Element(name="POID", required=false)
	private String _poId;
	public String getPoId() {
		return _poId;
	}
	public void setPoId(String poId) {
		_poId = poId;
	}
	
	@Element(name="POName", required=false)
	private String _poName;
	public String getPoName() {
		return _poName;
	}
	public void setPoName(String poName) {
		_poName = poName;
	}
	
	/**
	 * POStatus holds the raw status text, and POStatusDisplayName near the end is a separate
	 * element; neither is derived from the other.
	 */
	@Element(name="POStatus", required=false)
	private String _poStatus;
	public String getPoStatus() {
		return _poStatus;
	}
	public void setPoStatus(String poStatus) {
		_poStatus = poStatus;
	}
	
	@Element(name="POResponseUser", required=false)
	private String _poResponseUser;
	public String getPoResponseUser() {
		return _poResponseUser;
	}
	public void setPoResponseUser(String poResponseUser) {
		_poResponseUser = poResponseUser;
	}
	
	@Element(name="POResponseGroup", required=false)
	private String _poResponseGroup;
	public String getPoResponseGroup() {
		return _poResponseGroup;
	}
	public void setPoResponseGroup(String poResponseGroup) {
		_poResponseGroup = poResponseGroup;
	}
	
	@Element(name="POSentTime", required=false)
	private String _poSentTime;
	public String getPoSentTime() {
		return _poSentTime;
	}
	public void setPoSentTime(String poSentTime) {
		_poSentTime = poSentTime;
	}
	
	@Element(name="POReceiver", required=false)
	private String _poReceiver;
	public String getPoReceiver() {
		return _poReceiver;
	}
	public void setPoReceiver(String poReceiver) {
		_poReceiver = poReceiver;
	}
	
	/**
	 * The element name is POorderTime with a lower-case o, unlike POOrderQuantity below. Simple
	 * XML matches case exactly, so the reply must use this spelling.
	 */
	@Element(name="POorderTime", required=false)
	private String _poOrderTime;
	public String getPoOrderTime() {
		return _poOrderTime;
	}
	public void setPoOrderTime(String poOrderTime) {
		_poOrderTime = poOrderTime;
	}
	
	@Element(name="POSupplier", required=false)
	private String _poSupplier;
	public String getPoSupplier() {
		return _poSupplier;
	}
	public void setPoSupplier(String poSupplier) {
		_poSupplier = poSupplier;
	}
	
	/**
	 * The field and accessors are spelled PoCurency while the element is POCurrency; only the
	 * annotation name matters for the XML match.
	 */
	@Element(name="POCurrency", required=false)
	private String _poCurency;
	public String getPoCurency() {
		return _poCurency;
	}
	public void setPoCurency(String poCurency) {
		_poCurency = poCurency;
	}
	
	/**
	 * A single text element, so each order record holds one product value rather than a list.
	 */
	@Element(name="POProduct", required=false)
	private String _poProduct;
	public String getPoProduct() {
		return _poProduct;
	}
	public void setPoProduct(String poProduct) {
		_poProduct = poProduct;
	}
	
	/**
	 * The quantity is kept as text, so a missing element gives null, not zero.
	 */
	@Element(name="POOrderQuantity", required=false)
	private String _poOrderQuantity;
	public String getPoOrderQuantity() {
		return _poOrderQuantity;
	}
	public void setPoOrderQuantity(String poOrderQuantity) {
		_poOrderQuantity = poOrderQuantity;
	}
	
	@Element(name="POStatusDisplayName", required=false)
	private String _poStatusDisplayName;
	public String getPoStatusDisplayName() {
		return _poStatusDisplayName;
	}
	public void setPoStatusDisplayName(String poStatusDisplayName) {
		_poStatusDisplayName = poStatusDisplayName;
	}
}
