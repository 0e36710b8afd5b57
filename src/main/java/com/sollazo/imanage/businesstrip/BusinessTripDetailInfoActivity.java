/*
 * Shows one business-trip detail record as a form, either read-only or editable, built from a
 * field layout list passed in the launching intent. When no record is passed, onCreate starts a
 * new one in edit mode. displayData rebuilds the whole form through ViewUtil whenever the mode or
 * the record changes, and setEditable swaps the save button and button3. Reference fields open a
 * selection screen or the attachment list for a result, and either result is written back into
 * the form. onValueChanged shows or hides one field depending on another field's value.
 */
package com.sollazo.imanage.businesstrip;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.AttachmentListActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripDetailInfo;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripDetailInfoResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BusinessTripDetailInfoActivity extends AbstractImanageActivity implements PopupwindowMenu.MenuItemClickListener,
	ValueChangeListener  {
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	public static final String BUSINESS_TRIP_DETAIL_INFO = "BusinessTripDetailInfo";
	private BusinessTripDetailInfo _info;
	/**
	 * Replaced in onCreate by the "detailLayout" intent extra, so it becomes null when that extra
	 * is absent.
	 */
	private ArrayList _detaillayout = new ArrayList();
	private String 	_recordId;
	private String _revenueId;
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	private static final String _URL=" ";
	private LinearLayout _detailRecrodViewLayout;
	/**
	 * _isNweRecord is set only when no record was passed, and then the left button always
	 * finishes. _isEditableView picks which ViewUtil builder displayData uses.
	 */
	public boolean _isNweRecord,_isEditableView;
	protected TextView _rightAddButn;
	protected View _button3,_save_button;
	protected PopupwindowMenu _popupwindowMenu;
	/**
	 * Request codes for the two screens that reference fields open.
	 */
	public  static final int REQUESTCODE_ONLINEACTIVITY=5;
	protected static final int REQUESTCODE_ATTACHMENTLIST = 6;
	/**
	 * Attachment data returned by AttachmentListActivity; _fileInfos is passed back when that
	 * screen is opened again, but only if it is non-empty.
	 */
	private String _attachmentNames,_attachmentIds;
	private List _attachments,_fileInfos;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_info_layout);
		_detaillayout = (ArrayList) getIntent().getSerializableExtra("detailLayout");
		_detailRecrodViewLayout = (LinearLayout) findViewById(R.id.linearLayout1);
		_rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		_rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_more);
		_rightAddButn.setVisibility(View.VISIBLE);
		_button3 = findViewById(R.id.button3);
		_save_button = findViewById(R.id.save_button);
		_info = (BusinessTripDetailInfo) getIntent().getSerializableExtra(BUSINESS_TRIP_DETAIL_INFO);
		// A missing extra means a new record: edit mode, an empty record and the "add" title.
		// Otherwise the record's detail id becomes the title and button3 is shown.
		if (_info == null) {
			_isNweRecord = true;
			setEditable(true);
			_info = new BusinessTripDetailInfo();
			((TextView) findViewById(R.id.title)).setText(R.string.businesstrip_detail_add);
			displayData();
		} else {
			_button3.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.title)).setText(_info.getDetialId());
			displayData();
		}

		
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 220, whatever the request code, stores the returned attachment data and
		// shows the names in the field tagged -21017. The online selection screen answers 200 and
		// hands back the map whose fieldId names the field for the chosen name.
		if (resultCode == 220) {
			_fileInfos = (List) data.getSerializableExtra("fileInfos");
			_attachments = (List) data.getSerializableExtra("attachments");
			_attachmentNames = data.getStringExtra("attachmentNames");
			_attachmentIds = data.getStringExtra("attachmentIds");
			((FormFieldLayout)(_detailRecrodViewLayout.findViewWithTag("-21017"))).setValue(_attachmentNames);
		} else if (requestCode == REQUESTCODE_ONLINEACTIVITY && resultCode == 200) {
			HashMap<String, String> typeName = (HashMap<String, String>) data.getSerializableExtra("requestTag");
			((FormFieldLayout)(_detailRecrodViewLayout.findViewWithTag(typeName.get("fieldId")))).setValue(data.getStringExtra("selectName"));
		}
	}
	
	@Override
	public void onHandlerMessage(int requestId, int handlerType, Object data) {
		// The progress dialog is dismissed for every reply. A negative handlerType keeps the
		// current record. Otherwise the reply's record replaces it, and if that record is null,
		// displayData returns early and the old views stay.
		dismissProgressDialog();
	    Log.d(TAG,"#####handleMessage######");
		if(handlerType>=0){
			BusinessTripDetailInfoResponse response =(BusinessTripDetailInfoResponse)data;
			_info = response.getRecord();
			displayData();
		}
		
	}
	
	private void displayData() {
		if(_info == null)
			return;
		// Every field view is removed first, so each call builds the form again from _detaillayout
		// and _info.
		_detailRecrodViewLayout.removeAllViews();
		// Edit mode registers this activity for value changes and _refreenceFieldListener for taps
		// on reference fields.
		if (_isEditableView) {
			ViewUtil.getContentpage4Edit(null, _detailRecrodViewLayout, _detaillayout, _info, this, null, this,
					_refreenceFieldListener,new String[]{});
		} else {
			ViewUtil.getPageContent4View(null, _detailRecrodViewLayout, _detaillayout, _info, this, null, "-");
		}
	}
	/**
	 * The popup menu offers only the edit entry.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> itemList = new ArrayList<TopMenuItem>();
		itemList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, getString(R.string.common_menu_edit)));
		return itemList;
	}
	
	public void onRightButtonClick(View view) {
		// The menu is built on the first tap and then reused; a tap while it is showing does
		// nothing.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(),this, this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(view);
		}

	}
	@Override
	public void onValueChanged(String fieldId, boolean isEdited) {
		// A change to field -21009 re-checks the field tagged -21010. It is visible only when field
		// -21009 holds "2"; otherwise it is hidden. Changes to other fields leave it as it is.
		FormFieldLayout fl = ((FormFieldLayout) (_detailRecrodViewLayout.findViewWithTag(fieldId)));
		String fieldvalue = fl.getValue();
		if (fieldId.equals("-21009") && fieldvalue.equals("2")) {
			((FormFieldLayout) (_detailRecrodViewLayout.findViewWithTag("-21010"))).setVisibility(View.VISIBLE);
		} else if (fieldId.equals("-21009")) {
			((FormFieldLayout) (_detailRecrodViewLayout.findViewWithTag("-21010"))).setVisibility(View.GONE);
		}
	
	}
	
	/**
	 * In edit mode, Back on an existing record returns to view mode instead of closing. A new
	 * record, or view mode, finishes the activity.
	 */
	public void onLeftButtonClick(View view) {
		if (!_isNweRecord) {
			if (_isEditableView) {
				setEditable(false);
				displayData();
			} else {
				finish();
			}
		} else {
			finish();
		}
	}

	@Override
	public void onMenuItemClickListener(int key) {
		switch (key) {
		case KEY_EDIT:
			setEditable(true);
			displayData();
			break;
		}

	}
	
	public void onSaveInfoBtnClick(View view){
		Toast.makeText(this, "onSaveInfoBtnClick", Toast.LENGTH_SHORT).show();
		
	}

	/**
	 * Edit mode shows the save button and hides button3 while keeping its space (INVISIBLE). View
	 * mode removes the save button from the layout (GONE).
	 */
	public void setEditable(boolean bool) {
		_isEditableView = bool;
		if (bool) {
			_save_button.setVisibility(View.VISIBLE);
			_button3.setVisibility(View.INVISIBLE);
		} else {
			_button3.setVisibility(View.VISIBLE);
			_save_button.setVisibility(View.GONE);
		}
	}
	
	View.OnClickListener _refreenceFieldListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Each reference field view carries its field id as a String tag. Tag -21017 opens the
			// attachment list with the record and any earlier file infos; any other tag opens the
			// online selection screen.
			String tag = (String) view.getTag();
			if(tag.equals("-21017")){
				Intent intent=new Intent(BusinessTripDetailInfoActivity.this, AttachmentListActivity.class);
				intent.putExtra(BusinessTripDetailInfo.class.getSimpleName(), _info);
				if(_fileInfos!=null&&_fileInfos.size()>0){
					intent.putExtra("fileInfos", (Serializable) _fileInfos);
				}
				intent.putExtra("requestTag",tag);
				startActivityForResult(intent, REQUESTCODE_ATTACHMENTLIST);
			}
			else{
			FormFieldLayout ffl = ((FormFieldLayout) (_detailRecrodViewLayout.findViewWithTag(tag)));
			String title = ffl.getValue();
			// The field's reference object name decides the object type. UserAndCommitteesTeams
			// maps to internal users with that menu type. Tag -21507 asks for a single
			// PMOApprovalList pick and adds extra request keys. Any other name is passed through
			// unchanged.
			String fieldId = ffl.getRefObjName();
			Intent tripIntent = new Intent(BusinessTripDetailInfoActivity.this, SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> typeName = new HashMap<String, String>();
			typeName.put("fieldId", tag);
			tripIntent.putExtra("selectName", title);
			if("UserAndCommitteesTeams".equals(fieldId)){
				tripIntent.putExtra("objectType", "InternalUser");
				tripIntent.putExtra("menuType", "UserAndCommitteesTeams");
			}else if("-21507".equals(tag)) {
				tripIntent.putExtra("objectType", "PMOApprovalList");
				tripIntent.putExtra("singleSelection", true);
				typeName.put("pmoId", "");
				typeName.put("requestType", "doShowInfo");
			}
			else{
				tripIntent.putExtra("objectType", fieldId);
			}
			// The map carries the starting field's tag, so the selection screen gets the field
			// that opened it.
			tripIntent.putExtra("requestTag", typeName);

			startActivityForResult(tripIntent, REQUESTCODE_ONLINEACTIVITY);
		}
        }
	};
}
