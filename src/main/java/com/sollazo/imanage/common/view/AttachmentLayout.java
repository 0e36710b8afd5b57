/*
 * Builds a LinearLayout listing attachments and exposes it through getAttchmentView, without
 * itself being a View. The two read-only constructors create a clickable header with the title and
 * count, plus one row per attachment with a download button. Clicking the header toggles every row
 * held in _itemViewList between shown and gone. The constructor taking an OnDeleteListener hides
 * the header instead and gives each row a delete icon that passes the attachment id to the
 * listener. A null attachment list builds nothing, so getAttchmentView then returns null.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentLayout implements View.OnClickListener {

	private List<Attachment> _attachmentList;
	private List<View> _itemViewList = new ArrayList<View>();
	private String _baseUrl;
	private LinearLayout _attchmentView;
	private LayoutInflater _inflater;
	private Context _context;
	private String _titleName;
	private OnDeleteListener _onDeleteListener;
	private boolean _isShowing;
	/**
	 * Visibility applied to each read-only row when it is built; it defaults to GONE, so the first
	 * constructor starts collapsed.
	 */
	private int _displayStatus = View.GONE;
	private LinearLayout _titleLinearLayout;
	private ImageView _arrowView;
	private int flag = -1;

	public AttachmentLayout(Context context, String baseUrl, String titleName,
			List<Attachment> attachmentList) {
		this._context = context;
		this._baseUrl = baseUrl;
		this._attachmentList = attachmentList;
		this._titleName = titleName;
		createView();
	}

	public AttachmentLayout(Context context, String baseUrl, String titleName,
			List<Attachment> attachmentList, int statlus) {
		this._context = context;
		this._baseUrl = baseUrl;
		this._attachmentList = attachmentList;
		this._displayStatus = statlus;
		this._titleName = titleName;
		// Only View.VISIBLE counts as expanded; any other status starts collapsed, and rows keep
		// that status until the header is first clicked.
		if (statlus == View.VISIBLE) {
			_isShowing = true;
		} else {
			_isShowing = false;
		}
		createView();
	}

	public AttachmentLayout(Context context, String baseUrl,
			List<Attachment> attachmentList, OnDeleteListener onDeleteListener) {
		this._context = context;
		this._baseUrl = baseUrl;
		this._attachmentList = attachmentList;
		this._onDeleteListener = onDeleteListener;
		createViewForEdit();
	}

	public void createViewForEdit() {
		if (this._attachmentList == null) {
			return;
		}
		this._inflater = LayoutInflater.from(this._context);
		_attchmentView = (LinearLayout) this._inflater.inflate(
				R.layout.attachment_framework, null);
		_titleLinearLayout = (LinearLayout) _attchmentView
				.findViewById(R.id.linearLayout1);
		_titleLinearLayout.setVisibility(View.GONE);
		addAttachmentToLayoutForEdit(_attchmentView, _attachmentList,
				_onDeleteListener);

	}

	private void addAttachmentToLayoutForEdit(LinearLayout layout,
			List<Attachment> attachmentList, OnDeleteListener onDeleteListener) {
		if (layout == null) {
			return;
		}
		layout.removeAllViews();
		for (int i = 0; i < attachmentList.size(); i++) {
			final Attachment attachment = attachmentList.get(i);
			View tempView = this._inflater.inflate(
					R.layout.attachment_item_submit_layout, null);
			View temp = tempView.findViewById(R.id.separator);
			// The separator under the last row is hidden so the list ends without a trailing line.
			if (i == attachmentList.size() - 1) {
				temp.setVisibility(View.GONE);
			}

			tempView.setTag(attachment.getAttachmentId());
			TextView _title = (TextView) tempView.findViewById(R.id.textinfo1);
			_title.setText(attachment.getAttachmentName());
			ImageView delete = (ImageView) tempView.findViewById(R.id.imageView1);
			delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick (View v){
					// The listener field is read at click time, and the row's own attachment id is
					// passed rather than its index.
					_onDeleteListener.onDelete(attachment.getAttachmentId());
				}
			});
			layout.addView(tempView);

		}
	}

	public void createView() {
		if (this._attachmentList == null) {
			return;
		}
		this._inflater = LayoutInflater.from(this._context);
		_attchmentView = (LinearLayout) this._inflater.inflate(
				R.layout.attachment_framework, null);
		_titleLinearLayout = (LinearLayout) _attchmentView
				.findViewById(R.id.linearLayout1);
		// Only this mode wires the header that onClick handles; the edit layout hides it instead.
		_titleLinearLayout.setOnClickListener(this);
		_arrowView = (ImageView) _attchmentView.findViewById(R.id.imageView1);
		if (_isShowing) {
			_arrowView
					.setBackgroundResource(R.drawable.attachment_arrow_up);
		} else {
			_arrowView
					.setBackgroundResource(R.drawable.attachment_arrow_down);
		}
		TextView _title = (TextView) this._attchmentView
				.findViewById(R.id.textView1);
		// The header reads as the title followed by the count in brackets, e.g. "Files[3]" for
		// three attachments.
		_title.setText(_titleName + "[" + _attachmentList.size() + "]");
		addAttachmentToLayout(_attchmentView, _attachmentList);
	}

	private void addAttachmentToLayout(LinearLayout layout,
			List<Attachment> attachmentList) {
		for (final Attachment attach : attachmentList) {
			final View curView = this._inflater.inflate(
					R.layout.attachment_framework_item, null);

			TextView title = (TextView) curView.findViewById(R.id.title);
			title.setText(attach.getAttachmentName() == null ? "" : attach
					.getAttachmentName());

			TextView content = (TextView) curView.findViewById(R.id.textView1);
			// The second line prefers the custom description. Otherwise it shows the uploader and
			// the formatted upload time separated by a bullet, with null parts left empty, e.g.
			// "Ann • " when the time is missing.
			if (!StringUtil.isEmpty(attach.getCustominformationDescribeText())) {
				content.setText(StringUtil.filterNULL(attach
						.getCustominformationDescribeText()));
			} else {
				content.setText(new StringBuilder(
						(attach.getUploadedBy() == null ? "" : attach
								.getUploadedBy()))
						.append(" \u2022 ")
						.append((attach.getUploadedTime() == null ? "" : DateUtil
								.getSystemFromatString(
										attach.getUploadedTime(), true, true,
										true))).toString());
			}
			LinearLayout button4 = (LinearLayout) curView.findViewById(R.id.check_attachment);
			button4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					DownloadUtil download = new DownloadUtil(_context);
					download.startDownload(_baseUrl + attach.getDownloadLink(), StringUtil.addId2AttachName(attach.getFileName(), attach.getAttachmentId()));
				}

			});
			// Downloads are disabled when the link is empty, is the literal text "null", or
			// downloadForbidden reads as true, with false as the default given.
			// setClickable(false) must come after setOnClickListener, which would otherwise make
			// the view clickable again.
			if (("".equals(attach.getDownloadLink()))
					|| ("null".equals(attach.getDownloadLink()))
					|| (StringUtil.toBoolean(attach.getDownloadForbidden(),
							false))) {
				// This is the same view as button4; it is looked up again only to clear its
				// clickable flag.
				LinearLayout button4Layout = (LinearLayout) curView.findViewById(R.id.check_attachment);
				ImageView button4Img = (ImageView) curView.findViewById(R.id.button4);
				button4Img.setBackgroundResource(R.drawable.uncheck_attachment);
				button4Layout.setClickable(false);
			}

			curView.setVisibility(_displayStatus);

			// Rows are kept in _itemViewList so the header click can show or hide them without
			// walking the layout.
			_itemViewList.add(curView);
			layout.addView(curView);
		}
	}

	public LinearLayout getAttchmentView() {
		return _attchmentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearLayout1:
			// The arrow drawable follows the expanded state: up means rows are shown, down means
			// they are hidden.
			if (_isShowing) {

				_arrowView.setBackgroundResource(R.drawable.attachment_arrow_down);
				for (View view : _itemViewList) {
					view.setVisibility(View.GONE);
				}
				_isShowing = false;
			} else {
				_arrowView.setBackgroundResource(R.drawable.attachment_arrow_up);
				for (View view : _itemViewList) {
					view.setVisibility(View.VISIBLE);
				}
				_isShowing = true;
			}
			break;
		}

	}
}
