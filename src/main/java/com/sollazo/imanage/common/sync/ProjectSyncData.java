/*
 * Fetches one page of projects for a pick list, optionally narrowed by a job name. The request
 * holds the page numbers, the shared page size of 20, the device MAC address and the first letter
 * of the user's name. It is posted as XML, and the reply is parsed as a SelectObjList and returned
 * through the XmlListResponse type.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.project.ProjectListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.order.SelectObjList;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class ProjectSyncData implements SyncData {

	public static final String URL = "/m/mProject.do?method=doSyncProjectList";

	@Override
	public XmlListResponse syncDate(String totalPage, String currentPage, String[] filters) {
		ProjectListRequest requestDoc = new ProjectListRequest();
		requestDoc.setTotalPage(totalPage);
		requestDoc.setReqPageNo(currentPage);
		requestDoc.setPageSize(SyncData.PAGE_SIZE);
		requestDoc.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
		requestDoc.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

		// Only the first filter is read, and it is used as the job name. A null or empty array
		// leaves the job name unset.
		if (filters != null && filters.length > 0) {
			requestDoc.setJobName(filters[0]);
		}

		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		HttpEntity<ProjectListRequest> requestEntity = new HttpEntity<ProjectListRequest>(requestDoc, requestHeaders);

		// A new template is built on every call from the application's request factory. The XML
		// converter writes the request body and reads the reply.
		RestTemplate template = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
		template.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
		template.getMessageConverters().add(new StringHttpMessageConverter());
		return (XmlListResponse) template.exchange(MainApplication.getInstance().getApiUrlBase() + URL,
				HttpMethod.POST, requestEntity, SelectObjList.class).getBody();
	}

}
