/*
 * Binds the "retValue" root of a meeting item detail reply to XmlResponse, exposing its one
 * optional "record" element as a MeetingDetailInfo that is null when absent.
 */
package com.sollazo.imanage.xml.response.meeting;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 会议详细信息请求的返回模型
 */
@Root(name = "retValue")
public class MeetingDetailInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private MeetingDetailInfo _record;

    public MeetingDetailInfo getRecord() {
        return _record;
    }

    public void setRecord(final MeetingDetailInfo record) {
        this._record = record;
    }
}
