/*
 * Maps one approver entry of a deliverable's approval flow to the cache_deliverable_approver table
 * via ORMLite. Each entry has a caller-set integer key and is tied to a deliverable, phase and
 * approval by string ids. Every other column, including the dates, times, step and approved flags,
 * is stored as plain text, so nothing is parsed or type-checked on save or load. ORMLite builds
 * instances with the implicit no-argument constructor and fills the private fields by reflection.
 * Serializable lets whole rows be passed through Java serialization.
 */
package com.sollazo.imanage.deliverables.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cache_deliverable_approver")
public class DeApproverTable implements Serializable {

	/**
	 * Primary key set by the caller, since it is not generated; two rows given the same id collide
	 * on create, and createOrUpdate overwrites the earlier one.
	 */
	@DatabaseField(columnName = "Id", id=true)
	private Integer _id;
	
	@DatabaseField(columnName = "ObjType")
	private String _objType;
	
	/**
	 * DeliverableId, PhaseId and ApprovalId are stored as strings, so lookups must match their
	 * text exactly; for example "12" and "012" are different keys.
	 */
	@DatabaseField(columnName = "DeliverableId")
	private String _deliverableId;
	
	@DatabaseField(columnName = "PhaseId")
	private String _phaseId;
	
	@DatabaseField(columnName = "ApprovalId")
	private String _approvalId;
	
	@DatabaseField(columnName = "Stage")
	private String _stage;
	
	@DatabaseField(columnName = "UserId")
	private String _userId;
	
	@DatabaseField(columnName = "PartyId")
	private String _partyId;
	
	/**
	 * Approvable and Approved hold flags as text, not booleans; any value the caller sets is kept
	 * as is, and a null stays null in the column.
	 */
	@DatabaseField(columnName = "Approvable")
	private String _approvable;

	@DatabaseField(columnName = "Approved")
	private String _approved;
	
	/**
	 * Step and Stage are text as well, so ordering by these columns in a query sorts them by text:
	 * "10" comes before "9".
	 */
	@DatabaseField(columnName = "Step")
	private String _step;
	
	@DatabaseField(columnName = "ApproverName")
	private String _approverName;
	
	/**
	 * The start date, approval time and time consumed are unparsed strings; whatever format the
	 * source uses is stored and returned unchanged, and sorting on them is textual.
	 */
	@DatabaseField(columnName = "ApprovalStartDate")
	private String _approvalStartDate;
	
	@DatabaseField(columnName = "ApprovalStatus")
	private String _approvalStatus;
	
	@DatabaseField(columnName = "ApprovalTime")
	private String _approvalTime;
	
	@DatabaseField(columnName = "TimeConsumed")
	private String _timeConsumed;
	
	@DatabaseField(columnName = "Comment")
	private String _comment;
	
	/**
	 * ButtonKey and ApprovalResponseType are stored verbatim beside the status; nothing in this
	 * class checks them against each other.
	 */
	@DatabaseField(columnName = "ButtonKey")
	private String _buttonKey;
	
	@DatabaseField(columnName = "ApprovalResponseType")
	private String _approvalResponseType;
	
	/**
	 * The column name keeps the QualityLeveName spelling. Renaming the Java field is harmless
	 * because columnName fixes the column, but changing the columnName string would point at a
	 * different column in existing databases.
	 */
	@DatabaseField(columnName = "QualityLeveName")
	private String _qualityLeveName;
	
	/**
	 * @return the id
	 */
	public Integer getId() {
		return _id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this._id = id;
	}

	/**
	 * @return the objType
	 */
	public String getObjType() {
		return _objType;
	}

	/**
	 * @param objType the objType to set
	 */
	public void setObjType(String objType) {
		this._objType = objType;
	}

	/**
	 * @return the deliverableId
	 */
	public String getDeliverableId() {
		return _deliverableId;
	}

	/**
	 * @param deliverableId the deliverableId to set
	 */
	public void setDeliverableId(String deliverableId) {
		this._deliverableId = deliverableId;
	}

	/**
	 * @return the phaseId
	 */
	public String getPhaseId() {
		return _phaseId;
	}

	/**
	 * @param phaseId the phaseId to set
	 */
	public void setPhaseId(String phaseId) {
		this._phaseId = phaseId;
	}

	/**
	 * @return the approvalId
	 */
	public String getApprovalId() {
		return _approvalId;
	}

	/**
	 * @param approvalId the approvalId to set
	 */
	public void setApprovalId(String approvalId) {
		this._approvalId = approvalId;
	}

	/**
	 * @return the stage
	 */
	public String getStage() {
		return _stage;
	}

	/**
	 * @param stage the stage to set
	 */
	public void setStage(String stage) {
		this._stage = stage;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return _userId;
	}

	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this._userId = userId;
	}

	/**
	 * @return the partyId
	 */
	public String getPartyId() {
		return _partyId;
	}

	/**
	 * @param partyId the partyId to set
	 */
	public void setPartyId(String partyId) {
		this._partyId = partyId;
	}

	/**
	 * @return the approvable
	 */
	public String getApprovable() {
		return _approvable;
	}

	/**
	 * @param approvable the approvable to set
	 */
	public void setApprovable(String approvable) {
		this._approvable = approvable;
	}

	/**
	 * @return the approved
	 */
	public String getApproved() {
		return _approved;
	}

	/**
	 * @param approved the approved to set
	 */
	public void setApproved(String approved) {
		this._approved = approved;
	}

	/**
	 * @return the step
	 */
	public String getStep() {
		return _step;
	}

	/**
	 * @param step the step to set
	 */
	public void setStep(String step) {
		this._step = step;
	}

	/**
	 * @return the approverName
	 */
	public String getApproverName() {
		return _approverName;
	}

	/**
	 * @param approverName the approverName to set
	 */
	public void setApproverName(String approverName) {
		this._approverName = approverName;
	}

	/**
	 * @return the approvalStartDate
	 */
	public String getApprovalStartDate() {
		return _approvalStartDate;
	}

	/**
	 * @param approvalStartDate the approvalStartDate to set
	 */
	public void setApprovalStartDate(String approvalStartDate) {
		this._approvalStartDate = approvalStartDate;
	}

	/**
	 * @return the approvalStatus
	 */
	public String getApprovalStatus() {
		return _approvalStatus;
	}

	/**
	 * @param approvalStatus the approvalStatus to set
	 */
	public void setApprovalStatus(String approvalStatus) {
		this._approvalStatus = approvalStatus;
	}

	/**
	 * @return the approvalTime
	 */
	public String getApprovalTime() {
		return _approvalTime;
	}

	/**
	 * @param approvalTime the approvalTime to set
	 */
	public void setApprovalTime(String approvalTime) {
		this._approvalTime = approvalTime;
	}

	/**
	 * @return the timeConsumed
	 */
	public String getTimeConsumed() {
		return _timeConsumed;
	}

	/**
	 * @param timeConsumed the timeConsumed to set
	 */
	public void setTimeConsumed(String timeConsumed) {
		this._timeConsumed = timeConsumed;
	}

	/**
	 * @return the comment
	 */
	public String getComment() {
		return _comment;
	}

	/**
	 * @param comment the comment to set
	 */
	public void setComment(String comment) {
		this._comment = comment;
	}

	/**
	 * @return the buttonKey
	 */
	public String getButtonKey() {
		return _buttonKey;
	}

	/**
	 * @param buttonKey the buttonKey to set
	 */
	public void setButtonKey(String buttonKey) {
		this._buttonKey = buttonKey;
	}

	

	/**
	 * @return the approvalResponseType
	 */
	public String getApprovalResponseType() {
		return _approvalResponseType;
	}

	/**
	 * @param approvalResponseType the approvalResponseType to set
	 */
	public void setApprovalResponseType(String approvalResponseType) {
		this._approvalResponseType = approvalResponseType;
	}

	/**
	 * @return the qualityLeveName
	 */
	public String getQualityLeveName() {
		return _qualityLeveName;
	}

	/**
	 * @param qualityLeveName the qualityLeveName to set
	 */
	public void setQualityLeveName(String qualityLeveName) {
		this._qualityLeveName = qualityLeveName;
	}

		
}
