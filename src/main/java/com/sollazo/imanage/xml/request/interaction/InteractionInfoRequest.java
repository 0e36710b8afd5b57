/*
 * Holds the fields of one interaction as optional string elements and lets Simple XML write the
 * object as a reqValue document. A caller creates it with the no-argument constructor, calls the
 * setters only for the values it wants to send, and passes the object to a Simple serializer.
 * Every field starts null, and Simple leaves a null optional element out of the output, so unset
 * values never appear. No setter checks or converts its argument, so dates, ids, coordinates and
 * flags are sent exactly as the caller formatted them. Simple reads the private fields directly
 * rather than through getters, so fields that only have setters are still written.
 */
package com.sollazo.imanage.xml.request.interaction;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The other request classes in these packages use the same reqValue root name, so two requests
 * differ in the XML only by which child elements they carry.
 */
@Root(name = "reqValue") 
public class InteractionInfoRequest extends XmlRequest {
	/**
	 * Each annotated field becomes a child element named in its annotation, without the leading
	 * underscore. Setting required = false lets the element be missing when a document is read,
	 * and lets a null field be skipped when one is written.
	 */
	@Element(name = "actionInfo", required = false)
	private String _actionInfo;
	
	@Element(name = "address", required = false)
	private String _address;
	
	@Element(name = "campaignName", required = false)
	private String _campaignName;
	
	@Element(name = "contractName", required = false)
	private String _contractName;
	
	@Element(name = "definedResult", required = false)
	private String _definedResult;
	
	@Element(name = "definedResultId", required = false)
	private String _definedResultId;
	
	@Element(name = "definedTypeId", required = false)
	private String _definedTypeId;
	
	@Element(name = "definedTypeName", required = false)
	private String _definedTypeName;
	
	@Element(name = "description", required = false)
	private String _description;
	
	@Element(name = "descriptionId", required = false)
	private String _descriptionId;
	
	/**
	 * fromDate and toDate are plain strings that nothing here parses or compares, so a range whose
	 * ends are reversed is sent as given.
	 */
	@Element(name = "fromDate", required = false)
	private String _fromDate;
	
	@Element(name = "interaction", required = false)
	private String _interaction;
	
	@Element(name = "interactionFor", required = false)
	private String _interactionFor;
	
	@Element(name = "interactionId", required = false)
	private String _interactionId;
	
	@Element(name = "interactionType", required = false)
	private String _interactionType;
	
	@Element(name = "interactionTypeId", required = false)
	private String _interactionTypeId;
	
	/**
	 * isLocation and isMultiDayEvent are strings rather than booleans, so the caller decides the
	 * exact flag text that goes into the XML.
	 */
	@Element(name = "isLocation", required = false)
	private String _isLocation;
	
	@Element(name = "isMultiDayEvent", required = false)
	private String _isMultiDayEvent;
	
	/**
	 * Latitude and longitude are kept as text, so this class does no rounding or number conversion
	 * and the caller's decimal string is written unchanged.
	 */
	@Element(name = "latitude", required = false)
	private String _latitude;
	
	@Element(name = "longitude", required = false)
	private String _longitude;
	
	@Element(name = "orderName", required = false)
	private String _orderName;
	
	@Element(name = "organization", required = false)
	private String _organization;
    
	@Element(name = "ourRepStr", required = false)
	private String _ourRepStr;
	
	@Element(name = "productName", required = false)
	private String _productName;

	@Element(name = "purpose", required = false)
	private String _purpose;
	
	@Element(name = "result", required = false)
	private String _result;
	
	@Element(name = "salesStage", required = false)
	private String _salesStage;
	
	@Element(name = "salesStageId", required = false)
	private String _salesStageId;
	
	@Element(name = "strategyName", required = false)
	private String _strategyName;
	
	@Element(name = "theirKeyDecisionMakers", required = false)
	private String _theirKeyDecisionMakers;
	
	@Element(name = "theirOtherReps", required = false)
	private String _theirOtherReps;
	
	@Element(name = "toDate", required = false)
	private String _toDate;
	
	/**
	 * The empty no-argument constructor is what Simple uses to create an instance when reading
	 * XML. It leaves every field null, so nothing is emitted until a setter runs.
	 */
	public InteractionInfoRequest() {
		
	}
	
	/**
	 * Each setter only assigns its argument. Passing null removes that element from the next
	 * serialization.
	 */
	public void setInteractionId(String value) {
		this._interactionId = value;
	}

	public void setInteraction(String value) {
		this._interaction = value;
	}

	public void setFromDate(String value) {
		this._fromDate = value;
	}

	public void setToDate(String value) {
		this._toDate = value;
	}

	public void setOrganization(String value) {
		this._organization = value;
	}

	public void setResult(String value) {
		this._result = value;
	}

	public void setDefinedResult(String value) {
		this._definedResult = value;
	}
	
	public void setOurRepStr(String value) {
		this._ourRepStr = value;
	}
    
	public void setInteractionFor(String value) {
		this._interactionFor = value;
	}
	
	public void setSalesStage(String value) {
		this._salesStage = value;
	}
	
	public void setStrategyName(String value) {
		this._strategyName = value;
	}
	
	public void setContractName(String value) {
		this._contractName = value;
	}
	
	/**
	 * The getter returns whatever was last set or read from XML, and null when the element was
	 * never set or was absent.
	 */
	public String getOrderName() {
		return this._orderName;
	}

	public void setOrderName(String value) {
		_orderName = value;
	}

	public void setInteractionType(String value) {
		_interactionType = value;
	}
	

	public void setDefinedTypeName(String value) {
		_definedTypeName = value;
	}
	

	public void setProductName(String value) {
		_productName = value;
	}
	

	public void setDescription(String value) {
		_description = value;
	}
	

	public void setTheirKeyDecisionMakers(String value) {
		_theirKeyDecisionMakers = value;
	}
	

	public void setTheirOtherReps(String value) {
		_theirOtherReps = value;
	}
	

	public void setDefinedResultId(String value) {
		_definedResultId = value;
	}
	

	public void setDefinedTypeId(String value) {
		_definedTypeId = value;
	}
	

	public void setInteractionTypeId(String value) {
		_interactionTypeId = value;
	}
	

	public void setDescriptionId(String value) {
		_descriptionId = value;
	}
	

	public void setSalesStageId(String value) {
		_salesStageId = value;
	}
	

	public void setIsMultiDayEvent(String value) {
		_isMultiDayEvent = value;
	}

	/**
	 * Like the other getters, this returns the raw stored text, with no default and no trimming.
	 */
	public String getPurpose() {
		return _purpose;
	}

	public void setPurpose(String value) {
		_purpose = value;
	}

	public String getActionInfo() {
		return _actionInfo;
	}

	public void setActionInfo(String value) {
		_actionInfo = value;
	}

	public String getCampaignName() {
		return _campaignName;
	}

	public void setCampaignName(String value) {
		_campaignName = value;
	}

	public String getIsLocation() {
		return _isLocation;
	}

	public void setIsLocation(String value) {
		_isLocation = value;
	}

	public String getAddress() {
		return _address;
	}

	public void setAddress(String value) {
		_address = value;
	}

	public String getLongitude() {
		return _longitude;
	}

	public void setLongitude(String value) {
		_longitude = value;
	}

	public String getLatitude() {
		return _latitude;
	}

	public void setLatitude(String value) {
		_latitude = value;
	}
}
