/*
 * Binds a record element's id and name into a BusinessBaseModel subtype whose getName override
 * returns the parsed name; either value stays null when its element is absent.
 */
package com.sollazo.imanage.xml.response.contact;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ContactForCompanyRecord extends BusinessBaseModel {
	@Element(required = false)
	private String id;
	@Element(required = false)
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		id = value;
	}

	public void setName(String value) {
		name = value;
	}

	@Override
	public String getName() {
		return name;
	}

}
