/*
 * Holds the details of a single coupon from the coupon-detail XML reply. It carries the same
 * fields as a list entry plus a description and a read flag. Simple XML fills each field from the
 * optional child element of the same name inside record, and leaves it null when that element is
 * missing. Every value stays a String, including dates and the read flag. The ID accessors are
 * spelled getRewardID and setRewardID, although the XML element is still rewardId.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券信息 XML Response Model
 */
@Root(name = "record")
public class CouponsRecord extends BusinessBaseModel {

    /**
     * 优惠券ID
     */
    @Element(name = "rewardId", required = false)
    private String _rewardID;

    /**
     * 优惠券名称
     */
    @Element(name = "rewardName", required = false)
    private String _rewardName;

    /**
     * 优惠券类型
     */
    @Element(name = "rewardType", required = false)
    private String _rewardType;

    /**
     * 优惠券子类型ID
     */
    @Element(name = "rewardSubTypeId", required = false)
    private String _rewardSubTypeId;

    /**
     * 优惠券失效时间
     */
    @Element(name = "validTo", required = false)
    private String _validTo;

    /**
     * 优惠券生效时间
     */
    @Element(name = "validFrom", required = false)
    private String _validFrom;
    
    /**
     * 优惠券到期时间
     */
    @Element(name = "expirationDate", required = false)
    private String _expirationDate;
    
    /**
     * 优惠券图片URL
     */
    @Element(name = "imgUrl", required = false)
    private String _imgUrl;
    
    /**
     * 优惠券描述
     */
    @Element(name = "description", required = false)
    private String _description;
    
    /**
     * 优惠券是否已读
     */
    @Element(name = "isRead", required = false)
    private String _isRead;
    

    /**
     * 获取优惠券ID
     */
    public String getRewardID () {
        // Taken from the rewardId element despite the different casing of the accessor name; null
        // if absent.
        return _rewardID;
    }

    /**
     * 设置优惠券ID
     */
    public void setRewardID (String rewardID) {
        _rewardID = rewardID;
    }

    /**
     * 获取优惠券名称
     */
    public String getRewardName () {
        // Null when the reply omitted rewardName.
        return _rewardName;
    }

    /**
     * 设置优惠券名称
     */
    public void setRewardName (String rewardName) {
        _rewardName = rewardName;
    }

    /**
     * 获取优惠券类型
     */
    public String getRewardType () {
        return _rewardType;
    }

    /**
     * 设置优惠券类型
     */
    public void setRewardType (String rewardType) {
        _rewardType = rewardType;
    }

    /**
     * 获取优惠券子类型ID
     */
    public String getRewardSubTypeId () {
        // Sub-type ID as text; it is not linked to CouponsTypeRecord or checked against any type
        // list here.
        return _rewardSubTypeId;
    }

    /**
     * 设置优惠券子类型
     */
    public void setRewardSubTypeId (String rewardSubTypeId) {
        _rewardSubTypeId = rewardSubTypeId;
    }

    /**
     * 获取优惠券生效时间
     */
    public String getValidFrom () {
        // Both validity bounds are plain strings, so any ordering or date-format check belongs to
        // the caller.
        return _validFrom;
    }

    /**
     * 设置优惠券生效时间
     */
    public void setValidFrom (String validFrom) {
        _validFrom = validFrom;
    }

    /**
     * 获取优惠券失效时间
     */
    public String getValidTo () {
        return _validTo;
    }

    /**
     * 设置优惠券失效时间
     */
    public void setValidTo (String validTo) {
        _validTo = validTo;
    }

    /**
     * 获取优惠券到期日
     */
    public String getExpirationDate () {
        // expirationDate is stored apart from validTo, and the class does not relate the two.
        return _expirationDate;
    }
    
    /**
     * 设置优惠券到期日
     */
    public void setExpirationDate (String expirationDate) {
        _expirationDate = expirationDate;
    }
    
    /**
     * 获取券图片地址
     */
    public String getImgUrl () {
        return _imgUrl;
    }

    /**
     * 设置券图片地址
     */
    public void setImgUrl (String imgUrl) {
        _imgUrl = imgUrl;
    }
    
    /**
     * 获取券描述
     */
    public String getDescription () {
        // Only the detail record has a description; CouponsListRecord has no such field.
        return _description;
    }
    
    /**
     * 设置券描述
     */
    public void setDescription (String description) {
        _description = description;
    }
    
    /**
     * 获取是否已读
     */
    public String getIsRead () {
        // A String rather than a boolean, so the caller must compare its text; null means the
        // element was absent, not unread.
        return _isRead;
    }
    
    /**
     * 设置是否已读
     */
    public void setIsRead (String isRead) {
        _isRead = isRead;
    }

    /**
     * Always returns null for this record type.
     */
    @Override
    public String getName () {
        return null;
    }
}
