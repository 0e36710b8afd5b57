/*
 * Holds the body of a strategy revenue list reply: summary values, a nested
 * ApprovalAboutInformation element and a list of StrategyRevenueItem lines. Simple XML reads it
 * from a record element and fills each field directly. Every element is optional.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StrategyRevenueListRecord extends BusinessBaseModel {

    /**
     * 編集可能フラグ
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    /**
     * 割引率
     */
    @Element(name = "dealDiscountRate", required = false)
    private String _dealDiscountRate;

    /**
     * 通貨名
     */
    @Element(name = "currency", required = false)
    private String _currency;

    /**
     * 金額合計
     */
    @Element(name = "totalAmount", required = false)
    private String _totalAmount;

    /**
     * 承認関連情報
     */
    @Element(name = "approvalAboutInformation", required = false)
    private ApprovalAboutInformation _approvalAboutInformation;

    /**
     * revenueItem
     */
    @ElementList(name = "revenueItems", required = false)
    private List<StrategyRevenueItem> _revenueItems;

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    /**
     * Read from the dealDiscountRate element, apart from the discountRate on each item; this class
     * does not relate the two.
     */
    public String getDealDiscountRate() {
        return _dealDiscountRate;
    }

    public void setDealDiscountRate(String dealDiscountRate) {
        this._dealDiscountRate = dealDiscountRate;
    }

    public String getCurrency() {
        return _currency;
    }

    public void setCurrency(String currency) {
        this._currency = currency;
    }

    public String getTotalAmount() {
        return _totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this._totalAmount = totalAmount;
    }

    /**
     * Parsed into ApprovalAboutInformation from its own element; returns null when the reply has
     * none.
     */
    public ApprovalAboutInformation getApprovalAboutInformation() {
        return _approvalAboutInformation;
    }

    public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation) {
        this._approvalAboutInformation = approvalAboutInformation;
    }

    /**
     * Returns null when revenueItems is absent, and an empty list when it is present but empty.
     * Each child revenueItem element becomes one StrategyRevenueItem, in document order.
     */
    public List<StrategyRevenueItem> getRevenueItems() {
        return _revenueItems;
    }

    public void setRevenueItems(List<StrategyRevenueItem> revenueItems) {
        this._revenueItems = revenueItems;
    }

    /**
     * Fixes the BusinessBaseModel name at null.
     */
    @Override
    public String getName() {
        return null;
    }
}
