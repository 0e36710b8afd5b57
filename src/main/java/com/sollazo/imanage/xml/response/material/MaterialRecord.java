/*
 * Describes one material line in a list reply, filled by Simple XML from a "record" element whose
 * optional children map to same-named string fields. Quantity, cost, date and the hasChild flag
 * all stay as raw text, so callers convert them and must treat a missing element as null. getName
 * supplies the material name to BusinessBaseModel users.
 */
package com.sollazo.imanage.xml.response.material;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class MaterialRecord extends BusinessBaseModel {

    /**
     * Stored as whatever text the server sends; this class does not turn it into a boolean, so
     * comparing it against the expected flag value happens in the caller.
     */
    @Element(name = "hasChild", required = false)
    private String _hasChild;
    @Element(name = "materialId", required = false)
    private String _materialId;
    @Element(name = "materialName", required = false)
    private String _materialName;
    @Element(name = "model", required = false)
    private String _model;
    @Element(name = "supplier", required = false)
    private String _supplier;
    @Element(name = "otherProduct", required = false)
    private String _otherProduct;
    /**
     * Quantity is text; a caller doing arithmetic must parse it and handle null, empty or
     * malformed values itself, and the same applies to the cost below.
     */
    @Element(name = "neededQuantity", required = false)
    private String _neededQuantity;
    @Element(name = "unit", required = false)
    private String _unit;
    @Element(name = "materialCostIncludeTax", required = false)
    private String _materialCostIncludeTax;
    /**
     * Currency is carried per line here, separate from the currency on a bill material record;
     * nothing in this class links the two.
     */
    @Element(name = "currency", required = false)
    private String _currency;
    /**
     * Kept unparsed like every other field, so date format rules live outside this class.
     */
    @Element(name = "requiredDate", required = false)
    private String _requiredDate;
    @Element(name = "remark", required = false)
    private String _remark;

    public String getHasChild() {
        return _hasChild;
    }

    public void setHasChild(final String hasChild) {
        _hasChild = hasChild;
    }

    public String getMaterialId() {
        return _materialId;
    }

    public void setMaterialId(final String materialId) {
        _materialId = materialId;
    }

    public String getMaterialName() {
        return _materialName;
    }

    public void setMaterialName(final String materialName) {
        _materialName = materialName;
    }

    public String getModel() {
        return _model;
    }

    public void setModel(final String model) {
        _model = model;
    }

    public String getSupplier() {
        return _supplier;
    }

    public void setSupplier(final String supplier) {
        _supplier = supplier;
    }

    public String getOtherProduct() {
        return _otherProduct;
    }

    public void setOtherProduct(final String otherProduct) {
        _otherProduct = otherProduct;
    }

    public String getNeededQuantity() {
        return _neededQuantity;
    }

    public void setNeededQuantity(final String neededQuantity) {
        _neededQuantity = neededQuantity;
    }

    public String getUnit() {
        return _unit;
    }

    public void setUnit(final String unit) {
        _unit = unit;
    }

    public String getMaterialCostIncludeTax() {
        return _materialCostIncludeTax;
    }

    public void setMaterialCostIncludeTax(final String materialCostIncludeTax) {
        _materialCostIncludeTax = materialCostIncludeTax;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(final String currency) {
        _currency = currency;
    }

    public String getRequiredDate() {
        return _requiredDate;
    }

    public void setRequiredDate(final String requiredDate) {
        _requiredDate = requiredDate;
    }

    public String getRemark() {
        return _remark;
    }

    public void setRemark(final String remark) {
        _remark = remark;
    }

    /**
     * Reports the material name as this record's display name, null when materialName was missing.
     */
    @Override
    public String getName() {
        return _materialName;
    }

}
