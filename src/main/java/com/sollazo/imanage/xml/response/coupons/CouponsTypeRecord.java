/*
 * Holds one coupon category, an ID and a name, read by Simple XML from the optional typeId and
 * typeName elements inside record. Either field is null when its element is missing.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券类型列表 单个类型信息 Response Model
 */
@Root(name = "record")
public class CouponsTypeRecord extends BusinessBaseModel {

    /**
     * 优惠券分类ID
     */
    @Element(name = "typeId", required = false)
    private String _typeID;

    /**
     * 优惠券分类名
     */
    @Element(name = "typeName", required = false)
    private String _typeName;
    

    /**
     * 获取优惠券分类ID
     */
    public String getTypeID () {
        // ID text read from typeId; the accessor spelling TypeID differs from the element name.
        return _typeID;
    }

    /**
     * 设置优惠券分类ID
     */
    public void setTypeID (String typeID) {
        _typeID = typeID;
    }

    /**
     * 获取优惠券分类名
     */
    public String getTypeName () {
        return _typeName;
    }

    /**
     * 设置优惠券分类名
     */
    public void setTypeName (String typeName) {
        _typeName = typeName;
    }

    /**
     * Always returns null for type records.
     */
    @Override
    public String getName () {
        return null;
    }

}
