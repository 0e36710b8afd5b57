/*
 * Shows one list of a meeting's or business trip's existing attachments followed by newly uploaded
 * files, and hands both back to the caller as the activity result. onCreate picks the detail
 * object by request tag, builds the file list, and gives both lists to AttachmentAdapter. The add
 * button opens AttachmentUploadActivity, whose returned FileInfo is appended. The activity and the
 * adapter hold the same two list objects, so adds and deletes made through the activity's fields
 * change what the adapter shows. SaveInfo turns the current lists into the result intent.
 */
package com.sollazo.imanage.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.businesstrip.BusinessTripDetailInfo;
import com.sollazo.imanage.xml.response.meeting.MeetingDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachmentListActivity extends AbstractImanageActivity {

	/**
	 * Result code handed to setResult in SaveInfo; callers compare against this value rather than
	 * RESULT_OK.
	 */
	public static final int RESULT_CODE = 220;
	/**
	 * Request code for the upload screen; onActivityResult never checks it and keys only on the
	 * returned result code.
	 */
	private static final int ATTACHMENT_RESULT = 110;
	public static final String REQUEST_TAG = "requestTag";
	/**
	 * Extra key used both for the incoming list of already added files and for the outgoing list
	 * in the result.
	 */
	public static final String FILE_INFOS = "fileInfos";
	public static final String ATTACHMENTS = "attachments";

	
	/**
	 * ListView
	 */
	private ListView _listview;

	private View _mView;

	private View __hasShowView;
	/**
	 * Attachments taken from the meeting or business-trip detail; they fill the first rows of the
	 * list.
	 */
	private List<Attachment> _attachments;
	/**
	 * Newly uploaded files, listed after the attachments; the adapter holds this same list object,
	 * so changes here appear after notifyDataSetChanged.
	 */
	private List<FileInfo> _fileInfos;
	private BaseAdapter _adapter;
	private MeetingDetailInfo _meetingDetailInfo;
	private BusinessTripDetailInfo _businessTripDetailInfo;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attachment_list_layout);
		// 页面title
		TextView titleTextView = (TextView) this.findViewById(R.id.title);
		titleTextView.setText(getResources().getString(R.string.attachment_activity));
		

		findViewById(R.id.addButton).setVisibility(View.VISIBLE);

		_listview = (ListView) findViewById(R.id.attachment_listview);
		// Starts empty so the adapter and SaveInfo have a list when no file extra is passed;
		// replaced below by the caller's list when one is sent.
		_fileInfos=new ArrayList<FileInfo>();

		String requestTag = getIntent().getStringExtra(REQUEST_TAG);
		// request tags of the meeting detail and business trip detail requests
		if (requestTag.equals("-30513")) {
			// Each branch reads the detail object for its tag from the extras, takes its
			// attachment list and, if present, the earlier file list.
			_meetingDetailInfo = (MeetingDetailInfo) getIntent().getSerializableExtra("MeetingDetailInfo");
			_attachments = _meetingDetailInfo.getAttachments();
			List file=(List)getIntent().getSerializableExtra(FILE_INFOS);
			if (file!=null) {
				_fileInfos=file;
			}
		} else if (requestTag.equals("-21017")) {
			_businessTripDetailInfo = (BusinessTripDetailInfo) getIntent().getSerializableExtra("BusinessTripDetailInfo");
			_attachments = _businessTripDetailInfo.getAttachments();
			List file=(List)getIntent().getSerializableExtra(FILE_INFOS);
			if (file!=null) {
				_fileInfos=file;
			}
		}
		
		// Built only after both lists are settled, because the adapter keeps the references it is
		// given; assigning a new list to _fileInfos later would not reach it.
		_adapter = new AttachmentAdapter(this, _attachments, _fileInfos);
		_listview.setAdapter(_adapter);

	}

	public void onLeftButtonClick(View view) {
		this.finish();
	}

	public void onRightButtonClick(View view) {
		startActivityForResult(new Intent(this, AttachmentUploadActivity.class), ATTACHMENT_RESULT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches AttachmentUploadActivity's result code (200), not the request code, so any
		// screen returning 200 with a "FileInfo" extra is appended.
		if (resultCode == AttachmentUploadActivity.RESULT_CODE) {
			FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
			_fileInfos.add(fileInfo);
			_adapter.notifyDataSetChanged();
		} 
		// Runs after every return from the upload screen, cancelled or not, so the caller's
		// pending result is rebuilt from the lists as they stand then.
		SaveInfo();
	}
	
	/**
	 * Packs both lists plus two parallel comma-joined strings; attachments are joined with commas
	 * between items, then each file info adds a comma before its own entry. Example: attachments A
	 * (id 1) and B (id 2) plus file F (id 9) give names "A,B,F" and ids "1,2,9".
	 */
	public void SaveInfo(){
		Intent datas = new Intent();
		datas.putExtra(ATTACHMENTS, (Serializable) _attachments);
		datas.putExtra(FILE_INFOS, (Serializable) _fileInfos);
		StringBuilder names=new StringBuilder();
		StringBuilder ids=new StringBuilder();
		for(int i=0;i<_attachments.size();i++){
			names.append(_attachments.get(i).getFileName());
			ids.append(_attachments.get(i).getAttachmentId());
			if(i<_attachments.size()-1){
				names.append(",");
				ids.append(",");
			}	
		}
		
		if(_fileInfos!=null&&_fileInfos.size()>0){
			for(int i=0;i<_fileInfos.size();i++){
				if(i>0||_attachments.size()>0){names.append(",");ids.append(",");}
				names.append(_fileInfos.get(i).getName());
				ids.append(_fileInfos.get(i).getId());
			}	
		}
		
		datas.putExtra("attachmentNames", names.toString());
		datas.putExtra("attachmentIds", ids.toString());
		setResult(RESULT_CODE, datas);
	}
	
	/**
	 * Caches a row's child views on the row through setTag, so a recycled row skips the
	 * findViewById lookups.
	 */
	private final class ViewHolder {
		TextView tvAttachmentName;
		TextView tvAttachmentSize;
		TextView tvUploadBy;
		TextView tvUploadTime;
		Button btnDownload, btnDelete;
	}

	/**
	 * Presents two lists as one: positions below attachments.size() are attachments, the rest
	 * index into fileInfos offset by the attachment count.
	 */
	public class AttachmentAdapter extends BaseAdapter {

		private List<Attachment> attachments;

		private List<FileInfo> fileInfos;

		private LayoutInflater mInflater;
		private Context context;

		public AttachmentAdapter(Context context, List<Attachment> attachments, List<FileInfo> fileInfos) {
			this.attachments = attachments;
			this.fileInfos = fileInfos;
			this.context = context;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {

			// Example: 2 attachments and 3 files give 5 rows.
			return this.attachments.size() + this.fileInfos.size();
		}

		public Object getItem(int position) {
			if (position < attachments.size()) {
				return attachments.get(position);
			} else {
				// Example: with 2 attachments, position 3 maps to fileInfos index 1.
				return fileInfos.get(position - attachments.size());
			}
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_attachment_list, parent, false);
				holder = new ViewHolder();
				holder.tvAttachmentName = (TextView) convertView.findViewById(R.id.attachment_name);
				holder.tvUploadBy = (TextView) convertView.findViewById(R.id.attachment_uploadby);
				holder.tvUploadTime = (TextView) convertView.findViewById(R.id.attachment_uploadtime);
				holder.tvAttachmentSize = (TextView) convertView.findViewById(R.id.attachment_size);

				holder.btnDownload = (Button) convertView.findViewById(R.id.attachment_download);
				holder.btnDelete = (Button) convertView.findViewById(R.id.attachment_delete);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();

			}

			if (attachments != null && attachments.size() > 0 && position < attachments.size()) {
				holder.tvAttachmentName.setText(attachments.get(position).getFileName());
				holder.tvAttachmentSize.setText(context.getResources().getString(R.string.file_size) + ":" + attachments.get(position).getAttachmentSize());
				holder.tvUploadBy.setText(context.getResources().getString(R.string.uploaded_by) + ":" + attachments.get(position).getUploadedBy());
				holder.tvUploadTime.setText(context.getResources().getString(R.string.upload_date) + ":" + attachments.get(position).getUploadedTime());
				// A recycled row may come from a file row whose download button was hidden, so it
				// is made visible again for attachment rows.
				holder.btnDownload.setVisibility(View.VISIBLE);
				holder.btnDownload.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Uses the position captured when the row was bound; any data change
						// rebinds rows and replaces this listener.
						Attachment attachment=_attachments.get(position);
						DownloadUtil dUtil=new DownloadUtil(AttachmentListActivity.this);
						// The download address is the application's base address plus the
						// attachment's relative link; the saved name comes from
						// StringUtil.addId2AttachName with file name and attachment id.
						dUtil.startDownload(getApplicationContext().getApiUrlBaseIp() + attachment.getDownloadLink(), StringUtil.addId2AttachName(attachment.getFileName(), attachment.getAttachmentId()));
					}
				});
			} else if (fileInfos != null && fileInfos.size() > 0&&position<attachments.size()+fileInfos.size()) {
				// Index into fileInfos, e.g. position 4 with 2 attachments gives index 2.
				int newPostion=position-attachments.size();
				// File rows have no download link here, so the button is hidden.
				holder.btnDownload.setVisibility(View.GONE);
				holder.tvAttachmentName.setText(fileInfos.get(newPostion).getName());
				// getSize() holds two strings, printed after the label joined with no separator.
				holder.tvAttachmentSize.setText(context.getResources().getString(R.string.file_size) + ":" + fileInfos.get(newPostion).getSize()[0]+fileInfos.get(newPostion).getSize()[1]);
				holder.tvUploadBy.setText(context.getResources().getString(R.string.uploaded_by) + ":" + fileInfos.get(newPostion).getUploadBy());
				holder.tvUploadTime.setText(context.getResources().getString(R.string.upload_date) + ":" + fileInfos.get(newPostion).getUploadDate());
			}

			// Uses the same split as getItem to remove from whichever list owns the position;
			// since the adapter shares those lists, the redraw drops the row and shifts later
			// positions down by one.
			holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				

				@Override
				public void onClick(View v) {
					if (_attachments != null && _attachments.size() > 0 && position < _attachments.size()) {
						_attachments.remove(position);
					} else if (_fileInfos != null && _fileInfos.size() > 0&& position < _attachments.size()+_fileInfos.size()) {
						_fileInfos.remove(position-_attachments.size());
					}
					_adapter.notifyDataSetChanged();
					SaveInfo();
				}
			});
			return convertView;

		}

	}

}
