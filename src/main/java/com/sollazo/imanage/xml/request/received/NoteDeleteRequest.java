/*
 * Wraps one optional noteId as a reqValue XML request body. Because required is false, a null id
 * is simply not written and is not rejected.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NoteDeleteRequest extends XmlRequest {

    @Element(name = "noteId", required = false)
    private String _noteId;

    public String getNoteId() {
        return _noteId;
    }

    public void setNoteId(String value) {
        this._noteId = value;
    }

}
