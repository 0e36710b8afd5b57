/*
 * Groups an order's tax summary, read by Simple XML from a record element: the order id, tax type,
 * three total strings and a list of OrderTaxInfo lines. Every element is optional, so an absent
 * one leaves its field null, including the list.
 */
package com.sollazo.imanage.order.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class OrderTaxInfoRecord implements Serializable {

   @Element(required = false, name = "orderId")
   private String _orderId;

   @Element(required = false, name = "taxType")
   private String _taxType;

   /**
    * The three totals come straight from the XML; none is summed here, either from the items or
    * from each other.
    */
   @Element(required = false, name = "totalTax")
   private String _totalTax;

   @Element(required = false, name = "totalExtraTax")
   private String _totalExtraTax;

   @Element(required = false, name = "totalAllTax")
   private String _totalAllTax;

   @ElementList(required = false, name = "items")
   private List<OrderTaxInfo> _items;


   public String getOrderId() {
      return _orderId;
   }


   public void setOrderId(String value) {
      this._orderId = value;
   }


   public String getTaxType() {
      return _taxType;
   }


   public void setTaxType(String value) {
      this._taxType = value;
   }


   public String getTotalTax() {
      return _totalTax;
   }


   public void setTotalTax(String value) {
      this._totalTax = value;
   }


   public String getTotalExtraTax() {
      return _totalExtraTax;
   }


   public void setTotalExtraTax(String value) {
      this._totalExtraTax = value;
   }


   public String getTotalAllTax() {
      return _totalAllTax;
   }


   public void setTotalAllTax(String value) {
      this._totalAllTax = value;
   }


   /**
    * Returns the stored list itself, so changes through it affect this record. It is null when no
    * items wrapper was read.
    */
   public List<OrderTaxInfo> getItems() {
      return _items;
   }


   public void setItems(List<OrderTaxInfo> _items) {
      this._items = _items;
   }
}
