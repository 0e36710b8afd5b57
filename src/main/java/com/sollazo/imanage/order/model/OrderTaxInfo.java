/*
 * Holds one tax line of an order's tax breakdown, read by Simple XML from an item element and
 * collected into OrderTaxInfoRecord's items list. All seven values, rates and amounts included,
 * are optional text with plain accessors.
 */
package com.sollazo.imanage.order.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "item")
public class OrderTaxInfo implements Serializable {

   private static final long serialVersionUID = -2088031321481569005L;

   @Element(required = false, name = "calcType")
   private String _calcType;

   /**
    * The element name countMomey must be spelled the same here as in the XML, since the name
    * attribute, not the getter, drives mapping.
    */
   @Element(required = false, name = "countMomey")
   private String _countMomey;

   @Element(required = false, name = "itemId")
   private String _itemId;

   @Element(required = false, name = "region")
   private String _region;

   @Element(required = false, name = "taxAmount")
   private String _taxAmount;

   /**
    * taxRate and taxAmount are independent texts; the amount is never computed from the rate here.
    */
   @Element(required = false, name = "taxRate")
   private String _taxRate;

   @Element(required = false, name = "taxRateId")
   private String _taxRateId;


   public String getItemId() {
      return _itemId;
   }


   public void setItemId(String value) {
      this._itemId = value;
   }


   public String getCalcType() {
      return _calcType;
   }


   public void setCalcType(String value) {
      this._calcType = value;
   }


   public String getCountMomey() {
      return _countMomey;
   }


   public void setCountMomey(String value) {
      this._countMomey = value;
   }


   public String getTaxRateId() {
      return _taxRateId;
   }


   public void setTaxRateId(String value) {
      this._taxRateId = value;
   }


   public String getRegion() {
      return _region;
   }


   public void setRegion(String value) {
      this._region = value;
   }


   public String getTaxRate() {
      return _taxRate;
   }


   public void setTaxRate(String value) {
      this._taxRate = value;
   }


   public String getTaxAmount() {
      return _taxAmount;
   }


   public void setTaxAmount(String value) {
      this._taxAmount = value;
   }


   /**
    * Static accessor for the serialization id; it returns the constant and touches no instance
    * state.
    */
   public static long getSerialversionuid() {
      return serialVersionUID;
   }
}
