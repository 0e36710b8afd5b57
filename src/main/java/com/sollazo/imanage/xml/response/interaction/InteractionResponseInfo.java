/*
 * Binds the interactionInfo element of an interaction detail response to thirty-five optional text
 * fields, which Simple XML fills straight into the private fields. Many fields have only a getter,
 * so their values come only from the parsed XML. Ids, dates, organization, location and a few
 * others also have setters, so callers can change them before the object is reused or written
 * back. Everything stays a raw string except editable, which isEditable converts on each call.
 */
package com.sollazo.imanage.xml.response.interaction;

import com.sollazo.imanage.common.model.BusinessBaseModel;
import com.sollazo.imanage.util.StringUtil;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "interactionInfo")
public class InteractionResponseInfo extends BusinessBaseModel
{
	/**
	 * Every element is optional; an absent tag leaves its field null, and the getters return that
	 * null unchanged.
	 */
	@Element(name = "interactionId", required = false)
	private String _interactionId;

	@Element(name = "interaction", required = false)
	private String _interaction;

	@Element(name = "isMultiDayEvent", required = false)
	private String _isMultiDayEvent;

	@Element(name = "result", required = false)
	private String _result;

	@Element(name = "ourRepStr", required = false)
	private String _ourRepStr;

	@Element(name = "fromDate", required = false)
	private String _fromDate;

	@Element(name = "toDate", required = false)
	private String _toDate;

	@Element(name = "organization", required = false)
	private String _organization;

	/**
	 * The display text and its id arrive as separate elements. setInteractionFor and
	 * setInteractionForId each change only one of them, so keep the two in step when editing.
	 */
	@Element(name = "interactionFor", required = false)
	private String _interactionFor;

	@Element(name = "interactionForId", required = false)
	private String _interactionForId;

	@Element(name = "salesStage", required = false)
	private String _salesStage;

	@Element(name = "strategyName", required = false)
	private String _strategyName;

	@Element(name = "contractName", required = false)
	private String _contractName;

	@Element(name = "orderName", required = false)
	private String _orderName;

	/**
	 * Several values come as name and id pairs: interactionType with interactionTypeId,
	 * definedTypeName with definedTypeId, definedResult with definedResultId, and salesStage with
	 * salesStageId. None of the name halves has a setter, so changing interactionTypeId or
	 * salesStageId leaves the matching name text as it was parsed.
	 */
	@Element(name = "interactionType", required = false)
	private String _interactionType;

	@Element(name = "definedTypeName", required = false)
	private String _definedTypeName;

	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "description", required = false)
	private String _description;

	@Element(name = "definedResult", required = false)
	private String _definedResult;

	@Element(name = "theirKeyDecisionMakers", required = false)
	private String _theirKeyDecisionMakers;

	@Element(name = "theirOtherReps", required = false)
	private String _theirOtherReps;

	@Element(name = "descriptionId", required = false)
	private String _descriptionId;

	/**
	 * Stored as the raw element text; only isEditable turns it into a boolean.
	 */
	@Element(name = "editable", required = false)
	private String _editable;

	@Element(name = "interactionTypeId", required = false)
	private String _interactionTypeId;

	@Element(name = "companyId", required = false)
	private String _companyId;

	@Element(name = "purpose", required = false)
	private String _purpose;

	@Element(name = "actionInfo", required = false)
	private String _actionInfo;

	@Element(name = "definedTypeId", required = false)
	private String _definedTypeId;

	@Element(name = "definedResultId", required = false)
	private String _definedResultId;

	@Element(name = "salesStageId", required = false)
	private String _salesStageId;

	@Element(name = "campaignName", required = false)
	private String _campaignName;

	/**
	 * Location data is kept as text too. isLocation, address, longitude and latitude are never
	 * parsed here, so coordinates keep exactly the digits the XML carried.
	 */
	@Element(name = "isLocation", required = false)
	private String _isLocation;

	@Element(name = "address", required = false)
	private String _address;

	@Element(name = "longitude", required = false)
	private String _longitude;

	@Element(name = "latitude", required = false)
	private String _latitude;

	public String getInteractionId()
	{
		return _interactionId;
	}

	public String getInteraction()
	{
		return _interaction;
	}

	public String getIsMultiDayEvent()
	{
		return _isMultiDayEvent;
	}

	public String getResult()
	{
		return _result;
	}

	public String getOurRepStr()
	{
		return _ourRepStr;
	}

	public String getFromDate()
	{
		return _fromDate;
	}

	public String getToDate()
	{
		return _toDate;
	}

	public String getOrganization()
	{
		return _organization;
	}

	public void setOrganization(String organization)
	{
		this._organization = organization;
	}

	public String getInteractionFor()
	{
		return _interactionFor;
	}

	public String getSalesStage()
	{
		return _salesStage;
	}

	public String getStrategyName()
	{
		return _strategyName;
	}

	public String getContractName()
	{
		return _contractName;
	}

	public String getOrderName()
	{
		return _orderName;
	}

	public void setOrderName(String orderName)
	{
		this._orderName = orderName;
	}

	public String getInteractionType()
	{
		return _interactionType;
	}

	public String getDefinedTypeName()
	{
		return _definedTypeName;
	}

	public String getProductName()
	{
		return _productName;
	}

	public String getDescription()
	{
		return _description;
	}

	public String getDefinedResult()
	{
		return _definedResult;
	}

	public String getTheirKeyDecisionMakers()
	{
		return _theirKeyDecisionMakers;
	}

	public String getTheirOtherReps()
	{
		return _theirOtherReps;
	}

	public String getDescriptionId()
	{
		return _descriptionId;
	}

	/**
	 * Converts the stored editable text with StringUtil.toBoolean on every call, passing false as
	 * its second argument. There is no setter for editable, so only the parsed XML decides the
	 * result.
	 */
	public boolean isEditable()
	{
		return StringUtil.toBoolean(_editable, false);
	}

	public String getInteractionTypeId()
	{
		return _interactionTypeId;
	}

	public String getInteractionForId()
	{
		return _interactionForId;
	}

	/**
	 * Apart from parsing, these setters are the only way this class's methods change a field.
	 * Fields without a setter, such as description or interactionType, keep their parsed value.
	 */
	public void setDescriptionId(String descriptionId)
	{
		this._descriptionId = descriptionId;
	}

	public void setInteractionForId(String interactionForId)
	{
		this._interactionForId = interactionForId;
	}

	public void setInteractionFor(String interactionFor)
	{
		this._interactionFor = interactionFor;
	}

	/**
	 * No ordering between fromDate and toDate is enforced here; callers that need a valid range
	 * must set both consistently.
	 */
	public void setFromDate(String fromDate)
	{
		this._fromDate = fromDate;
	}

	public void setToDate(String toDate)
	{
		this._toDate = toDate;
	}

	public String getDefinedTypeId()
	{
		return _definedTypeId;
	}

	public String getDefinedResultId()
	{
		return _definedResultId;
	}

	public void setInteractionTypeId(String interactionTypeId)
	{
		this._interactionTypeId = interactionTypeId;
	}

	public String getSalesStageId()
	{
		return _salesStageId;
	}

	public void setSalesStageId(String salesStageId)
	{
		this._salesStageId = salesStageId;
	}

	public String getCompanyId()
	{
		return _companyId;
	}

	public void setCompanyId(String companyId)
	{
		this._companyId = companyId;
	}

	public String getPurpose()
	{
		return _purpose;
	}

	public void setPurpose(String purpose)
	{
		this._purpose = purpose;
	}

	public String getActionInfo()
	{
		return _actionInfo;
	}

	public void setActionInfo(String actionInfo)
	{
		this._actionInfo = actionInfo;
	}

	public String getCampaignName()
	{
		return _campaignName;
	}

	public void setCampaignName(String campaignName)
	{
		this._campaignName = campaignName;
	}

	public String getIsLocation()
	{
		return _isLocation;
	}

	public void setIsLocation(String isLocation)
	{
		this._isLocation = isLocation;
	}

	public String getAddress()
	{
		return _address;
	}

	public void setAddress(String address)
	{
		this._address = address;
	}

	public String getLongitude()
	{
		return _longitude;
	}

	public void setLongitude(String longitude)
	{
		this._longitude = longitude;
	}

	public String getLatitude()
	{
		return _latitude;
	}

	public void setLatitude(String latitude)
	{
		this._latitude = latitude;
	}

	/**
	 * Returns null for every instance, so no BusinessBaseModel name is ever available from an
	 * interaction detail.
	 */
	@Override
    public String getName()
    {
		return null;
    }
}
