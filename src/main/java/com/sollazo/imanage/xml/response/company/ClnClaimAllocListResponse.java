/*
 * Binds a retValue element holding a list of ClnClaimAllocItem records plus an optional
 * operateTypeKeyNode string, and exposes the list through the XmlListResponse getRecords contract.
 */
package com.sollazo.imanage.xml.response.company;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class ClnClaimAllocListResponse extends XmlListResponse {


  @Element(name = "operateTypeKeyNode", required = false)
  private String _operateTypeKeyNode;

  public String getOperateTypeKeyNode() {
    return _operateTypeKeyNode;
  }

  public void setOperateTypeKeyNode(String operateTypeKeyNode) {
    this._operateTypeKeyNode = operateTypeKeyNode;
  }

  /**
   * Unlike the other field, this list is not marked optional, so Simple XML rejects a response
   * that has no records element.
   */
  @ElementList(name = "records")
  private List<ClnClaimAllocItem> _records;

  public void setRecords(List<ClnClaimAllocItem> _records) {
    this._records = _records;
  }

  @Override
  public List getRecords() {
    return _records;
  }
}
