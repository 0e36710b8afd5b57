/*
 * Maps a coded note attached to a deliverable to the cache_deliverable_note table via ORMLite,
 * pairing a note code with its message text under a caller-set integer key.
 */
package com.sollazo.imanage.deliverables.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "cache_deliverable_note")
public class DeNoteTable implements Serializable {

	/**
	 * Primary key supplied by the caller, not by the database.
	 */
	@DatabaseField(columnName = "Id", id=true)
	private Integer _id;
	
	@DatabaseField(columnName = "DeliverableId")
	private String _deliverableId;
	
	/**
	 * NoteCode and NoteMsg are both free text; nothing here checks that a code matches its
	 * message.
	 */
	@DatabaseField(columnName = "NoteCode")
	private String _noteCode;
	
	@DatabaseField(columnName = "NoteMsg")
	private String _noteMsg;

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
	 * @return the noteCode
	 */
	public String getNoteCode() {
		return _noteCode;
	}

	/**
	 * @param noteCode the noteCode to set
	 */
	public void setNoteCode(String noteCode) {
		this._noteCode = noteCode;
	}

	/**
	 * @return the noteMsg
	 */
	public String getNoteMsg() {
		return _noteMsg;
	}

	/**
	 * @param noteMsg the noteMsg to set
	 */
	public void setNoteMsg(String noteMsg) {
		this._noteMsg = noteMsg;
	}
	
	
}
