/*
 * Builds the advanced-search form for received records, with order name, received number,
 * responsible person and a start and end date, and turns what the user enters into a
 * ReceivedListRequest. onCreateView takes the request from the fragment arguments, builds the five
 * field descriptors and hands both to ViewUtil to render into _contentView. Tapping a reference
 * field opens SelectObjectOnLineInfoActivity, and onActivityResult writes the chosen name back
 * into that field. getRequest copies every field's value into the same request object and returns
 * it. onCreateView must run before getRequest, clearSearchCondition or onClick, because all of
 * them read _contentView and _request.
 */
package com.sollazo.imanage.received.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.received.ReceivedListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ReceivedListAdvanceFragment extends BaseAdvanceFragment implements
		View.OnClickListener {
	/**
	 * Root of the rendered form; every field is found in it by using its field id as the view tag.
	 */
	private ViewGroup _contentView;
	/**
	 * Request passed in through the arguments; getRequest writes into this same object instead of
	 * creating a new one.
	 */
	private ReceivedListRequest _request;
	/**
	 * Order ids returned by the picker; the form shows only the order name, so the ids are kept
	 * here and written into the request separately.
	 */
	private String _orderIds;
	/**
	 * onActivityResult ignores any result that does not carry this request code.
	 */
	public final static int REQUESTCODE_ONLINEACTIVITY = 5;
	
	private Vector<String> vector = new Vector<String>();

	/**
	 * These ids are also the view tags, and createLayout, getRequest and onClick read them by
	 * index 0 to 4, so the order must stay the same everywhere.
	 */
	private final static String[] _fieldIds = { 
			
			// 订单名称
			"-100001",

			// 验收单号
			"-100002",

			// 责任人
			"-100003",

			// 验收开始时间
			"-100004",

			// 验收截止时间
			"-100005" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing, null);
		
		List<LayOut> l = createLayout();
		
		vector.clear();
		for (int i = 0; i < _fieldIds.length; i++) {
			vector.add(_fieldIds[i]);	
		}
		
		
		_request = (ReceivedListRequest) getArgumentRequest();
		// Starts from the order ids already in the request, so an earlier order selection is still
		// sent if the user does not pick a new one.
		_orderIds=StringUtil.filterNULL(_request.getOrderIds());
		// This fragment is passed in as the View.OnClickListener; onClick expects the clicked
		// view's tag to be one of _fieldIds.
		ViewUtil.getContentpage4Edit(null, _contentView, l,
				_request, getActivity(), null, null, this,true);
		return _contentView;
	}

	/**
	 * Each descriptor gives the field id, the input type ("REFREENCE", "TEXT" or "DATE" as spelled
	 * here), the request property name, the label resource and "1".
	 */
	private List<LayOut> createLayout() {
		List<LayOut> layoutFields = new ArrayList<LayOut>();
		// 订单名称
		layoutFields.add(ViewUtil.createSimpleLayout(_fieldIds[0],
				"REFREENCE", "orderName",
				R.string.simple_layout_received_adv_1, "1"));

		// 验收单号
		layoutFields.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT",
				"receivedNo", R.string.simple_layout_received_adv_2,
				"1"));

		// 责任人
		layoutFields.add(ViewUtil.createSimpleLayout(_fieldIds[2],
				"REFREENCE", "responsibler",
				R.string.simple_layout_received_adv_3, "1"));
		
		// 起始时间       
		layoutFields.add(ViewUtil.createSimpleLayout(_fieldIds[3], "DATE",
				"receivedStartDate", R.string.simple_layout_received_adv_4,
				"1"));
		
		// 截止时间
		layoutFields.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE",
				"receivedEndDate", R.string.simple_layout_received_adv_5,
				"1"));
		return layoutFields;
	}

	@Override
	public void clearSearchCondition() {
		clearDisplayDataByFieldIds(_fieldIds);
	}

	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null)
			return;
		
		for (String fieldId : fieldIds) {
			// 设置fromField的数据
			
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
		// The order ids have no field of their own, so they are reset here; otherwise a cleared
		// form would still filter by the old order.
		_orderIds = "";
	}
	
	@Override
	public Serializable getRequest() {
		// Order ids and order name are both sent; for example, after picking two orders the field
		// shows their names while _orderIds holds their ids.
		_request.setOrderIds(StringUtil.filterNULL(_orderIds));
		_request.setOrderName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0]))
				.getValue());
		_request.setReceivedNo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1]))
				.getValue());
		_request.setResponsibler(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[2]))
				.getValue());
		_request.setReceivedStartDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3]))
				.getValue());
		_request.setReceivedEndDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4]))
				.getValue());
		
		return _request;
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		// The current field value goes to the picker as selectName, and singleSelection false lets
		// the user pick more than one object.
		FormFieldLayout ffl = (FormFieldLayout) _contentView.findViewWithTag(tag);
		Intent intent = new Intent();
		HashMap<String, String> requestTag = new HashMap<String, String>();
		requestTag.put("fieldId", tag);
		intent.putExtra("selectName", ffl.getValue());
		intent.putExtra("singleSelection", false);
		
		// The order field maps to "PurOrder" and the responsible field to "InternalUser"; any
		// other tag sends an empty object type.
		String objectType = "";
		if(_fieldIds[0].equalsIgnoreCase(tag)){
			objectType = "PurOrder";
		}
		else if(_fieldIds[2].equalsIgnoreCase(tag)){
			objectType = "InternalUser";
		}
		
		intent.putExtra("objectType", objectType);
		// The field id travels to the picker and back, so onActivityResult knows which field to
		// fill.
		intent.putExtra("requestTag", (HashMap) requestTag);
		intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns at once when the picker comes back without a data Intent.
		if(data==null) return;
		
		// Only a result code of 200 is applied.
		if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {
			HashMap<String, String> requestTag = (HashMap) data
					.getSerializableExtra("requestTag");
			// 选择一个用户，有ID,NAME
			String name = data.getStringExtra("selectName");
			String ids = data.getStringExtra("selectNameId");
			String fieldId = requestTag.get("fieldId");

			

			((FormFieldLayout) _contentView
					.findViewWithTag(fieldId)).setValue(name);
			// 订单ID
			if (fieldId.equals(_fieldIds[0])) {
				// Only the order field keeps the returned ids; for the responsible field only the
				// name is stored, through the field value.
				_orderIds = ids;
			}
		}
	}
}
