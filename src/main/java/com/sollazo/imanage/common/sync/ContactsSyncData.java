/*
 * Fetches one page of external users filtered by an owner, using UserSyncData's shared request
 * setup and send step.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;

public class ContactsSyncData extends UserSyncData{

	@Override
	public XmlListResponse syncDate(String totalPage, String reqPageNo, String[] params) {
		UserListRequest xmlListRequest = (UserListRequest) setCommonParams4Request(new UserListRequest(), totalPage, reqPageNo);
		xmlListRequest.setUserType("External");
		xmlListRequest.setSeLogin("-1");
		// params must hold at least one element; params[0] is the belongs filter.
		xmlListRequest.setSeBeLongs(params[0]);
		return getResponseBody(xmlListRequest);
	}

}
