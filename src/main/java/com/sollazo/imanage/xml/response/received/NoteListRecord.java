/*
 * Maps one record row of a note list reply to four strings, id, value, noteResp and noteTime, and
 * NoteListResponse gathers these rows into its records list.
 */
package com.sollazo.imanage.xml.response.received;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class NoteListRecord extends BusinessBaseModel {
	@Element(name = "noteId", required = false)
	private String _noteId;
	@Element(name = "noteValue", required = false)
	private String _noteValue;
	@Element(name = "noteResp", required = false)
	private String _noteResp;
	/**
	 * Kept as the raw element text with no date parsing, so whatever format the XML sends passes
	 * through unchanged.
	 */
	@Element(name = "noteTime", required = false)
	private String _noteTime;
	public String getNoteId() {
		return _noteId;
	}
	public void setNoteId(String noteId) {
		_noteId = noteId;
	}
	public String getNoteValue() {
		return _noteValue;
	}
	public void setNoteValue(String noteValue) {
		_noteValue = noteValue;
	}
	public String getNoteResp() {
		return _noteResp;
	}
	public void setNoteResp(String noteResp) {
		_noteResp = noteResp;
	}
	public String getNoteTime() {
		return _noteTime;
	}
	public void setNoteTime(String noteTime) {
		_noteTime = noteTime;
	}
	@Override
	public String getName() {
		return null;
	}
	
}
