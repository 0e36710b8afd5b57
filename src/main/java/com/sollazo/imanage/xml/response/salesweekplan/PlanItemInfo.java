/*
 * Holds one plan item read from an XML response by the Simple XML framework, which fills the
 * private fields straight from child elements of the same names and leaves any absent element as
 * null. Every value, including dates, times, IDs and yes/no style flags, is kept as raw text and
 * never parsed or checked here. The getters and setters only read and write those fields, so any
 * conversion, comparison or validation is up to the caller. The TIME_TYPE_ constants name the
 * timeType values the code expects, and a caller compares them against getTimeType.
 */
package com.sollazo.imanage.xml.response.salesweekplan;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name is item, so this class matches each item element that appears inside an items list
 * of a week plan and the single item of PlanItemInfoResponse. Because every field is marked
 * required=false, a missing element leaves its field null instead of failing the read. With the
 * default strict root, an element that no field here or in the superclass maps would still make
 * the read fail.
 */
@Root(name = "item")
public class PlanItemInfo extends BusinessBaseModel {

	/**
	 * 时间单位：整天
	 */
	public static final String TIME_TYPE_WHOLE_DAY = "WholeDay";
	/**
	 * 时间单位：上午
	 */
	public static final String TIME_TYPE_MORNING = "Morning";
	/**
	 * 时间单位：下午
	 */
	public static final String TIME_TYPE_AFTERNOON = "Afternoon";
	/**
	 * 时间单位：时间段
	 */
	public static final String TIME_TYPE_TIME = "Time";

	/**
	 * ID
	 */
	@Element(name = "planId", required = false)
	private String _planId;

	/**
	 * Plan Items ID
	 */
	@Element(name = "planItemId", required = false)
	private String _planItemId;

	/**
	 * Plan Item Title
	 */
	@Element(name = "planItemTitle", required = false)
	private String _planItemTitle;

	/**
	 * Date
	 */
	@Element(name = "dateTime", required = false)
	private String _dateTime;

	/**
	 * Time Type
	 * • WholeDay
	 * • Morning
	 * • Afternoon
	 * • Time
	 */
	@Element(name = "timeType", required = false)
	private String _timeType;

	/**
	 * Start Time
	 */
	@Element(name = "startTime", required = false)
	private String _startTime;

	/**
	 * End Time
	 */
	@Element(name = "endTime", required = false)
	private String _endTime;

	/**
	 * Work Type Name
	 */
	@Element(name = "workTypeName", required = false)
	private String _workTypeName;

	/**
	 * Work Type Id
	 */
	@Element(name = "workTypeId", required = false)
	private String _workTypeId;

	/**
	 * Plan Details: Client
	 */
	@Element(name = "clientNames", required = false)
	private String _clientNames;

	/**
	 * Plan Details: Client ID
	 */
	@Element(name = "clientIds", required = false)
	private String _clientIds;

	/**
	 * Plan Details: Description
	 */
	@Element(name = "descriptionExtend", required = false)
	private String _descriptionExtend;

	/**
	 * Actual details
	 */
	@Element(name = "actualWorkDescri", required = false)
	private String _actualWorkDescri;

	/**
	 * Plan Details: Interaction
	 */
	@Element(name = "interactionNames", required = false)
	private String _interactionNames;

	/**
	 * Plan Details: Interaction ID
	 */
	@Element(name = "interactionIds", required = false)
	private String _interactionIds;

	/**
	 * plan item display status
	 */
	@Element(name = "displayStatus", required = false)
	private String _displayStatus;

	/**
	 * plan item status
	 */
	@Element(name = "status", required = false)
	private String _status;

	/**
	 * plan item is show status
	 */
	@Element(name = "isShowStatus", required = false)
	private String _isShowStatus;

	/**
	 * is user can edit
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;

	/**
	 * is user can edit others plans
	 */
	@Element(name = "isOthersEditAllowed", required = false)
	private String _isOthersEditAllowed;

	/**
	 * is interaction auto link show
	 */
	@Element(name = "isInteractionAutoLink", required = false)
	private String _isInteractionAutoLink;

	public String getPlanId() {
		return _planId;
	}

	public void setPlanId(String planId) {
		_planId = planId;
	}

	public String getPlanItemId() {
		return _planItemId;
	}

	public void setPlanItemId(String planItemId) {
		_planItemId = planItemId;
	}

	public String getPlanItemTitle() {
		return _planItemTitle;
	}

	public void setPlanItemTitle(String planItemTitle) {
		_planItemTitle = planItemTitle;
	}

	public String getDateTime() {
		return _dateTime;
	}

	public void setDateTime(String dateTime) {
		_dateTime = dateTime;
	}

	/**
	 * Returns the timeType text exactly as read; nothing here checks it against the TIME_TYPE_
	 * constants, so an unknown value or null passes through to the caller unchanged.
	 */
	public String getTimeType() {
		return _timeType;
	}

	public void setTimeType(String timeType) {
		_timeType = timeType;
	}

	/**
	 * Start and end times stay as the raw strings from the response; no parsing or order check is
	 * done here, so a caller that compares the two must parse them first and handle null, for
	 * example when timeType is not the Time value.
	 */
	public String getStartTime() {
		return _startTime;
	}

	public void setStartTime(String startTime) {
		_startTime = startTime;
	}

	public String getEndTime() {
		return _endTime;
	}

	public void setEndTime(String endTime) {
		_endTime = endTime;
	}

	public String getWorkTypeName() {
		return _workTypeName;
	}

	public void setWorkTypeName(String workTypeName) {
		_workTypeName = workTypeName;
	}

	public String getWorkTypeId() {
		return _workTypeId;
	}

	public void setWorkTypeId(String workTypeId) {
		_workTypeId = workTypeId;
	}

	/**
	 * Client names and client IDs are stored as two separate strings, and this class never splits
	 * them or checks that their entries line up.
	 */
	public String getClientNames() {
		return _clientNames;
	}

	public void setClientNames(String clientNames) {
		_clientNames = clientNames;
	}

	public String getClientIds() {
		return _clientIds;
	}

	public void setClientIds(String clientIds) {
		_clientIds = clientIds;
	}

	public String getDescriptionExtend() {
		return _descriptionExtend;
	}

	public void setDescriptionExtend(String descriptionExtend) {
		_descriptionExtend = descriptionExtend;
	}

	public String getActualWorkDescri() {
		return _actualWorkDescri;
	}

	public void setActualWorkDescri(String actualWorkDescri) {
		_actualWorkDescri = actualWorkDescri;
	}

	public String getInteractionNames() {
		return _interactionNames;
	}

	public void setInteractionNames(String interactionNames) {
		_interactionNames = interactionNames;
	}

	public String getInteractionIds() {
		return _interactionIds;
	}

	public void setInteractionIds(String interactionIds) {
		_interactionIds = interactionIds;
	}

	public String getDisplayStatus() {
		return _displayStatus;
	}

	public void setDisplayStatus(String displayStatus) {
		_displayStatus = displayStatus;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getIsShowStatus() {
		return _isShowStatus;
	}

	public void setIsShowStatus(String isShowStatus) {
		_isShowStatus = isShowStatus;
	}

	/**
	 * The edit permission is plain text, not a boolean, so a caller has to compare the string
	 * itself and must treat null, an absent element, as a case of its own.
	 */
	public String getEditAllowed() {
		return _editAllowed;
	}

	public void setEditAllowed(String editAllowed) {
		_editAllowed = editAllowed;
	}

	public String getIsOthersEditAllowed() {
		return _isOthersEditAllowed;
	}

	public void setIsOthersEditAllowed(String isOthersEditAllowed) {
		_isOthersEditAllowed = isOthersEditAllowed;
	}

	public String getIsInteractionAutoLink() {
		return _isInteractionAutoLink;
	}

	public void setIsInteractionAutoLink(String isInteractionAutoLink) {
		_isInteractionAutoLink = isInteractionAutoLink;
	}
	/**
	 * Always returns null for this model, so any shared code that reads getName from a
	 * BusinessBaseModel gets no display name from a plan item and has to handle null.
	 */
	@Override
	public String getName() {
		return null;
	}
}
