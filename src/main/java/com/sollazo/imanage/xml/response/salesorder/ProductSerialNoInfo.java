/*
 * Holds one <record> element of a product serial-number reply, mapped by Simple XML from the child
 * element named in each @Element annotation. Every field is an optional String, so an element
 * missing from the XML leaves its field null instead of failing the parse.
 * ProductSerialNoInfoRespone wraps a single instance, and nothing here parses, converts or checks
 * the values.
 */
package com.sollazo.imanage.xml.response.salesorder;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class ProductSerialNoInfo extends BusinessBaseModel {
	@Element(name = "serialNoId", required = false)
	private String _serialNoId;
	
	@Element(name = "serialNo", required = false)
	private String _serialNo;
	
	@Element(name = "productName", required = false)
	private String _productName;
	
	/**
	 * Kept as raw text like the other fields; a caller that needs a number must convert it and
	 * handle null itself.
	 */
	@Element(name = "productId", required = false)
	private String _productId;
	
	@Element(name = "productQuote", required = false)
	private String _productQuote;
	
	@Element(name = "productModel", required = false)
	private String _productModel;

	/**
	 * @return the _serialNoId
	 */
	public String getSerialNoId() {
		return _serialNoId;
	}

	/**
	 * @param serialNoId the _serialNoId to set
	 */
	public void setSerialNoId(String serialNoId) {
		this._serialNoId = serialNoId;
	}

	/**
	 * @return the _serialNo
	 */
	public String getSerialNo() {
		return _serialNo;
	}

	/**
	 * @param serialNo the _serialNo to set
	 */
	public void setSerialNo(String serialNo) {
		this._serialNo = serialNo;
	}

	/**
	 * @return the _productName
	 */
	public String getProductName() {
		return _productName;
	}

	/**
	 * @param productName the _productName to set
	 */
	public void setProductName(String productName) {
		this._productName = productName;
	}
	
	public String getProductId() {
		return _productId;
	}

	public void setProductId(String productId) {
		this._productId = productId;
	}

	/**
	 * @return the _productQuote
	 */
	public String getProductQuote() {
		return _productQuote;
	}

	/**
	 * @param productQuote the _productQuote to set
	 */
	public void setProductQuote(String productQuote) {
		this._productQuote = productQuote;
	}
	
	public String getProductModel() {
		return _productModel;
	}

	public void setProductModel(String productModel) {
		this._productModel = productModel;
	}

	/**
	 * Always returns null, so any caller that reads getName through BusinessBaseModel gets null
	 * for this record.
	 */
	@Override
	public String getName() {
		return null;
	}

}
