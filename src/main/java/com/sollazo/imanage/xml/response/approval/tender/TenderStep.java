/*
 * Holds one tender stage's responsible person and deadline as raw XML text. TenderInfo uses it for
 * each of its eight stage elements.
 */
package com.sollazo.imanage.xml.response.approval.tender;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class TenderStep implements Serializable{

    /**
     * A fixed serialVersionUID keeps Java serialization of this class readable across compatible
     * changes to its fields.
     */
    private static final long serialVersionUID = 6156278145918693087L;

    @Element(name = "responsiblePerson", required = false)
    private String _responsiblePerson;
    
    @Element(name = "deadline", required = false)
    private String _deadline;
    
    public String getDeadline() {
        return _deadline;
    }

    public void setDeadline(String deadline) {
        _deadline = deadline;
    }

    public String getResponsiblePerson() {
        return _responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        _responsiblePerson = responsiblePerson;
    }

}
