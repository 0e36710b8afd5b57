/*
 * Shows an order product as an editable form and returns the edited product to
 * OrderProductInfoActivity. onCreateView reads the product and order info from the fragment
 * arguments and starts an asynchronous layout query. onQueryComplete stores the field layouts and
 * their ids, and updateViewData rebuilds the form, adds unit labels and applies the product-type
 * changes. Reference fields open a selection screen, and onActivityResult writes the chosen value
 * back into the field. The save button copies each field's value into the OrderProduct through a
 * setter found by reflection, marks the product as a package and finishes the activity with it as
 * the result.
 */
package com.sollazo.imanage.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ViewFormField;
import com.sollazo.imanage.order.OrderProductInfoActivity;
import com.sollazo.imanage.order.model.OrderDetailInfo;
import com.sollazo.imanage.order.model.OrderProduct;
import com.sollazo.imanage.order.model.OrderProductViewLayout;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class OrderProductFragment extends BaseFragment {
    public static final String TAG = "OrderProductFragment";
    /**
     * Request code for the reference-field selection screen; onActivityResult acts only on this
     * code.
     */
    public static final int REQUEST_EDITE_PRODUCT_CODE = 1001;
    protected View _productView;
    protected LinearLayout _productLayout;
    protected ViewGroup _saveBut;
    protected OrderProductInfoActivity _context;
    /**
     * Comes from the fragment arguments and may be null for a new product; the save listener
     * creates one in that case.
     */
    protected OrderProduct _orderProduct;
    protected DisplayMetrics _dm;
    protected OrderDetailInfo _orderDetailInfo;
    /**
     * _layout and _fieldId are filled together from the layout query, in the same order; _fieldId
     * drives both the unit labels and the save loop.
     */
    protected List<OrderProductViewLayout> _layout = new ArrayList<OrderProductViewLayout>();
    protected Vector<String> _fieldId = new Vector<String>();
    protected ImanageAsyncQueryHandler _asyncQueryHandler;

    public static String PACKAGE = "Package";

    public static String CUSTOMIZED = "Customized";

    /**
     * These field ids are used as tags to look up the field views with findViewWithTag.
     */
    public static String TYPEID = "-200004";
    public static String DELIVERYTIMEID = "-200034";
    public static String QUANTITYID = "-510000";
    public static String UNITPRICEID = "-200021";
    public static String UNITLISTPRICEID = "-200015";
    public static String TOTALPRICEID = "-200022";
    public static String OURCOSTID = "-200019";
    public static String UNITCOSTID = "-200018";
    public static String CLIENTDISCOUNTID = "-200020";
    public static String SUPPLIERID = "-200032";
    public static String SHIPPEDGROUPID = "-200029";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (OrderProductInfoActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _productView = inflater.inflate(R.layout.fragment_order_product_view, null);
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        // onQueryComplete checks for token 1 and the name queryLayOut; the form is built when this
        // query answers.
        _asyncQueryHandler.startQuery(1, null, "queryLayOut", OrderProductViewLayout.class);
        _productLayout = (LinearLayout) _productView.findViewById(R.id.ll_product);

        _saveBut = (ViewGroup) _productView.findViewById(R.id.button2);
        _dm = new DisplayMetrics();
        // The screen metrics are passed to ViewUtil when the form is built.
        _context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
        _orderProduct = (OrderProduct) getArguments().get(OrderProductInfoActivity.ORDERPRODUCT);
        _orderDetailInfo = (OrderDetailInfo) getArguments().get("orderinfo");
        if (_orderProduct != null) {
            // Turns a stored true/false gift flag into Yes/No for display; saving converts it
            // back.
            _orderProduct.setIsGift(freeGiftsChanger(_orderProduct.getIsGift()));
        }
        return _productView;
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List objects) {
        super.onQueryComplete(token, cookie, queryName, objects);
        if (token == 1 && queryName.equals("queryLayOut")) {
            // If the result is empty or missing, the method returns before updateViewData, so the
            // old layout and views stay as they are.
            if (objects == null || objects.size() <= 0) {
                return;
            }
            // Both lists are cleared first so that a repeated query does not add duplicate fields.
            _layout.clear();
            _fieldId.clear();
            for (int i = 0; i < objects.size(); i++) {
                OrderProductViewLayout product = (OrderProductViewLayout) objects.get(i);
                _layout.add(product);
                _fieldId.add(product.getFieldId());
            }
        }
        // Runs after any completed query, not only the layout query, and re-creates the whole form
        // each time.
        updateViewData();
    }

    @Override
    public void updateViewData() {
        // All views are dropped and rebuilt from _layout and _orderProduct. The unit and type
        // steps after this must run afterwards, because they look up the new views by tag.
        _productLayout.removeAllViews();
        ViewUtil.getContentpage4Edit(null, _productLayout, _layout, _orderProduct, _context, _dm, null, _refrenceFieldListener, true);
        //填写副商品的各个fieldid对应的单位
        showUntiView();
        showViewByProductType();
    }

    public void showUntiView() {
        // Picks a unit for each field id. The price and cost fields get the order's currency, or
        // the default unit string when no order info was passed. Quantity gets the item string,
        // delivery time gets the day string and client discount gets the percent string. Other
        // fields get no unit label.
        for (String fieldid : _fieldId) {
            if (fieldid.equals(UNITLISTPRICEID) || fieldid.equals(UNITCOSTID) || fieldid.equals(OURCOSTID) || fieldid.equals(UNITPRICEID) || fieldid.equals(TOTALPRICEID)) {
                // A field may be either a FormFieldLayout or a ViewFormField. A missing view fails
                // the instanceof test and reaches the ViewFormField branch as null, which the null
                // check then skips.
                if (_productLayout.findViewWithTag(fieldid) instanceof FormFieldLayout) {
                    FormFieldLayout layout = ((FormFieldLayout) _productLayout.findViewWithTag(fieldid));
                    if (layout != null) {
                        TextView unitTextView = layout.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(_orderDetailInfo == null ? getResources().getString(R.string.order_defaultUnit) : _orderDetailInfo.getCurrency());
                    }
                } else {
                    ViewFormField viewField = ((ViewFormField) _productLayout.findViewWithTag(fieldid));
                    if (viewField != null) {
                        TextView unitTextView = viewField.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(_orderDetailInfo == null ? getResources().getString(R.string.order_defaultUnit) : _orderDetailInfo.getCurrency());
                    }
                }
            } else if (fieldid .equals(QUANTITYID)) {
                if (_productLayout.findViewWithTag(fieldid) instanceof FormFieldLayout) {
                    FormFieldLayout layout = ((FormFieldLayout) _productLayout.findViewWithTag(fieldid));
                    if (layout != null) {
                        TextView unitTextView = layout.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_item);
                    }
                } else {
                    ViewFormField viewField = ((ViewFormField) _productLayout.findViewWithTag(fieldid));
                    if (viewField != null) {
                        TextView unitTextView = viewField.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_item);
                    }
                }
            } else if (fieldid .equals(DELIVERYTIMEID)) {
                if (_productLayout.findViewWithTag(fieldid) instanceof FormFieldLayout) {
                    FormFieldLayout layout = ((FormFieldLayout) _productLayout.findViewWithTag(fieldid));
                    if (layout != null) {
                        TextView unitTextView = layout.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_day);
                    }
                } else {
                    ViewFormField viewField = ((ViewFormField) _productLayout.findViewWithTag(fieldid));
                    if (viewField != null) {
                        TextView unitTextView = viewField.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_day);
                    }
                }
            } else if (fieldid .equals(CLIENTDISCOUNTID)) {
                if (_productLayout.findViewWithTag(fieldid) instanceof FormFieldLayout) {
                    FormFieldLayout layout = ((FormFieldLayout) _productLayout.findViewWithTag(fieldid));
                    if (layout != null) {
                        TextView unitTextView = layout.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_percent);
                    }
                } else {
                    ViewFormField viewField = ((ViewFormField) _productLayout.findViewWithTag(fieldid));
                    if (viewField != null) {
                        TextView unitTextView = viewField.getUnitLabel();
                        unitTextView.setVisibility(View.VISIBLE);
                        unitTextView.setText(R.string.order_percent);
                    }
                }
            }
        }
    }

    public void showViewByProductType() {
        // Called at the end of each rebuild; the listener it attaches decides which product type
        // the saved product gets.
        _saveBut.setOnClickListener(saveListener);
        FormFieldLayout pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(TYPEID);
        if (pageLayout != null) {
            // Relies on the field's layout: child 1 is a group whose child 0 is the name label and
            // whose child 1 is a progress view. The type is shown read-only, with "-" when there
            // is no product.
            ViewGroup outGroup = (ViewGroup) pageLayout.getChildAt(1);
            outGroup.setEnabled(false);
            ViewGroup inViewGroup = (ViewGroup) outGroup.getChildAt(0);

            inViewGroup.setEnabled(false);
            TextView nameLabel = (TextView) inViewGroup.getChildAt(0);
            nameLabel.setText(_orderProduct == null ? "-" : _orderProduct.getType());
            nameLabel.setEnabled(false);
            View progress = inViewGroup.getChildAt(1);
            progress.setVisibility(View.GONE);
        }
        pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(SUPPLIERID);
        if (pageLayout != null) {
            // The supplier field is shown but disabled, filled from the product, or with "-" when
            // there is none.
            pageLayout.setVisibility(View.VISIBLE);
            ViewGroup outGroup = (ViewGroup) pageLayout.getChildAt(1);
            outGroup.setEnabled(false);
            EditText nameLabel = (EditText) outGroup.getChildAt(0);
            nameLabel.setText(_orderProduct == null ? "-" : _orderProduct.getSupplier());
            nameLabel.setEnabled(false);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        // This map is the requestTag sent by _refrenceFieldListener, so its fieldId names the form
        // field to fill.
        HashMap<String, String> requestData = (HashMap<String, String>) data.getSerializableExtra("requestTag");
        String name = data.getStringExtra("selectName");
        String fieldid = requestData.get("fieldId");
        ObjectRecord objRecord = (ObjectRecord) data.getSerializableExtra("result");
        switch (requestCode) {
            case REQUEST_EDITE_PRODUCT_CODE: {
                // Only a result code of 200 writes the selected name into the field; any other
                // code leaves the field unchanged.
                if (resultCode == 200) {
                    ((FormFieldLayout) _productLayout.findViewWithTag(fieldid)).setValue(name);
                }
                break;
            }
        }
    }

    /**
     * 打开引用字段对应对象的选择页面
     */
    View.OnClickListener _refrenceFieldListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is the field id, which is also the tag of that field's
            // layout.
            String selectUid = (String) v.getTag();
            FormFieldLayout pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(selectUid);
            String objectType = pageLayout.getRefObjName();
            Intent intent = new Intent();
            String name = pageLayout.getValue();
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("fieldId", selectUid);
            intent.putExtra("selectName", name);
            // The fieldId map is sent as requestTag so that onActivityResult can tell which field
            // the selection belongs to.
            intent.putExtra("singleSelection", true);
            intent.putExtra("objectType", objectType);
            intent.putExtra("requestTag", hashMap);
            intent.setClass(_context, SelectObjectOnLineInfoActivity.class);
            startActivityForResult(intent, REQUEST_EDITE_PRODUCT_CODE);
        }

    };

    View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == _saveBut.getId()) {
                // A new product is created when none was passed in, so saving also works when
                // adding a product.
                if (_orderProduct == null) {
                    _orderProduct = new OrderProduct();
                }
                for (String fieldid : _fieldId) {
                    // Type and supplier are shown read-only here and are not copied back.
                    if (fieldid.equals(OrderProductFragment.TYPEID) || fieldid.equals(OrderProductFragment.SUPPLIERID)) {
                        continue;
                    }
                    FormFieldLayout pageLayout = (FormFieldLayout) _productLayout.findViewWithTag(fieldid);
                    String value = pageLayout.getValue();
                    String fieldName = pageLayout.getLayOutData().getFieldName();
                    // The setter name is "set" plus the field name with its first letter made
                    // upper case by StringUtil, so price becomes setPrice, and the setter must
                    // take one String. If a field has no such setter, the exception is printed and
                    // that field is skipped, so the other fields are still saved.
                    fieldName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
                    Method method;
                    try {
                        method = OrderProduct.class.getMethod(fieldName, String.class);
                        method.invoke(_orderProduct, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Converts the displayed Yes/No back to true/false before the product is returned.
                _orderProduct.setIsGift(freeGiftsChanger(_orderProduct.getIsGift()));
                // Marks the product as a package; the customized subclass sets Customized instead.
                _orderProduct.setProductType(OrderProductFragment.PACKAGE);
                Intent resultIntent = new Intent();
                resultIntent.putExtra(OrderProductInfoActivity.ORDERPRODUCT, _orderProduct);
                // The product goes back to whoever started OrderProductInfoActivity, in the result
                // intent under ORDERPRODUCT, and then the activity closes.
                _context.setResult(Activity.RESULT_OK, resultIntent);
                _context.finish();
            }
        }

    };

    /**
     * 添加和编辑产品进行并返回数据时，进行"Yes"和"No"转换为boolean类型的方法
     *
     * @param isGiftType
     */
    protected String freeGiftsChanger(String isGiftType) {
        // Works in both directions, so one call on load and one on save give back the original
        // value: true gives Yes and Yes gives true, ignoring case. Null or any other text, such as
        // maybe, becomes an empty string.
        if ("false".equalsIgnoreCase(isGiftType)) {
            isGiftType = "No";
        } else if ("true".equalsIgnoreCase(isGiftType)) {
            isGiftType = "Yes";
        } else if ("No".equalsIgnoreCase(isGiftType)) {
            isGiftType = "false";
        } else if ("Yes".equalsIgnoreCase(isGiftType)) {
            isGiftType = "true";
        } else {
            isGiftType = "";
        }
        return isGiftType;
    }
}
