/*
 * Represents one line item of an order, read by Simple XML from an element named item, which is
 * how the items list in OrderDetailInfo fills its entries. Every value, including quantity,
 * prices, costs, currencies and the gift flag, is kept as text. Every element is optional, so a
 * missing one leaves its field null. The accessors only read and write fields, and getName returns
 * the product name to callers that use the BusinessBaseModel type.
 */
package com.sollazo.imanage.order.model;

import com.sollazo.imanage.common.model.BusinessBaseModel;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The root name item must match the child elements inside an order's items wrapper. If it changes,
 * those children stop mapping here unless the list names its entries explicitly.
 */
@Root(name = "item")
public class OrderProduct extends BusinessBaseModel {

   /**
    * Pinned serialization id, so Java-serialized products stay readable across builds while the
    * fields stay compatible.
    */
   private static final long serialVersionUID = -5860416974051499207L;

   @Element(required = false, name = "clientDiscount")
   private String _clientDiscount;

   @Element(required = false, name = "defaultUnitofMeasure")
   private String _defaultUnitofMeasure;

   @Element(required = false, name = "description")
   private String _description;

   @Element(required = false, name = "expectShipTime")
   private String _expectShipTime;

   /**
    * The gift flag is a String, not a boolean, so any text the server sends is kept as is and
    * callers decide what counts as true.
    */
   @Element(required = false, name = "isGift")
   private String _isGift;

   @Element(required = false, name = "itemId")
   private String _itemId;

   /**
    * Currency fields are separate strings, and the amount fields carry no currency of their own.
    * Pairing an amount with its currency is up to the caller.
    */
   @Element(required = false, name = "listPriceCurrency")
   private String _listPriceCurrency;

   @Element(required = false, name = "priceBase")
   private String _priceBase;

   @Element(required = false, name = "productId")
   private String _productId;

   @Element(required = false, name = "productName")
   private String _productName;

   @Element(required = false, name = "productRevenueClassification")
   private String _productRevenueClassification;

   @Element(required = false, name = "productType")
   private String _productType;

   /**
    * Quantity and the price and cost fields are unparsed text. Nothing here multiplies quantity by
    * unit price, so totalPrice, totalQuote and totalCost hold whatever the XML said, even when
    * they disagree with the unit values.
    */
   @Element(required = false, name = "quantity")
   private String _quantity;

   @Element(required = false, name = "revenueClassification")
   private String _revenueClassification;

   @Element(required = false, name = "shippedGroup")
   private String _shippedGroup;

   @Element(required = false, name = "supplier")
   private String _supplier;

   @Element(required = false, name = "totalCost")
   private String _totalCost;

   @Element(required = false, name = "totalCostCurrency")
   private String _totalCostCurrency;

   @Element(required = false, name = "totalPrice")
   private String _totalPrice;

   @Element(required = false, name = "totalQuote")
   private String _totalQuote;

   @Element(required = false, name = "type")
   private String _type;

   @Element(required = false, name = "unitCost")
   private String _unitCost;

   @Element(required = false, name = "unitListPrice")
   private String _unitListPrice;

   @Element(required = false, name = "unitPrice")
   private String _unitPrice;

   @Element(required = false, name = "unitQuoteCurrency")
   private String _unitQuoteCurrency;


   public String getItemId() {
      return _itemId;
   }


   public void setItemId(String value) {
      this._itemId = value;
   }


   public String getProductId() {
      return _productId;
   }


   public void setProductId(String value) {
      this._productId = value;
   }


   public String getProductName() {
      return _productName;
   }


   public void setProductName(String value) {
      this._productName = value;
   }


   public String getType() {
      return _type;
   }


   public void setType(String value) {
      this._type = value;
   }


   public String getSupplier() {
      return _supplier;
   }


   public void setSupplier(String value) {
      this._supplier = value;
   }


   public String getDescription() {
      return _description;
   }


   public void setDescription(String value) {
      this._description = value;
   }


   public String getQuantity() {
      return _quantity;
   }


   public void setQuantity(String value) {
      this._quantity = value;
   }


   public String getUnitListPrice() {
      return _unitListPrice;
   }


   public void setUnitListPrice(String value) {
      this._unitListPrice = value;
   }


   public String getDefaultUnitofMeasure() {
      return _defaultUnitofMeasure;
   }


   public void setDefaultUnitofMeasure(String value) {
      this._defaultUnitofMeasure = value;
   }


   public String getExpectShipTime() {
      return _expectShipTime;
   }


   public void setExpectShipTime(String value) {
      this._expectShipTime = value;
   }


   public String getShippedGroup() {
      return _shippedGroup;
   }


   public void setShippedGroup(String value) {
      this._shippedGroup = value;
   }


   public String getProductRevenueClassification() {
      return _productRevenueClassification;
   }


   public void setProductRevenueClassification(String value) {
      this._productRevenueClassification = value;
   }


   public String getUnitCost() {
      return _unitCost;
   }


   public void setUnitCost(String value) {
      this._unitCost = value;
   }


   public String getTotalCost() {
      return _totalCost;
   }


   public void setTotalCost(String value) {
      this._totalCost = value;
   }

   public String getPriceBase() {
      return _priceBase;
   }


   public void setPriceBase(String value) {
      this._priceBase = value;
   }


   public String getClientDiscount() {
      return _clientDiscount;
   }


   public void setClientDiscount(String value) {
      this._clientDiscount = value;
   }


   public String getUnitPrice() {
      return _unitPrice;
   }


   public void setUnitPrice(String value) {
      this._unitPrice = value;
   }


   public String getTotalPrice() {
      return _totalPrice;
   }


   public void setTotalPrice(String value) {
      this._totalPrice = value;
   }


/**
 * Same value as getProductName, so setProductName changes what BusinessBaseModel callers see as
 * the name.
 */
@Override
public String getName() {
	return _productName;
}


public String getProductType() {
	return _productType;
}


/**
 * The parameter shares the field's name, so the this. prefix is what makes the assignment reach
 * the field; setIsGift works the same way.
 */
public void setProductType(String _productType) {
	this._productType = _productType;
}


public String getIsGift() {
	return _isGift;
}


public void setIsGift(String _isGift) {
	this._isGift = _isGift;
}
  

}
