/*
 * Builds an advanced-search form for actions with four fields: owner type, owner id, scheduled
 * date range and status. Each field is identified by a negative string id that is also its view
 * tag. ViewUtil renders the form from layout descriptions and prefills it from the
 * ActionListRequest passed in the fragment arguments. Clicking a reference field opens
 * SelectObjectOnLineInfoActivity, and its result writes the chosen text back into the field and
 * updates that same request, including showing the owner-id field when the owner type needs one.
 * validateFormValues and getRequest read the field values back into the request, so onCreateView
 * must have run first.
 */
package com.sollazo.imanage.action.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.action.ActionHelper;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.action.ActionListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ActionAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener, ValueChangeListener {
	
	
	private static final String TAG = "ActionAdvanceSearchFragment";

	/**
	 * One request code serves every selection launched from onClick; onActivityResult tells the
	 * fields apart by the "fieldId" entry of the returned requestTag map.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 1;
	
	/**
	 * Taken from the incoming request and sent only when choosing an owner type.
	 */
	private String _companyId = "";
	
	private ViewGroup _contentView;
	
	/**
	 * Holds every field id in enum order, filled by createLayout; it drives both clearing and
	 * validation of the whole form.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();
	
	/**
	 * The request received as an argument; selections, validation and getRequest all change it in
	 * place, and it is returned as the search condition.
	 */
	private ActionListRequest request;
	
	/**
	 * Each id is the tag of its FormFieldLayout, so every field lookup goes through
	 * findViewWithTag(getId()).
	 */
	private enum ActionAdvanceSearchIds {
		
		OWNERTYPE_ID("-100000"), OWNERTYPEID_ID("-100001"), SCHEDULEDDATERANGE_ID("-101000"), STATUS_ID(
				"-101001");

		String id;

		ActionAdvanceSearchIds(String tmpId) {
			id = tmpId;
		}

		public String getId() {
			return id;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		_contentView = (ViewGroup)inflater.inflate(R.layout.acitvity_common_nothing, null);
		
		List<LayOut> _layoutList = createLayout();
		// Previous search values live in this request, so reopening the form shows them again.
		request = (ActionListRequest) getArgumentRequest();
		_companyId = request.getCompanyId();
		
		ViewUtil.getContentpage4Edit(null, _contentView, _layoutList, request, getActivity(), null, this, this, true);
		// Restores the owner-id field from the request: setIsShowOwnerId shows it only when
		// isNeedOwnerId parses as true and the owner type is non-empty.
		setIsShowOwnerId(StringUtil.toBoolean(request.getIsNeedOwnerId(), false), request.getOwnerType());
		
		// the owner type field is always hidden
		this._contentView.findViewWithTag(ActionAdvanceSearchIds.OWNERTYPE_ID.getId()).setVisibility(View.GONE);
		return this._contentView;
	}
	
	/**
	 * Owner type and status are mandatory with a "notnull" pattern, which validateFormValues
	 * enforces through ViewUtil.
	 */
	private List<LayOut> createLayout() {
		CommonLayOut temp = null;
		List<LayOut> _layoutList = new ArrayList<LayOut>();
		
		//OWNERTYPE_ID=-100000 
		temp = ViewUtil.createSimpleLayout(ActionAdvanceSearchIds.OWNERTYPE_ID.getId(),
				"REFREENCE", "ownerTypeName", R.string.simple_layout_action_adv_1,
				"1");
		temp.setRefObjName("ActionOwnerType");
		temp.setIsMandatory("true");
		temp.setValidatePattern("notnull");
		_layoutList.add(temp);
		
		//OWNERTYPEID_ID=-100001
		temp = ViewUtil.createSimpleLayout(ActionAdvanceSearchIds.OWNERTYPEID_ID.getId(),
				"REFREENCE", "ownerTypeIdName", R.string.simple_layout_action_adv_2,
				"1");
		// Starts with no reference object; setIsShowOwnerId fills it from the chosen owner type
		// before the field can be picked.
		temp.setRefObjName("");
		_layoutList.add(temp);
		
		//SCHEDULEDDATERANGE_ID(-101000) 
		_layoutList.add(ViewUtil.createSimpleLayout(ActionAdvanceSearchIds.SCHEDULEDDATERANGE_ID.getId(), "DATERANGE",
				"scheduledDateRange", R.string.simple_layout_action_adv_3,
				"1"));
		
		//STATUS_ID(-101001)
		temp = ViewUtil.createSimpleLayout(ActionAdvanceSearchIds.STATUS_ID.getId(),
				"MUTILIST", "selectedStatus",
				R.string.simple_layout_action_adv_4, "1");
		temp.setIsFromPublicCodeTable("true");
		temp.setRefObjName("ActionStatus");
		temp.setIsMandatory("true");
		temp.setValidatePattern("notnull");
		_layoutList.add(temp);

		
		// Cleared before refilling so repeated calls do not add duplicate ids.
		this._allFiledIdList.clear();
		
		for(ActionAdvanceSearchIds fieldId : ActionAdvanceSearchIds.values()){
			this._allFiledIdList.add(fieldId.getId());
		}
		
		
		return _layoutList;
	}
	
	
	
	@Override
	public void clearSearchCondition() {
		this.clearDisplayData();
	}
	
	private void clearDisplayData(){
		this.clearDisplayDataByFieldIds(this._allFiledIdList);
	}
	
	/**
	 * Only the displayed values are blanked; the request keeps its owner type and owner id. A null
	 * list is ignored.
	 */
	private void clearDisplayDataByFieldIds(Vector<String> idList){
		if(idList == null)  return;
		
		for(String thisId : idList){
			ViewUtil.setValueByFieldId(_contentView, thisId, "");
		}
	}
	
	
	@Override
	public Serializable getRequest() {
		// The owner-id value is not read from a field here; onActivityResult stores it on the
		// request as comma-joined ids.
		request.setOwnerTypeName(((FormFieldLayout) _contentView.findViewWithTag(ActionAdvanceSearchIds.OWNERTYPE_ID.getId())).getValue());
		request.setSelectedStatus(((FormFieldLayout) _contentView.findViewWithTag(ActionAdvanceSearchIds.STATUS_ID.getId())).getValue());
		request.setScheduledDateRange(((FormFieldLayout) _contentView.findViewWithTag(ActionAdvanceSearchIds.SCHEDULEDDATERANGE_ID.getId())).getValue());
		request.setOwnerTypeIdName(((FormFieldLayout) _contentView.findViewWithTag(ActionAdvanceSearchIds.OWNERTYPEID_ID.getId())).getValue());
		return request;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		String fieldId = (String) v.getTag();
		FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
		String refObjId = fieldLayout.getRefObjName();
		String selectName = fieldLayout.getValue();
		HashMap<String,String> requestTag = new HashMap<String,String>();
		requestTag.put("fieldId", fieldId);
		Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
		intent.putExtra("selectName", selectName);
		// Owner type is picked singly from a fixed object type filtered by company; other fields
		// use their own reference object name, which for owner id comes from setIsShowOwnerId.
		if(ActionAdvanceSearchIds.OWNERTYPE_ID.getId().equals(fieldId)){
			// owner type choices are filtered by the company
			requestTag.put("CompanyId", this._companyId);
			intent.putExtra("objectType", "ActionOwnerType");
			intent.putExtra("singleSelection", true);
		} else {
			intent.putExtra("objectType", refObjId);		
		}
		intent.putExtra("requestTag", (Serializable)requestTag);
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 is handled; any other result leaves the form and request untouched.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
			HashMap<String,String> requestTag = (HashMap<String,String>) data.getSerializableExtra("requestTag");
			String selectName = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			ViewUtil.setValueByFieldId(_contentView, fieldId, selectName);
			if(ActionAdvanceSearchIds.OWNERTYPE_ID.getId().equals(fieldId)){
				// The single owner-type pick comes back under "result", while owner-id picks come
				// back as a list under "results".
				ObjectRecord selectRec = (ObjectRecord) data.getSerializableExtra("result");
				if(selectRec!=null){
					request.setOwnerType(selectRec.getId());
					boolean isShowOwnerTypeId = false;
					// An Other entry named isNeedOwnerId (any case) whose value is true shows the
					// owner-id field; when the record has no Other entries the field is hidden and
					// the owner id cleared.
					if(selectRec.getOthers() != null && selectRec.getOthers().size() > 0){
						for(Other otherField : selectRec.getOthers()){
							if("isNeedOwnerId".equalsIgnoreCase(otherField.getName())
									&& StringUtil.toBoolean(otherField.getValue(), false)){
								isShowOwnerTypeId = true;
								setIsShowOwnerId(isShowOwnerTypeId,selectRec.getId());
								break;
							}
							isShowOwnerTypeId = false;
							setIsShowOwnerId(isShowOwnerTypeId,null);							
						}
					}else{
						isShowOwnerTypeId = false;
						setIsShowOwnerId(isShowOwnerTypeId,null);							
					}
				}
			} else if(ActionAdvanceSearchIds.OWNERTYPEID_ID.getId().equals(fieldId)){
				 List<ObjectRecord> selectRecs = (List<ObjectRecord>) data.getSerializableExtra("results");
				 if(selectRecs!=null && selectRecs.size()>0){
					 // Joins the picked ids, skipping empty records; for example ids A, B and C
					 // become "A,B,C".
					 StringBuffer sb = new StringBuffer();
					 for(int i=0; i < selectRecs.size(); i++){
	                    if(StringUtil.isEmpty(selectRecs.get(i)) ||StringUtil.isEmpty(selectRecs.get(i).getId()))
	                        continue;
	                    if(sb.length() > 0)
	                        sb.append(",");
	                    sb.append(selectRecs.get(i).getId());
					 }
					 request.setOwnerId(sb.toString());
				 }else{
					 // An empty or null result clears the owner id.
					 request.setOwnerId("");
				 }
			}
		}
	}
			
	/**
	 * When shown, the owner-id field is labelled with the owner type's displayed value and gets
	 * the reference object that ActionHelper maps from the owner type. Otherwise it is hidden, the
	 * owner id cleared and isNeedOwnerId set to "false". If the owner-id field is not found,
	 * nothing changes.
	 */
	private void setIsShowOwnerId(boolean isShow, String ownerType){
		FormFieldLayout ownTypeIdLayout = (FormFieldLayout)_contentView.findViewWithTag(ActionAdvanceSearchIds.OWNERTYPEID_ID.getId());
		if (ownTypeIdLayout != null) {
			if(isShow && !StringUtil.isEmpty(ownerType)){
				FormFieldLayout ownerLayout = (FormFieldLayout)_contentView.findViewWithTag(ActionAdvanceSearchIds.OWNERTYPE_ID.getId());
				if (ownerLayout != null) {
					ownTypeIdLayout.setFieldLabel(ownerLayout.getValue());
					ownTypeIdLayout.getLayOutData().setRefObjName(ActionHelper.getRefObjNameByOwnerType(ownerType));
					ownTypeIdLayout.setVisibility(View.VISIBLE);
					request.setIsNeedOwnerId("true");
				}else{
					request.setOwnerId("");
					request.setIsNeedOwnerId("false");
					ownTypeIdLayout.setVisibility(View.GONE);
				}
			}else{
				request.setOwnerId("");
				request.setIsNeedOwnerId("false");
				ownTypeIdLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns true when at least one error was found and shown, false when the form is valid.
	 */
	@Override
	public boolean validateFormValues() {
		
		List<String>  errMsgList = ViewUtil.validateFormValues(this._allFiledIdList, this._contentView, getActivity().getApplicationContext());
		
		FormFieldLayout field1Txt = (FormFieldLayout) _contentView.findViewWithTag(ActionAdvanceSearchIds.SCHEDULEDDATERANGE_ID.getId());
		if(!StringUtil.isEmpty(field1Txt)){
			// The range is stored on the request first because the from and to dates are then read
			// back from the request.
			request.setScheduledDateRange(field1Txt.getValue());
			// Only a from date later than the to date adds the error; equal dates pass because the
			// check is compareTo greater than zero.
			if(!StringUtil.isEmpty1(request.getFromDate()) && !StringUtil.isEmpty1(request.getToDate())
					&& DateUtil.getDateFromString(request.getFromDate()).compareTo(DateUtil.getDateFromString(request.getToDate())) > 0 ){
				errMsgList.add(getResources().getString(R.string.action_advance_info_time_msg));
			}
		}
		if(errMsgList != null && !errMsgList.isEmpty()){
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errMsgList);
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void onValueChanged(String fieldName, boolean mode) {
		
	}
	
}
