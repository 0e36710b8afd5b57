/*
 * Builds the advanced search form for orders or quotations and turns what the user enters into an
 * OrderListRequest. onCreate reads the active list type from shared preferences, and onCreateView
 * takes the request from the arguments and has ViewUtil render the fields from createLayout into
 * the content view. Each field view is tagged with its id from _fieldIds, which is how getRequest,
 * the clear action and onActivityResult find it again. Reference fields open
 * SelectObjectOnLineInfoActivity through onClick, and the chosen name comes back in
 * onActivityResult, keyed by the field id carried in the request tag map.
 */
package com.sollazo.imanage.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sollazo.imanage.order.OrderListActivity;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.order.OrderListRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderAdvanceFragment extends BaseAdvanceFragment implements View.OnClickListener{
	/*
	 * 最上层的视图
	 */
	private ViewGroup _contentView;
	/**
	 * List type read from preferences; it picks the labels for the name, number and date fields
	 * and decides whether those fields are added at all.
	 */
	private String nameKey;
	// 请求XML
	private OrderListRequest request;
	// fieldIdArray
	// [{"orderName","orderNo","orderType","products","familiesOfProducts",
	// "clients","responsiblePersons","dataLaterThan","dataEarlierThan",
	// "revenueClassification","orderStatus"
	// }]
	private static final String[] _fieldIds = { "-100001", "-100002",
			"-100003", "-100004", "-100005", "-100006", "-100007", "-100008",
			"-100009", "-100010", "-100011" };
    /**
     * Request code for the online selection screen; onActivityResult acts only on results that
     * carry it.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		SharedPreferences preferences = getActivity().getSharedPreferences(OrderListActivity.ORDERSHAREDPREFERENCES, Context.MODE_PRIVATE);
		// 取出数据
		if(preferences!=null){
			// Read here because createLayout, which runs from onCreateView, calls equals on this
			// value directly.
			nameKey = preferences.getString(OrderListActivity.NAMEKEY, "null");
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
		
		// This request object from the arguments is handed to ViewUtil with the layouts, and
		// getRequest later fills and returns the same instance.
		this.request = (OrderListRequest) getArgumentRequest();
		
		List<LayOut> layOuts = createLayout();
		ViewUtil.getContentpage4Edit(null, _contentView, layOuts, request, getActivity(), null,
				null, this, true);
		
		return _contentView;
	}

	// 创建LayOut列表
		private List<LayOut> createLayout() {
			// The list order is the on-screen order: name and number, type, products, product
			// groups, client, responsible person, the two dates, revenue classification and
			// status.
			List<LayOut> layOuts = new ArrayList<LayOut>();
			// 销售订单名
			if (nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER)) {
				// Orders and quotations use the same field ids and keys here and differ only in
				// the label, so getRequest reads both cases the same way.
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[0],
						"TEXT",
						"orderName",
						R.string.simple_layout_order_adv_1, "1"));
				// 序号
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[1],
						"TEXT",
						"orderNo",
						R.string.simple_layout_order_adv_2, "1"));
			} else if (nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)) {
				// 销售报价名
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[0],
						"TEXT",
						"orderName",
						R.string.simple_layout_order_adv_3, "1"));
				// 序号
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[1],
						"TEXT",
						"orderNo",
						R.string.simple_layout_order_adv_4, "1"));
			}

			// 订单类型
			CommonLayOut layOut = ViewUtil.createSimpleLayout(_fieldIds[2],
					"LIST",
					"orderType",
					R.string.simple_layout_order_adv_5, "1");
			// The type options come from the public code table under the OrderType name.
			layOut.setIsFromPublicCodeTable("true");
			layOut.setRefObjName("OrderType");
			layOuts.add(layOut);

			// 产品
			layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[3],
					"TEXT",
					"products",
					R.string.simple_layout_order_adv_6, "1"));

			// 产品组
			layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[4],
					"TEXT",
					"familiesOfProducts",
					R.string.simple_layout_order_adv_7, "1"));

			// 客户
			layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[5],
					"REFREENCE",
					"Client",
					R.string.simple_layout_order_adv_8, "2"));

			// 跟进人
			layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[6],
					"REFREENCE",
					"responsiblePersons",
					R.string.simple_layout_order_adv_9, "2"));

			// The date bounds follow the same split as the name fields: the same ids and keys,
			// with delivery date labels for orders and quotation date labels for quotations.
			if (nameKey.equals(OrderListActivity.ORDER_STATUS_ORDRER)) {
				// 交付日期>=
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[7],
						"DATE",
						"dataLaterThan",
						R.string.simple_layout_order_adv_10, "3"));

				// 交付日期<=
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[8],
						"DATE",
						"dataEarlierThan",
						R.string.simple_layout_order_adv_11, "3"));
			} else if (nameKey.equals(OrderListActivity.ORDER_STATUS_QUOTATION)) {
				// 报价日期>=
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[7],
						"DATE",
						"dataLaterThan",
						R.string.simple_layout_order_adv_12, "3"));

				// 报价日期<=
				layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[8],
						"DATE",
						"dataEarlierThan",
						R.string.simple_layout_order_adv_13, "3"));
			}

			// 收益分类
			layOuts.add(ViewUtil.createSimpleLayout(_fieldIds[9],
					"REFREENCE",
					"revenueClassification",
					R.string.simple_layout_order_adv_14, "3"));

			// 订单状态
			CommonLayOut orderStatus = ViewUtil.createSimpleLayout(
					_fieldIds[10], "LIST",
					"orderStatus",
					R.string.simple_layout_order_adv_15, "3");
			// Status options also come from the public code table, under the Status name.
			orderStatus.setIsFromPublicCodeTable("true");
			orderStatus.setRefObjName("Status");
			layOuts.add(orderStatus);

			return layOuts;
		}

		@Override
		public void clearSearchCondition() {
			// 清空所有数据
			clearDisplayData();
		}

		// 清空所有的显示数据
		private void clearDisplayData() {
			// Clearing walks all eleven ids and writes an empty string to each field by its tag.
			clearDisplayDataByFieldIds(_fieldIds);
		}

		private void clearDisplayDataByFieldIds(String[] fieldIds) {
			// A null array clears nothing.
			if (fieldIds == null) {
				return;
			}
			for (String fieldId : fieldIds) {
				ViewUtil.setValueByFieldId(_contentView, fieldId, "");
			}
		}

		@Override
		public Serializable getRequest() {
			// 订单名称
			request.setOrderName(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[0])).getValue());
			// 序号
			request.setOrderNo(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[1])).getValue());
			// 订单类型
			request.setOrderType(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[2])).getValue());
			// 产品
			request.setProducts(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[3])).getValue());
			// 产品组
			request.setFamiliesOfProducts(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[4])).getValue());

			// 客户
			request.setClients(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[5])).getValue());
			// 跟进人
			request.setResponsiblePersons(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[6])).getValue());

			// Date
			// 日期>
			request.setDataLaterThan(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[7])).getValue());

			// 日期<
			request.setDataEarlierThan(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[8])).getValue());

			// 收益分类
			request.setRevenueClassification(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[9])).getValue());

			// 订单状态
			request.setOrderStatus(((FormFieldLayout) _contentView
					.findViewWithTag(_fieldIds[10])).getValue());

			// Returns the argument request, now holding the current value of every field; each
			// lookup needs a view tagged with that field id in the content view.
			return request;
		}

		/*
		 * 打开在线选择页面（客户、跟进人、收益分类）
		 */
		@Override
		public void onClick(View v) {
			// Tapped views carry their field id as the tag, the same id used to find the form
			// field being edited.
			String fieldId = (String) v.getTag();

			FormFieldLayout formFieldLayout = (FormFieldLayout) _contentView
					.findViewWithTag(fieldId);

			Intent intent = new Intent();
			HashMap<String, String> paramMap = new HashMap<String, String>(); // 定义请求对象
			// The field id goes out inside the request tag map and comes back with the result,
			// which is how onActivityResult knows which field to fill.
			paramMap.put("fieldId", fieldId);
			// The field's current text is sent as selectName.
			intent.putExtra("selectName", formFieldLayout.getValue());

			// 客户、跟进人
			if (_fieldIds[5].equals(fieldId)
					|| _fieldIds[6].equals(fieldId)) {
				// Client opens the Client object type and responsible person the InternalUser one,
				// both with multiple selection, and revenue classification opens single selection;
				// any other id sends neither extra.
				intent.putExtra("singleSelection", false);
				intent.putExtra("objectType", _fieldIds[5].equals(fieldId) ? "Client" : "InternalUser");
			}
			else if(_fieldIds[9].equals(fieldId)){
				//收益分类（单选）
				intent.putExtra("singleSelection", true);
				intent.putExtra("objectType", "RevenueClassification");
			}
			
			intent.putExtra("requestTag", (Serializable) paramMap);// 传入请求对象
			intent.setClass(getActivity(), SelectObjectOnLineInfoActivity.class);

			startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);// 页面跳转
		}

		/*
		 * 将选择结果写回对应的字段
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// A null result intent is ignored before any extra is read from it.
			if (data==null) {
				return;
			}
			// 返回选择结果
			if (requestCode == REQUESTCODE_ONLINEACTIVITY
					&& resultCode == 200) {

				// Reached only for this fragment's request code with result 200; the returned tag
				// map is the one onClick sent, so its fieldId names the field to update.
				HashMap<String, String> tagMap = (HashMap<String, String>) data
						.getSerializableExtra("requestTag");
				String name = data.getStringExtra("selectName");


				String fieldId = tagMap.get("fieldId");
				FormFieldLayout layout = (FormFieldLayout) _contentView
						.findViewWithTag(fieldId);
				// The returned name replaces the field's text, overwriting the value that went out
				// as selectName.
				layout.setValue(name);
			}
		}
	}
