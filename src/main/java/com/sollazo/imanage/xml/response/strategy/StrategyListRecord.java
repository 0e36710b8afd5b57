/*
 * Holds one row of a strategy list reply as parsed by the Simple XML framework. Each annotated
 * field maps to a child element of a record element, and the getters and setters only read and
 * replace those values. Every element is optional, so a field stays null when the server omits it.
 * All values, amounts and rates included, are kept as the raw text sent.
 */
package com.sollazo.imanage.xml.response.strategy;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * retValue-records
 */
@Root(name = "record")
public class StrategyListRecord implements Serializable {

    /**
     * 策略ID
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    /**
     * 施策名
     */
    @Element(name = "strategyName", required = false)
    private String _strategyName;

    /**
     * 見込み金額
     */
    @Element(name = "expectedAmount", required = false)
    private String _expectedAmount;

    /**
     * カバー率
     */
    @Element(name = "coverBase", required = false)
    private String _coverBase;

    /**
     * 施策番号
     */
    @Element(name = "strategyNo", required = false)
    private String _strategyNo;

    /**
     * 顧客名
     */
    @Element(name = "customer", required = false)
    private String _customer;

    /**
     * 担当者
     */
    @Element(name = "responsible", required = false)
    private String _responsible;

    /**
     * 進行状況
     */
    @Element(name = "progress", required = false)
    private String _progress;

    /**
     * 状態
     */
    @Element(name = "status", required = false)
    private String _status;

    /**
     * displayStatus
     */
    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    /**
     * Simple fills the annotated private fields directly by reflection, so this getter and its
     * setter are not called during parsing. The element name comes from the annotation, so
     * renaming the field leaves the XML mapping intact, but changing the annotation's name breaks
     * it.
     */
    public String getStrategyId() {
        return _strategyId;
    }

    public void setStrategyId(String strategyId) {
        this._strategyId = strategyId;
    }

    public String getStrategyName() {
        return _strategyName;
    }

    public void setStrategyName(String strategyName) {
        this._strategyName = strategyName;
    }

    /**
     * Returns the amount as unparsed text, or null if the element was absent. Callers that need a
     * number must parse it themselves and handle both null and non-numeric text.
     */
    public String getExpectedAmount() {
        return _expectedAmount;
    }

    public void setExpectedAmount(String expectedAmount) {
        this._expectedAmount = expectedAmount;
    }

    public String getCoverBase() {
        return _coverBase;
    }

    public void setCoverBase(String coverBase) {
        this._coverBase = coverBase;
    }

    public String getStrategyNo() {
        return _strategyNo;
    }

    public void setStrategyNo(String strategyNo) {
        this._strategyNo = strategyNo;
    }

    public String getCustomer() {
        return _customer;
    }

    public void setCustomer(String customer) {
        this._customer = customer;
    }

    public String getResponsible() {
        return _responsible;
    }

    public void setResponsible(String responsible) {
        this._responsible = responsible;
    }

    public String getProgress() {
        return _progress;
    }

    public void setProgress(String progress) {
        this._progress = progress;
    }

    public String getStatus() {
        return _status;
    }

    public void setStatus(String status) {
        this._status = status;
    }

    /**
     * Comes from its own displayStatus element, apart from status, so the two can differ; neither
     * is derived from the other here.
     */
    public String getDisplayStatus() {
        return _displayStatus;
    }

    public void setDisplayStatus(String displayStatus) {
        this._displayStatus = displayStatus;
    }
}
