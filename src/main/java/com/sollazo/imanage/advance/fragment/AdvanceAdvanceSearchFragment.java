/*
 * Builds the advance search form from seven fixed field definitions and copies what the user
 * enters back into the AdvanceListRequest passed in as the fragment argument. onCreate runs
 * initView before onCreateView renders the form, because the renderer reads layoutList. Every
 * field view is tagged with its field id, and getRequest, clearSearchCondition, onClick and
 * validateFormValues all find fields by that tag. Reference fields open
 * SelectObjectOnLineInfoActivity. Their picks come back through onActivityResult, which fills the
 * field and, for the request type, writes its id and name straight onto the request.
 */
package com.sollazo.imanage.advance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.search.BaseAdvanceFragment;
import com.sollazo.imanage.common.search.BaseAdvanceSearchActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.advance.AdvanceListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class AdvanceAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener, ValueChangeListener {
    private static final String TAG = AdvanceAdvanceSearchFragment.class.getSimpleName();
    private static final int SELECT_OWNER = 1;
    private static final int SELECT_ALL = 2;
    private static final int SELECT_OTHER = 3;
    public static final int REQUESTCODE_ONLINEACTIVITY = 5;
    private BaseAdvanceSearchActivity _context;
    private ViewGroup _contentView;
    private List<LayOut> layoutList;
    /**
     * The argument request from the hosting activity, filled in place rather than copied. It is
     * null until onCreateView runs.
     */
    private AdvanceListRequest request;
    /**
     * The last request-type record returned by the selector.
     */
    private ObjectRecord record;
    private List<ObjectRecord> records;

    // mapping
    private static final String[] _fieldIds = new String[]{
            "-100000",  //purpose
            "-100001",  //expenseNo
            "-100002",  //requestTypeName
            "-100003",  //userName
            "-100004",  //fromDate
            "-100005",  //toDate
            "-100006"   //searchStatus
    };

    /**
     * Holds the same ids as _fieldIds, in the list form that ViewUtil.validateFormValues takes.
     * Each call to initView appends all seven again.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (BaseAdvanceSearchActivity) getActivity();
        initView();
    }

    public void initView() {
        layoutList = new ArrayList<LayOut>();
        // Entries follow the order of _fieldIds, so index 0 is purpose and index 6 is the status
        // list.
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "purpose", R.string.simple_layout_advance_adv_1, "1"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1], "TEXT", "expenseNo", R.string.simple_layout_advance_adv_2, "1"));

        // The request type is a reference limited to AdvanceType. onClick reads this refObjName
        // back and sends it as the selector's objectType.
        CommonLayOut requestTypeName = ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "requestTypeName", R.string.simple_layout_advance_adv_3, "2");
        requestTypeName.setRefObjName("AdvanceType");
        layoutList.add(requestTypeName);

        // The user field gets no refObjName; onClick supplies InternalUser as its object type
        // instead.
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[3], "REFREENCE", "userName", R.string.simple_layout_advance_adv_4, "2"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[4], "DATE", "fromDate", R.string.simple_layout_advance_adv_5, "3"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[5], "DATE", "toDate", R.string.simple_layout_advance_adv_6, "3"));

        // The status list comes from the public code table under AdvanceStatus. It is the only
        // field marked mandatory with the notnull pattern, which the shared validation then
        // checks.
        CommonLayOut layOut = ViewUtil.createSimpleLayout(_fieldIds[6], "MUTILIST", "searchStatus", R.string.simple_layout_advance_adv_7, "3");
        layOut.setIsFromPublicCodeTable("true");
        layOut.setRefObjName("AdvanceStatus");
        layOut.setIsMandatory("true");
        layOut.setValidatePattern("notnull");
        layoutList.add(layOut);

        for (String s : _fieldIds) {
            _allFiledIdList.add(s);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, this is just the empty container that ViewUtil fills with the
        // field views.
        _contentView = (ViewGroup) inflater.inflate(R.layout.acitvity_common_nothing, null);
        request = (AdvanceListRequest) getArgumentRequest();
        // The fragment is passed both as the click listener for reference fields and as the value
        // listener.
        ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request, getActivity(), null, this, this, true);
        return _contentView;
    }

    @Override
    public void clearSearchCondition() {
        clearDisplayData();
        record = null;
        if (request != null) {
            request.setRequestTypeId(null);
            request.setRequestTypeName(null);
        }
    }

    private void clearDisplayData() {
        clearDisplayDataByFieldIds(_fieldIds);
    }

    /**
     * Writing an empty string to every tagged field clears the form. A null array does nothing.
     */
    private void clearDisplayDataByFieldIds(String[] fieldIds) {
        if (fieldIds == null) return;

        for (String fieldId : fieldIds) {
            ViewUtil.setValueByFieldId(_contentView, fieldId, "");
        }
    }

    @Override
    public Serializable getRequest() {
        // The request type is not read here. Its name and id go onto the request when it is picked
        // in onActivityResult, and clearSearchCondition removes them.
        request.setPurpose(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[0])).getValue());
        request.setExpenseNo(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[1])).getValue());
        request.setUserName(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[3])).getValue());
        request.setFromDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4])).getValue());
        request.setToDate(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5])).getValue());
        request.setSearchStatus(((FormFieldLayout) _contentView.findViewWithTag(_fieldIds[6])).getValue());
        return request;
    }

    @Override
    public void onClick(View v) {
        // The clicked view carries its field id as its tag, so the same tag finds the whole field
        // layout.
        String tag = (String) v.getTag();
        FormFieldLayout fieldLayout = (FormFieldLayout) _contentView.findViewWithTag(tag);
        String selectNames = fieldLayout.getValue();
        // The selector returns this map unchanged, and it is how onActivityResult learns which
        // field to fill.
        HashMap<String, String> tagMap = new HashMap<String, String>();
        tagMap.put("fieldId", tag);
        Intent intent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
        intent.putExtra("selectName", selectNames);
        // The user field opens the selector with the default selection options and the
        // InternalUser object type.
        if (_fieldIds[3].equals(tag)) {
            intent.putExtra("objectType", "InternalUser");
        } else if (_fieldIds[2].equals(tag)) {
            String refObjName = fieldLayout.getRefObjName();
            //单选
            intent.putExtra("singleSelection", true);
            intent.putExtra("selectName", selectNames);
            intent.putExtra("canSelectEmpty", "true");
            intent.putExtra("objectType", refObjName);
        }
        intent.putExtra("requestTag", tagMap);
        startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector reports success with result code 200. Any other code, including a cancel,
        // leaves the form unchanged.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
            @SuppressWarnings("unchecked")
            HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
            String name = data.getStringExtra("selectName");
            String fieldId = requestTag.get("fieldId");
            ViewUtil.setValueByFieldId(_contentView, fieldId, name);
            // Every picked name goes into its field, but only a request-type pick also updates the
            // id and name on the request.
            if (_fieldIds[2].equals(fieldId)) {
                // keep the selected request type on the request
                record = (ObjectRecord) data.getSerializableExtra("result");
                if (request != null) {
                    request.setRequestTypeId(record.getId());
                    request.setRequestTypeName(name);
                }
            }
        }
    }

    @Override
    public boolean validateFormValues() {
        // Per-field errors from the shared validation come first. The cross-field date check below
        // can only add to them.
        List<String> errorItems = ViewUtil.validateFormValues(
                _allFiledIdList, _contentView, getActivity().getApplicationContext());

        FormFieldLayout startFigLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[4]);
        FormFieldLayout endFigLayout = (FormFieldLayout) _contentView.findViewWithTag(_fieldIds[5]);

        // Both date fields must exist and both must hold text before they are parsed, so an
        // open-ended range passes this check.
        if (!StringUtil.isEmpty(startFigLayout) && !StringUtil.isEmpty(endFigLayout)) {

            if (!StringUtil.isEmpty1(startFigLayout.getValue())
                    && !StringUtil.isEmpty1(endFigLayout.getValue())) {
                Date startDate = DateUtil.getDateFromString(startFigLayout.getValue());
                Date endDate = DateUtil.getDateFromString(endFigLayout.getValue());

                // If From is one day after To, compareTo returns a positive value and the
                // date-order message is added.
                if (startDate.compareTo(endDate) > 0) {
                    errorItems.add(getResources().getString(R.string.expense_info_time_msg));
                }
            }
        }

        // Returns true when errors were found and shown, and false when the form is valid.
        if (errorItems != null && !errorItems.isEmpty()) {
            UIComponentManager.getErrorMsgComponent().showErrorMsg(errorItems);
            return true;
        }
        return false;
    }

    @Override
    public void onValueChanged(String vid, boolean ischange) {
    }
}
