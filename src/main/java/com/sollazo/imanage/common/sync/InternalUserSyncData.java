/*
 * Fetches one page of users of type "Internal" through UserSyncData's shared setup and send step.
 * It sets no seLogin and no belongs filter.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;

public class InternalUserSyncData extends UserSyncData{

	@Override
	public XmlListResponse syncDate(String totalPage, String reqPageNo, String[] params) {
		UserListRequest xmlListRequest = (UserListRequest) setCommonParams4Request(new UserListRequest(),totalPage,reqPageNo);
		xmlListRequest.setUserType("Internal");
		return getResponseBody(xmlListRequest);
	}

}
