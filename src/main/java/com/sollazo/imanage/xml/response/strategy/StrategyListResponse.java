/*
 * Parses the retValue root of a strategy list reply into an add flag and a list of record rows,
 * and hands that list to XmlListResponse through getRecords.
 */
package com.sollazo.imanage.xml.response.strategy;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class StrategyListResponse extends XmlListResponse {

    /**
     * 新規可能フラグ
     */
    @Element(name = "addAllowed", required = false)
    private String _addAllowed;

    /**
     * 一覧情報
     */
    @ElementList(name = "records", required = false)
    private List<StrategyListRecord> records;

    public String getAddAllowed() {
        return _addAllowed;
    }

    public void setAddAllowed(String addAllowed) {
        this._addAllowed = addAllowed;
    }

    /**
     * Returns null when the reply lacks a records element, and an empty list for an empty
     * <records/>. Each child record element becomes one StrategyListRecord.
     */
    @Override
    public List<StrategyListRecord> getRecords() {
        return records;
    }

    public void setRecords(List<StrategyListRecord> records) {
        this.records = records;
    }
}
