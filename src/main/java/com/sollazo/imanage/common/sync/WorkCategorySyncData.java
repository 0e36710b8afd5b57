/*
 * Fetches work categories, either the top-level list or the children of one category. The request
 * carries only the device MAC address and the first letter of the user's name. The level is chosen
 * in the URL rather than in the request body.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.order.SelectObjList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class WorkCategorySyncData implements SyncData {

	public static final String URL = "m/maintain/resources/mWorkCategory.do?method=syncListWorkCategory";

	/**
	 * Base address for a child-category query, to which the parent id is appended.
	 */
	public String SUBURL = URL + "&parentCategoryId=";

	@Override
	public XmlListResponse syncDate(String totalPage, String currentPage, String[] filters) {
		XmlListRequest requestDoc = new XmlListRequest();
		
		requestDoc.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requestDoc.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<XmlListRequest> requestEntity = new HttpEntity<XmlListRequest>(requestDoc, requestHeaders);

		RestTemplate template = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
		template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		template.getMessageConverters().add(new StringHttpMessageConverter());

		String newURL = URL;
		// filters[0] is the parent category id. With filters {"12"} the path becomes
		// syncListWorkCategory&parentCategoryId=12, while null or empty filters fetch from the
		// plain URL.
		if (filters != null && filters.length > 0) {
			newURL = SUBURL + filters[0];
		}

		return (XmlListResponse) template.exchange(MainApplication.getInstance().getApiUrlBase() + newURL,
				HttpMethod.POST, requestEntity, SelectObjList.class).getBody();

	}

}
