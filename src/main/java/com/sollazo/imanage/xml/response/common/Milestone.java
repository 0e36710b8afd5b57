/*
 * Holds one milestone read from or written to XML by the Simple XML framework: the root element is
 * named milestone and each of its three child elements maps to one string field through a plain
 * getter and setter. Every element is optional, so a missing one leaves its field null.
 */
package com.sollazo.imanage.xml.response.common;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "milestone")
public class Milestone implements Serializable {

	@Element(name = "milestoneName", required = false)
	private String _milestoneName;

	@Element(name = "milestoneFinishDate", required = false)
	private String _milestoneFinishDate;

	@Element(name = "milestoneStatus", required = false)
	private String _milestoneStatus;

	public Milestone() {
		super();
	}

	public String getMilestoneName() {
		return _milestoneName;
	}

	public void setMilestoneName(String milestoneName) {
		this._milestoneName = milestoneName;
	}

	public String getMilestoneFinishDate() {
		return _milestoneFinishDate;
	}

	public void setMilestoneFinishDate(String milestoneFinishDate) {
		this._milestoneFinishDate = milestoneFinishDate;
	}

	public String getMilestoneStatus() {
		return _milestoneStatus;
	}

	public void setMilestoneStatus(String milestoneStatus) {
		this._milestoneStatus = milestoneStatus;
	}

}
