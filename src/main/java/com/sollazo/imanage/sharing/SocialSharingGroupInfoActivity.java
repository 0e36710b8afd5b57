/*
 * Creates a new sharing group, or shows, edits and deletes an existing one, through a three-field
 * form. An empty "Id" extra means create mode; otherwise onCreate fetches the group with request
 * 101. Every server call goes through requestByXML with a method index: 101 fetches, 102 creates,
 * 103 updates and 104 deletes. The replies return to onHandlerMessage, which refreshes the view or
 * finishes the screen. updateViewData redraws the form from _layOutList either as editable fields
 * or as read-only content, depending on _groupId and _isEdit.
 */
package com.sollazo.imanage.sharing;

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
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.sharing.SocialSharingRequest;
import com.sollazo.imanage.xml.response.sharing.SocialSharingGroupInfoRecord;
import com.sollazo.imanage.xml.response.sharing.SocialSharingGroupInfoResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * 分享群资料页面
 *
 */
public class SocialSharingGroupInfoActivity extends AbstractImanageActivity implements View.OnClickListener{

    /**
     * Tags for the name, members and created-by fields. Views are looked up by these tags, and the
     * same ids fill vector for validation.
     */
    private static final String[] _fieldIds = {"-100001","-100002","-100003"};
    private List<CommonLayOut> _layOutList;
    private LinearLayout _contentLayout;
    private ViewGroup _moreLayout;
    private ViewGroup _saveLayout;
    private TextView _titleTV;
    private String _groupId;//群组id
    /**
     * True while an existing group is shown as an editable form. The right title button sets it;
     * the left button and a fresh 101 reply clear it.
     */
    private boolean _isEdit;//是否编辑
    /**
     * Set from each loaded record. It controls whether the edit button shows and which text the
     * delete row carries.
     */
    private boolean _editAllowed;// 是否能编辑
    /**
     * Last record from a 101 reply. It is reused to redraw when switching between view mode and
     * edit mode, without a new request.
     */
    private SocialSharingGroupInfoRecord _infoRecord;//模型

    private LinearLayout _deleteLayout;
    private TextView     _deleteTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_shring_group_info_layout);
        initView();
        initData();
        if (StringUtil.isEmpty(_groupId)) {//新增群
            _titleTV.setText(R.string.social_add);
            updateViewData(null);
        } else {//否则查看群
            requestByXML(101,null);
        }
    }

    private void initView(){
        _titleTV        = (TextView)findViewById(R.id.title);
        _contentLayout  = (LinearLayout)findViewById(R.id.ll_content);
        _deleteLayout   = (LinearLayout)findViewById(R.id.ll_delete);
        _deleteTV       = (TextView)findViewById(R.id.tv_delete);
        _moreLayout     = (ViewGroup)findViewById(R.id.button3);
        _saveLayout     = (ViewGroup)findViewById(R.id.layout_savebar);
        // The activity-level onClick only reacts to the save button, so this row does nothing
        // until updateViewData gives it its own listener.
        _deleteLayout.setOnClickListener(this);
        _saveLayout.findViewById(R.id.button2).setOnClickListener(this);
        _titleTV.setText("");
        _moreLayout.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
    }

    private void initData(){
        _groupId         = StringUtil.filterNULL(getIntent().getStringExtra("Id"));
        _layOutList      = createLayout();

        for(int i=0;i<_fieldIds.length;i++){
            vector.add(_fieldIds[i]);
        }
    }

    /**
     * Initialised with the instance, before onCreate runs, so initData can fill it even though it
     * is declared below. It lists every field id that validateFormValues checks.
     */
    private Vector<String> vector = new Vector<String>();

    /**
     * Requests 101 and 104 always send the current _groupId in a fresh request. Requests 102 and
     * 103 instead send the caller's object, which carries the form values.
     */
    public void requestByXML(int methodIndex, Object object) {
        showProgressDialog();
        SocialSharingRequest request = new SocialSharingRequest();
        request.setGroupId(_groupId);
        switch (methodIndex) {
            case 101://初始化群资料
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
                        methodIndex, "m/mSocialSharing.do?method=doShowGroupInfo", request, SocialSharingGroupInfoResponse.class);
                break;
            case 102://保存群资料 插入
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 102,
                        "m/mSocialSharing.do?method=doUpdateGroup", object, SocialSharingGroupInfoResponse.class);
                break;
            case 103://保存群资料 修改
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 103,
                        "m/mSocialSharing.do?method=doUpdateGroup", object, SocialSharingGroupInfoResponse.class);
                break;
            case 104://删除群资料
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), methodIndex,
                        "m/mSocialSharing.do?method=doDeleteGroup", request, SocialSharingGroupInfoResponse.class);
                break;
            default:
                break;

        }
    }

    @Override
    public void onHandlerMessage(int methodIndex, int status, Object result) {
        super.onHandlerMessage(methodIndex, status, result);
        // Replies with a non-positive status get no handling here beyond the base class.
        if (status > 0) {
            switch (methodIndex) {
                case 101://获取群资料
                    SocialSharingGroupInfoResponse response1 = (SocialSharingGroupInfoResponse) result;
                    if (response1 != null && response1.getRecord() != null) {
                        // A fresh fetch always returns to view mode, so every save ends on the
                        // read-only screen.
                        _isEdit = false;
                        _infoRecord = response1.getRecord();
                        updateViewData(_infoRecord);
                    }
                    break;
                case 102://创建群成功后刷新数据
                    SocialSharingGroupInfoResponse response2 = (SocialSharingGroupInfoResponse) result;
                    if (response2 != null && response2.getRecord() != null) {
                        // Create mode ends here. Once the server supplies an id, _groupId is no
                        // longer empty and the 101 refresh takes the view branch of
                        // updateViewData. If no id comes back, the form stays as it is.
                        _groupId = StringUtil.filterNULL(response2.getRecord().getGroupId());
                        //刷新数据
                        if (!StringUtil.isEmpty(_groupId)) {
                            requestByXML(101, null);
                        }
                    }
                    break;
                case 103://修改后刷新数据
                    requestByXML(101, null);
                    break;
                case 104://删除完成
                    // Both the delete text and the social_exit_chat text send 104. On success the
                    // screen closes.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    private void updateViewData(SocialSharingGroupInfoRecord record) {
        // With no group id, the form is always editable and empty, whatever _isEdit holds. The
        // created-by id is passed in the array argument, as in the edit branch below.
        if(StringUtil.isEmpty(_groupId)){//编辑
            _saveLayout.setVisibility(View.VISIBLE);
            _moreLayout.setVisibility(View.GONE);
            _deleteLayout.setVisibility(View.GONE);
            _contentLayout.removeAllViews();
            ViewUtil.getContentpage4Edit(
                    null, _contentLayout,
                    _layOutList, null, this,
                    null, null,_onClickListener,
                    new String[]{_fieldIds[2]},true);
            return;
        }
        // A null record for an existing group leaves the screen unchanged.
        if (record == null) return;
        _titleTV.setText(StringUtil.filterNULL(record.getGroupName()));
        // The id is refreshed from the record, so later saves and deletes use the server's value.
        _groupId        = StringUtil.filterNULL(record.getGroupId());
        _editAllowed    = StringUtil.toBoolean(record.getEditAllowed(),false);
        if (_isEdit) {
            _saveLayout.setVisibility(View.VISIBLE);
            _moreLayout.setVisibility(View.GONE);
            _deleteLayout.setVisibility(View.GONE);
            _contentLayout.removeAllViews();
            ViewUtil.getContentpage4Edit(null,_contentLayout,_layOutList,record,this,null,null,_onClickListener,new String[]{_fieldIds[2]},true);
        } else{
            _saveLayout.setVisibility(View.GONE);
            // Only groups the user may edit show the edit button. Other groups still show the
            // delete row, with the social_exit_chat text instead of social_delete.
            _moreLayout.setVisibility(_editAllowed ? View.VISIBLE : View.GONE);
            _deleteLayout.setVisibility(View.VISIBLE);
            _deleteTV.setText(_editAllowed ? R.string.social_delete : R.string.social_exit_chat);
            _contentLayout.removeAllViews();
            ViewUtil.getPageContent4View(null,_contentLayout,_layOutList,record,this);
            // Replaces the listener set in initView on every view-mode render. From then on the
            // row sends request 104 at once, with no confirmation step here.
            _deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialSharingGroupInfoActivity.this.requestByXML(104,null);
                }
            });
        }
    }

    public void onLeftButtonClick(View v) {
        // While an existing group is being edited, back discards the typed values and redraws the
        // cached record in view mode. In create mode or view mode it closes the screen.
        if(_isEdit && ! StringUtil.isEmpty(_groupId))
        {
            _isEdit = false;
            updateViewData(_infoRecord);
        }else{
            finish();
        }
    }

    public void onRightButtonClick(View view) {
        // Reached through the edit button, which view mode shows only when _editAllowed is true.
        _isEdit = true;
        updateViewData(_infoRecord);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 is the member picker started by _onClickListener. Result code 200
        // carries the picked names in selectName, which are written into the members field.
        if (requestCode == 101 && resultCode == 200) {
            String value = StringUtil.filterNULL(data.getStringExtra("selectName"));
            FormFieldLayout fl= (FormFieldLayout) _contentLayout.findViewWithTag(_fieldIds[1]);;
            if( null != fl)
            {
                fl.setValue(value);
            }
        }
    }

    private View.OnClickListener _onClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is taken as the field id, and that field's current value is
            // prefilled as selectName for the picker. Only the members field adds the InternalUser
            // and User types.
            String fieldId = (String)v.getTag();
            FormFieldLayout ff = (FormFieldLayout)_contentLayout.findViewWithTag(fieldId);
            Intent intent = new Intent();
            HashMap<String,String> requestTag = new HashMap<String,String>();
            requestTag.put("fieldId",fieldId);
            intent.putExtra("selectName",ff.getValue());
            intent.putExtra("singleSelection",false);
            if(_fieldIds[1].equalsIgnoreCase(fieldId))
            {
                intent.putExtra("objectType","InternalUser");
                intent.putExtra("menuType","User");
                intent.putExtra("singleSelection",false);
            }
            intent.putExtra("requestTag",requestTag);
            intent.setClass(SocialSharingGroupInfoActivity.this, SelectObjectOnLineInfoActivity.class);
            startActivityForResult(intent,101);
        }
    };

    /**
     * The order of this list sets the display order. Name and members are mandatory with the
     * notnull pattern, and created-by is read-only. Each field gets three label texts.
     */
    private List<CommonLayOut> createLayout(){
        List<CommonLayOut> list = new ArrayList<>();

        //群名
        CommonLayOut cl = ViewUtil.createSimpleLayout(_fieldIds[0],"TEXT","groupName","群名称","群名稱","Name","1");
        cl.setIsMandatory("true");
        cl.setValidatePattern("notnull");
        list.add(cl);

        //成员
        cl = ViewUtil.createSimpleLayout(_fieldIds[1],"REFREENCE","members","成员","成員","Members","1");
        cl.setIsMandatory("true");
        cl.setValidatePattern("notnull");
        list.add(cl);

        //创建人
        cl = ViewUtil.createSimpleLayout(_fieldIds[2],"TEXT","createdBy","创建人","創建人","Created By","1");
        cl.setIsReadOnly("true");
        list.add(cl);

        return list;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button2) {
            // Validation runs over every id in vector. If there are any errors, they are shown and
            // nothing is sent.
            List<String> errorList = ViewUtil.validateFormValues(vector,
                    _contentLayout, this);
            if (errorList != null && errorList.size() > 0) {
                UIComponentManager.getErrorMsgComponent().showErrorMsg(errorList);
                return;
            }
            FormFieldLayout ffl           = (FormFieldLayout)_contentLayout.findViewWithTag(_fieldIds[0]);
            FormFieldLayout members       = (FormFieldLayout)_contentLayout.findViewWithTag(_fieldIds[1]);
            SocialSharingRequest request  = new SocialSharingRequest();
            // Only name and members are sent; created-by is never read from the form. An empty
            // _groupId means insert (102); otherwise it is an update (103) carrying the id.
            if(null != ffl && null != members){
                request.setGroupName(ffl.getValue());
                request.setMembers(members.getValue());
                if (StringUtil.isEmpty(_groupId)) {
                    requestByXML(102,request);
                } else{
                    request.setGroupId(_groupId);
                    requestByXML(103,request);
                }
            }

        }
    }
}
