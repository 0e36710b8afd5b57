/*
 * Maps one member of a deliverable to the cache_deliverable_member table via ORMLite, recording
 * the member's type and the object it refers to by type, id and name. The integer key is set by
 * the caller, and all other columns are plain text read and written by reflection.
 */
package com.sollazo.imanage.deliverables.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cache_deliverable_member")
public class DeMemberTable implements Serializable{

	/**
	 * Primary key, not generated; two members given the same id cannot both be stored.
	 */
	@DatabaseField(columnName = "Id", id=true)
	private Integer _id;
	
	@DatabaseField(columnName = "DeliverableId")
	private String _deliverableId;
	
	@DatabaseField(columnName = "MemberType")
	private String _memberType;
	
	/**
	 * MemberObjType, MemberObjId and MemberObjName together describe the referenced object; the
	 * name has its own column beside the id, so reading it needs no lookup of that object.
	 */
	@DatabaseField(columnName = "MemberObjType")
	private String _memberObjType;
	
	@DatabaseField(columnName = "MemberObjId")
	private String _memberObjId;
	
	@DatabaseField(columnName = "MemberObjName")
	private String _memberObjName;

	/**
	 * @return the id
	 */
	public Integer getId() {
		return _id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this._id = id;
	}

	/**
	 * @return the deliverableId
	 */
	public String getDeliverableId() {
		return _deliverableId;
	}

	/**
	 * @param deliverableId the deliverableId to set
	 */
	public void setDeliverableId(String deliverableId) {
		this._deliverableId = deliverableId;
	}

	/**
	 * @return the memberType
	 */
	public String getMemberType() {
		return _memberType;
	}

	/**
	 * @param memberType the memberType to set
	 */
	public void setMemberType(String memberType) {
		this._memberType = memberType;
	}

	/**
	 * @return the memberObjType
	 */
	public String getMemberObjType() {
		return _memberObjType;
	}

	/**
	 * @param memberObjType the memberObjType to set
	 */
	public void setMemberObjType(String memberObjType) {
		this._memberObjType = memberObjType;
	}

	/**
	 * @return the memberObjId
	 */
	public String getMemberObjId() {
		return _memberObjId;
	}

	/**
	 * @param memberObjId the memberObjId to set
	 */
	public void setMemberObjId(String memberObjId) {
		this._memberObjId = memberObjId;
	}

	/**
	 * @return the memberObjName
	 */
	public String getMemberObjName() {
		return _memberObjName;
	}

	/**
	 * @param memberObjName the memberObjName to set
	 */
	public void setMemberObjName(String memberObjName) {
		this._memberObjName = memberObjName;
	}
}
