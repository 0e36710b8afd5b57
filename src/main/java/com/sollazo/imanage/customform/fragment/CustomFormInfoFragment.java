/*
 * Shows and edits one custom form record inside its host activity. On first view creation it
 * queries the local layout definitions asynchronously and keeps the non-extended ones. It then
 * fetches either a blank template (when there is no form id) or the existing record from the
 * server. Replies arrive in onHandlerMessage, which stores the response and rebuilds the field
 * views through updateViewData in view or edit mode. The save listener copies visible, editable
 * field values into a request by reflection and sends an add or an update; both end by re-fetching
 * the record, and the form and type ids are written back to the activity after each fetch.
 */
package com.sollazo.imanage.customform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.customform.CustomFormInfoActivity.CusFormIds;
import com.sollazo.imanage.customform.model.CustomFormLayout;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.LanguageUtil;
import com.sollazo.imanage.util.LanguageUtil.SupportLocale;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormInfoRequest;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormNewOrUpdateInfoRequest;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormTypeRequest;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormInfoRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormInfoResponse;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class CustomFormInfoFragment extends BaseApproveFragment {

	/**
	 * These method ids are also the handler tokens, so onHandlerMessage switches on the same
	 * values that requestByXML was called with.
	 */
	public static final int METHOD_GET_INFO = 101;
	public static final int METHOD_GET_ADD_INFO = 102;
	public static final int METHOD_ADD = 103;
	public static final int METHOD_UPDATE = 104;
    /**
     * Request code handed to the reference field listener for picker screens; onActivityResult
     * matches it together with result code 200.
     */
    public final int REQUEST_CUSTOMFORM = 1103;

	private CustomFormInfoActivity _context;
	private View _contentView;
	private LinearLayout _contentLayout;
	private ImanageAsyncQueryHandler _asyncQueryHandler;

	/**
	 * Holds only layouts not flagged as extended fields. It stays null until the layout query
	 * returns at least one row, and updateViewData and setLinkedTypeLayout use it without a null
	 * check.
	 */
	private List<CommonLayOut> _infoLayOutList;
	

	private String _formId;
	private String _formTypeId;
	private String _linkedObjectType;
	private String _linkedId;
	/**
	 * Chooses edit or view rendering in updateViewData. It is set true for a new form and false
	 * after fetching an existing one, and the menu and the left button switch it.
	 */
	private boolean _isEdite;
	private boolean _editAllowed = false;
	private boolean _deleteAllowed = false;
	private boolean _formNoAuton = false;
	private boolean _isShowExtendTab;// 是否需要显示拓展页
	private String _defaultApproverGroupId;

	// 存所有的fieldId,在自定义的时候有用的
	private Vector<String> _allFiledIdList = new Vector<String>();
	/**
	 * Latest fetched response. updateViewData dereferences it and its record without checks, so it
	 * must only run after a response with a record has been stored.
	 */
	private CustomFormInfoResponse _response;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast requires the host to be CustomFormInfoActivity; the ids are read once here and
		// later updated from fetched records.
		_context = (CustomFormInfoActivity) getActivity();
		_formId = _context._formId;
		_formTypeId = _context._formTypeId;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls. A reused view must be detached from its old
		// parent before it is returned, because Android refuses to add a view that already has a
		// parent.
		if (_contentView == null) {
			_contentView = inflater.inflate(
					R.layout.customform_fragment_layout, container, false);
			initView();

		} else {
			ViewGroup viewGroup = (ViewGroup) _contentView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(_contentView);
			}
			// When the layouts are already loaded this re-fetches straight away; an empty
			// form id means a new form and asks for the add template.
			if (_infoLayOutList != null) {
				requestByXML(StringUtil.isEmpty(_formId) ? (METHOD_GET_ADD_INFO)
						: (METHOD_GET_INFO), null);
			}
		}

		return _contentView;

	}

	private void initView() {
		_contentLayout = (LinearLayout) _contentView
				.findViewById(R.id.ll_info_layout);

		// Answered in onQueryComplete with token 1 and prefix "queryLayOut", which then starts the
		// server fetch.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				CustomFormLayout.class);

	}

	public void requestByXML(int methodId, Object xml) {

		// The dialog is closed in onHandlerMessage whatever the status, so every branch here must
		// end in a network call.
		_context.showProgressDialog();
		// GET_INFO and GET_ADD_INFO call the same endpoint and differ only in the request body: a
		// form id for an existing form, a form type id for a blank one.
		if (methodId == METHOD_GET_INFO) {

			CustomFormInfoRequest request = new CustomFormInfoRequest();
			request.setFormId(_formId);
			NetWorkUtil
					.requestByXML(
							getActivity(),
							_handler,
							methodId,
							"m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=BaseInfo",
							request, CustomFormInfoResponse.class);

		} else if (methodId == METHOD_GET_ADD_INFO) {

			CustomFormTypeRequest request = new CustomFormTypeRequest();
			request.setFormTypeId(_formTypeId);
			NetWorkUtil
					.requestByXML(
							getActivity(),
							_handler,
							methodId,
							"m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=BaseInfo",
							request, CustomFormInfoResponse.class);
		} else if (methodId == METHOD_ADD) {
			NetWorkUtil
					.requestByXML(
							getActivity(),
							_handler,
							METHOD_ADD,
							"m/mCustomForm.do?method=doAddToApp&isNewInterface=true&infoType=BaseInfo",
							xml, CustomFormInfoResponse.class);
		} else if (methodId == METHOD_UPDATE) {
			// The update reply is parsed only as a plain XmlResponse; the handler ignores its
			// content and re-fetches the record.
			NetWorkUtil
					.requestByXML(
							getActivity(),
							_handler,
							METHOD_UPDATE,
							"m/mCustomForm.do?method=doUpdateToApp&isNewInterface=true&infoType=BaseInfo",
							xml, XmlResponse.class);
		}
	}

	@Override
	public boolean onLeftButtonClick() {
		_isEdite = false;
		updateViewData();
		return false;
	}

	@Override
	public void onMenuSelected(int position) {
		super.onMenuSelected(position);
		// Any menu position switches to edit mode after the base class has handled the selection.
		_isEdite = true;
		updateViewData();
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String prefix,
			List list) {
		super.onQueryComplete(token, cookie, prefix, list);

		if (token == 1) {
			if (prefix.equals("queryLayOut")) {
				// If the query returns no rows, no server request is made and the page stays
				// empty.
				if (list != null && list.size() > 0) {
					_infoLayOutList = new ArrayList<CommonLayOut>();
					for (int i = 0; i < list.size(); i++) {
						CommonLayOut layout = (CommonLayOut) list.get(i);
						// A missing extend flag defaults to false, so that layout is kept as a
						// base field.
						if (!StringUtil.toBoolean(
								layout.getIsExtendField(), false)) {
							_infoLayOutList.add(layout);
						}
					}
					setAllFiledId(_infoLayOutList);

					requestByXML(StringUtil.isEmpty(_formId) ? METHOD_GET_ADD_INFO
							: METHOD_GET_INFO, null);

				}

			}
		}
	}

	@Override
	public void updateViewData() {
        // Refreshes the permission and linked-object fields first, because the calls below pass
        // them to the activity.
        setInitializeData(_response.getRecord());
		_context.setSaveButtonClickListener(_saveOnClickListener);

		// Because && binds tighter than ||, this is true when either the approval info has both a
		// prompt title and a prompt comment and there are no notes, or the phase list is non-empty
		// and there are no notes. For example, no notes and two phases gives true.
		boolean isExgagedBPM = false;
		if (_response.getRecord().getApprovalInformation() != null
				&& !StringUtil.isEmpty(_response.getRecord()
						.getApprovalInformation().getPromptTitle())
				&& !StringUtil.isEmpty(_response.getRecord()
						.getApprovalInformation().getPromptComment())
				&& CollectionUtil.isEmpty(_response.getStatus().getNotes())
				|| _response.getRecord().getPhaseList() != null
				&& _response.getRecord().getPhaseList().size() > 0
				&& CollectionUtil.isEmpty(_response.getStatus().getNotes())
				&& (_response.getStatus().getNotes() == null
						|| _response.getStatus().getNotes().size() == 0)) {

			isExgagedBPM = true;

		}
		String buttonKey = StringUtil
				.filterNULL(_response.getRecord().getButtonKey());
		// Whenever approval-about information exists, its button key replaces the record's own.
		if (_response.getRecord().getApprovalAboutInformation() != null) {
			buttonKey = StringUtil.filterNULL(_response.getRecord()
					.getApprovalAboutInformation().getButtonKey());
		}

		_context.setActivityViewVisible(this, _isEdite, _editAllowed,
				_isShowExtendTab, isExgagedBPM, buttonKey);
		_context.updatePopupwindowMenu(_editAllowed, _deleteAllowed);
		_context.setSelectTitleEnable(_isEdite ? false : true);
		_context.setNoteListAndVisible(_response.getStatus().getNotes());
		// Runs before rendering so the linked type layout already carries the labels and reference
		// object for the current linked type.
		setLinkedTypeLayout(_infoLayOutList, _linkedObjectType);

		// Extra field ids passed to the renderers: status and actual fields in edit mode, plus the
		// linked type field when the record has no linked object type.
		List<String> fieldIds = new ArrayList<String>();
		if (_isEdite) {
			fieldIds.add(CusFormIds.STATUS.getId());
            fieldIds.add(CusFormIds.ACTUALFD.getId());
		}
		if(StringUtil.isEmpty(_linkedObjectType) )
		{
			fieldIds.add(CusFormIds.LINKEDTYPE.getId());
		}
		
		if (_isEdite) {
			// Clearing first stops the rebuild from adding a second copy of every field.
			_contentLayout.removeAllViews();

			// The reference listener opens pickers for the linked type and default approver group
			// with REQUEST_CUSTOMFORM. The approval flow helper gets _callBackGetDefaultIds, so it
			// reads the current _defayltIds rather than the value at render time.
			ViewUtil.getContentpage4Edit(
					null,
					_contentLayout,
					_infoLayOutList,
					_response.getRecord(),
					getActivity(),
					null,
					this,
                    ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_CUSTOMFORM,
                            new String[]{CusFormIds.LINKEDTYPE.getId(), CusFormIds
                                    .DEFAULTAPPROVERGROUP.getId()},
                            new ExtendFieldLayoutHelper.ApprovalFlow(_response.getRecord().getFormId(), "CustomForm",
                                    _response.getRecord().getFormTypeId(), "CustFormType",
                                    _response.getRecord().getDefaultIds(), _callBackGetDefaultIds), null, null,
                            null, null),
					fieldIds.toArray(new String[] {}));

		} else {
			_contentLayout.removeAllViews();

			ViewUtil.getPageContent4View(null, _contentLayout, _infoLayOutList,
					_response.getRecord(), _context,
					fieldIds.toArray(new String[] {}), "");

		}

		// 默认审核群组设值
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
				_contentLayout, CusFormIds.APPROVERS.getId(), false);

		if (_isEdite) {
			// Form number setup only applies in edit mode and depends on the record's auto-number
			// flag.
			ViewUtil.setIdNumberOptionalBySystem(CusFormIds.FORMNO.getId(),
					_contentLayout, true, _formNoAuton, true);
		}

		ViewUtil.setFieldValueTextColor(_contentLayout,
				CusFormIds.FORMNAME.getId(), _response.getRecord()
						.getFormName());

	}

	@Override
	public void onHandlerMessage(int token, int status, Object response) {
		super.onHandlerMessage(token, status, response);
		// Dismissed before the status check so that failures also clear the dialog; status above
		// zero counts as success.
		_context.dismissProgressDialog();
		if (status > 0) {
			switch (token) {
			case CustomFormInfoFragment.METHOD_GET_ADD_INFO:
				_response = (CustomFormInfoResponse) response;
				// With no response or no record the screen is left unchanged and nothing is
				// rendered.
				if (_response == null || _response.getRecord() == null) {
					return;
				}
				_context.setTitleText(_context
						.getString(R.string.customform_addcustomform));
				// A blank template opens directly in edit mode.
				_isEdite = true;
				updateViewData();

				break;

			case CustomFormInfoFragment.METHOD_GET_INFO:
				_response = (CustomFormInfoResponse) response;
				if (_response == null || _response.getRecord() == null) {
					return;
				}
				_context.setTitleText(_response.getRecord().getFormName());
				// The ids are copied back to the activity. After an add, this is how the newly
				// created id reaches it.
				_formId = StringUtil.filterNULL(_response.getRecord().getFormId());
				_formTypeId = StringUtil.filterNULL(_response.getRecord()
						.getFormTypeId());
				_context._formId = _formId;
				_context._formTypeId = _formTypeId;
				_isEdite = false;
				updateViewData();
				// A recent visit is recorded only when an existing record is loaded, not for the
				// add template.
				saveRecentVisit();

				break;
			case CustomFormInfoFragment.METHOD_ADD:
				_response = (CustomFormInfoResponse) response;
				if (_response == null || _response.getRecord() == null) {
					return;
				}
				// Keeping the new id means the following fetch targets the created record and
				// later saves take the update path.
				_formId = StringUtil.filterNULL(_response.getRecord().getFormId());
				// 插入后在去get数据
				requestByXML(METHOD_GET_INFO, null);
				break;
			// 修改不需要返回数据,需要手动再去拉一次服务器.
			case CustomFormInfoFragment.METHOD_UPDATE:
				requestByXML(METHOD_GET_INFO, null);

				break;

			}

		}
	}

	/**
	 * 保存最近更新的记录
	 */
	public void saveRecentVisit() {
        // Stores the form name with the activity's current intent.
        RecentVisit recentVisit = new RecentVisit(_response.getRecord().getFormName(),
                "CustomFormModule", getString(R.string.module_name_document_flow), _context.getIntent(), null);
        _context.saveRecentVisitMessage(recentVisit);

    }

	private void setInitializeData(CustomFormInfoRecord record) {
		// Missing edit and delete flags deny the action, while a missing extend tab flag shows the
		// tab.
		_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		_deleteAllowed = StringUtil.toBoolean(record.getDeleteAllowed(), false);
		_defaultApproverGroupId = record.getDefaultApproverGroupId();
        // Seeds the responsible-group id string that onActivityResult compares against new
        // selections.
        _defayltIds = StringUtil.filterNULL(record.getDefaultIds());
		_isShowExtendTab = StringUtil.toBoolean(record.getShowExtendTab(), true);
		_formNoAuton = StringUtil.toBoolean(record.getFormNoAuto(), false);

		_linkedObjectType = StringUtil.filterNULL(record.getLinkedObjectType());
		_linkedId = StringUtil.filterNULL(record.getLinkedId());

	}

	/**
	 * 设置”联结类别“字段
	 * 
	 * @param list
	 *            layoutlist
	 * @param linkedtype
	 *            linkedtype
	 */
	private void setLinkedTypeLayout(
			List<CommonLayOut> list,
			String linkedtype) {
		CommonLayOut linkedTypeLayOut = null;
		// Takes the first layout whose field id is the linked type field.
		for (CommonLayOut cl : list) {
			if (cl.getFieldId().equals(CusFormIds.LINKEDTYPE.getId())) {
				linkedTypeLayOut = cl;
				break;
			}
		}
		// Nothing changes when the layouts lack that field or the form has no linked type; an
		// unrecognised type also leaves stringid at 0 and is skipped below.
		if (linkedTypeLayOut == null || StringUtil.isEmpty(linkedtype)) {
				return;
		}
		
		int stringid = 0;
		String refobjname = "";
		// Example: "Proj" selects the customform_linked_type_proj label and the reference object
		// name "Project".
		if (linkedtype.equals("Proj")) {
			stringid = R.string.customform_linked_type_proj;
			refobjname = "Project";
		} else if (linkedtype.equals("Item")) {
			stringid = R.string.customform_linked_type_item;
			refobjname = "Deliverable";
		} else if (linkedtype.equals("ClientST")) {
			stringid = R.string.customform_linked_type_clientst;
			refobjname = "SellingStrategy";
		} else if (linkedtype.equals("SuppDeal")) {
			stringid = R.string.customform_linked_type_suppdeal;
			refobjname = "BuyingContract";
		} else if (linkedtype.equals("Organization")) {
			stringid = R.string.customform_linked_type_organization;
			refobjname = "Organizations";
		} else if (linkedtype.equals("ClientDeal")) {
			stringid = R.string.customform_linked_type_clientdeal;
			refobjname = "SellingContract";
		} else if (linkedtype.equals("Order")) {
			stringid = R.string.customform_linked_type_order;
			refobjname = "Order";
		} else if (linkedtype.equals("SupplierST")) {
			stringid = R.string.customform_linked_type_supplierst;
			refobjname = "BuyingStrategy";
		} else if (linkedtype.equals("PurOrder")) {
			stringid = R.string.customform_linked_type_purorder;
			refobjname = "PurOrder";
		} else if (linkedtype.equals("PurchasePlan")) {
			stringid = R.string.customform_linked_type_purchaseplan;
			refobjname = "PurchasePlan";
		} else if (linkedtype.equals("Act")) {
			stringid = R.string.customform_linked_type_act;
			refobjname = "Activity";
		} else if (linkedtype.equals("CO")) {
			stringid = R.string.customform_linked_type_co;
			refobjname = "ChangeOrder";
		} 
		if (stringid != 0 && !StringUtil.isEmpty(refobjname)) {
			// Labels are fetched for all three supported locales, so the field has every
			// translation whatever the current locale. The shared layout object in _infoLayOutList
			// is changed in place, so the change lasts across renders.
			String zh_cn = LanguageUtil.get()
					.getStringByLocale(
							MainApplication.getInstance().getBaseContext(),
							stringid,
							SupportLocale.SIMPLIFIED_CHINESE);
			String zh_tw = LanguageUtil.get()
					.getStringByLocale(
							MainApplication.getInstance().getBaseContext(),
							stringid,
							SupportLocale.TRADITIONAL_CHINESE);
			String en = LanguageUtil
					.get()
					.getStringByLocale(
							MainApplication.getInstance().getBaseContext(),
							stringid, SupportLocale.ENGLISH);
			linkedTypeLayOut.setRefObjName(refobjname);
			linkedTypeLayOut.setFieldLabel_CN(zh_cn);
			linkedTypeLayOut.setFieldLabel_TW(zh_tw);
			linkedTypeLayOut.setFieldLabel_EN(en);
		}
	}

	public void setAllFiledId(List<CommonLayOut> objlist) {
		// Null or empty input leaves the previous ids in place, because clear runs only for a
		// non-empty list.
		if (objlist != null && objlist.size() > 0) {
			_allFiledIdList.clear();
			for (CommonLayOut obj : objlist) {
				_allFiledIdList.add(obj.getFieldId());
			}
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CUSTOMFORM && resultCode == 200) {// 若是Obj选择,则赋值
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new ExtendFieldLayoutHelper
                    .CallBackForSetRecord() {
                @Override
                public void getRecords(String fieldId, String fdType, String fieldBak1, Object objs, HashMap<String,
                        String> setExtraData) {
                    // Picking a default approver group stores its id and redraws the approvers
                    // field right away.
                    if (fieldId.equals(CusFormIds.DEFAULTAPPROVERGROUP.getId())) {
                        ObjectRecord obj = (ObjectRecord) objs;
                        if (obj != null) {
                            //赋值后要刷新下页面显示
                            _defaultApproverGroupId = obj.getId();
                            ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
                                    _contentLayout, CusFormIds.APPROVERS.getId(), false);
                        }
                    } else if (fieldId.equals(CusFormIds.RESPGROUPS.getId())) {
                        // Joins the picked ids with commas and no trailing comma; a, b, c gives
                        // "a,b,c". If this differs from the stored string (ignoring case), the
                        // default approver group value is cleared, and the new string is stored
                        // whether or not that field exists.
                        List<ObjectRecord> objRecs = (List<ObjectRecord>) objs;
                        String selectedId = "";
                        for (int i = 0; i < objRecs.size(); i++) {
                            if (i + 1 == objRecs.size()) {
                                selectedId += objRecs.get(i).getId();
                            } else {
                                selectedId += objRecs.get(i).getId() + ",";
                            }
                        }
                        if (!_defayltIds.equalsIgnoreCase(selectedId)) {
                            FormFieldLayout layout = (FormFieldLayout) _contentLayout.findViewWithTag
                                    (CusFormIds.DEFAULTAPPROVERGROUP.getId());
                            if (layout != null) {
                                layout.setValue("");
                                _defaultApproverGroupId = "";
                            }
                            _defayltIds = selectedId;
                        }
                    } else if (fieldId.equals(CusFormIds.LINKEDTYPE.getId())) {
                        // For the linked type picker the helper passes the chosen record id in
                        // fieldBak1.
                        _linkedId = fieldBak1;
                    }
                }

                @Override
                public String[] setNeedFieldIds() {
                    // Field ids for which the helper calls back getRecords.
                    return new String[]{CusFormIds.DEFAULTAPPROVERGROUP.getId(), CusFormIds.RESPGROUPS.getId(),
                            CusFormIds.LINKEDTYPE.getId()};
                }
            });
        } else if (requestCode == 10002 && resultCode == 200) {
            requestByXML(CustomFormInfoFragment.METHOD_GET_INFO, null);
        } else if (requestCode == 10001 && resultCode == 200) {
            requestByXML(CustomFormInfoFragment.METHOD_GET_INFO, null);
        }
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

    }

	private String _defayltIds = "";

	/**
	 * Returns the field's live value, so later changes in onActivityResult are seen by the
	 * approval flow helper.
	 */
	private ExtendFieldLayoutHelper.CallBackGetDefaultIds _callBackGetDefaultIds = new ExtendFieldLayoutHelper.CallBackGetDefaultIds() {
		@Override
		public String getRealTimeDefaultIds() {
			return _defayltIds;
		}
	};

	/**
	 * One request object is reused for every save, so fields not set during a save keep their
	 * earlier values.
	 */
	private CustomFormNewOrUpdateInfoRequest _request = new CustomFormNewOrUpdateInfoRequest();
	private OnClickListener _saveOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Vector<String> showFieldId = new Vector<String>();

			// 找到被隐藏了的字段。需要排除。
			if (_allFiledIdList != null && _allFiledIdList.size() > 0) {
				for (String fieldId : _allFiledIdList) {
					FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout
							.findViewWithTag(fieldId);
					if (formFieldLayout != null && formFieldLayout.isShown()
							&& !formFieldLayout.isReadOnly()) {

						showFieldId.add(fieldId);
					}
				}
			}

			// Returns error messages; an empty list means every collected field passed.
			List<String> list = ViewUtil.validateFormValues(showFieldId,
					_contentLayout, _context);
			if (list.isEmpty()) {

				for (String fieldId : showFieldId) {
					// The default approver group is skipped here because it is set from
					// _defaultApproverGroupId after the loop.
					if (CusFormIds.DEFAULTAPPROVERGROUP.getId().equals(fieldId))
						continue;
					FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout
							.findViewWithTag(fieldId);
					String value = formFieldLayout.getValue();
					// Builds the setter from the layout's field name: "formName" becomes
					// setFormName(String). getDeclaredMethod finds only methods declared on that
					// class itself. Any failure is printed and that field is left out of the
					// request.
					try {
						CustomFormNewOrUpdateInfoRequest.class
								.getDeclaredMethod(
										"set"
												+ StringUtil
														.toFirstLetterUpperCase(formFieldLayout
																.getLayOutData()
																.getFieldName()),
										new Class[] { String.class }).invoke(
										_request, value);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
                // Set after the loop so these values win over anything the reflective setters
                // wrote.
                _request.setDefaultApproverGroupId(_defaultApproverGroupId);
                _request.setFormTypeId(_formTypeId);
                _request.setLinkedObjectType(_linkedObjectType);
                _request.setLinkedId(_linkedId);
                
				// An empty form id means the form is new and is added; otherwise the id is
				// attached and the form is updated.
				if (StringUtil.isEmpty(_formId)) {
					requestByXML(CustomFormInfoFragment.METHOD_ADD, _request);
				} else {
                    _request.setFormId(_formId);
					requestByXML(CustomFormInfoFragment.METHOD_UPDATE, _request);
				}
			} else {
				_context.showErrorMsg(list);
			}
		}

	};
}
