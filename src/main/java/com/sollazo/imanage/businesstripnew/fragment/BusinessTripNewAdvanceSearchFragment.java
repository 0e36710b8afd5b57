/*
 * Builds an advanced search form for business trips from a fixed table of field ids, fills a list
 * request from what the user enters, and lets reference fields open an online picker. onCreateView
 * builds the field layouts and hands them to ViewUtil, with this fragment as click listener, and
 * ViewUtil renders them into _contentView; every later step finds a field again by using its id as
 * the view tag. Clicking a reference field starts the picker with the field id packed into the
 * intent, and onActivityResult uses that id to write the choice back. getRequest copies the field
 * values into the same request object that came in through the arguments.
 */
package com.sollazo.imanage.businesstripnew.fragment;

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
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.businesstripnew.BusinessTripNewListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class BusinessTripNewAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener{
	
	/**
	 * Field ids double as view tags; the array index is what ties each id to a field in
	 * createLayout, getRequest and onClick, so reordering the array changes which field each
	 * setter reads.
	 */
	private static final String[] _fieldIds = {	"-100001", "-100002", "-100003", "-100004", "-100005", "-100006", "-100007","-100008"};				
	private List<ObjectRecord> records;
	private ViewGroup _contentView;
	private BusinessTripNewListRequest request;
	
	public static  final  int REQUESTCODE_ONLINEACTIVITY = 5;
	
	/**
	 * Holds the same ids as _fieldIds and is handed to ViewUtil.validateFormValues as the set of
	 * fields to check; it is filled in onCreateView, so it is empty before the view exists.
	 */
	private Vector<String> vector = new Vector<String>();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup)inflater.inflate(R.layout.acitvity_common_nothing,null);
		// The request must already be set as the fragment's argument, and this assignment has to
		// come before createLayout, which reads isApproveAllowed from it.
		request = (BusinessTripNewListRequest)this.getArgumentRequest();
		
		//创建layout,是一个List的格式
		List<LayOut> layoutList = this.createLayout();
		
		//得到数域标签数组进行循环设置Vector数组
		vector.clear();
		for (int i = 0; i <  _fieldIds.length; i++) 
		{
			vector.add(_fieldIds[i]);
		}
		
		// Renders the layouts into _contentView and registers this fragment as the listener that
		// reference fields call when clicked.
		ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request, getActivity(), null, null, this, true);
		
		
		return  _contentView;
	}

	 /**
	   * 创建layout,把所有的字段封装到Layout中
	   * @return List<LayOut>
	   */
	 private List<LayOut> createLayout()
	 {
	     List<LayOut> _layoutList = new ArrayList<LayOut>();
	     
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0],"TEXT","businessTripID", R.string.simple_layout_business_trip_new_adv_1,"1"));
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1],"REFREENCE","createBy",R.string.simple_layout_business_trip_new_adv_2,"1"));
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2],"DATE","startDate",R.string.simple_layout_business_trip_new_adv_3,"1"));
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[3],"DATE","endDate", R.string.simple_layout_business_trip_new_adv_4,"1"));
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[4],"TEXT","subject",R.string.simple_layout_business_trip_new_adv_5,"1"));
	     _layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[5],"REFREENCE","businessTripType",R.string.simple_layout_business_trip_new_adv_6,"1"));
	     // The status field uses the id at index 7 and is added only when approval is allowed, so
	     // the form has six fields without approval and seven with it; no field here gets the id
	     // at index 6.
	     if(request.isApproveAllowed())
	     {
	    	 CommonLayOut layOut = ViewUtil.createSimpleLayout(_fieldIds[7],"MUTILIST","status",R.string.simple_layout_business_trip_new_adv_7,"1");
	    	 // Status options are looked up under BusinessTripStatus in the public code table.
	    	 layOut.setRefObjName("BusinessTripStatus");
	    	 layOut.setIsFromPublicCodeTable("true");
	    	 _layoutList.add(layOut);
	     }
	     return _layoutList;
	 }
	
	
	@Override
	public void clearSearchCondition() 
	{
		clearDisplayData();
	}

	/**
     * 清除显示的控件数据
     */
	private  void clearDisplayData()
	{
	    clearDisplayDataByFieldIds(_fieldIds);
	}
	
	/**
	 * 清除指定字段的显示数据
	 * @param fieldIds
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds)
	{
	    if(fieldIds == null){
	        return;
	    }
	    // Writes an empty string to each id in turn, including ids that createLayout did not turn
	    // into fields.
	    for(String fieldId : fieldIds){
	        ViewUtil.setValueByFieldId(_contentView, fieldId, "");
	    }
	}

	@Override
	public Serializable getRequest() 
	{
		// Each value is read back from the FormFieldLayout tagged with its id; the first field's
		// value goes to the agenda number. The trip type field sends only its display name, and
		// its id is stored separately in onActivityResult.
		request.setAgendaNo(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setCreatedBy(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setStartDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setEndDate(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());
		request.setTopic(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());
		request.setBusinessTripTypeName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());
		if(request.isApproveAllowed())
		{
			request.setStatus(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[7])).getValue());
		}
		return request;
	}
	
	@Override
	public void onClick(View view) {
		
		// Reference fields carry their field id as their tag, so the same tag finds the
		// FormFieldLayout whose current value seeds the picker.
		String _selectName   = (String) view.getTag();
		FormFieldLayout fieldLayout=(FormFieldLayout)_contentView.findViewWithTag(_selectName);
		String _selectValues = fieldLayout.getValue();
		
		HashMap<String, Object> map= new HashMap<String, Object>();
		map.put("fieldId", _selectName);

		Intent intent = new Intent(getActivity(),SelectObjectOnLineInfoActivity.class);
		intent.putExtra("selectName", _selectValues);//人员参照的初始值
		
        // Only the creator and trip type fields get an object type here; for any other tag the
        // picker starts without one.
        if (_fieldIds[1].equals(_selectName))
        {
        	intent.putExtra("objectType", "InternalUser");
        	intent.putExtra("menuType", "User");
        }
        else if(_fieldIds[6].equals(_selectName))
        {
        	intent.putExtra("objectType", "Project");
        }
        else if(_fieldIds[5].equals(_selectName))
        {
        	intent.putExtra("objectType", "BusinessTripType");
        }
        
        // The map travels to the picker and back so that onActivityResult knows which field to
        // fill.
        intent.putExtra("requestTag", (Serializable)map);//用于回传值时定位view的
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		
	}
	
	@Override
	public boolean validateFormValues() 
	{
		// Returns true when validation produced messages and they were shown, and false when there
		// were no messages.
		List<String> msgList = ViewUtil.validateFormValues(vector, _contentView, getActivity());
		if(msgList != null  && msgList.size() > 0){
            UIComponentManager.getErrorMsgComponent().showErrorMsg(msgList);
            return true;
        }
        return false;
	}
	
	/**
	 * activity的回调方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    
		 // 选择分类名称
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode)
		{
			
		     @SuppressWarnings("unchecked")
			 HashMap<String,String> tagMap = (HashMap<String,String>) data.getSerializableExtra("requestTag");
		     String selectName=data.getStringExtra("selectName");
		     String fieldId = tagMap.get("fieldId");
		     
		     // For the trip type field, the chosen record id is kept on the request, because the
		     // field itself shows only the name.
		     if(fieldId.equals(_fieldIds[5]))
		     {
		    	 ObjectRecord objectRecord = (ObjectRecord)data.getSerializableExtra("result");
		    	 String nameId = data.getStringExtra("selectNameId");
		         request.setBusinessTripTypeId(nameId);
		     }
		     // The display name is written into the field found by the id carried back in
		     // requestTag.
		     ViewUtil.setValueByFieldId(_contentView, fieldId, selectName);
		}
	}
}
