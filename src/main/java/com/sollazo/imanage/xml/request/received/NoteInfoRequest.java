/*
 * Has the same root name and field layout as NoteDeleteRequest, so once serialized only the Java
 * type chosen by the caller tells the two apart.
 */
package com.sollazo.imanage.xml.request.received;

import com.sollazo.imanage.xml.request.XmlRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class NoteInfoRequest extends XmlRequest {

    @Element(name = "noteId", required = false)
    private String _noteId;

    public String getNoteId() {
        return _noteId;
    }

    public void setNoteId(String value) {
        this._noteId = value;
    }

}
