/*
 * Carries the receivedId, noteId and noteValue strings of a note write as optional children of a
 * reqValue root. The three are independent fields with no checks here, so any of them may be null
 * and is then omitted from the XML.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NoteNewOrUpdateRequest extends XmlRequest {

    @Element(name = "receivedId", required = false)
    private String _receivedId;

    /**
     * Nothing in this class ties noteId to a new note or to an update; it is just another optional
     * string.
     */
    @Element(name = "noteId", required = false)
    private String _noteId;

    @Element(name = "noteValue", required = false)
    private String _noteValue;

    public String getReceivedId() {
        return _receivedId;
    }

    public void setReceivedId(String value) {
        this._receivedId = value;
    }

    public String getNoteId() {
        return _noteId;
    }

    public void setNoteId(String value) {
        this._noteId = value;
    }

    public String getNoteValue() {
        return _noteValue;
    }

    public void setNoteValue(String value) {
        this._noteValue = value;
    }

}
