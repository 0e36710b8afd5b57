/*
 * Builds and runs the advanced-search form for the contract list. onCreateView takes the request
 * passed in as an argument, builds nine form rows with createLayout and has ViewUtil render them
 * into the content view, where every later step finds a row by its field id tag.
 * validateFormValues checks the required fields and the date order, getRequest copies every row's
 * value into that same request object, and clearSearchCondition blanks the rows. Reference rows
 * open a selection screen through onClick, and onActivityResult writes the chosen value back into
 * the row whose id travelled with the intent.
 */
package com.sollazo.imanage.contract.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.contract.contants.ContractContrants;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.contract.ContractListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class ContractListAdvanceFragment extends BaseAdvanceFragment implements View.OnClickListener{
	
	/**行选择*/
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	
    private ViewGroup			_contentView;
    
    /**
     * Field ids handed to ViewUtil.validateFormValues; onCreateView fills it with all nine ids.
     */
    private Vector<String> vector = new Vector<String>();
	/**
	 * Index i is row i in createLayout, and getRequest, onClick and validateFormValues look rows
	 * up by these tags, so the order matters: indexes 6 and 7 are the start and end dates and
	 * index 8 is the status.
	 */
	private static final String _fieldIds[] = { "-100001", "-100002", "-100003","-100004","-100005","-100006", "-100007", "-100008", "-100009"};
	private ContractListRequest _request;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//获取主界面
		_contentView = (ViewGroup)inflater.inflate(R.layout.acitvity_common_nothing, null);
		
		// getRequest later fills and returns this same object, so fields such as the quotation
		// type carry over from it.
		_request = (ContractListRequest)getArgumentRequest();
		//获得所有布局设置
		List<LayOut> list = createLayout(StringUtil.filterNULL(_request.getQuotationType()));
			
		//初始化检索布局的必须项
		vector.clear();
		for(int i=0; i<_fieldIds.length; i++){
		    vector.add(_fieldIds[i]);
		}
		// Renders the rows into _contentView; every later findViewWithTag lookup depends on this
		// having run.
		ViewUtil.getContentpage4Edit(null,_contentView,list,_request,getActivity(),null,null,this,true);
	
	    return _contentView;
	}
	
	/** 
	 * 创建布局
	 * */
	private List<LayOut> createLayout(final String menuType){
		// Both branches build the same eight rows. Only the status row differs, taking its label
		// and code table name from the menu type, so "Deal" gives ContractStatus and any other
		// value gives QuoStatus.
		List<LayOut> list = new ArrayList<LayOut>();

		CommonLayOut layOut = null;
		// This check is case-sensitive, unlike the adapter, so a quotation type of "deal" builds
		// the quotation form.
		if(menuType.equals(ContractContrants.MENU_DEAL)) {//合同交易记录
		    //第0行
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "strategyName", R.string.simple_layout_contract_adv_1, "1");
	        list.add(layOut);//策略名称	
	        
	        //第1行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "strategyNo",R.string.simple_layout_contract_adv_2, "1");
	        list.add(layOut);//策略代码	
	        
	        //第2行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "responsible",R.string.simple_layout_contract_adv_3, "2");
	        list.add(layOut);//销售负责人
	        
	        //第3行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "respGroups",R.string.simple_layout_contract_adv_4, "2");
	        list.add(layOut);//团队名称
	        
	        //第4行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE", "customers",R.string.simple_layout_contract_adv_5, "2");
	        list.add(layOut);//客户名称
	    
	        //第5行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[5], "REFREENCE", "preStrategyStr",R.string.simple_layout_contract_adv_6, "2");
	        list.add(layOut);//先前交易记录
	        

	        //第6行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[6], "DATE", "startDate",R.string.simple_layout_contract_adv_7, "2");
	        list.add(layOut);//开始时间
	        
	        //第7行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[7], "DATE", "endDate",R.string.simple_layout_contract_adv_8, "2");
	        list.add(layOut);//结束时间
	        
	        //第8行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[8], "MUTILIST", "status",R.string.simple_layout_contract_adv_9, "3");
	        // The status row is a multi-select filled from a public code table. It is the only row
	        // marked mandatory, with a notnull pattern.
	        layOut.setRefObjName("ContractStatus");
	        layOut.setIsFromPublicCodeTable("true");
	        layOut.setIsMandatory("true");
	        layOut.setValidatePattern("notnull");
	        list.add(layOut);//交易记录状态 
	        

		} else {//报价交易记录
		    //第0行
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "strategyName", R.string.simple_layout_contract_adv_1, "1");
	        list.add(layOut);//策略名称	
	        
	        //第1行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "strategyNo",R.string.simple_layout_contract_adv_2, "1");
	        list.add(layOut);//策略代码	
	        
	        //第2行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "responsible",R.string.simple_layout_contract_adv_3, "2");
	        list.add(layOut);//销售负责人
	        
	        //第3行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "respGroups",R.string.simple_layout_contract_adv_4, "2");
	        list.add(layOut);//团队名称
	        
	        //第4行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE", "customers",R.string.simple_layout_contract_adv_5, "2");
	        list.add(layOut);//客户名称
	    
	        //第5行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[5], "REFREENCE", "preStrategyStr",R.string.simple_layout_contract_adv_6, "2");
	        list.add(layOut);//先前交易记录
	        

	        //第6行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[6], "DATE", "startDate",R.string.simple_layout_contract_adv_7, "2");
	        list.add(layOut);//开始时间
	        
	        //第7行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[7], "DATE", "endDate",R.string.simple_layout_contract_adv_8, "2");
	        list.add(layOut);//结束时间
	        
	        //第8行	
	        layOut = ViewUtil.createSimpleLayout(_fieldIds[8], "MUTILIST", "status",R.string.simple_layout_contract_adv_10, "3");
	        layOut.setRefObjName("QuoStatus");
	        layOut.setIsFromPublicCodeTable("true");
	        layOut.setIsMandatory("true");
	        layOut.setValidatePattern("notnull");
	        list.add(layOut);//交易记录状态 
	        
		}
	
		return list;
	}
	

	@Override
	public void clearSearchCondition() {
	    // Blanks every row, including the mandatory status row.
	    clearDisplayData();
	}

	@Override
	public boolean validateFormValues() {
	    // The generic check may return null, which is why the list is created below before the
	    // date message is added.
	    List<String> list = ViewUtil.validateFormValues(vector, _contentView, getActivity());
	    FormFieldLayout startDate = (FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6]);
	    FormFieldLayout endDate = (FormFieldLayout)_contentView.findViewWithTag(_fieldIds[7]);
	    // The date order is checked only when both date rows exist and both hold values; an empty
	    // date skips the check.
	    if(!StringUtil.isEmpty(startDate) && !StringUtil.isEmpty(endDate)  && !StringUtil.isEmpty1(startDate.getValue()) && !StringUtil.isEmpty1(endDate.getValue()) ) {
	        // The start date is parsed with an explicit pattern and the end date with DateUtil's
	        // default form.
	        Date sDate =  DateUtil.getDateFromString(startDate.getValue(), "yyyy-MM-dd HH:mm:ss");
	        Date eDate = DateUtil.getDateFromString(endDate.getValue());
	        //开始时间不能大于结束时间
	        if(sDate.compareTo(eDate) > 0) {
	            if(list == null) {
	                list = new ArrayList<String>();
	            }
	            list.add(getResources().getString(R.string.contract_list_time_msg));
	        }
	    }
        // Returns true when there are messages to show, so true means the form failed validation.
        if(list != null && list.size() >0){
            UIComponentManager.getErrorMsgComponent().showErrorMsg(list);
            return true;
        } else {
            return false;
        }
	}
	
	
	/**
	 * 清除显示数据
	 */
	private void clearDisplayData() {
	    clearDisplayDataByFieldIds(_fieldIds);
	}
	
	/**
	 * 根据传入自定义Id清除数据
	 * @param customFieldId
	 *            需要清空的字段Id
	 */
	private void clearDisplayDataByFieldIds(String customFieldId[]) {
			
	    if (customFieldId == null) {
	        return ;
	    }
	    for (String fieldId : customFieldId) {
	        // Each row is cleared through ViewUtil by its field id, with an empty string as the
	        // value.
	        ViewUtil.setValueByFieldId(_contentView, fieldId, "");
	    }
	}
	
	@Override
	public Serializable getRequest(){
		// Each row's text goes into the matching request field, and empty values overwrite earlier
		// ones. All nine rows are assumed to exist, as createLayout always builds them.
		_request.setStrategyName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		_request.setStrategyNo(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		_request.setResponsible(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		_request.setRespGroups(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		_request.setCustomers(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		_request.setPreStrategyStr(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());
		_request.setStartDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6])).getValue());
		_request.setEndDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[7])).getValue());
		_request.setStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[8])).getValue());
		return _request;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag is the field id. It is used both to find the row and, through the
		// requestTag map, to route the result back.
		String fieldId = (String)v.getTag();			
        FormFieldLayout tmp = (FormFieldLayout)_contentView.findViewWithTag(fieldId);
        Intent intent = new Intent();
        Map<String,String> map = new HashMap<String,String>();
        map.put("fieldId", fieldId);
        intent.putExtra("selectName", tmp.getValue());
        // Stays empty for tags other than rows 2 to 5, such as a date row.
        String objectType = "";
        if (_fieldIds[2].equals(fieldId)) {//销售负责人
            objectType = "InternalUser";
            // Only the responsible row sends a menuType extra.
            intent.putExtra("menuType", "UserAndCommitteesTeams");
        } else if (_fieldIds[3].equals(fieldId)) {//团队名称
            objectType = "Groups";
        } else if (_fieldIds[4].equals(fieldId)) {//客户名称
            objectType = "Client";
        } else if (_fieldIds[5].equals(fieldId)) {//先前交易记录
            objectType = "SellingStrategy";
        }
        // Every reference row allows multiple selection, and the row's current text goes out as
        // selectName.
        intent.putExtra("singleSelection", false);
        intent.putExtra("objectType", objectType);
        intent.putExtra("requestTag", (Serializable) map);
        intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);
        // Uses this fragment's startActivityForResult, so the result comes back to
        // onActivityResult below with REQUESTCODE_ONLINEACTIVITY.
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}

	//选择结果返回
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// A return without data leaves the form unchanged.
		if(data==null){
			return;
		}	
        // This is the map onClick sent out, so its field id names the row that started the
        // selection.
        Map<String, String> map = (Map<String, String>)data.getSerializableExtra("requestTag");
	    String value = data.getStringExtra("selectName");
	    String fieldId = map.get("fieldId");
	    // The value is written only for this fragment's request code together with
	    // RESULTCODE_REFRESH. A result code of 4 (RESULTCODE_NOTHING_RETURN), for example, leaves
	    // the row as it was.
	    if(requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == ContractContrants.RESULTCODE_REFRESH) {
	        FormFieldLayout tmp = (FormFieldLayout)_contentView.findViewWithTag(fieldId);
	        tmp.setValue(value);
	    }
	}
}
