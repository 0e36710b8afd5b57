/*
 * Request body that carries a whole expense form under a reqValue root for Simple XML. Scalar
 * header fields, such as number, request type, date, purpose, currency and approvers, sit beside
 * the optional extend values and two parallel charge groups. Each group has a rule, a type, a
 * value string, a split-by value and an item list. Every element has required set to false, so a
 * null field is not written. A caller can therefore send a partial form and set only the groups
 * that apply. Setters only store their argument and do no checks.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.expense.ExpenseExtendValue;
import com.sollazo.imanage.xml.response.expense.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.expense.SplitChargeListItem;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ExpenseInfoRequest extends XmlListRequest {
    @Element(name = "organizations", required = false)
    private String _organizations;
    /**
     * organizations, trainingIds and the other plural-named id fields are single Strings. Any
     * joining of several ids into one value happens before the setter is called.
     */
    @Element(name = "trainingIds", required = false)
    private String _trainingIds;
    @Element(name = "expenseNo", required = false)
    private String _expenseNo;
    @Element(name = "requestTypeId", required = false)
    private String _requestTypeId;
    /**
     * The date is kept as free text. No format is parsed or checked here, so the caller must
     * supply whatever form the receiver expects.
     */
    @Element(name = "requiredDate", required = false)
    private String _requiredDate;
    @Element(name = "preAdvanceId", required = false)
    private String _preAdvanceId;
    @Element(name = "purpose", required = false)
    private String _purpose;
    @Element(name = "currency", required = false)
    private String _currency;
    @Element(name = "bursarId", required = false)
    private String _bursarId;
    @Element(name = "legalEntityId", required = false)
    private String _legalEntityId;
    @Element(name = "defaultApproverGroupId", required = false)
    private String _defaultApproverGroupId;
    @Element(name = "addApproverStr", required = false)
    private String _addApproverStr;

    /**
     * Unlike the other fields, this one has no leading underscore. The XML name is given
     * explicitly, so the written element is still extendValues. A null list is omitted, and an
     * empty list gives an empty wrapper element.
     */
    @ElementList(name = "extendValues", required = false)
    private List<ExpenseExtendValue> extendValues;

    /**
     * The charge fields (chargeToRule, chargeToType, chargeTosValue, splitChargeBy,
     * splitChargeList) form one group. The nonCharge fields below mirror them one for one. When
     * changing one group, keep its partner's element names in step.
     */
    @Element(name = "chargeToRule", required = false)
    private String _chargeToRule;
    @Element(name = "chargeToType", required = false)
    private String _chargeToType;
    @Element(name = "chargeTosValue", required = false)
    private String _chargeTosValue;
    @Element(name = "splitChargeBy", required = false)
    private String _splitChargeBy;
    /**
     * Each list is written as a wrapper element named here, and the items inside it are serialized
     * by their own class mappings. A split list and a non-split list can both be sent in the same
     * request.
     */
    @ElementList(name = "splitChargeList", required = false)
    private List<SplitChargeListItem> _splitChargeList;
    @ElementList(name = "nonSplitChargeList", required = false)
    private List<NonSplitChargeListItem> _nonSplitChargeList;

    /**
     * These four strings match chargeToRule, chargeToType, chargeTosValue and splitChargeBy, but
     * they have no matching plain-list field. Their list is nonSplitChargeList, declared above.
     */
    @Element(name = "nonChargeToRule", required = false)
    private String _nonChargeToRule;
    @Element(name = "nonChargeToType", required = false)
    private String _nonChargeToType;
    @Element(name = "nonChargeTosValue", required = false)
    private String _nonChargeTosValue;
    @Element(name = "nonSplitChargeBy", required = false)
    private String _nonSplitChargeBy;

    public String getOrganizations() {
        return _organizations;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it, the parameter would be assigned to itself and the
     * field would stay unchanged.
     */
    public void setOrganizations(String _organizations) {
        this._organizations = _organizations;
    }

    public String getTrainingIds() {
        return _trainingIds;
    }

    public void setTrainingIds(String _trainingIds) {
        this._trainingIds = _trainingIds;
    }

    public String getExpenseNo() {
        return _expenseNo;
    }

    public void setExpenseNo(String expenseNo) {
        _expenseNo = expenseNo;
    }

    public String getRequestTypeId() {
        return _requestTypeId;
    }

    public void setRequestTypeId(String requestTypeId) {
        _requestTypeId = requestTypeId;
    }

    public String getRequiredDate() {
        return _requiredDate;
    }

    public void setRequiredDate(String requiredDate) {
        _requiredDate = requiredDate;
    }

    public String getPreAdvanceId() {
        return _preAdvanceId;
    }

    public void setPreAdvanceId(String preAdvanceId) {
        _preAdvanceId = preAdvanceId;
    }

    public String getPurpose() {
        return _purpose;
    }

    public void setPurpose(String purpose) {
        _purpose = purpose;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        _currency = currency;
    }

    public String getBursarId() {
        return _bursarId;
    }

    public void setBursarId(String bursarId) {
        _bursarId = bursarId;
    }

    public String getLegalEntityId() {
        return _legalEntityId;
    }

    public void setLegalEntityId(String legalEntityId) {
        _legalEntityId = legalEntityId;
    }

    public String getDefaultApproverGroupId() {
        return _defaultApproverGroupId;
    }

    public void setDefaultApproverGroupId(String defaultApproverGroupId) {
        _defaultApproverGroupId = defaultApproverGroupId;
    }

    public String getAddApproverStr() {
        return _addApproverStr;
    }

    public void setAddApproverStr(String addApproverStr) {
        _addApproverStr = addApproverStr;
    }

    public List<ExpenseExtendValue> getExtendValues() {
        return extendValues;
    }

    public void setExtendValues(List<ExpenseExtendValue> extendValues) {
        this.extendValues = extendValues;
    }

    public String getChargeToRule() {
        return _chargeToRule;
    }

    public void setChargeToRule(String chargeToRule) {
        this._chargeToRule = chargeToRule;
    }

    public String getChargeToType() {
        return _chargeToType;
    }

    public void setChargeToType(String chargeToType) {
        this._chargeToType = chargeToType;
    }

    public String getChargeTosValue() {
        return _chargeTosValue;
    }

    public void setChargeTosValue(String chargeTosValue) {
        this._chargeTosValue = chargeTosValue;
    }

    public String getSplitChargeBy() {
        return _splitChargeBy;
    }

    public void setSplitChargeBy(String splitChargeBy) {
        this._splitChargeBy = splitChargeBy;
    }

    public List<SplitChargeListItem> getSplitChargeList() {
        return _splitChargeList;
    }

    public void setSplitChargeList(List<SplitChargeListItem> splitChargeList) {
        this._splitChargeList = splitChargeList;
    }

    public String getNonChargeToRule() {
        return _nonChargeToRule;
    }

    public void setNonChargeToRule(String nonChargeToRule) {
        this._nonChargeToRule = nonChargeToRule;
    }

    public String getNonChargeToType() {
        return _nonChargeToType;
    }

    public void setNonChargeToType(String nonChargeToType) {
        this._nonChargeToType = nonChargeToType;
    }

    public String getNonChargeTosValue() {
        return _nonChargeTosValue;
    }

    public void setNonChargeTosValue(String nonChargeTosValue) {
        this._nonChargeTosValue = nonChargeTosValue;
    }

    public String getNonSplitChargeBy() {
        return _nonSplitChargeBy;
    }

    public void setNonSplitChargeBy(String nonSplitChargeBy) {
        this._nonSplitChargeBy = nonSplitChargeBy;
    }

    public List<NonSplitChargeListItem> getNonSplitChargeList() {
        return _nonSplitChargeList;
    }

    public void setNonSplitChargeList(List<NonSplitChargeListItem> nonSplitChargeList) {
        this._nonSplitChargeList = nonSplitChargeList;
    }

    /**
     * This field and the three after it are declared among the accessors, not with the fields
     * above. They are serialized the same way, as optional elements.
     */
    @Element(name = "expenseId", required = false)
    private String _expenseId;

    public String getExpenseId() {
        return _expenseId;
    }

    public void setExpenseId(String expenseId) {
        _expenseId = expenseId;
    }

    /**
     * tvisasId, businessTripIds and custFormIds are optional like every other element. A form that
     * leaves them null sends no element for them.
     */
    @Element(name = "tvisasId", required = false)
    private String _tvisasId;

    public String getTvisasId() {
        return _tvisasId;
    }

    public void setTvisasId(String tvisasId) {
        _tvisasId = tvisasId;
    }

    @Element(name = "businessTripIds", required = false)
    private String _businessTripIds;

    public String getBusinessTripIds() {
        return _businessTripIds;
    }

    public void setBusinessTripIds(String businessTripIds) {
        _businessTripIds = businessTripIds;
    }

    @Element(name = "custFormIds", required = false)
    private String _custFormIds;

    public String getCustFormIds() {
        return _custFormIds;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is required for the value to be
     * stored.
     */
    public void setCustFormIds(String _custFormIds) {
        this._custFormIds = _custFormIds;
    }
}
