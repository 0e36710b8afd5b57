/*
 * Request for one action, serialized under reqValue. It identifies the action by actionId, its
 * owner by the ownerType and ownerId pair, and a linked object by objType and objId. It also
 * carries editable details and status-change fields. Each field bears an ImanageAPIDescription
 * annotation with a short text, separate from the Simple XML mapping. All elements are optional,
 * so a null field is left out.
 */
package com.sollazo.imanage.xml.request.action;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ActionInfoRequest extends XmlRequest {

	// 行动Id
	@ImanageAPIDescription(des = "行动ID")
	@Element(name = "actionId", required = false)
	private String _actionId;
	// 所属Key值
	@ImanageAPIDescription(des = "所属 Key值请查看ActionLHelper")
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	// ownerId
	@ImanageAPIDescription(des = "所属id")
	@Element(name = "ownerId", required = false)
	private String _ownerId;

	/**
	 * <pre>
	 * 	   objType = "1";//1.公司
	 *     objType = "2";//2.部门
	 *     objType = "6";//6.岗位
	 *     objType = "7";//7.人员
	 *     objType = "12";//12.项目
	 *     objType = "18";//18.附件
	 *     objType = "OTHER";//其他
	 * </pre>
	 */
	@ImanageAPIDescription(des = "行动类型Key")
	@Element(name = "objType", required = false)
	private String _objType;
	// 以objType为准
	@ImanageAPIDescription(des = "行动类型KEYID-链接到的对象")
	@Element(name = "objId", required = false)
	private String _objId;
	// 负责人
	@ImanageAPIDescription(des = "负责人（行动类型：其他 ）")
	@Element(name = "responsibleBy", required = false)
	private String _responsibleBy;

	// 交付日别
	@ImanageAPIDescription(des = "计划完成日期（行动类型：其他")
	@Element(name = "endDate", required = false)
	private String _endDate;

	/**
	 * Name and reason are free text with no length or format check here.
	 */
	@ImanageAPIDescription(des = "行动名称")
	@Element(name = "actionName", required = false)
	private String _actionName;

	@ImanageAPIDescription(des = "注释")
	@Element(name = "reason", required = false)
	private String _reason;

	/**
	 * changeActionStatus and status are separate elements set independently, and nothing here
	 * keeps them consistent.
	 */
	@ImanageAPIDescription(des = "改变行动状态（用于buttonKey）")
	@Element(name = "changeActionStatus", required = false)
	private String _changeActionStatus;

	@ImanageAPIDescription(des = "改变行动状态（用于buttonKey）")
	@Element(name = "status", required = false)
	private String _status;

	public String getActionId() {
		return _actionId;
	}

	public void setActionId(String actionId) {
		this._actionId = actionId;
	}

	public String getActionName() {
		return _actionName;
	}

	public void setActionName(String actionName) {
		this._actionName = actionName;
	}

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String ownerType) {
		this._ownerType = ownerType;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String ownerId) {
		this._ownerId = ownerId;
	}

	public String getObjType() {
		return _objType;
	}

	/**
	 * Accepts any string and does not check it against the codes listed on _objType; objId is read
	 * against the type set here.
	 */
	public void setObjType(String objType) {
		this._objType = objType;
	}

	public String getObjId() {
		return _objId;
	}

	public void setObjId(String objId) {
		this._objId = objId;
	}

	public String getResponsibleBy() {
		return _responsibleBy;
	}

	/**
	 * Per its description this applies to actions of the OTHER type, but the setter accepts it for
	 * any objType.
	 */
	public void setResponsibleBy(String responsibleBy) {
		this._responsibleBy = responsibleBy;
	}

	public String getEndDate() {
		return _endDate;
	}

	/**
	 * The date is kept as an unparsed string, so its format is whatever the caller supplies.
	 */
	public void setEndDate(String endDate) {
		this._endDate = endDate;
	}

	public String getChangeActionStatus() {
		return _changeActionStatus;
	}

	public void setChangeActionStatus(String changeActionStatus) {
		this._changeActionStatus = changeActionStatus;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		this._status = status;
	}

	public String getReason() {
		return _reason;
	}

	public void setReason(String reason) {
		this._reason = reason;
	}

}
