/*
 * "retValue" reply carrying two independent optional lists: dashboard user options and category
 * entries. Either getter returns null when its wrapper element is absent, so callers must check
 * each list separately.
 */
package com.sollazo.imanage.xml.response.attention;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "retValue")
public class CategoryListResponse extends XmlResponse {

	private static final long serialVersionUID = 8089140664327643267L;
	@ElementList(name = "dashUserOptions", required = false)
	private List<DashUserListItem> _dashUserOptions;
	@ElementList(name = "records", required = false)
	private List<CategoryListItem> _records;

	public List<DashUserListItem> getDashUserOptions() {
		return _dashUserOptions;
	}

	public void setDashUserOptions(List<DashUserListItem> dashUserOptions) {
		_dashUserOptions = dashUserOptions;
	}

	public List<CategoryListItem> getRecords() {
		return _records;
	}

	public void setRecords(List<CategoryListItem> records) {
		_records = records;
	}

}
