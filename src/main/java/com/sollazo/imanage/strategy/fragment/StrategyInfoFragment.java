/*
 * Shows one strategy record in a read-only or editable form and saves it back to the server.
 * Loading has a fixed order. initView starts a local layout query, onQueryComplete merges that
 * layout with the field definitions built in createLayout and then requests the record, and
 * onHandlerMessage stores the response and calls updateViewData. updateViewData rebuilds the form
 * each time, and a set of visibility rules then hides or shows fields based on the expected type,
 * the deal pricing type, the tender response and the improvement measure type. On save, visible
 * fields are validated and their text is copied into one shared StrategyNewOrUpdateInfoRequest by
 * reflection. Ids chosen in pickers reach that same request through onActivityResult.
 */
package com.sollazo.imanage.strategy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.strategy.StrategyInfoActivity;
import com.sollazo.imanage.strategy.comparator.SortComparator;
import com.sollazo.imanage.strategy.model.StrategyModuleLayout;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contact.ContactForCompanyRequest;
import com.sollazo.imanage.xml.request.strategy.StrategyInfoRequest;
import com.sollazo.imanage.xml.request.strategy.StrategyNewOrUpdateInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.contact.ContactForCompanyResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Section;
import com.sollazo.imanage.xml.response.strategy.StrategyInfoRecord;
import com.sollazo.imanage.xml.response.strategy.StrategyInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The fragment keeps its state in fields shared by the network handler, the picker results and the
 * save listener. _strategyInfoResponse, the layout lists and _request must all be filled before
 * updateViewData or the save listener can run.
 */
public class StrategyInfoFragment extends BaseApproveFragment {

	public static final String TAG = "StrategyInfoFragment";

	/**
	 * The METHOD_* codes do two jobs. requestByXML uses them to pick the server URL, and
	 * onHandlerMessage receives them back as the message "arg1" value, so each code must stay
	 * unique.
	 */
	public static final int METHOD_UPDATE = 102;
	public static final int METHOD_ADD = 103;
	public static final int METHOD_INFO = 104;
	public static final int METHOD_CLIENT = 106;
	public static final int METHOD_DELETE_ATTACHMENT = 107;
	/**
	 * Request code for FileUploadActivity. The upload result comes back to onActivityResult, which
	 * inserts the returned attachment into its section.
	 */
	public static final int REQUEST_ADDATTACHMENT = 1102;

	/**
	 * Each constant holds the field id that tags that field's view inside _contentLayout. Every
	 * findViewWithTag lookup and every visibility toggle in this class goes through these ids.
	 */
	public enum StrategyIds {
		NAME("-1800001"), NO("-1800002"), STATUS("-1800003"), RESPTOTENDER(
				"-1800004"), DESCRIPTION("-1800005"), RESPONSIBLE("-1800006"), RESPGROUPS(
				"-1800007"), SALESREPS("-1800008"),LEGALENTITYID("-1800009"),MAKEUPDEPTS("-1800010"),ASSOFFICERS(
				"-1800011"), CUSTOMERS("-1800012"), CONTACTS("-1800013"), REVENUETYPENAME(
				"-1800014"), PRODUCTS("-1800015"), NUMOFPRODUCT("-1800016"), STARTDATE(
				"-1800017"), PRIORITY("-1800018"),EXPECTEDTYPE("-1800039"),DEALPRICINGTYPE("-1800040"),CURRENCY("-1800041"),
		FINISHDATE("-1800042"),EXPECTEDCONTRACTSIGNEDDATE("-1800043"),CONTRACTAMOUNT("-1800045"),CONTRACTCOST("-1800046"),
		EXPECTEDORDERSIGNEDDATE("-1800047"),EXPECTEDORDERCOST("-1800048"),ORDERCOST("-1800049"),OPPORTUNITYCOST(
				"-1800050"),APPROVALBUDGET("-1800051"),ACTUALCOST("-1800052"),CONTRACTGROSSPROFIT("-1800053"),
		ORDERGROSSPROFIT("-1800054"),GROSSPROFITRATE("-1800055"),EXPECTEDIMPROVEMENTFD("-1800056"),
		IMPRVMEASURETYPE("-1800057"),IMPRVFROMLEVEL("-1800058"),IMPRVTOLEVEL("-1800059"),IMPROVEMENTMEASUREDBY("-1800060"),
		IMPRVTYPE("-1800061"),IMPRVRATE("-1800062"),EXPECTEDSURVEYRESULT("-1800063"),SUCCESSPOC("-1800101"),
		POCBYS("-1800102"),CLIENTTENDERPROGRESSMEASURE("-1800103"),CLIENTPROGRESSMEASURE("-1800104"),COVERBASE(
				"-1800105"),SALESPROGRESSMEASURE("-1800106"),SALESSTATUSMEASURE("-1800107"),SALESTENDERPROGRESSMEASURE(
						"-1800108"),FEASIBILITY(
						"-1800109"),DEFAULTAPPROVERGROUP("-1800110"),APPROVERS("-1800111");

		private String id;

		private StrategyIds(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

	}

	/**
	 * Request code for reference-field pickers. The special listener starts its picker with the
	 * literal 1101, which is the same value, so all those results land in the first branch of
	 * onActivityResult.
	 */
	public final int REQUEST_STRATEGY = 1101;

	/**
	 * Expected type values. The display rules compare them with equalsIgnoreCase, but the date
	 * check in the save listener uses case-sensitive equals.
	 */
	private final String EXPECTEDTYPE_NONE = "None";
	private final String EXPECTEDTYPE_DEAL = "Deal";
	private final String EXPECTEDTYPE_ORDER = "Order";
	private final String EXPECTEDTYPE_IMPRV = "Imprv";
	private final String EXPECTEDTYPE_DEALIMPRV = "DealImprv";

	/**
	 * Anything other than Percentage is treated as Level in setDisplayImprvMeasureTypeView.
	 */
	private final String IMPRVMEASURETYPE_PERCENTAGE = "Percentage";
	private final String IMPRVMEASURETYPE_LEVEL = "Level";

	/**
	 * onValueChanged compares the SuccessPOC field value against this constant, while
	 * updateViewData compares the record value against the literal "1".
	 */
	private final String SUCCESSPOC_SUCCESS = "1";
	private final String SUCCESSPOC_NOTYETSTARTED = "2";

	/**
	 * Deal pricing types. Switching from RevenueBase to CostBase clears the contract amount once,
	 * and CostBase makes the contract amount editable.
	 */
	private final String DEALPRICINGTYPE_REVENUEBASE = "RevenueBase";
	private final String DEALPRICINGTYPE_COSTBASE = "CostBase";

	/**
	 * The host activity. Titles, buttons, the revenue tab, the reason layout and the strategy id
	 * all pass through it.
	 */
	private StrategyInfoActivity _context;
	private ScrollView _scrollView;
	private LinearLayout _contentLayout;
	private LinearLayout _extendsLayout;

	private View _contentView;

	/** 配置 */
	private List _layOutList;

	/** 战略 */
	private List<Section> _sections;
	/**
	 * Layout entries flagged as extend fields. They are rendered into _extendsLayout together with
	 * _sections, not into the main form.
	 */
	private List<CommonLayOut> _extendLayOutList;

	/** 界面显示 */
	private DisplayMetrics dm;

	/**
	 * One request object is reused for every add and update. Reference ids are put into it by
	 * setInitializeData and onActivityResult, and plain field text is written into it on save.
	 */
	private StrategyNewOrUpdateInfoRequest _request;

	/**
	 * The latest record response. It is replaced by METHOD_INFO and METHOD_ADD replies, and
	 * updateViewData reads it without a null check.
	 */
	private StrategyInfoResponse _strategyInfoResponse;

	private String _customerId;
	private String _strategyId;
	private String _productIds;
	private String _currencyId;
	private String _currencyName;
	/**
	 * Edit mode flag. It becomes true for a new record or a menu selection, and false for an
	 * existing record or the left button. updateViewData picks the edit or view form from it.
	 */
	public boolean _isEdite = false;
	/**
	 * Field ids of every non-extend layout entry. They are used to make fields read-only and to
	 * collect the visible fields to validate and save.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	//key是否是extend字段fieldName，value是fieldId
	private Map<String, String> _needIdisExtendMap = new HashMap<String, String>();

	/**
	 * Starts as the record's default approver group and is replaced when the user picks another
	 * group. It is sent on save instead of the field's text.
	 */
	private String _defaultApproverGroupId;
	/**
	 * Runs the local layout query. Its result comes back through onQueryComplete with token 1.
	 */
	private ImanageAsyncQueryHandler _asyncQueryHandler;
	/**
	 * The three permission flags are reloaded from the record in setInitializeData. Together with
	 * _allowUpdateConfidence they decide whether the activity shows its edit controls.
	 */
	private boolean _editAllowed = false;
	private boolean _deleteAllowed = false;
	private boolean _extendEditAllowed = false;

	// 查询布局是否完成
	private boolean _queryLayoutComplete = false;
	/**
	 * Copy of the currency id taken when the record loaded. Picking a different currency shows the
	 * change-amount toast.
	 */
	private String _baseCurrencyId;
	private String _contractAmount;
	/**
	 * Ids from the MAKEUPDEPTS picker. When set, they are passed as a CompanyIds filter to the
	 * ASSOFFICERS picker.
	 */
	private String _makeupdeptIds;
	/**
	 * Current expected type. It is seeded from the record and updated whenever the EXPECTEDTYPE
	 * field changes, and it drives both field visibility and the end-date check on save.
	 */
	private String _expectedType;

	/** 在弹出框选择dealPricingType后，是否修改过contractAmount */
	private boolean _dealPricingTypeChange = false;

	private String _imprvMeasureType;
	private String _dealPricingType;
	/**
	 * Ids of the fields whose visibility depends on expected type. createLayout fills this list,
	 * and setDisplayExpectedTypeView hides them all before showing the subset for the current
	 * type.
	 */
	private List<String> _expectedTypeFieldIds;
	/**
	 * Created on first use in showMessageToast and reused after that.
	 */
	private Toast _toast;
	// 配置数据中是否是费营收类
	private boolean _isRevenueClass;
	// 配置数据中DealPricingType选项是否主要是用成本计算合同金额，true指的是CostBase，false指的是RevenueBase 默认是false
	private boolean _isMainCoseBaseContractPrc;
	/**
	 * Currently selected sales progress measure. It is compared with a newly picked value to
	 * decide whether to reset the sales status, and it filters the sales status picker.
	 */
	private String _salesProgressMeasureId;
	// 修改COVERBASE可编辑配置
	private boolean _allowUpdateConfidence = false;

	/**
	 * After an approval action the record is fetched again, so buttons and approval state show the
	 * server's current values.
	 */
	@Override
	protected void approvedUpdateView(int originalRequestCode,int requestCode,Intent data) {
		requestByXML(METHOD_INFO, null);
	}
	
	
	/**
	 * Returned by ViewUtil.getExtensValueLayout in updateViewData. It stays null until the first
	 * render, so attachment add and delete only redraw the list once the form exists.
	 */
	private AttachmentUtil.ResetAttachmentListCallBack _resetAttachmentListCallBack;

	/**
	 * Whether the legal entity field must be filled. It is read from the record and applied by
	 * setLegalEntityMandatory in edit mode only.
	 */
	private boolean _legalEntityRequired = false;
	
	/**
	 * Built in the constructor. It is handed to the edit form for the fields in _specialFieldIds
	 * so they open the custom picker.
	 */
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _specialListener;
	
	/**
	 * Fields whose taps go to _specialListener instead of the default reference picker, so each
	 * can pass its own object type and filters.
	 */
	private List<String> _specialFieldIds = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast makes this fragment usable only inside StrategyInfoActivity; any other host
		// throws ClassCastException here.
		_context = (StrategyInfoActivity) getActivity();
		_request = new StrategyNewOrUpdateInfoRequest();
		// The contact request is created once and reused for every customer change in
		// onActivityResult.
		_contactRequest = new ContactForCompanyRequest();

		_specialFieldIds.add(StrategyIds.RESPONSIBLE.getId());
		_specialFieldIds.add(StrategyIds.ASSOFFICERS.getId());
		_specialFieldIds.add(StrategyIds.CONTACTS.getId());
		_specialFieldIds.add(StrategyIds.PRODUCTS.getId());
		_specialFieldIds.add(StrategyIds.COVERBASE.getId());
		_specialFieldIds.add(StrategyIds.SALESPROGRESSMEASURE.getId());
		_specialFieldIds.add(StrategyIds.SALESSTATUSMEASURE.getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused. On the first call, initView starts the layout
		// query, which later triggers the record fetch.
		if (null == _contentView) {
			_contentView = inflater.inflate(
					R.layout.strategyinfo_fragment_layout, container, false);
			initView();
		} else {
			// A reused view may still be attached to its previous parent. It is detached because
			// Android does not let a view have two parents, and the record is reloaded so the form
			// shows current data.
			ViewGroup parent = (ViewGroup) _contentView.getParent();
			if (parent != null) {
				parent.removeView(_contentView);
			}

			requestByXML(METHOD_INFO, null);
		}
		return _contentView;
	}

	@Override
	public void updateViewData() {

		// Scrolls back to the top on every rebuild, including mode switches.
		if (_scrollView != null){
			_scrollView.smoothScrollTo(0, 0);
		}

		// The form cannot be built before onQueryComplete has filled _layOutList, so calls made
		// before then do nothing.
		if (!_queryLayoutComplete) {
			return;
		}
		// 设置初始值
		setInitializeData(_strategyInfoResponse.getRecord());
		// The save listener is registered again on every rebuild, so the activity's save button
		// always points at this fragment's listener.
		_context.setSaveButtonClickListener(_saveOnClickListener);

		// btnKey stays empty and the approval tag stays hidden when the record has no approval
		// information.
		String btnKey = "";
		boolean isDisplayApprovalTag = false;

		if (_strategyInfoResponse.getRecord().getApprovalAboutInformation() != null) {
			btnKey = _strategyInfoResponse
					.getRecord()
					.getApprovalAboutInformation()
					.getButtonKey();

			isDisplayApprovalTag = StringUtil.toBoolean(_strategyInfoResponse
					.getRecord().getApprovalAboutInformation().getIsShowApprovalTag(), false);
		}

		// The activity shows edit controls if any of the four edit or delete permissions is true.
		// Delete permission is also passed on its own.
		_context.setActivityViewVisible(_isEdite,_editAllowed || _extendEditAllowed || _deleteAllowed || _allowUpdateConfidence, _deleteAllowed, isDisplayApprovalTag, StringUtil.filterNULL(btnKey));

		// Edit mode rebuilds the form with a reference listener that knows the approval flow,
		// single-selection fields, fields that may be left empty and the special-picker fields.
		// Picker results come back under REQUEST_STRATEGY.
		if (_isEdite) {
			_contentLayout.removeAllViews();

			ViewUtil.getContentpage4Edit(null, _contentLayout, _layOutList,
					_strategyInfoResponse.getRecord(), getActivity(),
					dm, this, ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_STRATEGY,ExtendFieldLayoutHelper.getIsSingleSelectionIds(_layOutList),new ExtendFieldLayoutHelper.ApprovalFlow(_strategyInfoResponse
							.getRecord().getStrategyId(), "Strategy" , "Strategy","Client",
							_strategyInfoResponse.getRecord()
									.getRespGroupIds()),null,ExtendFieldLayoutHelper.getCanBeSelectEmptyId(_layOutList),null,null,new ExtendFieldLayoutHelper.SpecialVar(_specialFieldIds,_specialListener)),
									new String[]{}, "", false, true);
		} else {
			// View mode renders the same layout list as plain values.
			_contentLayout.removeAllViews();

			ViewUtil.getPageContent4View(null, _contentLayout, _layOutList,
					_strategyInfoResponse.getRecord(), _context, null, "", true, null);
		}

		// Numbering and the legal entity mandatory flag only matter while editing, because view
		// mode has no input widgets.
		if (_isEdite) {
			// 设置战略编号
			setStrategyNoView();
			setLegalEntityMandatory();
		}

		// The approver list is filled from the record's default group every time, so a group
		// picked but not saved is replaced on rebuild.
		_defaultApproverGroupId = _strategyInfoResponse.getRecord()
				.getDefaultApproverGroupId();
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
				_contentLayout, StrategyIds.APPROVERS.getId(), false);

		// A new record has no status yet, so the status field is hidden.
		if(_context._isNewRecord){
			ViewUtil.setFieldVisible(View.GONE, _contentLayout, StrategyIds.STATUS.getId());
		}

		// The rules run in this order. Revenue type visibility comes before
		// setDisplayExpectedTypeView, which resets all expected-type fields and may change the
		// contract amount's read-only state.
		setDisplayProductNumber(_strategyInfoResponse.getRecord().getProducts());
		setDisplayRevenueTypeName(_isRevenueClass,_dealPricingType,_expectedType);
		setDisplayExpectedTypeView(_expectedType);
		// The tender response is read as the text "Yes", ignoring case. Any other value, including
		// empty, shows the non-tender progress measures.
		setDisplaySuccessPOC(StringUtil.filterNULL(_strategyInfoResponse.getRecord().getRespToTender()).equalsIgnoreCase("Yes"));
		setDisplayPocBys(StringUtil.filterNULL(_strategyInfoResponse.getRecord().getSuccessPOC()).equals("1"));
		// Without edit permission, every main field is made read-only first. COVERBASE is then
		// reopened when confidence updates are allowed, so the order of these two steps matters.
		if (_isEdite) {
			// 设置不可以编辑控件
			if (!_editAllowed) {
				setEditFieldForApproved();
				if (_allowUpdateConfidence) {
					ViewUtil.setViewReadonly(_contentLayout,
							StrategyIds.COVERBASE.getId(), false);
				}
			}
		}

		// Extend fields and attachments are drawn into _extendsLayout. Their picker results come
		// back with request code 9, which onActivityResult routes to the extend layout.
		_resetAttachmentListCallBack = ViewUtil.getExtensValueLayout(_context, this, _extendsLayout, 9, _sections, _extendLayOutList, _needIdisExtendMap,
				_isEdite, _deleteAttachmentCallBack, _addAttachmentCallBack);
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object msgObj) {
		super.onHandlerMessage(requestTag, status, msgObj);

		// The progress dialog is closed before any checks, so it closes even for failed or empty
		// replies.
		_context.dismissProgressDialog();

		// A non-positive status is treated as a failed request and ignored. Nothing on screen
		// changes.
		if (status <= 0) {
			return;
		}

		switch (requestTag) {
		// Reply to the customer lookup started after a customer is picked. The returned record's
		// name is written into the contacts field.
		case METHOD_CLIENT:
			ContactForCompanyResponse contactResponse = (ContactForCompanyResponse) msgObj;
			if (contactResponse == null || contactResponse.getRecord() == null) {
				return;
			}
			FormFieldLayout cnt = (FormFieldLayout) _contentLayout
					.findViewWithTag(StrategyIds.CONTACTS.getId());
			if (cnt != null) {
				cnt.setValue(StringUtil.filterNULL(contactResponse.getRecord()
						.getName()));
			}
			break;
		// An empty strategy id in the reply means a new record. The fragment enters edit mode with
		// the add title and, when the activity carries a customer, prefills the customer name and
		// id.
		case METHOD_INFO:
			_strategyInfoResponse = (StrategyInfoResponse) msgObj;
			if (_strategyInfoResponse == null
					|| _strategyInfoResponse.getRecord() == null) {
				return;
			}
			_strategyId = StringUtil
					.filterNULL(_strategyInfoResponse.getRecord()
							.getStrategyId());
			_context.setStrategyId(_strategyId);
			_context.setIsEditStatus(false);
			if (StringUtil.isEmpty(_strategyId)) {

				_context._isNewRecord = true;
				_isEdite = true;
				_context.setSelectTitleEnable(false);
				_context.setTitleViewStr(getResources().getString(
						R.string.strategy_add));
				if (!StringUtil.isEmpty(_context._customer)) {
					_strategyInfoResponse.getRecord().setCustomers(
							_context._customer.getCompanyName());
					_strategyInfoResponse.getRecord().setCustomersId(
							_context._customer.getCompanyId());
				}
			} else {

				// An existing record opens read-only under its own name and is added to the
				// recent-visit history.
				_context._isNewRecord = false;

				_isEdite = false;
				_context.setSelectTitleEnable(true);
				_context.setTitleViewStr(_strategyInfoResponse.getRecord()
						.getStrategyName());
				saveRecentVisit();
			}

			updateViewData();

			break;
		// After an add, the new id is handed to the activity before the reload, so the record is
		// then fetched as an existing record.
		case METHOD_ADD:
			_strategyInfoResponse = (StrategyInfoResponse) msgObj;
			if (_strategyInfoResponse == null
					|| _strategyInfoResponse.getRecord() == null) {
				return;
			}
			_strategyId = StringUtil
					.filterNULL(_strategyInfoResponse.getRecord()
							.getStrategyId());
			_context.setStrategyId(_strategyId);
			requestByXML(METHOD_INFO, null);
			break;
		// After an update the record is fetched again, so the form shows the saved values and the
		// reply body is not used.
		case METHOD_UPDATE:
			requestByXML(METHOD_INFO, null);
			break;
			
		// _deleteAttachmentId was set by the delete callback before the request went out. The
		// matching attachment is removed from its section's list and only that section is redrawn.
		case METHOD_DELETE_ATTACHMENT:
		{
			boolean isDelete = false;
	        for(int i = 0; i < _sections.size(); i++) {
	        	Section section = _sections.get(i);
	        	List<Attachment> attachments = section.getAttachments();
	        	if(attachments != null && attachments.size() > 0) {
	        		for(Attachment attachment : attachments) {
	        			if(_deleteAttachmentId.equals(attachment.getAttachmentId())) {
	        				isDelete = true;
	        				attachments.remove(attachment);
	        				// Breaking right after remove stops the for-each loop before its
	        				// iterator can see the changed list, which would throw
	        				// ConcurrentModificationException.
	        				break;
	        			}
	        		}
	        	}
	        	// Only one section holds the attachment, so the scan stops after the first section
	        	// where it was removed.
	        	if(isDelete) {
	        		if(_resetAttachmentListCallBack != null) {
	        			_resetAttachmentListCallBack.resetAttachmentList(getActivity(), _extendsLayout, section.getSectionId(), 
	    	        			attachments, _deleteAttachmentCallBack, true, true);
	        		}
	        		break;
	        	}
	        }
			break;
		}
			
		default:
			break;
		}

	}

	/** 保存最近浏览历史记录 */
	public void saveRecentVisit() {
		_context.saveRecentVisitMessage(new RecentVisit(
				_strategyInfoResponse.getRecord().getStrategyName(),
				"StrategyModule", getString(R.string.module_name_strategy),
				_context.getIntent(), null));
	}

	private void initView() {
		_scrollView = (ScrollView) _contentView.findViewById(R.id.scrollview);
		_contentLayout = (LinearLayout) _contentView
				.findViewById(R.id.ll_strategyinfo_layout);
		_extendsLayout = (LinearLayout) _contentView
				.findViewById(R.id.ll_strategyextends_layout);

		// The screen metrics are measured once here and reused for every edit-mode rebuild.
		dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Token 1 and the query name "queryLayOut" must match the check in onQueryComplete, or the
		// layout is never used and the form never renders.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess
				.getInstance(), this);
		// 获取页面布局
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				StrategyModuleLayout.class);
	}

	/**
	 * Called at the start of every updateViewData. Because it copies the record's ids into
	 * _request again, reference choices made in an edit that was never saved are reset to the
	 * stored values whenever the form is rebuilt.
	 */
	private void setInitializeData(StrategyInfoRecord rd) {
		setDefaultValue();
		_editAllowed = StringUtil.toBoolean(_strategyInfoResponse.getRecord()
				.getEditAllowed(), false);
		_deleteAllowed = StringUtil.toBoolean(_strategyInfoResponse.getRecord()
				.getDeleteAllowed(), false);
		_extendEditAllowed = StringUtil.toBoolean(_strategyInfoResponse
				.getRecord().getExtendEditAllowed(), false);

		_expectedType = StringUtil.filterNULL(rd.getExpectedType());
		_imprvMeasureType = StringUtil.filterNULL(rd.getImprvMeasureType());
		_dealPricingType = StringUtil.filterNULL(rd.getDealPricingType());
		_isRevenueClass = StringUtil.toBoolean(rd.getIsRevenueClass(), false);
		_isMainCoseBaseContractPrc = StringUtil.toBoolean(rd.getIsMainCoseBaseContractPrc(), false);
		_allowUpdateConfidence = StringUtil.toBoolean(rd.getAllowUpdateConfidence(), false);
		_legalEntityRequired = StringUtil.toBoolean(rd.getLegalEntityRequired(), false);

		// A null section list becomes an empty list, so the loops in save and the attachment
		// handlers can run without null checks.
		_sections = rd.getSections() == null ? new ArrayList<Section>() : rd
				.getSections();
		_customerId = StringUtil.filterNULL(rd.getCustomersId());
		_productIds = StringUtil.filterNULL(rd.getProductIds());
		_currencyId = StringUtil.filterNULL(rd.getCurrencyId());
		// Taken from the same record value as _currencyId. Later picks change only _currencyId,
		// which is how a currency change is detected.
		_baseCurrencyId = StringUtil.filterNULL(rd.getCurrencyId());
		_currencyName = StringUtil.filterNULL(rd.getCurrency());
		_contractAmount = StringUtil.filterNULL(rd.getContractAmount());
		_makeupdeptIds = StringUtil.filterNULL(rd.getMakeupDeptIds());
		_salesProgressMeasureId = StringUtil.filterNULL(rd.getSalesProgressMeasureId());

		// Reference fields show names on screen, so their ids must be seeded here from the record.
		// Otherwise saving an unchanged field would send no id.
		_request.setProductIds(_productIds);
		_request.setLegalEntityId(StringUtil.filterNULL(rd.getLegalEntityId()));
		_request.setRevenueTypeId(StringUtil.filterNULL(rd.getRevenueTypeId()));
		_request.setPriorityId(StringUtil.filterNULL(rd.getPriorityId()));
		_request.setCurrencyId(StringUtil.filterNULL(rd.getCurrencyId()));
		_request.setClientTenderProgressMeasureId(StringUtil
				.filterNULL(rd.getClientTenderProgressMeasureId()));
		_request.setClientProgressMeasureId(StringUtil.filterNULL(rd
				.getClientProgressMeasureId()));
		_request.setCoverBaseId(StringUtil.filterNULL(rd
				.getCoverBaseId()));
		_request.setSalesProgressMeasureId(_salesProgressMeasureId);
		_request.setSalesStatusMeasureId(StringUtil.filterNULL(rd.getSalesStatusMeasureId()));
		_request
				.setSalesTenderProgressMeasureId(StringUtil.filterNULL(rd
						.getSalesTenderProgressMeasureId()));
		_request
				.setFeasibilityId(StringUtil.filterNULL(rd.getFeasibilityId()));
	}

	/**
	 * Puts the per-record edit state back to its defaults before the record's values are copied
	 * in: the one-time contract amount reset of a pricing type switch is armed again.
	 */
	private void setDefaultValue() {
		_dealPricingTypeChange = false;
	}

	/**
	 * 战略编号显示
	 */
	private void setStrategyNoView() {
		// The strategy number is automatic only when the record's number type is "Auto", ignoring
		// case. The isEmpty check comes first, so a null type is never dereferenced and counts as
		// not automatic.
		boolean isNoAuto = (false == StringUtil.isEmpty(_strategyInfoResponse
				.getRecord().getStrategyNoType()))
				&& _strategyInfoResponse.getRecord().getStrategyNoType()
						.equalsIgnoreCase("Auto");
		ViewUtil.setIdNumberOptionalBySystem(StrategyIds.NO.getId(),
				_contentLayout, StringUtil.toBoolean(_strategyInfoResponse.getRecord()
						.getStrategyNoMsandatory(), false), isNoAuto, _context._isNewRecord);
	}

	/**
	 * 法律实体是否必填设置
	 */
	private void setLegalEntityMandatory() {
		// Both the layout data and the label icon are changed. The field's rules and the visible
		// mandatory marker follow _legalEntityRequired together.
		View view = _contentLayout.findViewWithTag(StrategyIds.LEGALENTITYID.getId());
		if (view != null && view instanceof FormFieldLayout) {
			FormFieldLayout fieldLayout = (FormFieldLayout) view;
			ImageView labelIcon = fieldLayout.getLabelIcon();
			CommonLayOut layOut = (CommonLayOut) fieldLayout.getLayOutData();
			if (layOut != null) {
				layOut.setValidatePattern(_legalEntityRequired ? "notnull" : "null");
				layOut.setIsMandatory(_legalEntityRequired ? "true" : "false");
			}
			if (labelIcon != null) {
				labelIcon.setVisibility(_legalEntityRequired ? View.VISIBLE : View.INVISIBLE);
			}
		}
	}
	/**
	 * 修改关联产品个数显示处理(关联产品字段为空，关联产品个数为隐藏)
	 */
	private void setDisplayProductNumber(String productIds) {
		// NUMOFPRODUCT is hidden when the record has no product ids. Picking products in
		// onActivityResult shows it again.
		int visibility = StringUtil.isEmpty(productIds) ? View.GONE
				: View.VISIBLE;
		ViewUtil.setFieldVisible(visibility, _contentLayout,
				StrategyIds.NUMOFPRODUCT.getId());
	}

	/**
	 * 修改收入类型名称显示处理<br>
	 * 当 isRevenueClass==true（该字段从配置获取）&&dealPricingType=RevenueBase&&expectedType=Deal|DealImprv时，revenueTypeName隐藏<br>
	 * 反之显示
	 * 
	 * @param isRevenueClass
	 * @param dealPricingType
	 * @param expectedType
	 */
	private void setDisplayRevenueTypeName(boolean isRevenueClass,
			String dealPricingType, String expectedType) {

			// Example: revenue class true, pricing RevenueBase and expected type DealImprv hides
			// the revenue type field. Changing pricing to CostBase, or expected type to Order,
			// shows it again.
			boolean needReadOnly = isRevenueClass
					&& dealPricingType
							.equalsIgnoreCase(DEALPRICINGTYPE_REVENUEBASE)
					&& (expectedType.equalsIgnoreCase(EXPECTEDTYPE_DEAL)||expectedType.equalsIgnoreCase(EXPECTEDTYPE_DEALIMPRV));
		if (needReadOnly) {
			ViewUtil.setFieldVisible(View.GONE, _contentLayout,
					StrategyIds.REVENUETYPENAME.getId());
		} else {
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					StrategyIds.REVENUETYPENAME.getId());
		}
	}

	/**
	 * 配置expectedType对应字段是否显示
	 * 
	 * @param expectedType
	 */
	private void setDisplayExpectedTypeView(String expectedType) {
		// An empty expected type returns early and leaves the previous visibility in place,
		// including the default of every field shown.
		if (StringUtil.isEmpty(expectedType)) {
			return;
		}

		boolean isMandatory = false;
		boolean isCostBaseContractPrc = false;
		// Every expected-type field is hidden first, so only the set gathered below becomes
		// visible and fields left over from the previous type disappear.
		ViewUtil.setFieldVisible(
				View.GONE,
				_contentLayout,
				_expectedTypeFieldIds
						.toArray(new String[_expectedTypeFieldIds.size()]));
		// In edit mode, approval budget and actual cost are hidden. This method never shows them
		// again, so they stay hidden until the form is rebuilt.
		if(_isEdite){
		ViewUtil.setFieldVisible(View.GONE, _contentLayout,
				StrategyIds.APPROVALBUDGET.getId(),StrategyIds.ACTUALCOST.getId());
		}
		// The revenue tab defaults to hidden. Only the Deal and DealImprv branches turn it back
		// on.
		_context.setRevenueTabVisible(View.GONE);
		List<String> filedIdList = new ArrayList<String>();

		// None shows only the finish date and leaves isMandatory false, so sales reps and
		// customers become optional.
		if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_NONE)){

			filedIdList.add(StrategyIds.FINISHDATE.getId());

		}else if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_DEAL)){
			isMandatory = true;
			filedIdList.add(StrategyIds.EXPECTEDCONTRACTSIGNEDDATE.getId());
			filedIdList.add(StrategyIds.CONTRACTCOST.getId());
			filedIdList.add(StrategyIds.CONTRACTAMOUNT.getId());
			
			// The pricing type field appears only when the configuration allows cost-based
			// contract pricing. CostBase then hides the revenue tab and makes the contract amount
			// editable.
			if(_isMainCoseBaseContractPrc){
				filedIdList.add(StrategyIds.DEALPRICINGTYPE.getId());
				if (_dealPricingType.equalsIgnoreCase(DEALPRICINGTYPE_COSTBASE)) {
					isCostBaseContractPrc = true;
					_context.setRevenueTabVisible(View.GONE);
				}else {
					isCostBaseContractPrc = false;
					_context.setRevenueTabVisible(View.VISIBLE);
				}
			}else {
				_context.setRevenueTabVisible(View.VISIBLE);
			}
			// Gross profit and rate are read-only values, so they are shown only in view mode.
			if(!_isEdite){
				filedIdList.add(StrategyIds.CONTRACTGROSSPROFIT.getId());
				filedIdList.add(StrategyIds.GROSSPROFITRATE.getId());
			}

		}else if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_ORDER)){
			isMandatory = true;
			filedIdList.add(StrategyIds.EXPECTEDORDERSIGNEDDATE.getId());
			filedIdList.add(StrategyIds.EXPECTEDORDERCOST.getId());
			filedIdList.add(StrategyIds.ORDERCOST.getId());

			if(!_isEdite){
				filedIdList.add(StrategyIds.ORDERGROSSPROFIT.getId());
				filedIdList.add(StrategyIds.GROSSPROFITRATE.getId());
			}

		}else if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_IMPRV)){
			// Imprv shows the improvement fields with a score unit on the survey result, then
			// shows the percentage or level fields for the current measure type.
			setUnitLabelView(getResources().getString(R.string.field_unit_score), StrategyIds.EXPECTEDSURVEYRESULT.getId());

			filedIdList.add(StrategyIds.EXPECTEDIMPROVEMENTFD.getId());
			filedIdList.add(StrategyIds.IMPRVMEASURETYPE.getId());
			filedIdList.add(StrategyIds.EXPECTEDSURVEYRESULT.getId());
			//设置IMPRVMEASURETYPE对应相关字段显示
			setDisplayImprvMeasureTypeView(_imprvMeasureType);

		}else if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_DEALIMPRV)){
			// DealImprv shows the union of the Deal and Imprv fields and follows the same pricing
			// and revenue tab rules as Deal.
			isMandatory = true;
			setUnitLabelView(getResources().getString(R.string.field_unit_score), StrategyIds.EXPECTEDSURVEYRESULT.getId());

			filedIdList.add(StrategyIds.EXPECTEDCONTRACTSIGNEDDATE.getId());
			filedIdList.add(StrategyIds.CONTRACTCOST.getId());
			filedIdList.add(StrategyIds.CONTRACTAMOUNT.getId());
			filedIdList.add(StrategyIds.EXPECTEDIMPROVEMENTFD.getId());
			filedIdList.add(StrategyIds.IMPRVMEASURETYPE.getId());
			filedIdList.add(StrategyIds.EXPECTEDSURVEYRESULT.getId());
			if(!_isEdite){
				filedIdList.add(StrategyIds.CONTRACTGROSSPROFIT.getId());
				filedIdList.add(StrategyIds.GROSSPROFITRATE.getId());
			}
			if(_isMainCoseBaseContractPrc){
				filedIdList.add(StrategyIds.DEALPRICINGTYPE.getId());
				if (_dealPricingType.equalsIgnoreCase(DEALPRICINGTYPE_COSTBASE)) {
					isCostBaseContractPrc = true;
					_context.setRevenueTabVisible(View.GONE);
				}else {
					isCostBaseContractPrc = false;
					_context.setRevenueTabVisible(View.VISIBLE);
				}
			}else {
				_context.setRevenueTabVisible(View.VISIBLE);
			}
			//设置IMPRVMEASURETYPE对应相关字段显示
			setDisplayImprvMeasureTypeView(_imprvMeasureType);

		}

		ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
				filedIdList.toArray(new String[filedIdList.size()]));
		// 处理CONTRACTAMOUNT是否只读
		ViewUtil.setViewReadonly(_contentLayout,
				StrategyIds.CONTRACTAMOUNT.getId(), !isCostBaseContractPrc);
		// 设置必填项必填
		conversionMandatory(isMandatory, StrategyIds.SALESREPS.getId(),
				 StrategyIds.CUSTOMERS.getId());
		
		// The reason layout is shown only for Order while editing.
		if(expectedType.equalsIgnoreCase(EXPECTEDTYPE_ORDER) && _isEdite){
			_context.setReasonLayoutVisible(View.VISIBLE);
		}else{
			_context.setReasonLayoutVisible(View.GONE);
		}
		
	}

	/**
	 * 可成功POC处理
	 * 
	 * @param responseTender
	 */
	private void setDisplaySuccessPOC(boolean responseTender) {

		// Tender and non-tender progress measures are mutually exclusive. A tender response shows
		// the client and sales tender measures and hides the plain progress and status measures.
		if (responseTender) {
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					StrategyIds.CLIENTTENDERPROGRESSMEASURE.getId(),StrategyIds.SALESTENDERPROGRESSMEASURE.getId());
			ViewUtil.setFieldVisible(View.GONE, _contentLayout,
					StrategyIds.CLIENTPROGRESSMEASURE.getId(),
					StrategyIds.SALESPROGRESSMEASURE.getId(),
					StrategyIds.SALESSTATUSMEASURE.getId());
		} else {
			
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					StrategyIds.CLIENTPROGRESSMEASURE.getId(),
					StrategyIds.SALESPROGRESSMEASURE.getId(),StrategyIds.SALESSTATUSMEASURE.getId());
			
			ViewUtil.setFieldVisible(View.GONE, _contentLayout,
					StrategyIds.CLIENTTENDERPROGRESSMEASURE.getId(),StrategyIds.SALESTENDERPROGRESSMEASURE.getId());
		}

	}

	/**
	 * 原因处理
	 * 
	 * @param responseTender
	 */
	private void setDisplayPocBys(boolean responseTender) {
		// The argument is whether SuccessPOC equals "1". POCBYS is visible only in that case.
		ViewUtil.setFieldVisible(
				(responseTender ? View.VISIBLE : View.GONE),
				_contentLayout, StrategyIds.POCBYS.getId());
	}

	/**
	 * 设置不可以编辑项
	 */
	private void setEditFieldForApproved() {
		// Nothing is made read-only before the layout query has filled _allFiledIdList.
		if (null == _contentLayout || null == _allFiledIdList || _allFiledIdList.size() <= 0) {
			return;
		}

		View fieldView = null;

		for (int i = 0; i < _allFiledIdList.size(); i++) {
			String fieldId = _allFiledIdList.get(i);

			fieldView = _contentLayout.findViewWithTag(fieldId);
			// Views that are not FormFieldLayout are skipped, so only editable form fields are
			// changed.
			if (null == fieldView || !(fieldView instanceof FormFieldLayout)) {
				continue;
			}

			if (fieldId.equals(StrategyIds.DESCRIPTION.getId())) {

				// The description is locked by making its text widget neither focusable nor
				// clickable instead of calling setViewReadonly. Any exception is printed and the
				// loop goes on with the next field.
				try {
					FormFieldLayout editTextLayout = (FormFieldLayout) fieldView;
					EditText descEditText = editTextLayout.getFieldValue()
							.getTextField();
					if (descEditText != null) {
						descEditText.setFocusable(false);
						descEditText.setClickable(false);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				//将字段设置为不可编辑
				ViewUtil.setViewReadonly((FormFieldLayout) fieldView, true);
			}
		}
	}

	/**
	 * 事件实现
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only fields that exist and are shown are collected. Fields hidden by the
			// expected-type rules are neither validated nor saved.
			Vector<String> fields = new Vector<String>();

			//验证必填字段
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout fieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);
				if(fieldLayout == null || !fieldLayout.isShown()) {
					continue;
				}
				fields.add(fieldId);
			}
			List<String> errorList = ViewUtil.validateFormValues(fields,
					_contentLayout, _context);
			// A null result from validation is treated as no errors, so the extend and date errors
			// below can still be added.
			if(errorList == null) {
				errorList = new ArrayList<String>();
			}

			//验证扩展字段
			int sectionSize = _sections.size();
			for(int i = 0; i < sectionSize; i++) {
				Section section = _sections.get(i);
				List<ExtendValue> extendValues = section.getExtendValues();
				if(extendValues == null || extendValues.size() <= 0) {
					continue;
				}
				int extenSize = extendValues.size();
				Vector<String> extenFieldIds = new Vector<String>();
				for(int j = 0; j < extenSize; j++) {
					ExtendValue extendValue = extendValues.get(j);
					String fieldId = extendValue.getFieldId();
					extenFieldIds.add(fieldId);
				}
				List<String> extendErrorList = ViewUtil.validateFormValues(
						extenFieldIds, _extendsLayout, _context);
				if(extendErrorList != null && extendErrorList.size() > 0) {
					errorList.addAll(extendErrorList);
				}
			}

			//开始日期小于结束日期时间验证 <= 
			FormFieldLayout startDate = (FormFieldLayout) _contentLayout
					.findViewWithTag(StrategyIds.STARTDATE.getId());
			if(startDate != null && !StringUtil.isEmpty(startDate.getValue())) {
				Date parseDate1 = DateUtil.getDateFromString(startDate.getValue(), "yyyy-MM-dd");
				FormFieldLayout endDate = null;
				// This comparison is case-sensitive. An expected type that differs only in letter
				// case finds no end date and skips the date check.
				if(_expectedType.equals(EXPECTEDTYPE_NONE)){
					endDate = (FormFieldLayout) _contentLayout
							.findViewWithTag(StrategyIds.FINISHDATE.getId());
				}else if(_expectedType.equals(EXPECTEDTYPE_DEAL)){
					endDate = (FormFieldLayout) _contentLayout
							.findViewWithTag(StrategyIds.EXPECTEDCONTRACTSIGNEDDATE.getId());
				}else if(_expectedType.equals(EXPECTEDTYPE_ORDER)){
					endDate = (FormFieldLayout) _contentLayout
							.findViewWithTag(StrategyIds.EXPECTEDORDERSIGNEDDATE.getId());
				}else if(_expectedType.equals(EXPECTEDTYPE_IMPRV)){
					endDate = (FormFieldLayout) _contentLayout
							.findViewWithTag(StrategyIds.EXPECTEDIMPROVEMENTFD.getId());
				}else if(_expectedType.equals(EXPECTEDTYPE_DEALIMPRV)){
					endDate = (FormFieldLayout) _contentLayout
							.findViewWithTag(StrategyIds.EXPECTEDCONTRACTSIGNEDDATE.getId());
				}
				if(endDate != null && !StringUtil.isEmpty(endDate.getValue())) {
					Date parseDate2 = DateUtil.getDateFromString(endDate.getValue(), "yyyy-MM-dd");
					if(parseDate1.compareTo(parseDate2) > 0) {
						String errorMsg = getResources().getString(R.string.error_message_two_date_compare, startDate.getFieldLabel().getText().toString().trim(),
								endDate.getFieldLabel().getText().toString().trim());
						errorList.add(errorMsg);
					}
				}
			}

			// Any error stops the save and shows every collected message together, so no request
			// is sent.
			if (!errorList.isEmpty()) {
				_context.showErrorMsg(errorList);
				return;
			}

			// 获取值
			String fieldValue;
			for (String fieldId : fields) {
				// The approver group field is skipped because its id is taken from
				// _defaultApproverGroupId below, not from the field's text.
				if (StrategyIds.DEFAULTAPPROVERGROUP.getId().equals(fieldId)) {
					continue;
				}
				FormFieldLayout fieldLayout = (FormFieldLayout) _contentLayout
						.findViewWithTag(fieldId);
				fieldValue = fieldLayout.getValue();
				// 该对象
				Class<StrategyNewOrUpdateInfoRequest> clazz = StrategyNewOrUpdateInfoRequest.class;

				// 要调用的set方法
				Method method = null;

				// 此方法名字
				String methodName = "set".concat(StringUtil
						.toFirstLetterUpperCase(fieldLayout.getLayOutData()
								.getFieldName()));

				// getDeclaredMethod finds only methods declared on StrategyNewOrUpdateInfoRequest
				// itself, with one String parameter. A field with no such setter throws, and the
				// exception is printed and skipped, so that value is not sent.
				try {
					method = clazz.getDeclaredMethod(methodName, String.class);
					method.invoke(_request, fieldValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// The approver group id and the extend section values are attached last, after the
			// reflective copy.
			_request.setDefaultApproverGroupId(_defaultApproverGroupId);
			_request.setSections(ExtendFieldLayoutHelper.setSectionListValue(_sections, _extendsLayout, _needIdisExtendMap));
			// An empty strategy id means the record was never saved, so it is added. Otherwise the
			// id is set on the shared request and the record is updated.
			if (StringUtil.isEmpty(_strategyId)) {
				// 添加
				requestByXML(METHOD_ADD, _request);
			} else {
				// 更新
				_request.setStrategyId(_strategyId);
				requestByXML(METHOD_UPDATE, _request);
			}
		}

	};

	/**
	 * 转化为xml请求
	 * 
	 * @param method
	 * @param request
	 */
	public void requestByXML(int method, Object request) {
		// Every call shows the progress dialog, and onHandlerMessage closes it when the reply
		// arrives. Each reply comes back to _handler with the method code as its message type.
		_context.showProgressDialog();
		if (method == METHOD_ADD) {
			NetWorkUtil.requestByXML(getActivity(), _handler, METHOD_ADD,
					"m/mStrategy.do?method=addStrategy&objType=Strategy&businessType=Selling", request,
					StrategyInfoResponse.class);
		} else if (method == METHOD_UPDATE) {
			NetWorkUtil.requestByXML(getActivity(), _handler, METHOD_UPDATE,
					"m/mStrategy.do?method=updateStrategy&objType=Strategy&businessType=Selling", request,
					StrategyInfoResponse.class);
		} else if (method == METHOD_INFO) {
			// The record fetch ignores the request argument. It builds its own request from the
			// activity's strategy id and the logged-in user's id.
			StrategyInfoRequest strategyInfoRequest = new StrategyInfoRequest();
			strategyInfoRequest.setStrategyId(_context._strategyId);
			strategyInfoRequest.setUserId(MainApplication.getInstance()
					.getAccount().getUserId());
			NetWorkUtil.requestByXML(getActivity(), _handler, method,
					"m/mStrategy.do?method=viewStrategy&objType=Strategy&businessType=Selling",
					strategyInfoRequest, StrategyInfoResponse.class);
		} else if (method == METHOD_CLIENT) {
			// The customer lookup uses the shared _contactRequest filled in onActivityResult.
			NetWorkUtil.requestByXML(_context, _handler, METHOD_CLIENT,
					"m/mStrategy.do?method=doGetCustomerInfo",
					request, ContactForCompanyResponse.class);
		} else if(method == METHOD_DELETE_ATTACHMENT) {
			// Deleting an attachment sends the stored _deleteAttachmentId as a form parameter, not
			// as an XML body.
			MultiValueMap<String, Object> params = new LinkedMultiValueMap<String, Object>();
			params.add("attachmentId", _deleteAttachmentId);
			NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT,
					"m/attachment/mAttachment.do?method=deleteAttachment4Mobile", 
					params, XmlResponse.class);
		}
	}
	

	@Override
	public boolean onLeftButtonClick() {
		// Leaving edit mode rebuilds the view from the last response, so unsaved changes on screen
		// are dropped.
		_isEdite = false;
		updateViewData();
		return super.onLeftButtonClick();
	}

	// 界面显示和编辑切换
	@Override
	public void onMenuSelected(int featureId) {
		// Any menu selection switches to edit mode and rebuilds the form as editable.
		super.onMenuSelected(featureId);
		_isEdite = true;
		updateViewData();
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String query,
			List result) {

		super.onQueryComplete(token, cookie, query, result);

		// Only the layout query started in initView is handled here.
		if (token == 1 && query.equals("queryLayOut")) {
			// An empty layout leaves _queryLayoutComplete false. updateViewData then stays a no-op
			// and the record is never requested.
			if (result == null || result.size() <= 0) {
				return;
			}
			_layOutList = new ArrayList<CommonLayOut>();
			_extendLayOutList = new ArrayList<CommonLayOut>();
			CommonLayOut _CommonLayOut = null;
			// Each entry is routed by its isExtendField flag. A missing flag defaults to false, so
			// the entry goes to the main form.
			for (int i = 0; i < result.size(); i++) {
				_CommonLayOut = (CommonLayOut) result.get(i);
				if (!StringUtil.toBoolean(_CommonLayOut.getIsExtendField(),
						false)) {
					_layOutList.add(_CommonLayOut);
				} else {
					_extendLayOutList.add(_CommonLayOut);
				}
			}
			// The built-in fields are appended, and every main field id is recorded before
			// sorting. Sorting changes only the order of _layOutList, not the id list.
			_layOutList.addAll(createLayout());
			setAllFiledId(_layOutList);
			SortComparator sortComparator = new SortComparator();
			Collections.sort(_layOutList, sortComparator);
			// The flag is set before the record request, so the reply's call to updateViewData can
			// build the form.
			_queryLayoutComplete = true;
			requestByXML(METHOD_INFO, null);
		}
	}

	@Override
	public void onValueChanged(String fieldId, boolean fromUser) {

		// 动态修改
		if (fieldId.equalsIgnoreCase(StrategyIds.EXPECTEDTYPE.getId())) {// 预期类型
			_expectedType = ((FormFieldLayout) _contentLayout.findViewWithTag(fieldId)).getValue();
			setDisplayExpectedTypeView(_expectedType);
		}
		if (fieldId.equalsIgnoreCase(StrategyIds.DEALPRICINGTYPE.getId())) {// 交易价格核算方式

			String dealPricingTypeValue = StringUtil
					.filterNULL(((FormFieldLayout) _contentLayout
							.findViewWithTag(fieldId)).getValue());
			//在修改成本核算时， 原来是以收入核算修改合同金额，此时修改合同金额为0，否则不修改
			if (dealPricingTypeValue.equals(DEALPRICINGTYPE_COSTBASE)
					&& _dealPricingType.equals(DEALPRICINGTYPE_REVENUEBASE)) {
				FormFieldLayout fieldLayout = (FormFieldLayout) _contentLayout.findViewWithTag(StrategyIds.CONTRACTAMOUNT.getId());
				if(fieldLayout != null && !_dealPricingTypeChange) {
					fieldLayout.setValue("0.00");
				}
			}

			_dealPricingTypeChange = true;
			_dealPricingType = dealPricingTypeValue;
			//设置revenueTypeName是否显示
			setDisplayRevenueTypeName(_isRevenueClass,_dealPricingType,_expectedType);
			// The expected-type rules run again because the pricing type decides whether the
			// contract amount is read-only and whether the revenue tab shows.
			setDisplayExpectedTypeView(_expectedType);

		}
		if (fieldId.equalsIgnoreCase(StrategyIds.IMPRVMEASURETYPE.getId())) {// 提升度衡量类型
			setDisplayImprvMeasureTypeView(((FormFieldLayout) _contentLayout
					.findViewWithTag(fieldId)).getValue());
		}
		// SuccessPOC
		if (fieldId.equalsIgnoreCase(StrategyIds.SUCCESSPOC.getId())) {
			setDisplayPocBys(((FormFieldLayout) _contentLayout
					.findViewWithTag(fieldId)).getValue().equalsIgnoreCase(
					SUCCESSPOC_SUCCESS));
		}
		// 是否对标书有响应
		else if (fieldId.equalsIgnoreCase(StrategyIds.RESPTOTENDER.getId())) {

			// Here the tender response is read with StringUtil.toBoolean with a default of false,
			// unlike the "Yes" text check used when the record loads.
			setDisplaySuccessPOC(StringUtil.toBoolean(
					((FormFieldLayout) _contentLayout.findViewWithTag(fieldId))
							.getValue(), false));
		}

	}

	/**
	 * 根据值设置相关fieldview是否显示
	 * 
	 * @param measureType
	 */
	private void setDisplayImprvMeasureTypeView(String measureType) {
		// An empty measure type leaves the improvement fields as they are.
		if (StringUtil.isEmpty(measureType)) {
			return;
		}

		// Percentage shows target, type and rate with a "%" unit on the rate. Every other value
		// shows the from and to levels with the level unit.
		if (measureType.equalsIgnoreCase(IMPRVMEASURETYPE_PERCENTAGE)) {
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					StrategyIds.IMPROVEMENTMEASUREDBY.getId(),
					StrategyIds.IMPRVTYPE.getId(), StrategyIds.IMPRVRATE.getId());
			ViewUtil.setFieldVisible(View.GONE, _contentLayout,
					StrategyIds.IMPRVFROMLEVEL.getId(),
					StrategyIds.IMPRVTOLEVEL.getId());
			setUnitLabelView("%", StrategyIds.IMPRVRATE.getId());
		} else {
			ViewUtil.setFieldVisible(View.GONE, _contentLayout,
					StrategyIds.IMPROVEMENTMEASUREDBY.getId(),
					StrategyIds.IMPRVTYPE.getId(), StrategyIds.IMPRVRATE.getId());
			ViewUtil.setFieldVisible(View.VISIBLE, _contentLayout,
					StrategyIds.IMPRVFROMLEVEL.getId(),
					StrategyIds.IMPRVTOLEVEL.getId());
			setUnitLabelView(getResources().getString(R.string.level),
					StrategyIds.IMPRVFROMLEVEL.getId(),
					StrategyIds.IMPRVTOLEVEL.getId());
		}
	}

	/**
	 * The id is kept in a field because the delete reply carries no attachment id.
	 * onHandlerMessage reads _deleteAttachmentId to find what to remove.
	 */
	private AttachmentUtil.DeleteAttachmentCallBack _deleteAttachmentCallBack = new AttachmentUtil.DeleteAttachmentCallBack() {

		@Override
		public void deleteAttachment(String attachmentId) {
			_deleteAttachmentId = attachmentId;
			requestByXML(METHOD_DELETE_ATTACHMENT, null);
		}
	};
	private String _deleteAttachmentId;
	
	/**
	 * Launches the uploader with the section's owner and section id. The returned FileInfo's
	 * section id is how onActivityResult finds the section to update.
	 */
	private AttachmentUtil.AddAttachmentCallBack _addAttachmentCallBack = new AttachmentUtil.AddAttachmentCallBack() {

		@Override
		public void addAttachment(Section section) {
			Intent intent = new Intent(_context, FileUploadActivity.class);
			FileInfo fileInfo = new FileInfo();
			fileInfo.setOwnerType(section.getOwnerType());
			fileInfo.setOwnerId(section.getOwnerId());
			fileInfo.setSectionId(StringUtil.filterNULL(section.getSectionId()));
			fileInfo.setId(section.getTempOwnerId());
			intent.putExtra("FileInfo", fileInfo);
			startActivityForResult(intent, REQUEST_ADDATTACHMENT);
		}
	};

	/**
	 * 设置unit显示
	 * 
	 * @param unitLabelStr
	 * @param fieldIds
	 */
	private void setUnitLabelView(String unitLabelStr, String... fieldIds) {
		// A null varargs array does nothing, and a missing view is skipped.
		if (fieldIds == null) {
			return;
		}
		int i = 0;
		for (i = 0; i < fieldIds.length; i++) {
			ViewGroup tempView = (ViewGroup) _contentLayout
					.findViewWithTag(fieldIds[i]);
			if (tempView == null) {
				continue;
			}

			TextView unitView = null;
			// In edit mode the tagged view is a FormFieldLayout; otherwise it is cast to
			// ViewFormField, the view-mode field.
			if (tempView instanceof FormFieldLayout) {
				unitView = ((FormFieldLayout) tempView).getUnitLabel();
			} else {
				unitView = ((ViewFormField) tempView).getUnitLabel();
			}

			unitView.setVisibility(View.VISIBLE);
			unitView.setText(unitLabelStr);

		}
	}

	/**
	 * 保存设置时，对选中的view编辑样式变为必填
	 * 
	 * @param isMandatory
	 *            是否必填
	 * @param fieldIds
	 *            控件IDs
	 */
	private void conversionMandatory(boolean isMandatory, String... fieldIds) {
		// Outside edit mode there are no inputs to validate, so nothing changes.
		if (fieldIds == null || !_isEdite) {
			return;
		}
		int i = 0;
		CommonLayOut _commonLayOut = null;
		FormFieldLayout valueLayout = null;
		for (i = 0; i < fieldIds.length; i++) {
			valueLayout = (FormFieldLayout) _contentLayout
					.findViewWithTag(fieldIds[i]);
			if (valueLayout == null) {
				continue;
			}

			// Only the validate pattern and label icon are switched. Unlike
			// setLegalEntityMandatory, isMandatory on the layout is left as it is.
			_commonLayOut = (CommonLayOut) valueLayout.getLayOutData();
			if (isMandatory) {
				_commonLayOut.setValidatePattern("notnull");
				valueLayout.getLabelIcon().setVisibility(View.VISIBLE);
			} else {
				_commonLayOut.setValidatePattern("null");
				valueLayout.getLabelIcon().setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 创建配置
	 */
	private List<CommonLayOut> createLayout() {
		// Builds fields that the stored layout does not contain and records in
		// _expectedTypeFieldIds the ones the expected-type rules control. EXPECTEDTYPE, CURRENCY,
		// OPPORTUNITYCOST, APPROVALBUDGET and ACTUALCOST are not added, so the reset in
		// setDisplayExpectedTypeView never hides them.
		List<CommonLayOut> list = new ArrayList<CommonLayOut>();
		String validatePattern = "notnull";
		CommonLayOut commLayOut = null;
		// The id list is recreated here, so a second layout query does not duplicate entries.
		_expectedTypeFieldIds = new ArrayList<String>();

		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDTYPE.getId(), "390", "LIST", "expectedType",
				R.string.simple_layout_strategy_info_1,"-1800005");
		// Expected type is mandatory and its options come from the public code table under its
		// reference object name.
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		commLayOut.setRefObjName("StrategyExpectedType");
		commLayOut.setIsFromPublicCodeTable("true");
		list.add(commLayOut);

		_expectedTypeFieldIds.add(StrategyIds.DEALPRICINGTYPE.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.DEALPRICINGTYPE.getId(), "400", "LIST",
				"dealPricingType", R.string.simple_layout_strategy_info_2,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		commLayOut.setRefObjName("StrategyDealPricingType");
		commLayOut.setIsFromPublicCodeTable("true");
		list.add(commLayOut);

		// Currency is a single-selection reference. Its picked id and name are handled in
		// onActivityResult, where a change from the loaded currency shows a toast.
		commLayOut = ViewUtil.createSimpleLayout(StrategyIds.CURRENCY.getId(),
				"410", "REFREENCE", "currency",
				R.string.simple_layout_strategy_info_3,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		commLayOut.setRefObjName("Currency");
		commLayOut.setIsSingleSelection("true");
		list.add(commLayOut);

		_expectedTypeFieldIds.add(StrategyIds.FINISHDATE.getId());
		commLayOut = ViewUtil.createSimpleLayout(StrategyIds.FINISHDATE.getId(),
				"400", "DATE", "finishDate", R.string.simple_layout_strategy_info_4,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);
		// 6-EXPECTEDCONTRACTSIGNEDDATE
		_expectedTypeFieldIds.add(StrategyIds.EXPECTEDCONTRACTSIGNEDDATE
				.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDCONTRACTSIGNEDDATE.getId(), "420", "DATE",
				"expectedContractSignedDate",
				R.string.simple_layout_strategy_info_5,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 7-CONTRACTAMOUNT
		_expectedTypeFieldIds.add(StrategyIds.CONTRACTAMOUNT.getId());
		// Contract amount has no fixed read-only flag. setDisplayExpectedTypeView switches it
		// depending on the pricing type.
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.CONTRACTAMOUNT.getId(), "430", "NUMBER",
				"contractAmount", R.string.simple_layout_strategy_info_6,"-1800005");
		list.add(commLayOut);

		// 8-CONTRACTCOST
		_expectedTypeFieldIds.add(StrategyIds.CONTRACTCOST.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.CONTRACTCOST.getId(), "440", "TEXT",
				"contractCost", R.string.simple_layout_strategy_info_7,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 9---EXPECTEDORDERSIGNEDDATE
		_expectedTypeFieldIds.add(StrategyIds.EXPECTEDORDERSIGNEDDATE.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDORDERSIGNEDDATE.getId(), "450", "DATE",
				"expectedOrderSignedDate",
				R.string.simple_layout_strategy_info_8,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 10-EXPECTEDORDERCOST
		_expectedTypeFieldIds.add(StrategyIds.EXPECTEDORDERCOST.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDORDERCOST.getId(), "460", "NUMBER",
				"expectedOrderCost", R.string.simple_layout_strategy_info_9,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 11-ORDERCOST
		_expectedTypeFieldIds.add(StrategyIds.ORDERCOST.getId());
		commLayOut = ViewUtil.createSimpleLayout(StrategyIds.ORDERCOST.getId(),
				"470", "NUMBER", "orderCost",
				R.string.simple_layout_strategy_info_10,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 12-OPPORTUNITYCOST
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.OPPORTUNITYCOST.getId(), "480", "NUMBER",
				"opportunityCost", R.string.simple_layout_strategy_info_11,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 13-APPROVALBUDGET
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.APPROVALBUDGET.getId(), "481", "TEXT",
				"approvalBudget", R.string.simple_layout_strategy_info_12,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 14-ACTUALCOST
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.ACTUALCOST.getId(), "482", "TEXT", "actualCost",
				R.string.simple_layout_strategy_info_13,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 15-CONTRACTGROSSPROFIT
		_expectedTypeFieldIds.add(StrategyIds.CONTRACTGROSSPROFIT.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.CONTRACTGROSSPROFIT.getId(), "490", "TEXT",
				"contractGrossProfit",
				R.string.simple_layout_strategy_info_14,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 16-ORDERGROSSPROFIT
		_expectedTypeFieldIds.add(StrategyIds.ORDERGROSSPROFIT.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.ORDERGROSSPROFIT.getId(), "500", "TEXT",
				"orderGrossProfit", R.string.simple_layout_strategy_info_15,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 17-GROSSPROFITRATE
		_expectedTypeFieldIds.add(StrategyIds.GROSSPROFITRATE.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.GROSSPROFITRATE.getId(), "510", "TEXT",
				"grossProfitRate", R.string.simple_layout_strategy_info_16,"-1800005");
		commLayOut.setIsReadOnly("true");
		list.add(commLayOut);

		// 18-EXPECTEDIMPROVEMENTFD
		_expectedTypeFieldIds.add(StrategyIds.EXPECTEDIMPROVEMENTFD.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDIMPROVEMENTFD.getId(), "520", "DATE",
				"expectedImprovementFD", R.string.simple_layout_strategy_info_17,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 19-IMPRVMEASURETYPE
		_expectedTypeFieldIds.add(StrategyIds.IMPRVMEASURETYPE.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.IMPRVMEASURETYPE.getId(), "530", "LIST",
				"imprvMeasureType", R.string.simple_layout_strategy_info_18,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		commLayOut.setRefObjName("StrategyImprvMeasureType");
		commLayOut.setIsFromPublicCodeTable("true");
		list.add(commLayOut);

		// 20-IMPRVFROMLEVEL
		_expectedTypeFieldIds.add(StrategyIds.IMPRVFROMLEVEL.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.IMPRVFROMLEVEL.getId(), "540", "TEXT",
				"imprvFromLevel", R.string.simple_layout_strategy_info_19,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 21-IMPRVTOLEVEL
		_expectedTypeFieldIds.add(StrategyIds.IMPRVTOLEVEL.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.IMPRVTOLEVEL.getId(), "550", "TEXT",
				"imprvToLevel", R.string.simple_layout_strategy_info_20,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 22-IMPROVEMENTMEASUREDBY
		_expectedTypeFieldIds.add(StrategyIds.IMPROVEMENTMEASUREDBY.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.IMPROVEMENTMEASUREDBY.getId(), "560", "TEXT",
				"imprvTarget", R.string.simple_layout_strategy_info_21,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		list.add(commLayOut);

		// 23-IMPRVTYPE
		_expectedTypeFieldIds.add(StrategyIds.IMPRVTYPE.getId());
		commLayOut = ViewUtil.createSimpleLayout(StrategyIds.IMPRVTYPE.getId(),
				"570", "LIST", "imprvType",
				R.string.simple_layout_strategy_info_22,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern);
		commLayOut.setRefObjName("StrategyImprvType");
		commLayOut.setIsFromPublicCodeTable("true");
		list.add(commLayOut);

		// 25-IMPRVRATE
		_expectedTypeFieldIds.add(StrategyIds.IMPRVRATE.getId());
		// Both DYNAMICFLOAT fields extend the notnull pattern with extra digit rules.
		commLayOut = ViewUtil.createSimpleLayout(StrategyIds.IMPRVRATE.getId(),
				"580", "DYNAMICFLOAT", "imprvRate",
				R.string.simple_layout_strategy_info_23,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern + "|rupto=true|idigits=3|ddigits=2");
		list.add(commLayOut);

		// 26-EXPECTEDSURVEYRESULT
		_expectedTypeFieldIds.add(StrategyIds.EXPECTEDSURVEYRESULT.getId());
		commLayOut = ViewUtil.createSimpleLayout(
				StrategyIds.EXPECTEDSURVEYRESULT.getId(), "590", "DYNAMICFLOAT",
				"expectedSurveyResult", R.string.simple_layout_strategy_info_24,"-1800005");
		commLayOut.setIsMandatory("true");
		commLayOut.setValidatePattern(validatePattern + "|rupto=true|idigits=1|ddigits=2");
		list.add(commLayOut);
		return list;
	}

	/**
	 * 记录所有字段
	 * 
	 * 
	 * @param layOutList
	 */
	public void setAllFiledId(List<CommonLayOut> layOutList) {
		// A null or empty list returns before clearing, so the previous ids are kept.
		if (null == layOutList || layOutList.size() <= 0) {
			return;
		}
		_allFiledIdList.clear();
		CommonLayOut commonLayOut = null;
		for (int i = 0; i < layOutList.size(); i++) {
			commonLayOut = layOutList.get(i);
			_allFiledIdList.add(commonLayOut.getFieldId());
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Results from reference pickers on the main form. The callback receives each needed
		// field's id, text, value and picked record, and most branches only store the picked id in
		// _request.
		if (requestCode == REQUEST_STRATEGY && resultCode == 200) {

			// 设置返回值到相应视图
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout,
					new ExtendFieldLayoutHelper.CallBackForSetRecord(){
						@Override
						public void getRecords(String fieldId, String text,	String value, Object record, HashMap<String, String> keyValuePair) {
			// Choosing a group refreshes the approver list from that group at once.
			if (fieldId.equals(StrategyIds.DEFAULTAPPROVERGROUP.getId())) {
				_defaultApproverGroupId = value;
				ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
						_contentLayout, StrategyIds.APPROVERS.getId(), true);
			} 
			else if(fieldId.equals(StrategyIds.MAKEUPDEPTS.getId())){
				_makeupdeptIds = value;
			}
			else if (fieldId.equals(StrategyIds.PRIORITY.getId())) {
				_request.setPriorityId(value);
			} else if (fieldId.equals(StrategyIds.COVERBASE.getId())) {
				_request.setCoverBaseId(value);
			} else if (fieldId.equals(StrategyIds.SALESPROGRESSMEASURE.getId())) {
				// A different sales progress measure replaces the sales status with the default
				// taken from the picked record's extra values, and stores that default status id
				// in the request.
				if (!value.equalsIgnoreCase(_salesProgressMeasureId)) {
					FormFieldLayout statusMeasureLayout = (FormFieldLayout) _contentLayout.findViewWithTag(StrategyIds.SALESSTATUSMEASURE.getId());
					if(statusMeasureLayout !=null && record instanceof ObjectRecord){
						Map<String, String> valueMap = ViewUtil.getValueMakeOthersToMap(((ObjectRecord)record).getOthers());
						if(valueMap != null){
							String defaultSalesStatus = StringUtil.filterNULL(valueMap.get("defaultSalesStatus"));
							String defaultSalesStatusId = StringUtil.filterNULL(valueMap.get("defaultSalesStatusId"));
							statusMeasureLayout.setValue(defaultSalesStatus);
							_request.setSalesStatusMeasureId(defaultSalesStatusId);
						}
					}
				}
				_request.setSalesProgressMeasureId(value);
				_salesProgressMeasureId = value;
			}else if (fieldId.equals(StrategyIds.SALESSTATUSMEASURE.getId())) {
				_request.setSalesStatusMeasureId(value);
			}  
			else if (fieldId.equals(StrategyIds.SALESTENDERPROGRESSMEASURE.getId())) {
				_request.setSalesTenderProgressMeasureId(value);
			} 
			else if (fieldId.equals(StrategyIds.CLIENTTENDERPROGRESSMEASURE.getId())) {
				_request.setClientTenderProgressMeasureId(value);
			} 
			else if (fieldId.equals(StrategyIds.CLIENTPROGRESSMEASURE.getId())) {
				_request.setClientProgressMeasureId(value);
			} 
			else if (fieldId.equals(StrategyIds.FEASIBILITY.getId())) {
				_request.setFeasibilityId(value);
			} else if (fieldId.equals(StrategyIds.REVENUETYPENAME.getId())) {
				_request.setRevenueTypeId(value);
			} else if (fieldId.equals(StrategyIds.CUSTOMERS.getId())) {
				// A new customer triggers a contact lookup, and its reply fills the contacts field
				// in onHandlerMessage.
				_customerId = value;
				_contactRequest.setCompanyIds(_customerId);
				_contactRequest.setBusinessType("Selling");
				_contactRequest.setObjType("Strategy");
				requestByXML(METHOD_CLIENT, _contactRequest);
			} else if (fieldId.equalsIgnoreCase(StrategyIds.PRODUCTS.getId())) {
				// The product count is shown only when both the displayed text and the ids are
				// non-empty.
				int visible = (StringUtil
						.isEmpty(text) || StringUtil
						.isEmpty(value)) ? View.GONE
						: View.VISIBLE;
				ViewUtil.setFieldVisible(visible, _contentLayout,
						StrategyIds.NUMOFPRODUCT.getId());
				_productIds = value;
				_request.setProductIds(_productIds);
			} else if (fieldId.equalsIgnoreCase(StrategyIds.CURRENCY.getId())) {// 币种
				_currencyId = value;
				_currencyName = text;
				_request.setCurrencyId(_currencyId);
				// Example: the record loaded with one currency id and the user picks another, so
				// the ids differ and the change-amount toast appears. Picking the original
				// currency again shows nothing.
				if (!_currencyId.equals(_baseCurrencyId)) {
					showMessageToast(R.string.total_message_change_amount);
				}
			}
			else if(fieldId.equalsIgnoreCase(StrategyIds.LEGALENTITYID.getId())) {
				_request.setLegalEntityId(value);
			}
			
						}

						@Override
						public String[] setNeedFieldIds() {
							// Only these field ids are passed to getRecords, so a new picker field
							// needs an id here as well as a branch above.
							return new String[]{StrategyIds.DEFAULTAPPROVERGROUP.getId(), StrategyIds.MAKEUPDEPTS.getId(), StrategyIds.PRIORITY.getId(), StrategyIds.COVERBASE.getId(), StrategyIds.SALESPROGRESSMEASURE.getId(), StrategyIds.SALESTENDERPROGRESSMEASURE.getId(),
							StrategyIds.CLIENTTENDERPROGRESSMEASURE.getId(), StrategyIds.CLIENTPROGRESSMEASURE.getId(), StrategyIds.FEASIBILITY.getId(), StrategyIds.CUSTOMERS.getId(),
							StrategyIds.REVENUETYPENAME.getId(), StrategyIds.PRODUCTS.getId(), StrategyIds.CURRENCY.getId(), StrategyIds.SALESSTATUSMEASURE.getId(),StrategyIds.LEGALENTITYID.getId()};
						}
					});
		} else if (requestCode == 9 && resultCode == 200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _extendsLayout, _needIdisExtendMap, null);
		} else if ((requestCode == 10002
				|| requestCode == 10001)
				&& resultCode == 200) {
			// Both of these result codes lead to a full record reload.
			requestByXML(METHOD_INFO, null);
		} else if(requestCode == REQUEST_ADDATTACHMENT && resultCode == 200) {
			FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
			Attachment returnAttachment = (Attachment) data.getSerializableExtra("Attachment");
			if(fileInfo == null || returnAttachment == null) {
				return;
			}
			String sectionId = fileInfo.getSectionId();
			if(StringUtil.isEmpty(sectionId)) {
				return;
			}
	        // The new attachment goes to the front of its section's list, or into a new list when
	        // the section had none, and that section is redrawn.
	        for(int i = 0; i < _sections.size(); i++) {
	        	Section section = _sections.get(i);
	        	if(section.getSectionId().equals(sectionId)) {
	        		List<Attachment> attachments = section.getAttachments();
	        		if(attachments == null) {
	        			attachments = new ArrayList<Attachment>();
	        			attachments.add(returnAttachment);
	        			section.setAttachments(attachments);
	        		}else {
	        			attachments.add(0, returnAttachment);
	        		}
	        		if(_resetAttachmentListCallBack != null) {
	        			_resetAttachmentListCallBack.resetAttachmentList(getActivity(), _extendsLayout, sectionId, 
	    	        			attachments, _deleteAttachmentCallBack, true, true);
	        			break;
	        		}
	        	}
	        }
		}
		
	}
	
	private void showMessageToast(int id) {
		TextView messageView = null;
		// The custom toast view is inflated once. Later calls only change its message text before
		// showing it again.
		if (_toast == null) {
			_toast = new Toast(_context);
			_toast.setDuration(Toast.LENGTH_LONG);
			View view = LayoutInflater.from(_context).inflate(
					R.layout.toast_custom_layout, null);
			messageView = (TextView) view.findViewById(R.id.message_tv);
			_toast.setView(view);
		} else {
			View view = _toast.getView();
			if (view != null) {
				messageView = (TextView) view.findViewById(R.id.message_tv);
			}
		}
		if (messageView != null) {
			messageView.setText(id);
		}
		_toast.show();
	}
	
	
	public StrategyInfoFragment() {
		// The listener is built in the constructor, so it is ready before onCreate fills
		// _specialFieldIds and before the edit form is created.
		_specialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
			
			@Override
			public void specialListener(String fragmentTag) {
				// The current text is passed as selectName so the picker can open with it
				// preselected, and the field id is returned in requestTag so the result can be
				// matched to its field.
				String fieldValue = ((FormFieldLayout)_contentLayout.findViewWithTag(fragmentTag)).getValue();
				Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				HashMap<String, String> RequestTag = new HashMap<String, String>();
				RequestTag.put("fieldId", fragmentTag);
				intent.putExtra("selectName", fieldValue);
				if (fragmentTag.equalsIgnoreCase(StrategyIds.RESPONSIBLE.getId())) {
					intent.putExtra("objectType", "InternalUser");
					intent.putExtra("menuType", "UserAndCommitteesTeams");
					intent.putExtra("singleSelection", false);
				}
				if (fragmentTag.equalsIgnoreCase(StrategyIds.ASSOFFICERS.getId())) {
					intent.putExtra("objectType", "InternalUser");
					intent.putExtra("singleSelection", false);
					// ASSOFFICERS is filtered by the selected makeup departments when any are set.
					if(!StringUtil.isEmpty(_makeupdeptIds)){
						RequestTag.put("CompanyIds", _makeupdeptIds);
					}
				}
				if (fragmentTag.equals(StrategyIds.COVERBASE.getId())) {
					intent.putExtra("objectType", "Funnel");
					intent.putExtra("singleSelection", true);
					intent.putExtra("canSelectEmpty", "false");
				}
				if (fragmentTag.equals(StrategyIds.SALESPROGRESSMEASURE.getId())) {
					intent.putExtra("objectType", "SalesProgressMeasure");
					intent.putExtra("singleSelection", true);
					// The sales progress measure may be cleared only on a record that has not been
					// saved yet.
					intent.putExtra("canSelectEmpty", StringUtil.isEmpty(_strategyId) ? "true" : "false");
				}
				if (fragmentTag.equals(StrategyIds.SALESSTATUSMEASURE.getId())) {
					intent.putExtra("objectType", "SalesStatusMeasure");
					intent.putExtra("singleSelection", true);
					intent.putExtra("canSelectEmpty", "true");
					// Sales status options are filtered by the chosen progress measure when there
					// is one.
					if(!StringUtil.isEmpty(_salesProgressMeasureId)){
						RequestTag.put("SalesProgressMeasureId", _salesProgressMeasureId);
				}
				}
				if (fragmentTag.equalsIgnoreCase(StrategyIds.PRODUCTS.getId())) {
					intent.putExtra("objectType", "Product");
					intent.putExtra("selectNameId", _productIds);
					intent.putExtra("singleSelection", false);
				}
				if(fragmentTag.equalsIgnoreCase(StrategyIds.CONTACTS.getId())){
					// Contacts need a customer first. Without one a message is shown and no picker
					// opens.
					if(StringUtil.isEmpty(_customerId)){
						_context.displayMessage(R.string.strategy_select_customer);
						return;
					}
					RequestTag.put("CompanyId", _customerId);
					intent.putExtra("objectType", "ExternalUser");
					intent.putExtra("singleSelection", false);
				}
				
				intent.putExtra("requestTag", RequestTag);
				// The request code 1101 equals REQUEST_STRATEGY, so picker results go through the
				// matching branch of onActivityResult.
				startActivityForResult(intent, 1101);				
			}
		};
	}
	
	/**
	 * Created in onCreate and reused for each customer lookup. Only its company ids, business type
	 * and object type are set before sending.
	 */
	private ContactForCompanyRequest _contactRequest;

}
