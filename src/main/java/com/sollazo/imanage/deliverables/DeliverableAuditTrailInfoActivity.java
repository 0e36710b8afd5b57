/*
 * Shows one deliverable audit-trail event as read-only fields. The record arrives as the "record"
 * extra, its event text becomes the title, seven fields are laid out by ViewUtil from the record's
 * properties, and attachments are listed below. Tapping an attachment either downloads it or, when
 * the block-chain flag is on and there is no network, opens a copy saved earlier under the
 * deliverable folder. A missing record finishes the activity before any view is filled.
 */
package com.sollazo.imanage.deliverables;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.FileUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.deliverable.DeliverableEventListRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeliverableAuditTrailInfoActivity extends AbstractImanageActivity implements View.OnClickListener {
	// 自定义字段
	private static final String[] _fieldIds = new String[] { "-100001", "-100002", "-100003", "-100004", "-100005",
			"-100006", "-100007" };

	private LinearLayout _contentLayout;
	private LinearLayout _attachmentLayout;

	private TextView _titleTV;

	/**
	 * Event being shown; it is null only when the extra is missing, and then onCreate stops before
	 * updateView.
	 */
	private DeliverableEventListRecord _record;

	/**
	 * 单据信息布局实体
	 */
	private List<LayOut> _layoutList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliverable_event_info_layout);
		initView();
		// initData needs the views from initView, because it sets the title.
		initData();
		// finish() in initData does not end onCreate, so this check keeps updateView from reading
		// a null record.
		if (_record == null) {
			return;
		}

		updateView();
	}

	private void initView() {
		_titleTV = (TextView) findViewById(R.id.title);
		_contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		_attachmentLayout = (LinearLayout) findViewById(R.id.attachment_layout);

	}

	private void initData() {
		_record = (DeliverableEventListRecord) getIntent().getSerializableExtra("record");
		if (_record == null) {
			finish();
			return;
		}

		_titleTV.setText(StringUtil.filterNULL(_record.getEvent()));
		_layoutList = createLayout();
	}

	private void updateView() {
		// Cleared first so a repeated call does not add a second copy of the fields.
		_contentLayout.removeAllViews();
		// Each field reads its value from _record under the property name given in createLayout.
		ViewUtil.getPageContent4View(null, _contentLayout, _layoutList, _record,  this, null,
				"", false);

		List<Attachment> attachments = _record.getAttachments();
		// A null or empty list hides the attachment area; otherwise AttachmentUtil lists the
		// attachments with this activity as click listener, and onClick expects each entry's tag
		// to be its Attachment.
		if (null != attachments && attachments.size() > 0) {
			AttachmentUtil.getAttachmentList(this, _attachmentLayout, attachments, null, this, false, true,
					false);
		} else {
			_attachmentLayout.setVisibility(View.GONE);
		}
	}

	private List<LayOut> createLayout() {
		List<LayOut> layouts = new ArrayList<LayOut>();
		CommonLayOut layout;

		layout = ViewUtil.createSimpleLayout(_fieldIds[0], "TEXT", "event", R.string.simple_layout_deliverables_info_audit_trail_1, "1");
		layouts.add(layout);
		// tsTime is shown as a DATE field and comment as a REMARK field; the other five are plain
		// text.
		layout = ViewUtil.createSimpleLayout(_fieldIds[1], "DATE", "tsTime", R.string.simple_layout_deliverables_info_audit_trail_2, "1");
		layouts.add(layout);
		layout = ViewUtil.createSimpleLayout(_fieldIds[2], "TEXT", "userName", R.string.simple_layout_deliverables_info_audit_trail_3, "1");
		layouts.add(layout);
		layout = ViewUtil.createSimpleLayout(_fieldIds[3], "TEXT", "versionId", R.string.simple_layout_deliverables_info_audit_trail_4, "1");
		layouts.add(layout);
		layout = ViewUtil.createSimpleLayout(_fieldIds[4], "TEXT", "oldValue", R.string.simple_layout_deliverables_info_audit_trail_5, "1");
		layouts.add(layout);
		layout = ViewUtil.createSimpleLayout(_fieldIds[5], "TEXT", "newValue", R.string.simple_layout_deliverables_info_audit_trail_6, "1");
		layouts.add(layout);
		layout = ViewUtil.createSimpleLayout(_fieldIds[6], "REMARK", "comment", R.string.simple_layout_deliverables_info_audit_trail_7, "1");
		layouts.add(layout);

		return layouts;
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * Created on the first tap and reused for later downloads and opens.
	 */
	private DownloadUtil _downloadUtil;

	@Override
	public void onClick(View v) {
		Attachment attachment = (Attachment) v.getTag();
		// Downloads when the flag is off or the device is online; only offline with the flag on
		// does it fall back to the local copy.
		if (!ImanageConstants._enableDeliverableAuditTrailFileBlockChain
				|| NetWorkUtil.isNetWorkConnected(this)) {
			if (_downloadUtil == null) {
				_downloadUtil = new DownloadUtil(this);
			}
			// The full URL is the API base address plus the attachment's relative link; the saved
			// name joins file name and attachment id through StringUtil.addId2AttachName.
			_downloadUtil.startDownload(MainApplication.getInstance().getApiUrlBaseIp()
					+ attachment.getDownloadLink(),
					StringUtil.addId2AttachName(attachment.getFileName(), attachment.getAttachmentId()));
		} else {
			// 无网络时打开本地已下载的文件
			if (StringUtil.isEmpty(attachment.getFileName())) {
				return;
			}
			// The local path is IMANAGE_DIR, then "deliverable", then a name built from the
			// attachment id and file name; if that file does not exist, the tap does nothing.
			String saveFileName =FileUtil.getFileNameForDeliverableStyle(attachment.getAttachmentId(),attachment.getFileName());
			String saveFilePath = FileUtil.IMANAGE_DIR + File.separator + "deliverable" + File.separator + saveFileName;
			if (new File(saveFilePath).exists()) {
				if (_downloadUtil == null) {
					_downloadUtil = new DownloadUtil(this);
				}
				// Passes the existing file's name, path and folder to DownloadUtil.setShowDialog
				// instead of downloading.
				_downloadUtil.setShowDialog(saveFileName, saveFilePath,
						FileUtil.IMANAGE_DIR + File.separator + "deliverable" + File.separator);
			}
		}
	}
}
