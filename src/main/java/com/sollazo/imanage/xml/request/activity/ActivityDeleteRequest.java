/*
 * Carries one activity id as reqValue XML through Simple XML; while the id is null, the optional
 * activityId element is left out of the output.
 */
package com.sollazo.imanage.xml.request.activity;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class ActivityDeleteRequest extends XmlRequest {
	@Element(name="activityId",required=false)
	private String _activityId;

	public String getActivityId() {
		return _activityId;
	}

	public void setActivityId(String activityId) {
		this._activityId = activityId;
	}
}
