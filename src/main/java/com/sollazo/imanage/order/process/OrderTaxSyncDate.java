/*
 * Posts the tax lines for one order to the server as XML. The order id and tax type are fixed at
 * construction. doSyncDate reads a TotalTax from the first array element and turns each regular
 * and extra tax into an OrderTaxInfo, labelling how it was calculated. It posts the record and
 * returns the parsed response, or null when no TotalTax is given.
 */
package com.sollazo.imanage.order.process;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.activity.computetax.ComputeTaxActivity;
import com.sollazo.imanage.common.activity.computetax.model.Tax;
import com.sollazo.imanage.common.activity.computetax.model.TotalTax;
import com.sollazo.imanage.order.model.OrderTaxInfo;
import com.sollazo.imanage.order.model.OrderTaxInfoRecord;
import com.sollazo.imanage.xml.request.order.OrderTaxRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class OrderTaxSyncDate implements ComputeTaxActivity.SyncDateListener {
	private static final String _URL = "psa/quotation.do?method=doSaveTax4Mobile";
	private String _orderId;
	private String _taxType;

	public OrderTaxSyncDate(String orderId, String taxType) {
		this._orderId = orderId;
		this._taxType = taxType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public XmlResponse doSyncDate(int requestCode, Object[] objts)
			throws Exception {
		OrderTaxRequest request = new OrderTaxRequest();
		XmlResponse response = null;

		// A null array or null first element skips the request and returns null.
		if (objts != null && objts[0] != null) {
			TotalTax totalTax = (TotalTax) objts[0];
			OrderTaxInfoRecord record = new OrderTaxInfoRecord();

			record.setOrderId(_orderId);
			record.setTaxType(_taxType);
			
			// The list is attached to the record before it is filled; the items added below show
			// up in the record because both hold the same list.
			List<OrderTaxInfo> itemList=new ArrayList<OrderTaxInfo>();
			record.setItems(itemList);
			
			List<Tax> taxItems=totalTax.getTaxItems();
			List<Tax> extraTaxItems=totalTax.getExtraTaxItems();
			
			// Regular taxes are labelled by their flag: true gives "Manual", false gives "Table".
			// A null list adds nothing.
			if(taxItems!=null){
				for(int i=0;i<taxItems.size();i++){
					Tax t=taxItems.get(i);
					OrderTaxInfo info=copyTaxtoTaxInfo(t);
					if(t.isFlag()){
						info.setCalcType("Manual");
					}else{
						info.setCalcType("Table");
					}
					itemList.add(info);
				}
			}

			// Extra taxes are always labelled "Addition" and are appended after all regular ones.
			// For example, 2 regular taxes and 1 extra tax give 3 items in that order.
			if(extraTaxItems!=null){
				for(int i=0;i<extraTaxItems.size();i++){
					Tax t=extraTaxItems.get(i);
					OrderTaxInfo info=copyTaxtoTaxInfo(t);
					info.setCalcType("Addition");
					itemList.add(info);
				}
			}
			
			
			request.setRecord(record);

			String url = MainApplication.getInstance().getApiUrlBase() + _URL;

			// Same converter setup as the premium sync: defaults are off, and the XML converter
			// handles both the body and the reply.
			RestTemplate restTemplate = new RestTemplate(false, MainApplication
					.getInstance().getClientHttpRequestFactory());
			restTemplate.getMessageConverters().add(
					new SimpleXmlHttpMessageConverter());
			restTemplate.getMessageConverters().add(
					new FormHttpMessageConverter());

			response = restTemplate.postForObject(url, request,
					XmlResponse.class);
		}

		return response;
	}
	
	/**
	 * Copies the item id, amount, rate id, region, rate and tax amount into a new OrderTaxInfo. A
	 * null input returns null.
	 */
	private OrderTaxInfo copyTaxtoTaxInfo(Tax t){
		if(t==null){
			return null;
		}
		
		OrderTaxInfo tf=new OrderTaxInfo();
		tf.setItemId(t.getItemId());
		tf.setCountMomey(t.getCountMomey());
		tf.setTaxRateId(t.getTaxRateId());
		tf.setRegion(t.getRegion());
		tf.setTaxRate(t.getTaxRate());
		tf.setTaxAmount(t.getTaxAmount());
		return tf;
	}


}
