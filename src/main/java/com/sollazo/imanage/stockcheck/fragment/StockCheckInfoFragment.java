/*
 * Shows and edits the header record of one stock check inside a tabbed host activity, which it
 * reaches through the IStockCheckTabActvity that the attached activity is cast to. Loading runs in
 * a fixed order: the field layout is read from the local database, its field ids are collected,
 * and then the record is fetched as XML and drawn as a read-only or editable form, depending on
 * the host's edit flag. Saving validates every layout field, copies each value into a new request
 * by calling setters through reflection, and posts an add or an update. The reply is handled the
 * same way as a fresh load. Company, warehouse location and default approver group ids are kept in
 * fields, filled from each loaded record and from picker results, and sent with every save.
 */
package com.sollazo.imanage.stockcheck.fragment;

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
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.StockCheckInfoLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.stockcheck.StockCheckSummaryInfoActivity;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabActvity;
import com.sollazo.imanage.stockcheck.interfaces.IStockCheckTabFragment;
import com.sollazo.imanage.stockcheck.model.StockCheckParamData;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckInfo;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckInfoRespone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Header tab of the stock check screen; state that other tabs must see, such as the saved stock
 * check id and the scan flags, is written into the host's StockCheckParamData rather than kept
 * here.
 */
public class StockCheckInfoFragment extends BaseApproveFragment implements
		IStockCheckTabFragment {

	/**
	 * Inflated once and reused when the view is created again, so form state lives in this view
	 * tree.
	 */
	private View _rootView;
	/**
	 * Summary header, shown only for a saved record in view mode; clicking it opens the summary
	 * screen.
	 */
	private LinearLayout _layoutConclusionView;

	/**
	 * Created on the first delete click and reused for later clicks.
	 */
	private CustomDialogNoTitle _deleteDialog;

	/**
	 * The title bar actions are built in SetCallBack and combined into menus by
	 * getCommonEditAction and getScanAction.
	 */
	private TitleBarAction _editAction;
	private TitleBarAction _deleteAction;
	private TitleBarAction _scanBarCodeAction;
	private TitleBarAction _scanSerialAction;

	/**
	 * Last record returned by the server; null until a reply carries a record, and updateViewData
	 * shows the no-records state while it is null.
	 */
	private StockCheckInfo info;
	/**
	 * Host activity; assigned only if the cast in onAttach succeeds.
	 */
	private IStockCheckTabActvity iTabActvity;

	/**
	 * Carries the stock check id for the next info or delete call; replaced after each reply and
	 * on each valid save.
	 */
	private StockCheckInfoRequest _request;

	/**
	 * These codes pick the URL in requestByXML and come back as requestTag in onHandlerMessage.
	 */
	private static final int METHOD_INFO = 10;
	private static final int METHOD_ADD = 11;
	private static final int METHOD_UPDATE = 12;
	private static final int METHOD_DELETE = 13;

	/**
	 * Filled in onAttach and passed to the edit form builder.
	 */
	private DisplayMetrics _dm;

	/**
	 * Raw result of the layout query; null means the layout is not loaded yet, which makes
	 * updateViewData query it.
	 */
	private List _layOutList;

	/**
	 * Created on the first layout query and reused afterwards.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	/**
	 * Field ids in layout order, rebuilt on each layout query; they drive both validation and the
	 * reflective copy on save.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Names the three fields whose clicks open SelectObjectOnLineInfoActivity through the custom
	 * listener in SetCallBack.
	 */
	private ExtendFieldLayoutHelper.SpecialVar _specialVar;
	private ExtendFieldLayoutHelper.CallBackForSetRecord _callBackForSetRecord;
	/**
	 * Ids behind the company, warehouse and approver group fields; set from the record in
	 * updateViewData, overwritten by getRecords after a pick, and copied into the save request.
	 */
	private String _companyId;
	private String _warehouseLocId;
	private String _defaultApproverGroupId;

	/**
	 * Metrics and cast share one try block, so a host that does not implement
	 * IStockCheckTabActvity leaves iTabActvity unset and only prints the exception.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			_dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
			iTabActvity = (IStockCheckTabActvity) activity;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request code for the object picker; onActivityResult matches it to route results into the
	 * form.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 0x8;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The view is inflated only once. On later calls it is removed from its old parent first,
	 * because Android refuses to add a view that already has a parent. initData runs on every
	 * call, so each recreation reloads the layout and the record.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.acitvity_stock_check_info,
					container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		initData();
		return _rootView;
	}

	/**
	 * Needs iTabActvity and _layoutConclusionView, so it must run after onAttach and initView. A
	 * new record starts straight in edit mode.
	 */
	private void initData() {
		_request = new StockCheckInfoRequest();

		_request.setStockCheckId(((StockCheckParamData) iTabActvity
				.getParamData()).stockCheckId);
		if (iTabActvity.isAdd()) {
			iTabActvity.setEdit(true);
		} else {
			iTabActvity.setEdit(false);
		}
		SetCallBack();
		QueryLayout();
	}

	/**
	 * 初使化View
	 * 
	 * @param rootView
	 */
	private void initView(View rootView) {
		// Hidden at first; updateViewData decides its visibility once a record is present.
		_layoutConclusionView = (LinearLayout) rootView
				.findViewById(R.id.headerInfo);
		_layoutConclusionView.setVisibility(View.GONE);
		_layoutContentView = (LinearLayout) rootView
				.findViewById(R.id.linearLayout1);
	}

	/**
	 * Token 1 and the method name are what onQueryComplete checks to recognise this reply.
	 */
	private void QueryLayout() {
		if (_asyncQueryHandler == null) {
			_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
					ApprovalProcess.getInstance(), this);
		}
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				StockCheckInfoLayout.class);
	}

	/**
	 * An empty or null layout ends loading with a no-records message, and the record is never
	 * requested.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String methodName,
			List list) {
		super.onQueryComplete(token, cookie, methodName, list);

		if (token == 1 && methodName.equals("queryLayOut")) {
			if (list != null && list.size() > 0) {
				_layOutList = list;
				// Cleared before refilling so that repeated layout queries do not duplicate field
				// ids.
				_allFiledIdList.clear();
				for (LayOut layout : (List<LayOut>) list) {
					_allFiledIdList.add(layout.getFieldId());
				}
				// The record is fetched only once the layout is known, because rendering needs
				// both.
				requestByXML(METHOD_INFO);
			} else {
				iTabActvity.displayMessage(R.string.noRecords);
			}
		}
	}

	/**
	 * The progress dialog is shown before dispatch and dismissed in onHandlerMessage when the
	 * reply arrives with the same code.
	 */
	private void requestByXML(int method) {
		iTabActvity.showProgressDialog();
		switch (method) {
		case METHOD_INFO:
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					method, "m/mStockCheck.do?method=doShowInfo", _request,
					StockCheckInfoRespone.class);
			break;
		case METHOD_ADD:
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					method, "m/mStockCheck.do?method=doAddCheck", _request,
					StockCheckInfoRespone.class);
			break;
		case METHOD_UPDATE:
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					method, "m/mStockCheck.do?method=doUpdateCheck", _request,
					StockCheckInfoRespone.class);
			break;
		case METHOD_DELETE:
			NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler,
					method, "m/mStockCheck.do?method=doDeleteCheck", _request,
					StockCheckInfoRespone.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Replies that arrive after the fragment is detached are dropped. Any reply with status of zero
	 * or less only dismisses the dialog.
	 */
	@Override
	public void onHandlerMessage(int requestTag, int status, Object msgObject) {
		super.onHandlerMessage(requestTag, status, msgObject);

		if (!isAdded()) {
			return;
		}

		iTabActvity.dismissProgressDialog();

		if (status > 0) {
			switch (requestTag) {
			// Code 10001 triggers a plain reload of the record.
			case 10001:
				requestByXML(METHOD_INFO);
				break;
			// Info, add and update replies all carry the full record, so one branch handles them.
			case METHOD_INFO:
			case METHOD_ADD:
			case METHOD_UPDATE:
				StockCheckInfoRespone stockCheckInfoRespone = (StockCheckInfoRespone) msgObject;
				if (stockCheckInfoRespone == null
						|| stockCheckInfoRespone.getRecord() == null) {
					iTabActvity.displayMessage(R.string.noRecords);
					return;
				} else {
					info = stockCheckInfoRespone.getRecord();
					// An empty id in the reply means the record is still unsaved, so add mode
					// stays on.
					iTabActvity.setAdd(StringUtil.isEmpty(info
							.getStockCheckId()));
					// The fresh request holds only the id, so the next info or delete call targets
					// the saved record. The id is also written into the shared param data so that
					// other tabs and the summary screen use it.
					_request = new StockCheckInfoRequest();
					if (!StringUtil.isEmpty(info.getStockCheckId())) {
						_request.setStockCheckId(info.getStockCheckId());
						((StockCheckParamData) iTabActvity.getParamData()).stockCheckId = info
								.getStockCheckId();
					}
					// For a saved record the host switches to view mode, is retitled, logs a
					// recent visit and gets the edit menu.
					if (!iTabActvity.isAdd()) {
						iTabActvity.setEdit(false);
						iTabActvity.setTitle(StringUtil.toString(info
								.getStockCheckName()));

						iTabActvity.saveRecentVisit(new RecentVisit(StringUtil
								.toString(info.getStockCheckName()),
								"StockCheckModule",
								iTabActvity
										.getContext()
										.getString(
												R.string.module_name_stock_check),
								iTabActvity.getIntentDate(), null));
						// The edit menu is built only when editAllowed parses as true; otherwise
						// getCommonEditAction returns null, which clears menu 1.
						iTabActvity.setMenu1(getCommonEditAction(StringUtil
								.toBoolean(info.getEditAllowed(), false),
								StringUtil.toBoolean(info.getEditAllowed(),
										false)));
						iTabActvity.setMenu2(null);
						CommonApprovalHelper.setApprovalAboutInformation(
								info.getApprovalAboutInformation(),
								iApprovalAboutInformation);
					} else {
						iTabActvity.setEdit(true);
					}
					updateViewData();
				}
				break;
			// A successful delete closes the host activity.
			case METHOD_DELETE:
				iTabActvity.getContext().finish();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 更新视图数据
	 */
	@Override
	public void updateViewData() {
		super.updateViewData();
		if (!isAdded()) {
			return;
		}

		if (_layOutList == null) {
			QueryLayout();
		} else {
			if (info == null) {
				iTabActvity.displayMessage(R.string.noRecords);
				iTabActvity.setNoRecord(true);
				return;
			}
			// Reseeding from the record means any ids picked since the last reply are replaced
			// whenever the form is redrawn.
			_companyId = info.getCompanyId();
			_warehouseLocId = info.getWarehouseLocId();
			_defaultApproverGroupId = info.getDefaultApproverGroupId();

			iTabActvity.setNoRecord(false);
			if (_layoutContentView != null) {
				// Cleared first so that switching between view and edit mode never stacks two
				// forms.
				_layoutContentView.removeAllViews();
				if (iTabActvity != null && iTabActvity.isEditing()) {
					// The save button listener is registered only while the form is editable.
					iTabActvity.setSaveListenter(saveListener);
					// The reference-field listener receives the single-selection ids, the ids that
					// may be left empty and _specialVar, so the three special fields open the
					// custom picker.
					ViewUtil.getContentpage4Edit(
							null,
							_layoutContentView,
							_layOutList,
							info,
							iTabActvity.getContext(),
							_dm,
							this,
							ExtendFieldLayoutHelper.getRefreenceFieldListener(
									this, _layoutContentView,
									REQUESTCODE_ONLINEACTIVITY,
									ExtendFieldLayoutHelper
											.getIsSingleSelectionIds(_layOutList),
									null, null,
									ExtendFieldLayoutHelper
											.getCanBeSelectEmptyId(_layOutList),
									null, null, _specialVar));
				} else {
					ViewUtil.getPageContent4View(null, _layoutContentView,
							_layOutList, info, iTabActvity.getContext());
				}
			}
			// For example, while adding (isAdd true) the summary stays hidden whether or not
			// editing is on.
			_layoutConclusionView
					.setVisibility(iTabActvity.isAdd()
							|| iTabActvity.isEditing() ? View.GONE
							: View.VISIBLE);

			// 新增时隐藏状态字段
			ViewUtil.setFieldVisible(iTabActvity.isAdd() ? View.GONE
					: View.VISIBLE, _layoutContentView,
					StockCheckInfoIds.STATUS_DISPLAY_ID.getId());

			// toBoolean receives true as the fallback for the mandatory flag and false as the
			// fallback for the auto-generate flag.
			ViewUtil.setIdNumberOptionalBySystem(
					StockCheckInfoIds.STOCK_CHECK_CODE_ID.getId(),
					_layoutContentView, StringUtil.toBoolean(
							info.getIsStockCheckCodeMandatory(), true),
					StringUtil.toBoolean(info.getIsStockCheckCodeAutoGen(),
							false), iTabActvity.isAdd());

			// Fills the approvers field from the record's default approver group.
			ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
					_layoutContentView, StockCheckInfoIds.APPROVERS_ID.getId(),
					false);
		}
	}

	/**
	 * Cancel: an unsaved record closes the screen; a saved one is reloaded, and the reply puts it
	 * back into view mode, dropping edits.
	 */
	@Override
	public void onLeftButtonClick(View view) {
		if (iTabActvity.isAdd()) {
			iTabActvity.getContext().finish();
		} else {
			requestByXML(METHOD_INFO);
		}
	}

	/**
	 * 字段ID
	 */
	private enum StockCheckInfoIds {
		/** 库存盘点名称ID */
		STOCK_CHECK_NAME_ID("-2800001"),
		/** 状态显示 ID */
		STATUS_DISPLAY_ID("-2800002"),
		/** 库存盘点代码ID */
		STOCK_CHECK_CODE_ID("-2800003"),
		/** 公司ID */
		COMPANY_NAME_ID("-2800004"),
		/** 库存盘点日期ID */
		STOCK_CHECK_DATE_ID("-2800005"),
		/** 仓库位置ID */
		WAREHOUSE_LOC_ID("-2800006"),
		/** 盘点人ID */
		CHECKERS_ID("-2800007"),
		/** 主管ID */
		SUPERVISORS_ID("-2800008"),
		/** 利益相关人ID */
		STAKEHOLDERS_ID("-2800009"),
		/** 默认审批人组ID */
		DEFAULT_APPROVERGROUP_ID("-2800010"),
		/** 审批人ID */
		APPROVERS_ID("-2800011");

		/**
		 * The layout field id; the form's field views are tagged with this value.
		 */
		String id;

		StockCheckInfoIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	/**
	 * Builds the picker callbacks, the title bar actions and the summary click handler. It runs on
	 * every initData call, so fresh action objects replace the earlier ones each time.
	 */
	private void SetCallBack() {
		List<String> needSpecilaFieldIds = new ArrayList<String>();
		needSpecilaFieldIds
				.add(StockCheckInfoIds.COMPANY_NAME_ID.getId());
		needSpecilaFieldIds
				.add(StockCheckInfoIds.WAREHOUSE_LOC_ID.getId());
		needSpecilaFieldIds
				.add(StockCheckInfoIds.DEFAULT_APPROVERGROUP_ID.getId());
		_specialVar = new ExtendFieldLayoutHelper.SpecialVar(
				needSpecilaFieldIds,
				new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

					@Override
					public void specialListener(String fieldId) {
						// The field view is looked up by its tag, which equals the field id.
						FormFieldLayout formFieldLayout = (FormFieldLayout) _layoutContentView
								.findViewWithTag(fieldId);
						String selectName = formFieldLayout.getValue();
						String objectType = formFieldLayout.getRefObjName();
						boolean singleSelection = StringUtil
								.toBoolean(((CommonLayOut) formFieldLayout
										.getLayOutData())
										.getIsSingleSelection(), true);
						Intent intent = new Intent(iTabActvity.getContext(),
								SelectObjectOnLineInfoActivity.class);
						HashMap<String, String> hashMap = new HashMap<String, String>();
						hashMap.put("fieldId", fieldId);
						intent.putExtra("selectName", selectName);
						intent.putExtra("objectType", objectType);
						intent.putExtra("singleSelection", singleSelection);
						// selectNameId passes the id currently held for this field to the picker.
						if (StockCheckInfoIds.COMPANY_NAME_ID.getId()
								.equals(fieldId)) {
							intent.putExtra("selectNameId",
									StringUtil.toString(_companyId));
						} else if (StockCheckInfoIds.WAREHOUSE_LOC_ID.getId()
								.equals(fieldId)) {
							intent.putExtra("selectNameId",
									StringUtil.toString(_warehouseLocId));
						} else if (StockCheckInfoIds.DEFAULT_APPROVERGROUP_ID
								.getId().equals(fieldId)) {
							// The approver group picker is always single selection, and it also
							// receives the approval object and type in the requestTag map, with
							// the company id as defaultIds.
							intent.putExtra("selectNameId",
									StringUtil.toString(_defaultApproverGroupId));
							intent.putExtra("singleSelection", true);
							hashMap.put(
									"approvalObjId",
									((StockCheckParamData) iTabActvity
											.getParamData()).stockCheckId);
							hashMap.put("approvalObjType", "StockCheck");
							hashMap.put("objType", "StockCheck");
							hashMap.put("groupType", "General");
							hashMap.put("defaultIds",
									StringUtil.toString(_companyId));
						}
						// Only the approver group branch adds entries beyond fieldId to this map.
						intent.putExtra("requestTag", hashMap);
						startActivityForResult(intent,
								REQUESTCODE_ONLINEACTIVITY);

					}
				});
		// Receives picked records through setValuesToExtendLayout and stores each id by field tag.
		_callBackForSetRecord = new ExtendFieldLayoutHelper.CallBackForSetRecord() {

			@Override
			public String[] setNeedFieldIds() {

				return new String[] { StockCheckInfoIds.COMPANY_NAME_ID.getId(),
						StockCheckInfoIds.WAREHOUSE_LOC_ID.getId(),
						StockCheckInfoIds.DEFAULT_APPROVERGROUP_ID.getId() };
			}

			@Override
			public void getRecords(String inputTag, String objType,
					String records, Object type, HashMap<String, String> object) {
				if (StockCheckInfoIds.COMPANY_NAME_ID.getId().equals(inputTag)) {
					_companyId = StringUtil.toString(records);
				} else if (StockCheckInfoIds.WAREHOUSE_LOC_ID.getId().equals(
						inputTag)) {
					_warehouseLocId = StringUtil.toString(records);
				} else if (StockCheckInfoIds.DEFAULT_APPROVERGROUP_ID.getId()
						.equals(inputTag)) {
					// The approvers field is refilled only when the group id changes, compared
					// without case; picking the same group again leaves it untouched.
					if (!StringUtil.toString(records).equalsIgnoreCase(
							StringUtil.toString(_defaultApproverGroupId))) {
						ViewUtil.setDedaultApproverGroupDatas(records,
								_layoutContentView,
								StockCheckInfoIds.APPROVERS_ID.getId(), false);
					}
					_defaultApproverGroupId = StringUtil.toString(records);
				}
			}
		};
		// Switches to edit mode and redraws the current record without a network call.
		_editAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_edit))
				.setTitle(
						iTabActvity.getContext().getString(
								R.string.common_menu_edit))
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {
						iTabActvity.setEdit(true);
						updateViewData();

					}
				}).build();
		_deleteAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_delete))
				.setTitle(
						iTabActvity.getContext().getString(
								R.string.common_menu_delete))
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {
						// Confirming the dialog sends a delete for the id held in _request.
						if (_deleteDialog == null) {
							_deleteDialog = UIComponentUtil.getDeleteDialog(
									iTabActvity.getContext(),
									new OnDeleteListener() {

										@Override
										public void onDelete(Object obj) {
											requestByXML(METHOD_DELETE);
										}
									});
						}
						_deleteDialog.show();

					}
				}).build();
		// Both scan actions set a flag in the shared param data and switch to the item tab.
		_scanBarCodeAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_scan_batch))
				.setTitle(
						iTabActvity.getContext().getString(
								R.string.stock_check_tab_item_menu_barcode))
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {
						onScanBarCodeMenuClick();
					}
				}).build();
		_scanSerialAction = new TitleBarBuilder()
				.setListBarImage(
						new TitleBarImage(R.drawable.icon_menu_scan_serial))
				.setTitle(
						iTabActvity.getContext().getString(
								R.string.stock_check_tab_item_menu_serial))
				.setIActionClickListener(new IActionClickListener() {

					@Override
					public void OnActionClick() {
						onScanSerialMenuClick();
					}
				}).build();
		// 点击汇总信息进入盘点汇总页面
		_layoutConclusionView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id is read from the param data so that a record saved in this session is
				// included.
				Intent intent = new Intent(iTabActvity.getContext(),
						StockCheckSummaryInfoActivity.class);
				intent.putExtra("stockCheckId",
						((StockCheckParamData) iTabActvity.getParamData()).stockCheckId);
				startActivity(intent);
			}
		});
	}

	/**
	 * Invalid input shows the error messages and sends nothing; _request stays unchanged until
	 * validation passes.
	 */
	private View.OnClickListener saveListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			List<String> errorMsgs = ViewUtil.validateFormValues(
					_allFiledIdList, _layoutContentView, iTabActvity
							.getContext(), true);
			if (errorMsgs == null || errorMsgs.isEmpty()) {
				StockCheckInfoRequest request = new StockCheckInfoRequest();
				// Each field value is passed to a String setter named after the field, so a field
				// named stockCheckName calls setStockCheckName; a field with no such setter only
				// prints the exception and is skipped.
				for (String fieldId : _allFiledIdList) {
					FormFieldLayout layout = (FormFieldLayout) _layoutContentView
							.findViewWithTag(fieldId);
					Class clazz = StockCheckInfoRequest.class;
					String fieldValue = layout.getValue();
					String methodName = "set"
							+ StringUtil.toFirstLetterUpperCase(layout
									.getLayOutData().getFieldName());
					try {
						clazz.getMethod(methodName, String.class).invoke(
								request, fieldValue);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// These ids are set after the loop, so they override whatever the loop copied for
				// the same fields.
				request.setStockCheckId(_request.getStockCheckId());
				request.setCompanyId(_companyId);
				request.setWarehouseLocId(_warehouseLocId);
				request.setDefaultApproverGroupId(_defaultApproverGroupId);

				_request = request;
				if (iTabActvity.isAdd()) {
					requestByXML(METHOD_ADD);
				} else {
					requestByXML(METHOD_UPDATE);
				}
			} else {
				UIComponentManager.getErrorMsgComponent().showErrorMsg(
						errorMsgs);
				return;
			}
		}
	};

	/**
	 * Returns null when both flags are false. For example, edit true and delete false gives a more
	 * menu holding only the edit action.
	 */
	private TitleBarAction getCommonEditAction(boolean edit, boolean delete) {
		TitleBarAction action = null;
		if (edit || delete) {
			TitleBarBuilder builder = new TitleBarBuilder()
					.setSingleBarImage(new TitleBarImage(
							R.drawable.icon_titlebar_more));
			if (edit) {
				builder.addChildAction(_editAction);
			}
			if (delete) {
				builder.addChildAction(_deleteAction);
			}
			action = builder.build();
		}
		return action;
	}

	/**
	 * Returns null when scan is false; the serial item is added only beneath a barcode item.
	 */
	private TitleBarAction getScanAction(boolean scan, boolean scanSerial) {
		TitleBarAction action = null;
		if (scan) {
			TitleBarBuilder builder = new TitleBarBuilder()
					.setSingleBarImage(new TitleBarImage(
							R.drawable.icon_titlebar_scan));
			builder.addChildAction(_scanBarCodeAction);
			if (scanSerial) {
				builder.addChildAction(_scanSerialAction);
			}
			action = builder.build();
		}
		return action;
	}

	/**
	 * After an approval action the record is reloaded to show its new state.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode,
			Intent data) {
		requestByXML(METHOD_INFO);
	}

	/**
	 * A picker result with result code 200 is written into the form and, through
	 * _callBackForSetRecord, into the held ids. Request codes 10001 or 10002 with result code 200
	 * reload the record.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUESTCODE_ONLINEACTIVITY
				&& 200 == resultCode) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data,
					_layoutContentView, _callBackForSetRecord);
		} else if ((requestCode == 10002 || requestCode == 10001)
				&& resultCode == 200) {
			requestByXML(METHOD_INFO);
		}
	}

	/**
	 * Selecting this tab again always refetches the record.
	 */
	@Override
	public void onTabClickToRefresh() {
		requestByXML(METHOD_INFO);
	}

	/**
	 * Leaves scanBarCode set in the shared param data, then switches to StockCheckItemFragment.
	 */
	protected void onScanBarCodeMenuClick() {
		((StockCheckParamData) iTabActvity.getParamData()).scanBarCode = true;
		iTabActvity.setTab(StockCheckItemFragment.class.getSimpleName());
	}

	protected void onScanSerialMenuClick() {
		((StockCheckParamData) iTabActvity.getParamData()).scanSerial = true;
		iTabActvity.setTab(StockCheckItemFragment.class.getSimpleName());
	}

	/**
	 * Assigned in initView and rebuilt by updateViewData.
	 */
	private LinearLayout _layoutContentView;

	/**
	 * Forwards approval button keys and approval tab changes from CommonApprovalHelper to the host
	 * activity.
	 */
	private IApprovalAboutInformation iApprovalAboutInformation = new IApprovalAboutInformation() {

		@Override
		public void setApprovalAboutButtonKey(
				ApprovalAboutInformation approvalAboutInformation) {
			iTabActvity.setButtonKey(approvalAboutInformation.getButtonKey());
		}

		@Override
		public void onApprovalTabChange(boolean isApproval) {
			iTabActvity.onApprovalTabChange(isApproval);
		}

	};
}
