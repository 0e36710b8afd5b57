/*
 * Shows and edits one contract or quotation record inside ContractDetailActivity. It first loads
 * the field layout from the local database and splits it into base fields and custom-section
 * fields, then fetches the record and builds either a read-only or an editable form from the
 * layout and the record. Requests go out through requestByXML under a number, and onHandlerMessage
 * receives each result under the same number and redraws through updateView. Picker screens
 * started from the form return through onActivityResult, keyed by request code, and write the
 * chosen ids into the shared _submitRequest, which the save listener fills from the form and
 * posts. Visibility and edit flags are refreshed from each loaded record in updateBaseData, so a
 * record must have arrived before updateView runs.
 */
package com.sollazo.imanage.contract.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.common.view.field.Reference;
import com.sollazo.imanage.contract.ContractDetailActivity;
import com.sollazo.imanage.contract.model.ClientContractLayout;
import com.sollazo.imanage.contract.model.ContractUtil;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.tax.TaxActivity;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contact.ContactForCompanyRequest;
import com.sollazo.imanage.xml.request.contract.ContractInfoRequest;
import com.sollazo.imanage.xml.request.contract.ContractNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.contact.ContactForCompanyResponse;
import com.sollazo.imanage.xml.response.contract.ContractInfoResponse;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Section;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Info tab of the contract detail screen; every field widget is found by using its layout field id
 * as the view tag, so the CONTRACT_IDS values must match the ids in the layout rows.
 */
public class ContractInfoFragment extends BaseApproveFragment {
	public static final String TAG = ContractInfoFragment.class.getSimpleName();

	/**
	 * Section id of the base-info section: its extend fields are drawn inside _contentLayout,
	 * while every other section is drawn inside _extendsLayout and found there by its section id
	 * as view tag.
	 */
	private final String INFO_SECTIONID = "-322";
	/**
	 * Menu key handled in onMenuSelected to switch the form into edit mode.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	/**
	 * Used both as the request code for FileUploadActivity and as the value matched in
	 * onActivityResult.
	 */
	public static final int METHOD_ADDATTACHMENT = 3;
	/**
	 * Serves both as the request number passed to requestByXML and as the method number received
	 * in onHandlerMessage.
	 */
	public static final int METHOD_DELETE_ATTACHMENT = 4;

	/**
	 * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
	 * fails with a ClassCastException.
	 */
	private ContractDetailActivity _context;

	private ScrollView _scrollView;

	private LinearLayout _contentLayout;
	private LinearLayout _extendsLayout;

	private ViewGroup _saveBut;
	/**
	 * Kept across onCreateView calls so the layout is inflated and init runs only once per
	 * fragment instance.
	 */
	private View _rootView;
	/**
	 * Carries the contract id for the load requests 1 and 5; the id is set from the activity just
	 * before each send.
	 */
	public ContractInfoRequest _infoRequest = new ContractInfoRequest(); // 合同详情请求类
	public ContractInfoResponse _infoResponse; // 合同详情响响应类
	private DisplayMetrics _dm;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * Raw list of CommonLayOut rows drawn in the base form: all non-extend fields plus the
	 * info-section extend fields whose owner type matches the menu type.
	 */
	private List _layOutList;
	/**
	 * Extend-field layout rows that belong to custom sections; handed to
	 * ViewUtil.getExtensValueLayout at the end of updateView.
	 */
	private List<CommonLayOut> _extendsLayouts;
	/**
	 * Ids of every layout row from the query, including rows skipped when building the form; the
	 * save listener keeps only those that have a shown view.
	 */
	public Vector<String> _allFiledIdList = new Vector<String>();// 所有的字段
	private List<Section> _sections;
	private String _defaultApproverGroupId; // 默认接着组id
	/**
	 * Two decimals with grouping, so 1234.5 is shown as "1,234.50".
	 */
	private DecimalFormat _df;

	/**
	 * Passed to the department picker as the current selection and, when not empty, as the
	 * CompanyIds filter for the officer picker.
	 */
	private String _makeupDeptsId = "";
	public String _customerId = ""; // 合同的关联客户ID
	private ContractNewOrUpdateRequest _submitRequest; // 添加合同请求类（修改也是这个）
	/**
	 * Sales tax ids returned by TaxActivity; sent back to it on the next open and written to
	 * _submitRequest.
	 */
	private String _taxIds = ""; // 销售税ID，传给TaxActivity

	private ContactForCompanyRequest _contactRequest; // 根据客户ID查询联系人请求类

	// 布局控制
	private boolean _showTax = false; // 是否显示TAX控制
	private boolean _showCoverBase = false; // 是否显示coverBase
	private boolean _showRevenue = false; // 是否显示revenue控制
	private boolean _showRevenueType = false; // 是否显示revenueType
	private boolean _showItemCost = false; // 是否显示ItemsToCost
	private boolean _enableStrategyNo = false; // 控制合同编号是否允许编辑
	private boolean _enableRevenueType = false; // 控制合同revenueType是否允许编辑
	private boolean _enableContractType = false; // 控制合同contractType是否允许编辑
	private boolean _enableCoverBase = false; // 控制合同coverBase是否允许编辑
	private boolean _isCommissionModeInContract = false; // 控制Commission是否显示及参与计算
	private boolean _keyBoardShown = false; // 键盘是否打开;
	private ViewTreeObserver.OnGlobalLayoutListener _globalLayoutListener;

	// 用于判断编辑按钮是否显示
	private boolean _editAllowed = false;
	private boolean _deleteAllowed = false;
	private boolean _extendEditAllowed = false;

	// 作为摸个字段用的逻辑记录信息
	private boolean _updateTaxAmount = false; // 如果更新了该条记录的Tax值。在LeftBack的时候刷新整个界面
	private String _menuType; // 菜单类型
	private String _addAttachmentSectionId = ""; // 记录添加附件的时候的小节ID

	// 一些特殊的处理
	private Map<String, String> _needIdisExtendMap = new HashMap<String, String>(); // 正对字段类型下拉框。下拉框值需要ID类型的
	private List<String> _specialFieldIds = new ArrayList<String>(); // 特别处理的Field ID
	/**
	 * Called for the field ids in _specialFieldIds instead of the default reference picker; opens
	 * SelectObjectOnLineInfoActivity with request code 8, or TaxActivity with code 1 for sales
	 * tax.
	 */
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _specialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {

		@Override
		public void specialListener(String fieldId) {

			FormFieldLayout formFieldLayout = (FormFieldLayout) _contentLayout
					.findViewWithTag(fieldId);
			String selectName = formFieldLayout.getValue();

			Intent intent = new Intent(_context,
					SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldId);
			intent.putExtra("selectName", selectName);
			intent.putExtra("objectType", formFieldLayout.getRefObjName());

			// The responsible person is always picked from internal users; the layout's reference
			// object name travels as menuType instead.
			if (CONTRACT_IDS.RESPONSIBLE.getId().equals(fieldId)) {
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", formFieldLayout.getRefObjName());
			}

			if (CONTRACT_IDS.FEEDBACKS.getId().equals(fieldId)) {
				// Contacts are listed per customer, so without a chosen customer an error is shown
				// and no picker is opened.
				if (StringUtil.isEmpty(_customerId)) {
					List<String> errors = new ArrayList<String>();
					errors.add(_context.getResources().getString(
							R.string.contract_show_contacts_error));
					_context.showErrorMsg(errors);
					return;
				} else {
					// Lets the picker limit contacts to the selected customer.
					requestTag.put("CompanyId", _customerId);
				}
			}

			if (CONTRACT_IDS.MAKEUPDEPTS.getId().equals(fieldId)) {
				intent.putExtra("selectNameId", _makeupDeptsId);
			}

			if (CONTRACT_IDS.ASSOFFICERS.getId().equals(fieldId)) {
				if (!StringUtil.isEmpty(_makeupDeptsId))
					requestTag.put("CompanyIds", _makeupDeptsId);
			}

			// 选择销售税跳到税的页面
			if (CONTRACT_IDS.SALESTAX.getId().equals(fieldId)) {

				Intent taxIntent = new Intent(getActivity(), TaxActivity.class);
				taxIntent.putExtra("isEditStatus", true);
				taxIntent.putExtra("ownerType", "Deal");
				taxIntent.putExtra("ownerId", _context._contractId);
				taxIntent.putExtra("TaxIds", _taxIds);

				FormFieldLayout amount = (FormFieldLayout) _contentLayout
						.findViewWithTag(CONTRACT_IDS.CONTRACTAMOUNT.getId());
				if (amount != null) {
					// Contract amount parsed with a fallback of 0 becomes the default base amount
					// for tax calculation.
					double money = StringUtil.stringTodouble(
							amount.getValue(), true, 0);
					taxIntent.putExtra("defaultAmount", money);
				} else {
					taxIntent.putExtra("defaultAmount", 0);
				}

				taxIntent.putExtra("isIncludeTax", false);
				startActivityForResult(taxIntent, 1);
				return;
			}

			// 银行业务做特殊处理默认只能传false
			if (CONTRACT_IDS.COVERBASE.getId().equals(fieldId)) {
				intent.putExtra("canSelectEmpty", "false");
				intent.putExtra("singleSelection", true);
			}

			// 合同主体组织可以为空
			if (CONTRACT_IDS.LEGALENTITY.getId().equals(fieldId)) {
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("singleSelection", true);
			}

			// The request tag travels with the intent; the result comes back through
			// onActivityResult with request code 8.
			intent.putExtra("requestTag", requestTag);
			startActivityForResult(intent, 8);

		}

	};

	/**
	 * Save flow: collect visible base fields, validate them, the date range and every section's
	 * extend fields, then copy form values into _submitRequest and _sections and send request 2.
	 */
	private View.OnClickListener _saveListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Vector<String> fieldIdLst = new Vector<String>();

			for (String fieldId : _allFiledIdList) {
				FormFieldLayout token = (FormFieldLayout) _contentLayout
						.findViewWithTag(fieldId);
				// isShown is false when the view or any parent is not visible, so fields hidden by
				// updateView are neither validated nor copied.
				if (token == null || !token.isShown()) {
					continue;
				}
				fieldIdLst.add(fieldId);
			}

			// Validation errors from all checks are gathered into one list so the user sees them
			// together.
			List<String> errors = ViewUtil.validateFormValues(fieldIdLst,
					_contentLayout, _context);
			if (errors == null)
				errors = new ArrayList<String>();

			// 比较开始时间和结束时间
			FormFieldLayout startDateLayout = (FormFieldLayout) _contentLayout
					.findViewWithTag(CONTRACT_IDS.STARTTDATE.getId());
			FormFieldLayout endDateLayout = (FormFieldLayout) _contentLayout
					.findViewWithTag(CONTRACT_IDS.ENDDATE.getId());

			if (!StringUtil.isEmpty(startDateLayout)
					&& !StringUtil.isEmpty(endDateLayout)) {
				// A date that fails to parse skips the comparison; equal dates pass because only a
				// start strictly after the end is an error.
				Date startDate = DateUtil.getDateFromString(
						startDateLayout.getValue(),
						"yyyy-MM-dd HH:mm:ss");
				Date endDate = DateUtil.getDateFromString(
						endDateLayout.getValue(), "yyyy-MM-dd HH:mm:ss");
				if ((startDate != null && endDate != null)
						&& (startDate.compareTo(endDate) > 0)) {
					errors.add(_context.getResources().getString(
							R.string.contract_info_time_msg));
				}
			}

			// 验证extend字段
			for (int i = 0; i < _sections.size(); i++) {
				Section section = _sections.get(i);
				ViewGroup groupView = null;
				if (section.getSectionId().equals(INFO_SECTIONID)) {
					groupView = _contentLayout;
				} else {
					groupView = (ViewGroup) _extendsLayout.findViewWithTag(section
							.getSectionId());
				}

				List<ExtendValue> extendList = section.getExtendValues();
				if (groupView != null && extendList != null
						&& extendList.size() > 0) {
					Vector<String> extendFieldIdLst = new Vector<String>();
					for (int j = 0; j < extendList.size(); j++) {
						ExtendValue extendValue = extendList.get(j);
						extendFieldIdLst.add(extendValue.getFieldId());
					}
					List<String> headErrors = ViewUtil.validateFormValues(
							extendFieldIdLst, groupView, _context);
					if (headErrors != null && headErrors.size() > 0)
						errors.addAll(headErrors);
				}
			}

			// On any error nothing is written to the request and no call is made.
			if (errors != null && !errors.isEmpty()) {
				_context.showErrorMsg(errors);
				return;
			}

			// 对基础信息赋值
			for (String id : fieldIdLst) {
				FormFieldLayout fieldLayout = (FormFieldLayout) _contentLayout
						.findViewWithTag(id);
				String fieldId = fieldLayout.getValue();
				String methodName = "set"
						+ StringUtil.toFirstLetterUpperCase(fieldLayout
								.getLayOutData().getFieldName());
				try {
					Method setMethod = ContractNewOrUpdateRequest.class
							.getMethod(methodName, String.class);
					setMethod.invoke(_submitRequest, fieldId);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			// Set after the loop so the id tracked from the approver group picker takes precedence
			// over anything the loop wrote through the same setter.
			_submitRequest.setDefaultApproverGroupId(_defaultApproverGroupId);

			// 设置extend的值
			for (int a = 0; a < _sections.size(); a++) {
				Section section = _sections.get(a);
				List<ExtendValue> list = section.getExtendValues();
				View viewLayout = null;
				if (section.getSectionId().equals(INFO_SECTIONID)) {
					viewLayout = _contentLayout;
				} else {
					viewLayout = _extendsLayout.findViewWithTag(section
							.getSectionId());
				}

				if (viewLayout == null)
					continue;

				if (list != null && list.size() > 0) {
					for (int b = 0; b < list.size(); b++) {
						ExtendValue formField = list.get(b);
						FormFieldLayout fieldLayout = (FormFieldLayout) viewLayout
								.findViewWithTag(formField.getFieldId());
						if (fieldLayout == null)
							continue;
						formField.setFieldValue(fieldLayout.getValue());
						// Reference extend fields that need an id also get the id cached when the
						// picker returned or the record loaded.
						if (_needIdisExtendMap.get(formField.getFieldId()) != null) {
							formField.setFieldValueId(_needIdisExtendMap.get(formField
									.getFieldId()));
						}
					}
				}
			}

			_submitRequest.setSections(_sections);

			// The response is handled by onHandlerMessage case 2, which turns the form into view
			// mode for the saved record.
			requestByXML(2);
		}
	};

	/**
	 * Held between the delete request and its response, where it is matched against each section's
	 * attachments.
	 */
	private String _attachmentId; // 用于删除附件后记录Id
	/**
	 * Remembers the attachment id and sends the delete request; the local list is only changed
	 * once the server answers.
	 */
	private AttachmentUtil.DeleteAttachmentCallBack _deleteAttachmentCallBack = new AttachmentUtil.DeleteAttachmentCallBack() {

		@Override
		public void deleteAttachment(String attachmentId) {
			_attachmentId = attachmentId;
			requestByXML(METHOD_DELETE_ATTACHMENT);
		}
	};

	/**
	 * Opens the upload screen for a custom section; the uploaded attachment comes back through
	 * onActivityResult with METHOD_ADDATTACHMENT.
	 */
	private AttachmentUtil.AddAttachmentCallBack _addAttachmentCallBack = new AttachmentUtil.AddAttachmentCallBack() {

		@Override
		public void addAttachment(Section section) {
			Intent intent = new Intent(_context, FileUploadActivity.class);
			FileInfo fileInfo = new FileInfo();
			fileInfo.setOwnerType(section.getOwnerType());
			fileInfo.setOwnerId(section.getOwnerId());
			// Stored with null filtered out, so the FileInfo never carries a null section id back.
			_addAttachmentSectionId = StringUtil.filterNULL(section.getSectionId());
			fileInfo.setSectionId(_addAttachmentSectionId);
			fileInfo.setId(section.getTempOwnerId());

			intent.putExtra("FileInfo", fileInfo);
			startActivityForResult(intent, METHOD_ADDATTACHMENT);

		}
	};
	/**
	 * Returned by ViewUtil.getExtensValueLayout at the end of updateView; stays null until the
	 * first draw, so attachment results before that do not redraw any list.
	 */
	private AttachmentUtil.ResetAttachmentListCallBack _resetAttachmentListCallBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (ContractDetailActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// First call inflates and runs init, which starts the layout query.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_contract_info_layout,
					container, false);
			init();
		} else {
			// A cached view still attached to its old parent must be detached, since a View with a
			// parent cannot be added again; the record is then reloaded with request 5.
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (null != parent) {
				parent.removeView(_rootView);
			}

			requestByXML(5);
		}
		return _rootView;
	}

	/**
	 * Sets up fields and views, then starts the asynchronous layout query whose result arrives in
	 * onQueryComplete under token 1.
	 */
	private void init() {
		// Menu type defaults to "Deal" when the activity gives none; updateBaseData may later
		// replace it with the record's quotation type.
		_menuType = StringUtil.isEmpty(_context._menuType) ? "Deal"
				: _context._menuType;
		_dm = new DisplayMetrics();
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
		_df = new DecimalFormat(",##0.00");

		_scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);
		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.info_layout);
		_extendsLayout = (LinearLayout) _rootView.findViewById(R.id.extends_layout);

		// The save button belongs to the activity's title bar, not this fragment's layout.
		_saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		_saveBut.setOnClickListener(_saveListener);

		_contactRequest = new ContactForCompanyRequest();
		_submitRequest = new ContractNewOrUpdateRequest();

		// These field ids bypass the default reference picker and go to _specialListener.
		_specialFieldIds.add(CONTRACT_IDS.RESPONSIBLE.getId());
		_specialFieldIds.add(CONTRACT_IDS.FEEDBACKS.getId());
		_specialFieldIds.add(CONTRACT_IDS.SALESTAX.getId());
		_specialFieldIds.add(CONTRACT_IDS.MAKEUPDEPTS.getId());
		_specialFieldIds.add(CONTRACT_IDS.ASSOFFICERS.getId());
		_specialFieldIds.add(CONTRACT_IDS.COVERBASE.getId());
		_specialFieldIds.add(CONTRACT_IDS.LEGALENTITY.getId());

		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut",
				ClientContractLayout.class);
	}

	/**
	 * Sorts layout rows into base and custom-section lists, records all field ids, then loads the
	 * record.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onQueryComplete(int token, Object cookie, String method,
			List result) {
		if (token == 1 && method.equals("queryLayOut")) {
			// A null result shows "no records" and the record is never requested.
			if (result == null) {
				_context.displayMessage(R.string.noRecords);
				return;
			}
			_layOutList = new ArrayList<CommonLayOut>();
			_extendsLayouts = new ArrayList<CommonLayOut>();

			for (int i = 0; i < result.size(); i++) {
				CommonLayOut layoutToken = (CommonLayOut) result.get(i);

				// 客户类型为报价的时候，客户为“反馈人”
				if (layoutToken.getFieldId().equals(CONTRACT_IDS.FEEDBACKS.getId())
						&& _menuType.equals("DealQuo")) {
					layoutToken.setFieldLabel(R.string.simple_layout_contract_change_info_1);
				}

				if (ContractUtil.isContainsModuleLayout(layoutToken.getFieldId())) {
					continue;
				}

				boolean isExtend = StringUtil.toBoolean(
						layoutToken.getIsExtendField(), false);
				if (!isExtend) {
					// 实体类对象属性处理
					_layOutList.add(layoutToken);
				} else {
					// Extend rows without an owner type are dropped; the owner check is a
					// substring test, so an owner type of "Deal,Quotation" passes both menus.
					String ownerType = layoutToken.getOwnerType();
					if (!StringUtil.isEmpty(ownerType)) {
						if (layoutToken.getSectionId().equals(INFO_SECTIONID)) {
							// 基础信息小节的Extend属性放在 _layOutList中
							if (_menuType.equals("Deal")) {
								if (ownerType.contains("Deal")) {
									_layOutList.add(layoutToken);
								}
							} else {
								if (ownerType.contains("Quotation"))
									_layOutList.add(layoutToken);
							}
						} else {
							// 实体类Extend 属性处理
							if (_menuType.equals("Deal")) {
								if (ownerType.contains("Deal")) {
									_extendsLayouts.add(layoutToken);
								}
							} else {
								if (ownerType.contains("Quotation")) {
									_extendsLayouts.add(layoutToken);
								}
							}
						}
					}
				}
			}

			// Ids come from the full result, including rows skipped above.
			setAllFiledId(result);

			// An existing record loads as request 5 and opens in view mode; a new one loads as
			// request 1 and opens in edit mode.
			if (!_context.isNewRecord) {
				requestByXML(5);
			} else {
				requestByXML(1);
			}
		}
	}

	/**
	 * Request codes: 8 base reference pickers, 9 custom-section pickers, 1 sales tax, 3 file
	 * upload; 1010, 10001 and 10002 only reload the record. Only result code 200 is acted on.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 选择引用对象
		if (requestCode == 8 && resultCode == 200) {
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout,
					new ExtendFieldLayoutHelper.CallBackForSetRecord() {

						@Override
						public String[] setNeedFieldIds() {
							// Field ids whose chosen values getRecords below turns into request
							// ids.
							return new String[] { CONTRACT_IDS.CUSTOMERS.getId(),
									CONTRACT_IDS.LEGALENTITY.getId(),
									CONTRACT_IDS.REVENUETYPENAME.getId(),
									CONTRACT_IDS.COVERBASE.getId(),
									CONTRACT_IDS.CONTRACTTYPE.getId(),
									CONTRACT_IDS.DEFAULTAPPROVERGROUP.getId(),
									CONTRACT_IDS.CURRENCY.getId(),
									CONTRACT_IDS.MAKEUPDEPTS.getId(), };
						}

						@Override
						public void getRecords(String fieldId, String fieldName,
								String fieldValueId, Object obj,
								HashMap<String, String> requestTag) {

							// 客户 客户发生变化，联系人发生变化
							if (fieldId.equals(CONTRACT_IDS.CUSTOMERS.getId())) {
								_customerId = fieldValueId;
								_submitRequest.setCustomersId(_customerId);

								_contactRequest.setCompanyIds(_customerId);
								_contactRequest.setBusinessType("Selling");
								_contactRequest.setObjType("Deal");
								requestByXML(10);
							}

							// 合同主体组织
							if (fieldId.equals(CONTRACT_IDS.LEGALENTITY.getId())) {
								_submitRequest.setLegalEntityId(fieldValueId);
							}

							// 合同RevenueType
							if (fieldId.equals(CONTRACT_IDS.REVENUETYPENAME.getId())) {
								_submitRequest.setRevenueTypeId(fieldValueId);
							}

							// 银行业务 请求接口需要
							if (fieldId.equals(CONTRACT_IDS.COVERBASE.getId())) {
								_submitRequest.setCoverBaseId(fieldValueId);
							}

							// 合同类型
							if (fieldId.equals(CONTRACT_IDS.CONTRACTTYPE.getId())) {
								_submitRequest.setContractTypeId(fieldValueId);
							}

							// 默认接着组
							if (fieldId.equals(CONTRACT_IDS.DEFAULTAPPROVERGROUP
									.getId())) {
								// Kept for save, and the approvers field is refilled for the newly
								// chosen group.
								_defaultApproverGroupId = fieldValueId;
								ViewUtil.setDedaultApproverGroupDatas(
										_defaultApproverGroupId, _contentLayout,
										CONTRACT_IDS.APPROVERS.getId(), false);
							}

							// 货币
							if (fieldId.equals(CONTRACT_IDS.CURRENCY.getId())) {
								_submitRequest.setCurrencyId(fieldValueId);
							}

							// makeupDeptIds 用于向后台请求数据用
							if (fieldId.equals(CONTRACT_IDS.MAKEUPDEPTS.getId())) {
								// Null filtered out so the officer picker's isEmpty check stays
								// reliable.
								_makeupDeptsId = StringUtil
										.filterNULL(fieldValueId);
							}
						}
					});
		} else if (requestCode == 9 && resultCode == 200) { // extend
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _extendsLayout,
					_needIdisExtendMap, null);
		} else if (requestCode == 1 && resultCode == 200) { // 销售税
			// The new amount is also written into the cached record so a redraw shows it; totals
			// are recomputed because expected revenue subtracts tax.
			String taxAmount = data.getStringExtra("TaxAmount");
			_taxIds = data.getStringExtra("TaxIds");

			FormFieldLayout tax = (FormFieldLayout) _contentLayout
					.findViewWithTag(CONTRACT_IDS.SALESTAX.getId());
			if (tax != null) {
				_infoResponse.getRecord().setContractTax(taxAmount);
				_updateTaxAmount = true; // 在整个界面reLoad数据需要
				tax.setValue(taxAmount);
				_submitRequest.setTaxIds(_taxIds);

				// 重新计算一下各种总额
				calculateProfitsAndRate();
			}
		} else if (requestCode == METHOD_ADDATTACHMENT && resultCode == 200) { // 上传附件
			FileInfo fileInfo = (FileInfo) data
					.getSerializableExtra("FileInfo");
			Attachment attachment = (Attachment) data
					.getSerializableExtra("Attachment");

			// Without both extras or a section id, nothing is added.
			if (fileInfo == null || attachment == null) {
				return;
			}

			String sectionId = fileInfo.getSectionId();
			if (StringUtil.isEmpty(sectionId)) {
				return;
			}

			// The new attachment is put first in the matching custom section's list, or into a new
			// list when the section had none; the info section never holds attachments here.
			for (int i = 0; i < _sections.size(); i++) {
				Section section = _sections.get(i);
				if (section.getSectionId().equals(INFO_SECTIONID)) {
					continue;
				}

				if (section.getSectionId().equals(sectionId)) {
					List<Attachment> list = section.getAttachments();
					if (list == null) {
						list = new ArrayList<Attachment>();
						list.add(attachment);
						section.setAttachments(list);
					} else {
						list.add(0, attachment);
					}

					if (_resetAttachmentListCallBack != null) {
						_resetAttachmentListCallBack.resetAttachmentList(getActivity(),
								_extendsLayout, sectionId, list,
								_deleteAttachmentCallBack, true, true);
						break;
					}
				}
			}
		} else if ((requestCode == 1010
				|| requestCode == 10002 || requestCode == 10001)
				&& resultCode == 200) {
			requestByXML(5);
		}
	}

	/**
	 * Toggling the enable-tax field shows or hides the sales tax field and recomputes revenue,
	 * since tax is only subtracted while shown.
	 */
	@Override
	public void onValueChanged(String fieldId, boolean isNew) {
		super.onValueChanged(fieldId, isNew);
		if (fieldId.equals(CONTRACT_IDS.ENABLEDTAX.getId())) {
			setVisibleForTaxLayout();
			calculateProfitsAndRate();
		}
	}

	// 根据是否启用税控制销售税字段的显示
	private void setVisibleForTaxLayout() {
		if (_showRevenue)
			return;

		View enableTax = _contentLayout
				.findViewWithTag(CONTRACT_IDS.ENABLEDTAX.getId());
		View saleTax = _contentLayout.findViewWithTag(CONTRACT_IDS.SALESTAX
				.getId());
		if (enableTax == null || saleTax == null)
			return;

		String include = null;
		if (enableTax instanceof FormFieldLayout) {
			include = ((FormFieldLayout) enableTax).getValue();
		} else if (enableTax instanceof ViewFormField) {
			include = ((ViewFormField) enableTax).getValue();
		}

		_showTax = StringUtil.toBoolean(include, false);
		saleTax.setVisibility(_showTax ? View.VISIBLE : View.GONE);
	}

	/**
	 * Rebuilds the whole info form; updateBaseData must run first because the flags it sets decide
	 * which fields are hidden, editable and drawn.
	 */
	public void updateView(boolean isEdit) {
		updateBaseData(_infoResponse);

		// 设置侧滑菜单、和保存按钮显示
		if (isEdit) {
			// 编辑模式,隐藏更多按钮，显示保存按钮
			_context.setMoreBtnVisible(false);
			_context.setSaveButVisible(true);
			_context.setSelectTitleEnable(false);
		} else {
			// 非编辑模式，没有编辑权限和删除权限，隐藏更多按钮
			boolean hasEditRight = false;
			if (_editAllowed || _extendEditAllowed || _enableStrategyNo
					|| _enableRevenueType || _enableContractType
					|| _enableCoverBase) {
				hasEditRight = true;
			} else {
				hasEditRight = false;
			}

			_context.setMoreBtnVisible(hasEditRight || _deleteAllowed);
			_context.setSaveButVisible(false);

			_context.setSelectTitleEnable(true);
			_context.updatePopupwindowMenu(hasEditRight, _deleteAllowed);
		}

		// 特殊字段
		List<String> hiddenFields = new ArrayList<String>();
		if (_showRevenue) {
			hiddenFields.add(CONTRACT_IDS.CONTRACTAMOUNT.getId());
			hiddenFields.add(CONTRACT_IDS.ENABLEDTAX.getId());
			hiddenFields.add(CONTRACT_IDS.SALESTAX.getId());
		}

		if (_menuType.equals("Deal")) {
			hiddenFields.add(CONTRACT_IDS.DEALDATE.getId());
			hiddenFields.add(CONTRACT_IDS.EXPIRYDATE.getId());
		}

		if (!_showItemCost) {
			hiddenFields.add(CONTRACT_IDS.ITEMCOST.getId());
		}

		if (!_isCommissionModeInContract) {
			hiddenFields.add(CONTRACT_IDS.COMMISSION.getId());
		}

		if (_context.isNewRecord) {
			hiddenFields.add(CONTRACT_IDS.EXPECTEDREVENUE.getId());
			hiddenFields.add(CONTRACT_IDS.COMMISSION.getId());
			hiddenFields.add(CONTRACT_IDS.EXPENDITURE.getId());
			hiddenFields.add(CONTRACT_IDS.GROSSPROFIT.getId());
			hiddenFields.add(CONTRACT_IDS.GROSSPROFITRATE.getId());
		}

		if (isEdit) {
			// 编辑模式下隐藏审批预算和实际成本
			hiddenFields.add(CONTRACT_IDS.APPROVALBUDGET.getId());
			hiddenFields.add(CONTRACT_IDS.ACTUALCOST.getId());
		}

		// Old widgets are removed before the builders draw again, so tag lookups never find a
		// stale view.
		_contentLayout.removeAllViews();
		if (isEdit) {
			// Totals are recomputed when the keyboard closes, after the user has finished typing
			// amounts.
			if (_globalLayoutListener != null) {
				_scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(
						_globalLayoutListener);
			}
			_globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

						@Override
						public void onGlobalLayout() {
							if (isKeyboardShown(_scrollView)) {
								_keyBoardShown = true;
							} else {
								if (_keyBoardShown) {
									_keyBoardShown = false;
									calculateProfitsAndRate();
								}
							}
						}
					};
			_scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
					_globalLayoutListener);

			ExtendFieldLayoutHelper.ApprovalFlow approvalFlow = new ExtendFieldLayoutHelper.ApprovalFlow(
					_infoResponse.getRecord().getStrategyId(), "Deal", "Deal",
					"Client", _infoResponse.getRecord().getRespGroupIds());
			// Edit builder; reference fields open pickers with request code 8, and the special ids
			// are routed to _specialListener.
			ViewUtil.getContentpage4Edit(
					null,
					_contentLayout,
					_layOutList,
					_infoResponse.getRecord(),
					getActivity(),
					_dm,
					this,
					ExtendFieldLayoutHelper.getRefreenceFieldListener(this,
							_contentLayout, 8, ExtendFieldLayoutHelper
									.getIsSingleSelectionIds(_layOutList),
							approvalFlow, null, ExtendFieldLayoutHelper
									.getCanBeSelectEmptyId(_layOutList), null,
							null, new ExtendFieldLayoutHelper.SpecialVar(_specialFieldIds,
									_specialListener), null, _needIdisExtendMap),
					hiddenFields.toArray(new String[hiddenFields.size()]));

			setContractNo();// 设置合同编号
			setStartAndEndDateForMenuType(); // 根据合同类型设置起始与截止时间

			if (_context.isNewRecord) {
				ViewUtil.setFieldVisible(View.GONE, _contentLayout,
						CONTRACT_IDS.DISPLAYSTATUS.getId());
			}
		} else {
			// View builder; the sales tax field becomes clickable and opens TaxActivity read-only,
			// without waiting for a result.
			ViewUtil.getPageContent4View(
					null,
					_contentLayout,
					_layOutList,
					_infoResponse.getRecord(),
					_context,
					hiddenFields.toArray(new String[hiddenFields.size()]),
					"", true, true, new Reference.CallBackForReference() {

						@Override
						public List<String> setNeedFieldIds() {
							List<String> idLst = new ArrayList<String>();
							idLst.add(CONTRACT_IDS.SALESTAX.getId());
							return idLst;
						}

						@Override
						public void OnClick(String fieldId) {
							Intent intent = new Intent(getActivity(),
									TaxActivity.class);
							intent.putExtra("isEditStatus", false);
							intent.putExtra("ownerType", "Deal");
							intent.putExtra("ownerId",
									_context._contractId);
							intent.putExtra("TaxIds", _taxIds);

							ViewFormField amount = (ViewFormField) _contentLayout
									.findViewWithTag(CONTRACT_IDS.CONTRACTAMOUNT
											.getId());
							if (amount != null) {
								double money = StringUtil.stringTodouble(
										amount.getValue(), true, 0);
								intent.putExtra("defaultAmount",
										money);
							} else {
								intent.putExtra("defaultAmount", 0);
							}

							intent.putExtra("isIncludeTax", false);
							startActivity(intent);
						}
					});

		}

		// This post-processing runs after either builder, so it handles both FormFieldLayout and
		// ViewFormField widgets.
		ViewUtil.setDedaultApproverGroupDatas(_defaultApproverGroupId,
				_contentLayout, CONTRACT_IDS.APPROVERS.getId(), false);
		setUnitLabelView(CONTRACT_IDS.GROSSPROFITRATE.getId(), "%");
		setVisivleForNegative();
		setVisibleForTaxLayout();
		setDateForStatus();
		setCoverBaseVisible();
		setVisibleRevenueType();

		if (isEdit) {
			// 编辑模式下没有编辑权限时，设置字段为不能编辑
			if (!_editAllowed) {
				// Without full edit rights, base fields turn read-only except those granted by the
				// individual enable flags.
				setEditFieldForApproved();
			}
		}

		// 区分基础信息小节和自定义小节
		List<Section> customSections = new ArrayList<Section>();
		Section infoSection = null;
		if (_sections != null && _sections.size() > 0) {
			for (int i = 0; i < _sections.size(); i++) {
				Section section = _sections.get(i);

				if (!section.getSectionId().equals(INFO_SECTIONID)) {
					customSections.add(section);
				} else {
					infoSection = section;
				}
			}
		}

		if (infoSection != null) {
			ViewUtil.setExtendValueForData(_contentLayout,
					infoSection.getExtendValues(), isEdit);
		}

		// Applied to the info section in edit mode so fields under approval cannot be changed.
		if (isEdit) {
			// 当处于编辑模式、审批状态的时候，经过此处理，就不能编辑了。
			ViewUtil.changeSectionFieldViewForApproval(_contentLayout,
					infoSection);
		}

		// Section中Extends对应字段的设置
		if (infoSection != null) {
			// Layout rows of the info section are indexed by field id so each extend value can
			// find its field type and reference object.
			String sectionId = infoSection.getSectionId();
			Map<String, CommonLayOut> map = new HashMap<String, CommonLayOut>();
			if (!StringUtil.isEmpty(sectionId)) {
				for (int i = 0; i < _layOutList.size(); i++) {
					CommonLayOut layOutToken = (CommonLayOut) _layOutList.get(i);
					if (sectionId.equals(layOutToken.getSectionId())) {
						map.put(layOutToken.getFieldId(), layOutToken);
					}
				}
			}

			List<ExtendValue> extendValues = infoSection.getExtendValues();
			if (extendValues != null && extendValues.size() > 0) {
				for (int i = 0; i < extendValues.size(); i++) {
					ExtendValue token = extendValues.get(i);
					CommonLayOut layOutToken = map.get(token.getFieldId());
					if (layOutToken != null) {
						// MONEY and NUMBER extend fields get their currency or unit display from
						// their layout row.
						if (layOutToken.getFieldType().equals("MONEY")) {
							ViewUtil.setMoneyForCurrencyEditAllowed(
									_contentLayout, layOutToken, token);
						} else if (layOutToken.getFieldType().equals("NUMBER")) {
							ViewUtil.setNumberForUnit(_contentLayout,
									layOutToken, token);
						}

						// Reference extend fields that save by id get their loaded id cached, so
						// saving without reopening the picker still sends it.
						if (StringUtil.toBoolean(layOutToken.getIsExtendField(), false) &&
								ExtendFieldLayoutHelper.isNeedIdForExtentdField(layOutToken.getRefObjName())) {
							_needIdisExtendMap.put(layOutToken.getFieldId(),
									token.getFieldValueId());
						}
					}
				}
			}
		}

		// 自定义小节的Extend字段布局
		_resetAttachmentListCallBack = ViewUtil.getExtensValueLayout(_context,
				this, _extendsLayout, 9, customSections, _extendsLayouts,
				_needIdisExtendMap, isEdit, _deleteAttachmentCallBack,
				_addAttachmentCallBack);

	}

	/**
	 * Applies per-field edit rules when the record may not be edited as a whole.
	 */
	private void setEditFieldForApproved() {
		if (_allFiledIdList == null || _allFiledIdList.size() <= 0
				|| _contentLayout == null)
			return;

		for (int i = 0; i < _allFiledIdList.size(); i++) {
			String fieldId = _allFiledIdList.get(i);

			View view = _contentLayout.findViewWithTag(fieldId);
			if (view == null || !(view instanceof FormFieldLayout)) {
				continue;
			}

			FormFieldLayout formFieldLayout = (FormFieldLayout) view;
			boolean isExtendField = formFieldLayout.getLayOutData()
					.isExtendField();
			if (isExtendField) {
				continue;
			}

			// When the number type is "Auto" the field is left as drawn; otherwise it is editable
			// only if _enableStrategyNo is true.
			if (fieldId.equals(CONTRACT_IDS.CONTRACTNO.getId())) {
				// 合同编号,strategyNoType为“auto”时不处理,否则按照enableStrategyNo字段决定
				if (!"Auto".equalsIgnoreCase(_infoResponse.getRecord()
						.getStrategyNoType())) {
					ViewUtil.setViewReadonly(formFieldLayout, !_enableStrategyNo);
				}
			} else if (fieldId.equals(CONTRACT_IDS.REVENUETYPENAME.getId())) {
				// 合同RevenueType
				ViewUtil.setViewReadonly(formFieldLayout, !_enableRevenueType);
			} else if (fieldId.equals(CONTRACT_IDS.CONTRACTTYPE.getId())) {
				// 合同类型
				ViewUtil.setViewReadonly(formFieldLayout, !_enableContractType);
			} else if (fieldId.equals(CONTRACT_IDS.COVERBASE.getId())) {
				// 银行业务
				ViewUtil.setViewReadonly(formFieldLayout, !_enableCoverBase);
			} else if (fieldId.equals(CONTRACT_IDS.DESCRIPTION.getId())) {
				// 描述 不能编辑
				try {
					// Description is blocked by taking focus and clicks away from its text field
					// rather than greying it; a failure is printed and ignored.
					EditText editText = ((FormFieldLayout) view).getFieldValue()
							.getTextField();
					if (editText != null) {
						editText.setFocusable(false);
						editText.setClickable(false);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				ViewUtil.setViewReadonly(formFieldLayout, true); // 都是灰色的
			}
		}
	}

	// 负值显示特殊颜色
	private void setSpecialVisibleForNegative(String fieldId) {
		View view = _contentLayout.findViewWithTag(fieldId);
		if (view == null)
			return;

		String valueStr = "";
		View valueView = null;
		if (view instanceof FormFieldLayout) {
			FormFieldLayout layout = (FormFieldLayout) view;
			valueStr = StringUtil.filterNULL(layout.getValue());
			valueView = layout.getFieldValue().getCurrentView();
		} else if (view instanceof ViewFormField) {
			ViewFormField layout = (ViewFormField) view;
			valueStr = StringUtil.filterNULL(layout.getValue());
			valueView = layout.getValueField();
		}

		if (valueView != null && valueView instanceof TextView) {
			double value = StringUtil.stringTodouble(valueStr, true, 0);
			if (value < 0) {
				((TextView) valueView).setTextColor(_context.getResources()
						.getColor(R.color.cor20));
			} else {
				((TextView) valueView).setTextColor(_context.getResources()
						.getColor(R.color.cor11));
			}
		}
	}

	// expectedRevenue 你期望收入、grossProfit 合同总利润、grossProfitRate 合同总利润率 设置特殊颜色
	private void setVisivleForNegative() {
		// 你期望收入
		setSpecialVisibleForNegative(CONTRACT_IDS.EXPECTEDREVENUE.getId());
		// 合同总利润
		setSpecialVisibleForNegative(CONTRACT_IDS.GROSSPROFIT.getId());
		// 合同总利润率
		setSpecialVisibleForNegative(CONTRACT_IDS.GROSSPROFITRATE.getId());
	}

	// 设置单位
	private void setUnitLabelView(String fieldId, String unit) {
		TextView unitView = null;
		View view = _contentLayout.findViewWithTag(fieldId);
		if (view != null) {
			if (view instanceof FormFieldLayout)
				unitView = ((FormFieldLayout) view).getUnitLabel();
			else if (view instanceof ViewFormField)
				unitView = ((ViewFormField) view).getUnitLabel();
		}

		if (unitView != null) {
			unitView.setVisibility(View.VISIBLE);
			unitView.setText(StringUtil.filterNULL(unit));
		}
	}

	/**
	 * Sends a request numbered by method; the same number comes back to onHandlerMessage with the
	 * parsed response.
	 */
	public void requestByXML(int method) {
		_context.showProgressDialog();
		switch (method) {
		// Requests 1 and 5 call the same endpoint and differ only in how the result is handled; a
		// quotation menu adds the quotation type parameter.
		case 1:
		case 5:
			_infoRequest.setStrategyId(_context._contractId);
			String url_1 = null;
			if (_menuType.equalsIgnoreCase("DealQuo")) {
				url_1 = "m/mDeal.do?method=viewStrategy&objType=Deal&businessType=Selling&quotationType=Quotation";
			} else {
				url_1 = "m/mDeal.do?method=viewStrategy&objType=Deal&businessType=Selling";
			}

			NetWorkUtil
					.requestByXML(_context, _handler, method, url_1, _infoRequest,
							ContractInfoResponse.class);
			break;
		// Add and update share this endpoint; the strategy id set by updateBaseData tells them
		// apart.
		case 2:
			NetWorkUtil
					.requestByXML(_context, _handler, method,
							"m/mDeal.do?method=addStrategy&objType=Deal&businessType=Selling",
							_submitRequest, ContractInfoResponse.class);
			break;
		case 10:
			NetWorkUtil.requestByXML(_context, _handler, method,
					"m/mStrategy.do?method=doGetCustomerInfo",
					_contactRequest, ContactForCompanyResponse.class);
			break;
		case METHOD_DELETE_ATTACHMENT:
			// Attachment deletion posts a form parameter rather than an XML body.
			MultiValueMap<String, Object> attachmentParams = new LinkedMultiValueMap<String, Object>();
			attachmentParams.add("attachmentId", _attachmentId);
			NetWorkUtil.requestByObject(getActivity(), _handler, method,
					"m/attachment/mAttachment.do?method=deleteAttachment4Mobile",
					attachmentParams, XmlResponse.class);
			break;
		default:
			break;
		}
	}

	/**
	 * Dismisses the progress dialog first; a resultCode of zero or below is ignored, leaving the
	 * form as it was.
	 */
	@Override
	public void onHandlerMessage(int method, int resultCode, Object obj) {
		_context.dismissProgressDialog();
		if (resultCode > 0) {
			switch (method) {
			// After a save the record counts as existing: the new id is passed to the activity and
			// the form returns to view mode.
			case 2:
				_infoResponse = (ContractInfoResponse) obj;
				if (_infoResponse != null && _infoResponse.getRecord() != null) {
					_context.setStartMenuEdit(false);
					_context._contractId = StringUtil.filterNULL(_infoResponse
							.getRecord().getStrategyId());
					_context.setCommonApproveObjId(StringUtil
							.filterNULL(_infoResponse.getRecord().getStrategyId()));
					_context.setContractTitle(_infoResponse.getRecord()
							.getStrategyName()); // 标题
					_context.isNewRecord = false;

					setVisibleForTab();
					refreshBottomBtn();
					updateView(false);
				} else {
					return;
				}
				break;
			case 1:
				// A new record template is prefilled with the customer passed to the activity and
				// opened for editing.
				_infoResponse = (ContractInfoResponse) obj;
				if (_infoResponse != null && _infoResponse.getRecord() != null) {
					setVisibleForTab();
					// 带入客户信息
					if (!StringUtil.isEmpty(_context._customer)) {
						_infoResponse.getRecord().setCustomers(
								_context._customer.getCompanyName());
						_infoResponse.getRecord().setCustomersId(
								_context._customer.getCompanyId());
					}
					updateView(true);
				} else {
					return;
				}
				break;
			// Loaded records open in view mode and are saved to the recent-visit list.
			case 5:
				_infoResponse = (ContractInfoResponse) obj;
				if (_infoResponse != null && _infoResponse.getRecord() != null) {
					_context.setContractTitle(_infoResponse.getRecord()
							.getStrategyName()); // 标题
					setVisibleForTab();
					refreshBottomBtn();
					saveRecentVisit();
					_context.setStartMenuEdit(false);
					updateView(false);
				} else {
					return;
				}
				break;
			case 10:
				ContactForCompanyResponse contactResponse = (ContactForCompanyResponse) obj;
				// Fills the feedback field with the contact returned for the chosen customer.
				if (contactResponse != null && contactResponse.getRecord() != null) {
					FormFieldLayout contactField = (FormFieldLayout) _contentLayout
							.findViewWithTag(CONTRACT_IDS.FEEDBACKS.getId());
					if (contactField != null) {
						contactField.setValue(contactResponse.getRecord()
								.getName());
					}
				} else {
					return;
				}
				break;
			case METHOD_DELETE_ATTACHMENT:
				boolean deleteFlag = false;
				// 从_sections中去除该附件信息
				for (int i = 0; i < _sections.size(); i++) {
					Section section = _sections.get(i);
					List<Attachment> list = section.getAttachments();
					if (list != null && list.size() > 0) {
						for (Attachment attachment : list) {
							if (_attachmentId.equals(attachment.getAttachmentId())) {
								list.remove(attachment);
								deleteFlag = true;
								break;
							}
						}
					}

					if (deleteFlag) {
						if (_resetAttachmentListCallBack != null) {
							_resetAttachmentListCallBack
									.resetAttachmentList(getActivity(),
											_extendsLayout,
											section.getSectionId(), list,
											_deleteAttachmentCallBack, true, true);
						}
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * New records hide the whole tab strip; otherwise the approval and revenue tabs follow flags
	 * from the record, defaulting to hidden.
	 */
	private void setVisibleForTab() {
		// 更多标签是否显示 以及 参与人员
		if (_context.isNewRecord) {
			_context._tabScrollView.setVisibility(View.GONE);
		} else {
			_context._tabScrollView.setVisibility(View.VISIBLE);

			boolean showApprovalTab = false;
			if (_infoResponse.getRecord().getApprovalAboutInformation() != null) {
				showApprovalTab = StringUtil.toBoolean(_infoResponse.getRecord()
						.getApprovalAboutInformation().getIsShowApprovalTag(),
						false);
			}

			boolean showRevenueTab = StringUtil.toBoolean(_infoResponse
					.getRecord().getIsShowRevenueItems(), false); // 特殊的显示

			_context._approvalTab.setVisibility(showApprovalTab ? View.VISIBLE
					: View.GONE);
			_context._revenueTab.setVisibility(showRevenueTab ? View.VISIBLE
					: View.GONE);
		}
	}

	// 计算预期收入、合同总利润和合同总利润率
	private void calculateProfitsAndRate() {
		FormFieldLayout money = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.CONTRACTAMOUNT.getId());
		FormFieldLayout tax = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.SALESTAX.getId());
		FormFieldLayout expectedRevenueField = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.EXPECTEDREVENUE.getId());
		FormFieldLayout expectedPenalty = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.EXPECTEDPENALTY.getId());
		FormFieldLayout commission = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.COMMISSION.getId());
		FormFieldLayout expenditure = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.EXPENDITURE.getId());
		FormFieldLayout itemCost = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.ITEMCOST.getId());
		FormFieldLayout grossProfit = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.GROSSPROFIT.getId());
		FormFieldLayout grossProfitRate = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.GROSSPROFITRATE.getId());

		// Nothing is computed unless all six result and cost fields are present.
		if (expectedRevenueField != null && expectedPenalty != null
				&& grossProfit != null && grossProfitRate != null
				&& commission != null && expenditure != null) {
			double expectedRevenue = 0;
			// 不显示Revenue时，预期收入由合同金额和销售税计算
			if (!_showRevenue) {
				if (money != null && tax != null) {
					String moneyStr = StringUtil.filterNULL(money.getValue());
					String taxStr = StringUtil.filterNULL(tax.getValue());
					double moneyValue = StringUtil.stringTodouble(moneyStr, true,
							0);
					double taxValue = StringUtil.stringTodouble(taxStr, true, 0);

					if (_showTax) {
						expectedRevenue = moneyValue - taxValue;
						expectedRevenueField.setValue(_df
								.format(expectedRevenue));
					} else {
						expectedRevenue = moneyValue;
						expectedRevenueField.setValue(_df
								.format(expectedRevenue));
					}
				} else {
					return;
				}
			}

			String expectedStr = StringUtil.filterNULL(expectedRevenueField
					.getValue());
			// Commission and item cost count as 0 unless their modes are on.
			String commissionStr = _isCommissionModeInContract ? StringUtil
					.filterNULL(commission.getValue()) : "0";
			String exPenditureStr = StringUtil.filterNULL(expenditure.getValue());
			String itemCostStr = _showItemCost ? (itemCost == null ? "0" : StringUtil
					.filterNULL(itemCost.getValue())) : "0";
			String penalty = StringUtil.filterNULL(expectedPenalty.getValue());

			expectedRevenue = StringUtil.stringTodouble(expectedStr, true, 0);
			double grossProfitValue = expectedRevenue
					- StringUtil.stringTodouble(commissionStr, true, 0)
					- StringUtil.stringTodouble(exPenditureStr, true, 0)
					- StringUtil.stringTodouble(itemCostStr, true, 0)
					- StringUtil.stringTodouble(penalty, true, 0);
			double grossProfitRateValue = grossProfitValue / expectedRevenue * 100;

			grossProfit.setValue("" + _df.format(grossProfitValue));
			// A revenue of 0 would make the rate NaN or infinite, so "N/A" is shown instead.
			if (expectedRevenue == 0) {
				grossProfitRate.setValue("N/A");
			} else {
				grossProfitRate.setValue("" + _df.format(grossProfitRateValue));
			}

			setVisivleForNegative(); // 设置颜色
		}
	}

	/**
	 * The approval footer is shown only when the record carries approval information; it is never
	 * hidden here.
	 */
	private void refreshBottomBtn() {
		if (_infoResponse.getRecord().getApprovalAboutInformation() != null) {
			_context.setFooterVisible(true);
			_context.setBottomApprovalButton(_infoResponse.getRecord()
					.getApprovalAboutInformation().getButtonKey());
		}
	}

	private void setVisibleRevenueType() {
		View revenueType = _contentLayout
				.findViewWithTag(CONTRACT_IDS.REVENUETYPENAME.getId());
		if (revenueType == null)
			return;

		revenueType.setVisibility(_showRevenueType ? View.VISIBLE : View.GONE);
	}

	/**
	 * Leaving edit mode: a changed tax forces a server reload; otherwise the cached record is
	 * redrawn in view mode, dropping unsaved edits.
	 */
	@Override
	public boolean onLeftButtonClick() {
		if (_updateTaxAmount) {
			_updateTaxAmount = false;
			requestByXML(5);
		} else {
			updateView(false);
		}

		return super.onLeftButtonClick();
	}

	@Override
	public void onMenuSelected(int key) {
		super.onMenuSelected(key);
		switch (key) {
		case KEY_EDIT:
			updateView(true);
			break;
		default:
			break;
		}
	}

	// 合同编号:根据是否必填和strategyNoType是否为“auto”设置
	private void setContractNo() {
		boolean isAuto = !StringUtil.isEmpty(_infoResponse.getRecord()
				.getStrategyNoType()) && _infoResponse.getRecord().getStrategyNoType().equalsIgnoreCase("Auto");
		ViewUtil.setIdNumberOptionalBySystem(CONTRACT_IDS.CONTRACTNO.getId(),
				_contentLayout, StringUtil.toBoolean(_infoResponse
				.getRecord().getStrategyNoMsandatory(), false), isAuto,
				_context.isNewRecord);

	}

	// 根据合同类型设置起始与截止时间--DealQuo合同类型为报价
	private void setStartAndEndDateForMenuType() {
		FormFieldLayout startDate = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.STARTTDATE.getId());
		FormFieldLayout endDate = (FormFieldLayout) _contentLayout
				.findViewWithTag(CONTRACT_IDS.ENDDATE.getId());
		if (startDate == null || endDate == null)
			return;

		// 报价时起始与截止时间不做校验
		if (_menuType.equalsIgnoreCase("DealQuo")) {
			ViewUtil.clearLabelIcon(startDate);
			ViewUtil.clearLabelIcon(endDate);

			CommonLayOut startDateLayout = (CommonLayOut) startDate
					.getLayOutData();
			CommonLayOut endDateLayout = (CommonLayOut) endDate.getLayOutData();

			if (startDateLayout == null || endDateLayout == null)
				return;

			startDateLayout.setValidatePattern("");
			endDateLayout.setValidatePattern("");
		}
	}

	/**
	 * Exactly one of the two dates is shown: the official date when the record has one, otherwise
	 * the return date.
	 */
	private void setDateForStatus() {
		View returnDateLayout = _contentLayout
				.findViewWithTag(CONTRACT_IDS.RETURNDATE.getId());
		View officialDateLayout = _contentLayout
				.findViewWithTag(CONTRACT_IDS.OFFICIALDATE.getId());
		if (returnDateLayout == null || officialDateLayout == null)
			return;

		if (StringUtil.isEmpty(_infoResponse.getRecord().getOfficialDate())) {
			returnDateLayout.setVisibility(View.VISIBLE);
			officialDateLayout.setVisibility(View.GONE);
		} else {
			returnDateLayout.setVisibility(View.GONE);
			officialDateLayout.setVisibility(View.VISIBLE);
		}
	}

	private void setCoverBaseVisible() {
		View view = _contentLayout.findViewWithTag(CONTRACT_IDS.COVERBASE.getId());
		if (view != null)
			view.setVisibility(_showCoverBase ? View.VISIBLE : View.GONE);
	}

	// 更新所有关于字段的一些涉及字段的值和请求ID
	private void updateBaseData(ContractInfoResponse infoResponse) {
		_updateTaxAmount = false;

		_sections = infoResponse.getRecord().getSections() == null ? new ArrayList<Section>()
				: infoResponse.getRecord().getSections();

		_editAllowed = StringUtil.toBoolean(_infoResponse.getRecord()
				.getEditAllowed(), false);
		_deleteAllowed = StringUtil.toBoolean(_infoResponse.getRecord()
				.getDeleteAllowed(), false);
		_extendEditAllowed = StringUtil.toBoolean(_infoResponse.getRecord()
				.getExtendEditAllowed(), false);

        _enableStrategyNo = StringUtil.toBoolean(infoResponse.getRecord().getEnableStrategyNo(),false);
		_enableRevenueType = StringUtil.toBoolean(infoResponse.getRecord()
				.getEnableRevenueType(), false);
		_enableContractType = StringUtil.toBoolean(infoResponse.getRecord()
				.getEnableContractType(), false);
        _enableCoverBase = StringUtil.toBoolean(infoResponse.getRecord().getEnableCoverBase(),false);
		_showCoverBase = StringUtil.toBoolean(infoResponse.getRecord().getIsShowCoverBase(),false);
        _showRevenue = StringUtil.toBoolean(infoResponse.getRecord().getIsShowRevenueItems(),false);
        _showRevenueType = StringUtil.toBoolean(infoResponse.getRecord().getIsShowRevenueTypeName(),false);
		_showItemCost = StringUtil.toBoolean(infoResponse.getRecord()
				.getIsShowItemCost(), false);
		_isCommissionModeInContract = StringUtil.toBoolean(infoResponse
				.getRecord().getIsCommissionModeInContract(), false);
		_customerId = StringUtil
				.filterNULL(infoResponse.getRecord().getCustomersId());
		_makeupDeptsId = StringUtil.filterNULL(infoResponse.getRecord()
				.getMakeupDeptIds());
		// The record's quotation type replaces the menu type when present, which changes hidden
		// fields, endpoint and owner-type filtering.
		_menuType = StringUtil.isEmpty(infoResponse.getRecord()
				.getQuotationType()) ? _menuType : infoResponse.getRecord()
				.getQuotationType();
		_submitRequest.setQuotationType(_menuType);

		_submitRequest.setLegalEntityId(StringUtil.filterNULL(infoResponse
				.getRecord().getLegalEntityId()));
		_submitRequest.setContractTypeId(StringUtil.filterNULL(infoResponse
				.getRecord().getContractTypeId()));
		_submitRequest.setCoverBaseId(StringUtil.filterNULL(infoResponse
				.getRecord().getCoverBaseId()));
		_submitRequest.setDefaultApproverGroupId(StringUtil
				.filterNULL(infoResponse.getRecord().getDefaultApproverGroupId()));
		_submitRequest.setCustomersId(StringUtil.filterNULL(infoResponse
				.getRecord().getCustomersId()));
		_submitRequest.setCurrencyId(StringUtil.filterNULL(infoResponse
				.getRecord().getCurrencyId()));
		_defaultApproverGroupId = infoResponse.getRecord()
				.getDefaultApproverGroupId();
		// Existing ids are set only when the record has one, so the save and delete requests
		// target that record.
		if (!StringUtil.isEmpty(infoResponse.getRecord().getStrategyId())) {
			_submitRequest.setStrategyId(infoResponse.getRecord().getStrategyId());
			_context._contractInfoDeleteRequest.setStrategyId(infoResponse
					.getRecord().getStrategyId());
		}
	}

	/**
	 * Labels the visit with the contract or quotation module name according to the menu type.
	 */
	public void saveRecentVisit() {
		String moduleName = _menuType.equals("Deal") ? getString(R.string.module_name_client_contract)
				: getString(R.string.module_name_client_quotation);
		RecentVisit visit = new RecentVisit(_infoResponse.getRecord()
				.getStrategyName(), "ContractModule", moduleName,
				_context.getIntent(), null);
		_context.saveRecentVisitMessage(visit);
	}

	/**
	 * After an approval action the record is reloaded and shown in view mode.
	 */
	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		requestByXML(5);
	}

	/**
	 * 视图底部与可视区域底部相差超过100dp时认为键盘已弹出
	 * 
	 * @param contentView
	 * @return
	 */
	private boolean isKeyboardShown(View contentView) {
		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);

		DisplayMetrics metrics = contentView.getResources().getDisplayMetrics();

		// Example: with density 2.0 the limit is 200 px; a view bottom of 1800 and a visible frame
		// bottom of 1000 give 800, so the keyboard counts as shown.
		int heightDiff = contentView.getBottom() - r.bottom;

		return heightDiff > 100 * metrics.density;
	}

	// 记录所有的字段ID
	public void setAllFiledId(List<CommonLayOut> list) {
		if (list == null || list.size() <= 0)
			return;

		_allFiledIdList.clear();
		for (CommonLayOut layOutToken : list) {
			_allFiledIdList.add(layOutToken.getFieldId());
		}
	}

	/**
	 * Field ids used as view tags and matched against CommonLayOut.getFieldId to find each base
	 * field.
	 */
	private enum CONTRACT_IDS {
		CONTRACTNO("-64003"), DISPLAYSTATUS("-64002"), DESCRIPTION("-64004"), RESPONSIBLE(
				"-64005"), RESPGROUPS("-64007"), SALESREPS("-64006"), LEGALENTITY(
				"-64008"), MAKEUPDEPTS("-64027"), ASSOFFICERS("-64028"), CUSTOMERS(
				"-64010"), FEEDBACKS("-64011"), REVENUETYPENAME("-64012"), CONTRACTTYPE(
				"-64014"), DEALDATE("-64018"), EXPIRYDATE("-64019"), STARTTDATE(
				"-64020"), ENDDATE("-64021"), RETURNDATE("-64022"), OFFICIALDATE(
				"-170001"), COVERBASE("-64023"), CURRENCY("-64025"), CONTRACTAMOUNT(
				"-170002"), ENABLEDTAX("-170003"), SALESTAX("-170004"), EXPECTEDREVENUE(
				"-170005"), COMMISSION("-170006"), EXPENDITURE("-170007"), ITEMCOST(
				"-170008"), EXPECTEDPENALTY("-170009"), GROSSPROFIT("-170010"), GROSSPROFITRATE(
				"-170011"), DEFAULTAPPROVERGROUP("-170012"), APPROVERS("-64009"), APPROVALBUDGET(
				"-170013"), ACTUALCOST("-170014");

		String id;

		private CONTRACT_IDS(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}

	}
}
