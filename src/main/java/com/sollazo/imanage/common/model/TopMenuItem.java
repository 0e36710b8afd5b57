/*
 * Plain Serializable holder for one top menu entry, with an id, an optional image id, the display
 * text and a count of new records. It is not a BusinessBaseModel and has no database mapping.
 */
package com.sollazo.imanage.common.model;

import java.io.Serializable;

/**
 * top menu item
 * <p/>
 *
 */
public class TopMenuItem implements Serializable {
    /**
     * Both ids are boxed Integers, so they are null when a constructor does not set them, while
     * _newRecordCount is a primitive int that defaults to 0.
     */
    private Integer _id;
    private Integer _imageId;
    private String _text;
    private int _newRecordCount;

    public TopMenuItem() {}

    /**
     * Leaves the image id null and the new record count 0.
     */
    public TopMenuItem(Integer id, String text){
        _id = id;
        _text = text;
    }

    public TopMenuItem(Integer id, String text,  int newRecordCount){
        _id = id;
        _text = text;
        _newRecordCount = newRecordCount;
    }

    /**
     * Sets an image but leaves the new record count at 0.
     */
    public TopMenuItem(Integer id, Integer imageId, String text){
        _id = id;
        _imageId = imageId;
        _text = text;
    }

    public TopMenuItem(Integer id, Integer imageId, String text, int newRecordCount) {
        this._id = id;
        this._imageId = imageId;
        this._text = text;
        this._newRecordCount = newRecordCount;
    }

    public Integer getId() {
        return _id;
    }

    public void setId(Integer id) {
        this._id = id;
    }

    public Integer getImageId() {
        return _imageId;
    }

    public void setImageId(Integer imageId) {
        this._imageId = imageId;
    }

    public String getText() {
        return _text;
    }

    public void setText(String text) {
        this._text = text;
    }

    public int getNewRecordCount() {
        return _newRecordCount;
    }

    public void setNewRecordCount(int newRecordCount) {
        this._newRecordCount = newRecordCount;
    }
}
