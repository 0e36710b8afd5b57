/*
 * Wraps two optional filters, projectId and ownerType, for an activity type list request as child
 * elements of a reqValue root; unset fields stay null and are left out of the written XML.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.object.BaseObjectListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NewProjectActivityTypeRequest extends BaseObjectListRequest {
	@Element (name="projectId", required=false)
	private String _projectId;

	    @Element (name="ownerType", required=false)
		private String _ownerType;
		
		public String getProjectId() {
			return _projectId;
		}
		public void setProjectId(String projectId) {
			this._projectId = projectId;
		}
		public String getOwnerType() {
			return _ownerType;
		}
		public void setOwnerType(String ownerType) {
			this._ownerType = ownerType;
		}
}
