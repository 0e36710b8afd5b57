/*
 * Holds one record of a pending-action list: object id, name, type and a pending value, all kept
 * as the raw text of their XML elements.
 */
package com.sollazo.imanage.xml.response.attention;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class MyRequireActionItem implements Serializable {

  /**
   * None of these four elements is marked optional, so Simple XML rejects a record that lacks any
   * of them instead of leaving the field null.
   */
  @Element(name = "objId")
  private String _objId;

  @Element(name = "objName")
  private String _objName;

  @Element(name = "objType")
  private String _objType;

  @Element(name = "pending")
  private String _pending;

  public String getObjId() {
    return _objId;
  }

  public void setObjId(String mObjId) {
    this._objId = mObjId;
  }

  public String getObjName() {
    return _objName;
  }

  public void setObjName(String mObjName) {
    this._objName = mObjName;
  }

  public String getObjType() {
    return _objType;
  }

  public void setObjType(String mObjType) {
    this._objType = mObjType;
  }

  public String getPending() {
    return _pending;
  }

  public void setPending(String mPending) {
    this._pending = mPending;
  }
}
