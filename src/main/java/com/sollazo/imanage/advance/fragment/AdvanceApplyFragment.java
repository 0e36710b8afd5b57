/*
 * Shows, edits, saves and deletes one advance expense record that is loaded from the server as
 * XML. Every time the view is created or unhidden, a GET request is sent. onHandlerMessage stores
 * the returned AdvanceInfo and copies several ids out of it, then builds the form with
 * updateViewData. If the locally stored layout is not loaded yet, the build waits for initLayout
 * and onQueryComplete. Picker results return through onActivityResult, routed by the field id
 * carried in "requestTag". They update the visible field and the id fields that initRequest later
 * copies into the save request. _filedIdList1 is the list of field ids that validation and request
 * building both walk, so showing or hiding the charge-to field -1260008 must also add or remove
 * its id there.
 */
package com.sollazo.imanage.advance.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.advance.bean.Advanceitemsbean;
import com.sollazo.imanage.advance.bean.InitAdvanceItemsBean;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.AdvanceLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.advance.AdvanceInfoRequest;
import com.sollazo.imanage.xml.response.advance.AdvanceInfo;
import com.sollazo.imanage.xml.response.advance.AdvanceInfoResponse;
import com.sollazo.imanage.xml.response.advance.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.advance.SplitChargeListItem;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Works with its host AdvanceFragActivity. It reads and writes the host's shared state
 * (_isNewItem, _isEdite, _isshowNotes, _editallowed, _advanceId) and drives the host's header and
 * footer widgets.
 */
public class AdvanceApplyFragment extends BaseApproveFragment{
	
	private static final String TAG = "AdvanceApplyFragment";
	/**
	 * Method codes passed to requestByXML, and echoed back as the method argument of
	 * onHandlerMessage so the response branch can be chosen.
	 */
	private static final int METHOD_GET_INFO = 3;
	private static final int METHOD_SAVE_INFO = 4;
	private static final int METHOD_DELETE_INFO = 5;
	/**
	 * requestByXML has no case for this code; onHandlerMessage answers it by reloading the record
	 * by its expense id.
	 */
	private static final int UPDATE_PAY_STATUS = 10;
	private static final int MIN_DISPLAY_LENGTH = 5;
	/**
	 * Request code that every picker launch in _refreenceFieldListener uses, and
	 * that onActivityResult checks.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	public static final int SELECT_PROJECT=1900;
	public static final int SELECT_NONPROJECT=1901;
	/**
	 * Last record returned by a GET or SAVE response. It is null until the first response arrives,
	 * yet many methods here dereference it directly.
	 */
	private AdvanceInfo _applyInfo;
	private AdvanceFragActivity _context;
	private ViewGroup _saveBut;
	private ViewGroup norecord;
	private LinearLayout _recrodViewLayout1;
	private LinearLayout _recrodViewLayout2;
	private LinearLayout _recrodViewLayout2_1;
	/**
	 * Layout rows are split by section: rows whose section id is -1260004 go to _layOutList2, and
	 * all others go to _layOutList1.
	 */
	private List<CommonLayOut> _layOutList1;
	private List<CommonLayOut> _layOutList2;
	/**
	 * Ids of the _layOutList1 fields that are validated and copied into the save request. -1260008
	 * is removed while the charge type is PAYCHECK and added back otherwise.
	 */
	private Vector<String> _filedIdList1;
	private  List<SplitChargeListItem> splitchargeListItem;
	private  List<NonSplitChargeListItem> nonsplitchargeListItem;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * _layOutList1 rows keyed by field name. changesetFieldLabelName reads the "chargeTosValue"
	 * entry from it.
	 */
	private Map<String, CommonLayOut> _layOutMap;
	private boolean isNewitem;
	public FormFieldLayout curclicklayout;
	/**
	 * Counts the GET responses that built the form. A nonzero count on a new item tells
	 * onHandlerMessage that the current GET follows a save.
	 */
	private int requestcount;
	private DisplayMetrics _dm;
	private View _rootView;
	public AdvanceInfoRequest _request;
	/**
	 * Becomes true once onQueryComplete has filled the layout lists. Later GET responses then
	 * rebuild the form directly instead of querying the layout again.
	 */
	private boolean islayout = false;
	/**
	 * These ids are taken from the loaded record, replaced by picker results, and copied into the
	 * save request by initRequest.
	 */
	private String legalEntityId;
	private String defaultApproverGroupId;
	private String requestTypeId;
	private String bursarId;
	private String preAdvanceId;
	private String tvisasId;
	private String businessTripIds;
	private String custFormTypeId;
	private String custFormIds;
	/**
	 * Flags taken from the record or from the chosen request type. They decide whether -1260005 is
	 * mandatory and whether -1260023 and -1260024 are shown and sent.
	 */
	boolean mustAdvanceOrTVisa=false;
	boolean mustBusinessTrip=false;
	boolean mustCustForm=false;
	boolean isFilterExpenseForTravel=false;
	protected CustomDialogNoTitle _fieldLabelDialog;
	private ScrollView scrollView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be an AdvanceFragActivity; any other host throws
		// ClassCastException here.
		_context = (AdvanceFragActivity) getActivity();
		requestcount = 0;
		// The new-item state is captured once here and later cleared in onHandlerMessage, after
		// the first save of a new item.
		if (_context._isNewItem) {
			isNewitem =true;
		} else {
			isNewitem=false;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated and initialized only once. On later calls the cached view is
		// detached from its old parent first, because Android refuses to add a view that already
		// has a parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_advance_info_apply,
					container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// The record is reloaded each time the view is created, so the form always reflects the
		// server state.
		requestByXML(METHOD_GET_INFO,_request);
		return _rootView;
	}
	/**
	 * 界面跳转返回数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the pickers that end with result code 200 carry the
		// extras read below.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			// This is the map that _refreenceFieldListener attached. Its "fieldId" entry selects
			// which form field receives the selection.
			HashMap<String, Object> requestTag = (HashMap<String, Object>) data
					.getSerializableExtra("requestTag");
			String selectName = data
					.getStringExtra("selectName");
			String selectNameId = data
					.getStringExtra("selectNameId");
			// If the picker does not report its selection mode, single selection is assumed. The
			// request-type flags below are only read in that mode.
			boolean isSingleSelection = data.getBooleanExtra("singleSelection",true);
			String fieldId = (String) requestTag.get("fieldId");
			ObjectRecord selectedObject = (ObjectRecord) data
					.getSerializableExtra("result");
			List<ObjectRecord> selectedRecords = (List<ObjectRecord>) data
					.getSerializableExtra("results");
			if ("-1260010".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				bursarId = selectNameId;
			}else if ("-1260003".equals(fieldId)) {
				 FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId); 
				  _layout.setValue(selectName); 
				  
				  // The new request type's name is prefixed to the labels of -1260004 and
				  // -1260005.
				  appendLabelName(selectName,_recrodViewLayout1,"-1260004");
				  appendLabelName(selectName,_recrodViewLayout1,"-1260005");
				  
				  // The flags are cleared first, so a request type whose record has no "others"
				  // entries leaves every flag false.
				  mustAdvanceOrTVisa=false;
				  mustBusinessTrip=false;
				  mustCustForm=false;
				  if (isSingleSelection && selectedObject!=null) {
					  Map<String, String> map=ViewUtil.getValueMakeOthersToMap(selectedObject.getOthers());
					  if (!mustAdvanceOrTVisa) {
						  if (StringUtil.toBoolean(map.get("mustAdvanceOrTVisa"), false)) {
								  mustAdvanceOrTVisa=true;//是否必须有预申请单或旅行申请单
						  }
					  }
					  if (!mustBusinessTrip) {
						  if (StringUtil.toBoolean(map.get("mustBusinessTrip"), false)) {
								  mustBusinessTrip=true;//是否必须有业务旅行单据
						  }
					  }
					  if (!mustCustForm) {
						  if (StringUtil.toBoolean(map.get("mustCustForm"), false)) {
								  mustCustForm=true;//是否必须有定制表单
						  }
					  }
					  // Remembered so that the -1260024 picker can restrict its search to this
					  // form type through "fixedFormTypeId".
					  custFormTypeId=StringUtil.toString(map.get("custFormTypeId"));
					  ViewUtil.setViewIsMandatory("-1260005", _recrodViewLayout1, mustAdvanceOrTVisa);
					  ViewUtil.setFieldVisible(mustBusinessTrip?View.VISIBLE:View.GONE, _recrodViewLayout1, "-1260023");
					  ViewUtil.setFieldVisible(mustCustForm?View.VISIBLE:View.GONE, _recrodViewLayout1, "-1260024");
				  }
				  //如果请求类型更换了，那么清空已选的申请单
				  if (requestTypeId == null || !requestTypeId.equalsIgnoreCase(selectNameId)) {
					  ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1260005", "");
					  tvisasId="";
				  }
				  requestTypeId=selectNameId;

			} else if ("-1260005".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				tvisasId=selectNameId;
				// The chosen record's charge type and charge target are copied into -1260007 and
				// -1260008. Its organization is then merged into -1260018 without duplicating an
				// existing entry.
				if (selectedObject!=null&&ViewUtil.getValueMakeOthersToMap(selectedObject.getOthers())!=null) {
					Map<String, String> map=ViewUtil.getValueMakeOthersToMap(selectedObject.getOthers());
					ChangeChargeTo(map.get("chargeToType"),map.get("chargeTosValue"),map.get("chargeToId"));
					//将所选单据的组织追加到组织字段
					String values=ViewUtil.getValueByFieldId(_recrodViewLayout1, "-1260018");
					values=checkOrganizationsContain(values, map.get("organizations"));
					ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1260018"
							,values);
				}
			} else if ("-1260023".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				businessTripIds=selectNameId;
			}else if ("-1260024".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				custFormIds=selectNameId;
			}  else if ("-1260011".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				// legalEntityId changes only when the chosen record has a non-empty id that
				// differs from the current one, so an empty selection keeps the previous id.
				if (selectedObject!=null && !StringUtil.isEmpty(selectedObject.getId()) && !selectedObject.getId().equalsIgnoreCase(legalEntityId)) {
					legalEntityId=selectedObject.getId();
				}
			} else if ("-1260013"
					.equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
				defaultApproverGroupId = selectNameId;
				// 用户自定义
				setDedaultApproverGroupDatas(defaultApproverGroupId);
			} else if ("-1260014".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
			}else if ("-1260008".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
			}else if ("-1260018".equals(fieldId)){
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				_layout.setValue(selectName);
			}
		} else if ((requestCode == 10002 || requestCode == 10001)&& resultCode == 200) {
			AdvanceInfoRequest mrequest=new AdvanceInfoRequest();
			mrequest.setExpenseId(_applyInfo.getExpenseId());
			requestByXML(METHOD_GET_INFO,mrequest);
		}
	}

	/**
	 * Creates the layout containers that onQueryComplete fills, so this method must run before the
	 * layout query completes.
	 */
	private void initView(View rootView) {
		scrollView=(ScrollView) rootView.findViewById(R.id.scrollView);
		norecord = (ViewGroup) rootView.findViewById(R.id.norecord);
		_filedIdList1 = new Vector<String>();
		_layOutList1 = new ArrayList<CommonLayOut>();
		_layOutList2 = new ArrayList<CommonLayOut>();
		_layOutMap = new HashMap<String, CommonLayOut>();
		// The save button belongs to the host activity, not to this fragment's layout.
		_saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		_recrodViewLayout1 = (LinearLayout) rootView.findViewById(R.id.infoLayout1);
		_recrodViewLayout2 = (LinearLayout) rootView.findViewById(R.id.infoLayout2);
		_recrodViewLayout2_1 = (LinearLayout) rootView.findViewById(R.id.infoLayout2_1);
		_request = new AdvanceInfoRequest();
		_request.setExpenseId(_context._advanceId);
		_dm = new DisplayMetrics();
		// The screen metrics are captured once and passed to ViewUtil whenever edit widgets are
		// built.
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
	}

	/**
	 * Starts an asynchronous query of the stored AdvanceLayout rows. The result arrives in
	 * onQueryComplete with token 1. It is called only from onHandlerMessage, and only while
	 * islayout is false.
	 */
	public void initLayout() {
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),
				this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				AdvanceLayout.class);
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List list) {
		if (token == 1) {
			if (queryName.equals("queryLayOut")) {
				// A null result only shows a message, so islayout stays false and the next GET
				// response queries the layout again.
				if (list == null) {
					_context.displayMessage(R.string.noRecords);
				} else {
					for (int i = 0; i < list.size(); i++) {
						if ("-1260004".equals(((CommonLayOut)list.get(i)).getSectionId())) {
							_layOutList2.add((CommonLayOut) list.get(i));
						} else {
							_layOutList1.add((CommonLayOut) list.get(i));
							_filedIdList1.add(((CommonLayOut) list.get(i))
									.getFieldId());
						}
					}
					// If two rows share a field name, the later row replaces the earlier one in
					// the map.
					for (int i = 0; i < _layOutList1.size(); i++) {
						_layOutMap.put(_layOutList1.get(i).getFieldName(),
								_layOutList1.get(i));
					}
					islayout = true;
					// If a record response arrived before the layout did, the form is built now.
					// Otherwise the next GET response builds it.
					if (!StringUtil.isEmpty(_applyInfo)) {
						setFieldNotNull(_layOutList1, "-1260010", Boolean.parseBoolean(_applyInfo.getNeedBursar()));
						updateViewData();
					}
				}
			}
		}
	}

	@Override
	public void updateViewData() {
		// Callbacks can arrive after the fragment is detached, and then getString and the host
		// widgets cannot be used.
		if (!isAdded())
			return;
		// The form is rebuilt from scratch on every call, so the old widgets are removed first.
		_recrodViewLayout1.removeAllViews();
		_recrodViewLayout2_1.removeAllViews();
		_saveBut.setOnClickListener(saveListener);
		if (!isNewitem) {
			_context.getTitleTV().setText(
					_applyInfo.getPurpose());
		}
		// The "chargeTosValue" label is set on the layout row before the widgets are built, so the
		// new widgets pick up the label that matches the charge type.
		changesetFieldLabelName(_layOutMap, _applyInfo.getChargeToType());
		if (_recrodViewLayout1 != null) {
			// Editable widgets are used for a new item or while the host is in edit mode.
			// Otherwise read-only widgets are built and the save button is hidden.
			if (isNewitem || _context._isEdite) {
				_context.getMoreBut().setVisibility(View.INVISIBLE);
				_context.getSaveBut().setVisibility(View.VISIBLE);
				_context.getFooter1().setVisibility(View.GONE);
				ViewUtil.getContentpage4Edit(null,_recrodViewLayout1, _layOutList1,
						StringUtil.isEmpty(_applyInfo) ? new AdvanceInfo() :_applyInfo,
						_context, _dm,this, _refreenceFieldListener);
				// The second section is built and shown only when the record has a return amount
				// or an advance balance.
				if (_applyInfo != null && !(StringUtil.isEmpty(_applyInfo.getReturnAmount()) && StringUtil.isEmpty(_applyInfo.getAdvanceBalance()))) {
				ViewUtil.getContentpage4Edit(null,_recrodViewLayout2_1, _layOutList2,
				StringUtil.isEmpty(_applyInfo) ? new AdvanceInfo() :_applyInfo,
				_context, _dm,this, _refreenceFieldListener);
				_recrodViewLayout2.setVisibility(View.VISIBLE) ;
				 }else
				 {
				_recrodViewLayout2.setVisibility(View.GONE) ;
				 }
				((FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260007")).setValue(getAutoLayoutValue(_applyInfo.getChargeToType()));
				// With PAYCHECK there is no charge target, so -1260008 is hidden and removed from
				// validation and from the save request.
				if("PAYCHECK".equalsIgnoreCase(_applyInfo.getChargeToType()))
				{
					_recrodViewLayout1.findViewWithTag("-1260008").setVisibility(View.GONE);
					_filedIdList1.remove("-1260008");
				}
				if (!isNewitem) {
					if (_context._isshowNotes) {
						_context.getReasonBar().setVisibility(View.VISIBLE);
						_context.getFooter1().setVisibility(View.GONE);
					} else {
						_context.getReasonBar().setVisibility(View.GONE);
					}
				} else {
					_context.getReasonBar().setVisibility(View.GONE);
				}
			} else {
				// In read-only mode the widgets are ViewFormField, not FormFieldLayout, which is
				// why the cast below differs from the one in the edit branch.
				ViewUtil.getPageContent4View(null,_recrodViewLayout1, _layOutList1,
						StringUtil.isEmpty(_applyInfo) ? new AdvanceInfo() :_applyInfo,
						_context);
				if (_applyInfo != null && !(StringUtil.isEmpty(_applyInfo.getReturnAmount()) && StringUtil.isEmpty(_applyInfo.getAdvanceBalance()))) {
				ViewUtil.getPageContent4View(null,_recrodViewLayout2_1, _layOutList2,
				StringUtil.isEmpty(_applyInfo) ? new AdvanceInfo() :_applyInfo,
				_context);
				_recrodViewLayout2.setVisibility(View.VISIBLE) ;
				 }else
				 {
				_recrodViewLayout2.setVisibility(View.GONE) ;
				 }
				((ViewFormField) _recrodViewLayout1.findViewWithTag("-1260007")).setValue(getAutoLayoutValue(_applyInfo.getChargeToType()));
				// The "More" menu appears only when the record allows editing, and _editallowed
				// must be the string "true".
				if ("true".equalsIgnoreCase(_context._editallowed)) {
					_context.getMoreBut().setVisibility(View.VISIBLE);
				} else {
					_context.getMoreBut().setVisibility(View.INVISIBLE);
				}
				_context.getSaveBut().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.VISIBLE);
				if (_context._isshowNotes) {
					// 首先判断是否退回
					_context.getReasonBar().setVisibility(View.VISIBLE);
					_context.getFooter1().setVisibility(View.GONE);
				} else {
					_context.getReasonBar().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.VISIBLE);
				}
				if("PAYCHECK".equalsIgnoreCase(_applyInfo.getChargeToType()))
				{
					_recrodViewLayout1.findViewWithTag("-1260008").setVisibility(View.GONE);
					_filedIdList1.remove("-1260008");
				}
			}
		}
		boolean expenseNoMandatory=StringUtil.toBoolean(_applyInfo.getExpenseNoMandatory(),false);//是否报销单号必输
		boolean expenseNoAutoGen=StringUtil.toBoolean(_applyInfo.getExpenseNoAutoGen(),false); //是否自动生成
		//设置 报销单号 字段 输入属性
		ViewUtil.setIdNumberOptionalBySystem("-1260001", _recrodViewLayout1, expenseNoMandatory, expenseNoAutoGen, isNewitem);
		//在相关字段标签前加上请求类型名称
		appendLabelName(_applyInfo.getRequestTypeName(),_recrodViewLayout1,"-1260004");
		appendLabelName(_applyInfo.getRequestTypeName(),_recrodViewLayout1,"-1260005");
		
		// These calls repeat the record's mandatory and visibility flags, because the widgets were
		// just rebuilt.
		ViewUtil.setViewIsMandatory("-1260005", _recrodViewLayout1,StringUtil.toBoolean(_applyInfo.getMustAdvanceOrTVisa(), false));
		ViewUtil.setFieldVisible(StringUtil.toBoolean(_applyInfo.getMustBusinessTrip(), false)?View.VISIBLE:View.GONE, _recrodViewLayout1, "-1260023");
		ViewUtil.setFieldVisible(StringUtil.toBoolean(_applyInfo.getMustCustForm(), false)?View.VISIBLE:View.GONE, _recrodViewLayout1, "-1260024");
		// 审核人组不是用户自定义(-1)时,隐藏审核人字段
		String defaultApproverGroupId = StringUtil
				.toString(_applyInfo.getDefaultApproverGroupId());
		setDedaultApproverGroupDatas(defaultApproverGroupId);
		// The approval helper calls back to place the approval buttons for this record in the
		// footer, and to show or hide the approval tab.
		CommonApprovalHelper.setApprovalAboutInformation(_applyInfo.getApprovalAboutInformation(), new IApprovalAboutInformation() {
			@Override
			public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInfo) {
				CommonApprovalHelper.displayApprovalButton4User(_context, AdvanceApplyFragment.this, _context.getFooter1(), _context._advanceId, "Expense", approvalAboutInfo.getButtonKey());
			}
			
			@Override 
			public  void onApprovalTabChange(boolean flag) {
				_context.getFragapproval().setVisibility(flag?View.VISIBLE:View.GONE);
			}
		});
	}

	/**
	 * Each field widget's tag is its field id. That id travels to the picker in "requestTag" and
	 * returns to onActivityResult, which uses it to route the result.
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			Map<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldId);
			if ("-1260011".equals(fieldId)) {//开票公司
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				intent.putExtra("singleSelection", true);
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("requestTag", (Serializable) requestTag);

				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260010".equals(fieldId)) {//申请人
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				intent.putExtra("singleSelection", true);
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("requestTag", (Serializable) requestTag);

				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260008".equals(fieldId)) {//核算到
				// The picker's object type for -1260008 follows the text currently shown in
				// -1260007. For example, the campaign text gives "Campaign". Text that matches
				// none of the options adds no objectType extra.
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260007");
				String selectName = ((FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260008")).getValue();
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				intent.putExtra("singleSelection", true);
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("selectName", selectName);
				if (_layout.getValue().equals(_context.getString(R.string.advance_apply_project))) {
					intent.putExtra("objectType", "Project");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_campaign))) {
					intent.putExtra("objectType", "Campaign");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_opportunity))) {
					intent.putExtra("objectType", "SellingStrategy");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_contract))) {
					intent.putExtra("objectType", "SellingContract");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_order))) {
					intent.putExtra("objectType", "Order");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_group))) {
					intent.putExtra("objectType", "Groups");
				} else if (_layout.getValue().equals(_context.getString(R.string.advance_apply_pmo))) {
					intent.putExtra("objectType", "PMO");
				}
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260013".equals(fieldId)) {//默认审核人组
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				String selectName = _layout.getValue();
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				intent.putExtra("objectType", _layout.getRefObjName());
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("singleSelection", true);
				// The approver-group picker receives the approval id, this expense, the title id
				// and the default ids, so it can look up the groups that apply to them.
				requestTag.put("approvalId", _applyInfo.getApprovalId());
				intent.putExtra("canSelectEmpty", "true");
				requestTag.put("approvalObjId",_context._advanceId);			
				requestTag.put("approvalObjType", "Expense");
				requestTag.put("objType", "Expense");
				requestTag.put("groupType", "General");
				requestTag.put("peremptoryLevel", null);
				intent.putExtra("selectName", selectName);
				requestTag.put("isParentIncluded", "true");
				requestTag.put("flowOwnerParamStr","ExpenseType:2;Title:"+_applyInfo.getTitleId());
				requestTag.put("defaultIds", StringUtil.toString(_applyInfo.getDefaultIds()));
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260014".equals(fieldId)) {
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1
						.findViewWithTag(fieldId);
				String selectName = _layout.getValue();
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("menuType", "UserAndCommitteesTeams");
				intent.putExtra("requestTag", (Serializable) requestTag);
				intent.putExtra("selectName", selectName);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260003".equals(fieldId)) {//请求类型
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("searchHint",_context.getString(R.string.advance_searchbyname));
				intent.putExtra("objectType", objectType);
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260005".equals(fieldId)) {//申请单
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				requestTag.put("reportId", _context._advanceId);
				requestTag.put("requestTypeId", requestTypeId);
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260023".equals(fieldId)) {//业务旅行单据
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				// Business-trip and custom-form documents allow multiple selection. Their ids
				// return as one selectNameId string.
				intent.putExtra("singleSelection", false);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				requestTag.put("isApproved", "true");
				requestTag.put("isFromExpense", "true");
				// The travel filter flag comes from the record and is sent as the string "true" or
				// "false".
				requestTag.put("isFilterExpense", StringUtil.toString(Boolean.valueOf(isFilterExpenseForTravel)));
				requestTag.put("expenseType", "Advance");
				requestTag.put("expenseId", _context._advanceId);
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260024".equals(fieldId)) {//定制表单
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				String objectType = _layout.getRefObjName();
				intent.putExtra("singleSelection", false);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				requestTag.put("fixedFormTypeId", custFormTypeId);
				requestTag.put("isApproved", "true");
				requestTag.put("isFilterExpense", "true");
				requestTag.put("expenseType", "Advance");
				requestTag.put("expenseId", _context._advanceId);
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1260007".equals(fieldId)) {//选择收费类型
				// The charge-type widget is stored so that the dialog listener in showDialog can
				// write the chosen type's text into it.
				curclicklayout = ((FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260007"));
				// advancebean is created only when a GET response builds the form, so the dialog's
				// list depends on a record having been loaded.
				showDialog(advancebean.getBillablelist(), fieldId);
			}else if("-1260018".equals(fieldId)){//部门
				FormFieldLayout _layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldId);
				Intent intent = new Intent(_context,SelectObjectOnLineInfoActivity.class);
				String selectName = _layout.getValue();
				// The organization picker offers these four menus and starts on "Client".
				ArrayList<String> menuItems = new ArrayList<String>();
				menuItems.add("Client");
				menuItems.add("Supplier");
				menuItems.add("Agent");
				menuItems.add("Partner");
				intent.putExtra("displayMenuItems", menuItems);
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", "Client");
				intent.putExtra("menuType", "Organizations");
				intent.putExtra("requestTag", (Serializable) requestTag);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} 
		}
	};
	/*
	 * 请求webservice
	 */
	private void requestByXML(int method,AdvanceInfoRequest mrequest) {
		// The progress dialog opened here is closed in onHandlerMessage, whichever way the request
		// ends.
		_context.showProgressDialog();
		switch (method) {
		case METHOD_GET_INFO:
			// Only the GET request has the common arguments added here. Save requests come from
			// initRequest and delete requests are built in onMenuSelected.
			NetWorkUtil.setCommonArgument4Request(mrequest);
			// The response is parsed as AdvanceInfoResponse and delivered to onHandlerMessage with
			// the same method code.
			NetWorkUtil.requestByXML(getActivity(), _handler,
					method,"m/mExpense.do?method=getExpInfoXML&ObjType=Advance",
					mrequest, AdvanceInfoResponse.class);
			break;
		case METHOD_SAVE_INFO:
			NetWorkUtil.requestByXML(getActivity(), _handler,
					method, "m/mExpense.do?method=saveExpenseXML&ObjType=Advance",
					mrequest, AdvanceInfoResponse.class);
			break;
		case METHOD_DELETE_INFO:
			NetWorkUtil.requestByXML(getActivity(), _handler,
					method, "m/mExpense.do?method=delExpenseXML&ObjType=Advance",
					mrequest, AdvanceInfoResponse.class);
			break;
		}
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		// After an approval action the record is reloaded with the request built in initView or
		// onHiddenChanged.
		requestByXML(METHOD_GET_INFO,_request);
	}
	@Override
	public void onHandlerMessage(int method, int next, Object o) {
		_context.dismissProgressDialog();
		// On failure, the placeholder replaces the form only when there is no network or no record
		// has been loaded yet. Otherwise the last loaded form stays visible.
		if (next <= 0)// 非法
		{
			if (!NetWorkUtil.isNetWorkConnected(_context.getApplicationContext()) || _applyInfo == null) {
					norecord.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);	
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getFragapproval().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.GONE);
			}
		} else if (next > 0)// 合法
		{
			AdvanceInfoResponse response = (AdvanceInfoResponse) o;
			switch (method) {
			case METHOD_GET_INFO:
				// Returned notes turn on _isshowNotes. updateViewData then shows the reason bar
				// instead of the footer.
				if (response.getStatus().getNotes()!=null && response.getStatus().getNotes().size() > 0) {
					_context. _isshowNotes = true;
					_context.setNotelist(response.getStatus().getNotes());
				} else {
					_context. _isshowNotes = false;
				}
				_applyInfo  = response.getRecord();
				if (!StringUtil.isEmpty(_applyInfo)) {
					norecord.setVisibility(View.GONE);
					scrollView.setVisibility(View.VISIBLE);
					// The loaded values are published to the host activity so that the other
					// fragments and menus can use them.
					_context._editallowed=_applyInfo.getEditAllowed();
					_context._advanceId=_applyInfo.getExpenseId();
					_context._advanceInfo=_applyInfo;
					_context.currency=_applyInfo.getCurrency();
					legalEntityId=_applyInfo.getLegalEntityId();
					bursarId=_applyInfo.getBursarId();
					preAdvanceId=_applyInfo.getPreAdvanceId();
					tvisasId=_applyInfo.getTvisasId();
					businessTripIds=_applyInfo.getBusinessTripIds();
					custFormTypeId=_applyInfo.getCustFormTypeId();
					custFormIds=_applyInfo.getCustFormIds();
					mustAdvanceOrTVisa=StringUtil.toBoolean(_applyInfo.getMustAdvanceOrTVisa(), false);
					mustBusinessTrip=StringUtil.toBoolean(_applyInfo.getMustBusinessTrip(), false);
					mustCustForm=StringUtil.toBoolean(_applyInfo.getMustCustForm(), false);
					defaultApproverGroupId=_applyInfo.getDefaultApproverGroupId();
					requestTypeId=_applyInfo.getRequestTypeId();
					isFilterExpenseForTravel=StringUtil.toBoolean(_applyInfo.getIsFilterExpenseForTravel(), false);
					setFieldNotNull(_layOutList1, "-1260010", Boolean.parseBoolean(_applyInfo.getNeedBursar()));
					// For a new item, the first GET leaves requestcount at 0 and builds the form.
					// Saving triggers a second GET that arrives with requestcount 1, so this
					// branch clears isNewitem and switches to the items screen.
					if(isNewitem && requestcount != 0)
					{
						isNewitem =false;
						_context.changeToAdvanceitemsFragment();//新建保存后切换到明细界面
					}
					else
					{
						requestcount++;
						// The charge-type options for the -1260007 dialog are rebuilt from the
						// record's comma-separated charge types.
						advancebean = new InitAdvanceItemsBean(_context,1,_applyInfo.getChargeToTypes());
						if (islayout) {
							updateViewData();
						} else {
							initLayout();
						}
					} 
				} else {
					norecord.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getFragapproval().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.GONE);
				}
				break;
			case METHOD_SAVE_INFO:
				// A save leaves edit mode and reloads the record by its returned id, so the form
				// shows the values the server kept.
				_applyInfo = response.getRecord();
				_context._advanceId=_applyInfo.getExpenseId();
				_context._isEdite = false;
				AdvanceInfoRequest request = new AdvanceInfoRequest();
				request.setExpenseId(_context._advanceId);
				requestByXML(METHOD_GET_INFO,request);
				_context.getSaveBut().setVisibility(View.GONE);
				break;
			case METHOD_DELETE_INFO:
				// After a successful delete there is no record left to show, so the host activity
				// is closed.
				_context.finish();
				break;
			case UPDATE_PAY_STATUS:
				{
					AdvanceInfoRequest payRequest = new AdvanceInfoRequest();
					payRequest.setExpenseId(_applyInfo.getExpenseId());
					requestByXML(METHOD_GET_INFO,payRequest);
					break;
				}
			}
		}
	}
	@Override
	public void onMenuSelected(int itemId) {
		// KEY_EDIT switches to edit mode and rebuilds the form. KEY_DELETE deletes the record by
		// the host's current id.
		switch (itemId) {
		case AdvanceFragActivity.KEY_EDIT:
			_context._isEdite = true;
			updateViewData();
			break;
		case AdvanceFragActivity.KEY_DELETE:
			AdvanceInfoRequest request = new AdvanceInfoRequest();
			request.setExpenseId(_context._advanceId);
			requestByXML(METHOD_DELETE_INFO,request);
			break;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The request is rebuilt because the host's _advanceId may have changed since initView,
		// for example after the first save.
		if (!hidden) {
			_request = new AdvanceInfoRequest();
			_request.setExpenseId(_context._advanceId);
			requestByXML(METHOD_GET_INFO,_request);
		}
	}
	private InitAdvanceItemsBean advancebean;
	/**
	 * The dialog lists each option's objName. The clicked index "which" points back into the same
	 * list.
	 */
	private void showDialog( final List<Advanceitemsbean> _addMenuList , final String fieldId) {
		String[] items= new String[_addMenuList.size()];
		for(int i =0;i<items.length;i++)
		{
			items[i]=_addMenuList.get(i).getObjName();
		}
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
		DialogInterface.OnClickListener itemListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					if (!StringUtil.isEmpty1(fieldId)) {
						if ("-1260007".equalsIgnoreCase(fieldId)) {
							FormFieldLayout layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260008");
							layout.setVisibility(View.VISIBLE);
							// The check keeps -1260008 from being added to the list twice when the
							// charge type is picked again.
							if(!_filedIdList1.contains("-1260008"))
								_filedIdList1.add("-1260008");
							// The chosen option's text is mapped to its code to relabel
							// "chargeTosValue". For example, the advance_apply_order text maps to
							// "ORDER".
							changesetFieldLabelName(_layOutMap,getLayoutId(_addMenuList.get(which).getObjName()));
							if ("project".equalsIgnoreCase(_addMenuList.get(which).getObjType())) {
								layout.setFieldLabel(getString(R.string.advance_apply_project));
								// Changing the type clears the previous charge target, because
								// that target belonged to the old type.
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_project));
							}else if("campaign".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_campaign));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_campaign));
							}else if("opportunity".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_opportunity));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_opportunity));
							}else if("contract".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_contract));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_contract));
							}else if("order".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_order));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_order));
							}else if("paycheck".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_paycheck));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_paycheck));
								// PAYCHECK hides the charge target and takes it out of validation
								// and the request, mirroring what updateViewData does.
								layout.setVisibility(View.GONE);
								_filedIdList1.remove("-1260008");
							}else if("group".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_group));
								// The group type is prefilled with the record's default group
								// instead of being cleared.
								layout.setValue(_applyInfo.getDefGroup());
								curclicklayout.setValue(getString(R.string.advance_apply_group));
							}else if("pmo".equalsIgnoreCase(_addMenuList.get(which).getObjType()))
							{
								layout.setFieldLabel(getString(R.string.advance_apply_pmo));
								layout.setValue("");
								curclicklayout.setValue(getString(R.string.advance_apply_pmo));
							}
					}
					}
					dialog.dismiss();
			}
		};
		// At most three options are displayed at once; more options are reached through the
		// builder's own list handling.
		builder.setMaxDisplayItemCount(3);
		builder.setSingleDisplayItems(items, itemListener);
		builder.setNegativeButton(getResources().getString(R.string.cancel),new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	public boolean validateFormValues() {
		List<String> errors = new ArrayList<String> ();
		//增加校验
		errors.addAll(ViewUtil.validateFormValues(_filedIdList1, _recrodViewLayout1, getActivity().getApplicationContext(),true));
		if(!errors.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errors);
			return false;
		}
		return true;
	}
	private void setDedaultApproverGroupDatas(
			String defaultApproverGroupId) {
		// Handles both edit widgets (FormFieldLayout) and read-only widgets (ViewFormField). A
		// layout without -1260014 is left unchanged.
		if(_recrodViewLayout1.findViewWithTag("-1260014") instanceof FormFieldLayout){
			FormFieldLayout approversFormFieldLayout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260014");
			FormFieldLayout defaultApproverGroupIdFormFieldLayout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag("-1260013");
			if (approversFormFieldLayout != null) {
					CommonLayOut layOutData = (CommonLayOut) approversFormFieldLayout.getLayOutData();
				if ("-1".equals(defaultApproverGroupId)) {
					defaultApproverGroupIdFormFieldLayout
							.setValue(getString(R.string.expense_apply_userdefined));
					approversFormFieldLayout.setVisibility(View.VISIBLE);
				} else {
					approversFormFieldLayout.setVisibility(View.GONE);
					// Only the edit branch changes the layout's validate pattern. The read-only
					// branch changes visibility alone.
					layOutData.setValidatePattern("null");
				}
				
			}
		}else if(_recrodViewLayout1.findViewWithTag("-1260014") instanceof ViewFormField){
			ViewFormField approversFormFieldLayout = (ViewFormField) _recrodViewLayout1.findViewWithTag("-1260014");
			ViewFormField defaultApproverGroupIdFormFieldLayout = (ViewFormField) _recrodViewLayout1.findViewWithTag("-1260013");
			if (approversFormFieldLayout != null) {
				
				if ("-1".equals(defaultApproverGroupId)) {
					defaultApproverGroupIdFormFieldLayout
							.setValue(getString(R.string.expense_apply_userdefined));
					approversFormFieldLayout.setVisibility(View.VISIBLE);
				} else {
					approversFormFieldLayout.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * 按钮的点击事件
	 */
	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Nothing is sent unless every listed field passes validation.
			if(validateFormValues()) {
				requestByXML(METHOD_SAVE_INFO,initRequest());
			}
		}
	};
	public AdvanceInfoRequest initRequest() {
		AdvanceInfoRequest request=new AdvanceInfoRequest();
		// Each listed field is copied through reflection into a setter named after its field name.
		// For example, field name "purpose" calls setPurpose(String). A field without a matching
		// String setter is skipped after its exception is printed.
		for (String fieldid : _filedIdList1) {
			// The cast assumes edit widgets, so this is used only while the editable form is
			// shown.
			FormFieldLayout layout = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(fieldid);
			// The charge-type field holds display text, which is converted back to its code. For
			// example, the project text becomes "PROJ".
			String inputtext="-1260007".equals(fieldid) ? getLayoutId(layout.getValue()) : layout.getValue();
			// 按字段名调用对应的 setter
			String fieldtype="set" + StringUtil.toFirstLetterUpperCase(layout.getLayOutData().getFieldName());
			Method setMethodName;
			try {
				setMethodName = AdvanceInfoRequest.class.getMethod(fieldtype, String.class);
				setMethodName.invoke(request, inputtext);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		// The ids kept in fields are set after the reflective copy, so they replace any display
		// text that the copy put into the same setters.
		request.setExpenseId(_applyInfo.getExpenseId());
		request.setLegalEntityId(legalEntityId);
		request.setBursarId(bursarId);
		request.setPreAdvanceId(preAdvanceId);
		request.setDefaultApproverGroupId(defaultApproverGroupId);
		request.setRequestTypeId(requestTypeId);
		if(StringUtil.toBoolean(_applyInfo.getExpenseNoAutoGen(), false) && isNewitem) //自动生成   和 新增状态，报销单号传null
		{
			request.setExpenseNo(null);
		}
		request.setTvisasId(tvisasId);
		// Business-trip and custom-form ids are sent only when the current request type requires
		// them.
		if(mustBusinessTrip)
		{
			request.setBusinessTripIds(businessTripIds);
		}
		if(mustCustForm)
		{
			request.setCustFormIds(custFormIds);
		}
		return request;
	}
	/**
	 * 通过显示文本找到对应的id
	 * @param value
	 * @return
	 */
	public String getLayoutId(String value)
	{
		// Returns null for empty text or for text that matches none of the options. Project text
		// is compared with expense_apply_project, not advance_apply_project.
		if(!StringUtil.isEmpty1(value))
		{
			String id=null;
			if(value.equals(getString(R.string.expense_apply_project)))
			{
				id="PROJ";
			}else if(value.equals(getString(R.string.advance_apply_campaign))){
				id="CAMPAIGN";
			}else if(value.equals(getString(R.string.advance_apply_opportunity))){
				id="STRATEGY";
			}else if(value.equals(getString(R.string.advance_apply_contract))){
				id="DEAL";
			}else if(value.equals(getString(R.string.advance_apply_order))){
				id="ORDER";
			}else if(value.equals(getString(R.string.advance_apply_group))){
				id="GROUP";
			}else if(value.equals(getString(R.string.advance_apply_paycheck))){
				id="PAYCHECK";
			}else if(value.equals(getString(R.string.advance_apply_pmo))){
				id="PMO";
			}
			return id;
		}
		return null;
	}
	/**
	 * 自动设置文本内容
	 * @param id
	 * @return
	 */
	public String getAutoLayoutValue(String id)
	{
		// Reverse of getLayoutId. For example, "deal" in any letter case gives the
		// advance_apply_contract text. Empty or unknown codes give null.
		if(!StringUtil.isEmpty1(id))
		{
			String value=null;
			if(id.equalsIgnoreCase("PROJ"))
			{
				value=getString(R.string.advance_apply_project);
			}else if(id.equalsIgnoreCase("CAMPAIGN")){
				value=getString(R.string.advance_apply_campaign);
			}else if(id.equalsIgnoreCase("STRATEGY")){
				value=getString(R.string.advance_apply_opportunity);
			}else if(id.equalsIgnoreCase("DEAL")){
				value=getString(R.string.advance_apply_contract);
			}else if(id.equalsIgnoreCase("ORDER")){
				value=getString(R.string.advance_apply_order);
			}else if(id.equalsIgnoreCase("GROUP")){
				value=getString(R.string.advance_apply_group);
			}else if(id.equalsIgnoreCase("PMO")){
				value=getString(R.string.advance_apply_pmo);
			}else if(id.equalsIgnoreCase("PAYCHECK")){
				value=getString(R.string.advance_apply_paycheck);
			}
			return value;
		}
		return null;
	}
	/**
	 * 更改名称
	 * @param map
	 * @param id
	 */
	public void changesetFieldLabelName(Map<String, CommonLayOut>  map,String id){
		// An empty map does nothing, and an unmatched code leaves the current label unchanged.
		if(map!=null && map.size()>0)
		{
			CommonLayOut layout=map.get("chargeTosValue");
			if("PROJ".equalsIgnoreCase(id))
			{
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_1);
			}else if("CAMPAIGN".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_2);
			}else if("STRATEGY".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_3);
			}else if("DEAL".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_4);
			}else if("ORDER".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_5);
			}else if("PMO".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_6);
			}else if("GROUP".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_7);
			}else if("PAYCHECK".equalsIgnoreCase(id)){
				layout.setFieldLabel(R.string.simple_layout_advance_item_info_change_8);
			}
		}
	}
	/**
	 * 
	 * @param info 字符串
	 * @param _field 视图
	 * @param fieldId 字段
	 */
	private void appendLabelName(String info,ViewGroup _field,String fieldId)
	{
		// The prefix comes from StringUtil.toString(info) and is placed before the field's current
		// display value. The field may be an edit or a read-only widget.
		if(_field!=null && !StringUtil.isEmpty(fieldId))
		{
			View _layout= _field.findViewWithTag(fieldId);
			if(_layout!=null)
			{
				if(_layout instanceof FormFieldLayout)
				{
					String value=StringUtil.toString(info);
					((FormFieldLayout)_layout).setFieldLabel((value + ((FormFieldLayout)_layout).getFieldDisplayValue()));
				}else if(_layout instanceof ViewFormField)
				{
					String value=StringUtil.toString(info);
					((ViewFormField)_layout).setFieldLabel((value + ((ViewFormField)_layout).getFieldDisplayValue()));
				}
			}
		}
	}
	/**
	 * 核算类型改变
	 * @param chargeToType
	 * @param values
	 * @param chargeId
	 */
	private void ChangeChargeTo(String chargeToType,String values,String chargeId){
		// The type is applied only if it appears in the record's comma-separated charge types. For
		// example, with "PROJ,DEAL", "PROJ" is applied and "ORDER" is ignored.
		if(StringUtil.isEmpty(chargeToType))
			return;
		if(StringUtil.isIn(chargeToType, StringUtil.toString(_applyInfo.getChargeToTypes()).split(",")))
		{
			ViewUtil.setValueByFieldId(_recrodViewLayout1,"-1260007" , getAutoLayoutValue(chargeToType));
			ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1260008", StringUtil.toString(values));
			ViewUtil.setFieldLabel(_recrodViewLayout1, "-1260008", getAutoLayoutValue(chargeToType));
			// Keeps _filedIdList1 in step with the visibility of -1260008, just as showDialog and
			// updateViewData do.
			if("PAYCHECK".equalsIgnoreCase(chargeToType))
			{
				_recrodViewLayout1.findViewWithTag("-1260008").setVisibility(View.GONE);
				_filedIdList1.remove("-1260008");
			}else
			{
				_recrodViewLayout1.findViewWithTag("-1260008").setVisibility(View.VISIBLE);
				if(!_filedIdList1.contains("-1260008"))
					_filedIdList1.add("-1260008");
			}
		}
	}
	
	/**
	 * 设置指定字段是否必输
	 * @param originalList 源对象
	 */
	public void setFieldNotNull(final List<CommonLayOut> originalList,final String _fieldId,final boolean flag) {
		// Every row with the given id is updated. A true flag makes the field required with the
		// "notnull" pattern; a false flag clears both values to empty strings.
		if(originalList==null || originalList.size()<=0)
		{
			return;
		}
		if(StringUtil.isEmpty(_fieldId))
		{
			return;
		}
		if(flag)
		{
			for (CommonLayOut commonLayOut : originalList) {
				if(_fieldId.equals(commonLayOut.getFieldId()))
				{
					commonLayOut.setIsMandatory("true");
					commonLayOut.setValidatePattern("notnull");
				}
			}
		}else
		{
			for (CommonLayOut commonLayOut : originalList) {
				if(_fieldId.equals(commonLayOut.getFieldId()))
				{
					commonLayOut.setIsMandatory("");
					commonLayOut.setValidatePattern("");
				}
			}
		}
	}
	/**
	 * 若原值中不包含新值，则以逗号追加为多值
	 * @param orgin 原来的值
	 * @param sub	新加的值
	 * @return
	 */
	private String checkOrganizationsContain(String orgin,String sub) {
		// An empty new value returns the original unchanged. Otherwise "A,B" with "C" gives
		// "A,B,C", "A,B" with "B" stays "A,B", and an empty original gives just the new value with
		// no leading comma.
		if(StringUtil.isEmpty(sub))
			return orgin;
		if(StringUtil.isIn(sub, orgin.split(",")))
		{
			return orgin;
		} else {
			return orgin+(StringUtil.isEmpty(orgin)?"":",")+sub;
		}
	}
	
}
