/*
 * Shows one revenue entry of a sales strategy and lets the user edit, save or delete it. onCreate
 * builds the views, reads the strategy and revenue ids from the intent and starts an asynchronous
 * layout query. When that query completes, the layout and its field ids are stored and an info
 * request is sent. Info and save responses both arrive in onHandlerMessage, which caches the
 * record, derives mode and currency flags, and rebuilds the form in read or edit mode. Picker
 * fields round-trip through another activity with request code 5, and saving copies the visible
 * form values into a shared request object by reflection.
 */
package com.sollazo.imanage.strategy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.strategy.model.StrategyRevenueInfoLayOut;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.strategy.StrategyRevenueDeleteRequest;
import com.sollazo.imanage.xml.request.strategy.StrategyRevenueInfoNewOrUpdateRequest;
import com.sollazo.imanage.xml.request.strategy.StrategyRevenueInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueInfoRecord;
import com.sollazo.imanage.xml.response.strategy.StrategyRevenueInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Acts as click listener for picker fields, as the listener for the title-bar "more" menu, and as
 * value-change listener for the custom exchange rate switch in the edit form.
 */
public class StrategyRevenueInfoActivity extends AbstractImanageActivity 
	implements View.OnClickListener, PopupwindowMenu.MenuItemClickListener, ValueChangeListener{

	/**
	 * Request codes passed to NetWorkUtil; each response comes back to onHandlerMessage with the
	 * same value as requestTag, so the codes pick the branch there.
	 */
	private static final int METHOD_INFO = 101;
	private static final int METHOD_UPDATE = 103;
	private static final int METHOD_DELETE = 104;
	
	/**
	 * Field ids are the tags of the generated field views, so every lookup in _contentView goes
	 * through these strings.
	 */
	private final String FIELDID_ORD = "-181001";	//No
	private final String FIELDID_DESCRIPTION = "-181002";	//Description
	private final String FIELDID_ISUDCURRENCYRATE = "-181006";	//User-defined Currency Exchange Rate?
	private final String FIELDID_CURRENCYRATE = "-181007";	//Currency Exchange Rate
	private final String FIELDID_DISCOUNTRATE = "-181009";	//Discount Rate
	private final String FIELDID_REVENUETYPE = "-181003";	//Revenue Type
	private final String FIELDID_CURRENCY = "-181004";	//Currency
	
	private String _strategyId;		//销售预测标识
	private String _revenueId;		//收入标识
	/**
	 * The basic currency and the record currency are compared in setViewVisibleForCurrency to
	 * decide whether the exchange rate fields appear.
	 */
	private String _basicCurrencyId;	//本位币标识
	private String _basicCurrencyName;	//本位币名称
	private String _currencyId;		//币别标识
	private String _currencyName;	//币别名称
	/**
	 * Used with _currencyName to build the exchange rate unit label.
	 */
	private String _defaultCurrencyName;
	
	/**
	 * 该Activity的布局列表
	 */
	private List _layOutList;
	
	/**
	 * Used once, for the layout query with token 1.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;

	/**
	 * content区域内
	 */
	private ViewGroup _contentView;
	/**
	 * title区域-更多
	 */
	private ViewGroup _moreLayout;		//更多布局
	private TextView _moreIconTV;
	/**
	 * bottom区域-保存
	 */
	private ViewGroup _saveLayout;		//保存布局

	private TextView _titleTV;
	
	/**
	 * title区域-更多
	 */
	private PopupwindowMenu _popupwindowMenu;
	
	/**
	 * Filled by setAllFiledId from the layout; the save listener walks it to find which fields are
	 * currently shown.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();//页面里所有的fieldId集合
	
	/**
	 * 当前对象的详细信息
	 */
	private StrategyRevenueInfoRecord _record;
	/**
	 * _isAdd is true when the server record has an empty revenue id; _isEdit records whether the
	 * form is currently built in edit mode.
	 */
	private boolean _isAdd = false, _isEdit = false;
	/**
	 * Mirrors whether the exchange rate field should be visible; set from the record, from the
	 * switch, and forced false when both currencies match.
	 */
	private boolean _isShowCurrencyRate = false;	//自定义汇率
	private boolean _isShowRevenyeType = false;	//是否显示卡段“收入类型”，若该值为false，则隐藏卡段“收入类型”
	
	/**
	 * One request object is reused for every save; currency and revenue type ids come from the
	 * record and picker results, the other fields are set by reflection when saving.
	 */
	private StrategyRevenueInfoNewOrUpdateRequest _request = new StrategyRevenueInfoNewOrUpdateRequest();
	private CustomDialogNoTitle _deleteDialog;//删除提示框
	
	/**
	 * Keys of the "more" menu items, matched in onMenuItemClickListener.
	 */
	public static final int KEY_EDIT = 1;//编辑
	public static final int KEY_DELETE = 2;//删除

	/**
	 * Views are bound before the query starts because the callbacks write into _contentView, and
	 * the ids are read first so the info request has them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_simple_info);
		
		initView();
		
		initData();
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		// Token 1 and the name "queryLayOut" are what onQueryComplete checks before using the
		// result.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", StrategyRevenueInfoLayOut.class);
	}

	/**
	 * Both the "more" button and the save bar start hidden; updateView decides which one to show
	 * once a record arrives.
	 */
	private void initView() {
		_titleTV = (TextView)findViewById(R.id.title);
		_titleTV.setText(R.string.strategy_revenue);
		
		_contentView = (ViewGroup)findViewById(R.id.detailslistlayout);//数据区域
		
		/**
		 * 更多操作与底部保存
		 */
		_moreLayout = (ViewGroup)findViewById(R.id.button3);//更多操作
		_moreIconTV = (TextView) _moreLayout.findViewById(R.id.rightButtonImage);
		_saveLayout = (ViewGroup)findViewById(R.id.bottombar);//底部 保存 布局
		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);
		_moreIconTV.setBackgroundResource(R.drawable.icon_titlebar_more);
		_moreLayout.setVisibility(View.GONE);
		_saveLayout.setVisibility(View.GONE);
	}

	/**
	 * Both ids pass through StringUtil.filterNULL before the info, save and delete requests use
	 * them.
	 */
	private void initData() {
		Intent intent = getIntent();
		_strategyId = StringUtil.filterNULL(intent.getStringExtra("strategyId"));
		_revenueId = StringUtil.filterNULL(intent.getStringExtra("revenueId"));
	}
	
	/**
	 *	OnClickListener(bottom区域-保存)
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		
		// Collects the shown fields, validates them, applies extra checks on the description, then
		// fills the request and posts it; any error stops the save before the request is sent.
		@Override
		public void onClick(View v) {
			Vector<String> visibleFieldList = new Vector<String>();//定义可见字段列表
			for (String fieldId : _allFiledIdList) {
				FormFieldLayout dataFFL = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
				// A field hidden with GONE, such as the exchange rate when the switch is off, is
				// neither validated nor sent.
				if (dataFFL != null && dataFFL.isShown()) {
					visibleFieldList.add(fieldId);
				}
			}
			
			List<String> errors = ViewUtil.validateFormValues(visibleFieldList, _contentView, StrategyRevenueInfoActivity.this);
			FormFieldLayout dataFFL = (FormFieldLayout) _contentView.findViewWithTag(FIELDID_DESCRIPTION);
			if(dataFFL != null){
				String desStr = StringUtil.filterNULL(dataFFL.getValue());
				if (!StringUtil.isEmpty(desStr)) {
					// The description rejects commas, both quote marks, angle brackets and
					// backslashes; for example "A,B" adds the special character error.
					if (desStr.indexOf(",") >= 0 ||  desStr.indexOf("\"") >= 0 || desStr.indexOf("'") >= 0 ||
							desStr.indexOf("<") >= 0 || desStr.indexOf(">") >= 0 || desStr.indexOf("\\") >= 0) {
						errors.add(getResources().getString(R.string.error_message_spcial_character));
					}
					
					// A description of exactly "," gets both messages, since it also matched the
					// comma test above.
					if (desStr.equals(",")) {
						errors.add(getResources().getString(R.string.error_message_only_comma));
					}
				}
			}
			if (errors != null && !errors.isEmpty()) {
				showErrorMsg(errors);
				return;
			}
			
			_request.setStrategyId(_strategyId);
			_request.setRevenueId(_revenueId);
			// Rate fields hidden now are sent empty, not with the values of an earlier save.
			_request.setIsUDCurrencyRate(null);
			_request.setCurrencyRate(null);
			for (String fieldId : visibleFieldList) {
				dataFFL = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
				String value = dataFFL.getValue();
				// The setter name comes from the layout's field name; for a field named
				// description this looks for setDescription(String) on the request class.
				String methodName = "set" + StringUtil.toFirstLetterUpperCase(dataFFL.getLayOutData().getFieldName());
				try {	
					Method setMethod = StrategyRevenueInfoNewOrUpdateRequest.class.getDeclaredMethod(methodName, String.class);
					setMethod.invoke(_request, value);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			// The save response is handled like an info response, so the saved record replaces the
			// cached one and the view is rebuilt.
			requestByXML(METHOD_UPDATE, _request);
		}
	};
	
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName, List list) {
		super.onQueryComplete(token, cookie, queryName, list);
		
		// A null layout list shows the empty message and no info request is sent.
		if (token == 1 && queryName.equals("queryLayOut")) {//查询布局完毕
			if (list == null) {
				displayMessage(R.string.noRecords);//暂无数据
				return;
			}
			_layOutList = list;
			setAllFiledId(_layOutList);
			
			//请求  查看详情
			requestByXML(METHOD_INFO, null);
		}
	}
	
	
	/**
	 * Shows the progress dialog, then posts to the endpoint for the given code; info and save
	 * parse a StrategyRevenueInfoResponse, delete only an XmlResponse, and the request argument is
	 * used only by the save case.
	 */
	private void requestByXML(int method, StrategyRevenueInfoNewOrUpdateRequest request){
		showProgressDialog();
		switch (method) {
		case METHOD_INFO://查看详情(即销售预测收入的查看)
			StrategyRevenueInfoRequest infoRequest = new StrategyRevenueInfoRequest();
			infoRequest.setStrategyId(_strategyId);
			infoRequest.setRevenueId(_revenueId);
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, 
					"m/mStrategy.do?method=viewOpprRevenue&objType=Strategy&businessType=Selling", infoRequest, StrategyRevenueInfoResponse.class);
			
			break;
		case METHOD_UPDATE://新增或编辑保存
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, 
					"m/mStrategy.do?method=saveOpprRevenue&objType=Strategy&businessType=Selling", request, StrategyRevenueInfoResponse.class);
			
			break;
		case METHOD_DELETE://删除
			StrategyRevenueDeleteRequest deleteRequest = new StrategyRevenueDeleteRequest();
			deleteRequest.setStrategyId(_strategyId);
			deleteRequest.setRevenueId(_revenueId);
			
			NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method, 
					"m/mStrategy.do?method=deleteOpprRevenue&objType=Strategy&businessType=Selling", deleteRequest, XmlResponse.class);
			
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		
		// Messages with status of zero or less are dropped after the base class has handled them.
		if (status <= 0) {
			return;
		}
		
		switch (requestTag) {
		case METHOD_INFO:	//查看详情
		case METHOD_UPDATE:
			StrategyRevenueInfoResponse infoResponse = (StrategyRevenueInfoResponse) obj;
			if (infoResponse == null || infoResponse.getRecord() == null) {
				displayMessage(R.string.noRecords);
				return;
			}
			// updateData runs before updateView because the view rebuild reads the revenue type
			// flag and the currency ids set there.
			_record = infoResponse.getRecord();
			
			updateData(_record);
			// _isAdd is passed as the edit flag, so a record without a revenue id opens directly
			// in edit mode while an existing one opens read-only.
			updateView(_record, _isAdd);
			
			break;
		
		case METHOD_DELETE:	//删除
			// A successful delete closes the screen.
			finish();
			break;
		
		default:
			break;
		}
	}
	
	/**
	 * 初始化成员变量数据
	 * @param record
	 */
	private void updateData(StrategyRevenueInfoRecord record){
		_basicCurrencyId = StringUtil.filterNULL(record.getBasicCurrencyId());
		_basicCurrencyName = StringUtil.filterNULL(record.getBasicCurrencyName());
		_currencyId = StringUtil.filterNULL(record.getCurrencyId());
		_currencyName = StringUtil.filterNULL(record.getCurrency());
		_defaultCurrencyName = StringUtil.filterNULL(record.getDefaultCurrencyName());
		// Seeding the request ids from the record means a save still sends the current currency
		// and revenue type even if no picker was used.
		_request.setCurrencyId(_currencyId);
		_request.setRevenueTypeId(record.getRevenueTypeId());
		
		_isAdd = StringUtil.isEmpty(record.getRevenueId());
		if (!_isAdd) {
			_revenueId = StringUtil.filterNULL(record.getRevenueId());
		}
		_isShowRevenyeType = StringUtil.toBoolean(record.getIsShowRevenueTypeName(), false);
		
		String isUdCurrencyRate = StringUtil.filterNULL(record.getIsUDCurrencyRate());
		// Only the three literal values compared here turn the custom rate on; any other value,
		// including empty, turns it off.
		if (isUdCurrencyRate.equals("是") || isUdCurrencyRate.equals("true") || isUdCurrencyRate.equals("Yes")) {
			_isShowCurrencyRate = true;
		}else {
			_isShowCurrencyRate = false;
		}
	}
	
	/**
	 * 刷新相关数据
	 * @param record
	 * @param isEdit
	 */
	private void updateView(StrategyRevenueInfoRecord record, boolean isEdit){
		// Clears and regenerates the whole form on every call, so all field views are new after
		// each switch between read and edit mode.
		if (record == null) {
			displayMessage(R.string.noRecords);
			return;
		}
		
		if (_contentView != null) {
			_contentView.removeAllViews();
		}
		
		_isEdit = isEdit;	//当前是否为编辑项
		// The save bar appears in edit mode; the "more" button only in read mode and only when the
		// record allows editing.
		setMoreAndSaveViewVisible(_isEdit, StringUtil.toBoolean(record.getEditAllowed(), false));//设置底部显示
		
		// The number field is always hidden; the revenue type is hidden unless the record asks for
		// it.
		List<String> noShowKey = new ArrayList<String>();	//添加特殊的不需要显示的字段
		noShowKey.add(FIELDID_ORD);
		if (!_isShowRevenyeType) {//不显示收入类型字段
			noShowKey.add(FIELDID_REVENUETYPE);
		}
		
		if (isEdit) {//编辑
			ViewUtil.getContentpage4Edit(null, _contentView, _layOutList, record, this, null, this, this, noShowKey.toArray(new String[noShowKey.size()]));
			
		}else {
			ViewUtil.getPageContent4View(null, _contentView, _layOutList, record, this, noShowKey.toArray(new String[noShowKey.size()]));
		}
		
		// Runs after the form is built because the visibility and unit changes look up the newly
		// created tagged views.
		setViewVisibleForCurrency();
		setUnitLable(FIELDID_DISCOUNTRATE, "%");
	}
	
	/**
	 * 给特定 卡段加上单位标签
	 * @param fieldId
	 * @param unitValue
	 */
	private void setUnitLable(String fieldId, String unitValue){
		// Works for both editable FormFieldLayout and read-only ViewFormField; a missing field or
		// other view type leaves the form untouched.
		View view = _contentView.findViewWithTag(fieldId);
		if (view == null) {
			return;
		}
		TextView unitLable = null;//单位
		if (view instanceof FormFieldLayout) {
			unitLable = ((FormFieldLayout)view).getUnitLabel();
		}else if (view instanceof ViewFormField) {
			unitLable = ((ViewFormField)view).getUnitLabel();
		}
		
		if (unitLable == null) {
			return;
		}
		unitLable.setVisibility(View.VISIBLE);
		unitLable.setText(StringUtil.filterNULL(unitValue));
	}
	
	/**
	 * 设置自定义汇率的显示
	 */
	private void setViewVisibleForCurrency(){
		// Three cases: a missing currency id hides both rate fields; equal ids, ignoring case,
		// hide them and force the custom flag off; otherwise the switch shows and the rate field
		// follows the flag.
		if (StringUtil.isEmpty(_currencyId) || StringUtil.isEmpty(_basicCurrencyId)) {
			setFieldLayoutVisible(FIELDID_ISUDCURRENCYRATE, View.GONE);
			setFieldLayoutVisible(FIELDID_CURRENCYRATE, View.GONE);
		} else if (_currencyId.equalsIgnoreCase(_basicCurrencyId)){
			setFieldLayoutVisible(FIELDID_ISUDCURRENCYRATE, View.GONE);
			setFieldLayoutVisible(FIELDID_CURRENCYRATE, View.GONE);
			_isShowCurrencyRate = false;
			
			if (_isEdit) {
				FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(FIELDID_ISUDCURRENCYRATE);
				// In edit mode the record and the switch are also set to "false", so a later save
				// does not send the custom rate as on.
				_record.setIsUDCurrencyRate("false");
				if (fieldLayout != null) {
					fieldLayout.setValue("false");
				}
			}
		} else {
			setFieldLayoutVisible(FIELDID_ISUDCURRENCYRATE, View.VISIBLE);
			setFieldLayoutVisible(FIELDID_CURRENCYRATE, _isShowCurrencyRate ? View.VISIBLE : View.GONE);
			// The label reads default over selected currency; with names CNY and USD it shows
			// "CNY/USD".
			setUnitLable(FIELDID_CURRENCYRATE, _defaultCurrencyName + "/" + _currencyName);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 5 is the one used by onClick; only result code 200 is handled.
		if(requestCode == 5 && resultCode == 200) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> requestTag = (HashMap<String, Object>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String selectNameId = data.getStringExtra("selectNameId");
			String fieldId = (String) requestTag.get("fieldId");
			FormFieldLayout dataFFL = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
			// The field shows the selected name; the matching id is kept only in the request
			// fields below.
			dataFFL.setValue(selectName);
			
			if (fieldId.equals(FIELDID_CURRENCY)) {
				_currencyId = selectNameId;
				_currencyName = selectName;
				_request.setCurrencyId(_currencyId);
				
				
				//下面是处理汇率----begin---
				final ObjectRecord orRecord = (ObjectRecord) data.getSerializableExtra("result");
				if(orRecord != null){
					List<Other> othersList = orRecord.getOthers();
					if (othersList != null && othersList.size() > 0) {
						Map<String, String> othersMap = ViewUtil.getValueMakeOthersToMap(othersList);
						dataFFL = (FormFieldLayout) _contentView.findViewWithTag(FIELDID_CURRENCYRATE);
						if(dataFFL != null){//汇率
							// The rate is read from the "exchangeRate" entry of the picker
							// result's extra values and written into the rate field if that field
							// exists.
							dataFFL.setValue(StringUtil.filterNULL(othersMap.get("exchangeRate")));
						}
					}
				}
				
				//下面是处理汇率----end---
				
				setViewVisibleForCurrency();
				
			} else if (fieldId.equals(FIELDID_REVENUETYPE)) {//收入类型
				// The form only shows the revenue type's name, so its id goes straight into the
				// request.
				_request.setRevenueTypeId(selectNameId);
			}
		}
	}
	
	/**
	 * A field missing from the current layout is ignored.
	 */
	private void setFieldLayoutVisible(String fieldId, int visible) {
		View layoutUD = _contentView.findViewWithTag(fieldId);
		if (layoutUD == null) {
			return;
		}
		layoutUD.setVisibility(visible);
	}
	
	private void setMoreAndSaveViewVisible(boolean isEdit, boolean editAllwoed) {
		_saveLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// Both operands are evaluated, but the result is the same as with &&.
		_moreLayout.setVisibility(!isEdit & editAllwoed ? View.VISIBLE : View.GONE);
	}

	/**
	 * When an existing record is being edited, back rebuilds the read view from the cached record
	 * and drops unsaved changes; in other cases it closes the screen.
	 */
	public void onLeftButtonClick(View view) {	
		if(!_isAdd && _isEdit){
			updateView(_record, false);
			return;
		}
		finish();
	}
	
	/**
	 * 点击title区域-更多
	 */
	public void onRightButtonClick(View view) {
		// The menu is built once and reused; a second tap while it is open does nothing.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}
	}
	
	/**
	 * 设置title区域-更多选项
	 * @return
	 */
	protected ArrayList<TopMenuItem> getTopCenterList(){
		ArrayList<TopMenuItem> topList = new ArrayList<TopMenuItem>();
		topList.add(new TopMenuItem(KEY_EDIT,R.drawable.icon_menu_edit,getString(R.string.common_menu_edit)));
		topList.add(new TopMenuItem(KEY_DELETE,R.drawable.icon_menu_delete,getString(R.string.common_menu_delete)));
		return topList;
	}
	
	/**
	 * title区域-更多选项的监听
	 */
	public void onMenuItemClickListener(int key) {
		// Edit rebuilds the form from the cached record in edit mode; delete asks for confirmation
		// first.
		switch(key){
			case KEY_EDIT://编辑
				updateView(_record, true);
				
				break;

			case KEY_DELETE://删除
				showDeleteDialog();
				
				break;
		}
	}

	/**
	 * 显示删除警告框
	 */
	private void showDeleteDialog(){
		// The dialog is created once; confirming posts the delete request, and its success
		// finishes the activity.
		if(_deleteDialog == null){
			_deleteDialog = UIComponentUtil.getDeleteDialog(StrategyRevenueInfoActivity.this, new OnDeleteListener() {
				@Override
				public void onDelete(Object obj) {
					requestByXML(METHOD_DELETE, null);
				}
			});
		}
		
		_deleteDialog.show();
	}

	@Override
	public void onClick(View view) {//加载选择框中的数据 
		// Picker fields carry their field id as the view tag, and the same id is passed in
		// requestTag so onActivityResult can find the field again.
		String fieldId = (String) view.getTag();
		FormFieldLayout dataFFL = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
		
		//设置值
		Intent intent = new Intent();
		HashMap<String, Object> temp = new HashMap<String, Object>();
		temp.put("fieldId", fieldId);
		intent.putExtra("selectName", dataFFL.getValue());
		intent.putExtra("singleSelection", true);
		intent.putExtra("objectType", dataFFL.getRefObjName());
		intent.putExtra("requestTag", temp);
		intent.setClass(this, SelectObjectOnLineInfoActivity.class);
		startActivityForResult(intent, 5);
	}
	
	@Override
	public void onValueChanged(String fieldId, boolean focus) {
		// Only the custom rate switch reacts; toggling it shows or hides the rate field without
		// rebuilding the form.
		if (fieldId.equals(FIELDID_ISUDCURRENCYRATE)) {
			FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
			if (fieldLayout != null) {
				_isShowCurrencyRate = StringUtil.toBoolean(fieldLayout.getValue(), false);
				setFieldLayoutVisible(FIELDID_CURRENCYRATE, _isShowCurrencyRate ? View.VISIBLE : View.GONE);
			}
			
		}
	}
	
	/**
	 * 设置要编辑的对象里面所有的字段ID
	 * @param fieldLayoutList
	 */
	public void setAllFiledId(List<CommonLayOut> fieldLayoutList){
		// A null or empty layout list keeps the previous ids; otherwise the list is replaced, in
		// layout order.
		if(fieldLayoutList != null && fieldLayoutList.size() > 0){
			_allFiledIdList.clear();
			for(CommonLayOut layOut : fieldLayoutList){
				_allFiledIdList.add(layOut.getFieldId());
			}
		}else{
			return;
		}
	}
}
