/*
 * Request body, root reqValue, that updates the taxes of an owner given by ownerType and ownerId.
 * It carries a taxType and two lists that use the response-side SalesTaxItem and AdditionalTaxItem
 * types, so items read from a tax response can go straight into an update.
 */
package com.sollazo.imanage.xml.request.tax;

import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.response.tax.AdditionalTaxItem;
import com.sollazo.imanage.xml.response.tax.SalesTaxItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class TaxUpdateRequest extends XmlRequest{

    @Element(name="ownerType", required=false)
    private String _ownerType;

    @Element(name="ownerId", required=false)
    private String _ownerId;
    
    /**
     * Sent alongside both lists; nothing in this class ties its value to which list is filled.
     */
    @Element(name="taxType", required=false)
    private String _taxType;
    

    /**
     * The element names salesTaxs and additionalTaxs are spelled this way in the XML and must
     * match the other side exactly.
     */
    @ElementList(name="salesTaxs", required=false)
    private List<SalesTaxItem> _salesTaxs;

    @ElementList(name="additionalTaxs", required=false)
    private List<AdditionalTaxItem> _additionalTaxs;

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String ownerType) {
		_ownerType = ownerType;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String ownerId) {
		_ownerId = ownerId;
	}


	public String getTaxType() {
		return _taxType;
	}

	public void setTaxType(String taxType) {
		_taxType = taxType;
	}

	public List<SalesTaxItem> getSalesTaxs() {
		return _salesTaxs;
	}

	public void setSalesTaxs(List<SalesTaxItem> salesTaxs) {
		_salesTaxs = salesTaxs;
	}

	public List<AdditionalTaxItem> getAdditionalTaxs() {
		return _additionalTaxs;
	}

	public void setAdditionalTaxs(List<AdditionalTaxItem> additionalTaxs) {
		_additionalTaxs = additionalTaxs;
	}

}
