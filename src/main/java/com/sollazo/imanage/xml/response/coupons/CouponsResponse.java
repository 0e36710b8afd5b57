/*
 * Maps the coupon-detail reply whose root is retValue. It carries at most one optional record
 * element, which is read into a CouponsRecord. The rest of the reply is handled by XmlResponse.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.xml.response.XmlResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券信息 XML Response Model
 */
@Root(name = "retValue")
public class CouponsResponse extends XmlResponse {
    
    /**
     * 优惠券信息 Record
     */
    @Element(name = "record", required = false)
    private CouponsRecord _record;

    /**
     * 获取优惠券信息 Record
     */
    public CouponsRecord getRecord () {
        // Null when the reply had no record element.
        return _record;
    }

    /**
     * 设置优惠券信息 Record
     */
    public void setRecord (CouponsRecord record) {
        this._record = record;
    }
}
