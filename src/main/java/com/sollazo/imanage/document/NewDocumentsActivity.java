/*
 * Screen for creating one or several library documents: it builds an editable form from cached
 * field layouts, collects uploaded attachments and posts a document request over XML. onCreate
 * reads the intent extras and either builds the form at once from the static LayoutCache lists or
 * runs an async layout query whose callback, onQueryComplete, fills the cache and then builds the
 * form. Attachments come back from AttachmentUploadActivity through onActivityResult and are
 * redrawn by setAttachmentData. Submit validates the form, copies field values into a
 * DocumentsRequest by setter name, joins the file ids and sends the request to one of two
 * endpoints. onHandlerMessage closes the screen with result 200 when the response status is
 * positive.
 */
package com.sollazo.imanage.document;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.document.model.DocumentLayout;
import com.sollazo.imanage.document.model.LayoutCache;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.document.DocumentsRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.DocumentInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class NewDocumentsActivity extends AbstractImanageActivity implements
        View.OnClickListener, ValueChangeListener {

    /**
     * Single-document endpoint; onClick picks between this and the multiple-document one by
     * _singleDocument.
     */
    private static final String _URL_DOCUMENT = "m/mLibrary.do?method=doAddDocument";
    private static final String _URL_MUL_DOCUMENT = "m/mLibrary.do?method=doAddMulDocument";

    /**
     * Required-flag changes reported by form fields are ignored on this screen.
     */
    @Override
    public void onValueChanged(String fieldId, boolean isRequired) {
    }

    /** 自定义分割字符串 **/
    private final String SPLITTER_COL = ", ";

    /**
     * Created in initView and used to inflate one row per attachment.
     */
    private LayoutInflater _inflater;

    /**
     * 基础信息
     **/
    private LinearLayout _baseInfoLayoout;
    /**
     * Holds the attachment rows; hidden in favour of _noRecord when there are no files.
     */
    private LinearLayout _documentLayout;

    /**
     * Request code for the "To" picker; onActivityResult tells it apart from
     * REQUESTCODE_ONLINEACTIVITY (5).
     */
    public static final int REQUEST_CODE_TO_LAYOUT = 6;
    /** 去向 和 发送方式 **/
    private FormFieldLayout _toLayout, _sendModeLayout;

    /**
     * Intent extra key; when the extra is absent the screen defaults to multiple-document mode.
     */
    public String SINGLE_DOCUMENT = "singleDocument"; //是否为单个文档
    private boolean _singleDocument;

    private View _noRecord;
    /**
     * Uploaded files for this submission; in single mode it holds at most one, because
     * onActivityResult clears it before adding.
     */
    private List<FileInfo> _fileInfos;
    /**
     * The entry whose row was tapped to update it; its replacement takes its place in _fileInfos.
     */
    private FileInfo _updatingFileInfo;

    /**
     * Field ids checked on submit; rebuilt by setAllFiledId and kept in step with the fields
     * hidden in multi mode.
     */
    private Vector<String> _allFiledIdList = new Vector<String>();
    private EditText _messageET;

    private String _parentId; //所属文件夹
    private String _libraryId; //所属图书馆
    /**
     * Set only by the knowledge-classification picker result and sent unchanged, so it stays null
     * until a classification is picked.
     */
    private String _knowledgeClassifyId;

    private CheckSwitchButton _checkboxNotify;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_document);
        initView();

        // Must be created before the cache check below, because initLayout runs synchronously when
        // the cache is filled and passes this list to setAttachmentData.
        _fileInfos = new ArrayList<FileInfo>();
        // Read before initLayout because the mode decides which fields are skipped and validated.
        _singleDocument = getIntent().getBooleanExtra(SINGLE_DOCUMENT, false);
        _parentId = getIntent().getStringExtra("parentId");
        _libraryId = getIntent().getStringExtra("libraryId");

        // The layout cache is static, so only the first screen opened triggers the query; later
        // screens reuse the cached fields.
        if(LayoutCache._document_info_layouts != null && LayoutCache._document_info_layouts.size() > 0){
            initLayout();
        }else{
            // 查询文档布局
            new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),
                    NewDocumentsActivity.this).startQuery(QUERY_LAYOUT,
                    null, "queryLayOut", DocumentLayout.class);
        }

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(_singleDocument  ? R.string.new_document : R.string.new_multiple_document);
    }

    private void initLayout() {
        /** 多文档时跳过 -22101、-22103 字段 **/
        String[] skipIds = _singleDocument ? null : new String[]{"-22101","-22103"};
        setAllFiledId(LayoutCache._document_info_layouts);
        ViewUtil.getContentpage4Edit(null, _baseInfoLayoout,
                LayoutCache._document_info_layouts, new DocumentInfo(), this,
                null, null, _refreenceFieldListener, skipIds,true);
        // With the list still empty this shows the "no record" placeholder.
        setAttachmentData(_fileInfos);
    }


    private void initView() {
        _baseInfoLayoout = (LinearLayout) findViewById(R.id.linearLayout1);
        _documentLayout = (LinearLayout) findViewById(R.id.layout_display);
        _noRecord = findViewById(R.id.textView_norecord);
        _checkboxNotify = (CheckSwitchButton) findViewById(R.id.checkbox_notify);
        _inflater = LayoutInflater.from(this);
        _messageET = (EditText) findViewById(R.id.textinfo2);

        findViewById(R.id.button2).setOnClickListener(this);

        //以下为固定数据
        CommonLayOut sendLayout  = ViewUtil.createSimpleLayout("-100001","LIST", "SendMode",R.string.simple_layout_document_info_1 , "1");
        sendLayout.setRefObjName("EmailActachmentType");
        sendLayout.setIsFromPublicCodeTable("true");
        sendLayout.setIsMandatory("false");
        CommonLayOut toLayout = ViewUtil.createSimpleLayout("-100002", "REFREENCE", "To", R.string.simple_layout_document_info_2, "1");


        _sendModeLayout = new FormFieldLayout(this, sendLayout,  this);
        // The tag is the field id so that validateFormValues can find this view inside its parent
        // on submit.
        _sendModeLayout.setTag(_sendModeLayout.getFieldId());
        _sendModeLayout.setValue("onlyLink");

        // The picker listener is an instance field initialised at construction, so it already
        // exists when initView runs.
        _toLayout = new FormFieldLayout(this, toLayout, _goToSelectUserListener, this);
        _toLayout.setBackgroundResource(R.drawable.line_by_top);

        // Both fixed fields share this container; submit validates send mode by looking it up in
        // this parent.
        ViewGroup sendTO = (ViewGroup) findViewById(R.id.linearLayout4);
        sendTO.addView(_sendModeLayout);
        sendTO.addView(_toLayout);
    }

    /**
     * An empty or null list shows the placeholder; otherwise every row is rebuilt. The FileInfo is
     * tagged on both the row and its delete icon so onClick can find the entry to remove or
     * update.
     */
    private void setAttachmentData(List<FileInfo> dataList) {
        if (dataList == null || dataList.size() <= 0) {
            _noRecord.setVisibility(View.VISIBLE);
            _documentLayout.setVisibility(View.GONE);
            return;
        }
        _noRecord.setVisibility(View.GONE);
        _documentLayout.setVisibility(View.VISIBLE);
        _documentLayout.removeAllViews();
        for (int i = 0; i < dataList.size(); ++i) {
            FileInfo fileInfo = dataList.get(i);
            View v = _inflater.inflate(R.layout.attachment_item_submit_layout, null);
            TextView filenameTv = (TextView) v.findViewById(R.id.textinfo1);
            View delTv = v.findViewById(R.id.imageView1);
            filenameTv.setText(fileInfo.getName());
            delTv.setOnClickListener(this);
            delTv.setTag(fileInfo);

            v.setTag(fileInfo);
            // Hides the separator on the last row only: with 3 files, i = 2 gives 3 >= 3.
            if (i + 1 >= dataList.size())
                v.findViewById(R.id.separator).setVisibility(View.GONE);
            _documentLayout.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button2: // 提交
                // Base fields are validated first; the send-mode check is added to the same list,
                // and any exception from it is only printed, so submission goes on with the first
                // errors alone.
                List<String> errorList = ViewUtil.validateFormValues(_allFiledIdList, _baseInfoLayoout, this);
                Vector<String> filedId = new Vector<String>();
                filedId.add(_sendModeLayout.getFieldId());
                try {
                    List<String> errorList2 = ViewUtil.validateFormValues(filedId, (ViewGroup)_sendModeLayout.getParent(), this);
                    errorList.addAll(errorList2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (errorList != null && !errorList.isEmpty()) {
                    showErrorMsg(errorList);
                    return;
                }
                DocumentsRequest docs = new DocumentsRequest();
                List<CommonLayOut> fieldList = LayoutCache._document_info_layouts;
                // Copies each cached field into the request by reflection: a field named "name"
                // calls setName with the view's value. Fields without a view, such as those
                // skipped in multi mode, stay unset.
                for (int i = 0; i < fieldList.size(); i++) {
                    String fieldId = fieldList.get(i).getFieldId();
                    FormFieldLayout fieldLayout = (FormFieldLayout) _baseInfoLayoout.findViewWithTag(fieldId);
                    if (fieldLayout != null) {
                        String method_name = "set" + StringUtil.toFirstLetterUpperCase(fieldLayout.getLayOutData().getFieldName());
                        String value = fieldLayout.getValue();
                        StringUtil.setObjValue(method_name, docs, value);
                    }
                }
                // Folder and library come from the intent extras; classification comes from the
                // picker result.
                docs.setParentId(_parentId);
                docs.setLibraryId(_libraryId);
                docs.setKnowledgeClassificationId(_knowledgeClassifyId);
                // The boolean is sent as the text "true" or "false".
                docs.setNotifyMeWhenANewVersionIsCheckedIn(_checkboxNotify.isChecked() + "");
                // A name is required only for a single document; in multi mode the name field may
                // not be shown at all.
                if(_singleDocument && StringUtil.isEmpty1(docs.getName())){
                    displayMessage(R.string.strategy_nameOrNo);
                    return;
                }
                if (_fileInfos.size() <= 0) {
                    displayMessage(R.string.msg_select_file);
                    return;
                }

                // Joins file ids with ", " and trims the trailing separator: ids "a" and "b" build
                // "a, b, ", which becomes "a, b". The list cannot be empty here because of the
                // check above.
                StringBuffer ids = new StringBuffer();
                for (FileInfo file : _fileInfos) {
                    ids.append(file.getId()).append(SPLITTER_COL);
                }

                String value = ids.length() > 0 ? ids.substring(0, ids.length() - SPLITTER_COL.length()) : "";
                docs.setDocumentTmpId(value);
                docs.setEmailAttachmentType(_sendModeLayout.getValue());
                docs.setTo(_toLayout.getValue());
                docs.setMessage(_messageET.getText().toString());
                // The dialog is dismissed in onHandlerMessage whatever the outcome.
                showProgressDialog();
                if (_singleDocument) {//单个文档
                    NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0, _URL_DOCUMENT, docs, XmlResponse.class);
                } else {//多个文档
                    NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0, _URL_MUL_DOCUMENT, docs, XmlResponse.class);

                }
                break;
            case R.id.adddisplay: // 增加附件

                // Opens the upload screen without a description field; result code 200 is handled
                // in onActivityResult.
                _updatingFileInfo = null;
                Intent intent = new Intent(this, AttachmentUploadActivity.class);
                intent.putExtra("hasDescription", false);
                startActivityForResult(intent, 200);
                break;
            case R.id.imageView1:
                //删除
                FileInfo fileInfo = (FileInfo) v.getTag();
                _fileInfos.remove(fileInfo);
                setAttachmentData(_fileInfos);
                break;
            case R.id.relativeLayout1:
                //更新
                fileInfo = (FileInfo) v.getTag();
                _updatingFileInfo = fileInfo;
                Intent update = new Intent(this, AttachmentUploadActivity.class);
                update.putExtra("FileInfo", fileInfo);
                startActivityForResult(update, 200);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //上传成功
        if (200 == requestCode && 200 == resultCode) {
            FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");

            if (fileInfo != null) {//如果fileInfo有值
                if (_singleDocument) {
                    _fileInfos.clear();
                }
                int index = _fileInfos.indexOf(_updatingFileInfo);
                if (index >= 0) {
                    _fileInfos.set(index, fileInfo);
                } else {
                    _fileInfos.add(fileInfo);
                }
            }
            _updatingFileInfo = null;

            //刷新附件列表
            setAttachmentData(_fileInfos);

        } else if (REQUESTCODE_ONLINEACTIVITY == requestCode
                && 200 == resultCode) { //参考引用修改
            // The picker returns the id of the field that started it as requestTag and the chosen
            // display value as selectName.
            String fieldId = data.getStringExtra("requestTag");
            String fieldValue = data.getStringExtra("selectName");
            FormFieldLayout fieldLayout = (FormFieldLayout) _baseInfoLayoout.findViewWithTag(fieldId);
            fieldLayout.setValue(fieldValue);
        } else if (REQUESTCODE_ONLINEACTIVITY == requestCode
                && RESULT_OK == resultCode) { //知识分类
            _knowledgeClassifyId = data.getStringExtra("return_ids");
            FormFieldLayout fieldLayout = (FormFieldLayout) _baseInfoLayoout.findViewWithTag("-22104");
            fieldLayout.setValue(data.getStringExtra("return_names"));
        } else if (REQUEST_CODE_TO_LAYOUT == requestCode
                && 200 == resultCode) {
            //去向
            String fieldValue = data.getStringExtra("selectName");
            // Only the display value is stored; submit sends this value as the "To" field.
            _toLayout.setValue(fieldValue);
        }

    }


    @Override
    public void onHandlerMessage(int token, int status, Object response) {
        // The progress dialog is closed for any status, but only a positive status counts as
        // success.
        super.onHandlerMessage(token, status, response);
        dismissProgressDialog();
        Log.d(TAG, "#####handleMessage######");
        if (status > 0) {
            displayMessage(R.string.success_operation);
            // Result 200 tells the calling screen that a document was created.
            setResult(200, new Intent());
            finish();
        }
    }

    //返回
    public void onLeftButtonClick(View v) {
        finish();
    }

    /**
     * 设置所有filedId 和 Vector
     *
     */
    public void setAllFiledId(List<CommonLayOut> layoutList) {
        // A null or empty list leaves the previous ids untouched. In multi mode -22101 and -22103
        // are left out, matching the skipIds in initLayout.
        if (layoutList != null && layoutList.size() > 0) {
            this._allFiledIdList.clear();
            Iterator<CommonLayOut> its = layoutList.iterator();
            if(_singleDocument){
                while (its.hasNext()) {
                    LayOut layoutInfo = its.next();
                    this._allFiledIdList.add(layoutInfo.getFieldId());
                }
            }else{
                while (its.hasNext()) {
                    LayOut layoutInfo = its.next();
                    if("-22101".equals(layoutInfo.getFieldId()) || "-22103".equals(layoutInfo.getFieldId()))
                        continue;
                    this._allFiledIdList.add(layoutInfo.getFieldId());
                }
            }
        }
    }

    public static final int REQUESTCODE_ONLINEACTIVITY = 5;


    //查询布局
    private static final int QUERY_LAYOUT = 0x001;

    /**
     * 查询数据的回调函数
     */
    @Override
    public void onQueryComplete(int token, Object cookie, String title, List list) {
        // An empty result returns before the cache is cleared, so the form stays unbuilt.
        // Otherwise the four cache lists are cleared and refilled by section: "1" goes to info
        // fields, "2" and "3" to privilege lists and their ids to the field-id list, and any other
        // section is dropped. initLayout then builds the form.
        if (token == QUERY_LAYOUT && title.equals("queryLayOut")) {//查询布局
            Log.d(TAG, "###########Set LayOut Data#########");
            if (list == null || list.size() <= 0)
                return;
            LayoutCache._document_info_layouts.clear();
            LayoutCache._document_privilege_layouts.clear();
            LayoutCache._document_parentFolder_privilege_layouts.clear();
            LayoutCache._document_layout_fieldIds.clear();

            for (int i = 0; i < list.size(); i++) {
                CommonLayOut layOut = (CommonLayOut) list.get(i);
                if("1".equals(layOut.getSectionId()))
                    LayoutCache._document_info_layouts.add(layOut);
                else if("2".equals(layOut.getSectionId())){
                    LayoutCache._document_privilege_layouts.add(layOut);
                    LayoutCache._document_layout_fieldIds.add(layOut.getFieldId());
                }else if("3".equals(layOut.getSectionId())){
                    LayoutCache._document_parentFolder_privilege_layouts.add(layOut);
                    LayoutCache._document_layout_fieldIds.add(layOut.getFieldId());
                }
            }
            initLayout();
        }
    }

    /**
     * 监听：参考引用修改
     */
    View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String fieldId = (String) v.getTag();
            FormFieldLayout fieldLayout = (FormFieldLayout) _baseInfoLayoout.findViewWithTag(fieldId);
            String fieldValue = fieldLayout.getValue();
            Intent intent = null;
            if("-22104".equalsIgnoreCase(fieldId)){
                intent = new Intent(NewDocumentsActivity.this, KnowledgeClassifyTreeActivity.class);
                intent.putExtra("requestTag", fieldId);
                intent.putExtra("send_data", "");
            }else{
                intent = new Intent(NewDocumentsActivity.this, SelectObjectOnLineInfoActivity.class);
                intent.putExtra("requestTag", fieldId);
                intent.putExtra("selectName", fieldValue);
                intent.putExtra("objectType", "InternalUser");
                intent.putExtra("menuType", "UserAndCommitteesTeams");
            }
            if (intent != null) {
                startActivityForResult(intent,
                        REQUESTCODE_ONLINEACTIVITY);
            }

        }
    };

    // 选择去向用户
    View.OnClickListener _goToSelectUserListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(NewDocumentsActivity.this, SelectObjectOnLineInfoActivity.class);
            intent.putExtra("requestTag", _toLayout.getFieldId());
            intent.putExtra("selectName", _toLayout.getValue());
            intent.putExtra("objectType", "InternalUser");
            intent.putExtra("menuType", "UserAndCommitteesTeams");
            startActivityForResult(intent, REQUEST_CODE_TO_LAYOUT);
        }
    };
}
