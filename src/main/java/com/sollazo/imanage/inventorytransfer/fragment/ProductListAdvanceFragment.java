/*
 * Builds the advanced product search form (name, code, barcode, type, brand) and fills a
 * ProductRequest from it. onCreateView builds the fields from the request passed in the arguments
 * and seeds the hidden type and brand ids from it. The type and brand fields open
 * SelectObjectOnLineInfoActivity in single-select mode with an empty choice allowed.
 * onActivityResult writes the chosen name into the field and keeps the chosen id. getRequest
 * copies the visible values and both hidden ids into the same request object. clearSearchCondition
 * blanks all five fields and both ids.
 */
package com.sollazo.imanage.inventorytransfer.fragment;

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
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.object.ProductRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ProductListAdvanceFragment extends BaseAdvanceFragment implements View.OnClickListener{

	public static final String TAG = "ProductListAdvanceFragment";
	/**
	 * 请求对象
	 */
	private ProductRequest _request;
	/**
	 * 更多品 搜索项 布局id  名称 编码 条码 类别 品牌
	 */
	private static final String[] _fieldIds = new String[]{
		"-100001", //名称 输入框
		"-100002", //编码 输入框
		"-100003", //条码 输入框
		"-100004", //类别 弹出框
		"-100005", //品牌 弹出框
	};
	
	/**
	 * 列表显示布局
	 */
	private ViewGroup _contentView;
	
	/**
	 * Ids checked by ViewUtil.validateFormValues; onCreateView appends every entry of `_fieldIds`.
	 */
	private Vector<String> vector = new Vector<String>();
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_contentView = (ViewGroup) inflater.inflate(
				R.layout.acitvity_common_nothing, null);
				//表单验证 创建布局
				List<LayOut> layoutList = createLayout();
				
				// All five fields are validated, though createLayout sets no mandatory flag or
				// pattern on any of them.
				vector.clear();
				for (int i = 0; i < _fieldIds.length; i++) {
					vector.add(_fieldIds[i]);
				}
				
				/**
				 * 创建表单
				 */
				_request = (ProductRequest) getArgumentRequest();
				
				// 类别  
				_productTypeId = StringUtil.filterNULL(_request.getProductType());
				// 品牌 
				_productBrandId = StringUtil.filterNULL(_request.getBrandId());
				
				// Builds and prefills the form views from `_request`. This fragment is passed as
				// the click handler, so its onClick receives taps on the type and brand fields.
				ViewUtil.getContentpage4Edit(null, _contentView, layoutList,
						_request, getActivity(), null, null,this,true);
		
		return _contentView;
	}

	/**
	 * 创建布局
	 * 
	 * @return
	 */
	private List<LayOut> createLayout() {
		// Entry i uses `_fieldIds[i]`, which later lookups by tag in getRequest, onClick and
		// onActivityResult rely on.
		List<LayOut> layoutList = new ArrayList<LayOut>();
		 //名称 输入框
		 LayOut searchName = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT",
				 "searchName", R.string.simple_layout_inventory_transfer_other_product_adv_1, "1");
		 layoutList.add(searchName);
		 //编码 输入框
		 LayOut productCode = ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT",
				 "productCode", R.string.simple_layout_inventory_transfer_other_product_adv_2, "1");
		 layoutList.add(productCode);
		 // 条码 输入框
		 LayOut barCode = ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT",
				 "barCode", R.string.simple_layout_inventory_transfer_other_product_adv_3, "1");
		 layoutList.add(barCode);
		 //类别 弹出框
		 LayOut productTypeName = ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE",
				 "productTypeName", R.string.simple_layout_inventory_transfer_other_product_adv_4, "1");
		 layoutList.add(productTypeName);
		//品牌 弹出框
		 LayOut BrandName = ViewUtil.createSimpleLayout(_fieldIds[4], "REFREENCE",
				 "BrandName", R.string.simple_layout_inventory_transfer_other_product_adv_5, "1");
		 layoutList.add(BrandName);
		
		return layoutList;
	}
	
	@Override
	public void clearSearchCondition() {
		// Also resets the hidden type and brand ids, so getRequest does not send ids that no
		// longer match the blank names.
		clearDisplayDataByFieldIds(_fieldIds);
	}

	/**
	 * A null array returns before the ids are reset, leaving them unchanged.
	 */
	private void clearDisplayDataByFieldIds(String[] fieldIds) {
		if (fieldIds == null) {
			return;
		}
		for (String fieldId : fieldIds) {
			ViewUtil.setValueByFieldId(_contentView, fieldId, "");
		}
		//类别
		_productTypeId = "";
		//品牌
		_productBrandId = "";
	}
	
	/**
	 * 返回参数
	 */
	@Override
	public Serializable getRequest() {
		//名称 输入框
		FormFieldLayout searchNameText = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[0]));
		// The request from onCreateView is changed in place and returned.
		_request.setSearchName(searchNameText.getValue());
		//编码 输入框
		FormFieldLayout productCodeTExt = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[1]));
		_request.setProductCode(productCodeTExt.getValue());
		//条码 输入框
		FormFieldLayout barCodeText = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[2]));
		_request.setBarCode(barCodeText.getValue());
		//类别 弹出框
		FormFieldLayout productTypeNameRef = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[3]));
		_request.setProductTypeName(productTypeNameRef.getValue());
		//品牌 弹出框
		FormFieldLayout brandNameRef = ((FormFieldLayout) _contentView
				.findViewWithTag(_fieldIds[4]));
		_request.setBrandName(brandNameRef.getValue());
		
		// Type and brand are sent twice: the names come from the fields, and the ids come from the
		// values stored by onActivityResult or onCreateView.
		_request.setProductType(_productTypeId);
		_request.setBrandId(_productBrandId);
		
		return _request;
	}

	@Override
	public boolean validateFormValues() {
		// Returns true when errors were found and shown, and false when the form passed.
		List<String> errorMsg = ViewUtil.validateFormValues(vector,
				_contentView, getActivity());
		if (errorMsg != null && errorMsg.size() > 0) {
			UIComponentManager.getErrorMsgComponent().showErrorMsg(errorMsg);
			return true;
		}
		return false;
	}
	
	// 品牌id
	private String _productBrandId;
	// 类别
	private String _productTypeId;
	
	/**
	 * Request code for the selection activity, checked in onActivityResult.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	

	
	@Override
	public void onClick(View v) {
		// The clicked view's tag is its field id and selects the object type below.
		String tag = (String) v.getTag();
		String oldValue = ((FormFieldLayout) _contentView.findViewWithTag(tag)).getValue();
		
		Intent intent = new Intent(getActivity(),SelectObjectOnLineInfoActivity.class);
		
		// The field id is passed as a plain string here and read back with getStringExtra in
		// onActivityResult.
		intent.putExtra("requestTag", tag);//当前fieldId
		intent.putExtra("selectName", oldValue);
		intent.putExtra("singleSelection", true);//单选
		// Allows an empty choice, so the user can clear a type or brand filter through the
		// selector.
		intent.putExtra("canSelectEmpty", "true");  //可以选择空值
		
		// Type searches "ProductType" objects and brand searches "BrandName"; any other tag sends
		// no objectType.
		if(_fieldIds[3].equals(tag)){//类别
			intent.putExtra("objectType","ProductType");
		}else if(_fieldIds[4].equals(tag)){//品牌
			intent.putExtra("objectType","BrandName");
		}
		
		startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only result code 200 for this request code is applied; other results leave the fields
		// and ids unchanged.
		if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){
			String requestTag = data.getStringExtra("requestTag");//当前fieldId
			String newValue = data.getStringExtra("selectName");
			String newValueId = data.getStringExtra("selectNameId");
			
			// The returned field id picks which field shows the new name.
			ViewUtil.setValueByFieldId(_contentView, requestTag, newValue);
			// The returned id replaces the stored type or brand id. For example, picking a brand
			// sets `_productBrandId` to that brand's id, which getRequest then sends.
			if(_fieldIds[3].equals(requestTag)){//类别
				_productTypeId = newValueId;
			}else if(_fieldIds[4].equals(requestTag)){//品牌
				_productBrandId = newValueId;
			}
		}
		
	}
}
