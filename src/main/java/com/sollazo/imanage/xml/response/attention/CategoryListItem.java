/*
 * Category entry with a title and a key, both required. Unlike AttentionCategory it has no nested
 * groups, so it holds only these two strings.
 */
package com.sollazo.imanage.xml.response.attention;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class CategoryListItem implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = -3850878875717720166L;
	@Element(name = "categoryTitle")
	private String _categoryTitle;
	@Element(name = "category")
	private String _category;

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

}
