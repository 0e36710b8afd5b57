/*
 * Saves a page of the personal deliverable list (DeliverableCacheInfoListResponse) into the local
 * deliverable tables through DeliverableProcess, and removes the deliverables the server lists as
 * deleted, with their phases, approvers, comments, events, notes, members and attachments.
 */
package com.sollazo.imanage.company.xmlandler;

import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.xml.XmlRespHandler;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.deliverable.DeliverableCacheInfoListResponse;

public class DeliverableListHandler extends XmlRespHandler {

	@Override
	public boolean saveXmlTodb(XmlResponse xmlResp) throws Exception {
		return saveXmlTodb(xmlResp, true);
	}

	@Override
	public boolean saveXmlTodb(XmlResponse xmlResp, boolean doInsert) throws Exception {
		return DeliverableProcess.getInstance().saveXmlTodb((DeliverableCacheInfoListResponse) xmlResp);
	}

	/**
	 * @param delItems 逗号分隔的可交付物Id
	 */
	public void delete(String delItems) {
		DeliverableProcess.getInstance().deleteForIds(delItems);
	}
}
