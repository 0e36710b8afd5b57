/*
 * Carries the body of one expense request under approval, read from an expenseRequest element: its
 * number and submitter, the dates, purpose and amounts of the request, shared approval information
 * and a button key. Every element is optional, so any field can be null after parsing. The expense
 * response reads the submit fields, the approval information and the button key from here to fill
 * the generic approval accessors.
 */
package com.sollazo.imanage.xml.response.approval.expenserequest;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "expenseRequest")
public class ExpenseRequestApprovalInfo extends BusinessBaseModel {

    /**
     * 申请书号码
     */
    @Element(name = "no", required = false)
    private String _no;

    /**
     * 申请人
     */
    @Element(name = "submitUser", required = false)
    private String _submitUser;

    /**
     * Source of the response's submit user; null when the submitUser element was absent.
     */
    public String getSubmitUser() {
        return _submitUser;
    }

    public void setSubmitUser(String _submitUser) {
        this._submitUser = _submitUser;
    }

    // 承認文の提出時刻
    @Element(name = "submitTime", required = false)
    private String _submitTime;

    // 承認文のコメント
    @Element(name = "submitComment", required = false)
    private String _submitComment;

    // 承認情報
    @Element(name = "approvalInformation", required = false)
    private ApprovalInformation _approvalInformation;

    /**
     * 出張「する」、「しない」
     */
    @Element(name = "isTrip", required = false)
    private String _isTrip;

    /**
     * 利用予定日
     */
    @Element(name = "intendTravelDate", required = false)
    private String _intendTravelDate;

    /**
     * 返却予定日
     */
    @Element(name = "returnDate", required = false)
    private String _returnDate;

    /**
     * 発生時期
     */
    @Element(name = "incurredPeriod", required = false)
    private String _incurredPeriod;

    /**
     * 用件
     */
    @Element(name = "purpose", required = false)
    private String _purpose;

    /**
     * 請求部类名称
     */
    @Element(name = "chargeToLabel", required = false)
    private String _chargeToLabel;

    /**
     * 請求部门
     */
    @Element(name = "chargeTo", required = false)
    private String _chargeTo;

    /**
     * 見積金額
     */
    @Element(name = "estimatedExpenditure", required = false)
    private String _estimatedExpenditure;

    /**
     * 申請人のラベル
     */
    @Element(name = "requestor", required = false)
    private String _requestor;

    /**
     * 手机画面加上否决的按钮信息
     */
    @Element(name = "buttonKey", required = false)
    private String _buttonKey;

    /**
     * Text of the requestor element, kept apart from submitUser; the two are optional and set
     * independently.
     */
    public String getRequestor() {
        return _requestor;
    }

    public void setRequestor(String requestor) {
        this._requestor = requestor;
    }

    /**
     * Kept as the raw text of the isTrip element, with no mapping to a boolean.
     */
    public String getIsTrip() {
        return _isTrip;
    }

    public void setIsTrip(String isTrip) {
        this._isTrip = isTrip;
    }

    /**
     * Dates are held as unparsed strings, so their format is whatever the reply sent; this class
     * does no validation.
     */
    public String getIntendTravelDate() {
        return _intendTravelDate;
    }

    public void setIntendTravelDate(String intendTravelDate) {
        this._intendTravelDate = intendTravelDate;
    }

    public String getReturnDate() {
        return _returnDate;
    }

    public void setReturnDate(String returnDate) {
        this._returnDate = returnDate;
    }

    public String getIncurredPeriod() {
        return _incurredPeriod;
    }

    public void setIncurredPeriod(String incurredPeriod) {
        this._incurredPeriod = incurredPeriod;
    }

    public String getPurpose() {
        return _purpose;
    }

    public void setPurpose(String purpose) {
        this._purpose = purpose;
    }

    /**
     * The label and the value of the charge target come from separate elements, chargeToLabel and
     * chargeTo, and this class does not check that they agree.
     */
    public String getChargeToLabel() {
        return _chargeToLabel;
    }

    public void setChargeToLabel(String chargeToLabel) {
        this._chargeToLabel = chargeToLabel;
    }

    public String getChargeTo() {
        return _chargeTo;
    }

    public void setChargeTo(String chargeTo) {
        this._chargeTo = chargeTo;
    }

    /**
     * The estimate stays a string, so any numeric use needs parsing; an absent element gives null.
     */
    public String getEstimatedExpenditure() {
        return _estimatedExpenditure;
    }

    public void setEstimatedExpenditure(String estimatedExpenditure) {
        this._estimatedExpenditure = estimatedExpenditure;
    }

    public String getNo() {
        return _no;
    }

    public void setNo(String _no) {
        this._no = _no;
    }

    public String getSubmitTime() {
        return _submitTime;
    }

    public void setSubmitTime(String _submitTime) {
        this._submitTime = _submitTime;
    }

    public String getSubmitComment() {
        return _submitComment;
    }

    public void setSubmitComment(String _submitComment) {
        this._submitComment = _submitComment;
    }

    /**
     * Returns the parsed object itself, not a copy, so the response's getApprovalInformation hands
     * out this same object.
     */
    public ApprovalInformation getApprovalInformation() {
        return _approvalInformation;
    }

    public void setApprovalInformation(ApprovalInformation _approvalInformation) {
        this._approvalInformation = _approvalInformation;
    }

    /**
     * May be null; the response turns a missing info object into an empty string but passes a null
     * key through unchanged.
     */
    public String getButtonKey() {
        return _buttonKey;
    }

    public void setButtonKey(String _buttonKey) {
        this._buttonKey = _buttonKey;
    }

    /**
     * Always null, because this model has no display name.
     */
    @Override
    public String getName() {
        return null;
    }
}
