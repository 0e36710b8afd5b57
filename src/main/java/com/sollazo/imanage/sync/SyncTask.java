/*
 * Pulls layout and record data from the server into the local database, pushes locally changed
 * companies and contacts back for each enabled module, and reports progress to a ResultReceiver
 * and through broadcasts. synchronize is the entry point: it always fetches the layout code table
 * first, then runs each module's wrapper. Each wrapper logs a Start entry, runs a worker, records
 * End or Failed with a timestamp, and marks the module as synced for offline use. The download
 * workers share one paging pattern: an optional "back" pass, a paged "next" pass that ends with a
 * closing isFinished request, then a deletion pass. Each stores the server's sync time under a
 * task key so the next run resumes from it. The upload workers send one record at a time and
 * rewrite the local row with the server's id and timestamps.
 */
package com.sollazo.imanage.sync;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.calls.RemoteCalls;
import com.sollazo.imanage.common.SystemConfigHelper;
import com.sollazo.imanage.company.CompanyHelper;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.company.xmlandler.CompanyListHandler;
import com.sollazo.imanage.company.xmlandler.LayOutXmlHandler;
import com.sollazo.imanage.company.xmlandler.LayoutCodeTableXmlHandler;
import com.sollazo.imanage.company.xmlandler.UserListHandler;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.sync.model.SyncTaskLog;
import com.sollazo.imanage.user.UserHelper;
import com.sollazo.imanage.user.model.User;
import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.company.CompanyListRequest;
import com.sollazo.imanage.xml.request.company.CompanyRequest;
import com.sollazo.imanage.xml.request.user.UserListRequest;
import com.sollazo.imanage.xml.request.user.UserRequest;
import com.sollazo.imanage.xml.response.Status;
import com.sollazo.imanage.xml.response.company.CompanyDelListResponse;
import com.sollazo.imanage.xml.response.company.CompanyListResponse;
import com.sollazo.imanage.xml.response.company.CompanyRecord;
import com.sollazo.imanage.xml.response.company.CompanyResponse;
import com.sollazo.imanage.xml.response.layout.LayOutCodeTableXmlResponse;
import com.sollazo.imanage.xml.response.layout.LayOutXmlResponse;
import com.sollazo.imanage.xml.response.user.UserListResponse;
import com.sollazo.imanage.xml.response.user.UserRecord;
import com.sollazo.imanage.xml.response.user.UserResponse;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.nio.charset.Charset;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Keeps no per-run state apart from the static IS_INIT flag and the last service intent, so every
 * sync method builds its own RestTemplate, headers and request objects.
 */
public class SyncTask extends RemoteCalls {

	/**
	 * Endpoint paths are relative and are always appended to MainApplication's getApiUrlBase().
	 * The query string selects the server method, and the deleted-record variants add a
	 * companyType that matches the type used by the download pass: Client for companies, Internal
	 * for groups.
	 */
	public static final String COMPANY = "m/mCompany.do?method=searchCompanys";
	public static final String COMPANY_DELETED_FOR_INTERNAL = "m/mCompany.do?method=canNotViewAgainCompanys&companyType=Internal";
	public static final String COMPANY_DELETED_FOR_CLIENT = "m/mCompany.do?method=canNotViewAgainCompanys&companyType=Client";

	/**
	 * Both contact kinds use the same user endpoints; the kind travels in the request body's
	 * userType, not in the path, so the External and Internal passes post to the same URL.
	 */
	public static final String USER = "m/mUser.do?method=searchUsers";
	public static final String USER_DELETED = "m/mUser.do?method=canNotViewAgainUsers";

	public static final String GROUP = "m/mCompany.do?method=searchBranch";

	/**
	 * LAYOUT is fetched with a form POST that carries a pageId, while LAYOUT_CODETABLE is a plain
	 * GET with no parameters.
	 */
	public static final String LAYOUT = "m/mLayout.do?method=doDownLoadLayout";
	public static final String LAYOUT_CODETABLE = "m/mLayout.do?method=doDownLoadLayoutCodeTable";

	/**
	 * Bundle key for an optional comma-separated module list that replaces the account's own
	 * modules for one synchronize call.
	 */
	public static final String SYNC_MODULENAMES = "moduleNames";

	/**
	 * Created eagerly, so getInstance returns this same object on every call.
	 */
	private static SyncTask INSTANCE = new SyncTask();

	protected static final String TAG = SyncTask.class.getSimpleName();

	private Intent _serviceIntent;

	/**
	 * True while synchronize is running. It is set at the start and cleared both on the no-network
	 * exit and at the normal end, so isInit reports whether a full sync is in progress.
	 */
	private static boolean IS_INIT = false;

	public static SyncTask getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SyncTask();
		}
		return INSTANCE;
	}

	public static boolean isInit() {
		return IS_INIT;
	}

	/**
	 * Runs a full sync on the calling thread and blocks for every network round trip. b must not
	 * be null, because its moduleNames entry is read first. The same Bundle is reused for every
	 * progress message, so each step overwrites its msg value.
	 */
	public void synchronize(ResultReceiver receiver, Bundle b) {
		String moduleNames = b.getString(SYNC_MODULENAMES);

		IS_INIT = true;

		// Without a connection nothing is sent, not even the final 200 result, so a receiver sees
		// code 200 only when the sync actually ran.
		if (!NetWorkUtil.isNetWorkConnected(MainApplication.getInstance())) {
			IS_INIT = false;
			return;
		}
		// 开始同步
		String[] modules = MainApplication.getInstance().getAccount()
				.getModules();

		// A non-empty override replaces the account list entirely. Items are not trimmed, so
		// "Client, External" yields " External", which matches no branch below and is skipped.
		if (!StringUtil.isEmpty(moduleNames)) {
			modules = moduleNames.split(",");
		}

		// 将Client模块移到最前面
		for (int i = 0; i < modules.length; i++) {
			// Swaps the first Client entry into slot 0 so companies and internal users sync before
			// any other module. For example, [External, Group, Client] becomes [Client, Group,
			// External], which also changes the order of the other entries.
			if (modules[i].equalsIgnoreCase("Client")) {
				String temp = modules[0];
				modules[0] = modules[i];
				modules[i] = temp;
				break;
			}
		}

		// The layout code table is refreshed once per run, before any module and whatever the
		// module list holds; its failure does not stop the modules that follow.
		syncLayoutCodeTable(receiver, b);

		if (modules != null && modules.length > 0) {
			for (String module : modules) {
				// Client runs two steps, companies and then internal users; External runs the
				// external contacts and Group runs the internal organisations. Unknown names are
				// ignored, and a repeated name runs its module again.
				if (module.equalsIgnoreCase("Client")) {
					syncCompanyModule(receiver, b);
					syncInternalUserModule(receiver, b);
				} else if (module.equalsIgnoreCase("External")) {
					syncExternalUserModule(receiver, b);
				} else if (module.equalsIgnoreCase("Group")) {
					syncGroupModule(receiver, b);
				}
			}
		}

		// Code 200 marks the end of the whole run. Code 201 precedes each step and 203 follows it,
		// and both carry a readable msg in the Bundle.
		if (receiver != null) {
			receiver.send(200, b);
		}
		IS_INIT = false;
	}

	/**
	 * Asks ImanageIntentService to run a method of this class in the background instead of calling
	 * it here. The receiver, this class's name and methodName travel as intent extras. The intent
	 * is also kept in _serviceIntent, replacing any earlier one.
	 */
	public void startSyncService(Context context, ResultReceiver receiver,
			final String methodName) {

		_serviceIntent = new Intent(context, ImanageIntentService.class);
		_serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER",
				receiver);
		_serviceIntent.putExtra("ClassName", SyncTask.class.getName());
		_serviceIntent.putExtra("MethodName", methodName);

		context.startService(_serviceIntent);

	}

	/**
	 * Downloads the layout code table in one GET and stores it. Exceptions are caught here, logged
	 * and written to the task log, so this method never throws to synchronize.
	 */
	public void syncLayoutCodeTable(ResultReceiver receiver, Bundle b) {

		Log.d(TAG, "##########LayoutCodeTable Sync Start######");
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskCodeTable", "Start");

		boolean success = false;

		// The log entry is created up front so the catch block can attach a failure message before
		// the action is decided.
		SyncTaskLog log = new SyncTaskLog("TaskCodeTable");

		// 开始版面布局下载
		if (receiver != null) {
			b.putString("msg", MainApplication
					.getInstance().getString(R.string.sync_layout_code_table)
					+ "...");
			receiver.send(201, b);
		}

		try {
			// 封装响应参数
			final RestTemplate restTemplate = new RestTemplate(false,
					MainApplication.getInstance().getClientHttpRequestFactory());
			// The constructor's false flag leaves out Spring's default converters, so the XML
			// converter added here is the only one that can read the response.
			restTemplate.getMessageConverters().add(
					new SimpleXmlHttpMessageConverter());

			LayOutCodeTableXmlResponse response = restTemplate.getForObject(
					MainApplication.getInstance().getApiUrlBase()
							+ LAYOUT_CODETABLE,
					LayOutCodeTableXmlResponse.class);

			// The record list is used directly for logging, so a response without a list throws
			// here, and the catch below turns that into a failed step.
			Log.d(TAG, "#########LayoutCodeTable Result Size:"
					+ response.getRecords().size());

			// 将服务器返回的版面布局数据插入本地数据库
			LayoutCodeTableXmlHandler handler = new LayoutCodeTableXmlHandler();
			// The sync time is stored even when saved is false. Only success, which drives the
			// message and the log action, reflects the save result.
			boolean saved = handler.saveXmlTodb(response);
			// 记录时间戳
			SystemConfigHelper.getInstance().updateTs(
					"TaskCodeTable",
					response.getStatus().getSynTime());
			success = saved;

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			log.setMsg(e.getMessage());
		}

		// 结束版面布局下载
		if (receiver != null) {
			b.putString(
					"msg",
					MainApplication.getInstance().getString(
							success ? R.string.sync_layout_code_table_successful
									: R.string.sync_layout_code_table_failed));
			receiver.send(203, b);
		}

		// Failed covers both an exception and a save that returned false; only the exception path
		// leaves a message on the log entry.
		log.setAction(success ? "End" : "Failed");
		log.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(log);

		Log.d(TAG, "##########LayoutCodeTable Sync End######");
	}

	/**
	 * Runs three independent company steps: the layout for page "-6", the download, then the
	 * upload of local changes. Each step catches its own exceptions and writes a Start entry
	 * followed by an End or Failed entry, so a failing step never blocks the next one.
	 */
	public void syncCompanyModule(ResultReceiver receiver, Bundle b) {

		Log.d(TAG, "##########Company Sync Start######");

		if (receiver != null) {
			b.putString("msg", MainApplication
					.getInstance().getString(R.string.sync_company_module)
					+ "...");
			receiver.send(201, b);
		}
		// 下载Company 布局
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskCompanyLayout", "Start");

		SyncTaskLog companyLayoutLog = new SyncTaskLog(
				"TaskCompanyLayout");

		try {
			// syncLayout throws on network or parse errors. Both that and a false save produce a
			// Failed entry, but the receiver gets no message for this step.
			boolean success = syncLayout("-6");
			companyLayoutLog.setAction(success ? "End" : "Failed");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			companyLayoutLog.setAction("Failed");
			companyLayoutLog.setMsg(e.getMessage());
		}

		companyLayoutLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(companyLayoutLog);

		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskUpdateClient", "Start");
		SyncTaskLog updateCompanyLog = new SyncTaskLog(
				"TaskUpdateClient");
		// 开始组织下载
		try {
			// The download runs before the upload, so server changes are stored locally before
			// local edits go out. The 203 message is sent inside the try, so the receiver hears
			// nothing when an exception escapes.
			boolean success = syncCompanyData();

			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								success ? R.string.download_company_data_successful
										: R.string.download_company_data_failed));
				receiver.send(203, b);
			}

			updateCompanyLog.setAction(success ? "End" : "Failed");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			updateCompanyLog.setAction("Failed");
			updateCompanyLog.setMsg(e.getMessage());
		}

		updateCompanyLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(updateCompanyLog);

		// 上传组织数据
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskCommitClient", "Start");
				SyncTaskLog commitCompanyLog = new SyncTaskLog(
				"TaskCommitClient");

		try {
			// commitSuccess is false only when querying or sending the batch threw part way.
			// Single records rejected by the server still count as success here.
			boolean commitSuccess = commitCompanys();
			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								commitSuccess ? R.string.upload_company_data_successful
										: R.string.upload_company_data_failed));
				receiver.send(203, b);
			}
			commitCompanyLog.setAction(commitSuccess ? "End" : "Failed");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			commitCompanyLog.setAction("Failed");
			commitCompanyLog.setMsg(e.getMessage());
		}

		// Once this entry is written, the Client module is flagged as available offline, whether
		// or not the three steps succeeded.
		commitCompanyLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(commitCompanyLog);
		
		//保存模块同步记录
		OffLineModuleService.updateOffLineModuleStatus(OffLineModuleService.getModuleSpKeyByModuleName("Client"), true);

		Log.d(TAG, "##########Company Sync End######");
	}

	/**
	 * Follows the same three-step shape as syncCompanyModule for external contacts, using layout
	 * page "-20", syncUserData and commitUsers. At the end it flags the External module as synced
	 * whatever the outcome.
	 */
	public void syncExternalUserModule(ResultReceiver receiver, Bundle b) {

		if (receiver != null) {
			b.putString("msg", MainApplication
					.getInstance().getString(R.string.sync_user_module)
					+ "...");
			receiver.send(201, b);
		}

		Log.d(TAG, "##########External User Sync Start######");
		// 下载User 布局
		SyncTaskLogHelper.getInstance().addTaskLog("TaskUserLayout",
				"Start");

		SyncTaskLog userLayoutLog = new SyncTaskLog("TaskUserLayout");

		try {
			boolean success = syncLayout("-20");
			userLayoutLog.setAction(success ? "End" : "Failed");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			userLayoutLog.setAction("Failed");
			userLayoutLog.setMsg(e.getMessage());
		}
		userLayoutLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(userLayoutLog);

		// 下载外部联系人
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskUpdateExternalUser", "Start");
		SyncTaskLog updateUserLog = new SyncTaskLog(
				"TaskUpdateExternalUser");

		try {
			// syncUserData broadcasts its own per-page results under the Contract category; this
			// wrapper only turns the final boolean into the 203 message and the log action.
			boolean success = syncUserData();

			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								success ? R.string.download_contact_data_successful
										: R.string.download_contact_data_failed));
				receiver.send(203, b);
			}

			updateUserLog.setAction(success ? "End" : "Failed");
		} catch (Exception e) {

			Log.e(TAG, e.getMessage(), e);
			updateUserLog.setAction("Failed");
			updateUserLog.setMsg(e.getMessage());
		}
		updateUserLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(updateUserLog);

		// 上传外部联系人
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskCommitExternalUser", "Start");
		SyncTaskLog commitUserLog = new SyncTaskLog(
				"TaskCommitExternalUser");

		try {
			// commitUsers returns false only when the whole batch threw; individual server
			// rejections are stored on each user record instead.
			boolean commitSuccess = commitUsers();
			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								commitSuccess ? R.string.upload_contact_data_successful
										: R.string.upload_contact_data_failed));
				receiver.send(203, b);
			}

			commitUserLog.setAction(commitSuccess ? "End" : "Failed");
		} catch (Exception e) {

			Log.e(TAG, e.getMessage(), e);
			commitUserLog.setAction("Failed");
			commitUserLog.setMsg(e.getMessage());
		}
		commitUserLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(commitUserLog);
		
		//保存模块同步记录
		OffLineModuleService.updateOffLineModuleStatus(OffLineModuleService.getModuleSpKeyByModuleName("External"), true);

		Log.d(TAG, "##########External User Sync End######");
	}

	/**
	 * Posts pageId as a form field to LAYOUT and stores the returned layout through
	 * LayOutXmlHandler. It returns the handler's result and records the page's sync time only when
	 * the save succeeded. Network and parse failures throw to the caller's catch block.
	 */
	private boolean syncLayout(String pageId) throws Exception {

		Log.d(TAG, "##########Sync Layout Start. RequestId is: " + pageId);

		SystemConfigHelper.getInstance().getTsByPageId(pageId);

		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		// 封装Post参数
		MultiValueMap<String, String> parts = new LinkedMultiValueMap<String, String>();
		parts.add("pageId", pageId);
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());
		// FormHttpMessageConverter writes the MultiValueMap as a form body, and the XML converter
		// reads the LayOutXmlResponse.
		restTemplate.getMessageConverters().add(
				new FormHttpMessageConverter());
		LayOutXmlResponse response = restTemplate.postForObject(
				MainApplication.getInstance().getApiUrlBase()
						+ LAYOUT, parts, LayOutXmlResponse.class);

		// The timestamp update below reads the pageId back from the response, and the handler
		// receives the response with the pageId set.
		response.setPageId(pageId);

		Log.d(TAG,
				"#########Sync Layout End. LayOut Result Size:"
						+ (response.getRecords() != null ? response
								.getRecords().size()
								: "No results in return xml"));

		// 将服务器返回的版面布局数据插入本地数据库
		boolean success = LayOutXmlHandler.getInstance().saveXmlTodb(response,
				true);

		if (success) {
			// 记录时间戳
			SystemConfigHelper.getInstance().updateTsByPageId(
					response.getPageId(), response.getStatus().getSynTime());
		}

		return success;
	}

	/**
	 * Downloads Client companies in three passes and returns true only when the deletion pass
	 * reaches an empty page. The stored TaskUpdateClient time decides the mode: an empty value
	 * means a first sync, which skips the back pass and sends isInit "true". HTTP errors and
	 * failed saves broadcast result 2 and return false. Exceptions from parsing or saving
	 * propagate to syncCompanyModule.
	 */
	private boolean syncCompanyData() throws Exception {
		Log.d(TAG, "########Sync Company records Start#########");

		String ts = SystemConfigHelper.getInstance().getTs(
				"TaskUpdateClient");

		Log.w(TAG,
				"syncCompanyData SyncTime："
						+ (!StringUtil.isEmpty(ts) ? StringUtil.toString(ts)
								: "EMPTY"));

		// isInit stays fixed for the whole call; it is the request's own isInit field that changes
		// after the first next-pass response.
		boolean isInit = StringUtil.isEmpty(ts);
		if (isInit) {
			// 初始化程序
			Log.w(TAG, "syncCompanyData Initialize GO>>>>>>>>>");
		}

		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		// The XML content type makes Spring pick SimpleXmlHttpMessageConverter to write the
		// request body.
		requestHeaders.setContentType(new MediaType("application", "xml"));
		boolean success = false;
		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());

		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		// 封装请求参数
		CompanyListRequest request = new CompanyListRequest();
		// Every request carries the page size, the first letter of the account user name and the
		// certificate's MAC address. These are set once here and reused across all three passes.
		request.setPageSize(MainApplication.getInstance()
				.getPageSizeForSync());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		// lastUpdateTime keeps the time read above for every page. The value stored in
		// SystemConfigHelper is what advances as pages are saved.
		request.setLastUpdateTime(ts);
		request.setReqPageNo("");
		request.setCompanyType("Client");
		request.setIsInit(isInit ? "true" : "");

		// 非首次同步时，先取回之前的数据
		if (!isInit) {
			request.setDataRange("back");

			// Back pass: the same request is repeated until the server returns no records. Each
			// non-empty page is saved, broadcasts result 3, stores its sync time and sets
			// preSynStatus "success" for the next request. reqPageNo stays empty throughout this
			// pass.
			while (true) {
				HttpEntity<CompanyListRequest> entity = new HttpEntity<CompanyListRequest>(
						request, requestHeaders);

				CompanyListResponse response = null;
				try {
					ResponseEntity<CompanyListResponse> resp = restTemplate
							.exchange(MainApplication.getInstance()
									.getApiUrlBase()
									+ COMPANY,
									HttpMethod.POST, entity,
									CompanyListResponse.class);

					response = resp.getBody();

				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
					sendResult(2, "Client");
					return false;
				}
				Log.w(TAG,
						"syncCompanyData SyncCount "
								+ " Page "
								+ (StringUtil.toString(response.getStatus()
										.getReqPageNo()) + "/" + StringUtil
										.toString(response.getStatus()
												.getTotalPage()))
								+ " <Back："
								+ ((response.getRecords() == null || response
										.getRecords().size() < 0) ? "NULL"
										: ""
												+ response.getRecords().size()));

				// An empty or missing record list ends the back pass, while a failed save ends the
				// whole method with result 2 and false.
				if (response.getRecords() != null
						&& response.getRecords().size() != 0) {
					// 将服务器返回新增/修改的数据数据插入本地数据库
					success = new CompanyListHandler().saveXmlTodb(response,
							true);

					// 处理同步失败
					if (success == false) {
						Log.e(TAG,
								"##########Sync Add/Update Companys Data error. Sync Exit!##############");
						sendResult(2, "Client");
						return success;
					}
					sendResult(3, "Client");
					Status status = response.getStatus();
					ts = status.getSynTime();
					// 记录时间戳
					SystemConfigHelper.getInstance().updateTs(
							"TaskUpdateClient", ts);
					request.setPreSynStatus("success");
				} else {
					break;
				}
			}
		}

		// 查看下之后有没有修改或增加的数据
		request.setDataRange("next");

		// 同步第一步。查询客户列表
		int currentPage = 0;
		boolean isFinished = false;
		// Next pass: pages are requested in order, starting with an empty reqPageNo and then "1",
		// "2" and so on. It stops when the page counter reaches the server's totalPage and the
		// status code is "1".
		while (true) {

			HttpEntity<CompanyListRequest> entity = new HttpEntity<CompanyListRequest>(
					request, requestHeaders);

			CompanyListResponse response = null;
			try {
				ResponseEntity<CompanyListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ COMPANY,
								HttpMethod.POST, entity,
								CompanyListResponse.class);

				response = resp.getBody();

				// After the first successful response, a first sync switches isInit to "false"; a
				// later sync keeps sending an empty value.
				request.setIsInit(isInit ? "false" : "");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				sendResult(2, "Client");
				return false;
			}

			Log.d(TAG,
					"#########Add/Update records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncCompanyData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response.getStatus()
											.getTotalPage()))
							+ " >Next："
							+ ((response.getRecords() == null || response
									.getRecords().size() < 0) ? "NULL" : ""
									+ response.getRecords().size()));
			// 将服务器返回新增/修改的数据数据插入本地数据库
			success = new CompanyListHandler().saveXmlTodb(response, true);

			// 处理同步失败
			if (success == false) {
				Log.e(TAG,
						"##########Sync Add/Update Companys Data error. Sync Exit!##############");
				sendResult(2, "Client");
				return success;
			}

			// Unlike in the back pass, every next page goes to the handler even when it is empty.
			// Its sync time is stored once the save reports success.
			sendResult(3, "Client");
			Status status = response.getStatus();
			// totalPage is parsed on every page. A non-numeric value throws NumberFormatException,
			// which leaves this method and is caught by syncCompanyModule.
			int totalPage = Integer.parseInt(status.getTotalPage());
			// 记录时间戳
			ts = status.getSynTime();
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateClient", ts);

			// Example with totalPage 3: the responses to "", "1" and "2" bring currentPage to 1, 2
			// and 3. At 3 the closing request goes out with reqPageNo "4" and isFinished "true". A
			// totalPage of 0 or 1 ends after the first page. If the status code is not "1", the
			// loop keeps asking for further pages.
			if (++currentPage >= totalPage
					&& status.getStatusCode().equals("1")) {
				// 最后的一页有特殊标记，用来告诉服务端，已经同步结束。
				try {
					isFinished = true;
					request.setIsFinished(String.valueOf(isFinished));
					currentPage++;
					request.setReqPageNo(String.valueOf(currentPage));
					request.setPreSynStatus("success");
					// entity wraps the same request object, so this closing request carries the
					// fields just changed. Its response is ignored and a failure here is only
					// logged, so the deletion pass still runs.
					restTemplate.exchange(MainApplication.getInstance()
							.getApiUrlBase()
							+ COMPANY,
							HttpMethod.POST, entity, CompanyListResponse.class);
				} catch (Exception e) {
					Log.e(TAG,
							"#########Update Sync Status Exception. Sync Continue.#####",
							e);
				}
				break;
			}

			// reqPageNo holds the count of pages already received, and that count is sent as the
			// next page number.
			request.setReqPageNo(String.valueOf(currentPage));
			request.setPreSynStatus("success");
		}

		// 查看需要被删除的数据
		request.setReqPageNo("");
		// Deletion pass: reqPageNo is reset to empty and the request is posted to
		// COMPANY_DELETED_FOR_CLIENT until a page returns no records. That empty page broadcasts
		// result 1 and is the only way this method returns true. The request still carries
		// dataRange "next" and isFinished "true" from the pass above.
		while (true) {
			HttpEntity<CompanyListRequest> entity = new HttpEntity<CompanyListRequest>(
					request, requestHeaders);

			CompanyDelListResponse response = null;
			try {
				ResponseEntity<CompanyDelListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ COMPANY_DELETED_FOR_CLIENT,
										HttpMethod.POST, entity, CompanyDelListResponse.class);

				response = resp.getBody();

			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				sendResult(2, "Client");
				return false;
			}

			Log.d(TAG,
					"#########Delete Company records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncCompanyData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response.getStatus()
											.getTotalPage()))
							+ " =Deleted："
							+ ((response.getRecords() == null || response
									.getRecords().size() < 0) ? "NULL" : ""
									+ response.getRecords().size()));
			if (response.getRecords() == null
					|| response.getRecords().size() == 0) {
				sendResult(1, "Client");
				Log.d(TAG, "########Sync Company records End#########");
				return true;
			}

			// 将服务器结果更新本地数据库
			success = new CompanyListHandler().delete(response);

			// 处理同步失败
			if (success == false) {
				// A failed local delete stops the pass with result 2; rows removed on earlier
				// pages stay removed.
				sendResult(2, "Client");
				return success;
			}
			sendResult(3, "Client");

			// Only preSynStatus changes between deletion requests, so this loop ends only when the
			// server answers with an empty page or an error occurs.
			request.setPreSynStatus("success");
		}
	}

	/**
	 * Uploads every locally modified company one by one through syncSingleCompany. The per-record
	 * results are not combined: the method returns true when the loop runs to the end. It returns
	 * false when the query or any single upload throws, and that also skips the records after it.
	 */
	private boolean commitCompanys() {
		boolean success = false;

		// 查询本地修改过的记录并逐条上传
		try {
			List<Company> modifiedCompanys = CompanyProcess.getInstance()
					.queryModifiedRecords();
			Log.w(TAG,
					"syncCompanyData SyncCount "
							+ " =Commit："
							+ ((modifiedCompanys == null || modifiedCompanys
									.size() < 0) ? "NULL" : ""
									+ modifiedCompanys.size()));
			// A null list would throw here and be caught below, which gives false.
			if (!modifiedCompanys.isEmpty()) {
				Log.d(TAG, "######Company List need to commit: "
						+ modifiedCompanys.size());

				for (Company modifiedCompany : modifiedCompanys) {
					syncSingleCompany(modifiedCompany);
				}
			}

			success = true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		return success;
	}

	/**
	 * Sends one company to the create, update or delete endpoint chosen by its localOperation. On
	 * status code "1" it rewrites the local row to match the server; on any other status it saves
	 * the server's message and the current time on the row. HTTP errors are not caught and
	 * propagate to commitCompanys.
	 */
	private boolean syncSingleCompany(Company modifiedCompany) {
		Log.d(TAG, "########Sync Single Company record Start#########");
		// Add、Del、Update

		boolean isAdd = modifiedCompany.getLocalOperation().equalsIgnoreCase(
				"Add");
		// Operation names are compared ignoring case. A value other than Add, Update or Del falls
		// through to the update URL below but matches neither local success branch, so on success
		// the row is deleted locally.
		boolean isUpdate = modifiedCompany.getLocalOperation()
				.equalsIgnoreCase("Update");
		boolean isDel = modifiedCompany.getLocalOperation()
				.equalsIgnoreCase("Del");

		// 查询扩展资料并匹配字段
		modifiedCompany.setExtendValues(CompanyProcess.getInstance()
				.queryExtendFields(modifiedCompany.getCompanyId()));

		// 查询联系人
		List<CompanyMembers> members = CompanyProcess.getInstance()
				.queryCompanyMembers(modifiedCompany.getCompanyId());
		// The member list passes through clearLocalUser4CompanyMembers before it is attached, so
		// the uploaded record and the later id rewrite both use that processed list.
		CompanyProcess.getInstance().clearLocalUser4CompanyMembers(members);
		modifiedCompany.setCompanyMembers(members);

		CompanyRecord record = new CompanyRecord();
		// CompanyHelper.copyValue moves the company, now holding its extend values and members,
		// into the XML record that forms the request body.
		CompanyHelper.copyValue(modifiedCompany, record);
		// 封装请求参数
		CompanyRequest companyRequest = new CompanyRequest();
		companyRequest.setRecord(record);

		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));

		boolean success = false;

		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());

		// This String converter is set to UTF-8, unlike the one used by the list downloads.
		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter(Charset.forName("utf-8")));

		// Del takes precedence, then Add; anything else, Update included, posts to the update URL.
		String submitUrl = isDel ? CompanyRequest.URL_DELETE_CLIENT
				: (isAdd ? CompanyRequest.URL_CREATE_CLIENT
						: CompanyRequest.URL_UPDATE_CLIENT);

		HttpEntity<CompanyRequest> entity = new HttpEntity<CompanyRequest>(
				companyRequest, requestHeaders);

		ResponseEntity<CompanyResponse> resp = restTemplate
				.exchange(MainApplication.getInstance().getApiUrlBase()
						+ submitUrl, HttpMethod.POST, entity,
						CompanyResponse.class);

		CompanyResponse response = resp.getBody();

		MainApplication.getInstance().getDbHelper().getDaoObj(Company.class);

		// The member DAO is used to point each member row at the server's company id after a
		// successful add or update.
		RuntimeExceptionDao memberDao = MainApplication
				.getInstance().getDbHelper()
				.getDaoObj(CompanyMembers.class);

		// 提交成功后更新本地数据
		if (response.getStatus() != null
				&& response.getStatus().getStatusCode().equals("1")) {
			if (isAdd || isUpdate) {
				// oldId is kept because the id is replaced with the server's value just below; the
				// add branch needs it to remove the row stored under the local id.
				String oldId = modifiedCompany.getCompanyId();
				modifiedCompany.setModifyTime(null);
				modifiedCompany.setLocalOperation(null);
				modifiedCompany.setSyncMsg(null);
				modifiedCompany.setSyncTime(response.getStatus().getSynTime());
				modifiedCompany.setTs(response.getRecord().getTs());
				modifiedCompany.setCompanyId(response.getRecord()
						.getCompanyId());

				if (members != null && members.size() > 0) {
					for (CompanyMembers member : members) {
						member.setCompanyId(modifiedCompany.getCompanyId());
						memberDao.update(member);
					}
				}

				// An update saves the new fields on the existing row. An add deletes the old local
				// row and inserts a fresh one, because the id it is stored under has changed.
				if (isUpdate) {
					CompanyProcess.getInstance().updateCompany(
							modifiedCompany);
				} else if (isAdd) {
					// 服务端返回新的ID，先删除本地旧记录再重新添加
					CompanyProcess.getInstance().delCompanyOnlyLocal(oldId);
					CompanyProcess.getInstance()
							.addCompany(modifiedCompany);
				}
			} else {
				// A confirmed delete removes the row locally only, with no further server call.
				CompanyProcess.getInstance().delCompanyOnlyLocal(
						modifiedCompany.getCompanyId());
			}

			success = true;
		} else {
			// 更新Company中的msg字段
			modifiedCompany.setSyncMsg(response.getStatus() != null ? response
					.getStatus().getMessage() : null);
			// On rejection, localOperation and modifyTime are left unchanged, and the row stores
			// the server message with the local time.
			modifiedCompany.setSyncTime(DateUtil.getCurrentTimeStr());
			CompanyProcess.getInstance().updateCompany(modifiedCompany);
		}
		// 记录时间戳
		if (success) {
			// A successful single upload also advances the TaskUpdateClient time to the server's
			// sync time; the download pass resumes from that same key.
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateClient",
					response.getStatus().getSynTime());
		}

		Log.d(TAG, "########Sync Single Company record End#########");
		return success;
	}

	/**
	 * Downloads external contacts with the same back, next and deletion passes as syncCompanyData
	 * and broadcasts under the Contract category. Here the deletion pass is paged like the next
	 * pass and ends with its own closing isFinished request. The method then stores the last sync
	 * time, broadcasts result 1 and returns true.
	 */
	private boolean syncUserData() throws Exception {
		Log.d(TAG, "########Sync ExternalUser records Start#########");
		String ts = SystemConfigHelper.getInstance().getTs(
				"TaskUpdateExternalUser");

		Log.w(TAG,
				"syncExternalUserData SyncTime："
						+ (!StringUtil.isEmpty(ts) ? StringUtil.toString(ts)
								: "EMPTY"));

		boolean isInit = StringUtil.isEmpty(ts);

		if (isInit) {
			// 初始化程序
			Log.w(TAG, "syncExternalUserData Initialize GO>>>>>>>>>");
		}
		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());

		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		HttpEntity<UserListRequest> entity = null;
		UserListResponse response = null;
		// 封装请求参数
		UserListRequest request = new UserListRequest();
		request.setPageSize(MainApplication.getInstance()
				.getPageSizeForSync());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		request.setUserType("External");
		request.setLastUpdateTime(ts);
		request.setIsInit(isInit ? "true" : "");
		// Only a first sync sends excludeOrgType "Client"; later syncs send an empty value.
		request.setExcludeOrgType(isInit ? "Client" : "");

		// 非首次同步时，先取回之前的数据
		request.setReqPageNo("");
		// reqPageNo starts empty, both for the back pass and for the first next request.
		if (!isInit) {
			request.setDataRange("back");
			while (true) {
				entity = new HttpEntity<UserListRequest>(request, requestHeaders);

				try {
					ResponseEntity<UserListResponse> resp = restTemplate
							.exchange(MainApplication.getInstance()
									.getApiUrlBase()
									+ USER,
									HttpMethod.POST, entity,
									UserListResponse.class);

					response = resp.getBody();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
					sendResult(2, "Contract");
					return false;
				}

				Log.w(TAG,
						"syncExternalUserData SyncCount"
								+ " Page "
								+ (StringUtil.toString(response.getStatus()
										.getReqPageNo()) + "/" + StringUtil
										.toString(response.getStatus()
												.getTotalPage()))
								+ " <Back："
								+ ((response.getRecords() == null || response
										.getRecords().size() < 0) ? "NULL"
										: ""
												+ response.getRecords().size()));
				// 更新本地数据
				if (response.getRecords() != null
						&& response.getRecords().size() != 0) { 
					// 将服务器返回新增/修改的数据数据插入本地数据库
					boolean success = new UserListHandler().saveXmlTodb(
							response, true);

					// 处理同步失败
					if (success == false) { 
						Log.e(TAG,
								"##########Sync Add/Update ExternalUser Data error. Sync Exit!##############");
						sendResult(2, "Contract");
						return success;
					}
					sendResult(3, "Contract");
					Status status = response.getStatus();
					ts = status.getSynTime();
					SystemConfigHelper.getInstance().updateTs(
							"TaskUpdateExternalUser", ts);
					request.setPreSynStatus("success");
					
				} else { 
					break;
				}
			}

		}

		// 查看下之后的数据变动(添加修改或删除）
		request.setDataRange("next");

		// 同步第一步
		int currentPage = 0;
		boolean isFinished = false;
		while (true) {
			// A new HttpEntity is built for each request, but each one wraps the same mutable
			// request object.
			entity = new HttpEntity<UserListRequest>(request, requestHeaders); 
			try {
				ResponseEntity<UserListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase() + USER,
								HttpMethod.POST, entity, UserListResponse.class);

				response = resp.getBody();

				request.setIsInit(isInit ? "false" : "");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				sendResult(2, "Contract");
				return false;
			}

			Log.d(TAG,
					"#########Add/Update records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncExternalUserData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response.getStatus()
											.getTotalPage()))
							+ " >Next："
							+ ((response.getRecords() == null || response
									.getRecords().size() < 0) ? "NULL" : ""
									+ response.getRecords().size()));
			// 更新本地数据
			boolean success = new UserListHandler().saveXmlTodb(response, true);

			// 处理同步失败
			if (success == false) {
				// A failed save returns false with result 2 and no log line, and the stored time
				// stays at the last page that saved.
				sendResult(2, "Contract");
				return success;
			}
			sendResult(3, "Contract");
			Status status = response.getStatus();
			int totalPage = Integer.parseInt(status.getTotalPage());
			ts = status.getSynTime();
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateExternalUser", ts);

			// The closing rule matches the company download: after totalPage pages with status
			// "1", one more request goes out with reqPageNo set to totalPage+1 and isFinished
			// "true", and its outcome is ignored.
			if (++currentPage >= totalPage
					&& status.getStatusCode().equals("1")) {
				// 最后的一页有特殊标记，用来告诉服务端，已经同步结束。
				try {
					isFinished = true;
					request.setIsFinished(String.valueOf(isFinished));
					currentPage++;
					request.setReqPageNo(String.valueOf(currentPage));
					request.setPreSynStatus("success");
					restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + USER,
							HttpMethod.POST, entity, UserListResponse.class);
				} catch (Exception e) {
					Log.e(TAG,"#########Update Sync Status Exception. Sync Continue.#####",e);
				}
				break;
			}

			request.setReqPageNo(String.valueOf(currentPage));
			request.setPreSynStatus("success");
		}

		// 查看需要被删除的数据
		request.setReqPageNo(""); 
		// The deletion pass keeps its own counter from zero, and the request still carries
		// isFinished "true" from the next pass. Each page goes to USER_DELETED and is parsed as a
		// UserListResponse.
		int currentPage2 = 0;
		boolean isFinished2 = false;
		while (true) {
			entity = new HttpEntity<UserListRequest>(request, requestHeaders);

			try {
				ResponseEntity<UserListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ USER_DELETED,
								HttpMethod.POST, entity, UserListResponse.class);

				response = resp.getBody();

				Log.w(TAG,
						"syncExternalUserData SyncCount"
								+ " Page "
								+ (StringUtil.toString(response.getStatus()
										.getReqPageNo()) + "/" + StringUtil
										.toString(response.getStatus()
												.getTotalPage()))
								+ " =Deleted："
								+ ((response.getRecords() == null || response
										.getRecords().size() < 0) ? "NULL"
										: ""
												+ response.getRecords().size()));
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				sendResult(2, "Contract");
				return false;
			}

			Log.d(TAG,
					"#########Delete records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));

			// 将服务器结果更新本地数据库
			boolean success = new UserListHandler().delete(response);

			// 处理同步失败
			if (success == false) {
				sendResult(2, "Contract");
				return success;
			}
			sendResult(3, "Contract");
			Status status = response.getStatus();
			int totalPage = Integer.parseInt(status.getTotalPage());
			// Unlike the company deletion pass, this loop stops by page count instead of on an
			// empty page. Example with totalPage 2: after pages "" and "1" the counter is 2, the
			// closing request goes out with reqPageNo "3", and the loop ends.
			if (++currentPage2 >= totalPage
					&& status.getStatusCode().equals("1")) {
				// 最后的一页有特殊标记，用来告诉服务端，已经同步结束。
				try {
					isFinished2 = true;
					request.setIsFinished(String.valueOf(isFinished2));
					currentPage2++;
					request.setReqPageNo(String.valueOf(currentPage2));
					request.setPreSynStatus("success");
					restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + USER_DELETED,
							HttpMethod.POST, entity,UserListResponse.class);
				} catch (Exception e) {
					Log.e(TAG,"#########Update Sync Status Exception. Sync Continue.#####",e);
				}
				break;
			}
			request.setReqPageNo(String.valueOf(currentPage2));
			request.setPreSynStatus("success");
		}
		
		// 记录时间戳
		SystemConfigHelper.getInstance().updateTs(
				"TaskUpdateExternalUser", ts);

		// 发出通知，外部联系人数据查询结束
		sendResult(1, "Contract");

		Log.d(TAG, "########Sync User records Start#########");

		// The time stored just before this return is the sync time of the last next-pass page,
		// because deletion pages never change ts.
		return true;
	}

	/**
	 * Uploads every locally modified contact through syncSingleUser. Like commitCompanys, it
	 * returns true when the loop completes and false when the query or any upload throws, which
	 * skips the remaining users.
	 */
	private boolean commitUsers() {
		boolean success = false;

		// 查询本地修改过的记录并逐条上传
		try {
			List<User> modifiedUsers = UserProcess.getInstance()
					.queryModifiedRecords();

			Log.w(TAG,
					"syncExternalUserData SyncCount "
							+ " =Commit："
							+ ((modifiedUsers == null || modifiedUsers.size() < 0) ? "NULL"
									: "" + modifiedUsers.size()));
			if (!modifiedUsers.isEmpty()) {
				Log.d(TAG, "######User List need to commit: "
						+ modifiedUsers.size());

				for (User modifiedUser : modifiedUsers) {
					syncSingleUser(modifiedUser);
				}
			}
			success = true;
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}

		return success;
	}

	/**
	 * Sends one contact to the create, update or delete endpoint and mirrors the server's answer
	 * locally. The operation name is compared case-sensitively here, unlike for companies, so
	 * "add" posts to the update URL and, on success, is deleted locally.
	 */
	private boolean syncSingleUser(User modifiedUser) {
		Log.d(TAG, "########Sync Single User record Start#########");
		// Add、Del、Update
		boolean isAdd = modifiedUser.getLocalOperation().equals("Add");
		boolean isUpdate = modifiedUser.getLocalOperation().equals("Update");
		boolean isDel = modifiedUser.getLocalOperation().equals("Del");

		// 查询联系人
		List<CompanyMembers> companyMembers = UserProcess.getInstance()
				.queryCompanyMembers(modifiedUser.getUserId());
		// Member rows are attached so they are copied into the uploaded record and can be pointed
		// at the server's user id afterwards.
		modifiedUser.setCompanyMembers(companyMembers);

		UserRecord record = new UserRecord();
		UserHelper.copyValue(modifiedUser, record);
		// 封装请求参数
		UserRequest userRequest = new UserRequest();
		userRequest.setRecord(record);

		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));

		boolean success = false;

		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());
		// UTF-8 is set on the String converter, as in syncSingleCompany.
		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter(Charset.forName("utf-8")));

		String submitUrl = isDel ? UserRequest.URL_DELETE_CONTACT
				: (isAdd ? UserRequest.URL_CREATE_CONTACT
						: UserRequest.URL_UPDATE_CONTACT);

		HttpEntity<UserRequest> entity = new HttpEntity<UserRequest>(
				userRequest, requestHeaders);

		ResponseEntity<UserResponse> resp = restTemplate
				.exchange(MainApplication.getInstance().getApiUrlBase()
						+ submitUrl, HttpMethod.POST, entity,
						UserResponse.class);

		UserResponse response = resp.getBody();

		RuntimeExceptionDao userDao = MainApplication
				.getInstance().getDbHelper().getDaoObj(User.class);

		RuntimeExceptionDao memberDao = MainApplication
				.getInstance().getDbHelper()
				.getDaoObj(CompanyMembers.class);

		// 提交成功后更新本地数据
		if (response.getStatus() != null
				&& response.getStatus().getStatusCode().equals("1")) {
			// On success, the pending markers are cleared and the server's times stored before
			// branching, so a delete also updates these fields on the object it then removes.
			modifiedUser.setModifyTime(null);
			modifiedUser.setLocalOperation(null);
			modifiedUser.setSyncMsg(null);
			modifiedUser.setSyncTime(response.getStatus().getSynTime());
			modifiedUser.setTs(response.getRecord().getTs());

			if (isAdd || isUpdate) {
				String oldUserId = modifiedUser.getUserId();
				// The server's id replaces the local one. For an add, the row under oldUserId is
				// deleted and the user inserted again under the new id; an update writes through
				// the DAO directly.
				modifiedUser.setUserId(response.getRecord().getUserId());

				if (companyMembers != null && companyMembers.size() > 0) {
					for (CompanyMembers member : companyMembers) {
						member.setUserId(modifiedUser.getUserId());
						memberDao.update(member);
					}
				}

				if (isAdd) {
					UserProcess.getInstance().delUser(oldUserId);
					UserProcess.getInstance().addUser(modifiedUser);
				} else {
					userDao.update(modifiedUser);
				}
			} else {
				// A confirmed delete removes the row through the DAO, not through UserProcess.
				userDao.delete(modifiedUser);
			}
			success = true;
		} else {
			// 更新User中的msg字段
			modifiedUser.setSyncMsg(response.getStatus() != null ? response
					.getStatus().getMessage() : null);
			// A rejected upload keeps its localOperation and records the server message with the
			// current local time.
			modifiedUser.setSyncTime(DateUtil.getCurrentTimeStr());
			userDao.update(modifiedUser);
		}
		Log.d(TAG, "########Sync Single User record End#########");

		// 记录时间戳
		if (success) {
			// A successful upload advances the TaskUpdateExternalUser time, which is the key
			// syncUserData resumes from.
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateExternalUser",
					response.getStatus().getSynTime());
		}

		return success;
	}

	/**
	 * Downloads internal users only; this module has no layout or upload step.
	 * syncInternalUserData sends no broadcasts, so the 201 and 203 receiver messages are its only
	 * progress reports. The InternalUser module is flagged as synced at the end whatever the
	 * outcome.
	 */
	public void syncInternalUserModule(ResultReceiver receiver, Bundle b) {
		if (receiver != null) {
			b.putString("msg", MainApplication
					.getInstance().getString(R.string.sync_user_module)
					+ "...");
			receiver.send(201, b);
		}

		Log.d(TAG, "##########Internal User Sync Start######");

		// 下载内部联系人
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskUpdateInternalUser", "Start");
		SyncTaskLog syncInternalUserLog = new SyncTaskLog(
				"TaskUpdateInternalUser");

		try {

			boolean success = syncInternalUserData();

			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								success ? R.string.download_internal_user_data_successful
										: R.string.download_internal_user_data_failed));
				receiver.send(203, b);
			}

			syncInternalUserLog
					.setAction(success ? "End" : "Failed");

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			syncInternalUserLog.setAction("Failed");
			syncInternalUserLog.setMsg(e.getMessage());
		}
		syncInternalUserLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(syncInternalUserLog);

		//保存模块同步记录
		OffLineModuleService.updateOffLineModuleStatus(OffLineModuleService.getModuleSpKeyByModuleName("InternalUser"), true);

		Log.d(TAG, "##########Internal User Sync End######");
	}

	/**
	 * Downloads users with userType "Internal" in a back pass and a paged next pass under the
	 * TaskUpdateInternalUser key, with no deletion pass and no broadcasts. It returns false on any
	 * HTTP error or failed save and true after the closing isFinished request. Parse errors
	 * propagate to syncInternalUserModule.
	 */
	private boolean syncInternalUserData() throws Exception {
		Log.d(TAG, "########Sync InternalUser records Start#########");
		String ts = SystemConfigHelper.getInstance().getTs(
				"TaskUpdateInternalUser");

		Log.w(TAG,
				"syncInternalUserData SyncTime："
						+ (!StringUtil.isEmpty(ts) ? StringUtil.toString(ts)
								: "EMPTY"));

		boolean isInit = StringUtil.isEmpty(ts);

		if (isInit) {
			// 初始化程序
			Log.w(TAG, "syncInternalUserData Initialize GO>>>>>>>>>");
		}

		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());

		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		HttpEntity<UserListRequest> entity = null;

		UserListResponse response = null;
		// 封装请求参数
		UserListRequest request = new UserListRequest();
		request.setPageSize(MainApplication.getInstance()
				.getPageSizeForSync());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		request.setUserType("Internal");
		request.setLastUpdateTime(ts);
		// No excludeOrgType is sent here, unlike in the external contact download.
		request.setIsInit(isInit ? "true" : "");

		// 非首次同步时，先取回之前的数据
		request.setReqPageNo("");
		if (!isInit) {
			request.setDataRange("back");
			while (true) {
				entity = new HttpEntity<UserListRequest>(request, requestHeaders);
				try {
					ResponseEntity<UserListResponse> resp = restTemplate
							.exchange(MainApplication.getInstance()
									.getApiUrlBase()
									+ USER,
									HttpMethod.POST, entity,
									UserListResponse.class);

					response = resp.getBody();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
					return false;
				}

				Log.w(TAG,
						"syncInternalUserData SyncCount"
								+ " Page "
								+ (StringUtil.toString(response.getStatus()
										.getReqPageNo()) + "/" + StringUtil
										.toString(response.getStatus()
												.getTotalPage()))
								+ " <Back："
								+ ((response.getRecords() == null || response
										.getRecords().size() < 0) ? "NULL"
										: ""
												+ response.getRecords().size()));
				// 更新本地数据
				if (response.getRecords() != null
						&& response.getRecords().size() != 0) {
					// 将服务器返回新增/修改的数据数据插入本地数据库
					boolean success = new UserListHandler().saveXmlTodb(
							response, true);

					// 处理同步失败
					if (success == false) {
						Log.e(TAG,
								"##########Sync Add/Update InternalUser Data error. Sync Exit!##############");
						return success;
					}
					Status status = response.getStatus();
					ts = status.getSynTime();
					SystemConfigHelper.getInstance().updateTs(
							"TaskUpdateInternalUser", ts);
					
					request.setPreSynStatus("success");
				} else {
					break;
				}
			}

		}

		// 查看下之后的数据变动(添加修改或删除）
		request.setDataRange("next");

		// 同步第一步
		int currentPage = 0;
		boolean isFinished = false;
		while (true) {
			entity = new HttpEntity<UserListRequest>(request,
					requestHeaders);
			try {
				ResponseEntity<UserListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ USER,
								HttpMethod.POST, entity,
								UserListResponse.class);

				response = resp.getBody();

				request.setIsInit(isInit ? "false" : "");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return false;
			}

			Log.d(TAG,
					"#########Add/Update records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncInternalUserData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response.getStatus()
											.getTotalPage()))
							+ " >Next："
							+ ((response.getRecords() == null || response
									.getRecords().size() < 0) ? "NULL" : ""
									+ response.getRecords().size()));
			// 更新本地数据
			boolean success = new UserListHandler().saveXmlTodb(response, true);

			// 处理同步失败
			if (success == false) {
				return success;
			}
			Status status = response.getStatus();
			int totalPage = Integer.parseInt(status.getTotalPage());
			ts = status.getSynTime();
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateInternalUser", ts);

			// After totalPage pages with status "1", the closing request goes out with reqPageNo
			// set to totalPage+1. With totalPage 1, that means one data request followed by a
			// request for page "2".
			if (++currentPage >= totalPage
					&& status.getStatusCode().equals("1")) {
				try {
					isFinished = true;
					request.setIsFinished(String.valueOf(isFinished));
					currentPage++;
					request.setReqPageNo(String.valueOf(currentPage));
					request.setPreSynStatus("success");
					// 最后的一页有特殊标记，用来告诉服务端，已经同步结束。
					restTemplate.exchange(
							MainApplication.getInstance().getApiUrlBase()
									+ USER, HttpMethod.POST,
							entity, UserListResponse.class);
				} catch (Exception e) {
					Log.e(TAG,
							"#########Update Sync Status Exception. Sync Continue.#####",
							e);
				}
				break;
			}

			request.setReqPageNo(String.valueOf(currentPage));
			request.setPreSynStatus("success");
		}
		// 记录时间戳
		SystemConfigHelper.getInstance().updateTs(
				"TaskUpdateInternalUser", ts);

		Log.d(TAG, "########Sync InternalUser records End#########");

		return true;
	}

	/**
	 * Wraps syncGroupData in the same Start and End/Failed logging as the other modules and
	 * reports progress with the generic sync_other strings. The Group module is flagged as synced
	 * whatever the result.
	 */
	public void syncGroupModule(ResultReceiver receiver, Bundle b) {
		Log.d(TAG, "##########Group Sync Start######");

		if (receiver != null) {
			b.putString(
					"msg",
					MainApplication.getInstance().getString(R.string.sync_other)
							+ "...");
			receiver.send(201, b);
		}

		// 下载业务组织
		SyncTaskLogHelper.getInstance().addTaskLog(
				"TaskUpdateGroup", "Start");
		SyncTaskLog syncGroupLog = new SyncTaskLog(
				"TaskUpdateGroup");

		// 开始组织下载
		try {
			boolean success = syncGroupData();

			if (receiver != null) {
				b.putString(
						"msg",
						MainApplication.getInstance().getString(
								success ? R.string.sync_other_data_successful
										: R.string.sync_other_data_failed));
				receiver.send(203, b);
			}
			syncGroupLog.setAction(success ? "End" : "Failed");

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			syncGroupLog.setAction("Failed");
			syncGroupLog.setMsg(e.getMessage());
		}

		syncGroupLog.setTs(DateUtil.getCurrentTimeStr());
		SyncTaskLogHelper.getInstance().addTaskLog(syncGroupLog);

		//保存模块同步记录
		OffLineModuleService.updateOffLineModuleStatus(OffLineModuleService.getModuleSpKeyByModuleName("Group"), true);

		Log.d(TAG, "##########Group Sync End######");
	}

	/**
	 * Downloads companies of type "Internal" with the same three passes as syncCompanyData under
	 * the TaskUpdateGroup key, but without broadcasts. The deletion pass posts to
	 * COMPANY_DELETED_FOR_INTERNAL and, as for clients, ends only when a page returns no records,
	 * which is when true is returned.
	 */
	private boolean syncGroupData() throws Exception {
		Log.d(TAG, "########Sync Group records Start#########");
		String ts = SystemConfigHelper.getInstance().getTs(
				"TaskUpdateGroup");

		Log.w(TAG,
				"syncGroupData SyncTime："
						+ (!StringUtil.isEmpty(ts) ? StringUtil.toString(ts)
								: "EMPTY"));

		boolean isInit = StringUtil.isEmpty(ts);

		if (isInit) {
			// 初始化程序
			Log.w(TAG, "syncGroupData Initialize GO>>>>>>>>>");
		}

		// 将头部设置为xml模式
		HttpHeaders requestHeaders = new HttpHeaders();
		requestHeaders.setContentType(new MediaType("application", "xml"));
		// 封装响应参数
		final RestTemplate restTemplate = new RestTemplate(false,
				MainApplication.getInstance().getClientHttpRequestFactory());
		restTemplate.getMessageConverters().add(
				new SimpleXmlHttpMessageConverter());

		restTemplate.getMessageConverters().add(
				new StringHttpMessageConverter());

		HttpEntity<CompanyListRequest> entity = null;

		CompanyListResponse response = null;
		// 封装请求参数
		CompanyListRequest request = new CompanyListRequest();
		request.setPageSize(MainApplication.getInstance()
				.getPageSizeForSync());
		request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
				.getInstance().getAccount().getUserName()));
		request.setMobileId(MainApplication.getInstance().getImanageCert()
				.getMacAddress());
		request.setLastUpdateTime(ts);
		request.setIsInit(isInit ? "true" : "");
		// companyType "Internal" is the only request field that differs from the Client company
		// download.
		request.setCompanyType("Internal");

		// 非首次同步时，先取回之前的数据
		request.setReqPageNo("");
		if (!isInit) {
			request.setDataRange("back");
			while (true) {

				entity = new HttpEntity<CompanyListRequest>(request,
						requestHeaders);
				try {
					ResponseEntity<CompanyListResponse> resp = restTemplate
							.exchange(MainApplication.getInstance()
									.getApiUrlBase()
									+ COMPANY,
									HttpMethod.POST, entity,
									CompanyListResponse.class);

					response = resp.getBody();

				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
					return false;
				}

				Log.w(TAG,
						"syncGroupData SyncCount"
								+ " Page "
								+ (StringUtil.toString(response.getStatus()
										.getReqPageNo()) + "/" + StringUtil
										.toString(response.getStatus()
												.getTotalPage()))
								+ " <Back："
								+ ((response.getRecords() == null || response
										.getRecords().size() < 0) ? "NULL"
										: ""
												+ response.getRecords().size()));
				// 更新本地数据
				if (response.getRecords() != null
						&& response.getRecords().size() != 0) {

					// 将服务器返回新增/修改的数据数据插入本地数据库
					boolean success = new CompanyListHandler().saveXmlTodb(
							response, true);

					// 处理同步失败
					if (success == false) {
						Log.e(TAG,
								"##########Sync Add/Update Group Data error. Sync Exit!##############");
						return success;
					}

					// 记录时间戳
					ts = response.getStatus().getSynTime();
					SystemConfigHelper.getInstance().updateTs(
							"TaskUpdateGroup", ts);

					request.setPreSynStatus("success");
				} else {
					break;
				}
			}

		}

		// 查看下之后的数据变动(添加修改或删除）
		request.setDataRange("next");

		// 同步第一步
		int currentPage = 0;
		boolean isFinished = false;
		while (true) {
			entity = new HttpEntity<CompanyListRequest>(request,
					requestHeaders);
			try {
				ResponseEntity<CompanyListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ COMPANY,
								HttpMethod.POST, entity,
								CompanyListResponse.class);

				response = resp.getBody();

				request.setIsInit(isInit ? "false" : "");
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return false;
			}
			Log.d(TAG,
					"#########Add/Update records from server. List Result Size:"
							+ (response.getRecords() != null ? response
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncGroupData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response.getStatus()
											.getTotalPage()))
							+ " >Next："
							+ ((response.getRecords() == null || response
									.getRecords().size() < 0) ? "NULL" : ""
									+ response.getRecords().size()));
			// 将服务器返回新增/修改的数据数据插入本地数据库
			boolean success = new CompanyListHandler().saveXmlTodb(response,
					true);

			// 处理同步失败
			if (success == false) {
				Log.e(TAG,
						"##########Sync Add/Update Group Data error. Sync Exit!##############");
				return success;
			}
			Status status = response.getStatus();
			int totalPage = Integer.parseInt(status.getTotalPage());
			ts = status.getSynTime();
			SystemConfigHelper.getInstance().updateTs(
					"TaskUpdateGroup", ts);

			if (++currentPage >= totalPage
					&& status.getStatusCode().equals("1")) {
				try {
					isFinished = true;
					request.setIsFinished(String.valueOf(isFinished));
					currentPage++;
					request.setReqPageNo(String.valueOf(currentPage));
					request.setPreSynStatus("success");
					// 最后的一页有特殊标记，用来告诉服务端，已经同步结束。
					restTemplate.exchange(MainApplication.getInstance()
							.getApiUrlBase()
							+ COMPANY,
							HttpMethod.POST, entity, CompanyListResponse.class);
				} catch (Exception e) {
					Log.e(TAG,
							"#########Update Sync Status Exception. Sync Continue.#####",
							e);
				}
				break;
			}

			request.setReqPageNo(String.valueOf(currentPage));
			request.setPreSynStatus("success");
		}

		// 查看需要被删除的数据
		request.setReqPageNo("");
		while (true) {

			entity = new HttpEntity<CompanyListRequest>(request,
					requestHeaders);
			// The deletion response gets its own variable because it is a CompanyDelListResponse
			// rather than the list type used above.
			CompanyDelListResponse response2 = null;
			try {
				ResponseEntity<CompanyDelListResponse> resp = restTemplate
						.exchange(MainApplication.getInstance()
								.getApiUrlBase()
								+ COMPANY_DELETED_FOR_INTERNAL,
										HttpMethod.POST, entity, CompanyDelListResponse.class);

				response2 = resp.getBody();

			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return false;
			}

			Log.d(TAG,
					"#########Delete Group records from server. List Result Size:"
							+ (response2.getRecords() != null ? response2
									.getRecords().size()
									: "No results in return xml"));
			Log.w(TAG,
					"syncGroupData SyncCount"
							+ " Page "
							+ (StringUtil.toString(response2.getStatus()
									.getReqPageNo()) + "/" + StringUtil
									.toString(response2.getStatus()
											.getTotalPage()))
							+ " =Deleted："
							+ ((response2.getRecords() == null || response2
									.getRecords().size() < 0) ? "NULL" : ""
									+ response2.getRecords().size()));
			if (response2.getRecords() == null
					|| response2.getRecords().size() == 0) {
				Log.d(TAG, "########Sync Group records End#########");
				return true;
			}

			// 将服务器结果更新本地数据库
			boolean success = new CompanyListHandler().delete(response2);

			// 处理同步失败
			if (success == false) {
				return success;
			}

			// As in syncCompanyData, only preSynStatus changes between deletion requests. The loop
			// ends only on an empty page, a failed delete or an HTTP error.
			request.setPreSynStatus("success");
		}
	}

	/**
	 * Broadcasts a sync result with action "offLineModule" and the module type as a category, so a
	 * receiver must register both to get it. Within this class, result 3 follows each saved page,
	 * 2 marks a failure and 1 a finished download; type is "Client" or "Contract".
	 */
	public void sendResult(int result, String type) {
		Log.d(TAG, "---------sendResult---------" + type);
		Intent intent = new Intent();
		intent.setAction("offLineModule");
		intent.addCategory(type);
		intent.putExtra("result", result);
		MainApplication.getInstance().sendBroadcast(intent);
	}
}
