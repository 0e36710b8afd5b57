/*
 * Composes a new comment for a tender item and sends it to the server as an XML request. A fixed
 * form (email switch, From, To, CC, Subject) is drawn into _linearLayout1 by ViewUtil. Each field
 * view carries its entry of _fieldIds as a tag, and every read or write goes through
 * findViewWithTag with that id. Comment type, recipients and attachments are chosen in other
 * activities started for a result; onActivityResult stores the type, writes a picked name into the
 * field that asked for it, or adds a FileInfo and redraws the list. Saving validates the input,
 * builds a CommentRequest for the URL chosen from the "from" extra, and onHandlerMessage closes
 * the screen with result 200 on success.
 */
package com.sollazo.imanage.supplier.tender;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.AttachmentUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.supplier.tender.model.Comment;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.supplier.tender.Attachment;
import com.sollazo.imanage.xml.request.supplier.tender.CommentRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建评论页面
 * */
public class NewCommentActivity extends AbstractImanageActivity implements
		OnClickListener , ValueChangeListener{

	/**
	 * Attachments picked so far, in the order they were added; the save step and the list view are
	 * both built from this list.
	 */
	private List<FileInfo> _fileInfos;
	private LinearLayout _linearLayout1;
	private String _currentURL;
	/**
	 * Selects _currentURL in onCreate: 0 (also the default when the extra is absent) picks the
	 * requestor URL, 1 the supplier URL, and any other value leaves _currentURL null.
	 */
	private int _from;
	private EditText _commentView;
	private TextView _commentTypeView;
	private LayoutInflater _inflater;
	private LinearLayout _attachmentLayout;
	private View _noRecord;
	/**
	 * Stays null until a type comes back from the picker, and the save step refuses to send while
	 * it is null.
	 */
	private ObjectRecord _commentType;
	private String _itemId;
	private String _tenderId;
	private static final int FROM_REQUESTOR_COMMENT = 0;
	private static final int FROM_SUPPIER_COMMENT = 1;
	public static final int REQUESTCODE_ONLINEACTIVITY = 5;
	public static final int REQUESTCODE_COMMENT_TYPE = 6;
	/**
	 * Its initial true seeds the switch in the Comment passed to the form, and onValueChanged
	 * keeps it in step with the switch.
	 */
	private boolean _sendEmailNotification = true;
	private static final String _URL_REQUESTOR_COMMENT = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=";
	private static final String _URL_SUPPIER_COMMENT = "m/mRfiAction.do?method=doUpdateSupplierTender&updateType=addSuppComment";

	/**
	 * Entries 0 to 4 are paired in order with the layouts below, so the same index both builds a
	 * field and finds its view later by tag.
	 */
	private static final String _fieldIds[]={"-100000","-100001","-100002","-100003","-100004","-100005"};
	
	/**
	 * Static, so it is filled once by the static block and shared by every instance; the order of
	 * the add calls is the order the fields are passed to ViewUtil.
	 */
	private static ArrayList<LayOut> _layoutList = new ArrayList<LayOut>();
	
	static{
		_layoutList.add(ViewUtil.createSimpleLayout( _fieldIds[0],"CHECKSWITCH", "SendEmailNotification", R.string.simple_layout_supplier_tender_other_comment_info_1, "1"));
		
		CommonLayOut layout = ViewUtil.createSimpleLayout(_fieldIds[1],"TEXT", "From", R.string.simple_layout_supplier_tender_other_comment_info_2, "1");
		// From cannot be edited here, and onCreate fills it with "-".
		layout.setIsReadOnly(Boolean.toString(true));
		_layoutList.add(layout);
		
		_layoutList.add(ViewUtil.createSimpleLayout(_fieldIds[2], "REFREENCE", "To",  R.string.simple_layout_supplier_tender_other_comment_info_3, "1"));
		
		_layoutList.add(ViewUtil.createSimpleLayout( _fieldIds[3],"REFREENCE",  "CC", R.string.simple_layout_supplier_tender_other_comment_info_4, "1" ));
		
		_layoutList.add(ViewUtil.createSimpleLayout( _fieldIds[4],"TEXT", "Subject",R.string.simple_layout_supplier_tender_other_comment_info_5,  "1" ));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_new_comment);
		_from = this.getIntent().getIntExtra("from", FROM_REQUESTOR_COMMENT);
		_itemId = this.getIntent().getStringExtra("itemId");
		_tenderId = this.getIntent().getStringExtra("tenderId");
		switch (_from) {
		case FROM_REQUESTOR_COMMENT:
			_currentURL = _URL_REQUESTOR_COMMENT;
			break;
		case FROM_SUPPIER_COMMENT:
			_currentURL = _URL_SUPPIER_COMMENT;
			break;
		default:
			break;
		}
		// Must run before getContentpage4Edit, which draws the form into the _linearLayout1 that
		// initView looks up.
		initView();
		_fileInfos = new ArrayList<FileInfo>();
		Comment comment = new Comment();
		comment.setFrom("-");
		// Concatenation turns the flag into the text "true", the same text onValueChanged compares
		// against.
		comment.setSendEmailNotification(""+_sendEmailNotification);
		// This activity is passed as the value-change listener, and _refreenceFieldListener
		// handles taps on the To and CC reference fields.
		ViewUtil.getContentpage4Edit(null, _linearLayout1,
				_layoutList, comment, this, null,this,
				_refreenceFieldListener,true);
	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText(R.string.add_comment);
		_linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		_attachmentLayout = (LinearLayout) findViewById(R.id.linearLayout3);
		_commentTypeView = (TextView) findViewById(R.id.text_CommentType);
		_commentView = (EditText) findViewById(R.id.text_comment);
		_noRecord = findViewById(R.id.textView_norecord);
		_inflater = LayoutInflater.from(this);
	}

	public void addAttachment(View v) {
		Intent intent = new Intent(this, AttachmentUploadActivity.class);
		intent.putExtra("hasDescription", false);
		// Both this request code and the picker's result code 200 must match in onActivityResult
		// before a file is added.
		startActivityForResult(intent, 200);
	}

	public void onsaveInfoBtnCilck(View v) {
		CommentRequest request = new CommentRequest();
		request.setSubject(((FormFieldLayout)_linearLayout1.findViewWithTag(_fieldIds[4])).getValue());
		request.setComment(_commentView.getText().toString());
		// Rejects the comment only when subject and body are both empty, so either one alone is
		// enough.
		if(StringUtil.isEmpty1(request.getSubject()) && StringUtil.isEmpty1(request.getComment())){
			displayMessage(R.string.subject_and_content_empty);
			return;
		}
		if(_commentType==null){
			displayMessage(R.string.msg_select_comment_type);
			return;
		}
		request.setTenderId(_tenderId);
		request.setItemId(_itemId);
		request.setSendEmailNotification(((FormFieldLayout)_linearLayout1.findViewWithTag(_fieldIds[0])).getValue());

		request.setFrom(((FormFieldLayout)_linearLayout1.findViewWithTag(_fieldIds[1])).getValue());
		request.setTo(((FormFieldLayout)_linearLayout1.findViewWithTag(_fieldIds[2])).getValue());
		request.setCC(((FormFieldLayout)_linearLayout1.findViewWithTag(_fieldIds[3])).getValue());
		request.setCommentTypeId(_commentType.getId());
		// With no files the attachment list is never set on the request.
		if(_fileInfos.size()>0){
			ArrayList<Attachment> attachments = new ArrayList<Attachment>();
			for(FileInfo info:_fileInfos){
				Attachment attachment = new Attachment();
				attachment.setAttachmentTmpId(info.getId());
				attachment.setDescription(info.getDescription());
				attachments.add(attachment);
			}
			request.setAttachments(attachments);
		}
		showProgressDialog();
		// Uses 0 as the request id; the reply arrives in onHandlerMessage.
		NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0,
				_currentURL, request, XmlResponse.class);
	}

	public void selectCommentType(View v) {
		Intent intent = new Intent(this,SelectObjectOnLineInfoActivity.class);
		intent.putExtra("selectName", _commentTypeView.getText().toString());
		intent.putExtra("objectType","commentType");
		intent.putExtra("singleSelection", true);
		startActivityForResult(intent, REQUESTCODE_COMMENT_TYPE);
	}
	
	public void onLeftButtonClick(View v) {
		finish();
	}

	@Override
	public void onValueChanged(String fieldId, boolean isModified) {
		// Only the email switch is acted on; changes to any other field are ignored.
		if(_fieldIds[0].equals(fieldId)){
			String value = ((FormFieldLayout) _linearLayout1
					.findViewWithTag(fieldId)).getValue();
			// Turning the switch on shows From, To and CC, and any other value hides them with
			// GONE.
			if("true".equals(value)){
				this._sendEmailNotification = true;
				_linearLayout1.findViewWithTag(_fieldIds[1]).setVisibility(View.VISIBLE);
				_linearLayout1.findViewWithTag(_fieldIds[2]).setVisibility(View.VISIBLE);
				_linearLayout1.findViewWithTag(_fieldIds[3]).setVisibility(View.VISIBLE);
			}else{
				this._sendEmailNotification = false;
				_linearLayout1.findViewWithTag(_fieldIds[1]).setVisibility(View.GONE);
				_linearLayout1.findViewWithTag(_fieldIds[2]).setVisibility(View.GONE);
				_linearLayout1.findViewWithTag(_fieldIds[3]).setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (200 == requestCode
				&& 200 == resultCode) {
			FileInfo fileInfo = (FileInfo) data
					.getSerializableExtra("FileInfo");
			// A missing FileInfo adds nothing, but the list is still redrawn.
			if (fileInfo != null) {
				_fileInfos.add(fileInfo);
			}
			setAttachmentData(_fileInfos);
		} else if(REQUESTCODE_COMMENT_TYPE == requestCode
				&& 200 == resultCode){
			_commentType = (ObjectRecord) data.getSerializableExtra("result");
			_commentTypeView.setText(_commentType.getName());
		}else if (REQUESTCODE_ONLINEACTIVITY == requestCode
				&& 200 == resultCode) {
			// The map is the one _refreenceFieldListener sent out, so its fieldId sends the chosen
			// name back to the field that was tapped. For example, tapping To gives "-100002", and
			// that is the field updated.
			@SuppressWarnings("unchecked")
			HashMap<String, String> requestTag = (HashMap<String, String>) data
					.getSerializableExtra("requestTag");
			String changeResult = data.getStringExtra("selectName");
			String fieldId = requestTag.get("fieldId");
			((FormFieldLayout) _linearLayout1.findViewWithTag(fieldId))
					.setValue(changeResult);
		}
	}
	
	/**
	 * Each reference field view carries its field id as a tag, which is read here and passed back
	 * through the picker as requestTag.
	 */
	OnClickListener _refreenceFieldListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String fieldId = (String) v.getTag();
			String value = ((FormFieldLayout) _linearLayout1
					.findViewWithTag(fieldId)).getValue();
			Intent intent = new Intent(NewCommentActivity.this,
					SelectObjectOnLineInfoActivity.class);
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldId);
			intent.putExtra("requestTag", requestTag);
			intent.putExtra("selectName", value);
			intent.putExtra("objectType", "InternalUser");
			intent.putExtra("menuType", "UserAndCommitteesTeams");
			startActivityForResult(intent,
					REQUESTCODE_ONLINEACTIVITY);
		}
	};
	
	/**
	 * Rebuilds every row on each call, so additions and removals only need to change _fileInfos
	 * and call this again.
	 */
	private void setAttachmentData(List<FileInfo> fList) {
		if (fList != null && fList.size() > 0) {
			_noRecord.setVisibility(View.GONE);
			_attachmentLayout.setVisibility(View.VISIBLE);
			_attachmentLayout.removeAllViews();
			for (int i = 0; i < fList.size(); i++) {
				final FileInfo record = fList.get(i);
				View view = _inflater.inflate(
						R.layout.attachment_item_submit_layout, null);
				TextView textView1 = (TextView) view
						.findViewById(R.id.textinfo1);
				View imageView = view.findViewById(R.id.imageView1);
				textView1.setText(record.getName());
				imageView.setOnClickListener(this);
				// The tag holds the FileInfo itself, so onClick removes exactly the file whose
				// delete icon was tapped.
				imageView.setTag(record);
				// Hides the separator only on the last row. With 3 files, only i = 2 meets 3 >= 3.
				if (i + 1 >= fList.size()) {
					view.findViewById(R.id.separator).setVisibility(View.GONE);
				}
				_attachmentLayout.addView(view);
			}
		} else {
			_noRecord.setVisibility(View.VISIBLE);
			_attachmentLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the delete icons of attachment rows are handled here.
		if (v.getId() == R.id.imageView1) {
			FileInfo fileInfo = (FileInfo) v.getTag();
			_fileInfos.remove(fileInfo);
			setAttachmentData(_fileInfos);
		}
	}
	
	@Override
	public void onHandlerMessage(int what, int status, Object responseObj) {
		super.onHandlerMessage(what, status, responseObj);
		// A positive status counts as success; any other status leaves the screen open for the
		// user to retry.
		if (status > 0) {
			displayMessage(R.string.success_operation);
			this.setResult(200, new Intent());
			finish();
		}
	}

}
