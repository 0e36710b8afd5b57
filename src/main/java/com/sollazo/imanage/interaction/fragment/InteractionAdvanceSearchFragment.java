/*
 * Builds an advanced search form for interactions and copies its values into the
 * InteractionListRequest given as the fragment argument. createLayout picks the fields from a
 * boolean string resource: when it is true, the name and organization fields get other labels and
 * the Result and ActionStatus fields are left out. ViewUtil.getContentpage4Edit renders the form
 * with this fragment as click listener, so reference fields open SelectObjectOnLineInfoActivity
 * and the chosen value returns through onActivityResult. Every field is found by its id string in
 * _fieldIds, which serves as the view tag.
 */
package com.sollazo.imanage.interaction.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.interaction.InteractionListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InteractionAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener{
	/**
	 * Request code for the object picker; onActivityResult acts only on results that carry it.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	private ViewGroup _contentView;
	/**
	 * The ids double as view tags: createLayout assigns them, and getRequest, onClick and the
	 * clear methods find fields by them, so each index used below must keep meaning the same
	 * field.
	 */
	private static final String[] _fieldIds = {
		"-100001", //Interaction
		"-100002", //Organization
		"-100003", //InteractionType
		"-100004", //ResponsiblePersons
		"-100005", //Result
		"-100006", //ActionStatus
		"-100007", //开始时间
		"-100008"  //结束时间
	};
	private List<ObjectRecord> records;
	/**
	 * The argument request is filled in place by getRequest and then returned as the same object.
	 */
	private InteractionListRequest request;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup)inflater.inflate(R.layout.acitvity_common_nothing, null);
		// The argument is cast to InteractionListRequest, so the caller must supply that type.
		request = (InteractionListRequest) getArgumentRequest();
		List<LayOut> list = createLayout();
		ViewUtil.getContentpage4Edit(null,_contentView, list , request,this.getActivity(), null , null , this,true);
		return _contentView;
	}
	
	/**
	 * 创建简单的LayOutItem对象
	 * */
	private List<LayOut> createLayout(){
		// false is passed to toBoolean as the fallback value for this flag.
		boolean isTHM = StringUtil.toBoolean(MainApplication.getInstance().getString(R.string.gt_interaction_c0084),false);
		List<LayOut> list = new ArrayList<LayOut>();
		if(isTHM){
			list.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "Name", R.string.simple_layout_interaction_adv_1,"1"));
			list.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "Organization", R.string.simple_layout_interaction_adv_2,"2"));
		}else{
			list.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "Interaction", R.string.simple_layout_interaction_adv_3,"1"));
			list.add(ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "Organization", R.string.simple_layout_interaction_adv_4,"2"));
		}
		list.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "InteractionType", R.string.simple_layout_interaction_adv_5,"2"));
		list.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "ResponsiblePersons", R.string.simple_layout_interaction_adv_6,"2"));
		// Result and ActionStatus are added only when the flag is false, which is why getRequest
		// null-checks their views.
		if(!isTHM)
		{
			CommonLayOut item1 = ViewUtil.createSimpleLayout(_fieldIds[4], "LIST", "Result", R.string.simple_layout_interaction_adv_7,"2");
			// Unlike the other fields, these two carry a public-code-table flag and a reference
			// object name.
			item1.setIsFromPublicCodeTable("true");
			item1.setRefObjName("InteractionResult");
			list.add(item1);
			
			CommonLayOut item = ViewUtil.createSimpleLayout(_fieldIds[5], "MUTILIST", "ActionStatus", R.string.simple_layout_interaction_adv_8,"2");
			item.setIsFromPublicCodeTable("true");
			item.setRefObjName("InteractionActionStatus");
			list.add(item);
		}
		list.add(ViewUtil.createSimpleLayout(_fieldIds[6], "DATE", "DateLater", R.string.simple_layout_interaction_adv_9,"3"));
		list.add(ViewUtil.createSimpleLayout(_fieldIds[7], "DATE", "DateBefore", R.string.simple_layout_interaction_adv_10,"3"));
		return list;
	}
	
	@Override
	public void clearSearchCondition() {
		clearDisplayData();
	}
	
	private void clearDisplayData(){
		clearDisplayDataByFieldIds(_fieldIds);
	}
	
	private void clearDisplayDataByFieldIds(String[] tags){
		// A null array does nothing; otherwise each field is blanked by writing an empty string,
		// including ids that have no field in the current layout.
		if(tags == null){
			return;
		}
		for(String tag : tags){
			ViewUtil.setValueByFieldId(_contentView, tag, "");
		}
	}
	
	
	@Override
	public Serializable getRequest() {
		// Fields 0 to 3, 6 and 7 exist in both layouts, so they are read without a null check.
		request.setInteraction(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());
		request.setOrganization(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());
		request.setInteractionType(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());
		request.setResponsiblePersons(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());

		// When Result or ActionStatus is absent, the request keeps whatever value it already held
		// for it.
		FormFieldLayout resultValue = ((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4]));
		if(resultValue != null){
			request.setResult(resultValue.getValue());
		}
		FormFieldLayout actionStatusValue = ((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5]));
		if(actionStatusValue != null){
			request.setActionStatus(actionStatusValue.getValue());
		}
		
		request.setDateLater(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6])).getValue());
		request.setDateBefore(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[7])).getValue());
		return request;
	}
	
	@Override
	public void onClick(View v) {
		//选择联系人等弹出层的
		String tag = (String)v.getTag();
		// The field's current value goes to the picker as selectName, and the tag goes as
		// requestTag; onActivityResult reads both back from the returned intent to know which
		// field to fill.
		String selectedValue = ((FormFieldLayout)_contentView.findViewWithTag(tag)).getValue();
		Intent intent = new Intent(this.getActivity(),SelectObjectOnLineInfoActivity.class);
		intent.putExtra("requestTag", tag);
		intent.putExtra("selectName", selectedValue);
		// Only Organization, InteractionType and ResponsiblePersons start the picker, each with
		// its own objectType; for other tags the intent is built but never started.
		if(_fieldIds[1].equals(tag)){
			intent.putExtra("objectType", "Client");
			this.startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
		else if(_fieldIds[2].equals(tag)){
			intent.putExtra("objectType", "InteractionType");//类型
			this.startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
		else if(_fieldIds[3].equals(tag)){
			intent.putExtra("objectType", "InternalUser");//人
			this.startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A pick counts only with this request code and result code 200; any other combination
		// leaves the form unchanged.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			String tag = data.getStringExtra("requestTag");
			String returnValue = data.getStringExtra("selectName");
			// The echoed tag selects the field to update, which lets all three pickers share one
			// request code.
			ViewUtil.setValueByFieldId(_contentView, tag, returnValue);
		}
	}
}
