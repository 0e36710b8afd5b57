/*
 * Shared base for user pick-list fetchers that all post to the same user select endpoint. A
 * subclass builds its own UserListRequest in syncDate and fills the paging and device fields
 * through setCommonParams4Request. It then calls getResponseBody to send the request, and the
 * reply is parsed as a UserListResponse.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.user.UserListResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public abstract class UserSyncData implements SyncData {

	public static final String URL = "m/mUser.do?method=doShowSelect2";

	public abstract XmlListResponse syncDate(String totalPage, String currentPage, String[] filters);

	/**
	 * Sets the page numbers, the shared page size of 20, the device MAC address and the user's
	 * first letter. It returns the same request object, so a subclass can fill the request and
	 * pass it on in one expression.
	 */
	protected XmlListRequest setCommonParams4Request(XmlListRequest requestDoc, String totalPage, String currentPage) {
		requestDoc.setTotalPage(totalPage);
		requestDoc.setReqPageNo(currentPage);
		requestDoc.setPageSize(SyncData.PAGE_SIZE);
		requestDoc.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requestDoc.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
		return requestDoc;
	}

	protected XmlListResponse getResponseBody(UserListRequest requestDoc) {
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<UserListRequest> requestEntity = new HttpEntity<UserListRequest>(requestDoc, requestHeaders);

		// The true flag keeps the default converters, and the XML and string converters are
		// appended after them.
		RestTemplate template = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
		template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		template.getMessageConverters().add(new StringHttpMessageConverter());
		return (XmlListResponse) template.exchange(MainApplication.getInstance().getApiUrlBase() + URL,
				HttpMethod.POST, requestEntity, UserListResponse.class).getBody();
	}

}
