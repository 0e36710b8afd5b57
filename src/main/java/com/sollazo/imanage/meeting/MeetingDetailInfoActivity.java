/*
 * Shows or edits one meeting detail record. A MeetingDetailInfo passed in the intent opens
 * read-only, while no extra means a new empty record in edit mode. onCreate starts a database
 * query for MeetingDetailLayOut rows, and onQueryComplete stores them and renders through
 * displayData. displayData picks ViewUtil's edit or view builder from _isEditableView. Reference
 * fields open an attachment or picker screen for result, and the results come back through
 * onActivityResult: attachments into field -30513, a picked name into the field that opened the
 * picker. The title-bar menu's edit item and the left button switch between the two modes,
 * re-rendering each time.
 */
package com.sollazo.imanage.meeting;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.AttachmentListActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.meeting.model.MeetingDetailLayOut;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfo;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MeetingDetailInfoActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener ,PopupwindowMenu.MenuItemClickListener,ValueChangeListener{
	
	/**
	 * Extra key for the record; it is read in onCreate and also passed to AttachmentListActivity.
	 */
	public static final String MEETING_DETAIL_INFO = "MeetingDetailInfo";
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	public static final int REQUESTCODE_ATTACHMENTLIST = 6;
	/**
	 * True only when the intent held no record; together with _isEditableView it decides whether
	 * the left button returns to view mode or finishes.
	 */
	public  boolean _isNewRecord;
	public boolean _isEditableView;
	
	private String _attachmentNames;
	private String _attachmentIds;
	private String _recordId;
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	private LinearLayout _detailRecrodViewLayout;
	/**
	 * Null until the layout query returns, so displayData must not build views before then.
	 */
	private List _layOutList;	
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private MeetingDetailInfo _info;
	/**
	 * Filled from the attachment screen's result; _fileInfos is sent back to that screen when it
	 * is non-empty.
	 */
	private List _attachments;
	private List _fileInfos;
	private String _revenueId;

	/* 顶部栏右侧按钮*/
    protected PopupwindowMenu _popupwindowMenu;   
    protected TextView _rightAddButn;
    protected View _button3;
    protected View _save_button;

    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_info_layout);
		Bundle extras = getIntent().getExtras();
		_rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
		_rightAddButn.setVisibility(View.VISIBLE);
		
		_button3 = findViewById(R.id.button3);
		_save_button = findViewById(R.id.save_button);
		
		// Null when the extra is absent, which selects the new-record branch.
		_info = (MeetingDetailInfo) getIntent().getSerializableExtra(MEETING_DETAIL_INFO);
		if(_info==null){
			_isNewRecord=true;
			// setEditable touches _save_button and _button3, so those lookups have to come first.
			setEditable(true);
			_info = new MeetingDetailInfo();
			((TextView)findViewById(R.id.title)).setText(R.string.meeting_detail_add);
		}else{
			_button3.setVisibility(View.VISIBLE);
			//修改Title
			((TextView)findViewById(R.id.title)).setText(_info.getTopic());
		}
		
		_detailRecrodViewLayout =  (LinearLayout)findViewById(R.id.linearLayout1);	
		
		
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(),this);
		// Token 1 and the name "queryLayOut" are what onQueryComplete matches.
		_asyncQueryHandler.startQuery(1, null, "queryLayOut", MeetingDetailLayOut.class);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	
		// Result code 220 comes from the attachment list: the four extras replace all attachment
		// fields, and field -30513 has to be rendered for setValue to work. The online picker
		// answers 200 and hands back the tagMap whose fieldId names the field for the chosen name.
		if(resultCode == 220){
			_fileInfos = (List) data.getSerializableExtra("fileInfos");
			_attachments = (List) data.getSerializableExtra("attachments");
			_attachmentNames = data.getStringExtra("attachmentNames");
			_attachmentIds = data.getStringExtra("attachmentIds");			
			FormFieldLayout ffl_attachmentFileName = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-30513");
			ffl_attachmentFileName.setValue(_attachmentNames);
			
		}else if(requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200){
			HashMap<String, String> tagMap = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			FormFieldLayout ffl = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(tagMap.get("fieldId"));
			ffl.setValue(data.getStringExtra("selectName"));
		}
	}
	
	public void onSaveInfoBtnClick(View view){

		
		Toast.makeText(MeetingDetailInfoActivity.this, "TODO", Toast.LENGTH_SHORT).show();
	}
	
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onQueryComplete(int token, Object cookie, String queryName,
			List result) {
		switch(token) {
		case 1:{
			if(queryName.equals("queryLayOut")) {
				Log.d(TAG, "###########Set LayOut Data#########");
				// A null layout leaves the screen blank, and no later render happens.
				if (result==null){
					return;
				}
				// The layout is stored and then rendered from _info, which already exists in both
				// modes.
				_layOutList=result;
				if(_isNewRecord){
					displayData();
				}else{
					displayData();
				}
				
			
			} 
			break;
		}
		}
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String queryName, Cursor cursor) {
		
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String queryName,
			long newRowId) {
		
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String queryName,
			int updateResult) {
		
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String queryName,
			int deleteResult) {
		
	}
	
	
	@Override
	public void onHandlerMessage(int what, int result, Object response) {
		dismissProgressDialog();
		// Any result of zero or more is accepted; the reply's record replaces _info and is
		// re-rendered.
		if(result>=0){
			_info = ((MeetingDetailInfoResponse)response).getRecord();
			displayData();
		}
		
	}
	
	//渲染明细信息
	private void displayData(){
		// Rendering needs _info; the layout list comes from the earlier query.
		if (_info==null){
			return;
		}
		// Cleared before each rebuild, so switching modes does not duplicate fields.
		_detailRecrodViewLayout.removeAllViews();
		if (_isEditableView){
			// The edit builder gets this activity as ValueChangeListener and
			// _refreenceFieldListener for reference fields; the view builder gets "-" instead.
			ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _layOutList,_info, this, null, this,_refreenceFieldListener);
		}else{
			ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _layOutList,_info, this, null,"-");	
		}
		
		
	}

	View.OnClickListener _refreenceFieldListener = new  View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent =null;
			// The clicked view's tag is the field id and must be a String.
			String fieldId = (String) v.getTag();
			//如果是"附件Name"
			if(fieldId.equals("-30513")){
				intent = new Intent(MeetingDetailInfoActivity.this, AttachmentListActivity.class);
				intent.putExtra(MEETING_DETAIL_INFO, _info);
				if(_fileInfos!=null&&_fileInfos.size()>0){
					intent.putExtra("fileInfos", (Serializable) _fileInfos);
				}
				intent.putExtra("requestTag", fieldId);
				startActivityForResult(intent, REQUESTCODE_ATTACHMENTLIST);
				
			}else{
				// Any other field opens the online picker, seeded with the field's current value;
				// tagMap travels as requestTag.
				FormFieldLayout ffl = (FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fieldId);
				String nameValue = ffl.getValue();
				String objectClass = ffl.getRefObjName();
				intent = new Intent(MeetingDetailInfoActivity.this, SelectObjectOnLineInfoActivity.class) ;
				HashMap<String, String> tagMap = new HashMap<String, String>();
				tagMap.put("fieldId", fieldId);
				
				intent.putExtra("selectName", nameValue);
				// The reference object "UserAndCommitteesTeams" is checked before field -21507;
				// for example, field -21507 alone gives single-selection PMOApprovalList with an
				// empty pmoId.
				if ("UserAndCommitteesTeams".equals(objectClass)){
					intent.putExtra("objectType", "InternalUser");
					intent.putExtra("menuType", "UserAndCommitteesTeams");
				}else if ("-21507".equals(fieldId)){ 
					intent.putExtra("objectType", "PMOApprovalList");
					intent.putExtra("singleSelection",true);
					tagMap.put("pmoId", "");
					tagMap.put("requestType", "doShowInfo");
					
				}else{
					intent.putExtra("objectType",objectClass);
				}
				
				intent.putExtra("requestTag",tagMap);	
				startActivityForResult(intent,REQUESTCODE_ONLINEACTIVITY);
				
			}
		}
	};
	
	
	
	
	/**
	 * Holds only the edit item, keyed KEY_EDIT; onMenuItemClickListener compares the received
	 * position with that key.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> topMenuItems4Center = new ArrayList<TopMenuItem>();
		topMenuItems4Center.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		return topMenuItems4Center;
	}
	
	public void onRightButtonClick(View view){

		// The popup is created once and reused, and it is shown only when not already showing.
		if(null == _popupwindowMenu){
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if(!_popupwindowMenu.isShowing()){
			_popupwindowMenu.showPopupwindowMenu(view);				
		}
	}


	@Override
	public void onValueChanged(String fileId,boolean ffl) {
		// Only a change to -30511 re-evaluates -30512: it is visible only when -30511 holds "2". For
		// example, setting -30511 to "2" shows it, and later changes to other fields leave it as is.
		if(!fileId.equals("-30511")){
			return;
		}
		String value = ((FormFieldLayout) _detailRecrodViewLayout.findViewWithTag(fileId)).getValue();
		if(fileId.equals("-30511") && value.equals("2")){
			((FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-30512")).setVisibility(View.VISIBLE);
		}else{
			((FormFieldLayout) _detailRecrodViewLayout.findViewWithTag("-30512")).setVisibility(View.GONE);
		}
		
	}
	
	public void onLeftButtonClick(View view) {
		// An existing record in edit mode goes back to view mode and is redrawn from _info; a new
		// record, or view mode, closes the screen.
		if(!_isNewRecord&&_isEditableView){
			setEditable(false);
			displayData();
		}else{
			finish();	
		}
	}
	
	@Override
	public void onMenuItemClickListener(int position) {
		if (position== KEY_EDIT){
			setEditable(true);
			displayData();
		}

		
	}
	/**
	 * Edit mode shows the save button and makes _button3 INVISIBLE, so it keeps its space; view
	 * mode reverses this and hides the save button with GONE.
	 */
	public void setEditable(boolean editbale){
		_isEditableView=editbale;
		if(editbale){
			_save_button.setVisibility(View.VISIBLE);
			_button3.setVisibility(View.INVISIBLE);
		}else{
			_button3.setVisibility(View.VISIBLE);
			_save_button.setVisibility(View.GONE);
		}
	}
	

	
}
