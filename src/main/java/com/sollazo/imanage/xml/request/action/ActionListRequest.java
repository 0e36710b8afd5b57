/*
 * Filters for a paged action list, layered on XmlListRequest. Annotated fields go into the
 * reqValue XML. The date-range, owner-type name and need-owner-id fields have no Simple XML
 * annotation, so they stay on the object only. The date range is a view over fromDate and toDate:
 * the setter splits a from~to string into them, and the getter joins them back.
 */
package com.sollazo.imanage.xml.request.action;

import com.sollazo.imanage.common.api.ImanageAPIDescription;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ActionListRequest extends XmlListRequest {

	@ImanageAPIDescription(des = "其他外部机构类型")
	@Element(name = "companyType", required = false)
	private String _companyType;

	@ImanageAPIDescription(des = "其他外部机构id")
	@Element(name = "companyId", required = false)
	private String _companyId;

	// 所属Key值
	@ImanageAPIDescription(des = "所属Key值请ActionHelper常量值")
	@Element(name = "ownerType", required = false)
	private String _ownerType;
	@ImanageAPIDescription(des = "id 可以空")
	@Element(name = "ownerId", required = false)
	private String _ownerId;

	@ImanageAPIDescription(des = "计划完成日期早于")
	@Element(name = "toDate", required = false)
	private String _toDate;

	@ImanageAPIDescription(des = "计划完成日期晚于")
	@Element(name = "fromDate", required = false)
	private String _fromDate;

	@ImanageAPIDescription(des = "查询的入口(1.其他外部机构-沟通-行动 2.其他外部机构-行动)")
	@Element(name = "searchFrom", required = false)
	private String _searchFrom;
	@ImanageAPIDescription(des = "状态 NotFinish(未完成) Finished(已完成)")
	@Element(name = "selectedStatus", required = false)
	private String _selectedStatus;

	/**
	 * Only a cache: getScheduledDateRange overwrites it, so a value stored by the setter is never
	 * returned as is.
	 */
	private String _scheduledDateRange;
	private String _isNeedOwnerId;

	private String _ownerTypeName;
	private String _ownerTypeIdName;

	public String getSearchFrom() {
		return _searchFrom;
	}

	public void setSearchFrom(String searchFrom) {
		this._searchFrom = searchFrom;
	}

	public String getCompanyId() {
		return _companyId;
	}

	public void setCompanyId(String companyId) {
		this._companyId = companyId;
	}

	public String getCompanyType() {
		return _companyType;
	}

	public void setCompanyType(String companyType) {
		this._companyType = companyType;
	}

	public String getOwnerType() {
		return _ownerType;
	}

	public void setOwnerType(String ownerType) {
		this._ownerType = ownerType;
	}

	public String getOwnerId() {
		return _ownerId;
	}

	public void setOwnerId(String ownerId) {
		this._ownerId = ownerId;
	}

	public String getFromDate() {
		return _fromDate;
	}

	public void setFromDate(String fromDate) {
		this._fromDate = fromDate;
	}

	public String getToDate() {
		return _toDate;
	}

	public void setToDate(String toDate) {
		this._toDate = toDate;
	}

	public String getSelectedStatus() {
		return _selectedStatus;
	}

	public void setSelectedStatus(String selectedStatus) {
		this._selectedStatus = selectedStatus;
	}

	public String getOwnerTypeName() {
		return _ownerTypeName;
	}

	public void setOwnerTypeName(String ownerTypeName) {
		this._ownerTypeName = ownerTypeName;
	}

	public String getOwnerTypeIdName() {
		return _ownerTypeIdName;
	}

	public void setOwnerTypeIdName(String ownerTypeIdName) {
		this._ownerTypeIdName = ownerTypeIdName;
	}

	/**
	 * Rebuilds the range on every call, joining the StringUtil.toString forms of fromDate and
	 * toDate with ~, so it always reflects the current dates.
	 */
	public String getScheduledDateRange() {

		_scheduledDateRange = StringUtil.toString(getFromDate()) + "~" + StringUtil.toString(getToDate());
		return _scheduledDateRange;
	}

	public String getIsNeedOwnerId() {
		return _isNeedOwnerId;
	}

	public void setIsNeedOwnerId(String isNeedOwnerId) {
		this._isNeedOwnerId = isNeedOwnerId;
	}

	// 格式为 "开始日期~结束日期"，任一端可省略
	public void setScheduledDateRange(String scheduledDateRange) {
		if (!StringUtil.isEmpty(scheduledDateRange)) {
			// Trimming before the search keeps leading blanks from hiding a ~ at the start, so "
			// ~B" is handled as "~B".
			scheduledDateRange = scheduledDateRange.trim();
			int indexOf = scheduledDateRange.indexOf("~");
			// Without a ~, the text is not used: "A" clears both dates rather than setting one.
			if (indexOf < 0) {
				setFromDate("");
				setToDate("");
			} else if (indexOf == 0) {

				// A leading ~ gives an empty first piece. "~B" splits into "" and "B", so fromDate
				// becomes empty and toDate becomes B. A bare "~" splits into nothing and clears
				// both dates.
				String[] arr = scheduledDateRange.split("~");
				if (arr.length > 1) {
					setFromDate(arr[0].trim());
					setToDate(arr[1].trim());

				} else if (arr.length == 1) {
					setFromDate("");
					setToDate(arr[0].trim());
				} else {
					setFromDate("");
					setToDate("");

				}
			}

			else if (indexOf > 0) {

				// With text before the ~, "A~B" sets both dates. "A~" splits into just "A", so
				// toDate is cleared. In "A~B~C", anything after the second piece is dropped.
				String[] arr = scheduledDateRange.split("~");
				if (arr.length > 1) {
					setFromDate(arr[0].trim());
					setToDate(arr[1].trim());

				} else if (arr.length == 1) {
					setFromDate(arr[0].trim());
					setToDate("");
				} else {
					setFromDate("");
					setToDate("");

				}
			}
		} else {
			// Empty input, as judged by StringUtil.isEmpty, clears both dates to "", which is
			// non-null, so Simple XML still writes them as empty elements.
			setFromDate("");
			setToDate("");
		}
		this._scheduledDateRange = scheduledDateRange;
	}

}
