/*
 * Shows one company record by loading data in a chain of asynchronous database queries, then lets
 * the user edit it, delete it, or bind and unbind contacts. Each query or delete result comes back
 * through onQueryComplete, onUpdateComplete or onDeleteComplete, and the token and operation name
 * decide the next step, so the token numbers used by callers must match these callbacks. Server
 * calls run on worker threads and post an integer status to a Handler on the UI thread: positive
 * means success, 0 means a server-reported error, and negatives are local failures that keep a
 * draft in the database. The shared state is _company, the static layout cache and the
 * member-deletion fields, which several callbacks read in turn.
 */
package com.sollazo.imanage.company.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.checkbox.UserCheckBoxListView4LocalActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.ISlideHiddenBasicLayout;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.company.CompanyDetailEditActivity;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.company.CompanyHelper;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.company.model.CompanyLayOut;
import com.sollazo.imanage.company.model.CompanyMembers;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.company.CompanyRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.company.CompanyRecord;
import com.sollazo.imanage.xml.response.company.CompanyResponse;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CompanyInfoFragment extends BaseFragment implements
		PopupwindowMenu.MenuItemClickListener,
		CompanyDetailInfoActivity.OnActivityResultListener,
		CompanyDetailInfoActivity.OnRightButtonClickListener {
	private static final String TAG = "CompanyInfoFragment";
	/**
	 * Modes for delCompanyInDb. They pick which local delete operation runs depending on whether
	 * the record exists only locally and whether the server delete succeeded.
	 */
	private static final int DEL_ONLY_IN_LOCAL = 100;
	private static final int DEL_SYNC_SUCCESS = 101;
	private static final int DEL_SYNC_FAIL = 102;
	/**
	 * Values placed in Message.what by the worker threads. Positive codes parsed from the server
	 * mean success, ERROR_STATUS carries server messages in msg.obj, and these negatives are local
	 * failures with msg.obj left null.
	 */
	public static final int HAVE_NOT_NETWORK = -1;
	public static final int ERROR_STATUS = 0;
	public static final int NETWORK_SLOW = -2;
	public static final int CAN_NOT_CONNECTION_SERVER = -3;
	/**
	 * Member list view built by CompanyHelper.getMemberLayout; it is replaced each time the member
	 * section is redrawn.
	 */
	private ISlideHiddenBasicLayout _slideHiddenLayout;
	/** 点击菜单编辑 */
	public static final int KEY_EDIT = 1;
	/** 点击菜单删除 */
	public static final int KEY_DELETE = 2;
	/** 点击菜单相关列表 */
	public static final int KEY_CHECK_RELATED_LIST = 3;
	/** 点击菜单相关订单 */
	public static final int KEY_CHECK_ORDER = 4;
	private TextView _titleTextView;
	private LinearLayout _detailRecrodViewLayout = null;
	private View _rootView;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * Host activity, cast in onCreate; this fragment only works inside CompanyDetailInfoActivity.
	 */
	private CompanyDetailInfoActivity _context;
	/**
	 * Loaded by the token 2 query. Most menu, delete and result paths dereference it, so they
	 * assume that query has finished.
	 */
	private Company _company;
	private String _recordId = "";
	/**
	 * Query tokens for the "searchMin" check. Each one picks which deletion continues in
	 * onQueryComplete once the check passes.
	 */
	private final static int GO_TO_DEL_COMPANY = 10;
	private final static int GO_TO_DEL_COMPANYMEMBER = 11;
	private final static int GO_TO_DEL_ALL_COMPANYMEMBER = 12;
	private boolean _isReadOnly = false;
	/**
	 * Once an edit returns, this becomes true so the next record load updates the existing field
	 * views in place instead of rebuilding them.
	 */
	private boolean _isRefreshValue = false;
	private LayoutInflater _inflater = null;
	/**
	 * Parsed from the company with a false default. A non-legal entity can bind only one contact,
	 * which getMemberLayout and OnActivityResultListener enforce.
	 */
	private boolean _legalEntity;
	private boolean _hasCompanyMember;
	/**
	 * Filled in OnActivityResultListener with the ids and names of existing members left out of
	 * the new selection. The names are joined for the error shown when removal is refused.
	 */
	private List<String> _delUserIdList = new ArrayList<String>();
	private List<String> _delUserNameList = new ArrayList<String>();
	/**
	 * Member chosen by the swipe-delete listener, kept until the GO_TO_DEL_COMPANYMEMBER check
	 * returns.
	 */
	private CompanyMembers _delCompanyMember;
	/**
	 * Contact selection returned by the picker. It is read again in onDeleteComplete after the old
	 * members are deleted.
	 */
	private List<SelectObjItem> _selectedList;
	/**
	 * Current member section inside the detail layout, kept so the next redraw can remove it
	 * first.
	 */
	private View _memberView;

	/**
	 * Preferred way to create the fragment, because onCreate reads the "recordid" argument set
	 * here.
	 */
	public static CompanyInfoFragment newInstance(String recordId) {
		CompanyInfoFragment fragment = new CompanyInfoFragment();
		Bundle bundle = new Bundle();
		bundle.putString("recordid", recordId);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Starts an asynchronous "updateCompany" on _company with token 1. onUpdateComplete only
	 * reacts to "updateCompanyMembers", so nothing follows this write.
	 */
	private void saveCompanyToDb(Company company){
		Log.d(TAG,"##############Save Basic Info directly#########");
		_asyncQueryHandler.startUpdate(1, null, "updateCompany",
				_company);
	}
	/**
	 * Wires this fragment into the host activity's right-button and activity-result callbacks, and
	 * creates the query handler that routes results back to the three completion callbacks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (CompanyDetailInfoActivity) getActivity();
		_inflater = LayoutInflater.from(_context);
		_recordId = getArguments().getString("recordid");
		_context.setOnRightButtonClickListener(this);
		_context.setOnActivityResultListener(this);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				CompanyProcess.getInstance(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is inflated once and reused. If the fragment's view is recreated, it is
		// detached from its old parent first, because Android refuses to add a view that already
		// has a parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_company_basicinfo,
					container, false);
		}
		ViewGroup parent = (ViewGroup) _rootView.getParent();
		if (parent != null) {
			parent.removeView(_rootView);
		}
		_detailRecrodViewLayout = (LinearLayout) _rootView
				.findViewById(R.id.detailslistlayout);
		_titleTextView = (TextView) _context.findViewById(R.id.title);
		_context.setRightButtonBackgroundResource(R.drawable.icon_titlebar_more);
		_context.setRightButtonVisible(true);
		_context.setRightSecondButtonVisible(false);
		// Every view creation reloads the record, which restarts the whole query chain.
		queryRecordDetail();
		return _rootView;
	}

	/**
	 * The layout list is static, so it is loaded once per process. For example, opening a second
	 * company skips straight to token 2, but an empty cache restarts at token 1.
	 */
	private void queryRecordDetail() {
		_context.showProgressDialog();
		if (_companyLayOut.isEmpty()) {
			_asyncQueryHandler.startQuery(1, null, "queryLayOut", null);
		} else {
			_asyncQueryHandler.startQuery(2, null, "query", _recordId);
		}
	}

	/**
	 * Drives the load chain: token 1 layout, then token 2 record, then token 3 extend fields, then
	 * token 4 members. It also handles token 5, which follows a member update, and the three
	 * "searchMin" checks that gate deletions.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String operation,
			List result) {
		if (result != null) {
			Log.d(TAG, "###########ResultFrom db:" + result.size());
			if (token == 1 && operation.equals("queryLayOut")) {
				// Extend fields of type "REFREENCE" (compared ignoring case) are dropped from the
				// layout. An empty result is stored as is, so the next load queries the layout
				// again.
				if (result != null && result.size() > 0) {
					_companyLayOut = new ArrayList<CompanyLayOut>();
					for (Object companyItem : result) {
						CommonLayOut out = (CommonLayOut) companyItem;
						if (out.isExtendField()
								&& "REFREENCE".equalsIgnoreCase(out
										.getFieldType())) {
							continue;
						}
						_companyLayOut.add((CompanyLayOut) companyItem);
					}
				} else {
					_companyLayOut = result;
				}
				Log.d(TAG, "###########Set LayOut Data#########");
				_asyncQueryHandler.startQuery(2, null, "query",
						_recordId);
			} else if (token == 2 && operation.equals("query")) {
				_context.dismissProgressDialog();
				if (result.size() > 0) {
					Log.d(TAG, "###########Set Company Data#########");
					_company = (Company) result.get(0);
					_context.setTitle(_company.getCompanyName());
					_context.setCompanyInfo(_company);
					_legalEntity = StringUtil.toBoolean(_company
							.getLegalEntity(),false);
					_hasCompanyMember = StringUtil.toBoolean(_company
							.getHasCompanyMember(),false);
					// A read-only company hides both title buttons, and the flag later also hides
					// the add-contact button and disables member deletion.
					if (_company.isReadOnly()) {
						_isReadOnly = true;
						_context.setRightButtonVisible(false);
						_context.setRightSecondButtonVisible(false);
					}
					// A first load clears and rebuilds all field views. After an edit, only their
					// values are refreshed.
					if (!_isRefreshValue) {
						if (_detailRecrodViewLayout != null) {
							_detailRecrodViewLayout.removeAllViews();
						}
						ViewUtil.getPageContent4View(_titleTextView,
								_detailRecrodViewLayout, _companyLayOut,
								_company, _context);
					} else {
						ViewUtil.refreshValue(_titleTextView,
								_detailRecrodViewLayout, _companyLayOut,
								_company);
					}
					// For these three client types, the field view tagged "-13017" is hidden if
					// the layout produced it.
					if ("25-UnQLead".equals(_company.getClientType())
							|| "35-Abandoned".equals(_company.getClientType())
							|| "40-BlackLst".equals(_company.getClientType())) {
						ViewFormField field = (ViewFormField) _detailRecrodViewLayout
								.findViewWithTag("-13017");
						if (field != null) {
							field.setVisibility(View.GONE);
						}
					}
					List<CompanyMembers> _companyMembers = _company
							.getCompanyMembers();
					saveRecentVisit();
					// The extend-field query runs only when the record was found. A missing record
					// never reaches the member query.
					_asyncQueryHandler.startQuery(3, null,
							"queryExtendFields", _recordId);
				}
			} else if (token == 3
					&& operation.equals("queryExtendFields")) {
				// Extend values are added to the layout only when some exist, but the member query
				// runs either way.
				if (result.size() > 0) {
					Log.d(TAG,"############Set Extend Fields Value#################");
					 ViewUtil.generateExtendFieldRead(result,_detailRecrodViewLayout);
				}
				_asyncQueryHandler.startQuery(4, null,
						"queryCompanyMembers", _recordId);
			}
		} else {
			// A null record result means the record is gone, so the screen closes after telling
			// the user.
			if (token == 2 && operation.equals("query")) {
				_context.displayMessage(R.string.noRecords);
				_context.finish();
			}
		}

		// This check sits outside the null test on purpose, so a null member result still draws
		// the empty "no data" member section.
		if (token == 4 && operation.equals("queryCompanyMembers")) {
			getMemberLayout(result);
		} else if (token == 5 && operation.equals("queryCompanyMembers")) {
			getMemberLayout(result);
			_context.showProgressDialog();
			synCompanyToServer(_company);
		} else if (token == 6
				&& operation.equals("queryCompanyMembers")) {
		}

		// The check passes only when the first element is an Integer greater than 1. For example,
		// a result of [1] or an empty list shows the "cannot delete" message instead.
		if (token == GO_TO_DEL_COMPANY && operation.equals("searchMin")) {
			if (result != null && result.size() > 0
					&& (Integer) result.get(0) > 1) {
				delCompany();
			} else {
				List<String> list = new ArrayList<String>();
				list.add(MainApplication.getInstance().getApplicationContext()
						.getResources()
						.getString(R.string.hints_can_not_del_company,_company.getCompanyName()));
				_context.showErrorMsg(list);
			}
		} else if (token == GO_TO_DEL_COMPANYMEMBER
				&& operation.equals("searchMin")) {
			// The member is removed from the in-memory list before the local delete starts. Once
			// the list is empty, the section is redrawn as "no data".
			if (result != null && result.size() > 0
					&& (Integer) result.get(0) > 1) {
				_company.getCompanyMembers().remove(_delCompanyMember);
				delCompanyMember(_delCompanyMember);
				if(_company.getCompanyMembers().size()==0){
					getMemberLayout(null);
				}
			} else {
				List<String> list = new ArrayList<String>();
				list.add(MainApplication.getInstance().getApplicationContext()
						.getResources()
						.getString(R.string.hints_can_not_del_companymember,_delCompanyMember.getUserName()));
				_context.showErrorMsg(list);
				// Redraws the unchanged member list after a refused removal.
				getMemberLayout(_company.getCompanyMembers());
			}
		} else if (token == GO_TO_DEL_ALL_COMPANYMEMBER
				&& operation.equals("searchMin")) {
			if (result != null && result.size() > 0
					&& (Integer) result.get(0) > 1) {
				// All current members are deleted with token 2. onDeleteComplete then writes the
				// picker selection back, so the set is replaced rather than reduced.
				delCompanyMembers(_company.getCompanyMembers());
			} else {
				_context.dismissProgressDialog();
				StringBuffer nameStr = new StringBuffer();
				// Joins the names without a trailing comma; for example, ["A","B"] becomes "A,B".
				for (int i = 0; i < _delUserNameList.size(); i++) {
					nameStr.append(_delUserNameList.get(i));
					if (i < _delUserNameList.size() - 1) {
						nameStr.append(",");
					}
				}
				List<String> list = new ArrayList<String>();
				list.add(MainApplication.getInstance().getApplicationContext()
						.getResources()
						.getString(R.string.hints_can_not_del_companymember,nameStr.toString()));
				_context.showErrorMsg(list);
			}
		}
		Log.d(TAG, "###########QueryComplete" + token);
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String operation,
			int result) {
		// After members are saved locally, they are queried again with token 5, which redraws them
		// and starts the server sync.
		if (token == 1 && operation.equals("updateCompanyMembers")) {
			_asyncQueryHandler.startQuery(5, null,
					"queryCompanyMembers", _recordId);
		}
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String operation,
			int result) {
		// The progress dialog is closed for every delete result, even when another step starts
		// right away.
		_context.dismissProgressDialog();
		// Any of the three company delete operations closes the screen with result 200 when at
		// least one row was deleted.
		if (token == 1
				&& ("delCompany".equalsIgnoreCase(operation)
						|| "delCompanyNotReal".equalsIgnoreCase(operation) || "delCompanyOnlyLocal"
							.equalsIgnoreCase(operation))) {
			Log.d(TAG, "############delete result: " + result);
			if(result>0){
				_context.setResult(200);
				_context.finish();
			}else{
				_context.displayMessage(R.string.error_operation);
			}
		}else if (token == 2 && "delCompany".equalsIgnoreCase(operation)) {
			 _asyncQueryHandler.startInsert(1, null,"addCompany", _company);
		}else if(token == 2 && "delCompanyMember".equalsIgnoreCase(operation)){
			_asyncQueryHandler.startUpdate(1, null, "updateCompanyMembers",
					CompanyHelper.disposeSelectedData(_selectedList, _company,_userId2MembersMap));
		}else if(token == 1 && "delCompanyMember".equalsIgnoreCase(operation)){
			_context.showProgressDialog();
			synCompanyToServer(_company);
		}
	}

	/**
	 * Records this screen, under the company's name and the host activity's intent, in the
	 * recent-visit list.
	 */
	private void saveRecentVisit() {
		RecentVisit recentVisit = new RecentVisit(_company.getCompanyName(),
				"Client",
				getString(R.string.module_name_client),
				_context.getIntent(), null);
		_context.saveRecentVisitMessage(recentVisit);
	}

	/**
	 * Rebuilds the member section from memberList and also stores that list on _company. A null
	 * list is stored as well, which later null checks rely on.
	 */
	private void getMemberLayout(List memberList) {
		// With no account, the module list is empty, so "External" is missing and both adding and
		// deleting members are turned off.
		String[] _displayModules = _context.getApplicationContext()
				.getAccount() == null ? new String[0]
				: _context.getApplicationContext().getAccount()
						.getDisplayModules();
		List moduleList = new ArrayList();
		moduleList.addAll(Arrays.asList(_displayModules));
		boolean _isExternal = moduleList.contains("External");
		_company.setCompanyMembers(memberList);
		// The previous section is removed first, so repeated calls never stack member sections.
		if (_memberView != null) {
			_detailRecrodViewLayout.removeView(_memberView);
		}
		if (memberList == null || memberList.size() == 0) {
			_memberView = _inflater
					.inflate(R.layout.layout_common_bule_header_with_addbtn_nodata,
							null);
		} else {
			_memberView = _inflater.inflate(
					R.layout.layout_common_bule_header_with_addbtn, null);
			ViewGroup layout = (ViewGroup) _memberView
					.findViewById(R.id.activitydisplay);
			_slideHiddenLayout = CompanyHelper
					.getMemberLayout(_context, memberList,
							_delListener, !_isReadOnly && _isExternal);
			layout.addView(_slideHiddenLayout.Create());
		}
		TextView headerView = (TextView) _memberView
				.findViewById(R.id.textView1);
		headerView.setText(MainApplication.getInstance()
						.getApplicationContext().getResources()
						.getString(R.string.bind_contact));
		RelativeLayout addBtn = (RelativeLayout) _memberView
				.findViewById(R.id.button1);
		if (!_isReadOnly && _isExternal) {
			// A legal entity can always add contacts. Any other company can add one only when it
			// has no members and its hasCompanyMember flag is false.
			if (_legalEntity || (!_legalEntity
					&& (memberList == null || memberList.size() == 0) && !_hasCompanyMember)) {
				addBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<SelectObjItem> list = new ArrayList<SelectObjItem>();
						// Passes the current members to the picker as preselected items, keeping
						// only the first entry for each userId.
						if (memberList != null) {
							List<String> list2 = new ArrayList<String>();
							for (Object _objItem : memberList) {
								CompanyMembers objItem = (CompanyMembers) _objItem;
								String id = objItem.getUserId();
								if (!list2.contains(id)) {
									list2.add(id);
									list.add(new SelectObjItem(id, objItem
											.getUserName()));
								}
							}
						}
						Intent itActivityEdit = new Intent(_context,
								UserCheckBoxListView4LocalActivity.class);
						itActivityEdit.putExtra("refObjName", "Contact");
						itActivityEdit.putExtra("title", MainApplication
								.getInstance().getApplicationContext()
								.getResources()
								.getString(R.string.bind_contact)
								);
						itActivityEdit.putExtra("msgInfo",MainApplication
								.getInstance().getApplicationContext()
								.getResources()
								.getString(R.string.bind_contact_msg,_company.getCompanyName()));
						itActivityEdit.putExtra("companyMsg",
								new SelectObjItem(_company.getCompanyId(),
										_company.getCompanyName()));
						itActivityEdit.putExtra("hasSelectedObjs",
								(Serializable) list);
						// Request code 4 is handled in OnActivityResultListener, which applies the
						// returned selection.
						_context.startActivityForResult(itActivityEdit, 4);
					}
				});
			} else {
				addBtn.setVisibility(View.GONE);
			}
		} else {
			addBtn.setVisibility(View.GONE);
		}

		if (_memberView != null) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(
					0,
					MainApplication
							.getInstance()
							.getApplicationContext()
							.getResources()
							.getDimensionPixelOffset(
									R.dimen.dp_12), 0, 0);
			_detailRecrodViewLayout.addView(_memberView, lp);
		}
	}
	
	/**
	 * A company whose id was created locally is sent as a create request, and any other id as an
	 * update. The result arrives in CompanyHandler.
	 */
	private void synCompanyToServer(Company company) {
		CompanyHandler handler = new CompanyHandler();
		new CompanyThread(handler, company,StringUtil.idIsCreateByLocal(company.getCompanyId())).start();
	}
	
	/**
	 * 删除公司
	 */
	private void delCompany() {
		_context.showProgressDialog();
		if (StringUtil.idIsCreateByLocal(_recordId)) {
			delCompanyInDb(DEL_ONLY_IN_LOCAL);
		} else {
			Handler handler = getDelHandler();
			delCompanyAction(handler);
		}
	}
	
	/**
	 * Deletes one member row by its local id with token 1, so onDeleteComplete syncs the company
	 * afterwards.
	 */
	private void delCompanyMember(CompanyMembers member) {
		if(member==null){
			return;
		}
		String id = String.valueOf(member.getId());
		doDelCompanyMembers(1, new String[] { id });
	}
	
	/**
	 * 删除选中的公司联系人
	 */
	private void delCompanyMembers(List<CompanyMembers> _members){
		if(_members==null||_members.size()<=0){
			return;
		}
		String[] paramIds = new String[_members.size()];
		for (int i = 0; i < _members.size(); i++) {
			CompanyMembers itm = _members.get(i);
			paramIds[i] = String.valueOf(itm.getId());
		}
		doDelCompanyMembers(2, paramIds);
	}
	/**
	 * DEL_ONLY_IN_LOCAL deletes by record id. The other two modes pass the company object, and the
	 * operation name records whether the server delete succeeded.
	 */
	private void delCompanyInDb(int type) {
		switch (type) {
		case DEL_ONLY_IN_LOCAL:
			_asyncQueryHandler.startDelete(1, null,
					"delCompanyOnlyLocal", _recordId);
			break;
		case DEL_SYNC_SUCCESS:
			_asyncQueryHandler.startDelete(1, null, "delCompany", _company);
			break;
		case DEL_SYNC_FAIL:
			_asyncQueryHandler.startDelete(1, null, "delCompanyNotReal",
					_company);
			break;
		}
	}

	/**
	 * Sends an XML delete request with only the company id set, then posts the parsed status code
	 * to the handler. The finally block sends a message on every path, so the progress dialog is
	 * always closed.
	 */
	private void delCompanyAction(final Handler handler) {
		new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					if (NetWorkUtil.isNetWorkConnected(_context)) {
						HttpHeaders reqHeaders = new HttpHeaders();
						MediaType type = new MediaType("application", "xml");
						reqHeaders.setContentType(type);
						RestTemplate restTemplate = new RestTemplate(false,
								MainApplication.getInstance()
										.getClientHttpRequestFactory());
						restTemplate
								.getMessageConverters()
								.add(new SimpleXmlHttpMessageConverter());
						restTemplate.getMessageConverters().add(
								new StringHttpMessageConverter());

						CompanyRequest companyRequest = new CompanyRequest();
						CompanyRecord companyRecord = new CompanyRecord();
						companyRecord.setCompanyId(_recordId);
						companyRequest.setRecord(companyRecord);
						HttpEntity<CompanyRequest> requestEntity = new HttpEntity<CompanyRequest>(
								companyRequest, reqHeaders);
						ResponseEntity<XmlResponse> response = restTemplate
								.exchange(
										MainApplication.getInstance()
												.getApiUrlBase()
												+ CompanyRequest.URL_DELETE_CLIENT,
										HttpMethod.POST, requestEntity,
										XmlResponse.class);
						XmlResponse companyResponse = response.getBody();
						// A status code that cannot be parsed throws NumberFormatException, which
						// the generic catch turns into CAN_NOT_CONNECTION_SERVER.
						msg.what = Integer.parseInt(companyResponse.getStatus()
								.getStatusCode());
						msg.obj = companyResponse;
					} else {
						msg.what = HAVE_NOT_NETWORK;
					}

				} catch (NullPointerException e) {
					msg.what = NETWORK_SLOW;
				} catch (Exception e) {
					msg.what = CAN_NOT_CONNECTION_SERVER;
				} finally {
					handler.sendMessage(msg);
				}
			}
		}.start();
	}

	/**
	 * Created on the UI thread, so handleMessage runs there and can touch views.
	 */
	private Handler getDelHandler() {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Log.d(TAG, "#####msg.what:" + msg.what);
				_context.dismissProgressDialog();
				// Server success deletes the local row for real, and a server error only shows its
				// messages. Any network failure still runs the "delCompanyNotReal" local delete
				// before showing the draft notice.
				if (msg.what > ERROR_STATUS) {
					delCompanyInDb(DEL_SYNC_SUCCESS);
				} else if (msg.what == ERROR_STATUS) {
					XmlResponse response = (XmlResponse) msg.obj;
					_context.showErrorMsg(response.getStatus().getMessageList());
				} else {
					delCompanyInDb(DEL_SYNC_FAIL);
					switch (msg.what) {
					case CAN_NOT_CONNECTION_SERVER:
						_context.displayMessage(R.string.message_network_error_save_to_draf);
						_context.dismissProgressDialog();
						break;

					case NETWORK_SLOW:
						_context.displayMessage(R.string.message_network_error_save_to_draf);
						_context.dismissProgressDialog();
						break;
					case HAVE_NOT_NETWORK:
						_context.displayMessage(R.string.message_network_error_save_to_draf);
						_context.dismissProgressDialog();
						break;
					}
				}
			}
		};
		return handler;
	}

	/**
	 * A null id array is ignored. The type becomes the delete token, which picks the follow-up in
	 * onDeleteComplete.
	 */
	private void doDelCompanyMembers(int type,String[] paramIds) {
		if (paramIds==null) {
			return;
		}
		_asyncQueryHandler
				.startDelete(type, null, "delCompanyMember", paramIds);
	}

	/**
	 * Called by the swipe list with a userId, matched ignoring case. Deletion goes through the
	 * same "searchMin" check as the company delete.
	 */
	private OnDeleteListener _delListener = new OnDeleteListener() {
		@Override
		public void onDelete(Object object) {
			String userId = (String) object;
			List<CompanyMembers> companyMembers = _company
					.getCompanyMembers();
			_delCompanyMember = null;
			for (int i = 0; i < companyMembers.size(); i++) {
				if (userId != null
						&& userId.equalsIgnoreCase(companyMembers.get(i)
								.getUserId())) {
					_delCompanyMember = companyMembers.get(i);
					break;
				}
			}
			if (_delCompanyMember != null) {
				checkCanBeDelete(GO_TO_DEL_COMPANYMEMBER, new String[]{_delCompanyMember.getUserId()});
			}
		}
	};

	/**
	 * Item ids come from getTopCenterList: 1 opens the editor with request code 3, and 2 starts
	 * the delete check.
	 */
	@Override
	public void onMenuItemClickListener(int itemId) {
		switch (itemId) {
		case KEY_EDIT:
			Intent intent = new Intent(getActivity(),
					CompanyDetailEditActivity.class);
			intent.putExtra("recordId", _recordId);
			intent.putExtra("titleName", _company.getCompanyName());
			_context.startActivityForResult(intent, 3);
			break;
		case KEY_DELETE:
			checkCanBeDelete(GO_TO_DEL_COMPANY);
			break;
		case KEY_CHECK_RELATED_LIST:
			break;
		case KEY_CHECK_ORDER:
			break;
		}
	}
	
    /**
     * Asks the database whether the given user ids can be removed, and passes the type as the
     * query token.
     */
    private void checkCanBeDelete(int type,String[] ids) {
		_asyncQueryHandler.startQuery(type, null, "searchMin",ids);
	}

	/**
	 * 判断是否可以删除
	 */
	private void checkCanBeDelete(int type) {
		// A company with members needs the check on all member user ids first. Without members, it
		// is deleted directly.
		if (_company.getCompanyMembers() != null
				&& _company.getCompanyMembers().size() > 0) {
			String[] ids = new String[_company.getCompanyMembers().size()];
			for (int i = 0; i < ids.length; i++) {
				ids[i] = _company.getCompanyMembers().get(i)
						.getUserId();
			}
			checkCanBeDelete(type,ids);
		}else{
			delCompany();
		}
	}
	
	@Override
	public void OnRightButtonClickListener(View view) {
		// Read-only records never show the menu. The menu is refreshed on every click but only
		// shown when it is not already open.
		if (!_isReadOnly) {
			_context.setPopupwindowMenu(getTopCenterList(), this);
			if (_context._popupwindowMenu.isShowing() == false) {
				_context._popupwindowMenu.showPopupwindowMenu(view);
			}
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> topList = new ArrayList<TopMenuItem>();
		topList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
				getString(R.string.common_menu_edit)));
		topList.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete,
				getString(R.string.common_menu_delete)));
		return topList;
	}

	@Override
	public void OnActivityResultListener(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 3 with RESULT_OK is a saved edit. Code 8 refreshes regardless of the result.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			_isRefreshValue = true;
			queryRecordDetail();
		}else if (requestCode == 8) {
			_isRefreshValue = true;
			queryRecordDetail();
		}else if (requestCode == 4 &&resultCode == Activity.RESULT_OK) {
			_context.showProgressDialog();
			_selectedList = (List<SelectObjItem>) data
					.getSerializableExtra("hasSelectedObjs");
			if (_selectedList == null) {
				return;
			}
			List<CompanyMembers> companyMembersList = CompanyProcess.getInstance().queryCompanyMembers(_recordId);
			prepareUserId2MembersMap(companyMembersList);
			_company.setCompanyMembers(companyMembersList);
			if (_company.getCompanyMembers() != null
					&& _company.getCompanyMembers().size() > 0) {
				_delUserIdList.clear();
				_delUserNameList.clear();
				for (CompanyMembers itm : _company.getCompanyMembers()) {
					boolean isDel = true;
					for (SelectObjItem selItm : _selectedList) {
						if (itm.getUserId().equals(selItm.getId())) {
							isDel = false;
							break;
						}
					}
					if (isDel) {
						_delUserIdList.add(itm.getUserId());
						_delUserNameList.add(itm.getUserName());
					}
				}
				 // When no existing member was unselected, all rows are deleted and the selection
				 // is rewritten. Otherwise, only the unselected user ids are checked before the
				 // replace.
				 if (_delUserIdList.size() <= 0) {// 未删除任何记录
					 delCompanyMembers(_company.getCompanyMembers());
				} else {
					String[] ids = new String[_delUserIdList.size()];
					for (int i = 0; i < ids.length; i++) {
						ids[i] = _delUserIdList.get(i);
					}
					checkCanBeDelete(GO_TO_DEL_ALL_COMPANYMEMBER,
							ids);
				}
			} else {
				// Without existing members, an empty selection ends here. A non-legal entity may
				// bind at most one contact; for example, picking two shows the error and saves
				// nothing.
				if (_selectedList.size() <= 0) {
					_context.dismissProgressDialog();
					return;
				}
				if(!_legalEntity&&_selectedList.size()>1){
					_context.dismissProgressDialog();
					List<String> list = new ArrayList<String>();
					list.add(MainApplication
							.getInstance().getApplicationContext()
							.getResources()
							.getString(R.string.hints_individual_organization_can_only_one_contact,_company.getCompanyName()));
					_context.showErrorMsg(list);
					return;
				}
				_asyncQueryHandler.startUpdate(1, null,
						"updateCompanyMembers",
						CompanyHelper.disposeSelectedData(_selectedList,_company,_userId2MembersMap));
			}
		}
	}
	
	/**
	 * Groups member rows by userId for CompanyHelper.disposeSelectedData. Entries are added across
	 * picker results but never removed.
	 */
	private Map<String, List<CompanyMembers>> _userId2MembersMap;
	
	/**
	 * Adds each member under its userId, skipping a row already in that list by equals. For
	 * example, two rows for user "u1" give a list of two under "u1".
	 */
	private void prepareUserId2MembersMap(List<CompanyMembers> companyMembersList) {
		if (_userId2MembersMap==null) {
			_userId2MembersMap = new HashMap<String, List<CompanyMembers>>();
		}
		if (!CollectionUtil.isEmpty(companyMembersList)) {
			for (CompanyMembers companyMembers:companyMembersList) {
				String userId = companyMembers.getUserId();
				List<CompanyMembers> companyMembersList2 = _userId2MembersMap.get(userId);
				if (companyMembersList2==null) {
					companyMembersList2 = new ArrayList<CompanyMembers>();
					_userId2MembersMap.put(userId, companyMembersList2);
				}
				if (!companyMembersList2.contains(companyMembers)) {
					companyMembersList2.add(companyMembers);
				}
			}
		}
	}
	/**
	 * Static, so the filtered layout is shared by every instance and survives after this screen
	 * closes.
	 */
	private static List<CompanyLayOut> _companyLayOut = new ArrayList<CompanyLayOut>();
	
	/**
	 * Handles the save result from CompanyThread on the UI thread.
	 */
	private class CompanyHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			_context.dismissProgressDialog();
			// On success, the server's id and ts replace the local values and the pending-change
			// markers are cleared. A locally created record is deleted under its old id, and
			// onDeleteComplete then inserts it again.
			if (msg.what > ERROR_STATUS) {
				CompanyResponse companyResponse = (CompanyResponse) msg.obj;
				String companyId = _company.getCompanyId();
				_company.setCompanyId(companyResponse.getRecord()
						.getCompanyId());
				_company.setTs(companyResponse.getRecord().getTs());
				_company.setModifyTime(null);
				_company.setLocalOperation(null);
				if (StringUtil.idIsCreateByLocal(companyId)) {
					// 更新本地的数据库操作
					_asyncQueryHandler.startDelete(2, null,"delCompany", companyId);
				} else {
					saveCompanyToDb(_company);
				}
			} else if (msg.what == ERROR_STATUS) {
				XmlResponse response = (XmlResponse) msg.obj;
				_context.showErrorMsg(response.getStatus().getMessageList());
			} else {
				// On failure, the company is kept as a draft with the current time. Its local
				// operation is "Add" when the id is still local and "Update" otherwise, so a later
				// sync knows which request to send.
				_company.setModifyTime(DateUtil
			 .getCurrentTimeStr());
				if (StringUtil.idIsCreateByLocal(_company
						.getCompanyId())) {
					_company.setLocalOperation("Add");
				} else {
					_company.setLocalOperation("Update");
				}
				saveCompanyToDb(_company);
				switch (msg.what) {
				case CAN_NOT_CONNECTION_SERVER:
					_context.displayMessage(R.string.message_network_error_save_to_draf);
					_context.dismissProgressDialog();
					break;
				case NETWORK_SLOW:
					_context.displayMessage(R.string.message_network_error_save_to_draf);
					_context.dismissProgressDialog();
					break;

				case HAVE_NOT_NETWORK:
					_context.displayMessage(R.string.message_network_error_save_to_draf);
					_context.dismissProgressDialog();
					break;
				}
			}
		}
	}

	/**
	 * Holds its own references to the company, the handler and the create-or-update choice, so the
	 * request body is built from the company passed in.
	 */
	private class CompanyThread extends Thread {
		private Company _company;
		private boolean _isAdd;
		private Handler _handler;

		public CompanyThread(Handler handler, Company company, boolean isAdd) {
			_handler = handler;
			_company = company;
			_isAdd = isAdd;
		}

		@Override
		public void run() {
			Message message = new Message();
			try {
				if (NetWorkUtil.isNetWorkConnected(_context)) {
					CompanyRecord companyRecord = new CompanyRecord();
					// Copies the company's values into the request record that is sent as XML.
					CompanyHelper.copyValue(_company,companyRecord);
					CompanyRequest companyRequest = new CompanyRequest();
					companyRequest.setRecord(companyRecord);
					HttpHeaders reqHeaders = new HttpHeaders();
					MediaType type = new MediaType("application", "xml");
					reqHeaders.setContentType(type);
					RestTemplate restTemplate = new RestTemplate(false,
							MainApplication.getInstance()
									.getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(
							new SimpleXmlHttpMessageConverter());
					restTemplate.getMessageConverters().add(
							new StringHttpMessageConverter(Charset.forName("utf-8")));
					HttpEntity<CompanyRequest> requestEntity = new HttpEntity<CompanyRequest>(
							companyRequest, reqHeaders);
					
					ResponseEntity<CompanyResponse> response = restTemplate
							.exchange(
									MainApplication.getInstance().getApiUrlBase()+(_isAdd?CompanyRequest.URL_CREATE_CLIENT:CompanyRequest.URL_UPDATE_CLIENT),
									HttpMethod.POST, requestEntity,
									CompanyResponse.class);
					CompanyResponse companyResponse = response.getBody();
					message.what = Integer.parseInt(companyResponse.getStatus()
							.getStatusCode());
					message.obj = companyResponse;
				} else {
					message.what = HAVE_NOT_NETWORK;
				}

			} catch (NullPointerException e) {
				message.what = NETWORK_SLOW;
			} catch (Exception e) {
				message.what = CAN_NOT_CONNECTION_SERVER;
			}finally {
				_handler.sendMessage(message);
			}
		}
	}
}
