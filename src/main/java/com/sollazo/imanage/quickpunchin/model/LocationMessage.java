/*
 * Mutable serializable holder for one location: a latitude and longitude pair, an address string
 * and an image directory string. It only stores and returns these values, and unset coordinates
 * read as 0.0 and unset strings as null.
 */
package com.sollazo.imanage.quickpunchin.model;

import java.io.Serializable;

public class LocationMessage implements Serializable {
    private double _latitude;
    private double _longitude;
    private String _address;
    private String _imgDir;
    public double getLatitude() {
        return _latitude;
    }

    public void setLatitude(double latitude) {
        this._latitude = latitude;
    }

    public double getLongitude() {
        return _longitude;
    }

    public void setLongitude(double longitude) {
        this._longitude = longitude;
    }

    public String getAddress() {
        return _address;
    }

    public void setAddress(String address) {
        this._address = address;
    }

    public String getImgDir() {
        return _imgDir;
    }

    public void setImgDir(String img) {
        this._imgDir = img;
    }
}
