/*
 * Picks one SyncData implementation by name and forwards page requests to it. The constructor
 * registers eight strategies under fixed keys. selectSyncData must be called before syncDate, and
 * selecting an unregistered name clears the current choice, after which syncDate returns null
 * without calling the server.
 */
package com.sollazo.imanage.common.sync;

import com.sollazo.imanage.xml.response.XmlListResponse;

import java.util.HashMap;
import java.util.Map;

public class SyncDataContext {

	@SuppressWarnings("unused")
	private static final String TAG = SyncDataContext.class.getSimpleName();

	private Map<String, SyncData> _map = new HashMap<String, SyncData>();

	public static final String KEY_GROUP = "Group";

	private SyncData _syncData;

	public SyncDataContext() {
		super();
		_map.put("Contacts", new ContactsSyncData());
		_map.put("SalesReps", new InternalUserSyncData());
		_map.put("External", new ExternalUserSyncData());
		_map.put("Client", new ClientSyncData());
		_map.put("ResponsibleGroups", new BranchSyncData());
		_map.put("Party", new PartySyncData());
		_map.put("Project", new ProjectSyncData());
		_map.put("WorkCategory", new WorkCategorySyncData());
	}

	public void selectSyncData(String strategyName) {
		_syncData = _map.get(strategyName);
	}

	/**
	 * For example, selectSyncData("Project") followed by this call routes the request to
	 * ProjectSyncData.
	 */
	public XmlListResponse syncDate(String totalPage, String currentPage, String[] filters) {
		XmlListResponse response = null;
		if (_syncData != null) {
			response = _syncData.syncDate(totalPage, currentPage, filters);
		}
		return response;
	}

}
