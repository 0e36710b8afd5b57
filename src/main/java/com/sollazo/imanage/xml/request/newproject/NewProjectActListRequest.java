/*
 * Carries the search criteria for listing activities of a job as an XML body of optional elements
 * under a reqValue root, mapped by Simple XML. Each criterion is a String that stays null when it
 * is not set or its element is absent on read, and a null criterion is omitted on write. The class
 * does no parsing or checking of the values.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NewProjectActListRequest extends XmlListRequest {

	@Element (name="jobId", required=false)
	private String jobId;
    @Element (name="parentActivityId", required=false)
	private String parentActivityId;
    @Element (name="activityName", required=false)
	private String activityName;
    /**
     * The Java field is activityNO but the XML element is activityNo, so renaming the field or its
     * accessors leaves the wire name unchanged; only the annotation's name controls it.
     */
    @Element (name="activityNo", required=false)
	private String activityNO;
    @Element (name="activityManagers", required=false)
	private String activityManagers;
    @Element (name="status", required=false)
	private String status ;
    /**
     * Plan start and end dates are plain text with no format or range check here, so a
     * planStartDate later than planEndDate raises no error from this class.
     */
    @Element (name="planStartDate", required=false)
	private String planStartDate;
    @Element (name="planEndDate", required=false)
	private String planEndDate;
    @Element (name="iterationId", required=false)
	private String iterationId;
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	public String getParentActivityId() {
		return parentActivityId;
	}
	public void setParentActivityId(String parentActivityId) {
		this.parentActivityId = parentActivityId;
	}
	public String getActivityName() {
		return activityName;
	}
	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
	public String getActivityNO() {
		return activityNO;
	}
	public void setActivityNO(String activityNO) {
		this.activityNO = activityNO;
	}
	public String getActivityManagers() {
		return activityManagers;
	}
	public void setActivityManagers(String activityManagers) {
		this.activityManagers = activityManagers;
	}
	public String getPlanStartDate() {
		return planStartDate;
	}
	public void setPlanStartDate(String planStartDate) {
		this.planStartDate = planStartDate;
	}
	public String getPlanEndDate() {
		return planEndDate;
	}
	public void setPlanEndDate(String planEndDate) {
		this.planEndDate = planEndDate;
	}
	public String getIterationId() {
		return iterationId;
	}
	public void setIterationId(String iterationId) {
		this.iterationId = iterationId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	

}
