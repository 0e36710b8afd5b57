/*
 * Shared base for the object-selection list requests. It adds an optional searchName element to
 * XmlListRequest and also keeps, outside the XML, a Fragment class and an argument Bundle for an
 * advanced search. Subclasses inherit the reqValue element and add their own filter elements.
 */
package com.sollazo.imanage.xml.request.object;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sollazo.imanage.xml.request.XmlListRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "reqValue")
public class BaseObjectListRequest extends XmlListRequest {
    /**
     * Optional, so a null search name is left out of the serialized reqValue instead of making
     * serialization fail.
     */
    @Element(name = "searchName", required = false)
    private String _searchName;

    /**
     * This field and the Bundle below have no annotation, so Simple XML does not write them. They
     * stay with the object in memory only.
     */
    private Class<? extends Fragment> _advanceSearchFragment;
    private Bundle _dvanceSearchFragmentArgumentBundle;

    public String getSearchName() {
        return _searchName;
    }

    public void setSearchName(String param) {
        this._searchName = param;
    }

    public Class<? extends Fragment> getAdvanceSearchFragment() {
        return _advanceSearchFragment;
    }

    public void setAdvanceSearchFragment(Class<? extends Fragment> param) {
        this._advanceSearchFragment = param;
    }

    public Bundle getDvanceSearchFragmentArgumentBundle() {
        return _dvanceSearchFragmentArgumentBundle;
    }

    public void setDvanceSearchFragmentArgumentBundle(Bundle param) {
        this._dvanceSearchFragmentArgumentBundle = param;
    }

}
