/*
 * Builds a four-field product creation form, fills it after a setup request, and submits the
 * entered values as a new product. onCreate builds local layout descriptors, reads supplier and
 * barcode extras and then asks the server for setup info; the reply's autoGen flag decides how the
 * product code field behaves when the form is drawn. Choosing a supplier opens a selection screen
 * whose result writes the name into the form and caches its id. Saving validates all four fields,
 * copies each value into a ProductAddRequest by reflection, and on a successful reply returns the
 * created record to the caller with RESULT_CODE, then finishes.
 */
package com.sollazo.imanage.product.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.product.add.ProductAddRequest;
import com.sollazo.imanage.xml.response.product.ProductInfoRecord;
import com.sollazo.imanage.xml.response.product.ProductInfoResponse;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class ProductAddActivity extends AbstractImanageActivity
{
    
    /**
     * Intent extra keys a caller may use to prefill the barcode and supplier; RESULT_RECODE is the
     * key under which the created record is sent back.
     */
    public final static String PRODUCTBARCODE = "ProductBarCode"; //扫码带过来字段名
    
    public final static String SUPPLIERID = "SupplierId";
    
    public final static String SUPPLIERNAME = "SupplierName";
    
    public final static String RESULT_RECODE = "ProductRecord";
    
    /**
     * These values are also the methodFlag handed back to onHandlerMessage, which uses them to
     * tell the setup reply from the add reply.
     */
    public static final int METHOD_GETINFO = 101; //添加界面获取初始化信息
    
    public static final int METHOD_ADD = 102; //添加product
    
    /**
     * Result code set on success; callers compare against this value rather than RESULT_OK.
     */
    public static final int RESULT_CODE = 200; //返回到启动activity的返回标识，用于判断为该界面成功返回
    
    private TextView _titleTV;
    
    private ViewGroup _saveLayout;
    
    private LinearLayout _contentLayout;
    
    private ProductInfoResponse _response;
    
    /**
     * Request code for the supplier picker, checked again in onActivityResult.
     */
    public final int REQUEST_SELECT_SUPPLIER = 1101;
    
    private List<CommonLayOut> _layoutInfoList;
    
    // name, code, barcode, supplier
    private final String[] _fieldIds = {"-11001", "-11002", "-11003", "-11004" };
    
    /**
     * Field ids to validate and submit, in the same order as the layouts; the save listener looks
     * up a form field for every entry here.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    
    /**
     * Set from the setup reply and passed on when the product code field is configured; stays
     * false if the reply leaves the flag out.
     */
    private boolean _autoGen = false;
    
    /**
     * Starts from the intent extra and is overwritten by each supplier selection; it is sent with
     * the add request because the form field holds only the supplier name.
     */
    private String _supplierId;
    
    private String _supplierName;
    
    private String _barCode;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_common_simple_info);
        
        // initData must run before the setup reply arrives, because setDisplayView reads the
        // layouts and the intent values it sets.
        initView();
        initData();
        
        //===加载配置文件数据===
        requestByXML(METHOD_GETINFO, new XmlRequest());
    }
    
    private void initView()
    {
        _titleTV = (TextView)findViewById(R.id.title);
        _titleTV.setText(R.string.product_info_title_add);
        
        _saveLayout = (ViewGroup)findViewById(R.id.bottombar);
        
        // button2 in the bottom bar acts as the save button.
        _saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);
        
        _contentLayout = (LinearLayout)findViewById(R.id.detailslistlayout);
        
    }
    
    private void initData()
    {
        //=== 布局===
        _layoutInfoList = createLayOuts();
        
        //==待校验fieldId===
        _allFiledIdList.add(_fieldIds[0]);
        _allFiledIdList.add(_fieldIds[1]);
        _allFiledIdList.add(_fieldIds[2]);
        _allFiledIdList.add(_fieldIds[3]);
        
        //=== intent===
        _supplierId = this.getIntent().getStringExtra(SUPPLIERID);
        // Any of these extras may be missing and so null; setDisplayView checks each one before
        // using it.
        _supplierName = this.getIntent().getStringExtra(SUPPLIERNAME);
        _barCode = this.getIntent().getStringExtra(PRODUCTBARCODE);
        
    }
    
    /**
     * Each layout's fieldName is later turned into a setter name, so productName must match
     * setProductName on ProductAddRequest, and likewise for the other three fields.
     */
    private List<CommonLayOut> createLayOuts()
    {
        List<CommonLayOut> list = new ArrayList<CommonLayOut>();
        
        CommonLayOut productNameLayout =
            ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "productName", R.string.simple_layout_product_info_1, "1");
        productNameLayout.setIsMandatory("true");
        // These validation patterns are checked by ViewUtil.validateFormValues when the user
        // saves.
        productNameLayout.setValidatePattern("notnull|maxlength=256");
        list.add(productNameLayout);
        
        CommonLayOut productCodeLayout =
            ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "productCode", R.string.simple_layout_product_info_2, "1");
        productCodeLayout.setIsMandatory("true");
        productCodeLayout.setValidatePattern("notnull|maxlength=64");
        list.add(productCodeLayout);
        
        CommonLayOut barCodeLayout =
            ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT", "barCode", R.string.simple_layout_product_info_3, "1");
        barCodeLayout.setIsMandatory("true");
        barCodeLayout.setValidatePattern("notnull|maxlength=64");
        list.add(barCodeLayout);
        
        CommonLayOut supplierLayout =
            ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "supplierName", R.string.simple_layout_product_info_4, "1");
        supplierLayout.setIsMandatory("true");
        supplierLayout.setValidatePattern("notnull");
        supplierLayout.setRefObjName("Supplier");
        list.add(supplierLayout);
        
        return list;
    }
    
    /**
     * Both calls share one handler, so the method value is what lets onHandlerMessage route the
     * reply; the progress dialog shown here is closed there.
     */
    public void requestByXML(int method, Object request)
    {
        showProgressDialog();
        
        switch (method)
            {
                //===取得初始化信息===
                case METHOD_GETINFO:
                
                    NetWorkUtil.requestByXML(this,
                        getNetWorkRequestHandler(),
                        method,
                        "m/maintain/product/mProduct.do?method=doSyncProductCodeAutoGen",
                        request,
                        ProductInfoResponse.class);
                    break;
                //===添加产品===
                case METHOD_ADD:
                    
                    NetWorkUtil.requestByXML(this,
                        getNetWorkRequestHandler(),
                        method,
                        "m/maintain/product/mProduct.do?method=doSyncProductAdd",
                        request,
                        ProductInfoResponse.class);
                    break;
                
            }
    }
    
    @Override
    public void onHandlerMessage(int methodFlag, int responseFlag, Object object)
    {
        super.onHandlerMessage(methodFlag, responseFlag, object);
        dismissProgressDialog();
        // A failed reply leaves the form as it was; the dialog has already been dismissed above.
        if (responseFlag <= 0)
        {
            return;
        }
        switch (methodFlag)
            {
                case METHOD_GETINFO:
                    _response = (ProductInfoResponse)object;
                    if (_response != null && _response.getRecord() != null)
                    {
                        // autoGen is parsed with false as the fallback, and then the form is drawn
                        // from the record.
                        _autoGen = StringUtil.toBoolean(_response.getRecord().getAutoGen(), false);
                        setDisplayView(_response.getRecord());
                    }
                    else
                    {
                        return;
                    }
                    break;
                case METHOD_ADD:
                    _response = (ProductInfoResponse)object;
                    
                    if (_response != null && _response.getRecord() != null)
                    {
                        // On success the created record goes back to the caller under
                        // RESULT_RECODE with RESULT_CODE, and this screen closes.
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_RECODE, _response.getRecord());
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                    else
                    {
                        return;
                    }
                    break;
            }
    }
    
    private void setDisplayView(ProductInfoRecord record)
    {
        // Clearing first keeps the fields from being added twice if a setup reply is handled
        // again.
        _contentLayout.removeAllViews();
        
        // One editable field is drawn per layout; the reference listener passed here is what opens
        // the supplier picker.
        ViewUtil.getContentpage4Edit(null,
            _contentLayout,
            _layoutInfoList,
            record,
            this,
            null,
            null,
            _referenceClickListener,
            new String[0]);
        
        //产品编码布局处理
        ViewUtil.setIdNumberOptionalBySystem(_fieldIds[1], _contentLayout, true, _autoGen, true);
        
        // The supplier is prefilled and locked only when both the id and the name came in the
        // intent, so the id sent on save matches the name shown.
        if (!StringUtil.isEmpty(_supplierId) && !StringUtil.isEmpty(_supplierName))
        {
            
            //供应商带入处理
            FormFieldLayout supplierLayout = (FormFieldLayout)_contentLayout.findViewWithTag(_fieldIds[3]);
            if (null != supplierLayout)
            {
                supplierLayout.setValue(_supplierName);
                ViewUtil.setViewReadonly(supplierLayout, true);
            }
            
        }
        
        //barCode带入处理
        if (!StringUtil.isEmpty(_barCode))
        {
            
            // A passed-in barcode is prefilled but stays editable.
            FormFieldLayout barCodeLayout = (FormFieldLayout)_contentLayout.findViewWithTag(_fieldIds[2]);
            if (null != barCodeLayout)
            {
                barCodeLayout.setValue(_barCode);
            }
            
        }
        
    }
    
    public void onLeftButtonClick(View view)
    {
        finish();
    }
    
    private View.OnClickListener _saveOnClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing is sent while any of the four fields fails validation; the errors are
                // shown instead.
                List<String> errorList =
                    ViewUtil.validateFormValues(_allFiledIdList, _contentLayout, ProductAddActivity.this);
                if (errorList != null && !errorList.isEmpty())
                {
                    showErrorMsg(errorList);
                    return;
                }
                ProductAddRequest request = new ProductAddRequest(); //请求记录
                String value;
                String fieldName;
                FormFieldLayout controlLayout;
                
                // Each field's value is copied in through its setter by name; for the layout whose
                // fieldName is barCode this calls setBarCode(String). getDeclaredMethod finds only
                // methods declared in ProductAddRequest itself, and any lookup or invoke failure
                // is printed and leaves that field unset.
                for (String fieldId : _allFiledIdList)
                {
                    //===动态拼接setXX方法===
                    controlLayout = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
                    value = controlLayout.getValue();
                    
                    fieldName =
                        "set"
                            + StringUtil.toFirstLetterUpperCase(controlLayout.getLayOutData().getFieldName());
                    
                    try
                    {
                        Method method =
                            ProductAddRequest.class.getDeclaredMethod(fieldName, new Class[] {String.class });
                        
                        method.invoke(request, new Object[] {value });
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                //===供应商===
                request.setSupplierId(StringUtil.filterNULL(_supplierId));
                
                requestByXML(METHOD_ADD, request);
            }
        };
    
    private View.OnClickListener _referenceClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The clicked view's tag holds the field id; it is used to find the form field and
                // is sent out in requestTag so the result can be matched back to that field.
                String wfRefFieldId = (String)view.getTag();
                
                FormFieldLayout tmpView = (FormFieldLayout)_contentLayout.findViewWithTag(wfRefFieldId);
                
                String dataObjectTypeName = tmpView.getRefObjName();
                
                String selectName = tmpView.getValue();
                
                Intent intent = new Intent();
                
                HashMap<String, String> tag = new HashMap<String, String>();
                tag.put("fieldId", wfRefFieldId);
                intent.putExtra("selectName", selectName);
                intent.putExtra("requestTag", tag);
                intent.putExtra("objectType", dataObjectTypeName);
                // Only one supplier can be chosen, and an empty selection is not allowed.
                intent.putExtra("singleSelection", true);
                intent.putExtra("canSelectEmpty", false);
                intent.setClass(ProductAddActivity.this, SelectObjectOnLineInfoActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_SUPPLIER);
            }
        };
    
    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with code 200 is applied; any other code, such as a cancel, leaves
        // the field and the cached id unchanged.
        if (REQUEST_SELECT_SUPPLIER == requestCode && 200 == resultCode)
        {
            HashMap<String, Object> tag =
                (HashMap<String, Object>)data.getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");
            String selectNameId = data.getStringExtra("selectNameId");
            // The field id that comes back in requestTag tells which form field to fill.
            String wfRefFieldId = (String)tag.get("fieldId");
            
            FormFieldLayout controlLayout = (FormFieldLayout)_contentLayout.findViewWithTag(wfRefFieldId);
            if (controlLayout != null)
            {
                controlLayout.setValue(selectName);
            }
            
            //=== 缓存供应商Id===
            _supplierId = selectNameId;
        }
    }
}
