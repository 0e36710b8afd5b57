/*
 * Asks for one activity's details by its id, as reqValue XML; a null id is left out.
 */
package com.sollazo.imanage.xml.request.activity;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ActivityInfoRequest extends XmlRequest {
	@Element(name = "activityId", required = false)
	private String _activityId;

	public String getActivityId() {
		return _activityId;
	}

	public void setActivityId(String activityId) {
		this._activityId = activityId;
	}
}
