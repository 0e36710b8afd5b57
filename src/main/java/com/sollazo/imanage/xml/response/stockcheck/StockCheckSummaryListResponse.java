/*
 * Maps a <retValue> stock-check response onto plain fields through Simple XML annotations: a set
 * of totals and amounts plus a list of records, each exposed by a getter and setter that only read
 * or assign. Every element is optional, so one missing from the response leaves its field null
 * instead of failing the read. Totals, amounts and flags all stay as the raw element text, and
 * nothing here parses them. The @Root is not marked non-strict, so under Simple's default strict
 * reading a child element that nothing here or in XmlResponse maps makes the read fail.
 */
package com.sollazo.imanage.xml.response.stockcheck;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 盘存订单详情页面返回数据.
 * <p/>
 * Valid XML Sample:
 * 
 * <pre>
 * {@code
 * <retValue>
 *     <defectsCount>19</defectsCount><defualtCurrencyName></defualtCurrencyName><diffCount>44</diffCount><editAllowed>true</editAllowed><isShowUnitPrice>False</isShowUnitPrice><lossCount>1</lossCount><lossItemAmount>0.00</lossItemAmount><normalCount>3</normalCount><profitCount>21</profitCount><profitItemAmount>0.00</profitItemAmount><records>
 *            
 *     </records>
 * </retValue>
 * }
 * </pre>
 */
@Root(name = "retValue")
public class StockCheckSummaryListResponse extends XmlResponse {

    /**
     * Counts arrive as text, such as "3" in the sample, so a caller turning them into numbers with
     * Integer.parseInt must handle null when the element is missing.
     */
    @Element(name = "normalCount", required = false)
    private String _normalCount;

    @Element(name = "diffCount", required = false)
    private String _diffCount;

    @Element(name = "profitCount", required = false)
    private String _profitCount;

    @Element(name = "lossCount", required = false)
    private String _lossCount;

    @Element(name = "defectsCount", required = false)
    private String _defectsCount;

    /**
     * Read from a wrapping <records> element, with each child built as a
     * StockCheckSummaryListRecord; with no <records> element the list stays null, so check for
     * null before iterating.
     */
    @ElementList(name = "records", required = false)
    private List<StockCheckSummaryListRecord> _records;

    @Element(name = "defualtCurrencyName", required = false)
    private String _defualtCurrencyName;

    /**
     * Amounts keep the response's own formatting, such as "0.00" in the sample; no rounding or
     * currency is applied here.
     */
    @Element(name = "profitItemAmount", required = false)
    private String _profitItemAmount;

    @Element(name = "lossItemAmount", required = false)
    private String _lossItemAmount;

    /**
     * Flags stay as text, and the sample mixes "true" with "False", so a boolean test on this
     * field or on isShowUnitPrice must ignore case and treat null as a separate case.
     */
    @Element(name = "editAllowed", required = false)
    private String _editAllowed;

    @Element(name = "isShowUnitPrice", required = false)
    private String _isShowUnitPrice;

    public String getNormalCount() {
        return _normalCount;
    }

    public void setNormalCount(String normalCount) {
        _normalCount = normalCount;
    }

    public String getDiffCount() {
        return _diffCount;
    }

    public void setDiffCount(String diffCount) {
        _diffCount = diffCount;
    }

    public String getProfitCount() {
        return _profitCount;
    }

    public void setProfitCount(String profitCount) {
        _profitCount = profitCount;
    }

    public String getLossCount() {
        return _lossCount;
    }

    public void setLossCount(String lossCount) {
        _lossCount = lossCount;
    }

    public String getDefectsCount() {
        return _defectsCount;
    }

    public void setDefectsCount(String defectsCount) {
        _defectsCount = defectsCount;
    }

    public List<StockCheckSummaryListRecord> getRecords() {
        return _records;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getRecords().
     */
    public void setRecords(List<StockCheckSummaryListRecord> records) {
        this._records = records;
    }

    public String getDefualtCurrencyName() {
        return _defualtCurrencyName;
    }

    public void setDefualtCurrencyName(String defualtCurrencyName) {
        this._defualtCurrencyName = defualtCurrencyName;
    }

    public String getProfitItemAmount() {
        return _profitItemAmount;
    }

    public void setProfitItemAmount(String profitItemAmount) {
        this._profitItemAmount = profitItemAmount;
    }

    public String getLossItemAmount() {
        return _lossItemAmount;
    }

    public void setLossItemAmount(String lossItemAmount) {
        this._lossItemAmount = lossItemAmount;
    }

    public String getEditAllowed() {
        return _editAllowed;
    }

    public void setEditAllowed(String editAllowed) {
        this._editAllowed = editAllowed;
    }

    public String getIsShowUnitPrice() {
        return _isShowUnitPrice;
    }

    public void setIsShowUnitPrice(String isShowUnitPrice) {
        this._isShowUnitPrice = isShowUnitPrice;
    }

}
