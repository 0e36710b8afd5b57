/*
 * Request body under a reqValue root with three optional string elements: an expense-incurred
 * flag, an e-learning flag and a userId. Fields and accessors are interleaved, but each field is
 * still mapped by its own annotation.
 */
package com.sollazo.imanage.xml.request.expense;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class TrainingRequest extends XmlListRequest {
    @Element(name = "isExpenseIncurred ",required = false)
    // 请选择是否是将要发生的费用
    private String _isExpenseIncurred;

    /**
     * The getter appears before the field it reads. Java allows this, and it does not change how
     * the field is mapped.
     */
    public String getIsElearning() {
        return _isElearning;
    }

    public void setIsElearning(String isElearning) {
        this._isElearning = isElearning;
    }

    // 请选择是否是网络学习
    @Element(name = "isElearning",required = false)
    private String _isElearning;

    public String getIsExpenseIncurred() {
        return _isExpenseIncurred;
    }

    /**
     * The parameter name differs from the field name, so the assignment works even without the
     * this. prefix.
     */
    public void setIsExpenseIncurred(String isspendmoney) {
        this._isExpenseIncurred = isspendmoney;
    }

    @Element(name="userId ",required =false )
    private String _userId;

    public String getUserId() {
        return _userId;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is what stores the value.
     */
    public void setUserId(String _userId) {
        this._userId = _userId;
    }



}
