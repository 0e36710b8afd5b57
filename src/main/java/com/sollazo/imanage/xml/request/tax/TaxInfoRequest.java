/*
 * Request body, root reqValue, asking for tax information about an owner given by ownerType and
 * ownerId. Every value, including the amount, the include-tax flag and the tax ids, is an optional
 * string, so null fields are omitted and nothing here parses or validates them.
 */
package com.sollazo.imanage.xml.request.tax;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class TaxInfoRequest extends XmlRequest{

    @Element(name="ownerType", required=false)
    private String _ownerType;

    @Element(name="ownerId", required=false)
    private String _ownerId;
    
    /**
     * Held as text; this class does no numeric parsing or rounding.
     */
    @Element(name="defaultAmount", required=false)
    private String _defaultAmount;
    
    
    @Element(name="isIncludeTax", required=false)
    private String _isIncludeTax;

    /**
     * A single string element, not an element list, so any grouping of several ids is carried
     * inside one text value.
     */
    @Element(name="taxIds", required=false)
    private String _taxIds;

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


	public String getDefaultAmount() {
		return _defaultAmount;
	}


	public void setDefaultAmount(String defaultAmount) {
		_defaultAmount = defaultAmount;
	}


	public String getIsIncludeTax() {
		return _isIncludeTax;
	}


	public void setIsIncludeTax(String isIncludeTax) {
		_isIncludeTax = isIncludeTax;
	}


	public String getTaxIds() {
		return _taxIds;
	}


	public void setTaxIds(String taxIds) {
		_taxIds = taxIds;
	}
}
