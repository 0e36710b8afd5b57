/*
 * Loads the default approver flow for an approval object in a single unpaged request, so only
 * refresh is offered. Every filter arrives in the advance search map and is sent as a URL query
 * parameter, while the XML body is an empty XmlListRequest. The inherited syncDate posts it and
 * parses an ObjectListRespone.
 */
package com.sollazo.imanage.common.selectobjectinfo.sync;

import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlListRequest;
import com.sollazo.imanage.xml.response.XmlListResponse;
import com.sollazo.imanage.xml.response.object.ObjectListRespone;

import java.util.Map;

@SuppressWarnings("unchecked")
public class ApprovalFlowListSyncData extends BaseSyncData {

	private final static String URL = "maintain/usersGroups/defaultAppr.do?method=doListDefaultApproverFlowXml";
	private final static boolean PULLREFRESHENABLE = true;
	/**
	 * Load-more stays off because the request carries no page fields.
	 */
	private final static boolean PULLLOADENABLE = false;
	private final static boolean CANSELECTEMPTY = false;
	private final static boolean SEARCHENABLE = false;
	private final static int TITLE = R.string.approver_list;
	/**
	 * Keys of the advance search map. Most are also the query parameter names, except
	 * APPROVALOBJTYPE, which the URL sends under another name.
	 */
	public final static String APPROVALID = "approvalId";
	public final static String APPROVALOBJID = "approvalObjId";
	public final static String APPROVALOBJTYPE = "approvalObjType";
	public final static String OBJTYPE = "objType";
	public final static String GROUPTYPE = "groupType";
	public final static String DEFAULTIDS = "defaultIds";
	public final static String ISPARENTINCLUDED = "isParentIncluded";
	public final static String PEREMPTORYLEVEL = "peremptoryLevel";
	public final static String FLOWOWNERPARAMSTR = "flowOwnerParamStr";


	@Override
	public XmlListResponse syncDate(Map<String, ?> paraMap, Object advanceSearchArgs) {
		XmlListRequest xmlListRequest = new XmlListRequest();

		// All filters start null, and with no advance arguments each one is sent as the text
		// "null".
		Integer approvalId = null;
		Integer approvalObjId = null;
		String approvalObjType = null;
		String objType = null;
		String groupType = null;
		String defaultIds = null;
		Boolean isParentIncluded = null;
		Integer peremptoryLevel = null;
		String flowOwnerParamStr = null;
		if (advanceSearchArgs != null){
			Map<String, Object> map = (Map<String, Object>) advanceSearchArgs;
			// Ids pass through StringUtil.toInteger with null as the fallback. String fields are
			// cast directly and must be String values or null.
			approvalId = StringUtil.toInteger(map.get(APPROVALID), null);
			approvalObjId = StringUtil.toInteger(map.get(APPROVALOBJID), null);
			approvalObjType = (String) map.get(APPROVALOBJTYPE);
			objType = (String) map.get(OBJTYPE);
			groupType = (String) map.get(GROUPTYPE);
			defaultIds = (String) map.get(DEFAULTIDS);
			// isParentIncluded defaults to TRUE: an empty entry gives TRUE, and otherwise
			// StringUtil.toBoolean decides with true as the fallback, so only an entry it reads as
			// false gives FALSE.
			isParentIncluded = StringUtil.isEmpty(map.get(ISPARENTINCLUDED)) ? Boolean.TRUE : StringUtil.toBoolean(map.get(ISPARENTINCLUDED), true) ? Boolean.TRUE : Boolean.FALSE;
			// peremptoryLevel is read like the ids, as an Integer or null.
			peremptoryLevel = StringUtil.toInteger(map.get(PEREMPTORYLEVEL), null);
			flowOwnerParamStr = (String) map.get(FLOWOWNERPARAMSTR);
		}

		// the server expects the object type under the "approveObjType" parameter; the text values
		// go in as URI variables, so the template encodes each as one query value
		return super.syncDate(URL + "&" + APPROVALID + "=" + approvalId + "&" + APPROVALOBJID + "=" + approvalObjId + "&" +
				"approveObjType" + "={approveObjType}&" + OBJTYPE + "={objType}&" + GROUPTYPE + "={groupType}&" +
				DEFAULTIDS + "={defaultIds}&" + ISPARENTINCLUDED + "=" + isParentIncluded +
				"&" + PEREMPTORYLEVEL + "=" + peremptoryLevel +
				"&" + FLOWOWNERPARAMSTR + "={flowOwnerParamStr}", xmlListRequest, ObjectListRespone.class,
				String.valueOf(approvalObjType), String.valueOf(objType), String.valueOf(groupType),
				String.valueOf(defaultIds), String.valueOf(flowOwnerParamStr));
	}

	@Override
	public int getTitle() {
		return TITLE;
	}

	@Override
	public boolean pullRefreshEnable() {
		return PULLREFRESHENABLE;
	}

	@Override
	public boolean pullLoadEnable() {
		return PULLLOADENABLE;
	}

	@Override
	public boolean canSelectEmpty() {
		return CANSELECTEMPTY;
	}

	@Override
	public boolean searchEnable() {
		return SEARCHENABLE;
	}
}
