/*
 * Serializable value object for one module entry: a label, grid and list image resource ids, a
 * target activity class, a module name, an optional web URL, badge text and an argument map.
 * Subclasses fill it through these setters in their constructors. Nothing is validated, so unset
 * ints stay 0 and unset references stay null.
 */
package com.sollazo.framework.icon;

import java.io.Serializable;
import java.util.Map;

// 图标类
public class BaseIcon implements Serializable {
	// 名称，显示在图标下，如为图片不显示
	private String _text;
	// 图标图片
	private int _imanage;
	// 图标如点击后对应的跳转页面
	private Class _activity;
	// 图标所属模块名
	private String _moduleName;
	// 是否有最新信息
	private String _newCount;
	// 网页url
	private String _url;

	private Map<String, Object> _argument;

	private int _imanageForList;

	public String getModuleName() {
		return _moduleName;
	}

	public void setModuleName(String moduleName) {
		this._moduleName = moduleName;
	}

	public String getNewCount() {
		return _newCount;
	}

	public void setNewCount(String newCount) {
		this._newCount = newCount;
	}

	/**
	 * 图标的图片设置
	 * 
	 * @param imanage
	 */
	public void setImanage(int imanage) {
		this._imanage = imanage;
	}

	public void setActivity(Class activity) {
		this._activity = activity;
	}

	public void setText(String text) {
		this._text = text;
	}

	public void setUrl(String url) {
		this._url = url;
	}

	// get

	public int getImanage() {
		return _imanage;
	}

	public Class getActivity() {
		return _activity;
	}

	public String getText() {
		return this._text;
	}

	public String getUrl() {
		return this._url;
	}

	public int getImanageForList() {
		return this._imanageForList;
	}

	public void setImanageForList(int _imanageForList) {
		this._imanageForList = _imanageForList;
	}

	public Map<String, Object> getArgument() {
		return _argument;
	}
	
	/**
	 * Accepts any map with String keys and narrows it by an unchecked cast. The caller's map
	 * itself is stored, so later changes to that map show here.
	 */
	public <T extends Map<String, ? extends Object>> void setArgument(T argument)
	{
		_argument = (Map<String, Object>) argument;
	}
	
}
