/*
 * Extends TotalPremium with an optional order id and premium type and is read from a record
 * element. Simple also reads the annotated fields declared in TotalPremium.
 */
package com.sollazo.imanage.order.model;

import com.sollazo.imanage.common.activity.computepremium.model.TotalPremium;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "record")
public class OrderPremiumInfoRecord extends TotalPremium {

   /**
    * A missing element leaves either field null.
    */
   @Element(required = false, name = "orderId")
   private String _orderId;

   @Element(required = false, name = "premiumType")
   private String _premiumType;


   public String getOrderId() {
      return _orderId;
   }


   public void setOrderId(String value) {
      this._orderId = value;
   }


   public String getPremiumType() {
      return _premiumType;
   }


   public void setPremiumType(String value) {
      this._premiumType = value;
   }

}
