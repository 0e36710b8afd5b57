/*
 * Holds one entry of the follow lists, with name, id and image URL read from optional XML
 * elements. getName returns the parsed name directly.
 */
package com.sollazo.imanage.xml.response.sharing;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * 工作圈 获取“我关注的 ”和“关注我的”列表接口
 */
@Root(name = "record")
public class SocialSharingMyRecord extends BusinessBaseModel {

	/**
	 * 名称
	 */
	@Element(name = "name", required = false)
	private String _name;

	@Override
	public String getName() {
		return _name;
	}

	public void setName(String name) {
		this._name = name;
	}

	/**
	 * id
	 */
	@Element(name = "id", required = false)
	private String _id;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		this._id = id;
	}

	/**
	 * 头像
	 */
	@Element(name = "imageUrl", required = false)
	private String _imageUrl;

	public String getImageUrl() {
		return _imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this._imageUrl = imageUrl;
	}

	/**
	 * iOS 图片地址，仅用于解析
	 */
	@Element(name = "imgUrlForIos", required = false)
	private String _imgUrlForIos;

	/**
	 * 1:组 0:人
	 */
	private String _type;

	public String getType() {
		return _type;
	}

	public void setType(String type) {
		this._type = type;
	}

}
