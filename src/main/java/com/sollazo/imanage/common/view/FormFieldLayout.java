/*
 * Builds one form row for a single LayOut field definition: a label with a mandatory marker, and a
 * value area where a read-only TextView is stacked with the editable view produced by
 * FieldManager, plus a hidden unit label. Construction picks a stacked or side-by-side arrangement
 * from the current server language and the field type. For list-like fields with no dependent
 * field, it also starts an asynchronous code-table query; the rows come back in onQueryComplete
 * and become the FieldManager's option list. Callers read and write values through this class,
 * which keeps the display text and the FieldManager value in step. The LayOut object is shared and
 * may be modified here.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout for each field and it's field value controller object
 *
 */
public class FormFieldLayout extends LinearLayout implements ImanageDbAsyncQueryHanlder.AsyncQueryListener {

    private static final String TAG = FormFieldLayout.class.getSimpleName();

    /**
     * Labels of at least this many characters get a long-press dialog with the full text, e.g.
     * "Name" (4) gets none and "Amount" (6) does.
     */
    private static final int MIN_DISPLAY_LENGTH = 5;

    private TextView _fieldLabel = null;

    /**
     * Owns the real value and the editable view; most getters and setters here delegate to it.
     */
    private FieldManager _fieldValue = null;

    /**
     * Stays false until the first non-empty option query result arrives; later results also reset
     * the value to the first option.
     */
    private boolean _isDeafultValuesInit = false;
    private Button _pickListField = null;
    private LayOut _layOut;

    private Context _context = null;

    private ImanageDbAsyncQueryHanlder _dbAsyncHandler = null;

    private ValueChangeListener _valueChangeListener = null;

    /**
     * Created lazily by addRelatedFieldId, so it is null until the first id is added.
     */
    private List<String> _relatedFieldIds = null;

    /**
     * Built once on the first label long press and reused afterwards.
     */
    private CustomDialogNoTitle _fieldLabelDialog;
    private CustomDialogNoTitle _fieldValueDialog;

    private TextView _unitLabel;

    /**
     * Shows the formatted display form of the value; setValue and setDefaultValue keep it in step
     * with _fieldValue.
     */
    private TextView _readOnlyText;

    private ImageView labelIcon;

    private LayoutInflater _inflater = null;

    /**
     * Inflated label row (label text plus mandatory icon); the addField4 methods add it as the
     * first child.
     */
    private LinearLayout linearLayout;


    /**
     * Constructor
     *
     * @param context
     * @param layOut
     * @param valueChangeListener
     */
    public FormFieldLayout(Context context, LayOut layOut, ValueChangeListener valueChangeListener) {
        // _layOut must be assigned before setLayoutParams and addField, which both read the field
        // type.
        super(context);
        this._context = context;
        this._layOut = layOut;
        this._valueChangeListener = valueChangeListener;
        // The handler must exist before the query below, because the query calls go through it and
        // results return to this object's onQueryComplete.
        _dbAsyncHandler = new ImanageDbAsyncQueryHanlder(LayoutCodeTableProcess.getInstance(), this);
        this.setLayoutParams();
        addField();

        // Fields with a dependent field id are skipped here; their options are expected later
        // through refreshDefaultValues or setDefaultValue once the parent value is known.
        if ((layOut.getFieldType().equals("LIST")
                || layOut.getFieldType().equals("MUTILIST")
                || layOut.getFieldType().equals("CHECKBOX")
                || layOut.getFieldType().equals("BOOLEAN")
                || layOut.getFieldType().equals("MONEY")
                || layOut.getFieldType().equals("CURRENCY"))
                && (StringUtil.isEmpty1(layOut.getDependentFieldId()))) {
            // CURRENCY, MONEY and BOOLEAN always use the public code table, whatever
            // isFromPublicCodeTable returns.
            if (layOut.isFromPublicCodeTable() || _layOut.getFieldType().equals("CURRENCY")
                    || layOut.getFieldType().equals("MONEY")
                    || layOut.getFieldType().equals("BOOLEAN")) {
                doQueryFromPublic();
            } else {
                doQueryFromFieldCodeTable();
            }
        }
    }

    /**
     * Constructor for referenced field type
     *
     * @param context
     * @param layOut
     * @param referenceListener
     * @param valueChangeListener
     */
    public FormFieldLayout(Context context, LayOut layOut, OnClickListener referenceListener, ValueChangeListener valueChangeListener) {
        // With this constructor no async handler is created and no option query is started; only
        // this constructor supplies _referenceListener, which setFieldValue passes to FieldManager
        // for reference-style fields.
        super(context);
        this._context = context;
        this._layOut = layOut;
        this._referenceListener = referenceListener;
        this._valueChangeListener = valueChangeListener;
        this.setLayoutParams();
        addField();
    }

    /**
     * Set this Layout's Layout Params
     */
    private void setLayoutParams() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        // In the TW or CN server language, non-REMARK fields put the label beside the value; in
        // every other case the label sits above the value.
        if (!ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage())
                && !ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage())) {
            this.setOrientation(LinearLayout.VERTICAL);
            this.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            if (_layOut.getFieldType().equalsIgnoreCase("REMARK")) {
                this.setOrientation(LinearLayout.VERTICAL);
                this.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                this.setOrientation(LinearLayout.HORIZONTAL);
                this.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Add Field
     */
    private void addField() {
        // The inflater must be set before setFieldLabel inflates the label row.
        _inflater = LayoutInflater.from(_context);

        //单位
        _unitLabel = new TextView(_context);
        _unitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        _unitLabel.setVisibility(View.GONE);

        //显示用的内容
        _readOnlyText = new TextView(_context);
        _readOnlyText.setGravity(Gravity.CENTER_VERTICAL);
        _readOnlyText.setSingleLine();
        _readOnlyText.setEllipsize(TextUtils.TruncateAt.END);

        _readOnlyText.setOnLongClickListener(_readOnlyTextOnLongClickListener);
        _readOnlyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        _readOnlyText.setTextColor(_context.getResources().getColor(R.color.cor11));
        //字段名称
        setFieldLabel();
        //  获取此对象对应的值 比如需要下拉框或是输入框等
        setFieldValue();

        // setFieldValue must run before this line, since _fieldValue is created there.
        _fieldValue.getCurrentView().setBackgroundColor(Color.WHITE);

        // REMARK always uses the stacked layout; otherwise the language picks the EN (stacked) or
        // CN (side-by-side) layout, matching the orientation chosen in setLayoutParams.
        if (!ImanageConstants.SERVER_LANGUAGE_TW.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage())
                && !ImanageConstants.SERVER_LANGUAGE_CN.equalsIgnoreCase(MainApplication.getInstance().getCurrentLanguage())) {
            if (_layOut.getFieldType().equalsIgnoreCase("REMARK")) {
                addField4Remark();
            } else {
                addField4EN();
            }
        } else if (_layOut.getFieldType().equalsIgnoreCase("REMARK")) {
            addField4Remark();
        } else {
            addField4CN();
        }
    }


    /**
     * Set Field label
     */
    private void setFieldLabel() {
        // Inflated with a null parent; the addField4 methods attach it later with their own layout
        // params.
        linearLayout = (LinearLayout) _inflater.inflate(R.layout.label_field, null);
        _fieldLabel = (TextView) linearLayout.findViewById(R.id.textinfo1);
        labelIcon = (ImageView) linearLayout.findViewById(R.id.imageView1);
        showLabelIcon();

        _fieldLabel.setTextColor(getResources().getColor(R.color.cor3));

        _fieldLabel.setText(StringUtil.getCurrentLanguageFieldName(_layOut));

        // The long-press dialog is attached only for labels of MIN_DISPLAY_LENGTH or more
        // characters.
        if (StringUtil.getCurrentLanguageFieldName(_layOut).length() >= MIN_DISPLAY_LENGTH) {
            _fieldLabel.setOnLongClickListener(_fieldLabelOnClickListener);
        }
    }

    private void showLabelIcon() {
        // Only ever makes the icon visible; for optional fields its visibility is whatever the
        // inflated layout declares.
        if (_layOut.isMandatory()) {
            labelIcon.setVisibility(VISIBLE);
        }

    }

    /**
     * Set Field value
     */
    private void setFieldValue() {
        // Reference, form, location, address and scan fields receive _referenceListener (null
        // unless the four-argument constructor was used); all other types use the FieldManager
        // constructor without it.
        if (_layOut.getFieldType().equals("REFREENCE")) {
            _fieldValue = new FieldManager(_context, _layOut, _layOut.getFieldType(), _layOut.getFieldId(), _layOut.isReadOnly(),
                    _layOut.isMandatory(), _referenceListener, _valueChangeListener);

        } else if (_layOut.getFieldType().equals("FORM")
                || _layOut.getFieldType().equals("LOCATION")
                || _layOut.getFieldType().equals("ADDRESS")
                || _layOut.getFieldType().equals("SCAN")) {
            _fieldValue = new FieldManager(_context, _layOut, _layOut.getFieldType(), _layOut.getFieldId(), _layOut.isReadOnly(),
                    _layOut.isMandatory(), _referenceListener, _valueChangeListener);
        } else {
            _fieldValue = new FieldManager(_context, _layOut, _layOut.getFieldType(), _layOut.getFieldId(), _layOut.isReadOnly(),
                    _layOut.isMandatory(), _valueChangeListener);
        }
        // Every type except REMARK shows the value dialog on long press.
        if (!_layOut.getFieldType().equals("REMARK")) {
            _fieldValue.setOnLongClickListener(_readOnlyTextOnLongClickListener);
        }
    }


    /**
     * Set Field and label for chinese
     */
    private void addField4CN() {
        // Both children use MATCH_PARENT width with weights 7 and 3, so LinearLayout shares out
        // the negative leftover width by weight: the label ends up with about three tenths of the
        // row and the value about seven tenths.
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_37), 7);
        labelParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_5), 0);

        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_37), 3);
        valueParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_5), 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), 0);
        addView(linearLayout, labelParams);

        LinearLayout.LayoutParams readOnlyParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        readOnlyParams.weight = 1;

        LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The second assignment replaces the first, so the unit label's effective gravity is
        // CENTER_VERTICAL.
        unitParams.gravity = Gravity.RIGHT;
        unitParams.gravity = Gravity.CENTER_VERTICAL;

        // The FrameLayout stacks the read-only text and the FieldManager view in the same area,
        // with the field view drawn on top.
        FrameLayout frameLayout = new FrameLayout(_context);

        frameLayout.removeAllViews();
        frameLayout.addView(_readOnlyText);
        frameLayout.addView(_fieldValue.getCurrentView());

        // This local shadows the linearLayout field; the field (the label row) was already added
        // above, and this one holds the value area and unit label.
        LinearLayout linearLayout = new LinearLayout(_context);
        linearLayout.removeAllViews();
        linearLayout.addView(frameLayout, readOnlyParams);

        linearLayout.addView(_unitLabel, unitParams);

        addView(linearLayout, valueParams);
    }

    /**
     * Stacked layout: label row and value row are each a fixed dp_25 high, with the value indented
     * by dp_11 on both sides.
     */
    private void addField4EN() {
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_25));
        labelParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_25), 0);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dp_25));
        valueParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_11), 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_4));
        addView(linearLayout, labelParams);

        LinearLayout.LayoutParams readOnlyParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        readOnlyParams.weight = 1;

        LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        unitParams.gravity = Gravity.RIGHT;
        unitParams.gravity = Gravity.CENTER_VERTICAL;

        FrameLayout frameLayout = new FrameLayout(_context);

        frameLayout.removeAllViews();
        frameLayout.addView(_readOnlyText);
        frameLayout.addView(_fieldValue.getCurrentView());

        LinearLayout linearLayout = new LinearLayout(_context);
        linearLayout.removeAllViews();
        linearLayout.addView(frameLayout, readOnlyParams);

        linearLayout.addView(_unitLabel, unitParams);

        addView(linearLayout, valueParams);
    }

    /**
     * Same structure as addField4EN, but the value row uses WRAP_CONTENT height so a multi-line
     * remark can grow.
     */
    private void addField4Remark() {
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.H_common_line));
        labelParams.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_25), 0);
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        valueParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dp_11), 0, getResources().getDimensionPixelOffset(R.dimen.dp_11), getResources().getDimensionPixelOffset(R.dimen.dp_4));
        addView(linearLayout, labelParams);

        LinearLayout.LayoutParams readOnlyParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        readOnlyParams.weight = 1;

        LinearLayout.LayoutParams unitParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        unitParams.gravity = Gravity.RIGHT;
        unitParams.gravity = Gravity.CENTER_VERTICAL;

        FrameLayout frameLayout = new FrameLayout(_context);

        frameLayout.removeAllViews();
        frameLayout.addView(_readOnlyText);
        frameLayout.addView(_fieldValue.getCurrentView());

        LinearLayout linearLayout = new LinearLayout(_context);
        linearLayout.removeAllViews();
        linearLayout.addView(frameLayout, readOnlyParams);

        linearLayout.addView(_unitLabel, unitParams);

        addView(linearLayout, valueParams);
    }


    /**
     * Query List Values From Public Code Table
     */
    private void doQueryFromPublic() {
        // Results arrive asynchronously in onQueryComplete under the query name
        // "queryDefValFromPublic".
        Log.d(FormFieldLayout.class.getSimpleName(), "##########Start Query List Values##############");
        if (_layOut.getFieldType().equals("CURRENCY") || _layOut.getFieldType().equals("MONEY")) {
            Log.w(TAG, "####_layOut is Currency ####");
            // This overwrites the shared LayOut's reference object name, which getRefObjName,
            // refreshDefaultValues and the empty-option check in onQueryComplete all read
            // afterwards.
            _layOut.setRefObjName("Currency");
            Log.w(TAG, "#####_layOut.getRefObjName()####  " + _layOut.getRefObjName());
        }
        if (_layOut.getFieldType().equals("BOOLEAN")) {
            Log.w(TAG, "####_layOut is Boolean ####");
            _layOut.setRefObjName("Boolean");
        }
        _dbAsyncHandler.startQuery(1, null, "queryDefValFromPublic", _layOut.getRefObjName());
    }

    /**
     * Query List Values From Field Code Table
     */
    private void doQueryFromFieldCodeTable() {
        Log.d(FormFieldLayout.class.getSimpleName(),
                "##########Start Query List Values From Filed Layout Code table##############");
        // Keyed by field id rather than by reference object name.
        _dbAsyncHandler.startQuery(1, null, "queryDefValFromFieldCodeTable",
                _layOut.getFieldId());
    }


    /**
     * Get this field's display value
     *
     * @return
     */
    public String getFieldDisplayValue() {
        return StringUtil.getCurrentLanguageFieldName(_layOut);
    }

    /**
     * Get this field's id
     *
     * @return
     */
    public String getFieldId() {
        return this._layOut.getFieldId();
    }

    /**
     * Get this field's name
     *
     * @return
     */
    public String getFieldName() {
        return this._layOut.getFieldName();
    }

    /**
     * Get this field's type
     *
     * @return
     */
    public String getFieldType() {
        return this._layOut.getFieldType();
    }

    /**
     * Get this field's validate pattern
     *
     * @return
     */
    public String getValidatePattern() {
        return this._layOut.getValidatePattern();
    }

    /**
     * Get this field's lookup id
     *
     * @return
     */
    public String getLookupId() {
        // Delegates to FieldManager, not to the LayOut definition.
        return this._fieldValue.getLookupId();
    }

    /**
     * Get this field's reference record name
     *
     * @return
     */
    public String getRefObjName() {
        return _layOut.getRefObjName();
    }

    /**
     * Get this field's LayOut data
     *
     * @return
     */
    public LayOut getLayOutData() {
        return _layOut;
    }

    /**
     * Get this field's value
     *
     * @return
     */
    public String getValue() {
        return _fieldValue.getValue();
    }

    /**
     * Get this field is Mandatory
     *
     * @return
     */
    public boolean isMandatory() {
        return _layOut.isMandatory();
    }

    /**
     * Returns if a field's value has been modified
     *
     * @return
     */
    public boolean isValueModified() {
        return _fieldValue.isValueModified();
    }

    /**
     * Set Field Label
     *
     * @param label
     */
    public void setFieldLabel(String label) {
        _fieldLabel.setText(label);
    }

    /**
     * Get labelIcon
     *
     * @return
     */
    public ImageView getLabelIcon() {
        return labelIcon;
    }

    public void setLookupEditable(boolean enable) {
        if (_pickListField != null) {
            _pickListField.setEnabled(enable);
            _pickListField.setFocusable(enable);
        }
        // _pickListField is only touched when non-null; the FieldManager is always updated.
        _fieldValue.setLookupEditable(enable);
    }

    /**
     * Set Field value
     *
     * @param vlaue
     */
    public void setLookupId(String vlaue, boolean isUpdate) {
        _fieldValue.setLookupId(vlaue, isUpdate);
    }

    public void setLookUpValues(List<SelectObjItem> selects, boolean isUpdate) {
        _fieldValue.setLookUpValues(selects, isUpdate);
    }

    public List<SelectObjItem> getLookUpValues() {
        return _fieldValue.getLookUpValues();
    }

    /**
     * Reloads options filtered by the parent value. Because _isDeafultValuesInit is normally
     * already true by then, the result also resets this field's value to the first option.
     */
    public void refreshDefaultValues(String parentValue) {
        Log.d(FormFieldLayout.class.getSimpleName(), "##########Start Query Default Value List(ParentValue) : " + parentValue);
        _dbAsyncHandler.startQuery(1, null, "queryDefValWithParent",
                new String[]{_layOut.getRefObjName(), parentValue});
    }

    /**
     * Set the value to the layout
     *
     * @param value
     */
    public void setValue(Object value) {
        // For DATE and for the fallback branch, value must be a String, because it is cast before
        // formatting.
        if (_layOut.getFieldType().equals("DATE")) {
            _readOnlyText.setText(DateUtil.getSystemFromatString((String) value, true, true));
        } else if (_layOut.getFieldType().equals("DATERANGE")) {
            _readOnlyText.setText(DateUtil.getSystemFormatDateRangeStringHaveSeparator(String.valueOf(value), true, true, ""));
        } else if (_layOut.getFieldType().equals("CHECKSWITCH")) {
            // "true" and "yes" in any case, or one fixed Unicode string, show string_true; any
            // other non-empty String shows string_false. Null, empty or non-String values leave
            // the display text unchanged, but _fieldValue still receives the value.
            if (!StringUtil.isEmpty(value) && value instanceof String) {
                String trueString = getResources().getString(R.string.string_true);
                String falseString = getResources().getString(R.string.string_false);
                String valueString = "";
                boolean isTrueString = "true".equalsIgnoreCase((String) value) || "\u662f".equals(value) || "yes".equalsIgnoreCase((String) value);
                if (isTrueString) {
                    valueString = trueString;
                } else {
                    valueString = falseString;
                }
                _readOnlyText.setText(valueString);
            }
        } else {
            ViewUtil.setText4TextView(_readOnlyText, (String) value);
        }
        _fieldValue.setValue(value);
    }

    /**
     * Element 0 is the display text; a null array shows an empty string, and a non-null array must
     * have at least one element.
     */
    public void setValue(final Object[] id_displayValue) {
        // The whole array, not just element 0, is passed to FieldManager below.
        String displayValue = (id_displayValue == null) ? "" : (String) id_displayValue[0];
        ViewUtil.setText4TextView(_readOnlyText, displayValue);
        _fieldValue.setValue(id_displayValue);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, String name, int result) {

    }

    @Override
    public void onInsertComplete(int token, Object cookie, String name, long result) {

    }

    @Override
    public void onQueryComplete(int token, Object cookie, String queryName, List result) {
        Log.d(TAG, "############FormFieldLayout Query Complete#################");
        // Handles all three option queries in the same way; an empty or null result changes
        // nothing.
        if (queryName.equalsIgnoreCase("queryDefValFromPublic") || queryName.equals("queryDefValWithParent")
                || queryName.equalsIgnoreCase("queryDefValFromFieldCodeTable")) {
            if (_layOut.getFieldType().equals("CURRENCY")) {
                Log.d(TAG, "    is  CURRENCY  result.size()" + (result == null ? 0 : result.size()));
            }
            if (null != result && result.size() > 0) {
                String[] list_value;
                String[] list_text;
                int baseIndex = 0;
                // if empty option field
                if (_layOut.isMandatory() || _layOut.getFieldType().equals("CHECKBOX")
                        || "Currency".equalsIgnoreCase(_layOut.getRefObjName())
                        && !_layOut.getFieldType().equals("CURRENCY") || "QuoteBase0".equalsIgnoreCase(_layOut.getRefObjName())
                        || _layOut.getFieldType().equals("MUTILIST")
                        || "EmailActachmentType".equalsIgnoreCase(_layOut.getRefObjName())) {
                    baseIndex = 0;
                    list_value = new String[result.size() + baseIndex];
                    list_text = new String[result.size() + baseIndex];
                } else {
                    // Example: an optional LIST with 3 rows gets arrays of length 4, with
                    // EMPTY_OPTIONS at index 0 and the rows at indexes 1 to 3.
                    baseIndex = 1;
                    list_value = new String[result.size() + baseIndex];
                    list_text = new String[result.size() + baseIndex];

                    list_value[0] = ImanageConstants.EMPTY_OPTIONS;
                    list_text[0] = ImanageConstants.EMPTY_OPTIONS;
                }

                for (int i = 0; i < result.size(); i++) {
                    String[] record = null;
                    if (result.get(i) == null) {
                        record = null;
                    } else {
                        // Each row must be a String[] with at least two elements: index 0 is the
                        // stored value and index 1 is the display text.
                        record = (String[]) result.get(i);
                    }

                    list_value[i + baseIndex] = (null == record[0]) ? "" : record[0];
                    // Use the value as text when the text is empty
                    list_text[i + baseIndex] = (null == record[1] || "".equals(record[1])) ? list_value[i + baseIndex] : record[1];

                    Log.d(TAG, "##########List Value:" + list_value[i + baseIndex] + ", List Text: " + list_text[i + baseIndex]);
                }

                // The read-only text view is passed along with the new option list.
                _fieldValue.setDefaultValue(list_value, list_text, _readOnlyText);
                // On the first load the current value is kept. Later loads (e.g. after
                // refreshDefaultValues) select list_value[0], which is EMPTY_OPTIONS for optional
                // fields or the first row for the others.
                if (_isDeafultValuesInit) {
                    _fieldValue.setValue(list_value[0]);
                } else {
                    _isDeafultValuesInit = true;
                }
            }
        }
    }

    @Override
    public void onQueryForCursorComplete(int token, Object cookie, String queryName, Cursor result) {

    }

    @Override
    public void onUpdateComplete(int token, Object cookie, String name, int result) {

    }

    /**
     * Clear this field's value
     */
    public void clearFieldValue() {
        // Empties the option list before clearing the value.
        _fieldValue.setDefaultValue(null, null, _readOnlyText);
        _fieldValue.setValue("");
    }

    /**
     * Set this field's default value list
     *
     * @param list_defaultValue
     * @param list_text
     */
    public void setDefaultValue(String[] list_defaultValue, String[] list_text) {
        _fieldValue.setDefaultValue(list_defaultValue, list_text, _readOnlyText);
    }

    /**
     * Add this field's related Field Ids
     *
     * @param fieldId
     */
    public void addRelatedFieldId(String fieldId) {
        // Duplicates are kept; the returned list is this same instance, not a copy.
        if (_relatedFieldIds == null) {
            _relatedFieldIds = new ArrayList<String>();
        }
        _relatedFieldIds.add(fieldId);
    }

    /**
     * Get this field's related Field Ids
     *
     * @return
     */
    public List<String> getRelatedFieldIds() {
        return _relatedFieldIds;
    }

    /**
     * Set this field's value font color
     *
     * @param color
     */
    public void setValueTextColor(int color) {
        _fieldValue.setValueTextColor(color);
    }

    /**
     * Update this field label
     *
     * @param text
     */
    public void resetFieldLabel(String text) {
        if (null == text) {
            return;
        }
        // The listener is only ever added, never removed, so shortening the label later keeps the
        // long-press dialog.
        if (text.length() >= MIN_DISPLAY_LENGTH) {
            _fieldLabel.setOnLongClickListener(_fieldLabelOnClickListener);
        }

        _fieldLabel.setText(text);
    }

    private View.OnLongClickListener _fieldLabelOnClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            if (_fieldLabelDialog == null) {
                CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
                // The message is the label text at the time the dialog is first built; the cached
                // dialog is not rebuilt when the label changes later.
                builder.setMessage(_fieldLabel.getText().toString().trim());
                _fieldLabelDialog = builder.create();
                _fieldLabelDialog.setCanceledOnTouchOutside(true);
            }

            _fieldLabelDialog.show();

            // Returns false, so the long press is not reported as consumed.
            return false;
        }
    };

    private View.OnLongClickListener _readOnlyTextOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            // A new dialog is built on every long press, showing StringUtil.toString of the
            // display text and the raw value.
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
            builder.setMessage(StringUtil.toString(_readOnlyText.getText(), _fieldValue.getValue()));
            _fieldValueDialog = builder.create();
            _fieldValueDialog.setCanceledOnTouchOutside(true);
            _fieldValueDialog.show();

            return true;
        }
    };

    private View.OnLongClickListener _fieldValueOnClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(_context);
            builder.setMessage(_fieldValue.getValue());
            _fieldValueDialog = builder.create();
            _fieldValueDialog.setCanceledOnTouchOutside(true);
            _fieldValueDialog.show();

            return true;
        }
    };

    /**
     * Returns if this field is a Extend Field
     *
     * @return
     */
    public boolean isExtendField() {
        return _layOut.isExtendField();
    }

    public boolean checkDate(List<String> errorMessages) {
        // A missing FieldManager reports no date errors; otherwise FieldManager adds its messages
        // to errorMessages.
        if (null == _fieldValue) {
            return true;
        }

        return _fieldValue.checkDate(errorMessages);
    }

    public FieldManager getFieldValue() {
        return _fieldValue;
    }

    public TextView getUnitLabel() {
        return _unitLabel;
    }

    /**
     * Only replaces the reference; the original unit label added in addField stays in the view
     * tree.
     */
    public void setUnitLabel(TextView unitLabel) {
        this._unitLabel = unitLabel;
    }

    public TextView getFieldLabel() {
        return _fieldLabel;
    }

    public TextView getReadOnlyText() {
        return _readOnlyText;
    }

    /**
     * Read-only is inferred from the FieldManager view being GONE, not from the LayOut read-only
     * flag; with no view it returns false.
     */
    public boolean isReadOnly() {
        View view = _fieldValue.getCurrentView();
        if (view != null) {
            return view.getVisibility() == View.GONE;
        }
        return false;
    }

    private OnClickListener _referenceListener;

    /**
     * Always returns an empty string in this class; the same is true of getRelatedModuleName.
     */
    public String getRecordOwnerId() {
        return "";
    }

    public String getRelatedModuleName() {
        return "";
    }


}
