/*
 * Shows, creates, edits and deletes one PMO or portfolio record as a form built from layout
 * definitions, and also drives the approval button for PMO records. onCreate reads the fragment
 * arguments, and onCreateView starts an async layout query. When that query finishes,
 * onQueryComplete stores the layout and its field ids, then getViewData requests either an add
 * template or the existing record. onHandlerMessage routes every network reply by request code;
 * for PMO records, a loaded record is followed by an approvers-list request, and updateViewData
 * renders the form only after that reply. Saving copies each form field into a request through
 * reflection, with _info, _layOutList and _allFiledIdList as the shared state.
 */
package com.sollazo.imanage.pmo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.pmo.PMOInfoActivity;
import com.sollazo.imanage.pmo.model.PMOLayOut;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.pmo.PMOInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.object.ObjectRecord;
import com.sollazo.imanage.xml.response.pmo.PMOApprovalInfo;
import com.sollazo.imanage.xml.response.pmo.PMOApprovalInfoResponse;
import com.sollazo.imanage.xml.response.pmo.PMOInfo;
import com.sollazo.imanage.xml.response.pmo.PMOInfoResponse;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Serves as the tab listener for PMOInfoActivity and as a BaseApproveFragment: network replies
 * arrive in onHandlerMessage keyed by the request codes below, and the layout query answers
 * through onQueryComplete.
 */
public class PMOInfoFragment extends BaseApproveFragment implements PMOInfoActivity.BaseTabListener {
    /**
     * Request codes passed to NetWorkUtil.requestByXML and matched in onHandlerMessage, so each
     * one must stay distinct; GET_APPROVAL is only sent as the second step after a METHOD_GET_INFO
     * reply for non-portfolio records.
     */
    private static final int METHOD_GET_INFO = 1;
    private static final int METHOD_DELETE = 2;
    private static final int METHOD_ADD = 3;
    private static final int METHOD_UPDATE = 4;
    private static final int GET_APPROVAL = 0;
    public static final int METHOD_SHOWADD = 6;
    /**
     * Request code for the object picker opened by _refreenceFieldListener; onActivityResult uses
     * it to write the picked value back into the form.
     */
    public static final int REQUESTCODE_ONLINEACTIVITY =5;

    /**
     * The host activity, cast in onCreate, so this fragment must be hosted by PMOInfoActivity or
     * onCreate throws ClassCastException.
     */
    private PMOInfoActivity _context;
    private DisplayMetrics _dm;
    /**
     * Built once in onCreate with the record id and reused only for the approvers-list request in
     * onHandlerMessage.
     */
    private PMOInfoRequest _request;
    private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
    /**
     * When true, the fragment requests the add template, uses the create endpoints and starts in
     * edit mode.
     */
    private boolean _isNweRecord;
    private String _recordid;
    private String _pmoType;
    private LinearLayout _layout;
    /**
     * Raw layout entries from the queryLayOut query; updateViewData needs them to render the form
     * in both edit and view mode.
     */
    private List _layOutList;

    private View _rootView;
    private View _ButtomView;
    /**
     * The current record, null until a reply arrives; updateViewData returns early while it is
     * null, and picker results write ids into it.
     */
    private PMOInfo _info;
    /**
     * Approval state; it stays null for portfolio records, and displayData then hides the approval
     * button.
     */
    private PMOApprovalInfo _approvalInfo;
    private boolean _isEditableView;
    
    /**
     * Each FormFieldLayout is tagged with its layout field id, so these strings are how the
     * fragment finds specific fields through findViewWithTag.
     */
    private enum PMO_IDS{
        NAMEID("-21801"),
        STATUSID("-21802"),
        MANAGERSID("-21803"),
        RESPONSIBLEGROUPSID("-21804"),
        APPROVALLISTID("-21805"),
        APPROVERSID("-21806"),
        HASCONSTRAINTSID("-21807"),
        SDID("-21808"),
        FDID("-21809"),
        OFRESOURCEDAYSID("-21810"),
        CREATER_ID("-21811"),
        ADDMEMBERSTR_ID("-21812"),
        VIEWMEMBERSTR_ID("-21813");
        String id=null;
        PMO_IDS(String id){
            this.id=id;
        }
        public String getId() {
            return id;
        }
        
    }
    /**
     * Packs the arguments under the keys that onCreate reads back, so the key strings, including
     * "isNweRecord", must match exactly there.
     */
    public static PMOInfoFragment newInstance(String recordid, String pmotype, boolean isnewrecord) {
        
        PMOInfoFragment f = new PMOInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordid", recordid);
        bundle.putBoolean("isNweRecord", isnewrecord);
        bundle.putString("pmoType", pmotype);
        f.setArguments(bundle);
        return f;
    }
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        _context = (PMOInfoActivity) getActivity();
        // getArguments is assumed non-null, so the fragment must be created through newInstance.
        _recordid = getArguments().getString("recordid");
        _isNweRecord = getArguments().getBoolean("isNweRecord");
        _pmoType = getArguments().getString("pmoType");
        // The handler delivers layout query results to this fragment's onQueryComplete.
        _asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);
        _dm = new DisplayMetrics();
        // Filled once here and passed to edit-mode rendering in updateViewData.
        _context.getWindowManager().getDefaultDisplay().getMetrics(_dm);
        _request=new PMOInfoRequest();
        _request.setPmoId(_recordid);
        
        
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = inflater.inflate(R.layout.pmo_basicfragment_layout, container, false);
        _layout = (LinearLayout) _rootView.findViewById(R.id.linearLayout1);
        _ButtomView = _rootView.findViewById(R.id.button2);
        _ButtomView.setOnClickListener(this);

        // New records start editable so the save button shows at once; existing records stay
        // read-only until menu item 1 is selected.
        setEditable(_isNweRecord);
        // Portfolio records have no approval flow, so the approval button is hidden from the
        // start.
        if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
            _context.btn_Approval.setVisibility(View.GONE);
        }

        // Token 1 and the "queryLayOut" name must match the check in onQueryComplete; no record is
        // requested until this query completes.
        _asyncQueryHandler.startQuery(1, null, "queryLayOut",
                PMOLayOut.class);

        return _rootView;
    }


    /**
     * Only flips the flag and the save button; callers must then call updateViewData to rebuild
     * the fields in the matching mode, as onLeftButtonClick and onMenuSelected do.
     */
    public void setEditable(boolean isEditable) {

        _isEditableView = isEditable;
        if(isEditable){
            _ButtomView.setVisibility(View.VISIBLE);
        } else {
            _ButtomView.setVisibility(View.GONE);
        }
    }


    /**
     * After an approval action, reloads the record through the same endpoint choice as
     * getViewData, so both the form and the approval state are refreshed.
     */
    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

        PMOInfoRequest request = new PMOInfoRequest();
        request.setPmoId(_recordid);
        requestByXML(METHOD_GET_INFO,"PORTFOLIO".equalsIgnoreCase(_pmoType)?"m/mPortfolio.do?method=doShowInfo":"m/mPmo.do?method=doShowInfo", request, PMOInfoResponse.class);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The requestTag map carries the fieldId that _refreenceFieldListener put in, and that id
        // is the tag used to find the target field.
        if (requestCode == REQUESTCODE_ONLINEACTIVITY&&200 == resultCode) {
            HashMap<String, String> requestTag = (HashMap<String, String>) data.getSerializableExtra("requestTag");
            String selectName = data.getStringExtra("selectName");
            String objectType = requestTag.get("fieldId");

            FormFieldLayout form = (FormFieldLayout) _layout.findViewWithTag(objectType);
            // The picked display name goes into the field for every field type; the record id is
            // only kept for the two fields handled below.
            form.setValue(selectName);

            if (PMO_IDS.APPROVALLISTID.getId().equals(objectType)) {
                ObjectRecord recode = (ObjectRecord) data.getSerializableExtra("result");
                String value = "";
                // A missing record or a blank id leaves value as an empty string.
                if (recode != null && !StringUtil.isEmpty1(recode.getId())) {
                    value = recode.getId();
                }
                _info.setApprovalListId(value);
                
                // The approvers field is shown only when the id "-1" is picked; onSaveInfoBtnClick
                // uses the same "-1" check to decide whether that field is validated.
                _layout.findViewWithTag(PMO_IDS.APPROVERSID.getId()).setVisibility(View.GONE);
                if ("-1".equals(value)) {
                    _layout.findViewWithTag(PMO_IDS.APPROVERSID.getId()).setVisibility(View.VISIBLE);
                }
            }
            // When responsible groups change, the approval list text is cleared, because the
            // approval list picker is given the current groups; the approvers field is then
            // refilled through ViewUtil.
            if(PMO_IDS.RESPONSIBLEGROUPSID.getId().equals(objectType)){
                ObjectRecord recode = (ObjectRecord) data.getSerializableExtra("result");
                String value = "";
                if (recode != null && !StringUtil.isEmpty1(recode.getId())) {
                    value = recode.getId();
                }
                _info.setApprovalListId("");
                FormFieldLayout form1= (FormFieldLayout) _layout.findViewWithTag(PMO_IDS.APPROVALLISTID.getId());
                form1.setValue("");
                ViewUtil.setDedaultApproverGroupDatas(value, _layout, PMO_IDS.APPROVERSID.getId(),true);
            }

        } else if((10002 == requestCode || 10001 == requestCode) && 200 == resultCode){

            PMOInfoRequest request = new PMOInfoRequest();
            request.setPmoId(_recordid);
            requestByXML(METHOD_GET_INFO,"PORTFOLIO".equalsIgnoreCase(_pmoType)?"m/mPortfolio.do?method=doShowInfo":"m/mPmo.do?method=doShowInfo", request, PMOInfoResponse.class);
        }
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.button2) {
            onSaveInfoBtnClick(v);
        }
    }

    /**
     * 保存事件
     */
    public void onSaveInfoBtnClick(View v){

        if ("PORTFOLIO".equalsIgnoreCase(_pmoType)) {
            List<String> errorMesgList = ViewUtil.validateFormValues(_allFiledIdList, _layout, _context, true);
            if (null != errorMesgList && !errorMesgList.isEmpty()) {
                _context.showErrorMsg(errorMesgList);
                return;
            }

            PMOInfoRequest request = new PMOInfoRequest();

            for (String filedID : _allFiledIdList) {

                FormFieldLayout _nameFormField = (FormFieldLayout) _layout.findViewWithTag(filedID);
                if (_nameFormField == null) {
                    continue;
                }
                String result = _nameFormField.getValue();

                String fieldName = _nameFormField.getLayOutData().getFieldName();
                // Turns the layout field name into a setter name, e.g. "name" becomes "setName",
                // which is invoked with the String value; if no such setter exists, the exception
                // is caught and printed, and that field is left out of the request.
                String methodName = "set" + StringUtil.toFirstLetterUpperCase(fieldName);
                try {
                    Method method = PMOInfoRequest.class.getMethod(methodName, String.class);
                    method.invoke(request, result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            
            if (_isNweRecord) {
                requestByXML(METHOD_ADD,"m/mPortfolio.do?method=createPMO", request, PMOInfoResponse.class);
            } else {
                request.setPmoId(_recordid);
                requestByXML(METHOD_UPDATE, "m/mPortfolio.do?method=updatePMO", request, PMOInfoResponse.class);
            }
            return;
        }

        // The approvers id is removed from a copy of _allFiledIdList, so the shared list keeps it
        // for later saves and the updateViewData loops.
        Vector<String> fieldIdList = new Vector<String>(_allFiledIdList);
        if(null == _info.getApprovalListId() || !_info.getApprovalListId().equals("-1")){
            //如果没有选择（自定义审批人员），则进行表单验证时去除“审批人员”
            fieldIdList.remove(PMO_IDS.APPROVERSID.getId());
        }
        
        List<String> errorMesgList = ViewUtil.validateFormValues(fieldIdList, _layout, _context,true);

        if(null != errorMesgList && !errorMesgList.isEmpty()){
            _context.showErrorMsg(errorMesgList);
            return;
        }

        PMOInfoRequest request = new PMOInfoRequest();

        for(String filedID:fieldIdList){

            FormFieldLayout _nameFormField = (FormFieldLayout) _layout.findViewWithTag(filedID);
            if(_nameFormField == null) continue;
            String result = _nameFormField.getValue();

            String fieldName = _nameFormField.getLayOutData().getFieldName();
            String methodName = "set"+StringUtil.toFirstLetterUpperCase(fieldName);
            try {
                Method method = PMOInfoRequest.class.getMethod(methodName, String.class);
                method.invoke(request,result);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The form shows the approval list name, while _info holds the id set by the picker, so
        // the id is taken from _info.
        request.setApprovalListId(_info.getApprovalListId());
        if (_isNweRecord) {
           
            // isShowDate is true only after onValueChanged saw the constraints field set to
            // "true"; only then are the start and finish dates compared.
            if(isShowDate){
                Date sd =null;
                Date fd=null;
                FormFieldLayout sdFormField = (FormFieldLayout) _layout.findViewWithTag(PMO_IDS.SDID.getId());
                FormFieldLayout fdFormField = (FormFieldLayout) _layout.findViewWithTag(PMO_IDS.FDID.getId());
                
                try {
                    // Both dates use the pattern "yyyy-MM-dd HH:mm:ss"; a start later than the
                    // finish shows a toast and sends nothing, and equal dates pass because only
                    // after() is checked.
                    sd = DateUtil.parse(sdFormField.getValue().toString(), "yyyy-MM-dd HH:mm:ss");
                    fd = DateUtil.parse(fdFormField.getValue().toString(), "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    request.setSD("");
                    request.setFD("");
                    e.printStackTrace();
                    requestByXML(METHOD_ADD,"m/mPmo.do?method=createPMO", request, PMOInfoResponse.class);
                    return;
                }
               
                if(sd!=null&&fd!=null&&!sd.after(fd)){
                    requestByXML(METHOD_ADD,"m/mPmo.do?method=createPMO", request, PMOInfoResponse.class);
                } else  if(sd!=null&&fd!=null&&sd.after(fd)){
                    UIComponentManager.getToastComponent().displayMessageStr(_context.getResources().getString(R.string.select_date_error_msg6));
                } else{
                    requestByXML(METHOD_ADD,"m/mPmo.do?method=createPMO", request, PMOInfoResponse.class);
                }
            }else{               
                requestByXML(METHOD_ADD,"m/mPmo.do?method=createPMO", request, PMOInfoResponse.class);
            }       
        } else {
            // Updates are sent only in edit mode; outside it the save button is hidden anyway.
            if (_isEditableView) {
                request.setPmoId(_recordid);
                requestByXML(METHOD_UPDATE,"m/mPmo.do?method=updatePMO", request, PMOInfoResponse.class);
            }
        }
    }

    /**
     * For an existing record in edit mode, leaves editing by rebuilding the fields from _info,
     * which drops unsaved form changes, and returns true so the click is consumed; otherwise it
     * returns false.
     */
    @Override
    public boolean onLeftButtonClick() {

        if (!_isNweRecord) {
            if (_isEditableView) {
                setEditable(false);
                updateViewData();
                return true;
            }
        }
        return false;
    }

    /**
     * KEY_EDIT switches to edit mode; KEY_DELETE sends a delete whose reply is handled under
     * METHOD_DELETE, which closes the activity.
     */
    @Override
    public void onMenuSelected(int id) {

        switch (id) {
        case BaseTabActivity.KEY_EDIT:
            setEditable(true);
            updateViewData();
            break;
        
        case BaseTabActivity.KEY_DELETE:
            PMOInfoRequest request = new PMOInfoRequest();
            request.setPmoId(_recordid);
            requestByXML(METHOD_DELETE,"PORTFOLIO".equalsIgnoreCase(_pmoType)?"m/mPortfolio.do?method=deletePMO":"m/mPmo.do?method=deletePMO", request, PMOInfoResponse.class);
            break;
        default:
            break;
        }
    }

    @Override
    public void onValueChanged(String fieldId, boolean showView) {

        // Only the constraints field reacts here: the value "true" shows the date and resource-day
        // fields and turns on the date check in onSaveInfoBtnClick.
        if (PMO_IDS.HASCONSTRAINTSID.getId().equals(fieldId)) {
            FormFieldLayout hasConstouserealFormField = (FormFieldLayout) _layout.findViewWithTag(fieldId);
            if (hasConstouserealFormField != null){
                isShowDate = "true".equals(hasConstouserealFormField.getValue());
                showView("true".equals(hasConstouserealFormField.getValue()));
            }
        }
    }

    /**
     * Set only in onValueChanged; the showView call in updateViewData leaves it unchanged, so it
     * stays false for a loaded record until the constraints value changes.
     */
    private boolean isShowDate =false;
    @Override
    @SuppressWarnings("unchecked")
    public void onQueryComplete(int token, Object cookie, String tableName, List list) {

        if (token == 1 && tableName.equals("queryLayOut")) {
            if (list == null)
                return;
            _layOutList = list;
            // The field id list must be built before getViewData, because both rendering and
            // saving loop over it.
            setAllFiledId(list);
            getViewData();

        }
    }

    /**
     * Removes every field view and rebuilds the form from _layOutList and _info in the current
     * mode, then applies visibility rules by record type and refreshes the approval button.
     */
    @Override
    public void updateViewData() {

        if (_info == null) {
            return;
        }
        _layout.removeAllViews();
        if (_isEditableView) {
            // Edit mode passes this fragment and the reference-field click listener, so tapping a
            // reference field opens the picker.
            ViewUtil.getContentpage4Edit(null, _layout, _layOutList, _info, _context, _dm, this,
                    _refreenceFieldListener);
        } else {
            ViewUtil.getPageContent4View(null, _layout, _layOutList, _info, _context);
            // The right menu is shown only when the record's editable flag parses as true; a
            // missing value defaults to false.
            _context.showRightMenu(StringUtil.toBoolean(_info.getIsEditable(), false));
        }
        // For portfolio records only four fields stay visible: name, creator, add-member and
        // view-member; all others are hidden.
        if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
            for (String filedID : _allFiledIdList) {
                boolean isVisiable =(PMO_IDS.NAMEID.getId().equalsIgnoreCase(filedID)
                        ||PMO_IDS.CREATER_ID.getId().equalsIgnoreCase(filedID)
                        ||PMO_IDS.ADDMEMBERSTR_ID.getId().equalsIgnoreCase(filedID)
                        ||PMO_IDS.VIEWMEMBERSTR_ID.getId().equalsIgnoreCase(filedID))
                        ?true:false;
                ViewUtil.setFieldVisible(isVisiable?View.VISIBLE:View.GONE, _layout, filedID);
            }
        } else{
            
            // PMO records hide those three portfolio-only fields, show status only for existing
            // records and show responsible groups only for new ones.
            ViewUtil.setFieldVisible(View.GONE, _layout,PMO_IDS.CREATER_ID.getId(),PMO_IDS.ADDMEMBERSTR_ID.getId(),PMO_IDS.VIEWMEMBERSTR_ID.getId());
            
            ViewUtil.setFieldVisible(_isNweRecord?View.GONE:View.VISIBLE, _layout,PMO_IDS.STATUSID.getId());
            ViewUtil.setFieldVisible(_isNweRecord?View.VISIBLE:View.GONE, _layout,PMO_IDS.RESPONSIBLEGROUPSID.getId());
            
            //不进行编辑，获取表单上审批名字
            ViewUtil.setDedaultApproverGroupDatas(_info.getApprovalListId(), _layout, PMO_IDS.APPROVERSID.getId(),false);
            // Start, finish and resource-day fields follow the saved constraints value.
            showView(StringUtil.toBoolean(_info.getHasConstraints(),false));
        }
        displayData(_approvalInfo);
        if(!_isNweRecord){
            // The title is set to the record name only for existing records.
            _context.getTitleTextView().setText(_info.getName());
        }
        
    }
    /**
     * Dismisses the progress dialog for every reply; a reply is handled only when statusCode is
     * above zero.
     */
    @Override
    public void onHandlerMessage(int msg, int statusCode, Object obj) {

        super.onHandlerMessage(msg, statusCode, obj);
        _context.dismissProgressDialog();
        if (statusCode>0) {
            switch (msg) {
            case GET_APPROVAL:
                PMOApprovalInfoResponse response5=(PMOApprovalInfoResponse) obj;
                // The assignment inside the condition sets _approvalInfo to the record or to null;
                // the form is rendered either way, and a null value hides the approval button in
                // displayData.
                if(response5==null||(_approvalInfo=response5.getRecord())==null){
                    _context.displayMessage(R.string.noRecords);
                }
                updateViewData();
                break;
            case METHOD_GET_INFO:
                // The recent visit is saved on every successful record load.
                _context.saveRecentVisit();
                PMOInfoResponse response = (PMOInfoResponse) obj;
                if (response == null || response.getRecord() == null) {
                    _context.displayMessage(R.string.noRecords);
                    return;
                } 
                PMOInfo info = response.getRecord();
               
                if (info == null) {
                    _context.displayMessage(R.string.noRecords);
                    return;
                } else {
                    _info = info;
                    // Portfolio records render at once without approvals; PMO records render only
                    // after the GET_APPROVAL reply arrives.
                    if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
                        _approvalInfo=null;
                        updateViewData();
                    }else{
                        _context.showProgressDialog();
                        // This call goes straight to NetWorkUtil with the _request built in
                        // onCreate, so setPmoType from this class's requestByXML is not applied to
                        // it.
                        NetWorkUtil.requestByXML(_context,
                                _handler, GET_APPROVAL, "m/mPmo.do?method=getPMOApproversList", _request,
                                PMOApprovalInfoResponse.class);
                    }
                }
                
                break;
            // Add and delete share this path: RESULT_OK is set, and if the reply carries a record,
            // a new PMOInfoActivity is opened for its id, name and the same type before this one
            // finishes; otherwise the activity only finishes.
            case METHOD_DELETE:
            case METHOD_ADD:
                _context.displayMessage(R.string.success_operation);
                _context.setResult(Activity.RESULT_OK);
                PMOInfoResponse response2 = (PMOInfoResponse) obj;
                if(null == response2 || response2.getRecord() == null){
                    _context.finish();
                    return;
                }
                Intent intent = new Intent(_context, PMOInfoActivity.class);
                intent.putExtra("recordId", response2.getRecord().getRecordId());
                intent.putExtra("title", response2.getRecord().getName());
                intent.putExtra("pmoType", _pmoType);
                _context.startActivityForResult(intent, 1000);
                _context.finish();
                break;
            // Leaves edit mode through the activity's left-button handler, then reloads the saved
            // record from the server.
            case METHOD_UPDATE:
                _context.displayMessage(R.string.success_save);
                _context.onLeftButtonClick(null);
                getViewData();
                break;
            // The add template replaces the blank _info created in getViewData; a missing record
            // shows the no-records message.
            case METHOD_SHOWADD:
                PMOInfoResponse response1 = (PMOInfoResponse) obj;
                if (response1 != null) {
                    PMOInfo record = response1.getRecord();
                    if (record != null) {
                        _info = record;
                        updateViewData();
                        return;
                    }
                    
                } 
                _context.displayMessage(R.string.noRecords);
                break;
            default:
                break;
            }
        }
    }

    /**
     * Sets up the footer approval buttons and decides whether the approval button is visible; a
     * null approvalInfo always hides it.
     */
    public void displayData(PMOApprovalInfo approvalInfo) {

        if(approvalInfo==null){
            _context.btn_Approval.setVisibility(View.GONE);
            return;
        }
        
        String buttonKey = StringUtil.filterNULL(approvalInfo.getButtonKey());
        String buttonKey_Approval;
        // The button key from the approval-about information takes precedence; the top-level key
        // is used only when that information is missing.
        if (null != approvalInfo.getApprovalAboutInformation()) {
            buttonKey_Approval = StringUtil.filterNULL(approvalInfo.getApprovalAboutInformation().getButtonKey());
        } else {
            buttonKey_Approval = buttonKey;
        }

        CommonApprovalHelper.displayApprovalButton4User(_context,
                this,
                _context.getFooter1(),
                _recordid,
                "PMO",
                buttonKey_Approval);

        List<ApprovalPhase> approvalPhaseList = approvalInfo.getApprovalPhaseList();

        // The button is visible when approval phases exist, or when the approval information has
        // both a prompt comment and a prompt title; otherwise it is hidden.
        if ( approvalPhaseList!= null &&approvalPhaseList.size() > 0)
 {
            _context.btn_Approval.setVisibility(View.VISIBLE);
            return;
        }else if(null != approvalInfo.getApprovalInformation() && !StringUtil.isEmpty(approvalInfo.getApprovalInformation().getPromptComment())
                && !StringUtil.isEmpty(approvalInfo.getApprovalInformation().getPromptTitle())){
            //如果审批审批列表为空，则去审批主管记录中的审批事项，如果审批事项不为空，则显示审批事项中的审批按钮
            _context.btn_Approval.setVisibility(View.VISIBLE);
            return;
        }
        
        _context.btn_Approval.setVisibility(View.GONE);
    }

    /**
     * Opens SelectObjectOnLineInfoActivity for the tapped reference field, whose view tag must be
     * its field id; the picker result returns through onActivityResult with
     * REQUESTCODE_ONLINEACTIVITY.
     */
    View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            String fieldid = (String) v.getTag();
            FormFieldLayout _nameFormField = (FormFieldLayout) _layout.findViewWithTag(fieldid);
            String select_value = _nameFormField.getValue();

            String objectType = _nameFormField.getRefObjName();

            Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);
            HashMap<String, String> mapData = new HashMap<String, String>();
            mapData.put("fieldId", fieldid);

            intent.putExtra("selectName", select_value);

            if ("UserAndCommitteesTeams".equals(objectType)) {
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType", "UserAndCommitteesTeams");
                intent.putExtra("customTitle", getString(R.string.select_user_committeesteams));
            }else if(PMO_IDS.APPROVALLISTID.getId().equals(fieldid)){
                // The approval list picker is single-selection and receives the record id, the
                // current responsible groups and whether the form is in add or show mode.
                intent.putExtra("objectType", "PMOApprovalList");
                intent.putExtra("singleSelection", true);
                mapData.put("pmoId", _recordid);
                
                FormFieldLayout responsibleGroupsFormField = (FormFieldLayout) _layout.findViewWithTag(PMO_IDS.RESPONSIBLEGROUPSID.getId());
                String responsibleGroups = responsibleGroupsFormField.getValue();
                mapData.put("responsibleGroups", responsibleGroups);
                
                mapData.put("requestType", _isNweRecord ?"doShowAdd" : "doShowInfo");
            }else if(PMO_IDS.ADDMEMBERSTR_ID.getId().equalsIgnoreCase(fieldid)||PMO_IDS.VIEWMEMBERSTR_ID.getId().equalsIgnoreCase(fieldid)){
                intent.putExtra("singleSelection", false);
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType", "UserAndCommitteesTeams");
            }else {
                intent.putExtra("objectType", objectType);
            }

            intent.putExtra("requestTag", mapData);

            // Started from the fragment so that the result returns to this fragment's
            // onActivityResult.
            startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
        }
    };

    /**
     * Field ids in layout order, used by validation, saving and the portfolio visibility loop.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();

    public void setAllFiledId(List<CommonLayOut> _layOutList) {

        // A null or empty layout keeps the previous id list unchanged.
        if(_layOutList == null || _layOutList.size() <= 0) return;
        _allFiledIdList.clear();
        for(CommonLayOut vo:_layOutList){
            _allFiledIdList.add(vo.getFieldId());
        }
    }

    public void getViewData() {

        if (_isNweRecord) {
            // A blank record stands in until the template reply arrives, so picker results written
            // before then have a non-null target.
            _info = new PMOInfo();
            PMOInfoRequest request=new PMOInfoRequest();
            requestByXML(METHOD_SHOWADD,"PORTFOLIO".equalsIgnoreCase(_pmoType)?"m/mPortfolio.do?method=doShowAdd":"m/mPmo.do?method=doShowAdd", request, PMOInfoResponse.class);
        } else {
            PMOInfoRequest request = new PMOInfoRequest();
            request.setPmoId(_recordid);
            requestByXML(METHOD_GET_INFO,"PORTFOLIO".equalsIgnoreCase(_pmoType)?"m/mPortfolio.do?method=doShowInfo":"m/mPmo.do?method=doShowInfo", request, PMOInfoResponse.class);
        }

    }

    /**
     * Shows a progress dialog that onHandlerMessage dismisses, and stamps the record type on
     * PMOInfoRequest instances before sending.
     */
    private void requestByXML(int requestCode, String actionMethod, XmlRequest request,
            Class<? extends XmlResponse> responseClass){

        _context.showProgressDialog();
        if (request instanceof PMOInfoRequest) {
            ((PMOInfoRequest) request).setPmoType(_pmoType);
        }
        NetWorkUtil.requestByXML(_context, _handler, requestCode, actionMethod, request, responseClass);
    }
    
    private void showView(boolean value){
       // If any of the three fields is missing from the layout, the exception is swallowed and the
       // remaining fields keep their current visibility.
       try {
        if(value){
             _layout.findViewWithTag(PMO_IDS.SDID.getId()).setVisibility(View.VISIBLE);
             _layout.findViewWithTag(PMO_IDS.FDID.getId()).setVisibility(View.VISIBLE);
             _layout.findViewWithTag(PMO_IDS.OFRESOURCEDAYSID.getId()).setVisibility(View.VISIBLE);
         }else{
             _layout.findViewWithTag(PMO_IDS.SDID.getId()).setVisibility(View.GONE);
             _layout.findViewWithTag(PMO_IDS.FDID.getId()).setVisibility(View.GONE);
             _layout.findViewWithTag(PMO_IDS.OFRESOURCEDAYSID.getId()).setVisibility(View.GONE);
         }
       } catch (Exception e) {
        
    }
     }

}
