/*
 * Maps the coupon-list reply whose root is retValue. The optional records wrapper is read into a
 * list of CouponsListRecord, one per entry. The rest of the reply is handled by XmlResponse.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券列表 XML Response Model
 */
@Root(name = "retValue")
public class CouponsListResponse extends XmlResponse {

    /**
     * 优惠券列表 Record List
     */
    @ElementList(name = "records", required = false)
    private List<CouponsListRecord> _records;

    /**
     * 获取优惠券列表 Record List
     */
    public List<CouponsListRecord> getRecords () {
        // Null when the reply carried no records element, so callers should check for null before
        // iterating.
        return _records;
    }

    /**
     * 设置优惠券列表 Record List
     */
    public void setRecords (List<CouponsListRecord> recordList) {
        this._records = recordList;
    }
}
