/*
 * Posts a computed premium for one order to the server as XML. The constructor fixes the order id
 * and premium type. The compute-premium screen then calls doSyncDate with a TotalPremium as the
 * first array element. Its fixed charge and items are copied into a record, wrapped in a request
 * and posted to the API base URL plus the quotation path. The parsed XmlResponse is returned, or
 * null when no premium is supplied.
 */
package com.sollazo.imanage.order.process;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.common.activity.computepremium.ComputePremiumActivity;
import com.sollazo.imanage.common.activity.computepremium.model.TotalPremium;
import com.sollazo.imanage.order.model.OrderPremiumInfoRecord;
import com.sollazo.imanage.xml.request.order.OrderPremiumRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class OrderPremiumSyncDate implements ComputePremiumActivity.SyncDateListener {
	/**
	 * Relative path; it is appended to the application's API base URL on every call.
	 */
	private static final String _URL = "psa/quotation.do?method=doSavePremium4Mobile";
	private String _orderId;
	private String _premiumType;

	public OrderPremiumSyncDate(String orderId, String premiumType) {
		this._orderId = orderId;
		this._premiumType = premiumType;
	}

	@SuppressWarnings("unchecked")
	@Override
	public XmlResponse doSyncDate(int requestCode, Object[] objs) throws Exception {
		OrderPremiumRequest request = new OrderPremiumRequest();
		XmlResponse response = null;

		// When the array or its first element is null, no request is built and null is returned.
		if (objs != null && objs[0] != null) {
			TotalPremium totalPremium = (TotalPremium) objs[0];
			OrderPremiumInfoRecord record = new OrderPremiumInfoRecord();

			record.setOrderId(_orderId);
			record.setPremiumType(_premiumType);
			record.setFixchargeamount(totalPremium.getFixchargeamount());
			record.setItems(totalPremium.getItems());
			
			request.setRecord(record);

			String url = MainApplication.getInstance().getApiUrlBase() + _URL;

			// A new template is built per call, and false skips Spring's default converters. Only
			// the XML and form converters added below take part: the XML one writes the request
			// and parses the XmlResponse.
			RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
			restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
			restTemplate.getMessageConverters().add(new FormHttpMessageConverter());

			// This is a blocking POST, and any client or conversion exception reaches the caller
			// through the throws clause.
			response = restTemplate.postForObject(url, request, XmlResponse.class);
		}

		return response;
	}

}
