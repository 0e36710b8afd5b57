/*
 * Shows one expense report on Android and lets the user edit it. A GET_INFO request fetches the
 * record, and a one-time async layout query then supplies the server-defined fields.
 * updateViewData builds editable or read-only fields into two record containers and two charge
 * modules, plus one ExpenseViewHelper row per charge split. Choice dialogs and
 * SelectObjectOnLineInfoActivity fill reference fields, and the chosen ids are kept in fields. On
 * save, every field value goes into an ExpenseInfoRequest through reflected setters. Shared
 * split-mode flags tie initFlag, showDialog and initAutoLayout together, and rendering needs both
 * _applyInfo and the layout lists to be loaded first.
 */
package com.sollazo.imanage.expense.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.model.ExpenseLayout;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.expense.bean.Expenseitemsbean;
import com.sollazo.imanage.expense.bean.InitExpenseItemsBean;
import com.sollazo.imanage.expense.callback.ExpenseCallback;
import com.sollazo.imanage.expense.viewhelper.ExpenseViewHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.expense.ExpenseInfoRequest;
import com.sollazo.imanage.xml.request.expense.ExpensePayStatusRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.expense.ExpenseInfo;
import com.sollazo.imanage.xml.response.expense.ExpenseInfoResponse;
import com.sollazo.imanage.xml.response.expense.NonSplitChargeListItem;
import com.sollazo.imanage.xml.response.expense.SplitChargeListItem;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Implements ExpenseCallback so the split-row helpers it creates can call back into it, for
 * example deletedapatch when a row removes itself.
 */
public class ExpenseApplyFragment extends BaseApproveFragment implements ExpenseCallback{
	
	private static final String TAG = "ExpenseApplyFragment";

	/**
	 * Request Code
	 */
	public final static int REQUESTCODE_ONLINEACTIVITY = 8;
	/**
	 * 方法1:获取申请
	 */
	private static final int METHOD_GET_INFO = 3;
	/**
	 * 方法2:保存申请
	 */
	private static final int METHOD_SAVE_INFO = 4;
	/**
	 * 方法3:删除申请
	 */
	private static final int METHOD_DELETE_INFO = 5;

	private static final int UPDATE_PAY_STATUS = 10;

	
	
	/**
	 * 表单中唯一标识符
	 */
	private static final String[] _fieldIds = new String[]{
		"-100000","-100001","-100002","-100003","-100004","-100005","-100006","-100007"
	};
	

	private ScrollView scrollView;
	/**
	 * onQueryComplete fills these from the layout rows: rows whose section id is -1250004 go to
	 * container 1 and rows with -1250003 go to container 2.
	 */
	private LinearLayout _recrodViewLayout1,_recrodViewLayout2;
	
	/**
	 * Visible only in the split-by-report mode of their section, as set by showDialog and
	 * initAutoLayout.
	 */
	private LinearLayout spilt_layout_1,spilt_layout_2;
	/**
	 * module_layout_1/2 hold the synthetic charge fields built from layoutList1/2.
	 * content_layout_1/2 hold the split rows. module_layout is reused as a scratch reference to
	 * one row's view.
	 */
	private LinearLayout module_layout,module_layout_1,module_layout_2,content_layout_1,content_layout_2;
	//add image 
	private TextView add_img1,add_img2;
	/**
	 * norecord replaces scrollView when no record can be shown. _saveBut belongs to the activity's
	 * save bar and gets saveListener in updateViewData.
	 */
	private ViewGroup norecord,_saveBut;

	
	/**
	 * One helper per split row, in insertion order, which is not the on-screen order. Each
	 * helper's own position holds its view index in the content layout. Helpers with isdelete set
	 * are skipped by getViewHelper, validateFormValues and initRequest.
	 */
	private List<ExpenseViewHelper> viewhelperlist1,viewhelperlist2;
	
	//用来请求的后台XML
	public ExpenseInfoRequest _request;
	/**
	 * Created again by each initLayout call. Its query result comes back through onQueryComplete.
	 */
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	/**
	 * The last record from a GET_INFO or SAVE response. Most render and request-building methods
	 * dereference it without a null check.
	 */
	private ExpenseInfo _applyInfo;
	
	/**
	 * 查询结果存储布局
	 */
	private List<CommonLayOut> _layOutList1,_layOutList2;

	/**
	 * 申请上下文实体
	 */
	private ExpenseFragActivity _context;
	/**
	 * Tells the showDialog listener, when it is called with a null fieldId, which section gets a
	 * new split row. Cleared once the row is added.
	 */
	private boolean isadding1=false,
					isadding2=false;
	/**
	 * 当前点击的元素
	 */
	public FormFieldLayout curclicklayout;
	/**
	 * Filled with the display metrics in initView and passed to the edit-page builder.
	 */
	@SuppressWarnings("deprecation")
	private DisplayMetrics _dm;
	/**
	 * Menus for every choice dialog. Rebuilt on each normally handled GET_INFO response from the
	 * record's charge-to types, so the add and picker listeners need a loaded record.
	 */
	private InitExpenseItemsBean expensebean;
	/**
	 * Snapshot of the activity's new-item flag taken in onCreate. Cleared after the first GET_INFO
	 * that follows a save of a new report.
	 */
	private boolean isNewitem; //是否是新增时候
	
	/**
	 * Counts GET_INFO responses rendered normally. For a new report, the first response renders
	 * the form and any later one switches to the items fragment.
	 */
	private int requestcount;

	/**
	 * In each section the three mode flags act as a one-hot choice: prosplit means by items,
	 * nosplit means no split, and splitreport means by report. initFlag sets them from the
	 * record's rule strings, showDialog sets them from the user's choice, and initAutoLayout reads
	 * them.
	 */
	private boolean isprosplit=false;//是否是按项目分摊
	private boolean nonisprosplit=false;//是否是按项目分摊
	private boolean isnosplit=false;//是否不分摊
	private boolean non_isnosplit=false;//是否不分摊
	private boolean issplitreport=false;//是否是按报销单
	private boolean non_issplitreport=false;//是否是按报销单
	/**
	 * Decides whether a newly added split row is labelled as a percentage or a fixed amount. It
	 * defaults to true when the record has no split-by value.
	 */
	private boolean isPercentage = false;//是否是百分比
	private boolean non_isPercentage = false;//是否是百分比
	/**
	 * Set once the layout query has completed. Later GET_INFO responses then render directly
	 * instead of querying the layout again.
	 */
	private boolean islayout=false;
	
	/**
	 * Lists 1 and 2 hold the field ids of the server layout, and lists 3 and 4 hold the synthetic
	 * module ids. validateFormValues and initRequest both use them to find views by tag.
	 */
	private Vector<String> _filedIdList1,_filedIdList2;
	private Vector<String> _filedIdList3,_filedIdList4;
	private List<SplitChargeListItem> splitchargeListItem;
	private List<NonSplitChargeListItem> nonsplitchargeListItem;

	/**
	 * The ids below are kept apart from the fields' display text. They are loaded from the record
	 * on GET_INFO, replaced by picker results, and written into the save request by initRequest.
	 */
	private String legalEntityId;

	private String bursarId;

	private String preAdvanceId;

	private ExpensePayStatusRequest eprequest=new ExpensePayStatusRequest();

	private String tvisasId;

	private String custFormTypeId;

	private String custFormIds;

	/**
	 * Controls whether fields -1250023 and -1250024 are visible and whether their ids are put into
	 * the save request.
	 */
	boolean mustBusinessTrip = false;

	boolean mustCustForm = false;

	/**
	 * Kept across onCreateView calls so the built form survives view re-creation.
	 */
	private View _rootView;

	private String businessTripIds;

	private String defaultApproverGroupId;

	private String requestTypeId;
	

	/**
	 * Passed as the isFilterExpense tag parameter when the -1250023 picker is opened.
	 */
	boolean isFilterExpenseForTravel = false;

//	简单布局
	private List<LayOut> layoutList1 = new ArrayList<LayOut>();
	private List<LayOut> layoutList2 = new ArrayList<LayOut>();
	/**
	 * Template shared by every split row: a mandatory reference name and a mandatory numeric
	 * value, both with the notnull pattern. Each ExpenseViewHelper builds its fields from it.
	 */
	private List<CommonLayOut> layoutList3 = new ArrayList<CommonLayOut>();
	
//	分摊项目和非分摊项目时构造的属性
    {
    	// Instance initializer that runs for every new fragment. The field names given here become
    	// setter names in initRequest: for example, chargeToRule becomes setChargeToRule on
    	// ExpenseInfoRequest.
    	layoutList1.add(ViewUtil.createSimpleLayout(_fieldIds[0], "REFREENCE", "chargeToRule", R.string.simple_layout_expense_info_1, "1"));
    	layoutList1.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "splitChargeBy", R.string.simple_layout_expense_info_2, "1"));
    	layoutList1.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "chargeToType", R.string.simple_layout_expense_info_3, "1"));
    	layoutList1.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "chargeTosValue", R.string.simple_layout_expense_info_4, "1"));
    	
    	// The same four fields for the second module, tagged with ids 4 to 7 and mapped to the
    	// non-prefixed request properties.
    	layoutList2.add(ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE", "nonChargeToRule", R.string.simple_layout_expense_info_5, "1"));
    	layoutList2.add(ViewUtil.createSimpleLayout(_fieldIds[5], "REFREENCE", "nonSplitChargeBy", R.string.simple_layout_expense_info_6, "1"));
    	layoutList2.add(ViewUtil.createSimpleLayout(_fieldIds[6], "REFREENCE", "nonChargeToType", R.string.simple_layout_expense_info_7, "1"));
    	layoutList2.add(ViewUtil.createSimpleLayout(_fieldIds[7], "REFREENCE", "nonChargeTosValue", R.string.simple_layout_expense_info_8, "1"));
    	
    	// These entries have an empty field id. The row helpers locate them by name, as in
    	// getTsFieldId("ctObjName").
    	CommonLayOut layout = ViewUtil.createSimpleLayout("", "REFREENCE", "ctObjName", R.string.simple_layout_expense_info_9, "1");
    	layout.setIsMandatory("true");
    	layout.setValidatePattern("notnull");
    	layoutList3.add(layout);
    	layout = ViewUtil.createSimpleLayout("", "NUMBER", "ctObjValue", R.string.simple_layout_expense_info_10, "1");
    	layout.setIsMandatory("true");
    	layout.setValidatePattern("notnull");
    	layoutList3.add(layout);
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must be an ExpenseFragActivity. Almost every method reads state from
		// or pushes state into it.
		_context = (ExpenseFragActivity) getActivity();
		requestcount=0;
		if(_context._isNewItem){
			isNewitem=true;
		}else{
			isNewitem=false;
		}
		
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The root view is inflated only once. On later calls it is detached from its old parent,
		// because Android will not add a view that already has a parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(
					R.layout.fragment_expense_info_apply, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// The record is fetched again every time the view is created, using the _request built in
		// initView with the activity's expense id.
		requestByXML(METHOD_GET_INFO, _request);

		return _rootView;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 ==resultCode){
			 // requestTag is the parameter map the listener put into the intent. Its fieldId tells
			 // which field opened the picker.
			 HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			 String name = data.getStringExtra("selectName");
			 String id = data.getStringExtra("selectNameId");
			String field = requestTag.get("fieldId");
			boolean isSingleSelection = data.getBooleanExtra("singleSelection", true);
			ObjectRecord obj = (ObjectRecord) data.getSerializableExtra("result");
			List<ObjectRecord> objs = (List<ObjectRecord>) data.getSerializableExtra("results");

			// Each branch writes the chosen display name into the field with that tag, looked up
			// in the container that holds it. Some branches also store the chosen id.
			if("-100003".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) module_layout_1.findViewWithTag(field);
				fieldtv.setValue(name);
			}else if("-100007".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) module_layout_2.findViewWithTag(field);
				fieldtv.setValue(name);
			}
			else if("-1250008".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(field);
				fieldtv.setValue(name);
				bursarId = id;
			}
			else if("-1250004".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
				preAdvanceId = id;

				// The chosen object's extra attributes may carry charge-to settings. These are
				// applied to the modules, and its organizations are merged into -1250020 without
				// duplicates.
				if (obj != null && ViewUtil.getValueMakeOthersToMap(obj.getOthers()) != null) {
					Map<String, String> v = ViewUtil.getValueMakeOthersToMap(obj.getOthers());
					ChangeChargeTo(v.get("chargeToType"), v.get("chargeTosValue"), v.get("chargeToId"));
					
					String oldOrgs = ViewUtil.getValueByFieldId(_recrodViewLayout1, "-1250020");
					String resultOrgs = checkOrganizationsContain(oldOrgs, v.get("organizations"));
					ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1250020", resultOrgs);
				}
				
			}
			else if("-1250022".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
				tvisasId = id;

				if (obj != null && ViewUtil.getValueMakeOthersToMap(obj.getOthers()) != null) {
					Map<String, String> v = ViewUtil.getValueMakeOthersToMap(obj.getOthers());
					ChangeChargeTo(v.get("chargeToType"), v.get("chargeTosValue"), v.get("chargeToId"));
					
					String oldOrgs = ViewUtil.getValueByFieldId(_recrodViewLayout1, "-1250020");
					String resultOrgs = checkOrganizationsContain(oldOrgs, v.get("organizations"));
					ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1250020", resultOrgs);
				}
			}else if("-1250002".equals(field)){
				// Both dependent labels are given the new name as a prefix. The must flags are
				// cleared first and set again only from a single selected object's attributes.
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
				appendLabelName(name, _recrodViewLayout1, "-1250003");
				appendLabelName(name, _recrodViewLayout1, "-1250022");
				mustBusinessTrip = false;
				mustCustForm = false;
				if (isSingleSelection && obj != null) {
					Map<String, String> v = ViewUtil.getValueMakeOthersToMap(obj.getOthers());
					if (!mustBusinessTrip && StringUtil.toBoolean(v.get("mustBusinessTrip"), false)) {
						mustBusinessTrip = true;
					}
					if (!mustCustForm && StringUtil.toBoolean(v.get("mustCustForm"), false)) {
						mustCustForm = true;
					}
					this.custFormTypeId = StringUtil.toString(v.get("custFormTypeId"));
					isFilterExpenseForTravel = StringUtil.toBoolean(v.get("isFilterExpenseForTravel"), false);
					
					ViewUtil.setFieldVisible(mustBusinessTrip ? View.VISIBLE : View.GONE, _recrodViewLayout1, "-1250023");
					ViewUtil.setFieldVisible(mustCustForm ? View.VISIBLE : View.GONE, _recrodViewLayout1, "-1250024");
				}
				
				// The -1250004 and -1250022 pickers send requestTypeId in their request tag.
				// Because of that, changing the type clears both fields and their ids.
				if (!requestTypeId.equalsIgnoreCase(id)) {
					ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1250022", "");
					tvisasId = "";
					ViewUtil.setValueByFieldId(_recrodViewLayout1, "-1250004", "");
					preAdvanceId = "";
				}
				
				requestTypeId = id;
				
			}
			else if("-1250009".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(field);
				fieldtv.setValue(name);
				
				// legalEntityId changes whenever the selection has an id. An empty selection keeps
				// the previous id.
				if (obj != null && !StringUtil.isEmpty(obj.getId())) {
					legalEntityId = obj.getId();
				}
				
			}else if("-1250011".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(field);
				fieldtv.setValue(name);
				defaultApproverGroupId = StringUtil.toString(id);
				
				// When the id is -1, setDedaultApproverGroupDatas shows field -1250012; otherwise
				// it hides it.
				setDedaultApproverGroupDatas(StringUtil.toString(id));
			}else if("-1250012".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(field);
				fieldtv.setValue(name);
			}else if("-1250020".equals(field)){
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
			}else if(getViewHelper(field) != null){//分摊填值的
				module_layout = getViewHelper(field).getLayoutview();
				FormFieldLayout fieldtv = (FormFieldLayout) module_layout.findViewWithTag(getViewHelper(field).getTsFieldId("ctObjName"));
				fieldtv.setValue(name);
				getViewHelper(field).setIscheck(false);
			}
			else if ("-1250023".equals(field)) {
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
				businessTripIds = id;
			} else if ("-1250024".equals(field)) {
				FormFieldLayout fieldtv = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(field);
				fieldtv.setValue(name);
				custFormIds = id;
			}
		}else if((requestCode == 10002 || requestCode == 10001) && resultCode == 200){
			
			ExpenseInfoRequest expenseRequest = new ExpenseInfoRequest();
			expenseRequest.setExpenseId(_applyInfo.getExpenseId());
			requestByXML(METHOD_GET_INFO, expenseRequest);
			
			_context.getFragapproval().setVisibility(View.GONE);
		}
	}
	
	/** 
	 * 初始化View
	 */
	private void initView(View view) {
		
		scrollView = (ScrollView) view.findViewById(R.id.scrollView);
		norecord = (ViewGroup) view.findViewById(R.id.norecord);
		
		// Fresh lists on every first inflation. The later methods assume these are never null.
		viewhelperlist1=new ArrayList<ExpenseViewHelper>();
		viewhelperlist2=new ArrayList<ExpenseViewHelper>();
		_filedIdList1= new Vector<String>();
		_filedIdList2= new Vector<String>();
		_filedIdList3 = new Vector<String>();
		_filedIdList4 = new Vector<String>();
		_layOutList1 = new ArrayList<CommonLayOut>();
		_layOutList2 = new ArrayList<CommonLayOut>();
		//初始化分摊表单
		for(int i=0;i<4;i++){
			_filedIdList3.add(_fieldIds[i]);
		}
		for(int i=4;i<_fieldIds.length;i++){
			_filedIdList4.add(_fieldIds[i]);
		}
		
		spilt_layout_1 = (LinearLayout) view.findViewById(R.id.spilt_layout_1);
		spilt_layout_2= (LinearLayout) view.findViewById(R.id.spilt_layout_2);
		spilt_layout_1.setVisibility(View.GONE);
		spilt_layout_2.setVisibility(View.GONE);
		
		module_layout_1 = (LinearLayout) view.findViewById(R.id.module_layout_1);
		module_layout_2 = (LinearLayout) view.findViewById(R.id.module_layout_2);
		
		content_layout_1 = (LinearLayout) view.findViewById(R.id.content_layout_1);
		content_layout_2 = (LinearLayout) view.findViewById(R.id.content_layout_2);
		
		add_img1 = (TextView) view.findViewById(R.id.add_img1);
		add_img2 = (TextView) view.findViewById(R.id.add_img2);
		
		add_img1.setOnClickListener(addListener);
		add_img2.setOnClickListener(addListener);

		// The save button lives in the activity's view tree, not in this fragment's. Its listener
		// is attached in updateViewData.
		_saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		
		_recrodViewLayout1 = (LinearLayout) view.findViewById(R.id.infoLayout1);
		_recrodViewLayout2 = (LinearLayout) view.findViewById(R.id.infoLayout2);
		
		// onCreateView sends this request, so it must exist before the first GET_INFO.
		_request = new ExpenseInfoRequest();
		_request.setExpenseId(_context._expenseId);
		
		
		_dm = new DisplayMetrics();
		_context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
	}


	/**
	 * 初始化布局
	 */
	public void initLayout(){
		// Runs the layout query asynchronously with token 1 and type queryLayOut. The rows arrive
		// in onQueryComplete.
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", ExpenseLayout.class);
		
	}
	//点击追加子项弹出框
	/***
	 * 每次点击+添加一个子项，重新创建一个view
	 */
	View.OnClickListener addListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Sets the section's adding flag and opens the dialog with a null fieldId, which sends
			// the listener to the add-row branch.
			switch (v.getId()) {
			case R.id.add_img1:
				isadding1=true;
				isadding2=false;
				showDialog(expensebean.getBillablelist1(),null);
				break;
			case R.id.add_img2:
				isadding1=false;
				isadding2=true;
				showDialog(expensebean.getNonbillablelist(),null);
				break;
			default:
				break;
			}
		}
	};
	
	/**表单中的下拉框监听
	 * 
	 */
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag is its field id. temp1 is always looked up in
			// _recrodViewLayout1 but is used only by the branches for fields in that container.
			final String id = (String) v.getTag();
			FormFieldLayout temp1 = (FormFieldLayout) _recrodViewLayout1.findViewWithTag(id);
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("fieldId", id);
			// The six synthetic choice fields open local dialogs instead of a picker.
			// curclicklayout remembers the field so the dialog listener can write the chosen label
			// into it.
			if ("-100000".equals(id)) {
//				处理拆分
				curclicklayout = (FormFieldLayout) module_layout_1
						.findViewWithTag(id);
				showDialog(expensebean.getChargespilt(),id);
			}else if ("-100001".equals(id)) {
//				处理拆分
				curclicklayout = (FormFieldLayout) module_layout_1
						.findViewWithTag(id);
				showDialog(expensebean.getChargeby(),id);
			}
			else if ("-100004".equals(id)) {
//				处理不可拆分
				curclicklayout = (FormFieldLayout) module_layout_2
						.findViewWithTag(id);
				showDialog(expensebean.getNonchagerspilt(),id);
			}else if ("-100005".equals(id)) {
//				处理不可拆分
				curclicklayout = (FormFieldLayout) module_layout_2
						.findViewWithTag(id);
				showDialog(expensebean.getNonchargeby(),id);
			}else if ("-100002".equals(id)) {
//				处理拆分
				curclicklayout = (FormFieldLayout) module_layout_1
						.findViewWithTag(id);
				showDialog(expensebean.getBillablelist(),id);
			}else if ("-100006".equals(id)) {
//				处理不可拆分
				curclicklayout = (FormFieldLayout) module_layout_2
						.findViewWithTag(id);
				showDialog(expensebean.getNonbillablelist(),id);
			}
			else if ("-1250009".equals(id)) {
				// Pickers for fields in container 2 prefill the search with the current value and
				// allow an empty selection.
				FormFieldLayout temp = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(id);
				Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				String selectName = temp.getValue();// 根据fieldId获取value
				String objectType = temp.getRefObjName();// 获取引用的Object对象的类型名称
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1250008".equals(id)) {
				FormFieldLayout temp = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(id);
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp.getValue();// 根据fieldId获取value
				String objectType = temp.getRefObjName();// 获取引用的Object对象的类型名称
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			
			} else if ("-1250004".equals(id)) {
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				String objectType = temp1.getRefObjName();// 获取引用的Object对象的类型名称
				param.put("reportId", _context._expenseId);
				param.put("requestTypeId", requestTypeId);
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("objectType", objectType);
				intent.putExtra("canSelectEmpty", "true");
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1250022".equals(id)) {
				
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				String objectType = temp1.getRefObjName();// 获取引用的Object对象的类型名称
				param.put("reportId", _context._expenseId);
				param.put("requestTypeId", requestTypeId);
				
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1250023".equals(id)) {
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				String objectType = temp1.getRefObjName();// 获取引用的Object对象的类型名称

				intent.putExtra("singleSelection", false);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				
				param.put("isApproved", "true");
				param.put("isFromExpense", "true");
				param.put("isFilterExpense", StringUtil.toString(Boolean.valueOf(isFilterExpenseForTravel)));
				param.put("expenseType", "Report");
				param.put("expenseId", _context._expenseId);
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			} else if ("-1250024".equals(id)) {
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				String objectType = temp1.getRefObjName();// 获取引用的Object对象的类型名称

				intent.putExtra("singleSelection", false);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				
				param.put("fixedFormTypeId", custFormTypeId);
				param.put("isApproved", "true");
				param.put("isFilterExpense", "true");
				param.put("expenseType", "Report");
				param.put("expenseId", _context._expenseId);
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
			/**
			 * 项目、活动、销售机会、销售合同、销售订单
			 */
			else if ("-100003".equals(id)) {
				FormFieldLayout temp7 = (FormFieldLayout)  module_layout_1.findViewWithTag("-100002");
				FormFieldLayout temp8 = (FormFieldLayout)  module_layout_1.findViewWithTag("-100003");
				if(temp7.getValue().equals(_context.getString(R.string.expense_apply_project))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Project");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_campaign))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Campaign");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_opportunity))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "SellingStrategy");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_contract))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "SellingContract");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_order))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Order");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				
			}/**
			 * 负责团队、PMO、项目
			 */
			else if ("-100007".equals(id)) {
				FormFieldLayout temp7 = (FormFieldLayout)  module_layout_2.findViewWithTag("-100006");
				FormFieldLayout temp8 = (FormFieldLayout)  module_layout_2.findViewWithTag("-100007");
				
				if(temp7.getValue().equals(_context.getString(R.string.expense_apply_group))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Groups");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_pmo))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "PMO");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
				else if(temp7.getValue().equals(_context.getString(R.string.expense_apply_project))){
					Intent intent = new Intent( _context,SelectObjectOnLineInfoActivity.class);
					String selectName = temp8.getValue();// 根据fieldId获取value
					intent.putExtra("searchHint",
							getString(R.string.expense_searchbyname));
					intent.putExtra("singleSelection", true);
					intent.putExtra("selectName", selectName);
					intent.putExtra("objectType", "Project");
					intent.putExtra("requestTag", param);
					startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				}
			}
			else if ("-1250011".equals(id)) {
				// The approver-group picker is scoped by the record's approval id, title id and
				// defaultIds. The flow-owner string is the fixed prefix followed by the title id.
				FormFieldLayout temp1_ = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(id);
				String selectName = temp1_.getValue();// 根据fieldId获取value
				Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				intent.putExtra("searchHint",getString(R.string.expense_searchbyname));
				intent.putExtra("objectType", temp1_.getRefObjName());
				intent.putExtra("singleSelection", true);
				param.put("approvalId", _applyInfo.getApprovalId());
				param.put("approvalObjId", _context._expenseId);
				param.put("approvalObjType", "Expense");
				param.put("objType", "Expense");
				param.put("groupType", "General");
				param.put("peremptoryLevel", null);
				intent.putExtra("selectName", selectName);
				
				param.put("isParentIncluded", "true");
				param.put("flowOwnerParamStr", "ExpenseType:3;Title:" + _applyInfo.getTitleId());
				param.put("defaultIds", StringUtil.toString(_applyInfo.getDefaultIds()));
				
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
			else if ("-1250012".equals(id)) {
				// Picks an internal user or committee team. Unlike the other pickers, no
				// singleSelection extra is passed.
				FormFieldLayout temp1_ = (FormFieldLayout) _recrodViewLayout2.findViewWithTag(id);
				String selectName = temp1_.getValue();// 根据fieldId获取value
				Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
				intent.putExtra("searchHint",getString(R.string.expense_searchbyname));
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
				intent.putExtra("requestTag", param);
				intent.putExtra("selectName", selectName);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
			
			else if ("-1250002".equals(id)) {
				Intent intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				String objectType = temp1.getRefObjName();// 获取引用的Object对象的类型名称
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("singleSelection", true);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", objectType);
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
			else if("-1250020".equals(id)) { 
				// Opens the organization picker on Client, with Supplier, Agent and Partner
				// offered as extra menu entries.
				Intent intent =  new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				String selectName = temp1.getValue();// 根据fieldId获取value
				List<String> selectMenuItems = new ArrayList<String>();
				selectMenuItems.add("Client");//客户
				selectMenuItems.add("Supplier");//供应商
				selectMenuItems.add("Agent");//代理商
				selectMenuItems.add("Partner");//合作伙伴
				intent.putExtra("displayMenuItems", (ArrayList<String>) selectMenuItems);
				intent.putExtra("searchHint", getString(R.string.expense_searchbyname));
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", "Client");
				intent.putExtra("menuType", "Organizations");
				intent.putExtra("requestTag", param);
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
		}

		
	};
	
	View.OnClickListener saveListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// A request is built and sent only when every field and every live split row passes
			// validation.
			if (validateFormValues()) {
				requestByXML(METHOD_SAVE_INFO, initRequest());
			}
		}
	};
	
	
	/**
	 * Android re-creates fragments through a public no-argument constructor, so one must exist.
	 */
	public ExpenseApplyFragment(){
		super();
	}
	/**
	 * Lists the menu names in the same order as _addMenuList, so the listener's which index
	 * selects the matching entry. A non-empty fieldId means a field value is being chosen;
	 * otherwise a split row is added.
	 */
	private void showDialog(final List<Expenseitemsbean> _addMenuList,final String fieldId){
		String name[]=new String[_addMenuList.size()];
		for(int i=0;i<name.length;i++){
			name[i]=_addMenuList.get(i).getObjName();
		}
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        	
            public void onClick(DialogInterface dialog, int which) {
            	if(!StringUtil.isEmpty1(fieldId)){
            		//分摊类型
            		if("-100000".equalsIgnoreCase(fieldId)){
            			// No split: hides the split area and shows the type and value fields. They
            			// are editable unless the record forbids it, with editability defaulting
            			// to true, and mandatory only when editable. Existing rows are flagged
            			// deleted and dropped.
            			if("nosplit".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				spilt_layout_1.setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100002").setVisibility(View.VISIBLE);
        					module_layout_1.findViewWithTag("-100003").setVisibility(View.VISIBLE);
        					if(StringUtil.toBoolean(_applyInfo.getChargeTosValueEditAllowed(), true)){
            					ViewUtil.setViewReadonly(module_layout_1, "-100002", false);
            					ViewUtil.setViewReadonly(module_layout_1, "-100003", false);
            					setViewIsMandatory(module_layout_1, "-100003", StringUtil.toBoolean(_applyInfo.getChargeTosValueIsMandatory(), false));

        					}else{
        						ViewUtil.setViewReadonly(module_layout_1, "-100002", true);
        						ViewUtil.setViewReadonly(module_layout_1, "-100003", true);

        					}
        					FormFieldLayout temp = (FormFieldLayout) module_layout_1.findViewWithTag("-100002");
        					FormFieldLayout temp1 = (FormFieldLayout) module_layout_1.findViewWithTag("-100003");
        					temp.setValue(getAutoLayoutValue(_applyInfo.getChargeToType()));
        					temp1.setFieldLabel(getAutoLayoutValue(_applyInfo.getChargeToType()));
        					curclicklayout.setValue(getString(R.string.expense_apply_nosplit));
        					content_layout_1.removeAllViews();
        					if(viewhelperlist1!=null||viewhelperlist1.size()>0){
        						for(ExpenseViewHelper helper:viewhelperlist1){
        							helper.isdelete=true;
        						}
        						viewhelperlist1.clear();
        					}
        					isprosplit=false;
        					isnosplit=true;
        					issplitreport=false;
            			}else if("splitbyexpensereport".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				spilt_layout_1.setVisibility(View.VISIBLE);
            				curclicklayout.setValue(getString(R.string.expense_apply_splitbyexpensereport));
            				module_layout_1.findViewWithTag("-100001").setVisibility(View.VISIBLE);
            				FormFieldLayout temp = (FormFieldLayout) module_layout_1.findViewWithTag("-100001");
        					temp.setValue(getAutoLayoutValue(StringUtil.isEmpty(_applyInfo.getSplitChargeBy())?"Percentage":_applyInfo.getSplitChargeBy()));
        					
        					module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
        					setViewIsMandatory(module_layout_1, "-100003", false);
        					
							if (!StringUtil.isEmpty(_applyInfo.getSplitChargeBy()) && "Percentage".equalsIgnoreCase(_applyInfo.getSplitChargeBy())) {
								isPercentage = true;
							} else if (!StringUtil.isEmpty(_applyInfo.getSplitChargeBy()) && "FixedAmount".equalsIgnoreCase(_applyInfo.getSplitChargeBy())) {
								isPercentage = false;
							} else if (StringUtil.isEmpty(_applyInfo.getSplitChargeBy())) {
								isPercentage = true;
							}
        					
        					isprosplit=false;
        					isnosplit=false;
        					issplitreport=true;
            			}else if("splitbyexpenseitems".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				spilt_layout_1.setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
        					module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
        					setViewIsMandatory(module_layout_1, "-100003", false);

        					curclicklayout.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
        					content_layout_1.removeAllViews();
        					if(viewhelperlist1!=null||viewhelperlist1.size()>0){
        						for(ExpenseViewHelper helper:viewhelperlist1){
        							helper.isdelete=true;
        						}
        						viewhelperlist1.clear();
        					}
        					isprosplit=true;
        					isnosplit=false;
        					issplitreport=false;
            			}
            		}
            		else if("-100001".equalsIgnoreCase(fieldId)){
            			// Changing the split-by mode relabels the value field of every existing
            			// row in the section and records the new mode for rows added later.
            			if("percentage".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				curclicklayout.setValue(getString(R.string.expense_apply_percentage));
            				isPercentage = true;
            				for(ExpenseViewHelper helper:viewhelperlist1){
        						helper.setFieldValue(_addMenuList.get(which).getObjName(), "ctObjValue");
        						helper.setPercentageLabel("ctObjValue", true);
        					}
            			}
            			else if("fixedamount".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				curclicklayout.setValue(getString(R.string.expense_apply_fixedamount));
            				isPercentage = false;
            				for(ExpenseViewHelper helper:viewhelperlist1){
        						helper.setPercentageLabel("ctObjValue", false);
        						helper.setFieldValue(_addMenuList.get(which).getObjName(), "ctObjValue");
        					}
            			}
            		}
            		//不可分摊类型
            		else if("-100004".equalsIgnoreCase(fieldId)){
            			if("nosplit".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				content_layout_2.removeAllViews();

        					spilt_layout_2.setVisibility(View.GONE);
        					module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
        					module_layout_2.findViewWithTag("-100006").setVisibility(View.VISIBLE);
        					module_layout_2.findViewWithTag("-100007").setVisibility(View.VISIBLE);
        					if(StringUtil.toBoolean(_applyInfo.getNonChargeTosValueEditAllowed(), true)){
            					ViewUtil.setViewReadonly(module_layout_2, "-100006", false);
            					ViewUtil.setViewReadonly(module_layout_2, "-100007", false);
            					setViewIsMandatory(module_layout_2, "-100007", StringUtil.toBoolean(_applyInfo.getNonChargeTosValueIsMandatory(), false));

        					}else{
        						ViewUtil.setViewReadonly(module_layout_2, "-100006", true);
        						ViewUtil.setViewReadonly(module_layout_2, "-100007", true);

        					}
        					FormFieldLayout temp = (FormFieldLayout) module_layout_2.findViewWithTag("-100006");
        					FormFieldLayout temp1 = (FormFieldLayout) module_layout_2.findViewWithTag("-100007");
        					temp.setValue(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
        					temp1.setFieldLabel(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
        					curclicklayout.setValue(getString(R.string.expense_apply_nosplit));
        					if(viewhelperlist2!=null||viewhelperlist2.size()>0){
        						for(ExpenseViewHelper helper:viewhelperlist2){
        							helper.isdelete=true;
        						}
        						viewhelperlist2.clear();
        					}
        					
        					nonisprosplit=false;
        					non_isnosplit=true;
        					non_issplitreport=false;
            			}else if("splitbyexpensereport".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
        					spilt_layout_2.setVisibility(View.VISIBLE);
        					module_layout_2.findViewWithTag("-100005").setVisibility(View.VISIBLE);
        					
        					FormFieldLayout temp = (FormFieldLayout) module_layout_2.findViewWithTag("-100005");
        					temp.setValue(getAutoLayoutValue(StringUtil.isEmpty(_applyInfo.getNonSplitChargeBy())?"Percentage":_applyInfo.getNonSplitChargeBy()));
        					module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
        					module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
        					setViewIsMandatory(module_layout_2, "-100007", false);
        					
        					curclicklayout.setValue(getString(R.string.expense_apply_splitbyexpensereport));
							if (!StringUtil.isEmpty(_applyInfo.getNonSplitChargeBy()) && "Percentage".equalsIgnoreCase(_applyInfo.getNonSplitChargeBy())) {
								non_isPercentage = true;
							} else if (!StringUtil.isEmpty(_applyInfo.getNonSplitChargeBy()) && "FixedAmount".equalsIgnoreCase(_applyInfo.getNonSplitChargeBy())) {
								non_isPercentage = false;
							} else if (StringUtil.isEmpty(_applyInfo.getNonSplitChargeBy())) {
								non_isPercentage = true;
							}
							
        					nonisprosplit=false;
        					non_isnosplit=false;
        					non_issplitreport=true;
            			}else if("splitbyexpenseitems".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				spilt_layout_2.setVisibility(View.GONE);
            				module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
            				module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
        					module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
        					setViewIsMandatory(module_layout_2, "-100007", false);
        					curclicklayout.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
        					content_layout_2.removeAllViews();
        					if(viewhelperlist2!=null||viewhelperlist2.size()>0){
        						for(ExpenseViewHelper helper:viewhelperlist2){
        							helper.isdelete=true;
        						}
        						viewhelperlist2.clear();
        					}
        					
        					nonisprosplit=true;
        					non_isnosplit=false;
        					non_issplitreport=false;
            			}
            		} 
            		else if("-100005".equalsIgnoreCase(fieldId)){
            			if("percentage".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				curclicklayout.setValue(getString(R.string.expense_apply_percentage));
            				non_isPercentage = true;
            				for(ExpenseViewHelper helper:viewhelperlist2){
        						helper.setFieldValue(_addMenuList.get(which).getObjName(), "ctObjValue");
        						helper.setPercentageLabel("ctObjValue", true);
        					}
            			}
            			else if("fixedamount".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				curclicklayout.setValue(getString(R.string.expense_apply_fixedamount));
            				non_isPercentage = false;
            				for(ExpenseViewHelper helper:viewhelperlist2){
            					helper.setPercentageLabel("ctObjValue", false);
            					helper.setFieldValue(_addMenuList.get(which).getObjName(), "ctObjValue");
        					}
            			}
            		}
            		else if("-100002".equalsIgnoreCase(fieldId)){
            			// Picking a charge type relabels -100003 and clears its value, so an
            			// object of the old type is not kept.
            			FormFieldLayout temp = (FormFieldLayout) module_layout_1.findViewWithTag("-100003");
            			if("project".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_project));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_project));
            			}
            			else if("campaign".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_campaign));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_campaign));
            			}
            			else if("opportunity".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_opportunity));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_opportunity));
            			}
            			else if("contract".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_contract));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_contract));
            			}
            			else if("order".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_order));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_order));
            			}
            		}
            		else if("-100006".equalsIgnoreCase(fieldId)){
            			FormFieldLayout temp = (FormFieldLayout) module_layout_2.findViewWithTag("-100007");
            			if("project".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_project));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_project));
            			}
            			else if("group".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_group));
            				// For group, the value is prefilled with the record's default group.
            				// filterNULL is applied to it, and an empty value is used when there
            				// is no record.
            				if(_applyInfo != null) {
            					temp.setValue(StringUtil.filterNULL(_applyInfo.getDefGroup()));
            				} else {
            					temp.setValue("");
            				}
            				curclicklayout.setValue(getString(R.string.expense_apply_group));
            			}
            			else if("pmo".equalsIgnoreCase(_addMenuList.get(which).getObjType())){
            				temp.setFieldLabel(getString(R.string.expense_apply_pmo));
            				temp.setValue("");
            				curclicklayout.setValue(getString(R.string.expense_apply_pmo));
            			}
            		}
            		
            	}else{

        			//			可拆分的追加子布局
        			if(isadding1){
        //				点击之后，先将原先的布局position+1
        				addViewHelperpositios(viewhelperlist1, 1);
        				// Built with position 0, no data item, section type 1 and editable view
        				// mode. The type is the one deletedapatch later receives to find
        				// content_layout_1.
        				ExpenseViewHelper viewhelper=new ExpenseViewHelper(_context,0,layoutList3,null,R.layout.fragment_expense_payment_module_split,ExpenseApplyFragment.this,1,1);
        				viewhelper.BuildViewHelper();
        				content_layout_1.addView(viewhelper.getView(1,R.id.module_layout,_addMenuList.get(which).getObjName(),null),0);
        				// The new row's value label follows the section's current percentage mode.
        				if(isPercentage){
        					viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
        					viewhelper.setPercentageLabel("ctObjValue", true);
        				}else{
        					viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
        					viewhelper.setPercentageLabel("ctObjValue", false);
        				}
        				content_layout_1.setVisibility(View.VISIBLE);
        				viewhelperlist1.add(viewhelper);
        				isadding1=false;
        			}
//        			不可拆分的追加子布局
        			else if(isadding2){
        				addViewHelperpositios(viewhelperlist2, 2);
        				// Same as above for the second section, with type 2 so that deletion
        				// targets content_layout_2.
        				ExpenseViewHelper viewhelper=new ExpenseViewHelper(_context,0,layoutList3,null,R.layout.fragment_expense_payment_module_split,ExpenseApplyFragment.this,2,1);
        				viewhelper.BuildViewHelper();
        				content_layout_2.addView(viewhelper.getView(1,R.id.module_layout,_addMenuList.get(which).getObjName(),null),0);
        				if(non_isPercentage){
        					viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
        					viewhelper.setPercentageLabel("ctObjValue", true);
        				}else{
        					viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
        					viewhelper.setPercentageLabel("ctObjValue", false);
        				}
        				content_layout_2.setVisibility(View.VISIBLE);
        				viewhelperlist2.add(viewhelper);
        				isadding2=false;
        			}
        			
        		}
        		// The dialog is closed after any choice, including one that matches no branch.
        		dialog.dismiss();
            }
        };

        // At most three entries are shown at once. The rest are reached by scrolling.
        builder.setMaxDisplayItemCount(3);
        builder.setSingleDisplayItems(name, listener);
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
        builder.create().show();
	}

	/**
	 * Only token 1 is handled. A null result shows a message and leaves islayout false, so the
	 * next GET_INFO runs the layout query again.
	 */
	@Override
	public void onQueryComplete(int token, Object cookie, String type,List objectRecordList) {
		// 布局信息查询查询
		switch (token) {
		case 1:
			if (type.equals("queryLayOut")) {
				if (objectRecordList == null) {
					_context.displayMessage(R.string.noRecords);
					return;
				}
				// Sorts the layout rows into the two containers by section id and collects their
				// field ids for validation and saving. Rows with any other section id are ignored.
				for(int i=0;i<objectRecordList.size();i++){
					if(((CommonLayOut)objectRecordList.get(i)).getSectionId().equals("-1250004")){
						_layOutList1.add((CommonLayOut) objectRecordList.get(i));
						_filedIdList1.add(((CommonLayOut)objectRecordList.get(i)).getFieldId());
					}else if(((CommonLayOut)objectRecordList.get(i)).getSectionId().equals("-1250003")){
						_layOutList2.add((CommonLayOut) objectRecordList.get(i));
						_filedIdList2.add(((CommonLayOut)objectRecordList.get(i)).getFieldId());
					}
				}
				islayout=true;
				if(!StringUtil.isEmpty(_applyInfo)) {
					// Applies the record's needBursar flag to the -1250008 layout before
					// updateViewData builds the fields from these layouts.
					setFieldNotNull(_layOutList2,"-1250008",Boolean.parseBoolean(_applyInfo.getNeedBursar()));
					updateViewData();
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void updateViewData() {
		
		// A detached fragment cannot reach its resources or host, so rendering stops here.
		if (!isAdded()) {
			return;
		}
		
		// Every container and row list is cleared first, so rendering again after each GET_INFO or
		// menu edit does not duplicate fields.
		_recrodViewLayout1.removeAllViews();
		_recrodViewLayout2.removeAllViews();
		module_layout_1.removeAllViews();
		module_layout_2.removeAllViews();
		content_layout_1.removeAllViews();
		content_layout_2.removeAllViews();
		viewhelperlist1.clear();
		viewhelperlist2.clear();
	
		_saveBut.setOnClickListener(saveListener);
		if(!isNewitem){
			_context.getTitleTV().setText(_applyInfo.getPurpose()); 
		}
		
		if (_recrodViewLayout1 != null ) {
			// Edit mode, for a new report or one the activity marks as editing, builds input
			// fields and shows the save button. Otherwise read-only fields are built and the
			// footer is shown.
			if( isNewitem || _context._isEdite) {
				_context.getMoreBut().setVisibility(View.INVISIBLE);
				_context.getSaveBut().setVisibility(View.VISIBLE);
				_context.getFooter1().setVisibility(View.GONE);
				
				ViewUtil.getContentpage4Edit(null,_recrodViewLayout1, _layOutList1,StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context, _dm,this, _refreenceFieldListener);
				ViewUtil.getContentpage4Edit(null,_recrodViewLayout2, _layOutList2,StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context, _dm,this, _refreenceFieldListener);
				ViewUtil.getContentpage4Edit(null,module_layout_1,layoutList1,StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context, _dm,this, _refreenceFieldListener);
				ViewUtil.getContentpage4Edit(null,module_layout_2,layoutList2,StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context, _dm,this, _refreenceFieldListener);
				// Field -1250006 is hidden once the fields are built, in both edit and read-only
				// modes.
				_recrodViewLayout1.findViewWithTag("-1250006").setVisibility(View.GONE);
				// Rows are loaded before initAutoLayout, which then hides the row area for the
				// no-split and by-items modes.
				loadSplitView(_applyInfo.getSplitChargeList(), true);
				loadNonSplitView(_applyInfo.getNonSplitChargeList(), true);
				initAutoLayout(true);
				if(!isNewitem){
					if (_context._isshowNotes) {
						_context.getReasonBar().setVisibility(View.VISIBLE);
						_context.getFooter1().setVisibility(View.GONE);
					}
					else{
						_context.getReasonBar().setVisibility(View.GONE);
					}
				}else{
					_context.getReasonBar().setVisibility(View.GONE);
				}
				
			} else {
				// The more menu is shown only when the record's editAllowed string is "true",
				// ignoring case.
				if ("true".equalsIgnoreCase(_context._editallowed)) {
					_context.getMoreBut().setVisibility(View.VISIBLE);
				} else {
					_context.getMoreBut().setVisibility(View.INVISIBLE);
				}
				
				_context.getSaveBut().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.VISIBLE);
				
				if (_context._isshowNotes) {
					_context.getReasonBar().setVisibility(View.VISIBLE);
					_context.getFooter1().setVisibility(View.GONE);
				}
				else{
					_context.getReasonBar().setVisibility(View.GONE);
				}
				
				ViewUtil.getPageContent4View(null,_recrodViewLayout1, _layOutList1, StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context);
				ViewUtil.getPageContent4View(null,_recrodViewLayout2, _layOutList2, StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context);
				ViewUtil.getPageContent4View(null,module_layout_1, layoutList1, StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context);
				ViewUtil.getPageContent4View(null,module_layout_2, layoutList2, StringUtil.isEmpty(_applyInfo)?new ExpenseInfo():_applyInfo, _context);
				_recrodViewLayout1.findViewWithTag("-1250006").setVisibility(View.GONE);
				
				loadSplitView(_applyInfo.getSplitChargeList(), false);
				loadNonSplitView(_applyInfo.getNonSplitChargeList(), false);
				initAutoLayout(false);
			}
		
		}
		//通过 系统配置 参数 判断费用报销单 单号 是否可以编辑  以及是否未必输
		{
			// The record's settings decide whether field -1250001 is mandatory and whether it is
			// generated automatically; both default to false.
			boolean idRequired = StringUtil.toBoolean(_applyInfo.getExpenseNoMandatory(), false);
			boolean idOptional = StringUtil.toBoolean(_applyInfo.getExpenseNoAutoGen(), false);
			ViewUtil.setIdNumberOptionalBySystem("-1250001", _recrodViewLayout1, idRequired, idOptional, isNewitem);
		}
		{
			// Prefixes the two dependent labels with the request type name and shows the trip and
			// form fields only when the record requires them.
			appendLabelName(_applyInfo.getRequestTypeName(), _recrodViewLayout1, "-1250003");
			appendLabelName(_applyInfo.getRequestTypeName(), _recrodViewLayout1, "-1250022");
			ViewUtil.setFieldVisible(StringUtil.toBoolean(_applyInfo.getMustBusinessTrip(), false) ? View.VISIBLE : View.GONE, _recrodViewLayout1, "-1250023");
			ViewUtil.setFieldVisible(StringUtil.toBoolean(_applyInfo.getMustCustForm(), false) ? View.VISIBLE : View.GONE, _recrodViewLayout1, "-1250024");
		}
		setDedaultApproverGroupDatas(StringUtil.toString(_applyInfo.getDefaultApproverGroupId()));
		
		// The callback shows the approval buttons allowed for the current user and shows or hides
		// the approval tab, depending on whether approval info exists.
		CommonApprovalHelper.setApprovalAboutInformation(_applyInfo.getApprovalAboutInformation(), new IApprovalAboutInformation() {
			
			@Override
			public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalInfo) {
				CommonApprovalHelper.displayApprovalButton4User(_context,ExpenseApplyFragment.this,_context.getFooter1(), _context._expenseId, "Expense", approvalInfo.getButtonKey());
			}
			
			@Override
			public void onApprovalTabChange(boolean hasInfo) {
				_context.getFragapproval().setVisibility(hasInfo ? View.VISIBLE : View.GONE);
			}
			
		});
		// With no charge-to types, the whole first charge section is hidden whatever mode the
		// flags hold.
		if(StringUtil.isEmpty(_applyInfo.getChargeToTypes())){
			spilt_layout_1.setVisibility(View.GONE);
			content_layout_1.setVisibility(View.GONE);
			module_layout_1.setVisibility(View.GONE);
			
		}
	}

	@Override
	public void onHandlerMessage(int method, int num, Object obj) {
		// The progress dialog shown by requestByXML is closed for every response, including
		// failures.
		_context.dismissProgressDialog();
		// A non-positive count means no usable result. The no-record screen replaces the form only
		// when the device is offline or no record was ever loaded; otherwise the current screen
		// stays as it is.
		if (num <= 0) {
			if(!NetWorkUtil.isNetWorkConnected(_context.getApplicationContext())
					|| _applyInfo == null) {
				norecord.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				_context.getMoreBut().setVisibility(View.GONE);
				_context.getFragapproval().setVisibility(View.GONE);
				_context.getFooter1().setVisibility(View.GONE);
			} 
			return;
		}
		if(num > 0) {
			ExpenseInfoResponse result = (ExpenseInfoResponse) obj;
			
			switch (method) {
			case METHOD_GET_INFO:
				// Status notes switch the activity to showing the reason bar, which updateViewData
				// uses to hide the footer.
				if(result.getStatus().getNotes()!=null&&result.getStatus().getNotes().size()>0)
				{
					_context._isshowNotes=true;
					_context.setNotelist(result.getStatus().getNotes());
				}
				else{
					_context._isshowNotes=false;
				}
				_applyInfo = result.getRecord();
				
				if (!StringUtil.isEmpty(_applyInfo)) {
					// With no charge-to types, the chosen type is emptied so the hidden module
					// holds no stale type.
					if(StringUtil.isEmpty(_applyInfo.getChargeToTypes()))
					{
						_applyInfo.setChargeToType("");
					}
					norecord.setVisibility(View.GONE);

					scrollView.setVisibility(View.VISIBLE);
					// Copies the record's edit permission, id, full record and currency into the
					// activity for the other fragments.
					_context._editallowed = _applyInfo.getEditAllowed();
					_context._expenseId = _applyInfo.getExpenseId();
					_context._expenseInfo=_applyInfo;
					_context.currency=_applyInfo.getCurrency();
					// The mode flags must be set before updateViewData, because initAutoLayout
					// reads them.
					initFlag(_applyInfo);

					legalEntityId = _applyInfo.getLegalEntityId();
					bursarId = _applyInfo.getBursarId();
					preAdvanceId = _applyInfo.getPreAdvanceId();
					tvisasId = _applyInfo.getTvisasId();
					businessTripIds = _applyInfo.getBusinessTripIds();
					custFormTypeId = _applyInfo.getCustFormTypeId();
					custFormIds = _applyInfo.getCustFormIds();
					
					mustBusinessTrip = StringUtil.toBoolean(_applyInfo.getMustBusinessTrip(), false);
					mustCustForm = StringUtil.toBoolean(_applyInfo.getMustCustForm(), false);
					defaultApproverGroupId = _applyInfo.getDefaultApproverGroupId();
					requestTypeId = _applyInfo.getRequestTypeId();
					isFilterExpenseForTravel = StringUtil.toBoolean(_applyInfo.getIsFilterExpenseForTravel(), false);
					
					setFieldNotNull(_layOutList2, "-1250008", Boolean.parseBoolean(_applyInfo.getNeedBursar()));

					// For a new report the first response renders the form and raises requestcount
					// to 1. A save then triggers a second GET_INFO, which takes this branch and
					// switches to the items fragment.
					if(isNewitem&&requestcount!=0){
						isNewitem=false;
						_context.changeToExpenseitemsFragment();
					}else{
						requestcount++;
						expensebean=new InitExpenseItemsBean(_context,1,_applyInfo.getChargeToTypes(),_applyInfo.getNonChargeToTypes());
						//----------初始化同步操作完成，开始异步操作----------
						if(islayout) {
							updateViewData();
						} else {
							initLayout();
						}
					}
				}else{
					norecord.setVisibility(View.VISIBLE);
					scrollView.setVisibility(View.GONE);
					_context.getMoreBut().setVisibility(View.GONE);
					_context.getFragapproval().setVisibility(View.GONE);
					_context.getFooter1().setVisibility(View.GONE);
				}
				break;
			case METHOD_SAVE_INFO:
				// After a save the activity leaves edit mode and the saved record is fetched again
				// by its id, which may be new, so the view shows the server state.
				_applyInfo = result.getRecord();
				_context._expenseId = _applyInfo.getExpenseId();
				_context._isEdite = false;
				ExpenseInfoRequest expenseRequest = new ExpenseInfoRequest();
				expenseRequest.setExpenseId(_context._expenseId);
				requestByXML(METHOD_GET_INFO, expenseRequest);
				_context.getSaveBut().setVisibility(View.GONE);
				break;
			// A successful delete closes the whole activity.
			case METHOD_DELETE_INFO:
				_context.finish();
				break;

			default:
				break;
			}
			
		}
	}
	
	@Override
	public void onMenuSelected(int menuId){
		//通过menuId判断当前触发的是哪种操作
		switch (menuId) {
		// KEY_EDIT switches to edit mode and re-renders from the cached record. KEY_DELETE deletes the
		// report by the activity's expense id.
		case ExpenseFragActivity.KEY_EDIT:
			_context._isEdite = true;
			updateViewData();
			break;
		case ExpenseFragActivity.KEY_DELETE:
			ExpenseInfoRequest expenseRequest = new ExpenseInfoRequest();
			expenseRequest.setExpenseId(_context._expenseId);
			requestByXML(METHOD_DELETE_INFO, expenseRequest);
			break;
		default:
			break;
		}
	};

	@Override
	protected void approvedUpdateView(int approvalActionType, int returnCode, Intent data) {
		// After an approval action the record is fetched again so the status and buttons follow
		// the new approval state.
		requestByXML(METHOD_GET_INFO, _request);
	}

	
	/**
	 * 发起XML请求
	 * @param method 
	 */
	private void requestByXML(int method, ExpenseInfoRequest request) {
		//显示进度条
		_context.showProgressDialog();
		// Only GET_INFO attaches the common request arguments. Each endpoint replies with an
		// ExpenseInfoResponse handled by onHandlerMessage with the same method code.
		switch (method) {
		case METHOD_GET_INFO:
			NetWorkUtil.setCommonArgument4Request(request);
			NetWorkUtil.requestByXML(getActivity(), _handler, method,"m/mExpense.do?method=getExpInfoXML&ObjType=Report", request ,ExpenseInfoResponse.class);
			break;
		case METHOD_SAVE_INFO:
			//保存
			NetWorkUtil.requestByXML(getActivity(), _handler, method,"m/mExpense.do?method=saveExpenseXML&ObjType=Report", request ,ExpenseInfoResponse.class);
			break;
		case METHOD_DELETE_INFO:
			//删除
			NetWorkUtil.requestByXML(getActivity(), _handler, method,"m/mExpense.do?method=delExpenseXML&ObjType=Report", request ,ExpenseInfoResponse.class);
			break;

		default:
			break;
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// On becoming visible, the record is fetched again with the activity's current expense id,
		// which another fragment or a save may have changed.
		if(!hidden){
			_request = new ExpenseInfoRequest();
			_request.setExpenseId(_context._expenseId);
			requestByXML(METHOD_GET_INFO, _request);
		}
	}
		
	
	/**
	 * 获取的部分
	 * @param fieldid
	 * @return
	 */
	public ExpenseViewHelper getViewHelper(String fieldid){

 		// Searches both sections' rows. A match needs a live row whose check flag is set and whose
 		// layout view id equals the field id. If there is none, the result is null.
 		List<ExpenseViewHelper> list = new ArrayList<>();
 		list.addAll(viewhelperlist1);
 		list.addAll(viewhelperlist2);
		for (ExpenseViewHelper helper : list) {
			if(!helper.isdelete&&helper.isIscheck()){
				if(helper.getLayoutviewID().equals(fieldid)){
					return helper;
				}
			}
		}
		return null;
	}


	/**
	 * With flag true the rows are editable and the add button is shown; with false they are
	 * read-only. Items are walked from last to first and each is inserted at index 0: for A, B, C
	 * the screen shows A, B, C, each helper's position equals its item index, and the list holds
	 * C, B, A.
	 */
	public void loadSplitView(List<SplitChargeListItem> splitchargeListItem,boolean flag) {
		if(flag){
			add_img1.setVisibility(View.VISIBLE);
		}else{
			add_img1.setVisibility(View.GONE);
		}
		if (splitchargeListItem != null && splitchargeListItem.size() > 0) {
			// Existing rows are replaced only when the record has split items. A null or empty
			// list leaves the section as updateViewData cleared it.
			content_layout_1.removeAllViews();
			viewhelperlist1.clear();
			for(int i=splitchargeListItem.size()-1;i>=0;i--){
				ExpenseViewHelper viewhelper=new ExpenseViewHelper(_context, i, layoutList3, splitchargeListItem.get(i), R.layout.fragment_expense_payment_module_split, ExpenseApplyFragment.this,1,1);
				viewhelper.BuildViewHelper();
				if(flag){
					
					content_layout_1.addView(viewhelper.getView(1,R.id.module_layout,getAutoLayoutValue(splitchargeListItem.get(i).getCtObjType()),null),0);
					viewhelper.settitle(getAutoLayoutValue(splitchargeListItem.get(i).getCtObjType()));
					
					viewhelper.setValue(splitchargeListItem.get(i).getCtObjName(), "ctObjName");
					// Value and label are set only when the record's split-by string is exactly
					// Percentage or FixedAmount. Unlike showDialog, this comparison is
					// case-sensitive.
					if(!StringUtil.isEmpty1(_applyInfo.getSplitChargeBy())){
						if(_applyInfo.getSplitChargeBy().equals("Percentage")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
							viewhelper.setValue(splitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", true);
						}else if(_applyInfo.getSplitChargeBy().equals("FixedAmount")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
							viewhelper.setValue(splitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", false);
						}
					}

				}else{
					content_layout_1.addView(viewhelper.getView(0,R.id.module_layout,getAutoLayoutValue(splitchargeListItem.get(i).getCtObjType()),null),0);
					viewhelper.settitle(getAutoLayoutValue(splitchargeListItem.get(i).getCtObjType()));
					if(!StringUtil.isEmpty1(_applyInfo.getSplitChargeBy())){
						if(_applyInfo.getSplitChargeBy().equals("Percentage")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
							viewhelper.setValue(splitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", true);
						}else if(_applyInfo.getSplitChargeBy().equals("FixedAmount")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
							viewhelper.setValue(splitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", false);
						}
					}
					viewhelper.setValue(splitchargeListItem.get(i).getCtObjName(), "ctObjName");
					
				}
				viewhelperlist1.add(viewhelper);
			}
		}
		
	}

	/**
	 * Same row-building scheme as loadSplitView for the non-split items, using section type 2 and
	 * content_layout_2.
	 */
	public void loadNonSplitView(List<NonSplitChargeListItem> nonsplitchargeListItem,boolean flag) {
		if(flag){
			add_img1.setVisibility(View.VISIBLE);
		}else{
			add_img1.setVisibility(View.GONE);
		}
		if (nonsplitchargeListItem != null && nonsplitchargeListItem.size() > 0) {
			content_layout_2.removeAllViews();
			viewhelperlist2.clear();
			int num=nonsplitchargeListItem.size();
			for(int i=num-1;i>=0;i--){
				ExpenseViewHelper viewhelper=new ExpenseViewHelper(_context, i, layoutList3,nonsplitchargeListItem.get(i), R.layout.fragment_expense_payment_module_split, ExpenseApplyFragment.this,2,1);
				viewhelper.BuildViewHelper();
				if(flag){
					content_layout_2.addView(viewhelper.getView(1,R.id.module_layout,getAutoLayoutValue(nonsplitchargeListItem.get(i).getCtObjType()),null),0);
					viewhelper.settitle(getAutoLayoutValue(nonsplitchargeListItem.get(i).getCtObjType()));
					viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjName(), "ctObjName");
					if(!StringUtil.isEmpty1(_applyInfo.getNonSplitChargeBy())){
						if(_applyInfo.getNonSplitChargeBy().equals("Percentage")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
							viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", true);
						}else if(_applyInfo.getNonSplitChargeBy().equals("FixedAmount")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
							viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", false);
						}
					}
				}else{
					content_layout_2.addView(viewhelper.getView(0,R.id.module_layout,getAutoLayoutValue(nonsplitchargeListItem.get(i).getCtObjType()),null),0);
					viewhelper.settitle(getAutoLayoutValue(nonsplitchargeListItem.get(i).getCtObjType()));
					viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjName(), "ctObjName");
					if(!StringUtil.isEmpty1(_applyInfo.getNonSplitChargeBy())){
						if(_applyInfo.getNonSplitChargeBy().equals("Percentage")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_percentage), "ctObjValue");
							viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", true);
						}else if(_applyInfo.getNonSplitChargeBy().equals("FixedAmount")){
							viewhelper.setFieldValue(getString(R.string.expense_apply_fixedamount), "ctObjValue");
							viewhelper.setValue(nonsplitchargeListItem.get(i).getCtObjValue(), "ctObjValue");
							viewhelper.setPercentageLabel("ctObjValue", false);
						}
					}
				}
				viewhelperlist2.add(viewhelper);
			}
		}
		
	}

	
	/**
	 * Required by ExpenseCallback; this screen takes no action on it.
	 */
	@Override
	public void request4expensebclass(ExpenseViewHelper viewhelper,boolean Ismute){
	}

	

	public boolean validateFormValues() {
		// Collects all messages first so the user sees every error at once: live split rows, then
		// the two record containers, then the two charge modules.
		List<String> errorMsg = new ArrayList<String>();
		List<ExpenseViewHelper> list =new  ArrayList<>();
		list.addAll(viewhelperlist1);
		list.addAll(viewhelperlist2);
		if(!list.isEmpty()){
			for (ExpenseViewHelper helper : list) {
				if(!helper.isdelete){
					errorMsg.addAll(helper.validateFormValues( false));
					
				}
			}
		}
		

		// 验证简单布局
		errorMsg.addAll(ViewUtil.validateFormValues(_filedIdList1,_recrodViewLayout1,getActivity().getApplicationContext(),true));
		errorMsg.addAll(ViewUtil.validateFormValues(_filedIdList2,_recrodViewLayout2,getActivity().getApplicationContext()));
		errorMsg.addAll(ViewUtil.validateFormValues(_filedIdList3,module_layout_1,getActivity().getApplicationContext()));
		errorMsg.addAll(ViewUtil.validateFormValues(_filedIdList4,module_layout_2,getActivity().getApplicationContext()));


		// Any message blocks the save and is shown through the shared error component.
		if (!errorMsg.isEmpty()) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsg);
			return false;
		}

		return true;
	}
	
	/**
	 * 如果默认审批组ID = -1，设置审批组名称为：用户自定义，并且值可编辑
	 * 
	 * @param groupId 审批组ID
	 */
	private void setDedaultApproverGroupDatas(String groupId){
		
		// Handles both the edit field class and the read-only view class. In edit mode a hidden
		// -1250012 also gets its validation pattern set to null, so it does not block the save.
		if(_recrodViewLayout2.findViewWithTag("-1250012") instanceof FormFieldLayout){
			FormFieldLayout fieldTaperName = (FormFieldLayout) _recrodViewLayout2.findViewWithTag("-1250012");
			FormFieldLayout defaultApprovalGroup = (FormFieldLayout) _recrodViewLayout2.findViewWithTag("-1250011");
			if(fieldTaperName != null){
				CommonLayOut layout = (CommonLayOut) fieldTaperName.getLayOutData();
				if("-1".equals(groupId)){
					defaultApprovalGroup.setValue(getString(R.string.expense_apply_userdefined));
					fieldTaperName.setVisibility(View.VISIBLE);
				} else {
					fieldTaperName.setVisibility(View.GONE);
					layout.setValidatePattern("null");
				}
			}
		} else if(_recrodViewLayout2.findViewWithTag("-1250012") instanceof ViewFormField){
			ViewFormField fieldTaperName = (ViewFormField) _recrodViewLayout2.findViewWithTag("-1250012");
			ViewFormField defaultApprovalGroup = (ViewFormField) _recrodViewLayout2.findViewWithTag("-1250011");
			if(fieldTaperName != null){
				if("-1".equals(groupId)){
					defaultApprovalGroup.setValue(getString(R.string.expense_apply_userdefined));
					fieldTaperName.setVisibility(View.VISIBLE);
				} else {
					fieldTaperName.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * Maps the record's rule strings NoSplit, ByReport and ByItems onto the one-hot flags. For
	 * by-items it also marks the activity's pro-split flag. An empty or unknown rule leaves the
	 * flags as they were.
	 */
	public void initFlag(ExpenseInfo expenseInfo){
		if(!StringUtil.isEmpty1(expenseInfo.getChargeToRule())){
			if(expenseInfo.getChargeToRule().equals("NoSplit")){
				_context._isProSpilt=false;
				isprosplit=false;
				isnosplit=true;
				issplitreport=false;
			}else if(expenseInfo.getChargeToRule().equals("ByReport")){
				_context._isProSpilt=false;
				isprosplit=false;
				isnosplit=false;
				issplitreport=true;
			}else if(expenseInfo.getChargeToRule().equals("ByItems")){
				_context._isProSpilt=true;
				isprosplit=true;
				isnosplit=false;
				issplitreport=false;
			}
		}
		if(!StringUtil.isEmpty1(expenseInfo.getNonChargeToRule())){
			if(expenseInfo.getNonChargeToRule().equals("NoSplit")){
				_context._isNonProSpilt=false;
				nonisprosplit=false;
				non_isnosplit=true;
				non_issplitreport=false;
			}else if(expenseInfo.getNonChargeToRule().equals("ByReport")){
				_context._isNonProSpilt=false;
				nonisprosplit=false;
				non_isnosplit=false;
				non_issplitreport=true;
			}else if(expenseInfo.getNonChargeToRule().equals("ByItems")){
				_context._isNonProSpilt=true;
				nonisprosplit=true;
				non_isnosplit=false;
				non_issplitreport=false;
			}
		}
		
		// Split-by defaults to percentage when empty. An unknown non-empty value leaves the
		// previous percentage flag unchanged.
		if("Percentage".equals(expenseInfo.getSplitChargeBy())){
			isPercentage = true;
		}else if("FixedAmount".equals(expenseInfo.getSplitChargeBy())){
			isPercentage = false;
		}else if(StringUtil.isEmpty(expenseInfo.getSplitChargeBy())){
			isPercentage = true;
		}
		
		if("Percentage".equals(expenseInfo.getNonSplitChargeBy())){
			non_isPercentage = true;
		}else if("FixedAmount".equals(expenseInfo.getNonSplitChargeBy())){
			non_isPercentage = false;
		}else if(StringUtil.isEmpty(expenseInfo.getNonSplitChargeBy())){
			non_isPercentage = true;
		}
	}

	/**
	 * Isnew true means edit mode with FormFieldLayout fields; false means read-only mode with
	 * ViewFormField fields. In both branches the two sections are evaluated independently, each
	 * choosing one visibility layout from its mode flags.
	 */
	public void initAutoLayout(boolean Isnew){
		if(Isnew){
			FormFieldLayout temp = (FormFieldLayout) module_layout_1.findViewWithTag("-100000");
			FormFieldLayout temp_ = (FormFieldLayout) module_layout_2.findViewWithTag("-100004");
	
			if(isprosplit){
				spilt_layout_1.setVisibility(View.GONE);
				content_layout_1.setVisibility(View.GONE);
				temp.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_1, "-100003", false);

			}else if(issplitreport){
				// In edit mode, split-by-report shows the add button so rows can be appended. The
				// read-only branch below hides it.
				spilt_layout_1.setVisibility(View.VISIBLE);
				add_img1.setVisibility(View.VISIBLE);
				content_layout_1.setVisibility(View.VISIBLE);
				temp.setValue(getString(R.string.expense_apply_splitbyexpensereport));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.VISIBLE);
				((FormFieldLayout) module_layout_1.findViewWithTag("-100001")).setValue(getAutoLayoutValue(StringUtil.isEmpty(_applyInfo.getSplitChargeBy())?"Percentage":_applyInfo.getSplitChargeBy()));
				
				module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_1, "-100003", false);
			}else if(isnosplit){
				spilt_layout_1.setVisibility(View.GONE);
				content_layout_1.setVisibility(View.GONE);
				temp.setValue(getString(R.string.expense_apply_nosplit));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100002").setVisibility(View.VISIBLE);
				((FormFieldLayout) module_layout_1.findViewWithTag("-100002")).setValue(getAutoLayoutValue(_applyInfo.getChargeToType()));
				module_layout_1.findViewWithTag("-100003").setVisibility(View.VISIBLE);
				// No-split fields become read-only when the record forbids editing the value. The
				// value field is mandatory only when it stays editable and the record marks it so.
				if(StringUtil.toBoolean(_applyInfo.getChargeTosValueEditAllowed(), true)){
					ViewUtil.setViewReadonly(module_layout_1, "-100002", false);
					ViewUtil.setViewReadonly(module_layout_1, "-100003", false);
					setViewIsMandatory(module_layout_1, "-100003", StringUtil.toBoolean(_applyInfo.getChargeTosValueIsMandatory(), false));
				}else{
					ViewUtil.setViewReadonly(module_layout_1, "-100002", true);
					ViewUtil.setViewReadonly(module_layout_1, "-100003", true);
				}
				FormFieldLayout temp1 = (FormFieldLayout) module_layout_1.findViewWithTag("-100003");
				temp1.setFieldLabel(getAutoLayoutValue(_applyInfo.getChargeToType()));;
				temp1.setValue(_applyInfo.getChargeTosValue());

				
			}if(non_isnosplit){
				spilt_layout_2.setVisibility(View.GONE);
				content_layout_2.setVisibility(View.GONE);
				temp_.setValue(getString(R.string.expense_apply_nosplit));
				module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100006").setVisibility(View.VISIBLE);
				((FormFieldLayout) module_layout_2.findViewWithTag("-100006")).setValue(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
				module_layout_2.findViewWithTag("-100007").setVisibility(View.VISIBLE);
				if(StringUtil.toBoolean(_applyInfo.getNonChargeTosValueEditAllowed(), true)){
					ViewUtil.setViewReadonly(module_layout_2, "-100006", false);
					ViewUtil.setViewReadonly(module_layout_2, "-100007", false);
					setViewIsMandatory(module_layout_2, "-100007", StringUtil.toBoolean(_applyInfo.getNonChargeTosValueIsMandatory(), false));
				}else{
					ViewUtil.setViewReadonly(module_layout_2, "-100006", true);
					ViewUtil.setViewReadonly(module_layout_2, "-100007", true);
				}
				FormFieldLayout temp2 = (FormFieldLayout) module_layout_2.findViewWithTag("-100007");
				temp2.setFieldLabel(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
				//新增且类型为GROUP时显示默认组
				if(isNewitem && "GROUP".equalsIgnoreCase(_applyInfo.getNonChargeToType())) {
					temp2.setValue(StringUtil.filterNULL(_applyInfo.getDefGroup()));
				} else {
					temp2.setValue(_applyInfo.getNonChargeTosValue());
				}
			}else if(nonisprosplit){
				spilt_layout_2.setVisibility(View.GONE);
				content_layout_2.setVisibility(View.GONE);
				temp_.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
				module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_2, "-100007", false);
			}
			else if(non_issplitreport){
				spilt_layout_2.setVisibility(View.VISIBLE);
				add_img2.setVisibility(View.VISIBLE);
				content_layout_2.setVisibility(View.VISIBLE);
				temp_.setValue(getString(R.string.expense_apply_splitbyexpensereport));
				
				module_layout_2.findViewWithTag("-100005").setVisibility(View.VISIBLE);
				((FormFieldLayout) module_layout_2.findViewWithTag("-100005")).setValue(getAutoLayoutValue(StringUtil.isEmpty(_applyInfo.getNonSplitChargeBy())?"Percentage":_applyInfo.getNonSplitChargeBy()));
				
				module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_2, "-100007", false);
			}
		}else{
			ViewFormField temp = (ViewFormField) module_layout_1.findViewWithTag("-100000");
			ViewFormField temp_ = (ViewFormField) module_layout_2.findViewWithTag("-100004");
			
			if(isprosplit){
				spilt_layout_1.setVisibility(View.GONE);
				content_layout_1.setVisibility(View.GONE);
				temp.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_1, "-100003", false);
				
			}
			
			else if(issplitreport){
				content_layout_1.setVisibility(View.VISIBLE);
				spilt_layout_1.setVisibility(View.VISIBLE);
				add_img1.setVisibility(View.GONE);
				temp.setValue(getString(R.string.expense_apply_splitbyexpensereport));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.VISIBLE);
				((ViewFormField) module_layout_1.findViewWithTag("-100001")).setValue(getAutoLayoutValue(_applyInfo.getSplitChargeBy()));
				
				module_layout_1.findViewWithTag("-100002").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100003").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_1, "-100003", false);
			}
			
			else if(isnosplit){
				content_layout_1.setVisibility(View.GONE);
				spilt_layout_1.setVisibility(View.GONE);
				temp.setValue(getString(R.string.expense_apply_nosplit));
				module_layout_1.findViewWithTag("-100001").setVisibility(View.GONE);
				module_layout_1.findViewWithTag("-100002").setVisibility(View.VISIBLE);
				((ViewFormField) module_layout_1.findViewWithTag("-100002")).setValue(getAutoLayoutValue(_applyInfo.getChargeToType()));
				module_layout_1.findViewWithTag("-100003").setVisibility(View.VISIBLE);
				if(StringUtil.toBoolean(_applyInfo.getChargeTosValueEditAllowed(), true)){
					ViewUtil.setViewReadonly(module_layout_1, "-100002", false);
					ViewUtil.setViewReadonly(module_layout_1, "-100003", false);
					setViewIsMandatory(module_layout_1, "-100003", StringUtil.toBoolean(_applyInfo.getChargeTosValueIsMandatory(), false));
				}else{
					ViewUtil.setViewReadonly(module_layout_1, "-100002", true);
					ViewUtil.setViewReadonly(module_layout_1, "-100003", true);
				}
				ViewFormField temp1 = (ViewFormField) module_layout_1.findViewWithTag("-100003");
				temp1.setFieldLabel(getAutoLayoutValue(_applyInfo.getChargeToType()));;
				temp1.setValue(_applyInfo.getChargeTosValue());
			}
			
			
			if(non_isnosplit){
				content_layout_2.setVisibility(View.GONE);
				spilt_layout_2.setVisibility(View.GONE);
				temp_.setValue(getString(R.string.expense_apply_nosplit));
				module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100006").setVisibility(View.VISIBLE);
				((ViewFormField) module_layout_2.findViewWithTag("-100006")).setValue(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
				module_layout_2.findViewWithTag("-100007").setVisibility(View.VISIBLE);
				if(StringUtil.toBoolean(_applyInfo.getNonChargeTosValueEditAllowed(), true)){
					ViewUtil.setViewReadonly(module_layout_2, "-100006", false);
					ViewUtil.setViewReadonly(module_layout_2, "-100007", false);
					setViewIsMandatory(module_layout_2, "-100007", StringUtil.toBoolean(_applyInfo.getNonChargeTosValueIsMandatory(), false));
				}else{
					ViewUtil.setViewReadonly(module_layout_2, "-100006", true);
					ViewUtil.setViewReadonly(module_layout_2, "-100007", true);
				}
				ViewFormField temp2 = (ViewFormField) module_layout_2.findViewWithTag("-100007");
				temp2.setFieldLabel(getAutoLayoutValue(_applyInfo.getNonChargeToType()));
				temp2.setValue(_applyInfo.getNonChargeTosValue());
				
			}else if(nonisprosplit){
				content_layout_2.setVisibility(View.GONE);
				spilt_layout_2.setVisibility(View.GONE);
				temp_.setValue(getString(R.string.expense_apply_splitbyexpenseitems));
				module_layout_2.findViewWithTag("-100005").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_2, "-100007", false);
			}
			else if(non_issplitreport){
				content_layout_2.setVisibility(View.VISIBLE);
				spilt_layout_2.setVisibility(View.VISIBLE);
				add_img2.setVisibility(View.GONE);
				temp_.setValue(getString(R.string.expense_apply_splitbyexpensereport));
				
				module_layout_2.findViewWithTag("-100005").setVisibility(View.VISIBLE);
				((ViewFormField) module_layout_2.findViewWithTag("-100005")).setValue(getAutoLayoutValue(_applyInfo.getNonSplitChargeBy()));
				
				module_layout_2.findViewWithTag("-100006").setVisibility(View.GONE);
				module_layout_2.findViewWithTag("-100007").setVisibility(View.GONE);
				setViewIsMandatory(module_layout_2, "-100007", false);
			}
		}
		
	}
	

	public String getAutoLayoutValue(String fileName){
		// Turns a server code into its localized label, ignoring case. For example, DEAL becomes
		// the contract label. Empty or unknown codes give null. getLayoutId does the reverse.
		if(!StringUtil.isEmpty1(fileName)){
			if(fileName.equalsIgnoreCase("PROJ")){
				return getString(R.string.expense_apply_project);
			}else if(fileName.equalsIgnoreCase("CAMPAIGN")){
				return getString(R.string.expense_apply_campaign);
			}else if(fileName.equalsIgnoreCase("STRATEGY")){
				return getString(R.string.expense_apply_opportunity);
			}else if(fileName.equalsIgnoreCase("DEAL")){
				return getString(R.string.expense_apply_contract);
			}else if(fileName.equalsIgnoreCase("ORDER")){
				return getString(R.string.expense_apply_order);
			}else if(fileName.equalsIgnoreCase("Percentage")){
				return getString(R.string.expense_apply_percentage);
			}else if(fileName.equalsIgnoreCase("FixedAmount")){
				return getString(R.string.expense_apply_fixedamount);
			}else if(fileName.equalsIgnoreCase("GROUP")){
				return getString(R.string.expense_apply_group);
			}else if(fileName.equalsIgnoreCase("PMO")){
				return getString(R.string.expense_apply_pmo);
			}
		}
		return null;
	}
	/**
	 * 设置某个字段的mandatory标志，为true时必填
	 * @param layoutlist
	 * @param fieldid
	 * @param isMandatory
	 */
	public void setFieldNotNull(List<CommonLayOut> layoutlist,String fieldid,boolean isMandatory){
		// Changes the layout objects in place, so only fields built from them afterwards are
		// affected. false clears both the mandatory flag and the pattern. A null or empty list or
		// field id does nothing.
		if(null== layoutlist || layoutlist.size()==0 || StringUtil.isEmpty(fieldid))
		{
			return;
		}
		if(isMandatory)
		{
			for (CommonLayOut layout : layoutlist) {
				if(fieldid.equals(layout.getFieldId()))
				{
					layout.setIsMandatory("true");
					layout.setValidatePattern("notnull");
				}
			}
		}
		else
		{
			for (CommonLayOut layout : layoutlist) {
				if(fieldid.equals(layout.getFieldId()))
				{
					layout.setIsMandatory("");
					layout.setValidatePattern("");
				}
			}
		}
	}
	
	
	
	public ExpenseInfoRequest  initRequest(){
		ExpenseInfoRequest savereq = new ExpenseInfoRequest();
		
		List<SplitChargeListItem> splitchargeListItem= new ArrayList<>();
		List<NonSplitChargeListItem> nonsplitchargeListItem= new ArrayList<>();
		View tempview;
		String fieldvalue;
		// For each layout field id, the view's text is passed to set plus the capitalized field
		// name on the request. A field whose name has no matching String setter raises an
		// exception that is logged, and that property stays unset.
		Iterator<String> iter1 = _filedIdList1.iterator();
		while(iter1.hasNext()){
			tempview = _recrodViewLayout1.findViewWithTag(iter1.next());
			fieldvalue=((FormFieldLayout) tempview).getValue();
			String fieldname = "set"+StringUtil.toFirstLetterUpperCase(((FormFieldLayout) tempview).getLayOutData().getFieldName());
			try {
				Method method = ExpenseInfoRequest.class.getMethod(fieldname, String.class);
				method.invoke(savereq,fieldvalue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		Iterator<String> iter2 = _filedIdList2.iterator();
		while(iter2.hasNext()){
			tempview = _recrodViewLayout2.findViewWithTag(iter2.next());
			fieldvalue=((FormFieldLayout) tempview).getValue();
			String fieldname = "set"+StringUtil.toFirstLetterUpperCase(((FormFieldLayout) tempview).getLayOutData().getFieldName());
			try {
				Method method = ExpenseInfoRequest.class.getMethod(fieldname, String.class);
				method.invoke(savereq,fieldvalue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		
		Iterator<String> iter3 = _filedIdList3.iterator();
		while(iter3.hasNext())
		{
			//当前点击的View
			tempview = module_layout_1.findViewWithTag(iter3.next());
			//获取到表单值
			FormFieldLayout view = (FormFieldLayout) tempview;
			// Module fields show labels, so they are converted back to codes first: the no-split
			// label becomes NoSplit. A picked object name matches no label and becomes null.
			String autovalue = getLayoutId(view.getValue());
			String fieldname = "set"+StringUtil.toFirstLetterUpperCase(((FormFieldLayout) tempview).getLayOutData().getFieldName());
			try {
				Method method = ExpenseInfoRequest.class.getMethod(fieldname, String.class);
				method.invoke(savereq,autovalue);
			}catch (Exception e) {
				e.printStackTrace();
			}
			// The chargeTosValue field holds an object name, not a label, so the raw text written
			// here replaces the null that the reflected setter stored.
			if("-100003".equals(tempview.getTag())){
				savereq.setChargeTosValue(view.getValue());
			}
		}
		Iterator<String> iter4 = _filedIdList4.iterator();
		while(iter4.hasNext())
		{
			//当前点击的View
			tempview = module_layout_2.findViewWithTag(iter4.next());
			//获取到表单值
			FormFieldLayout view = (FormFieldLayout) tempview;
			String autovalue = getLayoutId(view.getValue());
			String fieldname = "set"+StringUtil.toFirstLetterUpperCase(((FormFieldLayout) tempview).getLayOutData().getFieldName());
			try {
				Method method = ExpenseInfoRequest.class.getMethod(fieldname, String.class);
				method.invoke(savereq,autovalue);
			}catch (Exception e) {
				e.printStackTrace();
			}
			if("-100007".equals(tempview.getTag())){
				savereq.setNonChargeTosValue(view.getValue());
			}
		}	
		
		// Split lists are set only when the section has helpers. Rows flagged deleted are left
		// out. Lists are walked from last to first, which matches screen order.
		if(viewhelperlist1!=null&&viewhelperlist1.size()>0){
			for(int i=viewhelperlist1.size()-1;i>=0;i--){
				if(!viewhelperlist1.get(i).isdelete){
					splitchargeListItem.add(viewhelperlist1.get(i).getSplitChargeListItemRequest());
				}
			}
			savereq.setSplitChargeList(splitchargeListItem);
		}

		if(viewhelperlist2!=null&&viewhelperlist2.size()>0){
			for(int i=viewhelperlist2.size()-1;i>=0;i--){
				if(!viewhelperlist2.get(i).isdelete){
					nonsplitchargeListItem.add(viewhelperlist2.get(i).getNonSplitChargeListItem());
				}
			}
			savereq.setNonSplitChargeList(nonsplitchargeListItem);
		}

		// requestTypeId is set twice; the later call wins, so the picker's value replaces the
		// record's.
		savereq.setExpenseId(_applyInfo.getExpenseId());
		savereq.setRequestTypeId(_applyInfo.getRequestTypeId());
		savereq.setLegalEntityId(legalEntityId);
		savereq.setBursarId(bursarId);
		savereq.setPreAdvanceId(preAdvanceId);
		savereq.setDefaultApproverGroupId(defaultApproverGroupId);
		savereq.setRequestTypeId(requestTypeId);
		
		// For a new report whose number is generated automatically, the number is sent as null
		// instead of the field's text.
		if (StringUtil.toBoolean(_applyInfo.getExpenseNoAutoGen(), false)
				&& isNewitem) {
			savereq.setExpenseNo(null);
		}
		savereq.setTvisasId(tvisasId);
		
		// Trip and custom-form ids are sent only while the request type requires them.
		if (mustBusinessTrip) {
			savereq.setBusinessTripIds(businessTripIds);
		}
		if (mustCustForm) {
			savereq.setCustFormIds(custFormIds);
		}
		
		return savereq;
	}
	
	
	
	/**
	 * 获取layoutID
	 * @param fileName
	 * @return
	 */
	public String getLayoutId(String fileName){
		// Exact, case-sensitive match against the localized labels. Anything else gives null,
		// which initRequest sends as the module value.
		if(!StringUtil.isEmpty1(fileName)){
			if(fileName.equals(getString(R.string.expense_apply_nosplit))){
				return "NoSplit";
			}else if(fileName.equals(getString(R.string.expense_apply_splitbyexpensereport))){
				return "ByReport";
			}else if(fileName.equals(getString(R.string.expense_apply_splitbyexpenseitems))){
				return "ByItems";
			}else if(fileName.equals(getString(R.string.expense_apply_percentage))){
				return "Percentage";
			}else if(fileName.equals(getString(R.string.expense_apply_fixedamount))){
				return "FixedAmount";
			}else if(fileName.equals(getString(R.string.expense_apply_project))){
				return "PROJ";
			}else if(fileName.equals(getString(R.string.expense_apply_campaign))){
				return "CAMPAIGN";
			}else if(fileName.equals(getString(R.string.expense_apply_opportunity))){
				return "STRATEGY";
			}else if(fileName.equals(getString(R.string.expense_apply_contract))){
				return "DEAL";
			}else if(fileName.equals(getString(R.string.expense_apply_order))){
				return "ORDER";
			}else if(fileName.equals(getString(R.string.expense_apply_group))){
				return "GROUP";
			}else if(fileName.equals(getString(R.string.expense_apply_project))){
				return "PROJ";
			}else if(fileName.equals(getString(R.string.expense_apply_pmo))){
				return "PMO";
			}
				
		}
		return null;
	}
	@Override
	public void deletedapatch(int position,int type) {
		switch (type) {
		case 1:
			content_layout_1.removeViewAt(position);
			subViewHelperpositios(viewhelperlist1,position,type);
			break;
		case 2:
			content_layout_2.removeViewAt(position);
			subViewHelperpositios(viewhelperlist2,position,type);
			break;
		default:
			break;
		}
	}

	/**
	 * Both section types get the same shift of every row by one. It is called before a new row is
	 * inserted at index 0.
	 */
	public void addViewHelperpositios(List<ExpenseViewHelper> fieldlist,int type){
		if(1 == type){
			if(fieldlist!=null&&fieldlist.size()>0){
				for(ExpenseViewHelper info : fieldlist){
					info.addposition(1);
				}
			}
		}
		else if(2 == type){
			if(fieldlist!=null&&fieldlist.size()>0){
				for(ExpenseViewHelper info : fieldlist){
					info.addposition(1);
				}
			}
		}
	}
	/**
	 * Only rows above the removed position are shifted. The removed row's helper stays in the list
	 * with its old position.
	 */
	public void subViewHelperpositios(List<ExpenseViewHelper> fieldlist,int position,int type){
		if(1 == type){
			if(viewhelperlist1!=null&&viewhelperlist1.size()>0){
				for(ExpenseViewHelper info : fieldlist){
					if(info.getPosition()>position){
						info.subposition(1);
					}
				}
			}
		}
		else if(2 == type){
			if(viewhelperlist2!=null&&viewhelperlist2.size()>0){
				for(ExpenseViewHelper info : fieldlist){
					if(info.getPosition()>position){
						info.subposition(1);
					}
				}
			}
		}
	}
	
	/**
	 * 设置字段是否为必填项（联动）
	 * @param module 模块容器
	 * @param fieldId 字段ID
	 * @param mandatory true:必填项；false:非必填
	 */
	private void setViewIsMandatory(ViewGroup module, String fieldId, boolean mandatory) {
		// Updates the layout's validation and the required-marker icon together. INVISIBLE keeps
		// the label's space. Only edit-mode fields are affected.
		if (module == null || StringUtil.isEmpty(fieldId)) {
			return;
		}
		
		View view = module.findViewWithTag(fieldId);
		if (view != null && view instanceof FormFieldLayout) {
			FormFieldLayout ffl = (FormFieldLayout) view;
			CommonLayOut layout = (CommonLayOut) ffl.getLayOutData();
			if (mandatory) {
				layout.setValidatePattern("notnull");
				layout.setIsMandatory("true");
				ffl.getLabelIcon().setVisibility(View.VISIBLE);
			} else {
				layout.setValidatePattern("null");
				layout.setIsMandatory("false");
				ffl.getLabelIcon().setVisibility(View.INVISIBLE);
			}
		}
	}

	private void appendLabelName(String label, ViewGroup module, String fieldId) {
		if (module == null || StringUtil.isEmpty(fieldId)) {
			return;
		}
		
		// Sets the label to the given text followed by the field's own display value. It works for
		// both field classes, and a missing field or container is skipped.
		View view = module.findViewWithTag(fieldId);
		if (view != null) {
			if (view instanceof FormFieldLayout) {
				label = StringUtil.toString(label);
				FormFieldLayout ffl = (FormFieldLayout) view;
				ffl.setFieldLabel(label + ffl.getFieldDisplayValue());
			} else if (view instanceof ViewFormField) {
				label = StringUtil.toString(label);
				ViewFormField ffl = (ViewFormField) view;
				ffl.setFieldLabel(label + ffl.getFieldDisplayValue());
			}
		}
	}
	
	private void ChangeChargeTo(String chargeToType, String chargeTosValue, String chargeToId) {
		if (StringUtil.isEmpty(chargeToType)) {
			return ;
		}
		
		// The type is applied to each module whose comma-separated charge-to types contain it, so
		// both modules can change. For example, with types PROJ,DEAL and type DEAL, the first
		// module shows the contract label and the given value.
		boolean ifExist = StringUtil.isIn(chargeToType, StringUtil.toString(_applyInfo.getChargeToTypes()).split(","));
		if (ifExist) {
			ViewUtil.setValueByFieldId(module_layout_1, "-100002", getAutoLayoutValue(chargeToType));
			ViewUtil.setValueByFieldId(module_layout_1, "-100003", StringUtil.toString(chargeTosValue));
			ViewUtil.setFieldLabel(module_layout_1, "-100003", getAutoLayoutValue(chargeToType));
		}
		
		ifExist = StringUtil.isIn(chargeToType, StringUtil.toString(_applyInfo.getNonChargeToTypes()).split(","));
		if (ifExist) {
			ViewUtil.setValueByFieldId(module_layout_2, "-100006", getAutoLayoutValue(chargeToType));
			ViewUtil.setValueByFieldId(module_layout_2, "-100007", StringUtil.toString(chargeTosValue));
			ViewUtil.setFieldLabel(module_layout_2, "-100007", getAutoLayoutValue(chargeToType));
		}
	}
	
	private String checkOrganizationsContain(String src, String target) {
		// Appends target to the comma-separated list unless it is empty or already present. For
		// example, "A,B" with "C" gives "A,B,C", with "B" gives "A,B", and "" with "C" gives "C".
		if (StringUtil.isEmpty(target)) {
			return src;
		}
		
		if (StringUtil.isIn(target, src.split(","))) {
			return src;
		}
		
		return src + (StringUtil.isEmpty(src) ? "" : ",") + target;
	}
	
}
