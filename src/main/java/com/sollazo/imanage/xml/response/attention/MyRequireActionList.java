/*
 * Response root retValue whose records wrapper element is read into a list of MyRequireActionItem
 * entries.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class MyRequireActionList extends XmlResponse {

  /**
   * Optional: with no records element the list stays null, not empty, so callers must check for
   * null before iterating.
   */
  @ElementList(name = "records", required = false)
  private List<MyRequireActionItem> _records;

  public List<MyRequireActionItem> getRecords() {
    return _records;
  }

  public void setRecords(List<MyRequireActionItem> records) {
    this._records = records;
  }
}
