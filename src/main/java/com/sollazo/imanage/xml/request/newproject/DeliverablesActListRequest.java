/*
 * Holds the optional filter values for a deliverables activity list request and maps them to child
 * elements of a reqValue root through Simple XML annotations. Every field is an optional String
 * element. An element absent on read leaves its field null, and a null field is left out when the
 * object is written. Callers fill it through the setters before serialization, or read it through
 * the getters after the Persister fills the private fields by reflection.
 */
package com.sollazo.imanage.xml.request.newproject;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name reqValue is shared with the other request classes in this package, so the class
 * passed to the reader decides which fields are filled.
 */
@Root(name = "reqValue")
public class DeliverablesActListRequest extends XmlListRequest {

	@Element (name="deliverableName", required=false)
	private String deliverableName;
	@Element (name="jobId", required=false)
	private String jobId;
	/**
	 * all, notComp, comp, fail and completed are independent optional strings, and nothing here
	 * limits how many are set at once.
	 */
	@Element (name="all", required=false)
	private String all;
	@Element (name="notComp", required=false)
	private String notComp;
	@Element (name="comp", required=false)
	private String comp;
	@Element (name="fail", required=false)
	private String fail;
	@Element (name="completed", required=false)
	private String completed;
	/**
	 * The date range bounds are raw text with no parsing or ordering check, so a start later than
	 * the end is passed on unchanged.
	 */
	@Element (name="actualCompletionDateEnd", required=false)
	private String actualCompletionDateEnd;
	@Element (name="actualCompletionDateStart", required=false)
	private String actualCompletionDateStart;
	public String getAll() {
		return all;
	}
	public void setAll(String all) {
		this.all = all;
	}
	public String getNotComp() {
		return notComp;
	}
	public void setNotComp(String notComp) {
		this.notComp = notComp;
	}
	public String getComp() {
		return comp;
	}
	public void setComp(String comp) {
		this.comp = comp;
	}
	public String getFail() {
		return fail;
	}
	public void setFail(String fail) {
		this.fail = fail;
	}
	public String getCompleted() {
		return completed;
	}
	public void setCompleted(String completed) {
		this.completed = completed;
	}
	public String getActualCompletionDateEnd() {
		return actualCompletionDateEnd;
	}
	public void setActualCompletionDateEnd(String actualCompletionDateEnd) {
		this.actualCompletionDateEnd = actualCompletionDateEnd;
	}
	public String getActualCompletionDateStart() {
		return actualCompletionDateStart;
	}
	public void setActualCompletionDateStart(String actualCompletionDateStart) {
		this.actualCompletionDateStart = actualCompletionDateStart;
	}
	public String getDeliverableName() {
		return deliverableName;
	}
	public void setDeliverableName(String deliverableName) {
		this.deliverableName = deliverableName;
	}
	public String getJobId() {
		return jobId;
	}
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}
	
	
	
	
}
