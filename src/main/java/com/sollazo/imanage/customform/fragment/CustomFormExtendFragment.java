/*
 * Displays and edits the extended fields of one custom form, grouped in sections that can also
 * hold attachments. Startup is chained: initView starts an async database query for layouts,
 * onQueryComplete keeps only the extend-field layouts and then requests ExtendInfo from the
 * server, and onHandlerMessage stores the reply and calls updateViewData to build the field views
 * and set up the footer, menu and notes. Edit mode (_isEdite) is switched on by a menu selection
 * and off by the left button, and each switch redraws the view. Saving validates the editable
 * fields, posts the sections and then reloads. Attachment callbacks change the cached _sections
 * and redraw only the affected section through the callback returned by the layout builder.
 */
package com.sollazo.imanage.customform.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.customform.CustomFormInfoActivity;
import com.sollazo.imanage.customform.model.CustomFormLayout;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.CollectionUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormInfoRequest;
import com.sollazo.imanage.xml.request.CustomForm.CustomFormNewOrUpdateInfoRequest;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormInfoRecord;
import com.sollazo.imanage.xml.response.CustomForm.CustomFormInfoResponse;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * 扩展字段
 */
public class CustomFormExtendFragment extends BaseApproveFragment{
    /**加载详细信息方法id*/
    public static final int METHOD_GET_INFO = 101;
    /**更新数据方法id*/
    public static final int METHOD_UPDATE = 102;
    /**删除附件方法id*/
    public static final int METHOD_DELETE_ATTACHMENT = 103;

    public final int REQUEST_CUSTOMFORM = 1103;

    // Views
    private View _contentView;
    private DisplayMetrics dm;

    private CustomFormInfoActivity _context;

    // Fields
    /**设置扩展字段是否可修改*/
    private boolean _extendEditAllowed;
    /**设置 是否可删除权限*/
    private boolean _deleteAllowed;

    /**
     * True while the form is in edit mode; every successful info load resets it to false.
     */
    public boolean _isEdite;
    private LinearLayout _extendsLayout;

    /**
     * Created in initView with this fragment as listener, so query results arrive in
     * onQueryComplete.
     */
    private ImanageAsyncQueryHandler _asyncQueryHandler;
    private CustomFormInfoResponse _response;
    private String _formTypeId;
    // 自定义表单ID
    private String _formId;
    // 保存定制的sections
    private List<Section> _sections;
    // 扩展字段字段布局类
    private List<CommonLayOut> _extendLayOutList;
    /** 保存记录是否需要id */
    private Map<String, String> _needIdisExtendMap = new HashMap<>();

    // 附件回调
    private AttachmentUtil.ResetAttachmentListCallBack _resetAttachmentListCallBack;
    // 删除附件id
    private String _deleteAttachmentId;

    /**
     * 请求码
     * 添加附件
     */
    public static final int REQUEST_ADDATTACHMENT=1102;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public CustomFormExtendFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        _context = (CustomFormInfoActivity) getActivity();
        // The form id and type id are copied once at creation; later changes to the activity's
        // fields are not picked up.
        _formId = _context._formId;
        _formTypeId = _context._formTypeId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // On first creation no request is sent here; the info request waits until the layout query
        // completes. On reuse the layouts are already held in _extendLayOutList, so the info is
        // requested straight away.
        if (_contentView == null) {
            _contentView = inflater.inflate(R.layout.customform_fragment_layout,container, false);
            initView();
        }else{
            ViewGroup parent = (ViewGroup) _contentView.getParent();
            if (parent != null) {
                parent.removeView(_contentView);
            }
            requestByXML(METHOD_GET_INFO, null);
        }
        return _contentView;
    }

    private void initView() {
        _extendsLayout = (LinearLayout) _contentView.findViewById(R.id.ll_extends_layout);//固定布局

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Token 1 and action "queryLayOut" are the values onQueryComplete checks before handling
        // the result.
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),this);
        _asyncQueryHandler.startQuery(1,null, "queryLayOut", CustomFormLayout.class);
    }

    /**
     * 初始化数据
     */
    private void setInitializeData(CustomFormInfoRecord record) {
        // Both flags are read from _response rather than from the record argument; they match
        // because updateViewData passes _response.getRecord(). false is passed to toBoolean as the
        // fallback.
        _extendEditAllowed =StringUtil.toBoolean(_response.getRecord().getExtendEditAllowed(), false);
        _deleteAllowed = StringUtil.toBoolean(_response.getRecord().getDeleteAllowed(), false);
        // 保存服务端传过来的sections
        _sections = record.getSections()==null? new ArrayList<Section>():record.getSections();
    }

    @Override
    public void onQueryComplete(int token, Object cookie, String action,List data){
        super.onQueryComplete(token,cookie,action,data);
        // Only the layout query started in initView is handled; any other token or action is left
        // to the superclass call above.
        if (token == 1 && action.equals("queryLayOut")) {
            // With no layout rows the method returns before the info request, so no form data is
            // loaded and _extendLayOutList stays unset.
            if (data == null || data.size() <= 0) {
                return;
            }
            _extendLayOutList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                CommonLayOut customFormLayout = (CommonLayOut) data.get(i);
                // Only layouts whose isExtendField flag parses as true are kept for building the
                // extend fields.
                if (StringUtil.toBoolean(customFormLayout.getIsExtendField(),false)) {
                    _extendLayOutList.add(customFormLayout);
                }
            }
            requestByXML(METHOD_GET_INFO, null);
        }
    }

    /**
     * request net
     */
    public void requestByXML(int methodid, Object params) {
        // A dialog opens for every request type; onHandlerMessage dismisses it for every reply,
        // whether it succeeded or failed.
        _context.showProgressDialog();

        // 获取数据
        if (methodid == METHOD_GET_INFO) {
            CustomFormInfoRequest request = new CustomFormInfoRequest();
            request.setFormId(_formId);
            String url = "m/mCustomForm.do?method=doGetCustomFormInfoToApp&isNewInterface=true&infoType=ExtendInfo";
            NetWorkUtil.requestByXML(getActivity(), _handler, methodid, url,request,CustomFormInfoResponse.class);
        }
        // 更新数据
        else if (methodid == METHOD_UPDATE) {
            // params is the request body; the save listener passes its
            // CustomFormNewOrUpdateInfoRequest here.
            NetWorkUtil.requestByXML(getActivity(), _handler, methodid,
                    "m/mCustomForm.do?method=doUpdateToApp&isNewInterface=true&infoType=ExtendInfo", params,
                    XmlResponse.class);
        }
        // 删除附件
        else if(methodid == METHOD_DELETE_ATTACHMENT){
            // The attachment id is sent as a form parameter, read from the field that the delete
            // callback sets just before this call.
            MultiValueMap<String,Object> requestParam = new LinkedMultiValueMap<>();
            requestParam.add("attachmentId",_deleteAttachmentId);
            String url = "m/attachment/mAttachment.do?method=deleteAttachment4Mobile";
            NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT, url,requestParam,XmlResponse.class);
        }
    }

    @Override
    public void onHandlerMessage(int method, int result, Object obj) {
        super.onHandlerMessage(method, result, obj);
        _context.dismissProgressDialog();
        if (result > 0) {
            switch (method) {
                case METHOD_GET_INFO:
                    _response = (CustomFormInfoResponse) obj;
                    if (_response == null || _response.getRecord() == null) {
                        return;
                    }
                    // Every successful load returns the view to read-only, so after a save
                    // (update, then reload) the user leaves edit mode.
                    _isEdite=false;
                    updateViewData();
                    break;

                case METHOD_UPDATE:
                    requestByXML(METHOD_GET_INFO, null);
                    break;
                case METHOD_DELETE_ATTACHMENT:

                    // Looks for the first section that holds the deleted attachment, removes it
                    // from that section's list inside _sections, and redraws only that section's
                    // attachment list.
                    boolean isDelete = false;
                    for(int i=0;i<_sections.size();i++){
                        Section section = _sections.get(i);
                        List<Attachment> list = section.getAttachments();
                        if(list != null && list.size() > 0){
                            for(Attachment attachment : list){
                                // Relies on _deleteAttachmentId being set by the delete callback
                                // before the request was sent.
                                if(_deleteAttachmentId.equals(attachment.getAttachmentId())){
                                    list.remove(attachment);
                                    isDelete = true;
                                    // The loop stops right after remove, because going on with the
                                    // for-each after changing the list would throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                        }
                        // The outer loop also stops at the first section that matched, so an id
                        // present in two sections is removed from the first one only.
                        if(isDelete){
                            if(_resetAttachmentListCallBack != null){
                                _resetAttachmentListCallBack.resetAttachmentList(getActivity(), _extendsLayout, section.getSectionId(), list,_deleteAttachmentCallBack,true,true);
                            }
                            break;
                        }
                    }

                    break;
            }
        }
    }

    /**
     * 更新界面
     */
    @Override
    public void updateViewData() {
        setInitializeData(_response.getRecord());

        _context.setSaveButtonClickListener(_saveOnClickListener);

        // && binds tighter than ||, so the badge is true when (approval info has a non-empty
        // prompt title and comment and there are no notes) or (the phase list is non-empty and
        // there are no notes). For example, one phase with an empty notes list gives true, and the
        // same phase with one note gives false.
        boolean isBadge = _response.getRecord().getApprovalInformation() != null && !StringUtil.isEmpty(_response.getRecord().getApprovalInformation().getPromptTitle())
                && !StringUtil.isEmpty(_response.getRecord().getApprovalInformation().getPromptComment()) && CollectionUtil.isEmpty(_response.getStatus().getNotes())
                || _response.getRecord().getPhaseList() != null && _response.getRecord().getPhaseList().size() > 0
                && CollectionUtil.isEmpty(_response.getStatus().getNotes());

        String comments = StringUtil.filterNULL(_response.getRecord().getButtonKey());

        // Uses the same button-key fallback as the approval fragment: the approval-about key if
        // that object exists, otherwise the record's own key.
        String about = _response.getRecord().getApprovalAboutInformation() != null ? StringUtil.filterNULL(_response.getRecord().getApprovalAboutInformation().getButtonKey()) : comments;
        // 页脚控制
        _context.setActivityViewVisible(this,_isEdite,_extendEditAllowed,true,isBadge,about);
        _context.updatePopupwindowMenu(_extendEditAllowed,_deleteAllowed);

        // 设置标题是否可点击
        _context.setSelectTitleEnable(!_isEdite);
        // 添加备注
        _context.setNoteListAndVisible(_response.getStatus().getNotes());

        // 扩展字段赋值操作
        _resetAttachmentListCallBack= ViewUtil.getExtensValueLayout(_context, this,_extendsLayout, 9,this._sections, _extendLayOutList,_needIdisExtendMap,_isEdite,_deleteAttachmentCallBack,_addAttachmentCallBack);

    }

    /***************************************************************** 保存 ****************************************************************************/
    // 请求类
    private CustomFormNewOrUpdateInfoRequest _request =new CustomFormNewOrUpdateInfoRequest() ;
    // 保存监听
    private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Errors from all sections are gathered before anything is shown, so every failing
            // field is reported at once instead of only the first section's.
            List<String> errors = new ArrayList<>();
            for (int i = 0; i < _sections.size(); i++) {
                List<ExtendValue> extendValues = _sections.get(i).getExtendValues();
                if (extendValues != null && extendValues.size() > 0) {
                    Vector<String> needsFields = new Vector<>();// 必填项校验的字段
                    for (int j = 0; j < extendValues.size(); j++) {
                        ExtendValue extendValue = extendValues.get(j);
                        Map<String, String> others = ViewUtil.getValueMakeOthersToMap(extendValue.getOthers());
                        // Only fields whose others map has editAllowed set to true are sent for
                        // required-field checking; validateFormValues decides which of them fail.
                        if (StringUtil.toBoolean(others.get("editAllowed"), false)) {
                            // 收集需验证必填的扩展字段（在可修改的扩展字段中找必填）
                            needsFields.add(extendValue.getFieldId());
                        }
                    }
                    List<String> list = ViewUtil.validateFormValues(needsFields, _extendsLayout, _context);
                    if (list != null && list.size() > 0) {
                        errors.addAll(list);
                    }
                }
            }
            if(!errors.isEmpty()){
                _context.showErrorMsg(errors);
                return;
            }

            _request.setFormId(_formId);
            // Current field values are read back from _extendsLayout into the section list by the
            // helper, using _needIdisExtendMap.
            _request.setSections(ExtendFieldLayoutHelper.setSectionListValue(_sections,_extendsLayout,_needIdisExtendMap));
            _request.setFormId(_formId);
            requestByXML(METHOD_UPDATE, _request);
        }
    };

    /**
     * 页面返回回调的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Values returned for request code 9 are written straight into the extend layout; this
        // check is separate from the if/else-if chain below.
        if (requestCode == 9 && resultCode == 200) {
            ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _extendsLayout, null);
        }
        if(requestCode == REQUEST_ADDATTACHMENT && resultCode == 200){

            // 返回的附件
            FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
            Attachment attachment = (Attachment) data.getSerializableExtra("Attachment");

            if(fileInfo == null || attachment == null){
                return;
            }

            // The section id set on the FileInfo in the add callback comes back here and picks the
            // section that gets the new attachment.
            String id = fileInfo.getSectionId();
            if(StringUtil.isEmpty(id)){
                return;
            }

            for(int i = 0 ;i<_sections.size();i++){
                Section section =  _sections.get(i);
                if(section.getSectionId().equals(id)){

                    // A null list is replaced by a new list holding the attachment; otherwise the
                    // attachment is inserted at index 0, so the newest one is listed first.
                    List<Attachment> list = section.getAttachments();
                    if(list == null){
                        list = new ArrayList<>();
                        list.add(attachment);
                        section.setAttachments(list);
                    }else{
                        list.add(0,attachment);
                    }

                    // 重新设置附件列表
                    if(_resetAttachmentListCallBack != null){
                        _resetAttachmentListCallBack.resetAttachmentList(_context,_extendsLayout,id,list,_deleteAttachmentCallBack,true,true);
                        break;
                    }
                }
            }

        }
        /**
         * 审批成功后刷新界面
         */
        else if (requestCode == 10002
                && resultCode == 200) {
            // This branch and the next are else-ifs of the attachment check, so they run only when
            // the request code is not REQUEST_ADDATTACHMENT.
            requestByXML(METHOD_GET_INFO, null);
        }
        else if(requestCode == 10001
                && resultCode == 200) {
            requestByXML(METHOD_GET_INFO, null);
        }
    }

    @Override
    public void onMenuSelected(int id) {
        super.onMenuSelected(id);
        // Any menu id switches on edit mode and redraws the fields as editable.
        _isEdite = true;
        updateViewData();
    }

    @Override
    public boolean onLeftButtonClick() {
        // Leaves edit mode and redraws from the cached _response, so unsaved edits are dropped;
        // false is returned to the caller.
        _isEdite = false;
        updateViewData();
        return false;
    }

    /**
     * 删除附件回调函数
     */
    private AttachmentUtil.DeleteAttachmentCallBack _deleteAttachmentCallBack = new AttachmentUtil.DeleteAttachmentCallBack() {
        @Override
        public void deleteAttachment(String attachmentId) {
            // The id is kept in a field because the delete request and its reply handler both read
            // it from there; a second delete sent before the first reply arrives overwrites it.
            _deleteAttachmentId = attachmentId;
            requestByXML(METHOD_DELETE_ATTACHMENT,null);
        }
    };

    /**
     * 添加附件回调函数
     */
    private AttachmentUtil.AddAttachmentCallBack _addAttachmentCallBack = new AttachmentUtil.AddAttachmentCallBack() {
        @Override
        public void addAttachment(Section section) {
            // The FileInfo carries the section's owner data and section id to the upload screen;
            // the id comes back in onActivityResult to find the matching section.
            Intent intent = new Intent(_context, FileUploadActivity.class);
            FileInfo fileInfo = new FileInfo();
            fileInfo.setOwnerType(section.getOwnerType());
            fileInfo.setOwnerId(section.getOwnerId());
            fileInfo.setSectionId(StringUtil.filterNULL(section.getSectionId()));
            fileInfo.setId(section.getTempOwnerId());
            intent.putExtra("FileInfo",fileInfo);
            startActivityForResult(intent, REQUEST_ADDATTACHMENT);
        }
    };

    /**
     * 审批成功后刷新界面 requestCode 请求码 resultCode 返回码 data 返回页面回传数据
     */
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
    }
}
