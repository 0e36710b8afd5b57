/*
 * Binds the "retValue" root of a meeting basic info reply to XmlResponse, holding its optional
 * "record" as a MeetingInfo, null when the element is absent.
 */
package com.sollazo.imanage.xml.response.meeting;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取会议基本信息响应
 */
@Root(name = "retValue")
public class MeetingInfoResponse extends XmlResponse {

    @Element(name = "record", required = false)
    private MeetingInfo _record;

    public MeetingInfo getRecord() {
        return _record;
    }

    public void setRecord(final MeetingInfo record) {
        this._record = record;
    }

}
