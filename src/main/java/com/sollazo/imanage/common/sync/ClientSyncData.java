/*
 * Fetches one page of client companies: it posts an XML list request and parses the reply as a
 * CompanyListResponse. Each call builds its own request, headers and RestTemplate, so calls share
 * no state.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.company.CompanyListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ClientSyncData implements SyncData {

	public static final String URL = "m/mCompany.do?method=searchCompanys";

	@Override
	public XmlListResponse syncDate(String totalPage, String reqPageNo, String[] params) {
		XmlListRequest xmlListRequest = new XmlListRequest(); // 请求Response Xml对象
		xmlListRequest.setTotalPage(totalPage);
		xmlListRequest.setReqPageNo(reqPageNo);
		// Page size is fixed at 20, whatever the caller passes.
		xmlListRequest.setPageSize("20");
		xmlListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		xmlListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		HttpHeaders requestHeaders = new HttpHeaders();
		// Marks the body as application/xml for the Simple XML converter added below.
		requestHeaders.setContentType(new MediaType("application", "xml"));

		HttpEntity<XmlListRequest> entity = new HttpEntity<XmlListRequest>(xmlListRequest, requestHeaders);
		RestTemplate restTemplate = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		// URL has no leading slash and is appended as is, so any separator must come from the base
		// URL. HTTP error statuses make exchange throw instead of returning.
		ResponseEntity<CompanyListResponse> responseEntity = restTemplate
				.exchange(MainApplication.getInstance().getApiUrlBase() + URL, HttpMethod.POST, entity,
						CompanyListResponse.class);
		// The body may be null when the server sends none.
		return responseEntity.getBody();
	}

}
