/*
 * Composes and posts a social-sharing entry: the user types text, picks a visibility (public,
 * friends, or one group), adds uploaded pictures and attachments, and can open optional time-range
 * and linked-object sections. onCreate binds the views, builds the field definitions and lists,
 * then hands them to the adapters and ViewUtil form builders, so initData must run before
 * setViewData. Child screens (photo picker, file upload, group list, object picker) return through
 * onActivityResult, which stores the ids and names in fields. onRightButtonClick reads those
 * fields and the toggle flags into a SocialSharingPostRequest and sends it with request code 107;
 * any positive-code response closes the screen.
 */
package com.sollazo.imanage.sharing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.AllShowNotScrollGridView;
import com.sollazo.imanage.common.view.AllShowNotScrollListView;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.ValueChangeListener;
import com.sollazo.imanage.sharing.adapter.SocialSharingPostAttachmentAdapter;
import com.sollazo.imanage.sharing.adapter.SocialSharingPostPictureAdapter;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.OpenFileUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.widget.ScrollspyScrollView;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.sharing.SocialSharingPostRequest;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.sharing.SocialSharingInfoResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SocialSharingPostActivity extends AbstractImanageActivity implements
		View.OnClickListener, ValueChangeListener {

	/**
	 * Request codes for the child screens started here; onActivityResult tells their results apart
	 * by these values plus the result code each screen returns.
	 */
	private final static int REQUESTCODE_GALLERY = 201;// 系统相册
	private final static int REQUESTCODE_UPLOAD_PICTURE = 202;
	private final static int REQUESTCODE_UPLOAD_ATTACHMENT = 203;
	private final static int REQUESTCODE_SELECT_GROUP = 204;

	private ScrollspyScrollView _scrollView;
	private TextView _titleTV;

	/**
	 * Trimmed text from this field becomes the share content when posting.
	 */
	private EditText _contentET;// 内容
	private LinearLayout _typeLayout;// 可见分类
	private ImageView _typeIV;
	private TextView _typeTV;
	private AllShowNotScrollGridView _pictureGV;// 图片
	private LinearLayout _attachmentLayout;
	private ImageView _addAttachmentIV;// 添加附件button
	private AllShowNotScrollListView _attachmentLV;// 附件list
	private LinearLayout _timeLayout;// 时间相关
	private LinearLayout _linkLayout;// 关联相关
	private LinearLayout _tabAttachmentLayout;// Tab:附件
	private ImageView _tabAttachmentIV;
	private LinearLayout _tabTimeLayout;// Tab:时间
	private ImageView _tabTimeIV;
	private LinearLayout _tabLinkLayout;// Tab:关联
	private ImageView _tabLinkIV;

	private SocialSharingPostAttachmentAdapter _attachmentAdapter;
	private SocialSharingPostPictureAdapter _pictureAdapter;

	/**
	 * Both lists are created in initData and shared by reference with their adapters, so
	 * onActivityResult only mutates them and calls notifyDataSetChanged.
	 */
	private List<Attachment> _selectAttachments;
	/**
	 * Always ends with a placeholder entry whose attachment id is "-1", which the picture grid
	 * uses as its add-picture cell; real uploads are inserted before it.
	 */
	private List<Attachment> _selectPictures;

	/**
	 * Built lazily on first use and then reused, so its click listeners are attached only once.
	 */
	private BottomSheetDialog _shareTypeSelectDialog;

	/**
	 * One of "Public", "Friend" or "Group"; set to "Public" in setViewData before any click, so
	 * onRightButtonClick can call equals on it.
	 */
	private String _shareType;// 可见范围
	/**
	 * Sent only when _shareType is "Group"; filled from the record returned by the group list
	 * screen.
	 */
	private String _shareGroupId;// 可见范围:群组
	private String _shareGroupName;// 可见范围:群组

	/**
	 * Synthetic field ids used as view tags for the generated form rows; index 0..2 of the time
	 * ids are start date, end date and the disappear switch, and of the link ids client, strategy
	 * and project.
	 */
	private String[] _timeFieldIds = { "-10001", "-10002", "-10003" };
	private String[] _linkFieldIds = { "-20001", "-20002", "-20003" };
	private List<CommonLayOut> _timeFieldLayoutList;
	private List<CommonLayOut> _linkFieldLayoutList;

	/**
	 * Each flag tracks whether its section is open; onClick flips it, and onRightButtonClick sends
	 * that section's data only while it is true.
	 */
	private boolean _showAttachment = false;
	private boolean _showTime = false;
	private boolean _showLink = false;

	/**
	 * Taken from the "Permissions" intent extra; substring checks on it decide which link fields
	 * exist.
	 */
	private String _linkTypePermissions;// 可关联的对象类型
	/**
	 * Current selections from the object picker, passed back to it when reopened and sent as ids
	 * when posting with the link section open.
	 */
	private String _clientSelectName;
	private String _clientSelectId;
	private String _strategySelectName;
	private String _strategySelectId;
	private String _projectSelectName;
	private String _projectSelectId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must precede setViewData, which writes to the bound views; initData only builds
		// lists and field definitions, so its position relative to initView does not matter, but
		// it must come before setViewData.
		setContentView(R.layout.activity_social_sharing_post_layout);

		initView();

		initData();

		_titleTV.setText(R.string.social_sharing);

		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		TextView rtv = (TextView) findViewById(R.id.rightButtonImage);
		// Alpha 0 makes the right button's background transparent so only the text label shows.
		rtv.setBackgroundColor(Color.argb(0, 0, 0, 0));
		rtv.setTextColor(getResources().getColor(R.color.cor3));
		rtv.setGravity(Gravity.CENTER);
		rtv.setText(R.string.social_post);

		setViewData();
	}

	private void initView() {

		_titleTV = (TextView) findViewById(R.id.title);

		_scrollView = (ScrollspyScrollView) findViewById(R.id.scroll_view);

		_contentET = (EditText) findViewById(R.id.et_content);
		_typeLayout = (LinearLayout) findViewById(R.id.ll_type);
		_typeIV = (ImageView) findViewById(R.id.iv_type);
		_typeTV = (TextView) findViewById(R.id.tv_type);
		_pictureGV = (AllShowNotScrollGridView) findViewById(R.id.gv_picture);
		_attachmentLayout = (LinearLayout) findViewById(R.id.ll_attachment_parent);
		_addAttachmentIV = (ImageView) findViewById(R.id.iv_attachment_add);
		_attachmentLV = (AllShowNotScrollListView) findViewById(R.id.lv_attachment);

		_timeLayout = (LinearLayout) findViewById(R.id.ll_time_parent);
		_linkLayout = (LinearLayout) findViewById(R.id.ll_link_parent);
		_tabAttachmentLayout = (LinearLayout) findViewById(R.id.ll_tab_attachment);
		_tabAttachmentIV = (ImageView) findViewById(R.id.iv_tab_attachment);
		_tabTimeLayout = (LinearLayout) findViewById(R.id.ll_tab_time);
		_tabTimeIV = (ImageView) findViewById(R.id.iv_tab_time);
		_tabLinkLayout = (LinearLayout) findViewById(R.id.ll_tab_link);
		_tabLinkIV = (ImageView) findViewById(R.id.iv_tab_link);

		_typeLayout.setOnClickListener(this);
		_addAttachmentIV.setOnClickListener(this);
		_tabAttachmentLayout.setOnClickListener(this);
		_tabTimeLayout.setOnClickListener(this);
		_tabLinkLayout.setOnClickListener(this);
	}

	/**
	 * The picture list gets its placeholder here so the grid shows an add cell before any upload.
	 */
	private void initData() {
		_linkTypePermissions = StringUtil.filterNULL(getIntent()
				.getStringExtra("Permissions"));
		_selectAttachments = new ArrayList<Attachment>();
		_selectPictures = new ArrayList<Attachment>();
		Attachment addPicture = new Attachment();
		addPicture.setAttachmentId("-1");
		_selectPictures.add(addPicture);

		initTimeFieldLayout();
		initObjectFieldLayout();

	}

	/**
	 * Always builds all three time fields (two timestamps and a switch), whatever the permissions.
	 */
	private void initTimeFieldLayout() {
		_timeFieldLayoutList = new ArrayList<CommonLayOut>();
		CommonLayOut startDateFieldLayout = ViewUtil.createSimpleLayout(
				_timeFieldIds[0], "TIMESTAMP", "startDate", "开始时间",
				"開始時間", "Start", "1");
		_timeFieldLayoutList.add(startDateFieldLayout);
		CommonLayOut endDateFieldLayout = ViewUtil.createSimpleLayout(
				_timeFieldIds[1], "TIMESTAMP", "endDate", "结束时间", "結束時間",
				"End", "1");
		_timeFieldLayoutList.add(endDateFieldLayout);
		CommonLayOut disappearedFieldLayout = ViewUtil.createSimpleLayout(
				_timeFieldIds[2], "CHECKSWITCH", "isDisappeared", "结束时间后不再显示",
				"結束時間後不再顯示", "Disappeared At End", "1");
		_timeFieldLayoutList.add(disappearedFieldLayout);
	}

	/**
	 * Fields are added in fixed order client, strategy, project, each only if its keyword appears
	 * anywhere in the permissions string; for example "Client,Project" yields the client and
	 * project rows, while an empty string leaves the list empty and the link section without
	 * fields.
	 */
	private void initObjectFieldLayout() {
		_linkFieldLayoutList = new ArrayList<CommonLayOut>();
		if (StringUtil.isEmpty(_linkTypePermissions)) {
			return;
		}
		if (_linkTypePermissions.contains("Client")) {
			CommonLayOut clientFieldLayout = ViewUtil.createSimpleLayout(
					_linkFieldIds[0], "REFREENCE", "client", "客户", "客戶",
					"Client", "1");
			_linkFieldLayoutList.add(clientFieldLayout);
		}
		if (_linkTypePermissions.contains("Strategy")) {
			CommonLayOut strategyFieldLayout = ViewUtil.createSimpleLayout(
					_linkFieldIds[1], "REFREENCE", "strategy", "机会/策略", "機會/策略",
					"Opportunity/Strategy", "1");
			_linkFieldLayoutList.add(strategyFieldLayout);
		}
		if (_linkTypePermissions.contains("Project")) {
			CommonLayOut projectFieldLayout = ViewUtil.createSimpleLayout(
					_linkFieldIds[2], "REFREENCE", "project", "项目", "專案",
					"Project", "1");
			_linkFieldLayoutList.add(projectFieldLayout);
		}
	}

	/**
	 * Only request code 107 is sent, to the post-content endpoint with a SocialSharingInfoResponse
	 * parser; the progress dialog is shown before the code check.
	 */
	public void requestByXML(int requestCode, XmlRequest request) {
		showProgressDialog();
		if (requestCode == 107) {
			NetWorkUtil
					.requestByXML(
							this,
							getNetWorkRequestHandler(),
							requestCode,
							"m/mSocialSharing.do?method=doPostContent",
							request, SocialSharingInfoResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int reqId, int resultCode, Object response) {
		super.onHandlerMessage(reqId, resultCode, response);
		dismissProgressDialog();
		if (resultCode > 0) {
			finish();
		}
	}

	/**
	 * Shows the default "Public" visibility, then wires adapters and builds the time and link form
	 * sections into their containers.
	 */
	private void setViewData() {
		setTypeView("Public");
		_pictureAdapter = new SocialSharingPostPictureAdapter(this,
				_selectPictures, new SocialSharingPostPictureAdapter.AddPictureListener() {
					@Override
					public void addPicture() {
						Intent intent = new Intent(
								SocialSharingPostActivity.this,
								SelectPhotoActivity.class);
						intent.putExtra(
								SelectPhotoActivity.ISSINGLESELECT, true);
						startActivityForResult(intent, REQUESTCODE_GALLERY);
					}
				});
		_pictureGV.setAdapter(_pictureAdapter);
		_attachmentAdapter = new SocialSharingPostAttachmentAdapter(this,
				_selectAttachments);
		_attachmentLV.setAdapter(_attachmentAdapter);
		_attachmentLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Attachment item = (Attachment) parent
						.getItemAtPosition(position);

				// The attachment's download link is treated as a local file path and opened with
				// OpenFileUtil.
				File file = new File(item.getDownloadLink());
				OpenFileUtil.openFile(SocialSharingPostActivity.this, file);

			}
		});

		// Only the link section receives _objectFieldClickListener; that field is an instance
		// initializer, so it is already set when onCreate reaches this call.
		ViewUtil.getContentpage4Edit(null, _timeLayout, _timeFieldLayoutList,
				null, this, null, this, null, new String[] {}, "", false,
				false, false);

		ViewUtil.getContentpage4Edit(null, _linkLayout, _linkFieldLayoutList,
				null, this, null, this, _objectFieldClickListener,
				new String[] {}, "", false, false, false);

	}

	/**
	 * An empty value leaves the current type untouched; an unknown non-empty value is stored but
	 * changes no view.
	 */
	private void setTypeView(String sharetype) {
		if (StringUtil.isEmpty(sharetype)) {
			return;
		}
		this._shareType = sharetype;
		if (_shareType
				.equals("Public")) {
			_typeTV.setText(R.string.social_type_public);
			_typeIV.setBackgroundResource(R.drawable.icon_sharing_type_public);
		} else if (_shareType
				.equals("Friend")) {
			_typeTV.setText(R.string.social_type_friend);
			_typeIV.setBackgroundResource(R.drawable.icon_sharing_type_friend);
		} else if (_shareType
				.equals("Group")) {
			// Group mode shows the chosen group's name, so _shareGroupName must be set before
			// calling with "Group".
			_typeTV.setText(StringUtil.filterNULL(_shareGroupName));
			_typeIV.setBackgroundResource(R.drawable.icon_sharing_type_team);
		}
	}

	private void showShareTypeSelectDialog() {
		if (_shareTypeSelectDialog == null) {
			_shareTypeSelectDialog = new BottomSheetDialog(this);
			View sheetView = LayoutInflater.from(this).inflate(
					R.layout.bottom_sheet_sharing_select_type_layout, null);
			LinearLayout publicLayout = (LinearLayout) sheetView
					.findViewById(R.id.ll_public);
			LinearLayout friendLayout = (LinearLayout) sheetView
					.findViewById(R.id.ll_friend);
			LinearLayout groupLayout = (LinearLayout) sheetView
					.findViewById(R.id.ll_group);
			LinearLayout cancelLayout = (LinearLayout) sheetView
					.findViewById(R.id.ll_cancel);
			publicLayout.setVisibility(View.VISIBLE);
			friendLayout.setVisibility(View.VISIBLE);
			groupLayout.setVisibility(View.VISIBLE);
			TextView publicTV = (TextView) sheetView.findViewById(R.id.tv_public);
			TextView friendTV = (TextView) sheetView.findViewById(R.id.tv_friend);
			TextView groupTV = (TextView) sheetView.findViewById(R.id.tv_group);
			publicTV.setText(R.string.social_type_public);
			friendTV.setText(R.string.social_visible_to_friend);
			groupTV.setText(R.string.social_visible_to_group);
			publicLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_shareTypeSelectDialog.dismiss();
					setTypeView("Public");
				}
			});
			friendLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_shareTypeSelectDialog.dismiss();
					setTypeView("Friend");
				}
			});
			// Choosing group does not change the type immediately; it only changes once the group
			// list returns a record, so backing out keeps the previous type.
			groupLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_shareTypeSelectDialog.dismiss();
					Intent intent = new Intent(SocialSharingPostActivity.this,
							SocialSharingGroupSelectListActivity.class);
					startActivityForResult(intent, REQUESTCODE_SELECT_GROUP);
				}
			});
			cancelLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					_shareTypeSelectDialog.dismiss();
				}
			});
			_shareTypeSelectDialog.setContentView(sheetView);
		}
		_shareTypeSelectDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result from the object picker launched by _objectFieldClickListener; the requestTag map
		// sent out with the request comes back and names which link field was tapped.
		if (requestCode == 101
				&& resultCode == 200) {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> requestTag = (HashMap<String, Object>) data
					.getSerializableExtra("requestTag");
			String selectName = StringUtil.filterNULL(data
					.getStringExtra("selectName"));
			String selectNameId = StringUtil.filterNULL(data
					.getStringExtra("selectNameId"));
			// 点选他的fieldId
			String fieldId = (String) requestTag.get("fieldId");
			// Form rows are found by the field id used as their view tag, so the picked name shows
			// in the right row.
			FormFieldLayout field = (FormFieldLayout) _linkLayout.findViewWithTag(fieldId);
			if (field != null) {
				field.setValue(selectName);
			}
			// 设置值到控件上
			if (fieldId.equals(_linkFieldIds[0])) {// 客户
				_clientSelectName = selectName;
				_clientSelectId = selectNameId;
			}
			if (fieldId.equals(_linkFieldIds[1])) {// 机会/策略
				_strategySelectName = selectName;
				_strategySelectId = selectNameId;
			}
			if (fieldId.equals(_linkFieldIds[2])) {// 项目
				_projectSelectName = selectName;
				_projectSelectId = selectNameId;
			}
		} else if (requestCode == REQUESTCODE_SELECT_GROUP
				&& resultCode == 200) {
			SocialSharingMyRecord group = (SocialSharingMyRecord) data
					.getSerializableExtra("Record");
			// A missing record leaves the group and type unchanged; the id and name are stored
			// first because setTypeView reads the name.
			if (group != null) {
				this._shareGroupId = group.getId();
				this._shareGroupName = group.getName();
				setTypeView("Group");
			}
		} else if (requestCode == REQUESTCODE_GALLERY && resultCode == 1) {// 相册中选择图片
			@SuppressWarnings("unchecked")
			List<String> photoImageList = (List<String>) data
					.getSerializableExtra(SelectPhotoActivity.PHOTOIMAGELIST);
			if (photoImageList != null && photoImageList.size() > 0) {
				Intent intent = new Intent(SocialSharingPostActivity.this,
						FileUploadActivity.class);
				FileInfo fileInfo = new FileInfo();
				fileInfo.setOwnerType("SocialSharingPost_Pic");
				fileInfo.setPath(photoImageList.get(0));
				intent.putExtra("FileInfo", fileInfo);
				startActivityForResult(intent, REQUESTCODE_UPLOAD_PICTURE);
			}
		} else if (requestCode == REQUESTCODE_UPLOAD_PICTURE
				&& resultCode == 200) {
			Attachment attachment = (Attachment) data
					.getSerializableExtra("Attachment");
			if (attachment != null) {
				// Inserting at index 0 keeps the "-1" placeholder last; for example with
				// [placeholder], two uploads A then B give [B, A, placeholder].
				_selectPictures.add(0, attachment);
				_pictureAdapter.notifyDataSetChanged();
			}
		} else if (requestCode == REQUESTCODE_UPLOAD_ATTACHMENT
				&& resultCode == 200) {
			Attachment attachment = (Attachment) data
					.getSerializableExtra("Attachment");
			if (attachment != null) {
				_selectAttachments.add(attachment);
				_attachmentAdapter.notifyDataSetChanged();
			}
		}
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	/**
	 * Builds the request from current state and sends it with code 107; time values are read from
	 * the generated form rows by tag, while link ids come from fields filled by onActivityResult
	 * and can still be null if nothing was picked.
	 */
	public void onRightButtonClick(View v) {
		SocialSharingPostRequest request = new SocialSharingPostRequest();
		request.setShareContent(StringUtil.filterNULL(_contentET.getText()
				.toString().trim()));
		request.setShareType(_shareType);
		if (_shareType
				.equals("Group")) {
			request.setGroupId(_shareGroupId);
		}
		// Pictures are always sent, while attachments are sent only while the attachment section
		// is open.
		request.setTempPictureIds(getAttachemntListToIds(_selectPictures));
		if (_showAttachment) {
			request.setTempAttachmentIds(getAttachemntListToIds(_selectAttachments));
		}
		if (_showTime) {
			request.setIsShowTimeRange("true");
			FormFieldLayout startDate = (FormFieldLayout) _timeLayout
					.findViewWithTag(_timeFieldIds[0]);
			if (startDate != null) {
				request.setStartDate(startDate.getValue());
			}
			FormFieldLayout endDate = (FormFieldLayout) _timeLayout
					.findViewWithTag(_timeFieldIds[1]);
			if (endDate != null) {
				request.setEndDate(endDate.getValue());
			}
			FormFieldLayout isDisappeared = (FormFieldLayout) _timeLayout
					.findViewWithTag(_timeFieldIds[2]);
			if (isDisappeared != null) {
				request.setIsDisappeared(isDisappeared.getValue());
			}
		} else {
			// With the time section closed the flag is sent as "false" and no dates are set.
			request.setIsShowTimeRange("false");
		}
		if (_showLink) {
			request.setClientIds(_clientSelectId);
			request.setStrategyIds(_strategySelectId);
			request.setProjectIds(_projectSelectId);
		}
		requestByXML(107,
				request);
	}

	/**
	 * Joins attachment ids with commas, skipping empty ids and the "-1" placeholder; for example
	 * ids "5", "", "7", "-1" give "5,7", and a null or empty list gives "".
	 */
	private String getAttachemntListToIds(List<Attachment> list) {
		if (list != null && list.size() > 0) {
			StringBuilder idsBuilder = new StringBuilder();
			for (int i = 0; i < list.size(); i++) {
				String id = StringUtil.filterNULL(list.get(i).getAttachmentId());
				// "-1" marks the add-picture placeholder
				if (!StringUtil.isEmpty(id) && !id.equals("-1")) {
					// A comma is added only when something is already in the builder, so skipped
					// entries never cause leading or doubled commas.
					if (idsBuilder.length() > 0) {
						idsBuilder.append(",");
					}
					idsBuilder.append(id);
				}
			}
			return idsBuilder.toString();
		}
		return "";
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_type:
			showShareTypeSelectDialog();
			break;
		case R.id.iv_attachment_add:
			intent = new Intent(SocialSharingPostActivity.this,
					FileUploadActivity.class);
			FileInfo fileInfo = new FileInfo();
			// Starts an upload with no path and owner type "SocialSharingPost_File"; the result
			// returns as REQUESTCODE_UPLOAD_ATTACHMENT and is appended to the attachment list.
			fileInfo.setOwnerType("SocialSharingPost_File");
			intent.putExtra("FileInfo", fileInfo);
			startActivityForResult(intent, REQUESTCODE_UPLOAD_ATTACHMENT);
			break;
		case R.id.ll_tab_attachment:
			// Each tab reads the old flag to set visibility and icon, then flips it; for example
			// with _showTime false the time section becomes VISIBLE with the light icon and
			// _showTime becomes true.
			_attachmentLayout.setVisibility(_showAttachment ? View.GONE
					: View.VISIBLE);
			_tabAttachmentIV
					.setBackgroundResource(_showAttachment ? R.drawable.sharing_tab_attachment_normal
							: R.drawable.sharing_tab_attachment_light);
			_showAttachment = !_showAttachment;
			break;
		case R.id.ll_tab_time:
			_timeLayout.setVisibility(_showTime ? View.GONE : View.VISIBLE);
			_tabTimeIV
					.setBackgroundResource(_showTime ? R.drawable.sharing_tab_time_normal
							: R.drawable.sharing_tab_time_light);
			_showTime = !_showTime;
			break;
		case R.id.ll_tab_link:
			_linkLayout.setVisibility(_showLink ? View.GONE : View.VISIBLE);
			_tabLinkIV
					.setBackgroundResource(_showLink ? R.drawable.sharing_tab_object_normal
							: R.drawable.sharing_tab_object_light);
			_showLink = !_showLink;
			break;

		default:
			break;
		}
	}

	@Override
	public void onValueChanged(String fieldid, boolean haserror) {

	}

	/**
	 * Opens the object picker for a tapped link row, identified by its tag. The picker is sent the
	 * current name and id for that field, the object type ("Client", "SellingStrategy" or
	 * "Project"; empty for an unknown tag) and a requestTag map holding the field id, which it
	 * returns so onActivityResult can route the result.
	 */
	private ListView.OnClickListener _objectFieldClickListener = new ListView.OnClickListener() {
		@Override
		public void onClick(View v) {
			String fieldid = (String) v.getTag();
			Intent intent = new Intent();
			HashMap<String, String> requestTag = new HashMap<String, String>();
			requestTag.put("fieldId", fieldid);
			intent.putExtra("singleSelection", false);// 是否单选
			String objectType = "";
			// 点了什么 就传什么过去 方便一点选判断
			if (_linkFieldIds[0].equalsIgnoreCase(fieldid)) {// 客户
				intent.putExtra("selectName", _clientSelectName);// 需要显示的值
				intent.putExtra("selectNameId", _clientSelectId);// 需要显示的值的id
				objectType = "Client";
			} else if (_linkFieldIds[1].equalsIgnoreCase(fieldid)) {// 机会/策略
				intent.putExtra("selectName", _strategySelectName);// 需要显示的值
				intent.putExtra("selectNameId", _strategySelectId);// 需要显示的值的id
				objectType = "SellingStrategy";
			} else if (_linkFieldIds[2].equalsIgnoreCase(fieldid)) {// 项目
				intent.putExtra("selectName", _projectSelectName);// 需要显示的值
				intent.putExtra("selectNameId", _projectSelectId);// 需要显示的值的id
				objectType = "Project";
			}
			intent.putExtra("objectType", objectType);// 传值的那个对象是哪个类型的
			intent.putExtra("requestTag", requestTag);// 返回时用来确定点选的字段
			intent.setClass(SocialSharingPostActivity.this,
					SelectObjectOnLineInfoActivity.class);
			// Request code 101 is the value onActivityResult checks to handle the picker's result.
			startActivityForResult(intent,
					101);
		}
	};

}
