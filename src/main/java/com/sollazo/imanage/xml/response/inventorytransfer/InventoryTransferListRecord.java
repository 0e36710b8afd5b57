/*
 * Maps one summary row of the inventory transfer list from a "record" XML element. A row holds the
 * identity of the move, its date pair, and both a raw and a display status, all as optional
 * unparsed strings. Rows are collected by InventoryTransferListResponse, and a detail view of the
 * same move is a separate InventoryTransferInfoRecord.
 */
package com.sollazo.imanage.xml.response.inventorytransfer;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name "record" is shared with the other record classes. The generic type of the
 * enclosing list selects this one.
 */
@Root(name = "record")
public class InventoryTransferListRecord extends BusinessBaseModel {

    @Element(name = "moveId", required = false)
    private String _moveId;

    @Element(name = "moveName", required = false)
    private String _moveName;

    @Element(name = "moveCode", required = false)
    private String _moveCode;

    /**
     * Dates are kept as text, so sorting rows by these fields without parsing compares the strings
     * character by character.
     */
    @Element(name = "moveDate", required = false)
    private String _moveDate;

    @Element(name = "moveToDate", required = false)
    private String _moveToDate;

    /**
     * status and displayStatus are separate elements, and neither is computed from the other. Code
     * that branches on state should choose deliberately which one it reads.
     */
    @Element(name = "status", required = false)
    private String _status;

    @Element(name = "displayStatus", required = false)
    private String _displayStatus;

    /**
     * The no-argument constructor leaves every field null until the reader or setters fill it.
     */
    public InventoryTransferListRecord() {
    }

    /**
     * Gets the _moveId value for this persistent object
     */
    public String getMoveId() {
        return _moveId;
    }

    /**
     * Sets the _moveId value for this persistent object
     */
    public void setMoveId(String value) {
        this._moveId = value;
    }

    /**
     * Gets the _moveName value for this persistent object
     */
    public String getMoveName() {
        return _moveName;
    }

    /**
     * Sets the _moveName value for this persistent object
     */
    public void setMoveName(String value) {
        this._moveName = value;

    }

    /**
     * Gets the _moveCode value for this persistent object
     */
    public String getMoveCode() {
        return _moveCode;
    }

    /**
     * Sets the _moveCode value for this persistent object
     */
    public void setMoveCode(String value) {
        this._moveCode = value;
    }


    /**
     * Gets the _moveDate value for this persistent object
     */
    public String getMoveDate() {
        return _moveDate;
    }

    /**
     * Sets the _moveDate value for this persistent object
     */
    public void setMoveDate(String value) {
        this._moveDate = value;
    }

    /**
     * Gets the _moveToDate value for this persistent object
     */
    public String getMoveToDate() {
        return _moveToDate;
    }

    /**
     * Sets the _moveToDate value for this persistent object
     */
    public void setMoveToDate(String value) {
        this._moveToDate = value;

    }

    /**
     * Gets the _status value for this persistent object
     */
    public String getStatus() {
        return _status;
    }

    /**
     * Sets the _status value for this persistent object
     */
    public void setStatus(String value) {
        this._status = value;

    }

    /**
     * Gets the _displayStatus value for this persistent object
     */
    public String getDisplayStatus() {
        return _displayStatus;
    }

    /**
     * Sets the _displayStatus value for this persistent object
     */
    public void setDisplayStatus(String value) {
        this._displayStatus = value;

    }

    /**
     * Always returns null, so list rows provide no BusinessBaseModel name.
     */
    @Override
    public String getName() {
        return null;
    }
}
