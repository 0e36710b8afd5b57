/*
 * Builds the advanced search form for picking warehouse stock: five fields (location text, a
 * storage location reference, batch number and two warranty dates) are laid out by ViewUtil into a
 * blank container, and each view is tagged with its entry in _fieldIds. Tapping the reference
 * field opens SelectObjectOnLineInfoActivity, and its result fills the storage location name and
 * keeps the chosen id in _storageLocId. Callers then use validateFormValues and getRequest, which
 * copies every field plus the stored id into the ITWareHouseListRequest received as an argument.
 * clearSearchCondition empties all fields and the id together.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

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
import com.sollazo.imanage.xml.request.inventorytransfer.ITWareHouseListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class SelectWareHouseListAdavanceFragment extends BaseAdvanceFragment implements View.OnClickListener {
	public static final String TAG = "SelectWareHouseListAdavanceFragment";

	/**
	 * Each id is both the layout's field id and the tag of the view that shows it, so
	 * findViewWithTag on these strings is how every method reaches a field; the array order fixes
	 * which index means which field.
	 */
	private static final String[] _fieldIds = new String[] { "-100001", "-100002", "-100003", "-100004", "-100005" };
	
	private ViewGroup _contentView;
	private ITWareHouseListRequest _request;
	/**
	 * Id of the storage location chosen in the picker, kept apart from the displayed name; it is
	 * null until a pick and empty after clearSearchCondition.
	 */
	private String _storageLocId;
	/**
	 * Field ids handed to ViewUtil.validateFormValues, filled from _fieldIds in onCreateView.
	 */
	private Vector<String> vector = new Vector<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		List<LayOut> createLayout = createLayout();
		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			vector.add(_fieldIds[i]);
		}
		// getRequest writes into this same argument instance, so onCreateView must have run before
		// any getRequest call.
		_request = (ITWareHouseListRequest) getArgumentRequest();
		// Passes this fragment as the listener argument; onClick expects the clicked view's tag to
		// be one of the field ids.
		ViewUtil.getContentpage4Edit(null, _contentView, createLayout, _request, getActivity(), null, null,this,true);
		return _contentView;
	}

	private List<LayOut> createLayout() {
		List<LayOut> layoutList = new ArrayList<LayOut>();
		CommonLayOut warehouseLoc = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "warehouseLoc", R.string.simple_layout_inventory_transfer_other_warehouse_adv_1, "1");
		layoutList.add(warehouseLoc);
		// Only this field is a reference type carrying the WareHouseLocation object name, and
		// onActivityResult always writes its result here.
		CommonLayOut storageLocName = ViewUtil.createSimpleLayout(_fieldIds[1], "REFREENCE", "storageLocName", R.string.simple_layout_inventory_transfer_other_warehouse_adv_2, "1");
		storageLocName.setRefObjName("WareHouseLocation");
		layoutList.add(storageLocName);
		CommonLayOut batchNo = ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT", "batchNo", R.string.simple_layout_inventory_transfer_other_warehouse_adv_3, "1");
		layoutList.add(batchNo);
		CommonLayOut warrantyPeriodDate = ViewUtil.createSimpleLayout(_fieldIds[3], "DATE", "warrantyPeriodDate", R.string.simple_layout_inventory_transfer_other_warehouse_adv_4, "1");
		layoutList.add(warrantyPeriodDate);
		CommonLayOut warrantyPeriodEndDate = ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "warrantyPeriodEndDate", R.string.simple_layout_inventory_transfer_other_warehouse_adv_5, "1");
		layoutList.add(warrantyPeriodEndDate);
		return layoutList;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
		// Resetting the id along with the text keeps getRequest from sending an old id after the
		// name is cleared.
		_storageLocId = "";
	}

	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
	}

	@Override
	public Serializable getRequest() {
		// Every lookup goes through _contentView and casts to FormFieldLayout, relying on ViewUtil
		// having built one view per tag.
		_request.setWarehouseLoc(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
		_request.setStorageLocName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
		// The name is sent as typed or shown text, while the id comes only from the last picker
		// result, not from the form.
		_request.setStorageLocIdStr(_storageLocId);
		_request.setBatchNo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2])).getValue());
		_request.setWarrantyPeriodDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
		_request.setWarrantyPeriodEndDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
		return _request;
	}
	
	@Override
	public boolean validateFormValues() {
		// Returns true after showing the messages when validation produced any; false means the
		// form passed.
		List<String> validateList = ViewUtil.validateFormValues(vector, _contentView, getActivity());

        if (validateList != null && validateList.size() > 0) {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(validateList);
            return true;
        }
        return false;
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag is taken as the field id, and the same tag finds the
		// FormFieldLayout whose current text is passed as the preset selection.
		String fieldId = (String) v.getTag();
		FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(fieldId);
		Intent intent = new Intent();
		HashMap<String, String> tagHashMap = new HashMap<String, String>();
		tagHashMap.put("fieldId", fieldId);
		intent.putExtra("selectName", fieldLayout.getValue());
		intent.putExtra("singleSelection", false);
		// Only the storage location field gets the WareHouseLocation object type; singleSelection
		// false is passed for every field.
		intent.putExtra("objectType", _fieldIds[1].equalsIgnoreCase(fieldId) ? "WareHouseLocation":"");
		intent.putExtra("requestTag", tagHashMap);
		intent.setClass(getActivity(),SelectObjectOnLineInfoActivity.class);
		// Request code 201 is the value onActivityResult checks before accepting a pick.
		startActivityForResult(intent, 201);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// With no returned intent nothing is read or changed.
		if(intent == null){
			return;
		}
		String selectName = intent.getStringExtra("selectName");
		String selectNameId = intent.getStringExtra("selectNameId");
		// Accepted only for request 201 with result code 200; for example, a picker returning name
		// A and id 7 shows A in the storage location field and stores 7 for getRequest.
		if(requestCode == 201 && resultCode==200){
			FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1]);
			if(fieldLayout!=null)
			{
				fieldLayout.setValue(selectName);
				_storageLocId = selectNameId;
			}
		}
	}

}
