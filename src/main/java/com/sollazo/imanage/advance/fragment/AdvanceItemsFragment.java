/*
 * Shows and edits the item lines of one advance record inside AdvanceFragActivity: it loads the
 * record's items from the server, renders one AdvanceViewHelper form per item into
 * content_layout_1, lets the user add, delete, fill, validate and save items, and reacts to edit,
 * delete and approval actions. Every server call goes through requestByXML, and the reply comes
 * back to onHandlerMessage keyed by the same request constant. A refresh runs REFLASH_INFO, then
 * loadView, then updateViewData. viewhelperlist1 and the children of content_layout_1 are kept in
 * step: each helper's position equals its view's child index, and adding or deleting shifts those
 * positions. Much state lives on the shared activity, such as _advanceId, currency, _isEdite and
 * _editallowed, and this code both reads and writes it.
 */
package com.sollazo.imanage.advance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.advance.AdvanceFragActivity;
import com.sollazo.imanage.advance.bean.InitAdvanceItemsBean;
import com.sollazo.imanage.advance.callback.AdvanceCallback;
import com.sollazo.imanage.advance.viewhelper.AdvanceViewHelper;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.advance.AdvanceGetBclassRequest;
import com.sollazo.imanage.xml.request.advance.AdvanceItemsRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.advance.AdvanceBclassRecord;
import com.sollazo.imanage.xml.response.advance.AdvanceGetBclassResponse;
import com.sollazo.imanage.xml.response.advance.AdvancecostchildItem;
import com.sollazo.imanage.xml.response.advance.AdvanceitemsRecord;
import com.sollazo.imanage.xml.response.advance.AdvanceitemsResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 报销的li子界面
 */
public class AdvanceItemsFragment extends BaseApproveFragment implements AdvanceCallback{
	/**
	 * Helpers for the rows currently built. Its order is not the on-screen order: loadView adds
	 * them last item first, and onClick appends new rows at the end while their views go to the
	 * top.
	 */
	private List<AdvanceViewHelper> viewhelperlist1;
	/**
	 * Map handed to every helper's getView1 call, so all rows share it.
	 */
	private Map<String, Boolean> formparam;
	private View _rootView;
	private AdvanceFragActivity _context;
	private AdvanceItemsRequest _request;
	private AdvancecostchildItem _costchildItem;
	private InitAdvanceItemsBean advancebean;
	private AdvanceitemsRecord _itemsrecoed;

	// 查看布局
	private ViewGroup _saveBut;
	private ScrollView scrollView;
	private TextView add_img1;
	private LinearLayout content_layout_1;
	private LinearLayout out_layout_1;
	private LinearLayout out_layout_2;
	private LinearLayout layout_amount1;
	private TextView amount_1;
	private TextView currency_1;
	private ViewGroup norecord;

	private AdvanceViewHelper vpHelper;
	private List<AdvancecostchildItem> _expenseItems1;
	private LinearLayout item_layout_1;
	private LinearLayout module_layout;
	private List<CommonLayOut> layoutList;
	private Map<String, String> other_string;
	/**
	 * Field id of the row waiting for a GET_BCLASS reply. onHandlerMessage looks the row up by
	 * this id when the reply arrives.
	 */
	private String bclassFielid;

	/**
	 * Copied from the activity in onCreate. While it is true, the second successful refresh leaves
	 * this screen for the payment fragment.
	 */
	private boolean isNewitem;
	private int ischarge = -1;
	private int nonischaege = -1;



	/**
	 * These values are both the `what` codes passed to requestByXML and the cases handled in
	 * onHandlerMessage.
	 */
	private static final int METHOD_SAVE_INFO = 4;
	private static final int METHOD_DELETE_INFO = 5;
	private static final int REFLASH_INFO = 9;
	private static final int GET_BCLASS = 16;
	public static final int REQUESTCODE_ONLINEACTIVITY = 8;
	public static final int SELECT_PROJECT = 1800;
	public static final int SELECT_NONPROJECT = 1801;
	private DisplayMetrics _dm;
	// 获取item值的长按监听
	protected View.OnLongClickListener _showDetialLongClickListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			// The listener is only attached to a TextView in this file, so the cast holds for that
			// use.
			TextView label = (TextView) v;
			// Empty labels get no dialog.
			if (StringUtil.isEmpty1(label.getText().toString()))
				return false;
			if (_context == null)
				return false;
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
			builder.setMessage(label.getText().toString());
			CustomDialogNoTitle dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			// Returns false, so the long press is not consumed and other handling of the event
			// still runs.
			return false;
		}
	};
	/**
	 * Counts successful REFLASH_INFO replies that rendered. For a new item, the first reply
	 * renders normally; a later one takes the early exit to the payment fragment.
	 */
	private int requestcount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_context = (AdvanceFragActivity) getActivity();
		requestcount = 0;
		// Copies the flag, so later changes to the activity's _isNewItem do not affect this
		// fragment.
		if (_context._isNewItem == true) {
			isNewitem = true;
		} else {
			isNewitem = false;
		}
		// Built once here, before any view exists, because every helper created later receives
		// this same layoutList.
		initLayoutList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation, so its rows and helpers survive when
		// the fragment is shown again.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_advance_info_items, container, false);
			initView(_rootView);
		} else {
			// 获取这个view的父容器，如果存在就把当前view从容器里面移除掉
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			// A view that still has a parent cannot be returned for re-attachment; Android throws
			// when adding a child that already has a parent.
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	/**
	 * Description: 获取view
	 */
	public void initView(View view) {
		viewhelperlist1 = new ArrayList<AdvanceViewHelper>();
		formparam = new HashMap<String, Boolean>();
		other_string = new HashMap<String, String>();

		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		norecord = (ViewGroup) view.findViewById(R.id.norecord);
		item_layout_1 = (LinearLayout) view.findViewById(R.id.item_layout_1);

		// 保存
		_saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		// The save button belongs to the activity's save bar rather than this layout.
		// updateViewData sets this listener again on each render.
		_saveBut.setOnClickListener(saveListener);
		add_img1 = (TextView) view.findViewById(R.id.add_img1);
		add_img1.setOnClickListener(this);
		_request = new AdvanceItemsRequest();
		// _advanceId may be empty for a new item. Later replies overwrite it with the server's
		// expense id.
		_request.setExpenseId(_context._advanceId);

		content_layout_1 = (LinearLayout) view.findViewById(R.id.content_layout_1);
		out_layout_1 = (LinearLayout) view.findViewById(R.id.out_layout_1);
		out_layout_2 = (LinearLayout) view.findViewById(R.id.out_layout_2);
		layout_amount1 = (LinearLayout) view.findViewById(R.id.layout_amount1);
		amount_1 = (TextView) view.findViewById(R.id.amount_1);
		currency_1 = (TextView) view.findViewById(R.id.currency_1);
		view.findViewById(R.id.amount_title1).setOnLongClickListener(_showDetialLongClickListener);

		_costchildItem = new AdvancecostchildItem();
		_dm = new DisplayMetrics();
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
		// Runs last because the reply handler touches the views found above.
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Advance", _request,
		 AdvanceitemsResponse.class);

	}

	/**
	 * Description: 初始化布局Layout
	 * */
	public void initLayoutList() {
		// Three fields are described for every item row: a currency list taken from the public
		// code table, a mandatory numeric amount checked with "notnull", and a free-text
		// description.
		layoutList = new ArrayList<CommonLayOut>();
		// Currency
		CommonLayOut currencyLayOut = ViewUtil.createSimpleLayout("", "LIST", "currency",
						R.string.simple_layout_advance_item_1, "1");
		currencyLayOut.setIsFromPublicCodeTable("true");
		currencyLayOut.setRefObjName("Currency");
		layoutList.add(currencyLayOut);
		// 金额
		CommonLayOut amountLayOut = ViewUtil.createSimpleLayout("", "NUMBER", "amount",
				R.string.simple_layout_advance_item_2, "1");
		amountLayOut.setIsMandatory("true");
		amountLayOut.setValidatePattern("notnull");
		layoutList.add(amountLayOut);
		// 描述
		CommonLayOut descriptionLayOut = ViewUtil.createSimpleLayout("", "REMARK",
																																	"description",
				R.string.simple_layout_advance_item_3, "1");
		layoutList.add(descriptionLayOut);
	}

	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			
			// Nothing is sent when any non-deleted row has validation messages; those messages are
			// shown instead.
			if (validateFormValues()) {
				_request = initRequest();
				requestByXML(METHOD_SAVE_INFO, "m/mExpense.do?method=updExpenseItemsXML&ObjType=Advance",
						_request, AdvanceitemsResponse.class);
			}
				
		}
	};

	@Override
	public void onClick(View v) {
		// The single _costchildItem instance is the one passed to each newly added helper, so its
		// currency is refreshed from the activity first.
		_costchildItem.setCurrency(_context.currency);
		if (v.getId() == R.id.add_img1) {
			// Existing rows move down by one before the new row takes position 0. For example,
			// rows at 0 and 1 become 1 and 2, and the new row gets 0.
			addViewHelperpositios(viewhelperlist1, 1);
			AdvanceViewHelper newHelper = new AdvanceViewHelper(_context, 0, layoutList, _costchildItem,
							R.layout.fragment_expense_info_items_module, this, 1, 2);
			newHelper.BuildViewHelper();

			// Added at child index 0 so it appears first. It is given an empty map and "GROUP" as
			// its charge-to type, while loaded rows get their own type.
			content_layout_1.addView(newHelper.getView1(1, R.id.module_layout, new HashMap<String, String>(),
							_context._isProSpilt, _context._isNonProSpilt, "GROUP", formparam), 0);

			viewhelperlist1.add(newHelper);
		}
		// Runs for every click, so content_layout_1 becomes visible as soon as it has a child.
		updateView4AddorSSub();// 新增或删减报销时，view的显示状态。
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		// Uses a fresh request so the shared _request field is left as it is.
		AdvanceItemsRequest request = new AdvanceItemsRequest();
		request.setExpenseId(_context._advanceId);
		//刷新报销明细界面
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Advance",
				request, AdvanceitemsResponse.class);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reply from the picker screen. The extras carry requestTag (holding fieldId), the chosen
		// display name and the chosen ObjectRecord.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {

			HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			ObjectRecord result = (ObjectRecord) data.getSerializableExtra("result");
			// getViewHelper only matches rows still marked ischeck. Each branch clears that flag
			// when it finishes, so a second result for the same field finds no row.
			if (getViewHelper(fieldId) != null) {
				module_layout = getViewHelper(fieldId).getLayoutview();
				FormFieldLayout constexFormFieldLayout = (FormFieldLayout) module_layout
						.findViewWithTag(getViewHelper(fieldId).getTsFieldId(getViewHelper(fieldId).getWhinchfieldlayout()));
				// The old value is read before it is overwritten, so a changed selection can be
				// detected below.
				String constextfieldvalue = constexFormFieldLayout.getValue();
				constexFormFieldLayout.setValue(selectName);
				if ("chargeTos".equals(getViewHelper(fieldId).getWhinchfieldlayout())) {

					// 获取chargetostype的feildid
					String charetostypefieldId = getViewHelper(fieldId).getTsFieldId("chargeToType");

					FormFieldLayout cTypeExFormFieldLayout = (FormFieldLayout) getViewHelper(fieldId).getLayoutview()
									.findViewWithTag(charetostypefieldId);
					// 1.1 获取chargeto type值
					String charetostype = cTypeExFormFieldLayout.getValue();
					// 1.2 转化chargeto type为DB字段
					charetostype = getViewHelper(fieldId).getLayoutId(charetostype);
					boolean b = true;// 判断是否冲过班级
					if ("PROJ".equalsIgnoreCase(charetostype) || "GROUP".equalsIgnoreCase(charetostype)) {
						// A new class lookup is sent only when the selection actually changed. If
						// "X" is picked again over "X", no request is made and ischeck is cleared
						// at once.
						if (!selectName.equals(constextfieldvalue)) {
							b = false;// 未刷新班级id
							AdvanceGetBclassRequest req = new AdvanceGetBclassRequest();
							req.setCategoryId(getViewHelper(fieldId).getCategoryId());
							req.setChargeToType(charetostype);// chargetostype
							req.setChargeToId(result.getId());
							NetWorkUtil.setCommonArgument4Request(req);
							// The row keeps ischeck true until the GET_BCLASS reply, so
							// onHandlerMessage can still find it through this id.
							bclassFielid = fieldId;
							requestByXML(GET_BCLASS, "m/mExpense.do?method=getBClassXML", req,
											AdvanceGetBclassResponse.class);
						}
					}
					getViewHelper(fieldId).setChargeTos(selectName);
					getViewHelper(fieldId).setChargeTosId(result.getId());
					if (b)
						getViewHelper(fieldId).setIscheck(false);

				} else if ("actName".equals(getViewHelper(fieldId).getWhinchfieldlayout())) {
					getViewHelper(fieldId).setActName(selectName);
					getViewHelper(fieldId).setActId(result.getId());
					getViewHelper(fieldId).setIscheck(false);
				} else if ("bclassName".equals(getViewHelper(fieldId).getWhinchfieldlayout())) {
					String nameString = data.getStringExtra("return_names");
					// The id falls back to the given default when the extra is missing, and it is
					// stored as a string.
					int id = data.getIntExtra("return_ids", -1090000);
					constexFormFieldLayout.setValue(nameString);
					getViewHelper(fieldId).setBclassId(id + "");
					getViewHelper(fieldId).setIscheck(false);
				} else if ("categoryName".equals(getViewHelper(fieldId).getWhinchfieldlayout())) {
					// The category id is stored first, so the class request below carries the
					// newly chosen category.
					getViewHelper(fieldId).setCategoryId(result.getId());
					boolean b = true;// 判断是否冲过班级
					// 判断chargetos 是否是班级
					AdvanceViewHelper vHelper = getViewHelper(fieldId);
					FormFieldLayout constexFormField = (FormFieldLayout) vHelper.getLayoutview().findViewWithTag(
							vHelper.getTsFieldId("chargeToType"));
					// A class lookup is made only when the charge-to type field is shown and
					// resolves to PROJ or GROUP. It uses the charge-to id already stored on the
					// row.
					if (constexFormField.getVisibility() == View.VISIBLE) {
						// 1.1 获取chargeto type值
						String charetostype = constexFormField.getValue();
						// 1.2 转化chargeto type为DB字段
						charetostype = vHelper.getLayoutId(charetostype);
						if ("PROJ".equalsIgnoreCase(charetostype) || "GROUP".equalsIgnoreCase(charetostype)) {
							b = false;// 未刷新班级id
							AdvanceGetBclassRequest req = new AdvanceGetBclassRequest();
							req.setCategoryId(vHelper.getCategoryId());
							req.setChargeToType(charetostype);// chargetostype
							req.setChargeToId(vHelper.getChargeTosId());
							NetWorkUtil.setCommonArgument4Request(req);
							bclassFielid = fieldId;
							requestByXML(GET_BCLASS, "m/mExpense.do?method=getBClassXML", req,
											AdvanceGetBclassResponse.class);

						}
					}

					if (b)
						getViewHelper(fieldId).setIscheck(false);

				} else if ("organizations".equals(getViewHelper(fieldId).getWhinchfieldlayout())) {
					getViewHelper(fieldId).setOrganizations(selectName);
					getViewHelper(fieldId).setIscheck(false);
				}
			}
		} else if (requestCode == SELECT_PROJECT && 200 == resultCode) {
			// Here the field id arrives directly as an extra, not inside a requestTag map.
			String fieldId = data.getStringExtra("fieldId");
			if (getViewHelper(fieldId) != null) {
				module_layout = getViewHelper(fieldId).getLayoutview();
				String chargeTosId = data.getStringExtra("recordId");
				String chargeTos = data.getStringExtra("value");
				getViewHelper(fieldId).setChargeTos(chargeTos);
				getViewHelper(fieldId).setChargeTosId(chargeTosId);
				FormFieldLayout constexFormFieldLayout = (FormFieldLayout) module_layout
								.findViewWithTag(getViewHelper(fieldId).getTsFieldId(getViewHelper(fieldId)
								.getWhinchfieldlayout()));
				constexFormFieldLayout.setValue(chargeTos);
				
				getViewHelper(fieldId).setIscheck(false);
				
			}
		} else if (requestCode == 10002
				|| requestCode == 10001) {
			// Only a 200 result for these request codes triggers a reload of the items.
			if (resultCode == 200) {
				AdvanceItemsRequest request = new AdvanceItemsRequest();
				request.setExpenseId(_context._advanceId);
				requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Advance",
				request, AdvanceitemsResponse.class);
			}
		}

	}

	private void requestByXML(int what, String urlRequ, XmlRequest request,
					Class<? extends XmlResponse> responseClz) {
		// The dialog stays up until onHandlerMessage dismisses it, whatever the reply.
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler,
				what, urlRequ, request, responseClz);
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		// Dismissed first, so every reply path closes the dialog.
		_context.dismissProgressDialog();
		//对返回的值进行判空处理
		if (status <= 0) {
			// A failed call hides the content only when there is no network or nothing has been
			// loaded yet. Otherwise the rows already shown stay on screen.
			if(!NetWorkUtil.isNetWorkConnected(_context.getApplicationContext()) || null == _itemsrecoed){
				norecord.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				_context.getMoreBut().setVisibility(View.GONE);
			}
		}else if(status > 0) {
			switch (requestTag) {
				case METHOD_SAVE_INFO:
					// Edit mode is cleared before the reload, so the refreshed screen renders
					// read-only.
					_context._isEdite = false;
					AdvanceItemsRequest request = new AdvanceItemsRequest();
					request.setExpenseId(_context._advanceId);
					requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Advance",
					request, AdvanceitemsResponse.class);
					_context.getSaveBut().setVisibility(View.GONE);
					break;
				case REFLASH_INFO:
					AdvanceitemsResponse response = (AdvanceitemsResponse) obj;
					List<Note> notes = response.getStatus().getNotes();
					// The activity's note flag drives whether updateViewData shows the reason bar.
					if(notes!=null && response.getStatus().getNotes().size()>0){
						_context._isshowNotes = true;
						_context.setNotelist(response.getStatus().getNotes());
					}else{
						_context._isshowNotes = false;
					}
					AdvanceitemsRecord record = response.getRecord();
					_itemsrecoed = response.getRecord();
					if (!StringUtil.isEmpty(record)) {
						norecord.setVisibility(View.GONE);
						scrollView.setVisibility(View.VISIBLE);
						_context._editallowed = record.getEditAllowed();
						_context._advanceId = record.getExpenseId();
						_context.getTitleTV().setText(record.getPurpose());
						_context.purpose = record.getPurpose();
						// Formats the total as the activity's currency, two spaces, then the
						// record's total.
						_context.expense_amount = _context.currency+"  "+record.getTotalExpense();
						_expenseItems1 = record.getExpenseItems();
						// For a new item, the first reply raises requestcount to 1. The reload
						// that follows a save then finds a count of 1, clears isNewitem and
						// switches fragments without rendering.
						if(isNewitem==true && requestcount!=0){
							isNewitem = false;
							_context.changeToAdvancePaymentFragment();
							return;
						}else{
							requestcount++;
						}
						if (_expenseItems1 != null && _expenseItems1.size() > 0) {
							// Rows are built here, and updateViewData rebuilds them again from the
							// same list straight afterwards.
							loadView(_expenseItems1, 0,_context._isEdite||isNewitem==true); 
							out_layout_1.setVisibility(View.VISIBLE);
							
						} else {
							out_layout_1.setVisibility(View.GONE);
						}
						updateViewData();
					} else {
						norecord.setVisibility(View.VISIBLE);
						scrollView.setVisibility(View.GONE);
						_context.getMoreBut().setVisibility(View.GONE);
					}
					break;
				// 删除
				case METHOD_DELETE_INFO:
					// A successful delete closes the whole activity.
					_context.finish();

					break;

				case GET_BCLASS:
					AdvanceBclassRecord recordBClass = ((AdvanceGetBclassResponse) obj).getRecord();
					if (!StringUtil.isEmpty(recordBClass)) {
						// The row is found only while its ischeck flag is still set. Setting it
						// false here completes the selection that sent the request.
						if (!StringUtil.isEmpty(getViewHelper(bclassFielid))) {
							FormFieldLayout constexFormFieldLayout = (FormFieldLayout) getViewHelper(bclassFielid)
											.getLayoutview().findViewWithTag(
											getViewHelper(bclassFielid).getTsFieldId("bclassName"));
							constexFormFieldLayout.setValue(recordBClass.getFullName());
							getViewHelper(bclassFielid).setBclassId(recordBClass.getBclassId());
							getViewHelper(bclassFielid).setIscheck(false);
						}
					} else {
						if (!StringUtil.isEmpty(vpHelper)) {
							FormFieldLayout constexFormFieldLayout1 = (FormFieldLayout) vpHelper.getLayoutview()
											.findViewWithTag(vpHelper.getTsFieldId("bclassName"));
							constexFormFieldLayout1.setValue(recordBClass.getFullName());
							vpHelper.setBclassId(recordBClass.getBclassId());
						}
					}
					break;
				default:
					break;
			}
			}
	}

	@Override
	public void updateViewData() {
		        // Clears views and helpers before loadView, because loadView returns early on an
		        // empty list without clearing anything.
		        content_layout_1.removeAllViews();
				if (!viewhelperlist1.isEmpty()) {
					viewhelperlist1.clear();
				}
				_saveBut.setOnClickListener(saveListener);
				loadView(_expenseItems1, 0, _context._isEdite||isNewitem);
				//如果不为空设置展示数据
				if(!StringUtil.isEmpty(_itemsrecoed)){
					amount_1.setText(_itemsrecoed.getTotalExpense());
					currency_1.setText(_context.currency);
				}
				
				updateView4AddorSSub();
				// Edit mode, or a new item, shows the save button and the editable section, and
				// hides the more button and the footer. The reason bar appears only for an
				// existing item that has notes.
				if(isNewitem ||_context._isEdite){
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getSaveBut().setVisibility(View.VISIBLE);
					_context.getFooter1().setVisibility(View.GONE);
					out_layout_1.setVisibility(View.VISIBLE);
					out_layout_2.setVisibility(View.GONE);
					if(isNewitem){
						_context.getReasonBar().setVisibility(View.GONE);
					}else {
						if(_context._isshowNotes){
							_context.getReasonBar().setVisibility(View.VISIBLE);
							_context.getFooter1().setVisibility(View.GONE);
						}else{
							_context.getReasonBar().setVisibility(View.GONE);
						}
					}
				}else {
					// The more button keeps its space (INVISIBLE) when editing is not allowed.
					if("true".equalsIgnoreCase(_context._editallowed)){
						_context.getMoreBut().setVisibility(View.VISIBLE);
					}
					else{
						_context.getMoreBut().setVisibility(View.INVISIBLE);
					}
					_context.getSaveBut().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.VISIBLE);
					// In read-only mode the reason bar and footer1 replace each other, depending
					// on whether the last reply had notes.
					if(_context._isshowNotes){
						_context.getReasonBar().setVisibility(View.VISIBLE);
						_context.getFooter1().setVisibility(View.GONE);
					}else{
						_context.getReasonBar().setVisibility(View.GONE);
						_context.getFooter1().setVisibility(View.VISIBLE);
					}
					out_layout_1.setVisibility(View.GONE);
					out_layout_2.setVisibility(View.VISIBLE);
					// The item section stays visible in read-only mode when at least one row was
					// built.
					if (viewhelperlist1.size() > 0) {
						out_layout_1.setVisibility(View.VISIBLE);
					}
					
				
			}
				//判断是和私项目还是公共项目
				if(_context._isProSpilt){
					ischarge=0;
				}else{
					ischarge=-1;
				}
				if(_context._isNonProSpilt){
					nonischaege=1;
				}else{
					nonischaege=-1;
				}
				//审批数据
				CommonApprovalHelper.setApprovalAboutInformation(_itemsrecoed.getApprovalAboutInformation(), new IApprovalAboutInformation() {
					
					@Override
					public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInformation) {
						CommonApprovalHelper.displayApprovalButton4User(_context, AdvanceItemsFragment.this,
										_context.getFooter1(), _context._advanceId, "Expense",
										approvalAboutInformation.getButtonKey());
					}

					@Override
					public void onApprovalTabChange(boolean isDisplay) {
						_context.getFragapproval().setVisibility(isDisplay ? View.VISIBLE : View.GONE);
					}
				});
		}

	public void loadView(List<AdvancecostchildItem> viewhelperlists, int ischeck, boolean isshow) {
		// The add button follows isshow even when the list is empty.
		if(!isshow){
			add_img1.setVisibility(View.GONE);
		}else{
			add_img1.setVisibility(View.VISIBLE);
		}
		if (viewhelperlists == null || viewhelperlists.size() <= 0) {
			return;
		}
		// Rows are built only when ischeck is 0; any other value leaves the layout untouched.
		if (ischeck == 0) {
			content_layout_1.removeAllViews();
			if (!viewhelperlist1.isEmpty()) {
				viewhelperlist1.clear();
			}
			// Walks the list backwards and inserts each view at index 0, so the screen keeps list
			// order. For items A, B and C the steps are [C], then [B, C], then [A, B, C]. Each
			// helper still receives its list index i as its position.
			for (int i = viewhelperlists.size() - 1; i >= 0; i--) {
				// The same other_string map is overwritten for each item before being handed to
				// that item's helper.
				other_string.put("titlename", viewhelperlists.get(i).getItemValue());
				other_string.put("descriptionname", viewhelperlists.get(i).getDescription());
				AdvanceViewHelper vpHelper = new AdvanceViewHelper(_context, i, layoutList,
								(viewhelperlists.get(i) == null ? new AdvancecostchildItem() : viewhelperlists
								.get(i)), R.layout.fragment_expense_info_items_module, this, 1, 2);
				vpHelper.BuildViewHelper();

				// The first argument to getView1 is 1 for editable rows and 0 for read-only rows.
				// Only read-only rows get a title set.
				if (isshow) {
					content_layout_1.addView(vpHelper.getView1(1, R.id.module_layout, other_string,
									_context._isProSpilt, _context._isNonProSpilt, viewhelperlists.get(i)
									.getChargeToType(), formparam), 0);
				} else {
					content_layout_1.addView(vpHelper.getView1(0, R.id.module_layout, other_string,
									_context._isProSpilt, _context._isNonProSpilt, viewhelperlists.get(i)
									.getChargeToType(), formparam), 0);
					vpHelper.settitle(viewhelperlists.get(i).getItemValue());
				}
				viewhelperlist1.add(vpHelper);

			}
		}
	}

	public boolean validateFormValues() {
		List<String> msgList = new ArrayList<String>();
		List<AdvanceViewHelper> success = new ArrayList<AdvanceViewHelper>();
		// Iterates over a copy of the helper list, and rows flagged isdelete are skipped. With no
		// rows, the method returns true.
		success.addAll(viewhelperlist1);
		if (!success.isEmpty()) {
			for (AdvanceViewHelper item : success) {
				if (item.isdelete) {
				} else {
					msgList.addAll(item.validateFormValues(true));
				}
			}
		}
		
		if (!msgList.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(msgList);
			return false;
		}
		return true;
	}

	public AdvanceViewHelper getViewHelper(String fieldId) {
		// Returns the first row that is not deleted, still has ischeck set and has a layout view
		// id equal to fieldId, or null when none matches.
		List<AdvanceViewHelper> success1 = new ArrayList<AdvanceViewHelper>();
		success1.addAll(viewhelperlist1);
		for (AdvanceViewHelper option : success1) {
			if (option.isdelete) {
			} else {
				if (option.isIscheck()) {
					if (option.getLayoutviewID().equals(fieldId)) {
						return option;
					}
				}

			}
		}
		return null;
	}

	public AdvanceItemsRequest initRequest() {
		AdvanceItemsRequest request = new AdvanceItemsRequest();
		List<AdvancecostchildItem> submitItems2 = null;
		submitItems2 = new ArrayList<AdvancecostchildItem>();
		// 页面展示艘的Items
		if (viewhelperlist1 != null && viewhelperlist1.size() > 0) {
			AdvancecostchildItem items;
			submitItems2.clear();
			for (int i = 0; i < viewhelperlist1.size(); i++) {
				// Items follow viewhelperlist1 order, not screen order, and deleted rows are left
				// out.
				if (!viewhelperlist1.get(i).isdelete) {
					items = viewhelperlist1.get(i).getAdvancecostchildItem();
					submitItems2.add(items);
				}
			}
			request.setExpenseItems1(submitItems2);
		}
		request.setExpenseId(_context._advanceId);
		return request;
	}

	@Override
	public void onMenuSelected(int itemID) {
		switch (itemID) {
			// 编辑
			case AdvanceFragActivity.KEY_EDIT:
				// Switching to edit mode only needs a re-render, because updateViewData reads
				// _isEdite.
				_context._isEdite = true;
				updateViewData();
				break;
			// 删除
			case AdvanceFragActivity.KEY_DELETE:
				// Reuses the shared _request with the current id. A successful reply finishes the
				// activity.
				_request.setExpenseId(_context._advanceId);
				requestByXML(METHOD_DELETE_INFO, "m/mExpense.do?method=delExpenseXML&ObjType=Advance",
				_request, AdvanceitemsResponse.class);
				break;
			default:
				break;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads each time the fragment becomes visible, replacing _request with a fresh one for
		// the current advance id.
		if (hidden == false) {
			_request = new AdvanceItemsRequest();
			_request.setExpenseId(_context._advanceId);
			requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpItemXML&ObjType=Advance", _request,
			AdvanceitemsResponse.class);

		}
	}

	@Override
	public void deletedapatch(int positions, int stats) {
		// Only stats 1 removes the view. The container's visibility is updated in every case.
		if (stats == 1) {
			content_layout_1.removeViewAt(positions);
			// Rows after the removed one move up by one. For example, positions 0, 1 and 2 with 1
			// removed leave the former 2 at 1. The helper itself stays in viewhelperlist1.
			subViewHelperpositios(viewhelperlist1, positions, stats);
		}
		updateView4AddorSSub();
	}

	/**
	 * Description: 添加VpHelper的position
	 * */

	public void addViewHelperpositios(List<AdvanceViewHelper> advanceViewHelpers, int ischarges) {
		// Shifts only when ischarges is 1 and at least one row exists.
		if (1 == ischarges && viewhelperlist1 != null && viewhelperlist1.size() > 0) {
			for (AdvanceViewHelper vp : advanceViewHelpers) {
				vp.addposition(1);
			}
		}
	}

	/**
	 * Description: 减少VpHelper的position
	 * */

	public void subViewHelperpositios(List<AdvanceViewHelper> advanceViewHelpers, int subposition, int ischarges) {
		if (1 == ischarges && viewhelperlist1 != null && viewhelperlist1.size() > 0) {
			for (AdvanceViewHelper vp : advanceViewHelpers) {
				// Only rows placed after the removed index move, so rows before it keep their
				// positions.
				if (vp.getPosition() > subposition) {
					vp.subposition(1);
				}
			}
		}
	}

	/**
	 * Description: 增减报销/报销项的view的变化
	 * */

	public void updateView4AddorSSub() {
		// Hides the container when it has no rows, so an empty block is never shown.
		if (content_layout_1.getChildCount() == 0) {
			content_layout_1.setVisibility(View.GONE);
		} else {
			content_layout_1.setVisibility(View.VISIBLE);
		}
	
	}

	@Override
	public void request4expensebclass(AdvanceViewHelper vpHelper, boolean isLean) {

	}
}
