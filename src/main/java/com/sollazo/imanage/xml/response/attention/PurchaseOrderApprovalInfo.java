/*
 * Wraps a retValue response around a single optional record element parsed as a
 * PurchaseOrderApprovalRecord; getApprovalInfo returns null when the record tag is missing.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@SuppressWarnings("serial")
@Root(name = "retValue")
public class PurchaseOrderApprovalInfo extends XmlResponse {

  @Element(name = "record", required = false)
  private PurchaseOrderApprovalRecord _approvalInfo;

  public PurchaseOrderApprovalRecord getApprovalInfo() {
    return _approvalInfo;
  }

  public void setApprovalInfo(final PurchaseOrderApprovalRecord approvalInfo) {
    _approvalInfo = approvalInfo;
  }
}
