/*
 * Models one record element of a claim allocation list as read by Simple XML;
 * ClnClaimAllocListResponse collects these under its records list. All eight children are optional
 * strings with plain accessors, so an absent element leaves its field null and no value is parsed
 * or checked here.
 */
package com.sollazo.imanage.xml.response.company;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="record")
public class ClnClaimAllocItem implements Serializable {
  /**
   * Kept as text exactly as it appears in the XML; nothing here converts it to a number.
   */
  @Element(name = "claimAllocationId", required = false)
  private String _claimAllocationId;

  /**
   * Stored as the raw element text; the class does not load or resolve it.
   */
  @Element(name = "operatorImage", required = false)
  private String _operatorImage;

  @Element(name = "operator", required = false)
  private String _operator;

  @Element(name = "operateType", required = false)
  private String _operateType;

  /**
   * Both times stay as unparsed strings, so any ordering or formatting is up to the caller.
   */
  @Element(name = "submittedTime", required = false)
  private String _submittedTime;

  @Element(name = "approvalTime", required = false)
  private String _approvalTime;

  @Element(name = "salesRep", required = false)
  private String _salesRep;

  /**
   * Held as given; no set of allowed values is enforced by this class.
   */
  @Element(name = "approvalStatus", required = false)
  private String _approvalStatus;

  public String getClaimAllocationId() {
    return _claimAllocationId;
  }

  public void setClaimAllocationId(String _claimAllocationId) {
    this._claimAllocationId = _claimAllocationId;
  }

  public String getOperatorImage() {
    return _operatorImage;
  }

  public void setOperatorImage(String _operatorImage) {
    this._operatorImage = _operatorImage;
  }

  public String getOperator() {
    return _operator;
  }

  public void setOperator(String _operator) {
    this._operator = _operator;
  }

  public String getOperateType() {
    return _operateType;
  }

  public void setOperateType(String _operateType) {
    this._operateType = _operateType;
  }

  public String getSubmittedTime() {
    return _submittedTime;
  }

  public void setSubmittedTime(String _submittedTime) {
    this._submittedTime = _submittedTime;
  }

  public String getApprovalTime() {
    return _approvalTime;
  }

  public void setApprovalTime(String _approvalTime) {
    this._approvalTime = _approvalTime;
  }

  public String getSalesRep() {
    return _salesRep;
  }

  public void setSalesRep(String _salesRep) {
    this._salesRep = _salesRep;
  }

  public String getApprovalStatus() {
    return _approvalStatus;
  }

  public void setApprovalStatus(String _approvalStatus) {
    this._approvalStatus = _approvalStatus;
  }
}
