/*
 * Holds every optional field of one agenda detail entry as a plain string and maps each one to a
 * child element of a reqValue root through Simple XML annotations. Callers fill it with setters
 * before it is written, or read it with getters after a body is parsed into it. Nothing here
 * converts or validates values: dates, times, flags and participant data travel in whatever string
 * form they were given, and any field left null is left out of the XML.
 */
package com.sollazo.imanage.xml.request.businesstripnew;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="reqValue")
public class BusinessTripNewDetailInfoRequest extends XmlListRequest {

	/* Business Attributes */
    public static final String TIME_TYPE_TIME = "Time";
    /**
     * These time-type codes are kept with the request, but nothing in this class compares
     * startTimeType or endTimeType against them, so any string set on those fields is sent
     * unchanged.
     */
    public static final String TIME_TYPE_WHOLE_DAY = "WholeDay";
    public static final String TIME_TYPE_MORNING = "Morning";
    public static final String TIME_TYPE_AFTERNOON = "Afternoon";

    /**
     * Every element below uses required=false. Parsing a body that lacks one leaves that field
     * null instead of failing, and writing a null field emits no element.
     */
    @Element(required=false, name="agendaId")
    private String _agendaId;
	@Element(required=false, name="agendaType")
    private String _agendaType;
	@Element(required=false, name="businessCycle")
    private String _businessCycle;
	@Element(required=false, name="detailId")
    private String _detailId;
	@Element(required=false, name="endDate")
	private String _endDate;
	@Element(required=false, name="endTime")
	private String _endTime;
	@Element(required=false, name="endTimeType")
	private String _endTimeType;
	@Element(required=false, name="isAlert")
	private String _isAlert;
	@Element(required=false, name="location")
    private String _location;
	@Element(required=false, name="onlyOpenTo")
	private String _onlyOpenTo;
	@Element(required=false, name="participants")
    private String _participants;
	/**
	 * The XML element is named public, which is a Java keyword. That is why the field is _public
	 * and the setter parameter is isPublic. The name attribute keeps the element name intact.
	 */
	@Element(required=false, name="public")
	private String _public;
	@Element(required=false, name="remark")
	private String _remark;
	@Element(required=false, name="startDate")
	private String _startDate;
	@Element(required=false, name="startTime")
	private String _startTime;
	@Element(required=false, name="startTimeType")
	private String _startTimeType;

	public String getDetailId() {
		return _detailId;
	}

	public void setDetailId(String detailId) {
		this._detailId = detailId;
	}

	public String getAgendaId() {
		return _agendaId;
	}

	public void setAgendaId(String agendaId) {
		this._agendaId = agendaId;
	}

	public String getAgendaType() {
		return _agendaType;
	}

	public void setAgendaType(String agendaType) {
		this._agendaType = agendaType;
	}

	public String getLocation() {
		return _location;
	}

	public void setLocation(String location) {
		this._location = location;
	}

	public String getParticipants() {
		return _participants;
	}

	public void setParticipants(String participants) {
		this._participants = participants;
	}

	public String getStartDate() {
		return _startDate;
	}

	public void setStartDate(String startDate) {
		this._startDate = startDate;
	}

	public String getEndDate() {
		return _endDate;
	}

	public void setEndDate(String endDate) {
		this._endDate = endDate;
	}

	public String getPublic() {
		return _public;
	}

	public void setPublic(String isPublic) {
		this._public = isPublic;
	}

	public String getOnlyOpenTo() {
		return _onlyOpenTo;
	}

	public void setOnlyOpenTo(String onlyOpenTo) {
		this._onlyOpenTo = onlyOpenTo;
	}

	public String getRemark() {
		return _remark;
	}

	public void setRemark(String remark) {
		this._remark = remark;
	}

	public String getBusinessCycle() {
		return _businessCycle;
	}

	public void setBusinessCycle(String businessCycle) {
		this._businessCycle = businessCycle;
	}

    /**
     * The time-type fields and the time strings are independent. No getter or setter here derives
     * one from another, and none checks that the end comes after the start.
     */
    public String getStartTimeType() {
        return _startTimeType;
    }

    public void setStartTimeType(String startTimeType) {
        _startTimeType = startTimeType;
    }

    public String getStartTime() {
        return _startTime;
    }

    public void setStartTime(String startTime) {
        _startTime = startTime;
    }

    public String getEndTimeType() {
        return _endTimeType;
    }

    public void setEndTimeType(String endTimeType) {
        _endTimeType = endTimeType;
    }

    public String getEndTime() {
        return _endTime;
    }

    public void setEndTime(String endTime) {
        _endTime = endTime;
    }

	public String getIsAlert() {
		return _isAlert;
	}

	public void setIsAlert(String isAlert) {
		_isAlert = isAlert;
	}
}
