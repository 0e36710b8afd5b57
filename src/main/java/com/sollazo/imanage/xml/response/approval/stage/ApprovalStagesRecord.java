/*
 * Groups the stage list with the isMultiStage flag under a records element, and it is the type
 * that ApprovalStagesInfoResponse unwraps from its records tag.
 */
package com.sollazo.imanage.xml.response.approval.stage;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="records")
public class ApprovalStagesRecord extends BusinessBaseModel {

   /**
    * The stages container wraps each stage element, and if the container is missing the list stays
    * null rather than empty.
    */
   @ImanageAPIDescription(des="阶段列表")
	@ElementList(name="stages",required = false)
	private List<ApprovalStagesItem> _approvalStageList;
   @ImanageAPIDescription(des="是否分阶段，即是否为审批流")
	@Element(name="isMultiStage", required = false)
	private String _isMultiStage;

	public String getIsMultiStage() {
		return _isMultiStage;
	}

	public void setIsMultiStage(String isMultiStage) {
		this._isMultiStage = isMultiStage;
	}

	public List<ApprovalStagesItem> getApprovalStageList() {
		return _approvalStageList;
	}

	public void setApprovalStageList(List<ApprovalStagesItem> approvalStageList) {
		_approvalStageList = approvalStageList;
	}

	/**
	 * Always returns null, as the record has no name.
	 */
	@Override
	public String getName() {
		return null;
	}
	
}
