/*
 * Shows and edits the sales taxes and additional taxes of one owner record, taking the owner type
 * and id, earlier tax ids, a default amount and display flags from the launching Intent. On create
 * it asks the server for the tax info. The reply fixes the number format, builds two fixed
 * field-layout lists and renders one form row per tax item, with position-keyed maps linking each
 * row view to its item. Edits recompute row amounts, section totals and the grand total. Saving
 * validates every row, sends both lists in an update request and finishes with the summed tax
 * amount and the returned tax ids.
 */
package com.sollazo.imanage.tax;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.tax.TaxInfoRequest;
import com.sollazo.imanage.xml.request.tax.TaxUpdateRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.object.Other;
import com.sollazo.imanage.xml.response.tax.AdditionalTaxItem;
import com.sollazo.imanage.xml.response.tax.SalesTaxItem;
import com.sollazo.imanage.xml.response.tax.TaxInfoRecord;
import com.sollazo.imanage.xml.response.tax.TaxInfoResponse;
import com.sollazo.imanage.xml.response.tax.TaxUpdateResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 合同税费列表
 */
public class TaxActivity extends AbstractImanageActivity implements View.OnClickListener {
    /* extra keys */
    public static final String ISEDITSTATUS = "isEditStatus";
    /**
     * Read with a default of true, so the description field shows unless the caller passes false.
     */
    public static final String ISSHOWDESCRIPTION = "isShowDescription";
    public static final String ISINCLUDETAX = "isIncludeTax";
    public static final String DEFAULTAMOUNT = "defaultAmount";

    /**
     * Owner type and id go into both the info and the update request; an owner type of
     * "PurchaseOrder" (any case) also switches the screen to purchase mode.
     */
    public static final String OWNERTYPE = "ownerType";
    public static final String OWNERID = "ownerId";
    /**
     * Used twice: as an input extra passed to the info request, and as the result extra that
     * carries the ids from the update reply back to the caller.
     */
    public static final String TAXIDS = "TaxIds";
    public static final String TITLEVALUE = "titleValue";

    /**
     * Result extra holding the sales plus additional tax total, formatted with two decimals by
     * _df2.
     */
    public static final String TAXAMOUNT = "TaxAmount";

    /* CALCULATE TYPE */
    private static final String CALCMETHOD_TOTAL = "Total";
    /**
     * Calc method values compared with the calcMethod field value: Total means the total is
     * entered and the base derived from it, and any other value is handled like Base. The calc
     * type values decide whether a sales tax row picks its rate from a table (reference field) or
     * takes a typed rate name and rate.
     */
    private static final String CALCMETHOD_BASE = "Base";
    private static final String CALCTYPE_MANUAL = "Manual";
    private static final String CALCTYPE_TABLE = "Table";

    private LayoutInflater _inflater;
    private TextView _titleTV;
    private View _saveLayout;
    private LinearLayout _salesTaxsListLayout;
    private LinearLayout _additionalTaxsListLayout;
    private ImageView _salesTaxsAddIV;
    private ImageView _additionalTaxsAddIV;
    private ScrollView _scrollview;
    private LinearLayout _salesTitleLayout;
    private LinearLayout _additionalTitleLayout;
    private View _salesLine;
    private View _additionalLine;
    private ImageView _salesTitleIV;
    private ImageView _additionalTitleIV;

    /* 销售税总金额显示 */
    private TextView _salesTaxsAmountTV;
    /* 附加税总金额显示 */
    private TextView _additionalTaxsAmountTV;
    /* 税费总金额显示 */
    private TextView _taxAmountTV;

    /**
     * Default true, so without the extra the screen opens editable, with the save button, add
     * icons and delete icons shown.
     */
    private boolean _isEditStatus;
    /**
     * Set while the global-layout listener sees the keyboard open; only the change from true back
     * to false triggers the recalculation of all rows.
     */
    private boolean _keyBoardShown = false;

    /**
     * Built lazily the first time the add-sales-tax dialog opens; index 0 and 1 match the "which"
     * values handled in the dialog listener.
     */
    private String[] _displayText;

    /* 请求参数 */
    private String _ownerType;
    private String _ownerId;
    private String _taxIds;
    /**
     * Prefills the first table-type sales tax added: read as the total when tax is included and as
     * the base otherwise.
     */
    private double _defalutAmount;
    private boolean _isIncludeTax;
    private boolean _isShowDescription;
    private String _titleValue;
    private String _type;

    // ---列表的布局和数据对应--//
    private Map<String, LinearLayout> _salesViewMap;
    /**
     * The view and data maps are keyed by the row position as a string ("0", "1", …) and are
     * cleared and refilled on every list rebuild, so a key only stays valid until the next add or
     * delete.
     */
    private Map<String, SalesTaxItem> _salesDataMap;
    private Map<String, LinearLayout> _additionalViewMap;
    private Map<String, AdditionalTaxItem> _additionalDataMap;

    /**
     * Taken from the info reply and sent back unchanged in the update request.
     */
    private String _taxType;
    /**
     * Section totals kept as formatted strings; they are shown directly and parsed again whenever
     * the grand total or the result amount is computed.
     */
    private String _salesTaxsAmount;
    private String _additionalTaxsAmount;
    private String _defalutTaxRateName;
    private String _defalutTaxRateId;
    private String _defalutTaxRate;


    /**
     * Fixed two-decimal format used for tax rates and the grand total, for example 13 becomes
     * "13.00", independent of the server's decimal count.
     */
    private DecimalFormat _df2;// 格式化数字为String
    // 默认的小数点后面的值
    private DecimalFormat _df;

    /* TaxInfo */
    private List<SalesTaxItem> _salesTaxsList;
    private List<AdditionalTaxItem> _additionalTaxsList;

    // dialog Line
    private CustomDialogNoTitle _selectAddTaxsDialog;

    // 判断当前合同是否是采购合同
    private boolean _isPO;

    /* ----------view 复用 form 布局标记Tag-------------- */
    /* sales tax tags,index 0 ~7 */
    private String[] _salesTaxFieldIds = {"-100001", "-100002", "-100003", "-100004", "-100005", "-100006", "-100007",
            "-100008",};

    /* additional tax tags,index 0~2 */
    private String[] _additionalTaxsFieldIds = {"-200001", "-200002", "-200003"};

    /**
     * Field layout definitions shared by every row of a section; each is built once, on the first
     * info reply, and reused for all later renders.
     */
    private List<LayOut> _salesTaxLayoutList;
    private List<LayOut> _additionalTaxsLayoutList;

    /**
     * Screen metrics passed to the edit-form builder for every row.
     */
    private DisplayMetrics _dm;

    /**
     * The order matters: the maps must exist before any row is rendered, and initView must run
     * before the title is set, because _titleTV is only looked up there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_client_conytract_compute_tax);
        _dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(_dm);
        _salesViewMap = new HashMap<String, LinearLayout>();
        _salesDataMap = new HashMap<String, SalesTaxItem>();
        _additionalViewMap = new HashMap<String, LinearLayout>();
        _additionalDataMap = new HashMap<String, AdditionalTaxItem>();
        /* 请求参数 */
        _isEditStatus = getIntent().getBooleanExtra(ISEDITSTATUS, true);
        _ownerType = StringUtil.filterNULL(getIntent().getStringExtra(OWNERTYPE));
        _ownerId = StringUtil.filterNULL(getIntent().getStringExtra(OWNERID));
        _taxIds = StringUtil.filterNULL(getIntent().getStringExtra(TAXIDS));
        _defalutAmount = getIntent().getDoubleExtra(DEFAULTAMOUNT, 0);
        _isIncludeTax = getIntent().getBooleanExtra(ISINCLUDETAX, false);
        _isShowDescription = getIntent().getBooleanExtra(ISSHOWDESCRIPTION, true);
        /* titleValue */
        _titleValue = StringUtil.filterNULL(getIntent().getStringExtra(TITLEVALUE));
        // Purchase mode forces the Base calc method for new sales taxes and hides the calc method
        // and total amount fields of every sales row.
        _isPO = "PurchaseOrder".equalsIgnoreCase(_ownerType);

        // Only the two-decimal format is made here; _df depends on the decimal count from the info
        // reply and stays null until then, so no amount formatting can happen before the first
        // response.
        _df2 = new DecimalFormat("0.00");

        _inflater = LayoutInflater.from(this);
        _type = getIntent().getStringExtra("COMPUTE_TAX_TYPE");
        // 修改title
        initView();
        // An empty title extra falls back to the generic tax title string.
        if (StringUtil.isEmpty(_titleValue)) {
            _titleTV.setText(R.string.tax);
        } else {
            _titleTV.setText(_titleValue);
        }
        // The rest of the screen is built only when this request's reply reaches onHandlerMessage.
        requestByXML(METHOD_INFO);
    }

    /**
     * Only looks up views and sets both section arrows to the expanded state; listeners are
     * attached later in updateView, so the add and collapse controls do nothing until the info
     * reply arrives.
     */
    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _saveLayout = findViewById(R.id.layout_save);

        _salesTaxsListLayout = (LinearLayout) findViewById(R.id.salestaxs_layout);
        _additionalTaxsListLayout = (LinearLayout) findViewById(R.id.additionaltaxs_layout);

        _salesTaxsAmountTV = (TextView) findViewById(R.id.salestaxs_amount_tv);
        _additionalTaxsAmountTV = (TextView) findViewById(R.id.additionaltaxs_amount_tv);
        _taxAmountTV = (TextView) findViewById(R.id.taxs_amount_tv);

        _salesTaxsAddIV = (ImageView) findViewById(R.id.salestaxs_add_iv);
        _additionalTaxsAddIV = (ImageView) findViewById(R.id.additionaltaxs_add_iv);

        _scrollview = (ScrollView) findViewById(R.id.scrollview);
        _salesLine = findViewById(R.id.sales_line);
        _additionalLine = findViewById(R.id.additional_line);

        _salesTitleLayout = (LinearLayout) findViewById(R.id.salestaxs_title_layout);
        _additionalTitleLayout = (LinearLayout) findViewById(R.id.additionaltaxs_title_layout);

        _salesTitleIV = (ImageView) findViewById(R.id.salestaxs_title_iv);
        _additionalTitleIV = (ImageView) findViewById(R.id.additionaltaxs_title_iv);
        _salesTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
        _additionalTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);

    }

    /**
     * Request codes passed to NetWorkUtil and returned as the method argument of onHandlerMessage,
     * which picks the matching response type with them.
     */
    private static final int METHOD_INFO = 1001;
    private static final int METHOD_UPDATE = 1002;

    /**
     * Shows the progress dialog before sending; the matching response class is given to
     * NetWorkUtil so the reply arrives already typed in onHandlerMessage.
     */
    public void requestByXML(int method) {
        showProgressDialog();
        switch (method) {
            case METHOD_INFO:
                /* method = viewTaxForApp */
                TaxInfoRequest infoRequest = new TaxInfoRequest();
                infoRequest.setOwnerType(_ownerType);
                infoRequest.setOwnerId(_ownerId);
                infoRequest.setTaxIds(_taxIds);
                // Numbers and flags are sent as text built by string concatenation, so a default
                // amount of 1000 goes as "1000.0" and the flag as "true" or "false".
                infoRequest.setDefaultAmount(_defalutAmount + "");
                infoRequest.setIsIncludeTax(_isIncludeTax + "");

                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
                        "/psa/tax.do?method=viewTaxForApp", infoRequest, TaxInfoResponse.class);

                break;
            case METHOD_UPDATE:

                /* method = updateTaxsForApp */
                TaxUpdateRequest updateRequest = new TaxUpdateRequest();
                updateRequest.setTaxType(_taxType);
                updateRequest.setOwnerType(_ownerType);
                updateRequest.setOwnerId(_ownerId);
                // Sends the live item lists, which hold whatever the calculation methods last
                // wrote into each item.
                updateRequest.setSalesTaxs(_salesTaxsList);
                updateRequest.setAdditionalTaxs(_additionalTaxsList);
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
                        "/psa/tax.do?method=updateTaxsForApp", updateRequest, TaxUpdateResponse.class);

                break;

            default:
                break;
        }

    }

    /**
     * 请求结果处理
     */
    @Override
    public void onHandlerMessage(int method, int what, Object data) {
        // The superclass gets the message first; a non-positive what code then ends handling, so a
        // failed request neither renders the screen nor closes it.
        super.onHandlerMessage(method, what, data);
        if (what <= 0) {
            return;
        }
        switch (method) {
            case METHOD_INFO:
                TaxInfoResponse infoResponse = (TaxInfoResponse) data;

                // A missing reply or record leaves the screen with no rows and no listeners
                // attached.
                if (null == infoResponse || null == infoResponse.getRecord()) {
                    return;
                }
                _taxType = StringUtil.filterNULL(infoResponse.getRecord().getTaxType());
                _salesTaxsList = infoResponse.getRecord().getSalesTaxs();
                _additionalTaxsList = infoResponse.getRecord().getAdditionalTaxs();

                // Empty lists replace missing ones so that later size checks, adds and sums never
                // meet null.
                if (null == _salesTaxsList) {
                    _salesTaxsList = new ArrayList<SalesTaxItem>();
                }

                if (null == _additionalTaxsList) {
                    _additionalTaxsList = new ArrayList<AdditionalTaxItem>();
                }

                _salesTaxsAmount = infoResponse.getRecord().getSalesTaxsAmount();
                _additionalTaxsAmount = infoResponse.getRecord().getAdditionalTaxsAmount();
                _defalutTaxRateName = infoResponse.getRecord().getDefalutTaxRateName();
                _defalutTaxRateId = infoResponse.getRecord().getDefalutTaxRateId();
                _defalutTaxRate = infoResponse.getRecord().getDefalutTaxRate();

                // A missing decimal count gives 0 decimals; a non-numeric value makes
                // Integer.parseInt throw NumberFormatException here, before anything is rendered.
                int digits = 0;
                if (!StringUtil.isEmpty(infoResponse.getRecord().getDecimalDigits())) {
                    digits = Integer.parseInt(infoResponse.getRecord().getDecimalDigits());
                }
                // Must run before the layout lists and updateView, since rendering and every
                // calculation format amounts with _df.
                setDecimalFormat(digits);

                // The decimal count is written into the validate patterns of the amount fields, so
                // entered amounts follow the same precision as _df.
                setSalesTaxLayoutList(digits);
                setAdditionalLayoutList(digits);

                updateView(infoResponse.getRecord());

                break;
            case METHOD_UPDATE:
                TaxUpdateResponse updateResponse = (TaxUpdateResponse) data;

                // Stays empty when the reply carries no record, and an empty id string is then
                // returned to the caller.
                String taxIds = "";
                if (null != updateResponse && null != updateResponse.getRecord()) {
                    taxIds = updateResponse.getRecord().getTaxIds();
                }

                Intent intent = new Intent();

                // The result amount comes from the two stored section totals, not from the server
                // reply; for example "130" and "9.10" give 139.1, returned as "139.10".
                double TotalAmount = StringUtil.stringTodouble(_salesTaxsAmount, true, 0) + StringUtil.stringTodouble
                        (_additionalTaxsAmount, true, 0);

                intent.putExtra(TAXAMOUNT, _df2.format(TotalAmount));
                intent.putExtra(TAXIDS, taxIds);
                // Result code 200 is also the code this screen expects back from the selection
                // screen.
                setResult(200, intent);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Builds _df only once, so the first reply's decimal count holds for the activity's lifetime.
     * Digits 0 gives the pattern ",##0", so 1234.4 prints "1,234"; digits 2 gives ",##0.00", so
     * 1234.5 prints "1,234.50".
     */
    private void setDecimalFormat(int digits) {
        if (null != _df) {
            return;
        }

        StringBuffer bf = new StringBuffer();
        if (0 == digits) {
            bf.append(",##0");
        } else {
            bf.append(",##0.");
            for (int i = 0; i < digits; i++) {
                bf.append("0");
            }
        }

        if (null == _df) {
            _df = new DecimalFormat(bf.toString());
        }
    }

    /**
     * 更新布局
     */
    private void updateView(TaxInfoRecord data) {

        // 监听布局变化，软键盘收起时重新计算金额
        ViewTreeObserver vto;
        // The listener watches the scroll view's layout, because the window visible frame shrinks
        // while the soft keyboard is open.
        vto = _scrollview.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Only the moment the keyboard closes after being open counts; ordinary layout
                // passes while it stays closed do nothing.
                if (isKeyboardShown(_scrollview)) {
                    _keyBoardShown = true;
                } else {
                    if (_keyBoardShown) {
                        _keyBoardShown = false;
                        // Every row of both sections is recalculated from what is typed in its
                        // fields, so values typed with the keyboard take effect once it is hidden.
                        for (String key : _salesViewMap.keySet()) {
                            setSalesTaxDataForCalculate(_salesViewMap.get(key), _salesDataMap.get(key));
                        }

                        for (String key : _additionalViewMap.keySet()) {
                            setAdditionalTaxDataForCalculate(_additionalViewMap.get(key), _additionalDataMap.get(key));
                        }
                    }
                }
            }
        });

        // Save and add controls appear only in edit mode, while the section headers always get
        // click listeners so either mode can collapse them.
        _saveLayout.setVisibility(_isEditStatus ? View.VISIBLE : View.GONE);

        // Rows are rendered before the totals are shown; the totals here are the server's values,
        // not a fresh sum of the items.
        setSalesTaxListView(_salesTaxsList);
        setAdditionalListView(_additionalTaxsList);

        _salesTaxsAmountTV.setText(_salesTaxsAmount);
        _additionalTaxsAmountTV.setText(_additionalTaxsAmount);

        // Grand total is rebuilt from the two stored section strings and shown with two decimals.
        setTaxAmountValueView();
        _salesTaxsAddIV.setVisibility(_isEditStatus ? View.VISIBLE : View.GONE);
        _additionalTaxsAddIV.setVisibility(_isEditStatus ? View.VISIBLE : View.GONE);

        _salesTaxsAddIV.setOnClickListener(this);
        _additionalTaxsAddIV.setOnClickListener(this);
        _salesTitleLayout.setOnClickListener(this);
        _additionalTitleLayout.setOnClickListener(this);

    }

    /**
     * Rebuilds the whole sales section from the list: old row views and both maps are discarded,
     * so row positions and map keys always match list indexes after each call.
     */
    private void setSalesTaxListView(final List<SalesTaxItem> data) {
        _salesTaxsListLayout.removeAllViews();
        _salesViewMap.clear();
        _salesDataMap.clear();
        // The empty-section divider line is only adjusted while the section is expanded;
        // collapsing handles it in onClick.
        if (_salesTaxsListLayout.isShown()) {
            _salesLine.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < data.size(); i++) {

            View itemView = _inflater.inflate(R.layout.item_tax_layout, null);
            TextView title = (TextView) itemView.findViewById(R.id.title_tv);
            ImageView deleteIV = (ImageView) itemView.findViewById(R.id.delete_iv);
            deleteIV.setVisibility(_isEditStatus ? View.VISIBLE : View.GONE);
            // The delete icon carries the item itself rather than its index, because indexes
            // change on each rebuild while the item object stays the same.
            deleteIV.setTag(data.get(i));
            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SalesTaxItem item = (SalesTaxItem) v.getTag();
                    // Removes the tagged item, rebuilds the rows, then re-sums the section so the
                    // totals drop that row's tax amount.
                    _salesTaxsList.remove(item);
                    setSalesTaxListView(_salesTaxsList);
                    calculateSalesTaxsAmount();
                }
            });
            // The inner item layout, not the inflated root, is the form container: it is stored in
            // the map, given to the form builder, and searched by field tag later.
            LinearLayout view = (LinearLayout) itemView.findViewById(R.id.item_layout);
            // The tag holds the position as an Integer; the click handler turns it into a string
            // with contentView.getTag() + "", which matches the map keys built on the next line.
            view.setTag(i);
            _salesViewMap.put(i + "", view);
            _salesDataMap.put(i + "", data.get(i));

            /* calculate title label text composition */
            if (CALCTYPE_TABLE.equals(data.get(i).getCalcType())) {
                // Table rows get the sales tax label and every other calc type gets the custom tax
                // label.
                title.setText(R.string.sales_taxs);
            } else {
                title.setText(R.string.custom_taxs);
            }

            setSalesTaxItemView(view, data.get(i));
            _salesTaxsListLayout.addView(itemView);
        }

    }

    /**
     * Same rebuild as the sales section, but rows get no position tag because no selection screen
     * reports back to additional tax rows.
     */
    private void setAdditionalListView(List<AdditionalTaxItem> data) {
        _additionalTaxsListLayout.removeAllViews();
        _additionalViewMap.clear();
        _additionalDataMap.clear();
        if (_additionalTaxsListLayout.isShown()) {
            _additionalLine.setVisibility(data.size() == 0 ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < data.size(); i++) {
            View itemView = _inflater.inflate(R.layout.item_tax_layout, null);
            TextView title = (TextView) itemView.findViewById(R.id.title_tv);
            ImageView deleteIV = (ImageView) itemView.findViewById(R.id.delete_iv);
            deleteIV.setVisibility(_isEditStatus ? View.VISIBLE : View.GONE);
            deleteIV.setTag(data.get(i));
            deleteIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdditionalTaxItem item = (AdditionalTaxItem) v.getTag();
                    // Removes the tagged item, rebuilds the rows and re-sums the additional
                    // section and the grand total.
                    _additionalTaxsList.remove(item);
                    setAdditionalListView(_additionalTaxsList);
                    calculateAdditionalTaxsAmount();
                }
            });

            LinearLayout view = (LinearLayout) itemView.findViewById(R.id.item_layout);
            // All additional rows share one label, as additional tax has no calc type.
            title.setText(getResources().getString(R.string.additionalTax));
            _additionalViewMap.put(i + "", view);
            _additionalDataMap.put(i + "", data.get(i));
            // Additional rows always come after their map entries are in place, so the keyboard
            // listener can find each view and item by the same key.
            setAdditionalTaxsItemView(view, data.get(i));
            _additionalTaxsListLayout.addView(itemView);
        }

    }

    /**
     * 设置销售税布局内容,并计算金额
     */
    private void setSalesTaxItemView(final LinearLayout contentView, final SalesTaxItem item) {

        // Builds one sales form row from _salesTaxLayoutList and the item, then adjusts field
        // visibility, read-only state and the % label to match the item and the screen mode.
        if (null == contentView) {
            return;
        }

        // Edit mode wires two callbacks: a value-change listener for field edits and a click
        // listener for reference fields, which opens the selection screen.
        if (_isEditStatus) {
            ViewUtil.getContentpage4Edit(null, contentView, _salesTaxLayoutList, item, this, _dm, new ValueChangeListener() {
                @Override
                public void onValueChanged(String tag, boolean required) {
                    // Only a change of the calc method field reacts here; other field edits are
                    // picked up when the keyboard closes.
                    if (tag.equals(_salesTaxFieldIds[0])/* 计算方法 */) {
                        // 根据所选的不同的计算方法来改变金额的编辑性
                        setSalesTaxDataForCalculate(contentView, item);
                        // After recalculating, the editable amount field is switched to match the
                        // newly chosen calc method.
                        setTaxAmountForTaxCalcMethod(contentView);
                    }
                }
            }, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    /* tag of salesTax value */
                    String tag = (String) v.getTag();
                    // The clicked view's tag is the field id, so the matching form field in this
                    // row is found by it and its current text is passed as the preselected name.
                    FormFieldLayout view = (FormFieldLayout) contentView.findViewWithTag(tag);
                    String name = view.getValue(); // 获取列表的值

                    Intent intent = new Intent(TaxActivity.this, SelectObjectOnLineInfoActivity.class);
                    Map<String, Object> requestTag = new HashMap<String, Object>();
                    // The request tag returns with the result, carrying which field and which row
                    // position to write to, since several rows share this one request code.
                    requestTag.put("fieldId", tag);
                    requestTag.put("contentViewId", contentView.getTag() + "");
                    intent.putExtra("selectName", name);

                    // Only the rate-name reference field (index 3) asks for a single district or
                    // category; other fields open the screen without these extras.
                    if (tag.equals(_salesTaxFieldIds[3])) {
                        intent.putExtra("objectType", "DistrictOrCategory");
                        intent.putExtra("singleSelection", true);
                    }
                    intent.putExtra("requestTag", (HashMap<String, Object>) requestTag);
                    startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
                }

            }, new String[]{});

            // Sets the editable amount field for the row's initial calc method right after the row
            // is built.
            setTaxAmountForTaxCalcMethod(contentView);
        } else {
            // View mode builds a read-only form with no callbacks, so nothing in it can trigger a
            // recalculation.
            ViewUtil.getPageContent4View(null, contentView, _salesTaxLayoutList, item, this);
        }

        // 是否展示说明
        ViewUtil.setFieldVisible(_isShowDescription ? View.VISIBLE : View.GONE, contentView, _salesTaxFieldIds[7]);

        // Shows either the reference or the text rate-name field for the row's calc type, and in
        // edit mode also sets whether the rate can be typed.
        setTaxRateForSalesTaxType(contentView, item.getCalcType(), _isEditStatus);

        /* add % unit label */
        ViewUtil.setFieldUnitLabel(contentView, "%", _salesTaxFieldIds[5]);
        /* 采购合同：隐藏计算方法和总金额 */
        ViewUtil.setFieldVisible(!_isPO ? View.VISIBLE : View.GONE, contentView, _salesTaxFieldIds[0], _salesTaxFieldIds[1]);

    }

    /* 判断小键盘是否被弹起 */
    private boolean isKeyboardShown(View rootView) {
        // Counts the keyboard as open when the window's visible bottom is more than 100 dp above
        // the view's bottom. For example, at density 3.0 the cutoff is 300 px, so a bottom of 2000
        // and a visible bottom of 1200 give 800 and count as shown.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * 设置附加税布局内容
     */
    private void setAdditionalTaxsItemView(final LinearLayout contentView, final AdditionalTaxItem item) {
        if (null == contentView) {
            return;
        }

        // Additional rows are edited with no value-change or click callbacks; their amounts are
        // recalculated only when the keyboard closes.
        if (_isEditStatus) {
            ViewUtil.getContentpage4Edit(null, contentView, _additionalTaxsLayoutList, item, this, _dm, null, null,
                    new String[]{});
        } else {
            ViewUtil.getPageContent4View(null, contentView, _additionalTaxsLayoutList, item, this);
        }
        // Field index 1 is the additional tax rate, labelled as a percentage.
        ViewUtil.setFieldUnitLabel(contentView, "%", _additionalTaxsFieldIds[1]);
    }

    // 销售税的税率选择页面
    private static final int REQUESTCODE_ONLINEACTIVITY = 101;

    /**
     * Handles the selection screen result: the picked name goes into the clicked field, and a
     * "taxRate" entry in the returned object's extra values becomes the row rate, followed by a
     * recalculation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selection delivers no data, so the row stays unchanged.
        if (data == null) {
            return;
        }

        if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {
            // This map is the same requestTag sent in the click handler, so fieldId and
            // contentViewId point back at the field and row that opened the screen.
            HashMap<String, Object> requestTag = (HashMap<String, Object>) data.getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");
            String selectNameId = data.getStringExtra("selectNameId");
            String fieldId = (String) requestTag.get("fieldId");
            String contentViewId = (String) requestTag.get("contentViewId");

            // A row that no longer exists, because the list was rebuilt and shortened meanwhile,
            // simply drops the result.
            LinearLayout contentView = _salesViewMap.get(contentViewId);
            if (null == contentView) {
                return;
            }

            FormFieldLayout layout = (FormFieldLayout) contentView.findViewWithTag(fieldId);
            if (null == layout) {
                return;
            }
            // The name is shown even if the later steps stop early, but the item's rate name and
            // id are only updated once a rate has been written.
            layout.setValue(selectName);

            ObjectRecord object = (ObjectRecord) data.getSerializableExtra("result");

            if (object == null || null == object.getOthers()) {
                return;
            }

            // The returned object's extra values are turned into a map, and only the entry keyed
            // "taxRate" is used.
            Other taxRate = ExtendFieldLayoutHelper.makeOthesToMap(object.getOthers()).get("taxRate");
            if (null == taxRate) {
                return;
            }

            // The rate is written to field index 5, the sales rate field, whichever reference
            // field was clicked.
            FormFieldLayout rateLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[5]);
            if (null == rateLayout) {
                return;
            }
            rateLayout.setValue(taxRate.getValue());

            // The data map uses the same position key as the view map, so this is the item
            // rendered in contentView.
            SalesTaxItem item = _salesDataMap.get(contentViewId + "");
            if (null == item) {
                return;
            }
            item.setTaxRateName(selectName);
            item.setTaxRateId(selectNameId);
            // The recalculation reads the rate just written, so base, total and tax amounts follow
            // the new rate at once.
            setSalesTaxDataForCalculate(contentView, item);

        }

    }

    /**
     * 计算销售税的金额
     */
    private void setSalesTaxDataForCalculate(LinearLayout contentView, SalesTaxItem item) {
        // Reads calc method, total, base and rate from the row's fields, derives the missing
        // amounts, writes the formatted values back to both the fields and the item, then re-sums
        // both sections.
        if (null == contentView || null == item) {
            return;
        }

        try {
            // All five fields must exist; a row without any of them is left as it is, which keeps
            // rows built without those fields from failing here.
            FormFieldLayout calcMethodLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[0]);
            FormFieldLayout totalLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[1]);
            FormFieldLayout baseLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[2]);
            FormFieldLayout rateLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[5]);
            FormFieldLayout taxAmountLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[6]);

            if (null == calcMethodLayout || null == totalLayout || null == baseLayout || null == rateLayout
                    || null == taxAmountLayout) {
                return;
            }
            /* 销售税布局里的面板的所填的值 */
            String calcMethod = calcMethodLayout.getValue();
            String totalString = totalLayout.getValue();
            String baseString = baseLayout.getValue();
            String rateString = rateLayout.getValue();

            // The typed strings are parsed with StringUtil.stringTodouble using true and 0 as the
            // other two arguments; the raw strings are still kept to tell an empty field from a
            // typed zero.
            double rate = 0;
            double totalAmount = 0;
            double baseAmount = 0;
            double taxAmount = 0;

            rate = StringUtil.stringTodouble(rateString, true, 0);
            totalAmount = StringUtil.stringTodouble(totalString, true, 0);
            baseAmount = StringUtil.stringTodouble(baseString, true, 0);
            // Total method, for example total 113 and rate 13: base = 113 / 1.13 = 100 and tax =
            // 100 × 13 / 100 = 13.
            if (CALCMETHOD_TOTAL.equals(calcMethod)) {// 计算方法是总金额

                baseAmount = totalAmount / (rate / 100 + 1);
                taxAmount = baseAmount * rate / 100;

                // An empty total stays empty instead of turning into a formatted zero, while the
                // derived base and tax are always written.
                if (!StringUtil.isEmpty(totalString)) {
                    totalLayout.setValue(_df.format(totalAmount));
                    item.setTotalAmount(_df.format(totalAmount));
                } else {
                    totalLayout.setValue("");
                    item.setTotalAmount("");
                }
                baseLayout.setValue(_df.format(baseAmount));
                item.setBaseAmount(_df.format(baseAmount));
                taxAmountLayout.setValue(_df.format(taxAmount));
                item.setTaxAmount(_df.format(taxAmount));
            } else {// 计算方法是基题金额

                // Base method, for example base 100 and rate 13: total = 100 × 1.13 = 113 and tax
                // = 13; an empty base stays empty while total and tax are written.
                totalAmount = baseAmount * (rate / 100 + 1);
                taxAmount = baseAmount * rate / 100;
                if (!StringUtil.isEmpty(baseString)) {
                    baseLayout.setValue(_df.format(baseAmount));
                    item.setBaseAmount(_df.format(baseAmount));
                } else {
                    baseLayout.setValue("");
                    item.setBaseAmount("");
                }
                totalLayout.setValue(_df.format(totalAmount));
                item.setTotalAmount(_df.format(totalAmount));
                taxAmountLayout.setValue(_df.format(taxAmount));
                item.setTaxAmount(_df.format(taxAmount));
            }

            // The rate is formatted with two decimals, then the item takes the field's text, so
            // the item holds whatever the field shows after setValue.
            if (!StringUtil.isEmpty(rateString)) {
                rateLayout.setValue(_df2.format(rate));
                item.setTaxRate(rateLayout.getValue());
            } else {
                rateLayout.setValue("");
                item.setTaxRate("");
            }
            // The item's calc method follows the field, so a method changed in the form is what
            // the update request sends.
            item.setCalcMethod(calcMethodLayout.getValue());
            // Both sections are re-summed, so the additional section and the grand total are
            // refreshed as well.
            calculateSalesTaxsAmount();
            calculateAdditionalTaxsAmount();
        } catch (Exception e) {
            // Any exception stops the rest of the update, so fields and item may be left partly
            // written.
            e.printStackTrace();
        }
    }

    /**
     * 计算附加税
     */
    private void setAdditionalTaxDataForCalculate(LinearLayout contentView, AdditionalTaxItem item) {
        // Computes tax = total × rate / 100 for one additional row, writing the formatted values
        // to both the form and the item, then re-sums the additional section.
        if (null == contentView || null == item) {
            return;
        }
        // Field indexes 0, 1 and 2 are the total amount, the rate and the tax amount.
        FormFieldLayout totalLayout = (FormFieldLayout) contentView.findViewWithTag(_additionalTaxsFieldIds[0]);
        FormFieldLayout rateLayout = (FormFieldLayout) contentView.findViewWithTag(_additionalTaxsFieldIds[1]);
        FormFieldLayout taxAmountLayout = (FormFieldLayout) contentView.findViewWithTag(_additionalTaxsFieldIds[2]);

        if (null == totalLayout || null == rateLayout || null == taxAmountLayout) {
            return;
        }

        // Four cases by which inputs are filled: neither gives tax 0; both give the product; only
        // one normalizes that value and sets the tax to 0.
        double totalAmount, rate, taxAmount;

        String totalString = totalLayout.getValue();
        String rateString = rateLayout.getValue();

        /* 总金额和比例都是空的时候 */

        if (StringUtil.isEmpty(totalString) && StringUtil.isEmpty(rateString)) {
            taxAmountLayout.setValue(_df.format(0));
            item.setTaxAmount(_df.format(0));
        } else if (!StringUtil.isEmpty(totalString) && !StringUtil.isEmpty(rateString)) {

            // For example total 130 and rate 7 gives tax 130 × 7 / 100 = 9.1, shown with _df's
            // decimal count.
            totalAmount = StringUtil.stringTodouble(totalString, true, 0);
            rate = StringUtil.stringTodouble(rateString, true, 0);
            taxAmount = totalAmount * rate / 100;

            totalLayout.setValue(_df.format(totalAmount));
            rateLayout.setValue(_df2.format(rate));
            taxAmountLayout.setValue(_df.format(taxAmount));
            item.setTotalAmount(_df.format(totalAmount));
            item.setTaxRate(_df2.format(rate));
            item.setTaxAmount(_df.format(taxAmount));
        } else {
            // With only one input the other stays empty, and the tax is forced to zero so an
            // incomplete row adds nothing to the section total.
            if (!StringUtil.isEmpty(totalString)) {
                totalAmount = StringUtil.stringTodouble(totalString, true, 0);
                totalLayout.setValue(_df.format(totalAmount));
                item.setTotalAmount(_df.format(totalAmount));

            } else {
                rate = StringUtil.stringTodouble(rateString, true, 0);
                rateLayout.setValue(_df2.format(rate));
                item.setTaxRate(_df2.format(rate));
            }
            taxAmountLayout.setValue(_df.format(0));
            item.setTaxAmount(_df.format(0));
        }
        // Only the additional section is re-summed here, since its rows never change sales
        // figures.
        calculateAdditionalTaxsAmount();
    }

    /**
     * 计算销售税总金额
     */
    private void calculateSalesTaxsAmount() {

        // Sums every item's stored tax amount string, not the form fields, so a row counts with
        // the value last written by a calculation.
        double amount = 0;
        // Iterates the list, not the view map, so an item added without a rendered row still
        // counts.
        for (int i = 0; i < _salesTaxsList.size(); i++) {
            String taxAmount = _salesTaxsList.get(i).getTaxAmount();

            try {
                amount += StringUtil.stringTodouble(taxAmount, true, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The stored string and the label get the same _df text, and the grand total is then
        // rebuilt from it.
        _salesTaxsAmount = _df.format(amount);
        _salesTaxsAmountTV.setText(_df.format(amount));
        setTaxAmountValueView();

    }

    /**
     * 计算附加税总金额
     */
    private void calculateAdditionalTaxsAmount() {

        // Sums the stored tax amounts of every additional item, the same way the sales section is
        // summed.
        double amount = 0;
        for (int i = 0; i < _additionalTaxsList.size(); i++) {
            String taxAmount = _additionalTaxsList.get(i).getTaxAmount();
            try {
                amount += StringUtil.stringTodouble(taxAmount, true, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Stores the formatted total, shows it, and refreshes the grand total.
        _additionalTaxsAmount = _df.format(amount);
        _additionalTaxsAmountTV.setText(_df.format(amount));
        setTaxAmountValueView();
    }

    /**
     * 设置税费总金额
     */
    private void setTaxAmountValueView() {
        // Both section totals are parsed from their formatted strings, so the grand total depends
        // on the last value stored in each.
        double amount = 0;
        amount = StringUtil.stringTodouble(_salesTaxsAmount, true, 0) + StringUtil.stringTodouble
                (_additionalTaxsAmount, true, 0);
        // Always two decimals, even when _df uses a different count.
        _taxAmountTV.setText(_df2.format(amount));

    }

    /**
     * 判断 税费计算方法，不同计算金额括号，有不同状态
     */
    private void setTaxAmountForTaxCalcMethod(LinearLayout contentView) {
        // Chooses which of the total or base field can be edited, from the row's current calc
        // method.
        FormFieldLayout calcMethodLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[0]);
        FormFieldLayout totalAmountLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[1]);
        FormFieldLayout baseAmountLayout = (FormFieldLayout) contentView.findViewWithTag(_salesTaxFieldIds[2]);

        // Rows missing any of these fields, such as rows built without them, are left as they are.
        if (null == calcMethodLayout || null == totalAmountLayout || null == baseAmountLayout) {
            return;
        }

        // Any value other than Total, empty included, is treated as the Base method.
        String cacr = StringUtil.filterNULL(calcMethodLayout.getValue());
        // Under Total the total field is passed false and the base field true, matching
        // setSalesTaxDataForCalculate where the total is entered and the base derived; the other
        // method reverses both.
        if (cacr.equals(CALCMETHOD_TOTAL)) {
            ViewUtil.setViewReadonly(totalAmountLayout, false, true);
            ViewUtil.setViewReadonly(baseAmountLayout, true, true);
        } else {
            ViewUtil.setViewReadonly(totalAmountLayout, true, true);
            ViewUtil.setViewReadonly(baseAmountLayout, false, true);
        }
    }

    /**
     * 销售税系统计算时 比例的状态
     */
    private void setTaxRateForSalesTaxType(LinearLayout contentView, String calcType, boolean editable) {

        // A missing calc type is compared as a non-table type here, so the row gets the manual
        // rate-name field.
        if (StringUtil.filterNULL(calcType).equals(CALCTYPE_TABLE)) {
            ViewUtil.setFieldVisible(View.VISIBLE, contentView, _salesTaxFieldIds[3]);
            ViewUtil.setFieldVisible(View.GONE, contentView, _salesTaxFieldIds[4]);
            // The rate's read-only state is only set in edit mode: table rows pass true, matching
            // rates that arrive from the selection result, and manual rows pass false.
            if (editable) {
                ViewUtil.setViewReadonly(contentView, _salesTaxFieldIds[5], true, true);

            }
        } else {
            ViewUtil.setFieldVisible(View.GONE, contentView, _salesTaxFieldIds[3]);
            ViewUtil.setFieldVisible(View.VISIBLE, contentView, _salesTaxFieldIds[4]);
            if (editable) {
                ViewUtil.setViewReadonly(contentView, _salesTaxFieldIds[5], false, true);
            }
        }
    }

    /**
     * 设置销售税的数据字段布局
     */
    private void setSalesTaxLayoutList(int digits) {
        // Built only on the first info reply, so the ddigits in its patterns keep that reply's
        // decimal count.
        if (null != this._salesTaxLayoutList) {
            return;
        }

        // Layouts are added in field-id order 0 to 7; the row builders, lookups and validation all
        // use these same field ids.
        this._salesTaxLayoutList = new ArrayList<LayOut>();
        /* calcMethod */
        CommonLayOut calcMethod = ViewUtil.createSimpleLayout(_salesTaxFieldIds[0], "LIST", "calcMethod",
                R.string.simple_layout_tax_info_tax2_1, "1");
        // The calc method is a single-choice list taken from a public code table.
        calcMethod.setIsFromPublicCodeTable("true");
        calcMethod.setRefObjName("taxCalcMethod");
        calcMethod.setIsMandatory("true");
        calcMethod.setValidatePattern("notnull");
        calcMethod.setIsSingleSelection("1");
        this._salesTaxLayoutList.add(calcMethod);
        /* totalAmount */
        CommonLayOut totalAmountLayout = ViewUtil.createSimpleLayout(_salesTaxFieldIds[1], "DYNAMICFLOAT", "totalAmount",
                R.string.simple_layout_tax_info_tax2_2, "1");
        totalAmountLayout.setIsMandatory("true");


        // Total and base amounts are mandatory, and their patterns carry the reply's decimal count
        // as ddigits.
        totalAmountLayout.setValidatePattern("notnull|rupto=false|idigits=17|ddigits=" + digits);
        this._salesTaxLayoutList.add(totalAmountLayout);

        /* baseAmount */
        CommonLayOut baseAmountLayout = ViewUtil.createSimpleLayout(_salesTaxFieldIds[2], "DYNAMICFLOAT", "baseAmount",
                R.string.simple_layout_tax_info_tax2_3, "1");
        baseAmountLayout.setIsMandatory("true");
        baseAmountLayout.setValidatePattern("notnull|rupto=false|idigits=17|ddigits=" + digits);
        this._salesTaxLayoutList.add(baseAmountLayout);

        /* taxRateName REFREENCE */
        this._salesTaxLayoutList.add(ViewUtil.createSimpleLayout(_salesTaxFieldIds[3], "REFREENCE", "taxRateName",
                R.string.simple_layout_tax_info_tax2_4, "1"));

        /* taxRateName TEXT */
        this._salesTaxLayoutList.add(ViewUtil.createSimpleLayout(_salesTaxFieldIds[4], "TEXT", "taxRateName",
                R.string.simple_layout_tax_info_tax2_5, "1"));

        /* taxRate % */
        // 直接把数据的位数和正负和小数点后面正整数定死
        CommonLayOut rateAmountLayout = ViewUtil.createSimpleLayout(_salesTaxFieldIds[5], "DYNAMICFLOAT", "taxRate",
                R.string.simple_layout_tax_info_tax2_6, "1");
        rateAmountLayout.setIsMandatory("true");
        // The rate pattern is fixed at two integer and two decimal digits whatever the amount
        // precision.
        rateAmountLayout.setValidatePattern("notnull|rupto=true|idigits=2|ddigits=2");
        this._salesTaxLayoutList.add(rateAmountLayout);

        /* taxAmount */
        CommonLayOut taxAmountLayout = ViewUtil.createSimpleLayout(_salesTaxFieldIds[6], "DYNAMICFLOAT", "taxAmount",
                R.string.simple_layout_tax_info_tax2_7, "1");
        // The tax amount field is read-only and not mandatory, since its value is only ever
        // derived.
        taxAmountLayout.setIsReadOnly("true");
        // Its pattern still carries ddigits so the shown value keeps the amount precision.
        taxAmountLayout.setValidatePattern("rupto=false|idigits=17|ddigits=" + digits);
        this._salesTaxLayoutList.add(taxAmountLayout);

        /* description REMARK */
        this._salesTaxLayoutList.add(ViewUtil.createSimpleLayout(_salesTaxFieldIds[7], "REMARK",
                "description", R.string.simple_layout_tax_info_tax2_8, "1"));

    }

    /**
     * 设置附加税数据布局
     */
    private void setAdditionalLayoutList(int digits) {

        // Built once with the first reply's decimal count, like the sales layout list.
        if (null != this._additionalTaxsLayoutList) {
            return;
        }

        // Three layouts in field-id order: total, rate, and derived tax amount.
        this._additionalTaxsLayoutList = new ArrayList<LayOut>();

        /* totalAmount */
        CommonLayOut totalAmountLayout = ViewUtil.createSimpleLayout(_additionalTaxsFieldIds[0],
                "DYNAMICFLOAT", "totalAmount", R.string.simple_layout_tax_info_tax1_1, "1");
        totalAmountLayout.setIsMandatory("true");
        // Additional total amounts use the same integer and decimal limits as sales amounts.
        totalAmountLayout.setValidatePattern("notnull|rupto=false|idigits=17|ddigits=" + digits);
        this._additionalTaxsLayoutList.add(totalAmountLayout);

        /* taxRate % */
        CommonLayOut taxRateLayout = ViewUtil.createSimpleLayout(_additionalTaxsFieldIds[1],
                "DYNAMICFLOAT", "taxRate", R.string.simple_layout_tax_info_tax1_2, "1");
        taxRateLayout.setIsMandatory("true");
        // Additional rates have the same fixed two-and-two digit pattern as sales rates.
        taxRateLayout.setValidatePattern("notnull|rupto=true|idigits=2|ddigits=2");
        this._additionalTaxsLayoutList.add(taxRateLayout);

        /* taxAmount */
        CommonLayOut taxAmountLayout = ViewUtil.createSimpleLayout(_additionalTaxsFieldIds[2],
                "DYNAMICFLOAT", "taxAmount", R.string.simple_layout_tax_info_tax1_3, "1");
        // Tax amount is derived by setAdditionalTaxDataForCalculate, so it is read-only and not
        // mandatory.
        taxAmountLayout.setIsReadOnly("true");
        taxAmountLayout.setValidatePattern("rupto=false|idigits=17|ddigits=" + digits);
        this._additionalTaxsLayoutList.add(taxAmountLayout);

    }

    /**
     * Offers two kinds of sales tax to add; the dialog and its listener are built once and reused,
     * and each choice appends an item and rebuilds the rows.
     */
    private void showSelectDialogs() {
        // The two labels fill slots 0 and 1, which must match the cases handled in the listener.
        if (null == _displayText) {
            _displayText = new String[2];
            _displayText[0] = getResources().getString(R.string.select_nomal_sales);// 普通销售税
            _displayText[1] = getResources().getString(R.string.select_identity_sales);// 自定义税收
        }
        // 监听事件
        if (null == _selectAddTaxsDialog) {
            // Built only on the first open; later opens show the same dialog, whose listener reads
            // the current fields each time.
            CustomDialogNoTitle.Builder customBuilder = new CustomDialogNoTitle.Builder(this);
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog is closed before the new row is added.
                    dialog.dismiss();
                    switch (which) {
                        case 0:
                            // Table sales tax starts from the server's default rate name, id and
                            // rate.
                            SalesTaxItem item = new SalesTaxItem();
                            item.setCalcType(CALCTYPE_TABLE);

                            item.setTaxRateName(_defalutTaxRateName);
                            item.setTaxRateId(_defalutTaxRateId);
                            item.setTaxRate(_defalutTaxRate);

                            // Purchase mode always uses Base; otherwise including tax picks Total
                            // and excluding tax picks Base.
                            if (_isPO) {
                                item.setCalcMethod(CALCMETHOD_BASE);
                            } else {
                                if (_isIncludeTax) {
                                    item.setCalcMethod(CALCMETHOD_TOTAL);
                                } else {
                                    item.setCalcMethod(CALCMETHOD_BASE);
                                }
                            }

                            // Only the first sales tax gets amounts from the default amount; later
                            // table rows start with the default rate but no amounts. The section
                            // total is set to this row's tax, as it is then the only row.
                            if (_salesTaxsList.size() <= 0) { // 若无销售税
                                if (_isIncludeTax) { // 含税
                                    // Tax included, for example default 1130 and rate 13: base =
                                    // 1130 / 1.13 = 1000 and tax = 130.
                                    double totalAmount = _defalutAmount;
                                    double rate = StringUtil.stringTodouble(_defalutTaxRate, true, 0);
                                    double baseAmount = totalAmount / (rate / 100 + 1);
                                    double taxAmount = baseAmount * rate / 100;

                                    item.setTotalAmount(_df.format(totalAmount));
                                    item.setBaseAmount(_df.format(baseAmount));
                                    item.setTaxAmount(_df.format(taxAmount));

                                    _salesTaxsAmount = _df.format(taxAmount);
                                    _salesTaxsAmountTV.setText(_salesTaxsAmount);
                                    setTaxAmountValueView();
                                } else {
                                    // Tax excluded, for example default 1000 and rate 13: tax =
                                    // 130 and total = 1.13 × 1000 = 1130.
                                    double baseAmount = _defalutAmount;
                                    double rate = StringUtil.stringTodouble(_defalutTaxRate, true, 0);
                                    double taxAmount = rate * baseAmount / 100;

                                    item.setTotalAmount(_df.format((rate / 100 + 1) * baseAmount));
                                    item.setBaseAmount(_df.format(baseAmount));
                                    item.setTaxAmount(_df.format(taxAmount));

                                    _salesTaxsAmount = _df.format(taxAmount);
                                    _salesTaxsAmountTV.setText(_salesTaxsAmount);
                                    setTaxAmountValueView();
                                }
                            }
                            // The rebuild renders the new row and its fields; the section total
                            // was already set above.
                            _salesTaxsList.add(item);
                            setSalesTaxListView(_salesTaxsList);
                            break;
                        case 1:
                            // Custom sales tax starts with no rate and no amounts; only the calc
                            // method is set, Base in purchase mode and Total otherwise.
                            SalesTaxItem item2 = new SalesTaxItem();
                            item2.setCalcType(CALCTYPE_MANUAL);
                            if (_isPO) {
                                item2.setCalcMethod(CALCMETHOD_BASE);
                            } else {
                                item2.setCalcMethod(CALCMETHOD_TOTAL);
                            }
                            _salesTaxsList.add(item2);
                            setSalesTaxListView(_salesTaxsList);
                            break;
                        default:
                            break;
                    }
                }
            };

            // Single-choice items, so a tap reports the picked index to the listener.
            customBuilder.setSingleDisplayItems(_displayText, listener);

            // Kept in a field so the same dialog is shown again on the next tap; a tap outside
            // closes it without adding anything.
            _selectAddTaxsDialog = customBuilder.create();
            _selectAddTaxsDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失

        }
        _selectAddTaxsDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Add icons are only shown in edit mode; both header clicks collapse or expand their
        // section in either mode.
        switch (v.getId()) {
            case R.id.salestaxs_add_iv:
                // 弹出销售税面板
                showSelectDialogs();
                break;
            case R.id.additionaltaxs_add_iv:
                // A new additional tax with no rate; the first one takes the current sales tax
                // total as its total amount.
                AdditionalTaxItem item = new AdditionalTaxItem();
                /* 第一次直接将总金额显示为销售税总金额 */
                if (_additionalTaxsList.size() <= 0) {
                    item.setTotalAmount(_salesTaxsAmount);
                }
                // Added and rendered at once; its tax amount is only worked out once the keyboard
                // closes.
                _additionalTaxsList.add(item);
                setAdditionalListView(_additionalTaxsList);

                break;
            case R.id.salestaxs_title_layout:// 销售税面板的点击
                // Collapsing hides the rows, flips the arrow and shows the divider; expanding
                // hides the divider only when there are rows.
                if (_salesTaxsListLayout.isShown()) {
                    _salesTaxsListLayout.setVisibility(View.GONE);
                    _salesTitleIV.setBackgroundResource(R.drawable.up_arrow_blue);
                    _salesLine.setVisibility(View.VISIBLE);
                } else {
                    _salesTaxsListLayout.setVisibility(View.VISIBLE);
                    _salesTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
                    // An empty section keeps its divider visible after expanding, like the rebuild
                    // does.
                    if (_salesTaxsList.size() > 0)
                        _salesLine.setVisibility(View.GONE);
                }
                break;
            case R.id.additionaltaxs_title_layout:// 附加税面板的点击
                // Same collapse and expand handling for the additional section.
                if (_additionalTaxsListLayout.isShown()) {
                    _additionalTaxsListLayout.setVisibility(View.GONE);
                    _additionalTitleIV.setBackgroundResource(R.drawable.up_arrow_blue);
                    _additionalLine.setVisibility(View.VISIBLE);
                } else {
                    _additionalTaxsListLayout.setVisibility(View.VISIBLE);
                    _additionalTitleIV.setBackgroundResource(R.drawable.down_arrow_blue);
                    if (_additionalTaxsList.size() > 0)
                        _additionalLine.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Validates every rendered row of both sections, collects all messages, and sends the update
     * only when none are found.
     */
    public void onSaveButtonClick(View v) {

        /* validate Sales Taxs */
        List<String> errMsgList = new ArrayList<String>();
        // Each sales row is checked against all eight sales field ids, with an extra true flag
        // that the additional rows do not pass.
        if (null != this._salesViewMap && this._salesViewMap.size() > 0) {
            for (String tag : this._salesViewMap.keySet()) {
                // A fresh Vector of the ids is built for each row and handed to
                // ViewUtil.validateFormValues.
                List<String> tempList = ViewUtil.validateFormValues(new Vector<String>(Arrays.asList(_salesTaxFieldIds)),
                        this._salesViewMap.get(tag), this, true);
                if (null != tempList && tempList.size() > 0) {
                    errMsgList.addAll(tempList);
                }
            }

        }

        /* validate additional Taxs */
        if (null != this._additionalViewMap && this._additionalViewMap.size() > 0) {
            for (String tag : this._additionalViewMap.keySet()) {
                // Additional rows are checked against their three field ids.
                List<String> tempList = ViewUtil.validateFormValues(new Vector<String>(Arrays.asList(_additionalTaxsFieldIds)),
                        this._additionalViewMap.get(tag), this);
                if (null != tempList && tempList.size() > 0) {
                    errMsgList.addAll(tempList);
                }
            }
        }

        /* show Error Message */
        if (!errMsgList.isEmpty()) {
            // Any error blocks saving and shows every collected message at once.
            showErrorMsg(errMsgList);
            return;
        }

        // The reply closes the screen with the result data in onHandlerMessage.
        requestByXML(METHOD_UPDATE);
    }

    /**
     * Closes without setting a result, so nothing is returned to the caller.
     */
    public void onLeftButtonClick(View v) {
        finish();
    }

}
