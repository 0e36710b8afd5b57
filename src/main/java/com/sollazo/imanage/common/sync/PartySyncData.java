/*
 * Fetches one page of parties from the server for a pick list. The request carries the page
 * numbers, the shared page size of 20, the device's MAC address and the first letter of the
 * logged-in user's name. It is posted as XML to the party select endpoint, and the reply is parsed
 * as a PartyListResponse and returned through the XmlListResponse type.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.company.PartyListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class PartySyncData implements SyncData {

	/**
	 * Appended as is to MainApplication's API base URL to form the request address.
	 */
	public static final String URL = "m/mParty.do?method=doShowSelect";

	@Override
	public XmlListResponse syncDate(String totalPage, String currentPage, String[] filters) {
		XmlListRequest requestDoc = new XmlListRequest();
		requestDoc.setTotalPage(totalPage);
		requestDoc.setReqPageNo(currentPage);
		requestDoc.setPageSize(SyncData.PAGE_SIZE);
		requestDoc.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requestDoc.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<XmlListRequest> requestEntity = new HttpEntity<XmlListRequest>(requestDoc, requestHeaders);

		// The true flag keeps the default message converters, and the XML and plain-string
		// converters are added after them, so the defaults are consulted first.
		RestTemplate template = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
		template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		template.getMessageConverters().add(new StringHttpMessageConverter());
		return (XmlListResponse) template.exchange(MainApplication.getInstance().getApiUrlBase() + URL,
				HttpMethod.POST, requestEntity, PartyListResponse.class).getBody();
	}

}
