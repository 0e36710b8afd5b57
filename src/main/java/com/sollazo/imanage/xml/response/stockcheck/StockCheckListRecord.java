/*
 * Holds one stock check as a row of a list, read by Simple XML from a record element into private
 * fields. It is the entry type of the records list in StockCheckListResponse. All values,
 * including the id, code and date, are optional strings, so absent elements leave null, and no
 * date or number is parsed here.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class StockCheckListRecord extends BusinessBaseModel {

	/**
	 * Identifier of the stock check as text; this class never converts it or checks that it is
	 * present.
	 */
	@Element(name = "stockCheckId", required = false)
	private String _stockCheckId;

	@Element(name = "stockCheckCode", required = false)
	private String _stockCheckCode;

	@Element(name = "stockCheckName", required = false)
	private String _stockCheckName;

	@Element(name = "stockCheckDate", required = false)
	private String _stockCheckDate;

	@Element(name = "wareHouseLoc", required = false)
	private String _wareHouseLoc;

	/**
	 * Checkers come as one string; any splitting into several names is left to the caller.
	 */
	@Element(name = "checkers", required = false)
	private String _checkers;

	@Element(name = "statusDisplay", required = false)
	private String _statusDisplay;

	public StockCheckListRecord() {

	}

	public String getStockCheckId() {
		return _stockCheckId;
	}

	public void setStockCheckId(String stockCheckId) {
		this._stockCheckId = stockCheckId;
	}

	public String getStockCheckCode() {
		return _stockCheckCode;
	}

	public void setStockCheckCode(String stockCheckCode) {
		this._stockCheckCode = stockCheckCode;
	}

	public String getStockCheckName() {
		return _stockCheckName;
	}

	public void setStockCheckName(String stockCheckName) {
		this._stockCheckName = stockCheckName;
	}

	public String getStockCheckDate() {
		return _stockCheckDate;
	}

	public void setStockCheckDate(String stockCheckDate) {
		this._stockCheckDate = stockCheckDate;
	}

	public String getWareHouseLoc() {
		return _wareHouseLoc;
	}

	public void setWareHouseLoc(String wareHouseLoc) {
		this._wareHouseLoc = wareHouseLoc;
	}

	public String getCheckers() {
		return _checkers;
	}

	public void setCheckers(String checkers) {
		this._checkers = checkers;
	}

	public String getStatusDisplay() {
		return _statusDisplay;
	}

	public void setStatusDisplay(String statusDisplay) {
		this._statusDisplay = statusDisplay;
	}

	/**
	 * Always returns null, so BusinessBaseModel callers get no name for this row.
	 */
	@Override
	public String getName() {
		return null;
	}

}
