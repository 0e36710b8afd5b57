/*
 * Builds the advanced-search form for projects and turns what the user enters into the search
 * request object. onCreateView takes the request from the fragment arguments and lays out nine
 * fields, each tagged with an id from _fieldIds. Tapping a reference field opens
 * SelectObjectOnLineInfoActivity, and onActivityResult writes the chosen text back into the field.
 * For project source and priority it also keeps the picked ObjectRecord(s). getRequest then copies
 * the field values and those record ids into the shared request, and clearSearchCondition empties
 * the fields and records again.
 */
package com.sollazo.imanage.newproject.fragment;

import android.annotation.SuppressLint;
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
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.newproject.NewProjectProListRequest;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewProjectAdvanceSearchFragment extends BaseAdvanceFragment implements View.OnClickListener {
    private static final String TAG = "NewProjectAdvanceSearchFragment";
    /**
     * Request code for every picker launched from onClick; onActivityResult only accepts results
     * carrying it together with result code 200.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY =5;
    private static final int SELECT_PROJECT =6;
    /**
     * Tags linking each form view to its field; index 2 to 8 pick the picker type in onClick, and
     * the same indexes are read back in getRequest.
     */
    private static final String[] _fieldIds = {"-100000","-100001","-100002","-100003","-100004","-100005","-100006","-100007","-100008","-100009"};

    private ViewGroup _contentView;

    private NewProjectProListRequest request;

    private ObjectRecord _objectRecord = new ObjectRecord();
    private List<ObjectRecord> _objectRecords = new ArrayList<ObjectRecord>();

    /**
     * Built before onCreateView runs; the last argument groups the fields, with "1" for free text,
     * "2" for people and groups, and "3" for other references.
     */
    private List<LayOut> layoutList = new ArrayList<LayOut>(); // 默认布局对象
    {
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[0],"TEXT","Name", R.string.simple_layout_project_adv_1, "1"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[1],"TEXT","ProjectNO", R.string.simple_layout_project_adv_2, "1"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2],"REFREENCE","ProjectManagers", R.string.simple_layout_project_adv_3, "2"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[3],"REFREENCE","ResponsibleGroups", R.string.simple_layout_project_adv_4, "2"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[4],"REFREENCE","ParentOpportunityStrategy", R.string.simple_layout_project_adv_5, "3"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[5],"REFREENCE","ParentProject", R.string.simple_layout_project_adv_6, "3"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[6],"REFREENCE","ProjectType", R.string.simple_layout_project_adv_7, "3"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[7],"REFREENCE","ProjectSourceName", R.string.simple_layout_project_adv_8, "3"));
        layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[8],"REFREENCE","PriorityName", R.string.simple_layout_project_adv_9, "3"));
    }


    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed.
        View view = inflater.inflate(R.layout.acitvity_common_nothing_scroll, null);
        _contentView = (ViewGroup)view.findViewById(R.id.linearLayout1);

        // The request comes from the fragment arguments and is reused for every later getRequest
        // call, so onCreateView must run before getRequest or the clear methods.
        request = (NewProjectProListRequest)getArgumentRequest();
        request.setProjectManagers("");  // 项目经理

        // The form is built into _contentView from layoutList and pre-filled from request; this
        // fragment is handed in as well, and onClick finds a field by the clicked view's tag.
        ViewUtil.getContentpage4Edit(null, _contentView, layoutList, request, getActivity(), null, null, NewProjectAdvanceSearchFragment.this,true);

        return view;
    }

    @Override
    public void clearSearchCondition() {
        clearDisplayData();
    }

    /**
     * 清空页面数据
     */
    private void clearDisplayData() {

        clearDisplayDataByFieldIds(_fieldIds);
    }
    /**
     * 清空页面数据
     *
     * @param fieldIds 字段ID数组
     */
    private void clearDisplayDataByFieldIds(String[] fieldIds) {
        // Besides blanking every tagged field, this also drops the stored source and priority
        // records, so getRequest sends no stale ids afterwards.
        if(null == fieldIds) return;
        for(String fieldId : fieldIds) {

            ViewUtil.setValueByFieldId(_contentView, fieldId, "");
        }
        request.setProjectSourceName("");
        request.setPriorityName("");
        _objectRecord = new ObjectRecord();
        _objectRecords = new ArrayList<ObjectRecord>();
    }

    @Override
    public Serializable getRequest() {

        // Text and most reference fields send their displayed value, but source and priority send
        // ids taken from the picker results instead.
        request.setName(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[0])).getValue());  // 名称
        request.setProjectNO(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[1])).getValue());  // 项目编号
        request.setProjectManagers(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[2])).getValue());  // 项目经理
        request.setResponsibleGroups(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[3])).getValue());  // 负责部门
        request.setParentOpportunityStrategy(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[4])).getValue());  // 上级机会策略
        request.setParentProject(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[5])).getValue());  // 上级项目
        request.setProjectType(((FormFieldLayout)_contentView.findViewWithTag(_fieldIds[6])).getValue());  // 项目类型
        // _objectRecord is a fresh ObjectRecord until a project source is picked, so its id is
        // whatever an empty record returns.
        request.setProjectSource(_objectRecord.getId());  // 项目来源
        request.setPriority(getPriorityIds(_objectRecords));  // 优先级

        return request;
    }

    /**
     * 取得PriorityId
     * @param objectrecord
     */
    private String getPriorityIds(List<ObjectRecord> objectrecord) {
        // Returns the ids as one comma-joined string, or an empty string when nothing was picked.
        if(null == objectrecord || objectrecord.size()<=0) return "";
        StringBuilder idstr = new StringBuilder();
        for(int i=0; i< objectrecord.size(); i++) {
            idstr.append(objectrecord.get(i).getId());
            idstr.append(",");
        }
        // Drops the trailing comma, for example ids "a" and "b" give "a,b," (length 4) and then
        // "a,b".
        return idstr.substring(0, idstr.toString().trim().length()-1);  // 去掉最后一个“，”
    }

    @Override
    public void onClick(View v) {
        // The field id travels to the picker in this map and comes back in the result, which is
        // how onActivityResult knows which field to fill.
        Map<String, String> requestTag = new HashMap<String, String>();
        String fieldId =  (String)v.getTag();
        FormFieldLayout formfieldlayout = (FormFieldLayout)_contentView.findViewWithTag(fieldId);
        requestTag.put("fieldId", fieldId);  // 字段Id
        String currentvalue = formfieldlayout.getValue();
        Intent mIntent = new Intent(getActivity(), SelectObjectOnLineInfoActivity.class);
        mIntent.putExtra("requestTag",(Serializable)requestTag);
        // Passes the current text so the picker can show what is already selected.
        mIntent.putExtra("selectName",currentvalue);
        if(_fieldIds[2].equals(fieldId)) {  // 项目经理
            mIntent.putExtra("objectType", "InternalUser");
            mIntent.putExtra("menuType", "UserAndCommitteesTeams");
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if(_fieldIds[3].equals(fieldId)) {  // 负责团队
            mIntent.putExtra("objectType", "Groups");
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if(_fieldIds[4].equals(fieldId)) {  // 上级机会策略
            mIntent.putExtra("objectType", "SellingStrategy");
            mIntent.putExtra("menuType", "MenuStrategy");
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if (_fieldIds[5].equals(fieldId)) {  // 上级项目
            mIntent.putExtra("objectType", "Project");
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if (_fieldIds[6].equals(fieldId)) {  // 项目类型
            mIntent.putExtra("objectType","ProjectType");
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if (_fieldIds[7].equals(fieldId)){  // 项目来源
            mIntent.putExtra("objectType","ProjectSource");
            // Only project source asks for a single selection; its result arrives as one record
            // under "result", while priority returns a list under "results".
            mIntent.putExtra("singleSelection", true);  // 是否是单选
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        } else if (_fieldIds[8].equals(fieldId)){  // 优先级
            mIntent.putExtra("objectType","Priority");
            // Taps on tags not matched above (the text fields) start no picker.
            startActivityForResult(mIntent, REQUESTCODE_ONLINEACTIVITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the success code this screen expects from the picker; any other code leaves the
        // form unchanged.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY && 200 == resultCode) {
            HashMap<String, String> requestTag = (HashMap<String, String>)data.getSerializableExtra("requestTag");
            String fieldId = requestTag.get("fieldId");
            String value = data.getStringExtra("selectName");
            if(fieldId.equals(_fieldIds[7])) {  // 项目来源
                request.setProjectSourceName(value);
                _objectRecord = (ObjectRecord)data.getSerializableExtra("result");
            } else if(fieldId.equals(_fieldIds[8])) {  // 优先级
                request.setPriorityName(value);
                _objectRecords = (List<ObjectRecord>) data.getSerializableExtra("results");
            }
            // Every picked value is shown in its field, so getRequest can read it back by tag.
            ViewUtil.setValueByFieldId(_contentView, fieldId, value);
        } else if(requestCode == SELECT_PROJECT && 200 == resultCode) {
            String fieldId = data.getStringExtra("fieldId");
            String value = data.getStringExtra("value");
            ViewUtil.setValueByFieldId(_contentView, fieldId, value);
        }

    }
}
