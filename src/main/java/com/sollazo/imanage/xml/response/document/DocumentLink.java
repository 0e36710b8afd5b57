/*
 * Holds one linked item of a document, read as three optional strings: name, release and title.
 * Its getName returns the parsed name, so base-model name lookups see it, and any absent element
 * leaves its field null.
 */
package com.sollazo.imanage.xml.response.document;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;

public class DocumentLink extends BusinessBaseModel {

    @Element(name = "name", required = false)
    private String _name;

    @Element(name = "release", required = false)
    private String _release;

    @Element(name = "title", required = false)
    private String _title;

    @Override
    public String getName() {
        return _name;
    }

    public void setName(String name) {
        _name = name;
    }

    public String getRelease() {
        return _release;
    }

    public void setRelease(String release) {
        _release = release;
    }

    public String getTitle() {
        return _title;
    }

    public void setTitle(String title) {
        _title = title;
    }
}
