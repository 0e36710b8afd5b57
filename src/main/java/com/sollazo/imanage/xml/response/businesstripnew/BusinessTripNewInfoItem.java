/*
 * Holds the header data of one business trip as read from a <record> element: agenda id and
 * number, topic, trip type, permission flags, owner and creator, responsible and approver groups,
 * submission details, two approval objects and the list of approval phases.
 * BusinessTripNewInfoResponse carries one of these. Each element is optional; a missing one leaves
 * its field null, and every flag, id and name is kept as unparsed text.
 */
package com.sollazo.imanage.xml.response.businesstripnew;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalInformation;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Business Trip New Information
 *
 */
@Root(name = "record")
public class BusinessTripNewInfoItem extends BusinessBaseModel
{
	/**
	 * Shares its element name with BusinessTripNewDetailRecord and BusinessTripNewItem.
	 */
	@Element(name = "agendaId", required = false)
	private String _agendaId;
	@Element(name = "agendaNo", required = false)
	private String _agendaNo;
	@Element(name = "topic", required = false)
	private String _topic;
	/**
	 * Type id and type name are read from two separate elements, and nothing here keeps them
	 * consistent.
	 */
	@Element(name = "businessTripTypeId", required = false)
	private String _businessTripTypeId;
	@Element(name = "businessTripTypeName", required = false)
	private String _businessTripTypeName;
	/**
	 * The four permission flags, edit, delete, approval and sign, are stored as text, so callers
	 * must compare strings rather than read booleans.
	 */
	@Element(name = "editAllowed", required = false)
	private String _editAllowed;
	@Element(name = "deleteAllowed", required = false)
	private String _deleteAllowed;
	@Element(name = "approvalAllowed", required = false)
	private String _approvalAllowed;
	/**
	 * Owner id and owner name are read from separate elements, with no link kept between them.
	 */
	@Element(name = "searchOwnerId", required = false)
	private String _searchOwnerId;
	@Element(name = "signAllowed", required = false)
	private String _signAllowed;
	@Element(name = "createdBy", required = false)
	private String _createdBy;
	/**
	 * The group names and the group ids are parallel strings from two elements; neither is split
	 * or matched against the other here.
	 */
	@Element(name = "responsibleGroups", required = false)
	private String _responsibleGroups;
	/**
	 * Both approval objects, this one and approvalInformation below, are nested elements with
	 * their own classes, and either may be null independently.
	 */
	@Element(name = "approvalAboutInformation", required = false)
	private ApprovalAboutInformation _approvalAboutInformation;
	/**
	 * As with the responsible groups, name and id come from separate elements,
	 * defaultApproverGroup and defaultApproverGroupId.
	 */
	@Element(name = "defaultApproverGroup", required = false)
	private String _defaultApproverGroup;
	@Element(name = "approvers", required = false)
	private String _approvers;
	@Element(name = "searchOwnerName", required = false)
	private String _searchOwnerName;
	@Element(name = "responsibleGroupIds", required = false)
	private String _responsibleGroupIds;
	/**
	 * The element name is all lower case, "displaystatus", and must match the reply exactly for
	 * the field to fill.
	 */
	@Element(name = "displaystatus", required = false)
	private String _displaystatus;
	@Element(name = "defaultApproverGroupId", required = false)
	private String _defaultApproverGroupId;
	@Element(name = "approvalInformation", required = false)
	private ApprovalInformation _approvalInformation;
	/**
	 * The field has no underscore, unlike the others, but the binding uses the annotation's
	 * element name, so this does not change what is read.
	 */
	@Element(name = "submitUser", required = false)
	private String submitUser;
	@Element(name = "submitTime", required = false)
	private String submitTime;
	@Element(name = "submitComment", required = false)
	private String _submitComment;

	/**
	 * Phases arrive inside a <phaseList> wrapper; without it the field stays null instead of an
	 * empty list.
	 */
	@ElementList(name = "phaseList", required = false)
	private List<ApprovalPhase> _phaseList;

	/**
	 * @return the _agendaId
	 */
	public String getAgendaId()
	{
		return _agendaId;
	}

	/**
	 * @param agendaId
	 *            the agendaId to set
	 */
	public void setAgendaId(String agendaId)
	{
		_agendaId = agendaId;
	}

	/**
	 * @return the _displaystatus
	 */
	public String getDisplaystatus()
	{
		return _displaystatus;
	}

	/**
	 * @param displaystatus
	 *            the displaystatus to set
	 */
	public void setDisplaystatus(String displaystatus)
	{
		_displaystatus = displaystatus;
	}

	/**
	 * @return the _responsibleGroups
	 */
	public String getResponsibleGroups()
	{
		return _responsibleGroups;
	}

	/**
	 * @param responsibleGroups
	 *            the responsibleGroups to set
	 */
	public void setResponsibleGroups(String responsibleGroups)
	{
		_responsibleGroups = responsibleGroups;
	}

	/**
	 * @return the _responsibleGroupIds
	 */
	public String getResponsibleGroupIds()
	{
		return _responsibleGroupIds;
	}

	/**
	 * @param responsibleGroupIds
	 *            the responsibleGroupIds to set
	 */
	public void setResponsibleGroupIds(String responsibleGroupIds)
	{
		_responsibleGroupIds = responsibleGroupIds;
	}

	/**
	 * @return the _searchOwnerName
	 */
	public String getSearchOwnerName()
	{
		return _searchOwnerName;
	}

	/**
	 * @param searchOwnerName
	 *            the searchOwnerName to set
	 */
	public void setSearchOwnerName(String searchOwnerName)
	{
		_searchOwnerName = searchOwnerName;
	}

	/**
	 * @return the _approvers
	 */
	public String getApprovers()
	{
		return _approvers;
	}

	/**
	 * @param approvers
	 *            the approvers to set
	 */
	public void setApprovers(String approvers)
	{
		_approvers = approvers;
	}

	/**
	 * @return the _defaultApproverGroup
	 */
	public String getDefaultApproverGroup()
	{
		return _defaultApproverGroup;
	}

	/**
	 * @param defaultApproverGroup
	 *            the defaultApproverGroup to set
	 */
	public void setDefaultApproverGroup(String defaultApproverGroup)
	{
		_defaultApproverGroup = defaultApproverGroup;
	}

	/**
	 * @return the _defaultApproverGroupId
	 */
	public String getDefaultApproverGroupId()
	{
		return _defaultApproverGroupId;
	}

	/**
	 * @param defaultApproverGroupId
	 *            the defaultApproverGroupId to set
	 */
	public void setDefaultApproverGroupId(String defaultApproverGroupId)
	{
		_defaultApproverGroupId = defaultApproverGroupId;
	}

	/**
	 * @return the _approvalAboutInformation
	 */
	public ApprovalAboutInformation getApprovalAboutInformation()
	{
		return _approvalAboutInformation;
	}

	/**
	 * @param approvalAboutInformation
	 *            the approvalAboutInformation to set
	 */
	public void setApprovalAboutInformation(ApprovalAboutInformation approvalAboutInformation)
	{
		_approvalAboutInformation = approvalAboutInformation;
	}

	/**
	 * @return the _approvalInformation
	 */
	public ApprovalInformation getApprovalInformation()
	{
		return _approvalInformation;
	}

	/**
	 * @param approvalInformation
	 *            the approvalInformation to set
	 */
	public void setApprovalInformation(ApprovalInformation approvalInformation)
	{
		_approvalInformation = approvalInformation;
	}

	/**
	 * @return the submitUser
	 */
	public String getSubmitUser()
	{
		return submitUser;
	}

	/**
	 * @param submitUser
	 *            the submitUser to set
	 */
	public void setSubmitUser(String submitUser)
	{
		// The parameter has the field's name, so "this." is needed.
		this.submitUser = submitUser;
	}

	/**
	 * @return the submitTime
	 */
	public String getSubmitTime()
	{
		return submitTime;
	}

	/**
	 * @param submitTime
	 *            the submitTime to set
	 */
	public void setSubmitTime(String submitTime)
	{
		this.submitTime = submitTime;
	}

	/**
	 * @return the _submitComment
	 */
	public String getSubmitComment()
	{
		return _submitComment;
	}

	/**
	 * @param submitComment
	 *            the submitComment to set
	 */
	public void setSubmitComment(String submitComment)
	{
		_submitComment = submitComment;
	}

	/**
	 * @return the _phaseList
	 */
	public List<ApprovalPhase> getPhaseList()
	{
		// Returns the stored list itself, so changes made through it show up in this object.
		return _phaseList;
	}

	/**
	 * @param phaseList
	 *            the phaseList to set
	 */
	public void setPhaseList(List<ApprovalPhase> phaseList)
	{
		_phaseList = phaseList;
	}

	/**
	 * @return the _agendaNo
	 */
	public String getAgendaNo()
	{
		return _agendaNo;
	}

	/**
	 * @param agendaNo
	 *            the agendaNo to set
	 */
	public void setAgendaNo(String agendaNo)
	{
		_agendaNo = agendaNo;
	}

	/**
	 * @return the _topic
	 */
	public String getTopic()
	{
		return _topic;
	}

	/**
	 * @param topic
	 *            the topic to set
	 */
	public void setTopic(String topic)
	{
		_topic = topic;
	}

	/**
	 * @return the _createdBy
	 */
	public String getCreatedBy()
	{
		return _createdBy;
	}

	/**
	 * @param createdBy
	 *            the createdBy to set
	 */
	public void setCreatedBy(String createdBy)
	{
		_createdBy = createdBy;
	}

	/**
	 * @return the _businessTripTypeId
	 */
	public String getBusinessTripTypeId()
	{
		return _businessTripTypeId;
	}

	/**
	 * @param businessTripTypeId
	 *            the businessTripTypeId to set
	 */
	public void setBusinessTripTypeId(String businessTripTypeId)
	{
		_businessTripTypeId = businessTripTypeId;
	}

	/**
	 * @return the _businessTripTypeName
	 */
	public String getBusinessTripTypeName()
	{
		return _businessTripTypeName;
	}

	/**
	 * @param busssinessTripTypeName
	 *            the busssinessTripTypeName to set
	 */
	public void setBusinessTripTypeName(String busssinessTripTypeName)
	{
		// The parameter's spelling differs from the field's, but it is assigned straight to
		// _businessTripTypeName.
		_businessTripTypeName = busssinessTripTypeName;
	}

	/**
	 * @return the _editAllowed
	 */
	public String getEditAllowed()
	{
		return _editAllowed;
	}

	/**
	 * @param editAllowed
	 *            the editAllowed to set
	 */
	public void setEditAllowed(String editAllowed)
	{
		_editAllowed = editAllowed;
	}

	/**
	 * @return the _deleteAllowed
	 */
	public String getDeleteAllowed()
	{
		return _deleteAllowed;
	}

	/**
	 * @param deleteAllowed
	 *            the deleteAllowed to set
	 */
	public void setDeleteAllowed(String deleteAllowed)
	{
		_deleteAllowed = deleteAllowed;
	}

	/**
	 * @return the _approvalAllowed
	 */
	public String getApprovalAllowed()
	{
		return _approvalAllowed;
	}

	/**
	 * @param approvalAllowed
	 *            the approvalAllowed to set
	 */
	public void setApprovalAllowed(String approvalAllowed)
	{
		_approvalAllowed = approvalAllowed;
	}

	/**
	 * @return the _searchOwnerId
	 */
	public String getSearchOwnerId()
	{
		return _searchOwnerId;
	}

	/**
	 * @param searchOwnerId
	 *            the searchOwnerId to set
	 */
	public void setSearchOwnerId(String searchOwnerId)
	{
		_searchOwnerId = searchOwnerId;
	}

	/**
	 * @return the _signAllowed
	 */
	public String getSignAllowed()
	{
		return _signAllowed;
	}

	/**
	 * @param signAllowed
	 *            the signAllowed to set
	 */
	public void setSignAllowed(String signAllowed)
	{
		_signAllowed = signAllowed;
	}

	/**
	 * Always returns null, so this record supplies no name through BusinessBaseModel.
	 */
	@Override
	public String getName()
	{
		return null;
	}

}
