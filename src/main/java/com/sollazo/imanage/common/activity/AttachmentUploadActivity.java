/*
 * Lets the user pick one file, checks its size, fills a FileInfo with name, formatted size, path,
 * uploader and time, and uploads it as a multipart form. Picking goes through FileChooserActivity
 * and returns in onActivityResult, which calls refreshView and then setViewData; button2 sends the
 * file, and the network reply arrives in onHandlerMessage. _file and _fInfo are the state shared
 * along that path. A successful upload stores the server ids in the FileInfo and returns it with
 * RESULT_CODE, then closes the screen.
 */
package com.sollazo.imanage.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.fileexplorer.FileChooserActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.supplier.tender.AttachmentUploadResponse;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.springframework.core.io.FileSystemResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class AttachmentUploadActivity extends AbstractImanageActivity implements View.OnClickListener {
	/**
	 * Returned with the FileInfo; AttachmentListActivity appends the file only on this value.
	 */
	public static final int RESULT_CODE = 200;
	/**
	 * Read in onCreate; when false, the launching intent itself must carry a "filepath" extra,
	 * which is loaded at once.
	 */
	public static String ISRESULTFROMFILECHOOSE = "isresultfromfilechoose";
	/**
	 * When true, button2 sends to URL_NEW with owner and section fields; otherwise the older
	 * temporary-upload endpoint is used.
	 */
	public static String ISUPLOADFILENEW = "isUploadFileNew";
	/**
	 * Decides whether the description input is shown and whether its text is stored into the
	 * FileInfo after upload.
	 */
	private boolean _hasDescription;
	private static final String URL = "m/attachment/mAttachment.do?method=saveTempAttachment4Mobile";
	private static final String URL_NEW = "m/attachment/mAttachment.do?method=saveAttachment4Mobile";
	/**
	 * The record being built: filled by refreshView, read by uploadFileNew, and returned with
	 * server ids after upload.
	 */
	private FileInfo _fInfo;

	private TextView _textinfo1, _textinfo2, _textinfo3, _textinfo4, _textinfo5, _textinfo6;
	/**
	 * Set in refreshView; both upload methods refuse to send when it is null, missing or not a
	 * regular file.
	 */
	private File _file;
	/**
	 * Limit in decimal bytes, 10,000,000; a file of 10,485,760 bytes exceeds it and is turned away
	 * in refreshView.
	 */
	private static long MAX_SIZE = 10 * 1000 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attachment_upload);

		// The default of true means a plain launch waits for the user to pick a file; false also
		// loads a path the caller supplied.
		if (getIntent().getBooleanExtra(ISRESULTFROMFILECHOOSE, true)) {
			_hasDescription = getIntent().getBooleanExtra("hasDescription", true);
			initView();
			_fInfo = (FileInfo) getIntent().getSerializableExtra("FileInfo");
			if (_fInfo == null) {
				_fInfo = new FileInfo();
			} else {
				setViewData(_fInfo);
			}
		} else {
			_hasDescription = getIntent().getBooleanExtra("hasDescription", true);
			initView();
			_fInfo = (FileInfo) getIntent().getSerializableExtra("FileInfo");
			if (_fInfo == null) {
				_fInfo = new FileInfo();
			} else {
				setViewData(_fInfo);
			}
			// Must follow initView and the _fInfo setup, since refreshView writes into _fInfo and
			// the text views.
			refreshView(getIntent());
		}

	}

	private void initView() {
		((TextView) findViewById(R.id.title)).setText(R.string.attachment_upload);
		_textinfo1 = (TextView) findViewById(R.id.textinfo1);
		_textinfo2 = (TextView) findViewById(R.id.textinfo2);
		_textinfo3 = (TextView) findViewById(R.id.textinfo3);
		_textinfo4 = (TextView) findViewById(R.id.textinfo4);
		_textinfo5 = (TextView) findViewById(R.id.textinfo5);
		_textinfo6 = (TextView) findViewById(R.id.textinfo6);
		// Reads _hasDescription, so that flag must be set before initView runs.
		findViewById(R.id.description_layout).setVisibility(_hasDescription ? View.VISIBLE : View.GONE);
	}

	public void onLeftButtonClick(View view) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout1:
			Intent intent = new Intent(this, FileChooserActivity.class);
			intent.putExtra("isSingleSelect", true);
			// Request code 200 is what onActivityResult checks; it only happens to equal
			// RESULT_CODE.
			startActivityForResult(intent, 200);
			break;
		case R.id.button2:
			// getIntent() is the launching intent, so the endpoint choice stays the same for the
			// life of this screen.
			if(getIntent()!=null&&getIntent().getBooleanExtra(ISUPLOADFILENEW, false)){
				uploadFileNew();
			}else{
				uploadFile();
			}
			
			break;
		}

	}

	@Deprecated 
	private void uploadFile() {
		if (_file != null && _file.exists() && _file.isFile()) {
			try {

				FileSystemResource fileSystemResource = new FileSystemResource(_file);
				MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
				multiValueMap.add("attachmentName", fileSystemResource);
				// The name is URL-encoded as UTF-8 so non-ASCII file names survive the form field.
				multiValueMap.add("appFileName", URLEncoder.encode(_file.getName(), "utf-8"));
				showProgressDialog();
				NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), 0, URL, multiValueMap, AttachmentUploadResponse.class);
			} catch (Exception e) {
			}
		} else {
			displayMessage(R.string.msg_select_file);
		}
	}

	private void uploadFileNew() {
		if (_file != null && _file.exists() && _file.isFile()) {
			try {

				FileSystemResource fileSystemResource = new FileSystemResource(_file);
				MultiValueMap<String, Object> multiValueMap = new LinkedMultiValueMap<String, Object>();
				multiValueMap.add("attachmentName", fileSystemResource);
				multiValueMap.add("appFileName", URLEncoder.encode(_file.getName(), "utf-8"));
				// Optional fields are added only when non-null; _fInfo's id is sent both as
				// sectionId and as tempOwnerId.
				if(_fInfo.getId()!=null){
					multiValueMap.add("sectionId",_fInfo.getId()); 
				}
				if(_fInfo.getOwnerType()!=null){
					multiValueMap.add("ownerType",_fInfo.getOwnerType()); 
				}
				if(_fInfo.getOwnerId()!=null){
					multiValueMap.add("ownerId",_fInfo.getOwnerId()); 
				}
				
				if(_fInfo.getId()!=null){
					multiValueMap.add("tempOwnerId",_fInfo.getId()); 
				}
				showProgressDialog();
				// Request tag 0; the reply is parsed into AttachmentUploadResponse and delivered
				// to onHandlerMessage.
				NetWorkUtil.requestByObject(this, getNetWorkRequestHandler(), 0, URL_NEW, multiValueMap, AttachmentUploadResponse.class);
			} catch (Exception e) {
			}
		} else {
			displayMessage(R.string.msg_select_file);
		}
	}
	
	@Override
	public void onHandlerMessage(int requestTag, int status, Object object) {
		super.onHandlerMessage(requestTag, status, object);
		// Only a positive status counts as success; otherwise the screen stays open and the user
		// can try again.
		if (status > 0) {
			AttachmentUploadResponse attachmentUploadResponse = (AttachmentUploadResponse) object;
			// The server's temporary id replaces any id the caller passed in, so the returned
			// FileInfo refers to the uploaded copy.
			_fInfo.setId(attachmentUploadResponse.getAttachmentTmpId());
			_fInfo.setAttachmentId(attachmentUploadResponse.getAttachmentId());
			if(_hasDescription){
				_fInfo.setDescription(_textinfo2.getText().toString());
			}
			Intent datas = new Intent();
			datas.putExtra("FileInfo", _fInfo);
			setResult(RESULT_CODE, datas);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a successful pick from the chooser opened in onClick; a cancel leaves the
		// current file and display unchanged.
		if (requestCode == 200 && resultCode == RESULT_OK) {
			refreshView(data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void refreshView(Intent data) {
		String filePath = data.getStringExtra("filepath");
		File previousFile = _file;
		_file = new File(filePath);
		if (_file.exists() && _file.isFile()) {
			// An oversized file leaves _fInfo and the displayed fields untouched.
			if (MAX_SIZE < _file.length()) {
				_file = previousFile;
				displayMessage(R.string.msg_file_too_big);
				 return;
			}
			// FileUtil.FormetFileSize returns a two-element array that setViewData shows in two
			// separate fields.
			String[] size = FileUtil.FormetFileSize(_file.length());
			_fInfo.setName(_file.getName());
			_fInfo.setSize(size);
			_fInfo.setPath(filePath);
			_fInfo.setUploadBy(MainApplication.getInstance().getAccount().getUserName());
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Calendar calendar = Calendar.getInstance();
			// Formatted as "yyyy-MM-dd HH:mm", a space, then the weekday text DateUtil builds from
			// Calendar.DAY_OF_WEEK.
			_fInfo.setUploadDate(dateFormat.format((calendar.getTime())) + " " + DateUtil.getWeekDayStr(calendar.get(Calendar.DAY_OF_WEEK), null));
			setViewData(_fInfo);

		} else {
			return;
		}

	}

	private void setViewData(FileInfo fInfo) {
		_textinfo1.setText(fInfo.getName());

		_textinfo2.setText(StringUtil.filterNULL(fInfo.getDescription()));

		// When StringUtil.isEmpty reports no size array, both size fields are cleared.
		_textinfo3.setText(StringUtil.isEmpty(fInfo.getSize()) ? null : fInfo.getSize()[0]);
		_textinfo4.setText(StringUtil.isEmpty(fInfo.getSize()) ? null : fInfo.getSize()[1]);

		_textinfo5.setText(fInfo.getUploadBy());
		_textinfo6.setText(fInfo.getUploadDate());

	}
}
