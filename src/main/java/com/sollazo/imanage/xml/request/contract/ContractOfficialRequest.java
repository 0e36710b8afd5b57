/*
 * Sends three optional text elements under <reqValue>: a strategyId, a date and a status. Each
 * element is written only when its value is non-null.
 */
package com.sollazo.imanage.xml.request.contract;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

// ////////////////////////官宣合同////////////////////////////
@Root(name = "reqValue")
public class ContractOfficialRequest extends XmlRequest {
    /**
     * strategyId has no default, so leaving it null sends only the date and status elements.
     */
    @Element(name = "strategyId", required = false)
    private String _strategyId;

    // 官宣日期
    @Element(name = "officialDate", required = false)
    private String _officialDate;

    // 设置Status
    @Element(name = "status", required = false)
    private String _status;

    /**
     * Empty no-argument constructor, which Simple XML needs to create the object on read; all
     * fields start as null.
     */
    public ContractOfficialRequest() {

    }

    /**
     * 返回strategyId
     *
     * @return strategyId
     */
    public String getStrategyId() {
        return _strategyId;
    }

    /**
     * 创建新的strategyId
     *
     * @param strategyId
     */
    public void setStrategyId(String strategyId) {
        this._strategyId = strategyId;
    }

    /**
     * 返回officialDate
     *
     * @return officialDate
     */
    public String getOfficialDate() {
        return _officialDate;
    }

    /**
     * 创建新的officialDate
     *
     * @param officialDate
     */
    public void setOfficialDate(String officialDate) {
        // The date is stored as given and its format is never checked, so the text set here is
        // exactly what appears in the element.
        this._officialDate = officialDate;
    }

    /**
     * 返回status
     *
     * @return status
     */
    public String getStatus() {
        return _status;
    }

    /**
     * 创建新的status
     *
     * @param status
     */
    public void setStatus(String status) {
        this._status = status;
    }
}
