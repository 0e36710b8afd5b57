/*
 * One category "record" in the attention list. It holds a title and a category key, both required,
 * plus an optional list of AttentionRecord groups read from "categoryObjs".
 */
package com.sollazo.imanage.xml.response.attention;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class AttentionCategory implements Serializable {

	/**
	 * These elements are required: a record missing categoryTitle or category makes the whole
	 * response fail to parse rather than yield nulls.
	 */
	@Element(name = "categoryTitle")
	private String _categoryTitle;
	@Element(name = "category")
	private String _category;
	@ElementList(name = "categoryObjs", required = false)
	private List<AttentionRecord> _categoryObjs;

	public String getCategoryTitle() {
		return _categoryTitle;
	}

	public void setCategoryTitle(String categoryTitle) {
		_categoryTitle = categoryTitle;
	}

	public String getCategory() {
		return _category;
	}

	public void setCategory(String category) {
		_category = category;
	}

	public List<AttentionRecord> getCategoryObjs() {
		return _categoryObjs;
	}

	public void setCategoryObjs(List<AttentionRecord> categoryObjs) {
		_categoryObjs = categoryObjs;
	}

}
