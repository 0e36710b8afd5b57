/*
 * Shows one document's details and lets the user edit them, check the document out or release it,
 * add a new version, or download it, inside the hosting DocumentBaseActivity. The field layouts
 * come from the static LayoutCache. If the cache is empty they are first loaded from the local
 * database in onQueryComplete, and only then is the record fetched. The GET response fills
 * _documentInfo and the edit/delete flags. load() then draws either the editable or the read-only
 * form from that record. Every successful write calls getInfo again, so the screen always shows
 * the record as the server returns it after the change.
 */
package com.sollazo.imanage.document.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.CheckSwitchButton;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.document.DocumentBaseActivity;
import com.sollazo.imanage.document.KnowledgeClassifyTreeActivity;
import com.sollazo.imanage.document.model.DocumentLayout;
import com.sollazo.imanage.document.model.LayoutCache;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.document.DocumentsRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.document.DocumentInfo;
import com.sollazo.imanage.xml.response.document.DocumentInfoResponse;

import java.util.List;
import java.util.Map;

public class DocumentInfoFragment extends DocumentBaseFragment{
	private static final String _URL_GET = "m/mLibrary.do?method=doShowFileInfo";
	private static final String _URL_UPDATE = "m/mLibrary.do?method=doUpdateDoc";
	private static final String _URL_NEWVERSION = "m/mLibrary.do?method=doAddDocVersion";
	private static final String _URL_CHECKOUT = "m/mLibrary.do?method=doCheckoutDoc";
	private static final String _URL_UNCHECKOUT = "m/mLibrary.do?method=doCancelCheckoutDoc";

	/**
	 * Codes passed with each request and switched on in onHandlerMessage to tell which call
	 * finished; they must stay distinct, and the numeric order carries no meaning.
	 */
	private static final int METHOD_GET = 0;
	private static final int METHOD_UPDATE = 2;
	private static final int METHOD_NEWVERSION = 1;
	private static final int METHOD_CHECKOUT = 3;
	private static final int METHOD_UNCHECKOUT = 4;
	
	private View _rootView;
    private LinearLayout _baseInfoLayoout;
    private LinearLayout _main_layout;
    
    private View _bottombar1;
    private Button _button1;
    private Button _button2;
    
    private ViewGroup _buttonSave;
    private Button _downloadBtn;
    
    private TextView _textinfo1;
    private TextView _textinfo2;
    private TextView _textinfo3;
    private TextView _textinfo4;
    private TextView _textinfo5;
    
    private CheckSwitchButton _checkboxNotify;
    
    private DocumentBaseActivity _context;
    private DocumentInfo _documentInfo;
    private String _recordId;
    private String _knowledgeClassifyId;
    /**
     * Copied from the last GET response; they decide whether the bottom bar and the download
     * button are shown and whether the host activity may enter edit mode.
     */
    private boolean _isEdit,_isDelete;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {// 做初始化工作等
		super.onCreate(savedInstanceState);
		_context = (DocumentBaseActivity) getActivity();
		Bundle args = getArguments();
		// getArguments() must carry "recordId"; that id is put into every request this fragment
		// sends.
		_recordId = args.getString("recordId");

	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		_rootView = inflater.inflate(R.layout.activity_library_document_info, container,
				false);
		initView(_rootView);
		// The layout cache is static and shared. When it already holds base-info layouts the
		// database query is skipped; otherwise the query answered in onQueryComplete (token 1,
		// "queryLayOut") fills the cache and then calls getInfo.
		if(LayoutCache._document_info_layouts!=null&&LayoutCache._document_info_layouts.size()>0){
			getInfo();
		}else{
			ApprovalProcess approvalProcess = ApprovalProcess.getInstance();
	    	ImanageDbAsyncQueryHanlder queryHandler = new ImanageDbAsyncQueryHanlder(approvalProcess,this);
	    	queryHandler.startQuery(1, null, "queryLayOut", DocumentLayout.class);
		}
		return _rootView;
	}
    
    private void initView(View rootView){
    	TextView title = (TextView)rootView.findViewById(R.id.title);
		title.setText(R.string.base_info);
    	
    	_baseInfoLayoout = (LinearLayout)rootView.findViewById(R.id.linearLayout1);
    	_main_layout = (LinearLayout)rootView.findViewById(R.id.main_layout);
    	
    	_bottombar1 = rootView.findViewById(R.id.bottombar1);
    	_downloadBtn = (Button)rootView.findViewById(R.id.downloadBtn);
    	_button1 = (Button)_bottombar1.findViewById(R.id.button1);
    	_button2 = (Button)_bottombar1.findViewById(R.id.button3);
    	_buttonSave = (ViewGroup)rootView.findViewById(R.id.button2);
    	
    	_downloadBtn.setOnClickListener(this);
    	_button1.setOnClickListener(this);
    	_button2.setOnClickListener(this);
    	_buttonSave.setOnClickListener(this);
    	
    	_textinfo1 = (TextView)rootView.findViewById(R.id.textinfo1);
    	_textinfo2 = (TextView)rootView.findViewById(R.id.textinfo2);
    	_textinfo3 = (TextView)rootView.findViewById(R.id.textinfo3);
    	_textinfo4 = (TextView)rootView.findViewById(R.id.textinfo4);
    	_textinfo5 = (TextView)rootView.findViewById(R.id.textinfo5);
    	
		_checkboxNotify = (CheckSwitchButton)rootView.findViewById(R.id.checkbox_notify);
    }
    
    
    /**
     * Does nothing until a GET has filled _documentInfo. It shows Save and hides the bottom bar by
     * passing isEdit false, then rebuilds the form from scratch so no views from an earlier mode
     * remain.
     */
    private void createEditableView(){
    	if(_documentInfo==null) return;
    	
		_buttonSave.setVisibility(View.VISIBLE);
		setButtonVisibility(false, _isDelete);
    	_baseInfoLayoout.removeAllViews();
    	if(StringUtil.isEmpty(_documentInfo.getKeyWord())){
			_documentInfo.setKeyWord("");
    	}
    	// Builds one editable field per cached layout and hands reference fields
    	// _refreenceFieldListener. saveInfo and onActivityResult later find these fields by their
    	// field-id tag.
    	ViewUtil.getContentpage4Edit(null,
                _baseInfoLayoout, LayoutCache._document_info_layouts, _documentInfo,
                _context, null, null, _refreenceFieldListener,null, true);
		
    	// Shows the file name followed by the size in parentheses, the same text in both modes.
    	_textinfo1.setText(_documentInfo.getFilename() + "("
				+ _documentInfo.getFileSize() + ")");
    	_textinfo2.setText(_documentInfo.getDocumentPath());
    	_textinfo3.setText(_documentInfo.getLastCheckedIn());
    	_textinfo4.setText(_documentInfo.getCheckedOutBy());
    	// In edit mode the notify preference is a switch whose state saveInfo sends; in read-only
    	// mode it is shown as text in _textinfo5 instead.
    	_textinfo5.setVisibility(View.GONE);//隐藏掉这个Textview
    	_checkboxNotify.setVisibility(View.VISIBLE);
		_checkboxNotify.setChecked("true".equals(_documentInfo.getNotifyMeWhenANewVersionIsCheckedIn()));
    }
    
    /**
     * Reverses createEditableView: the bottom bar follows the stored flags again, Save is hidden,
     * and the form is rebuilt with "-" passed to getPageContent4View.
     */
    private void createReadOnlyView(){
    	if(_documentInfo==null) return;
    	setButtonVisibility(_isEdit, _isDelete);
    	_buttonSave.setVisibility(View.GONE);
    	_baseInfoLayoout.removeAllViews();
    	ViewUtil.getPageContent4View(null, _baseInfoLayoout, LayoutCache._document_info_layouts, _documentInfo, _context, null,"-");
    	
    	_textinfo1.setText(_documentInfo.getFilename() + "("
				+ _documentInfo.getFileSize() + ")");
    	_textinfo2.setText(_documentInfo.getDocumentPath());
    	_textinfo3.setText(_documentInfo.getLastCheckedIn());
    	_textinfo4.setText(_documentInfo.getCheckedOutBy());
    	_textinfo5.setVisibility(View.VISIBLE);
    	_checkboxNotify.setVisibility(View.GONE);
    	_textinfo5.setText(getString("true".equals(_documentInfo.getNotifyMeWhenANewVersionIsCheckedIn())?R.string.string_true:R.string.string_false));
    	// The label matches the choice onClick makes for R.id.button3: release when
    	// getIsCheckedOut() is "true", otherwise check out.
    	_button2.setText("true".equals(_documentInfo.getIsCheckedOut())?R.string.uncheck_out:R.string.check_out);
    }
    
    @Override
    public void onHandlerMessage(int method, int errorCode,
			Object ret) {
    	super.onHandlerMessage(method, errorCode, ret);
    	// Any errorCode of zero or below is treated as a failure; nothing beyond the super call
    	// runs.
    	if(errorCode<=0) return;
    	switch (method) {
		case METHOD_GET:
			DocumentInfoResponse response = (DocumentInfoResponse)ret;
			_documentInfo = response.getRecord();
			_knowledgeClassifyId = _documentInfo.getDefaultKnowledgeClassificationIds();
			_main_layout.setVisibility(View.VISIBLE);
			_isEdit = _documentInfo.isEdit();
			_isDelete = _documentInfo.isDelete();
			setButtonVisibility(_isEdit, _isDelete);
			// Edit mode is allowed only when the record is editable and not deleted. For example,
			// isEdit true with isDelete false gives true, and isEdit true with isDelete true gives
			// false. This is the same test that shows the bottom bar.
			_context.setIsEdit(!_isEdit||_isDelete?false:true);
			_context.change();
			break;
		// After a successful write the record is fetched again, so flags such as checked-out state
		// and the button label are refreshed from the server.
		case METHOD_UPDATE:
			_context.displayMessage(R.string.success_operation);
			getInfo();
			break;
		case METHOD_NEWVERSION:
		case METHOD_CHECKOUT:
		case METHOD_UNCHECKOUT:
			_context.displayMessage(R.string.success_operation);
			getInfo();
			break;
		}
    }

    private void getInfo() {
		DocumentsRequest objarg = new DocumentsRequest();
		objarg.setRecordId(_recordId);
		requestByXML(METHOD_GET, _URL_GET, objarg,
				DocumentInfoResponse.class);
	}

    /**
     * Validation runs first and stops on any error. Each field view found by its id tag is then
     * copied into the request through a setter built from its field name, for example "keyWord"
     * becomes setKeyWord. Layouts with no view on screen are skipped.
     */
    private void saveInfo() {
    	List<String> validateErrorList = ViewUtil.validateFormValues(LayoutCache._baseInfoLayooutfieldId, _baseInfoLayoout,_context);
    	if(validateErrorList!=null&&!validateErrorList.isEmpty()){
    		_context.showErrorMsg(validateErrorList);
    		return;
    	}
		DocumentsRequest objarg = getDRequest();
		String fieldId;
		FormFieldLayout fl;
		String fieldValue;
		for (int i = 0; i < LayoutCache._document_info_layouts.size(); i++) {
			fieldId = LayoutCache._document_info_layouts.get(i).getFieldId();
			fl = (FormFieldLayout)_baseInfoLayoout.findViewWithTag(fieldId);
			if(fl!=null){
				fieldValue = fl.getValue();
				StringUtil.setObjValue("set" + StringUtil.toFirstLetterUpperCase(fl.getLayOutData().getFieldName()), objarg, fieldValue);
			}
		}
		// The name is checked after the copy because it arrives through the reflective setters; an
		// empty name stops the save with a message.
		if(StringUtil.isEmpty1(objarg.getName())){
			_context.displayMessage(R.string.please_enter_the_name);
			return;
		}
		// The classification id is not read from the form. It is the id kept from the GET response
		// or from the last tree pick, and the switch state is sent as "true" or "false".
		objarg.setKnowledgeClassificationId(_knowledgeClassifyId);
		objarg.setNotifyMeWhenANewVersionIsCheckedIn(_checkboxNotify.isChecked()+"");
		objarg.setRecordId(_recordId);
		requestByXML(METHOD_UPDATE, _URL_UPDATE, objarg,
				XmlResponse.class);
	}

	private DocumentsRequest getDRequest() {
		DocumentsRequest rd = new DocumentsRequest();
		rd.setRecordId(_recordId);
		return rd;
	}
	
	/**
	 * Shows the progress dialog and passes the method code along with the request, so its result
	 * reaches onHandlerMessage under the same code.
	 */
	private void requestByXML(int method, String url, XmlRequest xmlRequest,
			Class<? extends XmlResponse> retClass) {
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, method, url, xmlRequest,
				retClass);
	}
	
	/**
	 * Both pickers use this request code. onActivityResult tells them apart by result code: 200
	 * comes from the user picker and RESULT_OK from the classification tree.
	 */
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// The tag of the clicked view is the field id of the FormFieldLayout it belongs to.
			// The current field value is sent to the user picker as the preselected name.
			String requestTag = (String) view.getTag();
			FormFieldLayout firstObj = (FormFieldLayout) _baseInfoLayoout
					.findViewWithTag(requestTag);// 找到搜索框

			String selectName = firstObj.getValue();
			Intent intent = null;
			// Field "-22104" opens the classification tree with the current ids; every other
			// reference field opens the internal user/committee picker.
			if("-22104".equalsIgnoreCase(requestTag)){//"默认知识分类"字段
				intent = new Intent(_context,
						KnowledgeClassifyTreeActivity.class);
				intent.putExtra("requestTag", requestTag);
				intent.putExtra("send_data", _knowledgeClassifyId);
			}else{
				intent = new Intent(_context,
						SelectObjectOnLineInfoActivity.class);
				intent.putExtra("requestTag", requestTag);
				intent.putExtra("selectName", selectName);
				intent.putExtra("objectType", "InternalUser");
				intent.putExtra("menuType", "UserAndCommitteesTeams");
			}
			
			if (intent != null) {
				startActivityForResult(intent, REQUESTCODE_ONLINEACTIVITY);
			}
			
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// User picker result: the chosen names are written into the field whose tag came back as
		// "requestTag".
		if(REQUESTCODE_ONLINEACTIVITY==requestCode&&200==resultCode){
			String requestTag = data.getStringExtra("requestTag");
			String selectNames = data.getStringExtra("selectName");
			FormFieldLayout nextObj = (FormFieldLayout)_baseInfoLayoout.findViewWithTag(requestTag);
			nextObj.setValue(selectNames);//更新所选字段的值
		}else if(200==requestCode&&200==resultCode){
			FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
			if (fileInfo != null) {
				DocumentsRequest objarg = getDRequest();
				objarg.setDocumentTmpId(fileInfo.getId());
				objarg.setDescription(fileInfo.getDescription());
				requestByXML(METHOD_NEWVERSION, _URL_NEWVERSION, objarg,
						DocumentInfoResponse.class);
			}
		} else if(REQUESTCODE_ONLINEACTIVITY==requestCode&&Activity.RESULT_OK==resultCode){
			_knowledgeClassifyId = data.getStringExtra("return_ids");
			String names = data.getStringExtra("return_names");
			FormFieldLayout formFieldLayout = (FormFieldLayout)_baseInfoLayoout.findViewWithTag("-22104");
			formFieldLayout.setValue(names);
		}		
	}

	@Override
	public void load(Map<String, Object> params) {
		// A missing or unreadable "isEdit" value defaults to false, which selects the read-only
		// view.
		boolean isEdit =  StringUtil.toBoolean(params.get("isEdit"), false);
		if(isEdit){//可编辑状态
			createEditableView();
		}else{//只读状态
			createReadOnlyView();
		}
		
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.downloadBtn:{
			if(_documentInfo==null) {
				return;
			}
			DownloadUtil dUtil= new DownloadUtil(_context);
			// The download URL is the API base address plus the record's download link; the saved
			// file name combines the file name with the record id.
			dUtil.startDownload(MainApplication.getInstance().getApiUrlBaseIp()+_documentInfo.getDownloadLink(), StringUtil.addId2AttachName(_documentInfo.getFilename(), _recordId));
		}			
			break;
		case R.id.button1:{//添加新版本
			Intent intent = new Intent(_context, AttachmentUploadActivity.class);
			startActivityForResult(intent,200);
		}
			break;
		// _buttonSave is bound to R.id.button2 while _button2 is bound to R.id.button3, so the
		// view id, not the field name, decides the action.
		case R.id.button2:
			saveInfo();
			break;
		case R.id.button3:{//释放/签出
			if("true".equals(_documentInfo.getIsCheckedOut())){//释放
				requestByXML(METHOD_UNCHECKOUT, _URL_UNCHECKOUT, getDRequest(),
						DocumentInfoResponse.class);
			}else{//签出
				requestByXML(METHOD_CHECKOUT, _URL_CHECKOUT, getDRequest(),
						DocumentInfoResponse.class);
			}
		}
			break;
		}
		
	}

	@Override
    public void onQueryComplete(int token, Object cookie,String queryToken,
    		List list) {
		switch(token) {
		case 1: {
	        if (queryToken.equals("queryLayOut")) {
	        	// An empty query result leaves the cache unchanged and never calls getInfo, so the
	        	// details panel stays hidden.
	        	if(list==null||list.size()<=0){
	        		return;
	        	}
	        	// Section "1" layouts feed this screen's form, while sections "2" and "3" and
	        	// their field ids fill the privilege caches that other code reads.
	        	LayoutCache._document_info_layouts.clear();
	        	LayoutCache._document_privilege_layouts.clear();
	        	LayoutCache._document_parentFolder_privilege_layouts.clear();
	        	LayoutCache._document_layout_fieldIds.clear();
	        	for(int i = 0; i < list.size(); i++){
	        		CommonLayOut obj = (CommonLayOut)list.get(i);
	        		String sectionId = obj.getSectionId();
	        		if("1".equals(sectionId)){
	        			LayoutCache._baseInfoLayooutfieldId.add(obj.getFieldId());
	        			LayoutCache._document_info_layouts.add(obj);
	        		}else if("2".equals(sectionId)){
	        			LayoutCache._document_privilege_layouts.add(obj);
	        			LayoutCache._document_layout_fieldIds.add(obj.getFieldId());
	        		}else if("3".equals(sectionId)){
	        			LayoutCache._document_parentFolder_privilege_layouts.add(obj);
	        			LayoutCache._document_layout_fieldIds.add(obj.getFieldId());
	        		}
	        	}
	        	getInfo();
	        }
            break;
		  }
		}
	}
	
	/**
	 * The bottom bar is shown only for an editable record that is not deleted, and the download
	 * button is hidden only for a deleted one.
	 */
	private void setButtonVisibility(boolean isEdit, boolean isDelete){
		_bottombar1.setVisibility((!isEdit||isDelete)?View.GONE:View.VISIBLE);
		_downloadBtn.setVisibility((isDelete)?View.GONE:View.VISIBLE);
	}
}
