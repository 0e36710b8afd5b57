/*
 * Advanced product search form with five fields: name, code and barcode as text, and category and
 * brand as reference fields that open SelectObjectOnLineInfoActivity in single-selection mode.
 * Text values are read from the form only in getRequest. The chosen category and brand ids arrive
 * through onActivityResult and are kept in fields, because the form shows only names. getRequest
 * copies both the names and the ids into the ProductRequest taken from the fragment arguments, and
 * clearSearchCondition resets both.
 */
package com.sollazo.imanage.common.selectobjectinfo.fragment;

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
import com.sollazo.imanage.inventorytransfer.fragment.ProductListAdvanceFragment;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.object.ProductRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ProductSyncAdvanceFragment extends BaseAdvanceFragment implements View.OnClickListener {
    public final static String TAG = ProductListAdvanceFragment.class.getSimpleName();
    private ViewGroup _contentView;

    /**
     * Obtained from getArgumentRequest in onCreateView; getRequest fills and returns this same
     * object.
     */
    private ProductRequest _request;
    /**
     * Seeded from the incoming request, so an earlier choice is kept when the form is rebuilt.
     */
    private String _productTypeId;// 商品分类id
    private String _productBrandId;// 商品品牌id

    /**
     * Field ids double as view tags, because FormFieldLayout views are found with findViewWithTag.
     * Indexes 3 and 4 identify the reference fields in onClick and onActivityResult.
     */
    private static final String[] _fieldIds = new String []{ "-100001", "-100002","-100003", // 物料名称、物料编号、条形码
            "-100004", "-100005"}; // 商品分类、品牌

    /**
     * Field ids handed to ViewUtil.validateFormValues; filled in onCreateView.
     */
    private Vector<String> vector = new Vector<>();
    /**
     * Request code for the picker, matched in onActivityResult.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY = 0x05;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
        List<LayOut> layOuts = this.createLayout();
        vector.clear();

        for (int i = 0; i < _fieldIds.length; i++)
        {
            vector.add(_fieldIds[i]);
        }

        // The request is read before getContentpage4Edit so that it can be passed in and the
        // hidden ids can be seeded from it.
        _request = (ProductRequest) getArgumentRequest();
        _productTypeId = StringUtil.filterNULL(_request.getProductType());// 商品分类id
        _productBrandId = StringUtil.filterNULL(_request.getBrandId());// 商品品牌id

        // This fragment is passed as the click listener, so taps on reference fields route to
        // onClick.
        ViewUtil.getContentpage4Edit(null, _contentView, layOuts, _request,
                getActivity(), null, null, this, true);
        return _contentView;
    }

    /**
     * Each layout gets a field id, a type, a request property name and a label; both reference
     * fields use the type string REFREENCE as written.
     */
    private List<LayOut> createLayout() {

        List<LayOut> detailLayouts = new ArrayList<>();

        CommonLayOut productNameLayout = ViewUtil.createSimpleLayout(
                _fieldIds[0], "TEXT", "searchName",
                R.string.simple_layout_sync_adv_product_1, "1");

        CommonLayOut productCodeLayout = ViewUtil.createSimpleLayout(
                _fieldIds[1], "TEXT", "productCode",
                R.string.simple_layout_sync_adv_product_2, "1");

        CommonLayOut barCodeLayout = ViewUtil.createSimpleLayout(
                _fieldIds[2], "TEXT", "barCode",
                R.string.simple_layout_sync_adv_product_3, "1");

        CommonLayOut productTypeNameLayout = ViewUtil.createSimpleLayout(
                _fieldIds[3], "REFREENCE", "productTypeName",
                R.string.simple_layout_sync_adv_product_4, "1");

        CommonLayOut brandNameLayout = ViewUtil.createSimpleLayout(
                _fieldIds[4], "REFREENCE", "BrandName",
                R.string.simple_layout_sync_adv_product_5, "1");

        detailLayouts.add(productNameLayout);
        detailLayouts.add(productCodeLayout);
        detailLayouts.add(barCodeLayout);
        detailLayouts.add(productTypeNameLayout);
        detailLayouts.add(brandNameLayout);

        return detailLayouts;
    }

    @Override
    public void clearSearchCondition() {
        clearDisplayDataByFieldIds(_fieldIds);
    }

    /**
     * Also clears the hidden ids; otherwise a cleared category or brand would still filter by its
     * old id, since getRequest writes them.
     */
    private void clearDisplayDataByFieldIds(String[] fieldIds) {
        if (fieldIds == null) return;
        for (String fieldId : fieldIds)
        {
            ViewUtil.setValueByFieldId(_contentView, fieldId, "");
        }

        _productTypeId = "";// 商品分类id
        _productBrandId = "";// 商品品牌id
    }


    @Override
    public Serializable getRequest() {

        // Every field is looked up by its id tag; for example, the text in the first field becomes
        // searchName on the request. Both the displayed names and the separately kept ids are
        // sent.
        String productName = ((FormFieldLayout) this._contentView
                .findViewWithTag(_fieldIds[0])).getValue();// 物料名称
        String productCode = ((FormFieldLayout) this._contentView
                .findViewWithTag(_fieldIds[1])).getValue();// 物料编号
        String barCode = ((FormFieldLayout) this._contentView
                .findViewWithTag(_fieldIds[2])).getValue();// 条形码

        String productTypeName = ((FormFieldLayout) this._contentView
                .findViewWithTag(_fieldIds[3])).getValue();// 产品分类名称
        String brandName = ((FormFieldLayout) this._contentView
                .findViewWithTag(_fieldIds[4])).getValue();// 产品品牌名称
        _request.setSearchName(productName);
        _request.setProductCode(productCode);
        _request.setBarCode(barCode);
        _request.setProductTypeName(productTypeName);
        _request.setBrandName(brandName);
        _request.setProductType(_productTypeId);// 产品分类id
        _request.setBrandId(_productBrandId);// 产品品牌id
        return _request;
    }

    /**
     * Returns true when validation produced errors, after showing them; false means the form
     * passed.
     */
    @Override
    public boolean validateFormValues()
    {
        List<String> errors = ViewUtil.validateFormValues(vector, _contentView, getActivity());
        if (null != errors && errors.size() > 0)
        {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(errors);
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View view) {
        // onclick 事件
        String requestTag = (String) view.getTag();

        // The tag of the clicked view is the field id, and that field's current displayed value
        // goes to the picker.
        String selectName = ((FormFieldLayout) this._contentView
                .findViewWithTag(requestTag)).getValue();// 当前字段值

        //线上选择单选
        Intent intent = new Intent(getActivity(),SelectObjectOnLineInfoActivity.class);
        // singleSelection is true, and canSelectEmpty is passed as the string "true". objectType
        // is set only for the category and brand fields, so any other tag opens the picker without
        // it.
        intent.putExtra("requestTag",requestTag);
        intent.putExtra("selectName",selectName);
        intent.putExtra("singleSelection",true);
        intent.putExtra("canSelectEmpty", "true");
        if(_fieldIds[3].equals(requestTag)){
            intent.putExtra("objectType", "ProductType");// 商品分类数据
        }else if(_fieldIds[4].equals(requestTag)){
            intent.putExtra("objectType", "BrandName");// 品牌数据
        }

        startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 answering this fragment's own request code is handled.
        if(requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode){
            String returnRequestTag = data
                    .getStringExtra("requestTag");
            // The returned name fills the field named by the returned requestTag, and the returned
            // id goes to the matching hidden field. For any other tag, only the display is
            // updated.
            String returnNamesStr = data.getStringExtra("selectName");// 选择名称
            String returnIdsStr = data.getStringExtra("selectNameId");// 选择名称对应id
            // 将选择结果显示到对应字段
            ViewUtil.setValueByFieldId(_contentView, returnRequestTag,returnNamesStr);
            if(_fieldIds[3].equals(returnRequestTag)){
                _productTypeId = returnIdsStr;
            }else if(_fieldIds[4].equals(returnRequestTag)){
                _productBrandId = returnIdsStr;
            }

        }
    }
}
