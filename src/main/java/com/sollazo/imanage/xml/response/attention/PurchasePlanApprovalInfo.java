/*
 * Wraps a retValue response around one optional record element parsed as a
 * PurchasePlanApprovalRecord, leaving getApprovalInfo null when that element is absent.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class PurchasePlanApprovalInfo extends XmlResponse {

  @Element(name = "record", required = false)
  private PurchasePlanApprovalRecord _approvalInfo;

  public PurchasePlanApprovalRecord getApprovalInfo() {
    return _approvalInfo;
  }

  public void setApprovalInfo(final PurchasePlanApprovalRecord approvalInfo) {
    _approvalInfo = approvalInfo;
  }
}
