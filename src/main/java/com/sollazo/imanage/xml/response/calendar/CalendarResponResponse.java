/*
 * One record in a response-person result: a titleName and a responsiblePersons list of
 * CalendarResponsiblePerson entries, each read from a responsiblePerson child. Both elements are
 * optional and stay null when absent.
 */
package com.sollazo.imanage.xml.response.calendar;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 重要日程指定人响应实体类
 **/

@Root(name = "record")
public class CalendarResponResponse extends BusinessBaseModel {
	@Element(name = "titleName", required = false)
	private String _titleName;

	/**
	 * Callers must handle a null list when the responsiblePersons element is missing.
	 */
	@ElementList(name = "responsiblePersons", required = false)
	private List<CalendarResponsiblePerson> _responsiblePersons;

	public String getTitleName() {
		return _titleName;
	}

	public void setTitleName(String _titleName) {
		this._titleName = _titleName;
	}

	public List<CalendarResponsiblePerson> getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(List<CalendarResponsiblePerson> _responsiblePersons) {
		this._responsiblePersons = _responsiblePersons;
	}

	/**
	 *
	 * @return null
     */
	@Override
	public String getName() {
		// Always returns null; the title is read through getTitleName.
		return null;
	}
}
