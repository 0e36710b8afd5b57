/*
 * Fetches one page of external users with seLogin "-1" through UserSyncData's shared setup and
 * send step. Unlike ContactsSyncData, it sets no belongs filter.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;

public class ExternalUserSyncData extends UserSyncData{

	@Override
	public XmlListResponse syncDate(String totalPage, String reqPageNo, String[] params) {
		UserListRequest xmlListRequest = (UserListRequest) setCommonParams4Request(new UserListRequest(),totalPage,reqPageNo);
		xmlListRequest.setUserType("External");
		xmlListRequest.setSeLogin("-1");
		return getResponseBody(xmlListRequest);
	}

}
