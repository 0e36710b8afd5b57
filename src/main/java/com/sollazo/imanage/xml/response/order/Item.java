/*
 * Holds one order row read from XML by the Simple XML framework, which fills the private fields
 * straight from child elements named in the @Element annotations. Every field is a String and
 * every element is optional, so an absent element leaves its field null and values such as cost
 * stay unparsed text. The getters and setters only read and write these fields, and OrderItem
 * collects instances in its items list.
 */
package com.sollazo.imanage.xml.response.order;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "items")
public class Item extends BusinessBaseModel {
	/**
	 * The mapping goes by the annotation's name string, not the field name, so renaming a field
	 * keeps reading intact while changing the name string stops that element from being read.
	 */
	@Element(name = "cost", required = false)
	private String _cost;
	@Element(name = "orderId", required = false)
	private String _orderId;
	@Element(name = "objType", required = false)
	private String _objType;
	@Element(name = "products", required = false)
	private String _products;
	@Element(name = "clients", required = false)
	private String _clients;
	@Element(name = "responsiblePersons", required = false)
	private String _responsiblePersons;
	@Element(name = "orderName", required = false)
	private String _orderName;
	@Element(name = "status", required = false)
	private String _status;
	@Element(name = "orderNo", required = false)
	private String _orderNo;

	public String getObjType() {
		return _objType;
	}

	public void setObjType(String value) {
		_objType = value;
	}

	public String getOrderId() {
		return _orderId;
	}

	public void setOrderId(String value) {
		_orderId = value;
	}

	public String getOrderNo() {
		return _orderNo;
	}

	public void setOrderNo(String value) {
		_orderNo = value;
	}

	public String getOrderName() {
		return _orderName;
	}

	public void setOrderName(String value) {
		_orderName = value;
	}

	public String getResponsiblePersons() {
		return _responsiblePersons;
	}

	public void setResponsiblePersons(String value) {
		_responsiblePersons = value;
	}

	public String getClients() {
		return _clients;
	}

	public void setClients(String value) {
		_clients = value;
	}

	public String getProducts() {
		return _products;
	}

	public void setProducts(String value) {
		_products = value;
	}

	public String getCost() {
		return _cost;
	}

	public void setCost(String value) {
		_cost = value;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String value) {
		_status = value;
	}

	/**
	 * Always returns null whatever fields are set, so anything relying on the base model's name
	 * gets null for this type.
	 */
	@Override
	public String getName() {
		return null;
	}
}
