/*
 * Shows one sales order's base information as a tab and lets the user edit, save and submit it.
 * Control flows in a fixed order. First the field layout is loaded from the local database through
 * an async handler. Its result triggers an XML request for the record. The response then rebuilds
 * the form, read-only or editable depending on the host activity's edit flag. Saving copies every
 * form field into a new request by reflection. Submitting changes the status and then reloads the
 * record. The quotation id held in the requests and the three reference-field id strings are
 * shared state that loads, picker results and saves all read or overwrite.
 */
package com.sollazo.imanage.salesorder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.model.SalesOrderInfoLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.slidehidden.OnExitListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabActvity;
import com.sollazo.imanage.salesorder.interfaces.ISalesOrderTabFragment;
import com.sollazo.imanage.salesorder.model.SalesOrderParamData;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderChangeStatusRequest;
import com.sollazo.imanage.xml.request.salesorder.SalesOrderInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderInfo;
import com.sollazo.imanage.xml.response.salesorder.SalesOrderInfoRespone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 报价单信息主界面
 */
public class SalesOrderInfoFragment extends BaseApproveFragment implements
		ISalesOrderTabFragment {

	/**
	 * Tokens passed to NetWorkUtil and handed back as Method_Type in onHandlerMessage, so each
	 * must stay distinct.
	 */
	private static final int METHOD_INFO = 10;
	private static final int METHOD_ADD_OR_UPDATE = 11;
	private static final int METHOD_SUBMIT = 12;
	/**
	 * Request code for the online object picker; onActivityResult applies picked values only for
	 * this code, and updateViewData passes the same 8 to the reference-field listener.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;

	/**
	 * Cast from the host in onAttach; nearly every method reads the add/edit flags, dialogs,
	 * context and param data through it, so a host that does not implement the interface leaves it
	 * null.
	 */
	private ISalesOrderTabActvity iTabActvity;
	// 更新布局的控件
	private LinearLayout _layoutContentView;
	private View _rootView;
	//更新界面的数据
	private List _layOutList;
	private SalesOrderInfo info;
	/**
	 * Carries the current quotation id; replaced whenever the server returns an id or a save
	 * builds a fuller request.
	 */
	private SalesOrderInfoRequest _request;
	private SalesOrderChangeStatusRequest _requestChangeSatus;

	private DisplayMetrics _dm;
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;

	/**
	 * Field ids in layout order; save uses them both to validate and to find each field view,
	 * since views are tagged with their field id.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	private View.OnClickListener saveListener;
	private View.OnClickListener _submitListenter;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	
	private TitleBarAction _editAction;
	private TitleBarAction _deleteAction;
	private CustomDialogNoTitle _deleteDialog;
	
	/**
	 * Selected ids for the three reference fields, seeded from each loaded record, overwritten by
	 * picker results and copied into the save request.
	 */
	private String _quotationRespGroupIds;
	private String _quotationClientIds;
	private String _vipCarTypeId;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			_dm = new DisplayMetrics();
			// Screen metrics kept for the edit form built in updateViewData.
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			// A ClassCastException here is only printed, leaving iTabActvity null.
			iTabActvity = (ISalesOrderTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is kept across view recreation; a reused one is detached from its old
		// parent first, because a view can have only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.acitvity_common_nothing_scroll, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null)
				parent.removeView(_rootView);
		}
		// Runs on every view creation, so the layout and record are reloaded each time.
		initData();
		return _rootView;
	}

	private void initData() {
		_request = new SalesOrderInfoRequest();
		_requestChangeSatus=new SalesOrderChangeStatusRequest();
		_request.setQuotationId(((SalesOrderParamData)iTabActvity.getParamData()).quotationId);
		_requestChangeSatus.setQuotationId(((SalesOrderParamData)iTabActvity.getParamData()).quotationId);
		// A new order opens straight into edit mode, an existing one read-only.
		if (iTabActvity.isAdd()) {
			iTabActvity.setEdit(true);
		} else {
			iTabActvity.setEdit(false);
		}
		// Listeners must exist before the query, because its completion leads to updateViewData,
		// which hands them to the form.
		SetCallBack();
		QueryLayout();
	}

	private void initView(View rootView) {
		_layoutContentView = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);
	}
	
	private void QueryLayout() {
		// Created once and reused for later layout queries.
		if (null == _asyncQueryHandler) {
			_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
		}
		// Token 1 and tag queryLayOut are exactly what onQueryComplete matches on.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				SalesOrderInfoLayout.class);
	}

	@SuppressWarnings("rawtypes")
	public void onQueryComplete(int token, Object cookie, String methodTag,
			List infoList) {
		super.onQueryComplete(token, cookie, methodTag, infoList);
		if (token == 1 && methodTag.equals("queryLayOut")) {
			// With no layout rows the flow stops here and no record request is sent.
			if (null != infoList && infoList.size() > 0) {
				_layOutList = infoList;
				_allFiledIdList.clear();
				// Unchecked cast: every element is assumed to be a LayOut.
				for (LayOut layOut : ((List<LayOut>) infoList))
					_allFiledIdList.add(layOut.getFieldId());
			} else {
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			requestByXML(METHOD_INFO);
		}
	}
	
	private void requestByXML(int Method_Type) {
		// Dismissed again in onHandlerMessage once the response arrives.
		iTabActvity.showProgressDialog();
		switch (Method_Type) {
		case METHOD_INFO:
			// Load and save share one response class, so the handler treats both results alike.
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					METHOD_INFO,
					"m/mSalesOrderAction.do?method=doShowSalesOrderBaseInfo4Mobile", _request,
					SalesOrderInfoRespone.class);
			break;
		case METHOD_ADD_OR_UPDATE:
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					METHOD_ADD_OR_UPDATE,
					"m/mSalesOrderAction.do?method=doSaveSalesOrderBase4Mobile", _request,
					SalesOrderInfoRespone.class);
			break;
		case METHOD_SUBMIT:
			// The body of this reply is not read; the handler simply reloads the record.
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					METHOD_SUBMIT,
					"m/mSalesOrderAction.do?method=doChangeSalesOrderStatus4Mobile", _requestChangeSatus,
					XmlResponse.class);
			break;
		default:
			break;
		
		}
	}

	@Override
	public void onHandlerMessage(int Method_Type, int MessageType, Object msg) {
		super.onHandlerMessage(Method_Type, MessageType, msg);
		// A reply can arrive after the fragment is detached, when touching views would fail.
		if(!isAdded()){
			return;
		}
		// Dismissed before the MessageType check, so failed requests also clear the dialog while
		// leaving the view unchanged.
		iTabActvity.dismissProgressDialog();
		if (MessageType <= 0) {
			return;
		}
		SalesOrderInfoRespone respone;
		switch (Method_Type) {
		case METHOD_INFO:
		case METHOD_ADD_OR_UPDATE:
			respone = (SalesOrderInfoRespone) msg;
			if (null != respone && null != respone.getRecord()) {
				info = respone.getRecord();
			} else {
				iTabActvity.displayMessage(R.string.noRecords);
				return;
			}
			// Add mode is derived from the returned record: once a new order's save returns a
			// quotation id, add mode ends, both requests and the param data switch to that id, and
			// the screen turns read-only with the id number as title.
			iTabActvity.setAdd(StringUtil.isEmpty(info.getQuotationId()));
			if(!StringUtil.isEmpty(info.getQuotationId())){
				_request = new SalesOrderInfoRequest();
				_requestChangeSatus=new SalesOrderChangeStatusRequest();
				_request.setQuotationId(info.getQuotationId());
				_requestChangeSatus.setQuotationId(info.getQuotationId());
				((SalesOrderParamData)iTabActvity.getParamData()).quotationId=info.getQuotationId();
			}
			if (iTabActvity.isAdd()) {
				iTabActvity.setEdit(true);
			} else {
				iTabActvity.setEdit(false);
				iTabActvity.setTitle(StringUtil.toString(info.getIdNumber()));
				RecentVisit visit = new RecentVisit(StringUtil.toString(info
						.getIdNumber()),
						"SalesOrderModule", iTabActvity.getContext()
								.getString(R.string.module_name_sales_order),
								iTabActvity.getIntentDate(), null);
				iTabActvity.saveRecentVisit(visit);
				// Only the edit child is offered; the delete flag is always false here, so when
				// editing is not allowed the menu is null.
				iTabActvity.setMenu1(getCommonEditAction(StringUtil.toBoolean(info.getEditAllowed(), false), false));
				iTabActvity.setMenu2(null);
			}
			updateViewData();
			break;
		case METHOD_SUBMIT:
			requestByXML(METHOD_INFO);
			break;
		default:
			break;
		}

	}

	/**
	 * Rebuilds the whole form from _layOutList and info; called after each load and by the edit
	 * action.
	 */
	public void updateViewData() {
		super.updateViewData();
		if(!isAdded()){
			return;
		}
		// The layout arrives first; onQueryComplete then requests the record, which leads back
		// here.
		if (null == _layOutList) {
			QueryLayout();
			return;
		}
		if (null == info) {
			iTabActvity.displayMessage(R.string.noRecords);
			iTabActvity.setNoRecord(true);
			return;
		}
		// Reset from the record on every rebuild, so picks that were never saved are discarded.
		_quotationRespGroupIds=info.getQuotationRespGroupIds();
		_quotationClientIds=info.getQuotationClientIds();
		_vipCarTypeId=info.getVipCarTypeId();
		iTabActvity.setNoRecord(false);
		if (null != _layoutContentView) {
			// Old field views are removed so a rebuild does not duplicate fields.
			_layoutContentView.removeAllViews();
			if (null != iTabActvity && iTabActvity.isEditing()) {
				iTabActvity.setSaveListenter(saveListener);
				// _specialVar routes clicks on the three reference fields to the picker set up in
				// SetCallBack.
				ViewUtil.getContentpage4Edit(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext(), _dm, this, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _layoutContentView, 8, ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList), null, null,ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList), null, null, _specialVar));
			} else {
				// Read-only mode shows the record's button key wired to the submit listener.
				iTabActvity.setButtonKey(info.getButtonKey(), _submitListenter);
				ViewUtil.getPageContent4View(null, _layoutContentView,
						_layOutList, info, iTabActvity.getContext());
			}
		}
		// The id number is hidden and the status is shown only for existing orders.
		ViewUtil.setFieldVisible(iTabActvity.isAdd()?View.GONE:View.VISIBLE, _layoutContentView, SalesOrderInfoIds.ID_NUMBER_ID.getId());
		ViewUtil.setFieldVisible(!iTabActvity.isAdd()?View.VISIBLE:View.GONE, _layoutContentView, SalesOrderInfoIds.STATUS_DISPLAY_ID.getId());

	}

	/**
	 * A new order just closes; an existing one asks for confirmation and reloads, which drops
	 * edits and returns to read-only mode.
	 */
	public void onLeftButtonClick(View arg0) {
		if (iTabActvity.isAdd()) {
			iTabActvity.getContext().finish();
		} else {
			UIComponentUtil.getExitEditDialog(
					iTabActvity.getContext(), new OnExitListener() {
						public void onExit(Object params) {
							requestByXML(METHOD_INFO);
						}
					}).show();
		}

	}

	/**
	 * Builds every listener and title action; it needs iTabActvity's context, so it must run after
	 * onAttach.
	 */
	private void SetCallBack() {
		List<String> refIds=new ArrayList<String>();
		refIds.add(SalesOrderInfoIds.QUOTATION_RESP_GROUPS_ID.getId());
		refIds.add(SalesOrderInfoIds.QUOTATION_CLIENTS_ID.getId());
		refIds.add(SalesOrderInfoIds.VIPCAR_TYPE_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(refIds, new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
			public void specialListener(String fieldId) {
				// The field view is found by its tag, which equals the field id.
				FormFieldLayout formLayout = (FormFieldLayout) _layoutContentView
						.findViewWithTag(fieldId);
				String selectName = formLayout.getValue();
				String objtType = formLayout.getRefObjName();
				// True is the fallback when the layout gives no selection flag.
				boolean singleSelection=StringUtil.toBoolean(((CommonLayOut) formLayout.getLayOutData()).getIsSingleSelection(), true);
				Intent intent = new Intent(iTabActvity.getContext(),
						SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> mp = new HashMap<String, String>();
				mp.put("fieldId", fieldId);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objtType);
				intent.putExtra("singleSelection", singleSelection);
				// The clicked field's current ids go to the picker as selectNameId next to its
				// visible value.
				if(SalesOrderInfoIds.QUOTATION_RESP_GROUPS_ID.getId().equals(fieldId)){
					intent.putExtra("selectNameId", StringUtil.toString(_quotationRespGroupIds));
				} else if(SalesOrderInfoIds.QUOTATION_CLIENTS_ID.getId().equals(fieldId)){
					intent.putExtra("selectNameId", StringUtil.toString(_quotationClientIds));
				}else if(SalesOrderInfoIds.VIPCAR_TYPE_ID.getId().equals(fieldId)){
					intent.putExtra("selectNameId", StringUtil.toString(_vipCarTypeId));
				}
				// The field id travels to the picker inside this map under fieldId.
				intent.putExtra("requestTag", mp);
				startActivityForResult(intent,
						REQUESTCODE_ONLINEACTIVITY);
			}
		});
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {
			// Field ids whose picker results are passed to getRecords.
			public String[] setNeedFieldIds() {
				return new String[] {SalesOrderInfoIds.QUOTATION_RESP_GROUPS_ID.getId(),SalesOrderInfoIds.QUOTATION_CLIENTS_ID.getId(),SalesOrderInfoIds.VIPCAR_TYPE_ID.getId()};
			}
			public void getRecords(String orginalFieldId, String fieldName, String objType,
					Object records, HashMap<String, String> RequestTag) {
				// The objType argument is stored as the selected ids of the matching field.
				if(SalesOrderInfoIds.QUOTATION_RESP_GROUPS_ID.getId().equals(orginalFieldId)){
					_quotationRespGroupIds=StringUtil.toString(objType);
				} else if(SalesOrderInfoIds.QUOTATION_CLIENTS_ID.getId().equals(orginalFieldId)){
					_quotationClientIds=StringUtil.toString(objType);
				} else if (SalesOrderInfoIds.VIPCAR_TYPE_ID.getId().equals(orginalFieldId)) {
					_vipCarTypeId=StringUtil.toString(objType);
				}
			}
		};
		saveListener = new View.OnClickListener() {

			public void onClick(View v) {
				// Any validation error is shown and nothing is sent.
				List<String> errorLis = ViewUtil.validateFormValues(
						_allFiledIdList, _layoutContentView,
						iTabActvity.getContext(), true);
				if (errorLis != null && !errorLis.isEmpty()) {
					UIComponentManager.getErrorMsgComponent().showErrorMsg(
							errorLis);
					return;
				}
				SalesOrderInfoRequest request=new SalesOrderInfoRequest();
				// fill the request through its setters, named after each field
				for (String fieldId : _allFiledIdList) {
					FormFieldLayout text = (FormFieldLayout)_layoutContentView.findViewWithTag(fieldId);
					String value = text.getValue();
					String fieldName=text.getLayOutData().getFieldName();
					// For example, a field named clientPhone is written with
					// setClientPhone(String); a field without such a setter is printed and
					// skipped.
					String methodName="set"+StringUtil.toFirstLetterUpperCase(fieldName);
					try {
						request.getClass().getMethod(methodName, String.class).invoke(request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Set after the loop so the kept id and the three picked id strings win over any
				// form value of the same name.
				request.setQuotationId(_request.getQuotationId());
				request.setQuotationClientIds(_quotationClientIds);
				request.setQuotationRespGroupIds(_quotationRespGroupIds);
				request.setVipCarTypeId(_vipCarTypeId);
				// Becomes the shared request, so later loads also send this full request.
				_request = request;
				requestByXML(METHOD_ADD_OR_UPDATE);
			}
		};

		_submitListenter = new View.OnClickListener() {

			public void onClick(View v) {
				// The status is set on the shared status request; the handler reloads the record
				// once the reply comes.
				_requestChangeSatus.setStatuses("FulFilled");
				requestByXML(METHOD_SUBMIT);
			}
		};

		_editAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_edit))
				.setTitle(
						iTabActvity.getContext().getString(R.string.common_menu_edit))
				.setIActionClickListener(new IActionClickListener() {
					public void OnActionClick() {
						// Switches to edit mode and rebuilds the form at once.
						iTabActvity.setEdit(true);
						updateViewData();
					}
				}).build();
		
		_deleteAction = new TitleBarBuilder()
		.setListBarImage(
				new TitleBarImage(R.drawable.icon_menu_delete))
		.setTitle(iTabActvity.getContext().getString(R.string.common_menu_delete))
		.setIActionClickListener(new IActionClickListener() {
			public void OnActionClick() {
				// The dialog is created on first use and reused afterwards.
				if (null == _deleteDialog) {
					_deleteDialog = UIComponentUtil.getDeleteDialog(
							iTabActvity.getContext(), new OnDeleteListener() {
								public void onDelete(Object params) {
									
								}
							});
					_deleteDialog.show();
				} else {
					_deleteDialog.show();
				}
			}
		}).build();
		
	}
	
	/**
	 * Returns null when neither flag is set; otherwise a more-icon action holding the chosen
	 * children.
	 */
	private TitleBarAction getCommonEditAction(boolean isShowAction1, boolean isShowAction2) {
		TitleBarAction menu = null;
		if (isShowAction1 || isShowAction2) {
			TitleBarBuilder builder = new TitleBarBuilder()
					.setSingleBarImage(new TitleBarImage(
							R.drawable.icon_titlebar_more));
			if (isShowAction1) {
				builder.addChildAction(_editAction);
			}
			if (isShowAction2) {
				builder.addChildAction(_deleteAction);
			}
			menu = builder.build();
		}
		return menu;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only picker results with code 200 are applied; the helper fills the form and hands the
		// records to _callBackForSetRecord.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
					_layoutContentView, _callBackForSetRecord);
		}
	}
	
	/**
	 * Reloads the record from the server with the current request.
	 */
	public void onTabClickToRefresh() {
		requestByXML(METHOD_INFO);
	}
	
	/**
	 * Fixed field ids matched against layout field ids and the tags of the form views.
	 */
	private enum SalesOrderInfoIds{
		ID_NUMBER_ID("-2900001"),
		STATUS_DISPLAY_ID("-2900002"),
		QUOTATION_DATE_ID("-2900003"),
		QUOTATION_RESP_GROUPS_ID("-2900004"),
		QUOTATION_SALE_RESP_ID("-2900005"),
	    CLIENT_PHONE_ID("-2900006"),
	    QUOTATION_CLIENTS_ID("-2900007"),
	    VIPCAR_TYPE_ID("-2900008"),
	    VIP_LEVEL_ID("-2900009"),
	    CLIENT_REMARK_ID("-2900010");
		
		String id;
		SalesOrderInfoIds(String id){
			this.id=id;
		}
		public String getId(){
			return id;
		}
	}

	@Override
	protected void approvedUpdateView(int methodType, int messageType,
			Intent data) {

	}

}
