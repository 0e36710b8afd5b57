/*
 * Maps the coupon-type-list reply whose root is retValue. The optional records wrapper becomes a
 * list of CouponsTypeRecord, and the rest of the reply is handled by XmlResponse.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券类型列表 Response Model
 */
@Root(name = "retValue")
public class CouponsTypeListResponse extends XmlResponse {

    /**
     * 优惠券类型列表 Record List
     */
    @ElementList(name = "records", required = false)
    private List<CouponsTypeRecord> _records;

    /**
     * 获取优惠券类型列表 Record List
     */
    public List<CouponsTypeRecord> getRecords () {
        // Null when no records element was sent; callers must guard before looping.
        return _records;
    }

    /**
     * 设置优惠券类型列表 Record List
     */
    public void setRecords (List<CouponsTypeRecord> recordList) {
        this._records = recordList;
    }
}
