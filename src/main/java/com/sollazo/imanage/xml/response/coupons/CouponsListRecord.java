/*
 * Holds one coupon entry from the coupon-list XML reply. Simple XML fills each String field from
 * the child element with the same name inside a record element. Every element is optional, so a
 * field stays null when its element is absent. All values, including the validity and expiry
 * dates, are kept as raw text with no parsing or checks. Callers must handle null and do any date
 * or type conversion themselves.
 */
package com.sollazo.imanage.xml.response.coupons;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 获取远程优惠券列表 单个优惠券信息 Response Model
 */
@Root(name = "record")
public class CouponsListRecord extends BusinessBaseModel {

    /**
     * 优惠券id
     */
    @Element(name = "rewardId", required = false)
    private String _rewardId;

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
     * 优惠券失效日期
     */
    @Element(name = "validTo", required = false)
    private String _validTo;

    /**
     * 优惠券生效日期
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
     * 优惠券ID
     */
    public String getRewardId () {
        // Null when the record had no rewardId element; the getter is spelled getRewardId here,
        // unlike getRewardID in CouponsRecord.
        return _rewardId;
    }

    /**
     * 优惠券ID
     */
    public void setRewardId (String rewardId) {
        _rewardId = rewardId;
    }

    /**
     * 优惠券名称
     */
    public String getRewardName () {
        return _rewardName;
    }

    /**
     * 优惠券名称
     */
    public void setRewardName (String rewardName) {
        _rewardName = rewardName;
    }


    /**
     * 优惠券到期时间
     */
    public String getExpirationDate () {
        // Read from expirationDate, a separate element from validTo; the two are never compared or
        // merged here.
        return _expirationDate;
    }

    /**
     * 优惠券到期时间
     */
    public void setExpirationDate (String expirationDate) {
        _expirationDate = expirationDate;
    }

    /**
     * 券图片地址
     */
    public String getImgUrl () {
        // The link text is returned as sent; nothing here checks that it is a well-formed address.
        return _imgUrl;
    }

    /**
     * 券图片地址
     */
    public void setImgUrl (String imgUrl) {
        _imgUrl = imgUrl;
    }


    /**
     * 获取优惠券类型
     */
    public String getRewardType () {
        // A plain string; no set of allowed coupon types is enforced in this class.
        return _rewardType;
    }

    /**
     * 设置优惠券类型
     */
    public void setRewardType (String rewardType) {
        _rewardType = rewardType;
    }


    /**
     * 获取子类型ID
     */
    public String getRewardSubTypeId () {
        return _rewardSubTypeId;
    }

    /**
     * 设置子类型ID
     */
    public void setRewardSubTypeId (String rewardSubTypeId) {
        _rewardSubTypeId = rewardSubTypeId;
    }

    /**
     * 获取优惠券生效时间
     */
    public String getValidFrom () {
        // Raw text; nothing here checks that validFrom comes before validTo.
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
     * Always returns null for coupon list records.
     */
    @Override
    public String getName () {
        return null;
    }

}
