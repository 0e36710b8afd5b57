/*
 * Shows one child-object record as a form of sections, lets the user switch between viewing and
 * editing it, and saves, deletes and manages its attachments through server calls. Every network
 * call goes out through requestByXML with a METHOD_* code. That code comes back through
 * onHandlerMessage, which stores the returned record in _record and rebuilds the screen with
 * setDisplayView. The _isEdit flag decides whether sections render as editable fields or read-only
 * text, and LIST and CHECKBOX fields are routed to in-activity pick dialogs through _layoutMap and
 * _specialListener. Attachment adds and deletes change _record's section lists in place and redraw
 * only the affected section's attachment list, found by view tag.
 */
package com.sollazo.imanage.childobject;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.childobject.ChildObjectDeleteRequest;
import com.sollazo.imanage.xml.request.childobject.ChildObjectInfoRequest;
import com.sollazo.imanage.xml.request.childobject.ChildObjectNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.childobject.ChildObjectInfoRecord;
import com.sollazo.imanage.xml.response.childobject.ChildObjectInfoResponse;
import com.sollazo.imanage.xml.response.section.ExtendValue;
import com.sollazo.imanage.xml.response.section.Layout;
import com.sollazo.imanage.xml.response.section.Option;
import com.sollazo.imanage.xml.response.section.Section;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The activity is also the listener for its own popup menu, so onMenuItemClickListener receives
 * the KEY_EDIT and KEY_DELETE choices.
 */
public class ChildObjectInfoActivity extends AbstractImanageActivity implements
		PopupwindowMenu.MenuItemClickListener {

	/**
	 * These four names are the intent extra keys read in initData, and the field values they fill
	 * are later overwritten by the loaded record in setInitializeData. EditAllowed is read as a
	 * string and parsed to a boolean that defaults to false.
	 */
	public static final String SECTIONID = "SectionId";
	public static final String PARENTEXTENDVALUEID = "ParentExtendValueId";
	public static final String EXTENDVALUEID = "ExtendValueId";
	public static final String EDITALLOWED = "EditAllowed";

	/**
	 * These ids are sent with every info, delete and save request, so they must hold the record's
	 * current values before each call.
	 */
	private String _sectionId;
	private String _parentExtendValueId;
	private String _extendValueId;
	private boolean _editAllowed;

	// message Key
	public static final int KEY_EDIT = 1;
	/**
	 * KEY_EDIT and KEY_DELETE are the menu keys built in getTopCenterList and dispatched in
	 * onMenuItemClickListener.
	 */
	public static final int KEY_DELETE = 2;

	/**
	 * Request codes handed to the network helper, which returns them unchanged to onHandlerMessage
	 * to pick the matching response branch.
	 */
	public static final int METHOD_GETINFO = 101;
	private static final int METHOD_DELETE = 102;
	private static final int METHOD_UPDATE = 103;
	private static final int METHOD_DELETE_ATTACHMENT = 104;

	/**
	 * Activity request codes, checked in onActivityResult to tell a reference-field pick from a
	 * finished file upload.
	 */
	public static final int REQUEST_CHILDOBJECT = 201;
	public static final int REQUEST_ADDATTACHMENT = 202;


	/**
	 * _contentLayout holds one inflated view per section and is cleared and refilled on every
	 * setDisplayView. Field views and section views are found inside it by tag.
	 */
	private LinearLayout _contentLayout;
	private ViewGroup _saveLayout;
	private ViewGroup _moreLayout;
	private LayoutInflater _inflater;
	private TextView _titleTV;

	/**
	 * _record is the model the whole screen is drawn from, and attachment changes are applied to
	 * its section lists directly.
	 */
	private ChildObjectInfoRecord _record;
	private ChildObjectInfoResponse _response;

	/**
	 * This map is handed to ExtendFieldLayoutHelper when section values are collected for saving.
	 */
	private Map<String, String> refreenceMap = new HashMap<String, String>();
	/**
	 * fieldId to Layout for LIST and CHECKBOX fields only, with the same ids listed in
	 * _specialFieldIds. Both are rebuilt by setOptionMap for each loaded record.
	 */
	private Map<String, Layout> _layoutMap = new HashMap<String, Layout>();
	private List<String> _specialFieldIds = new ArrayList<String>();

	/**
	 * The option labels of whichever pick dialog is open, shared with that dialog's click
	 * listeners so a clicked index can be mapped back to its text.
	 */
	private String[] _displayText = null;
	private CustomDialog _radioSelectDialog = null;
	/**
	 * Index of the checked row for the single-choice dialog, where -1 means no row is checked.
	 */
	private int _radioSelectedPosition = -1;
	private CustomDialog _multiSelectDialog = null;
	/**
	 * Checked state per option of the multi-choice dialog, updated on each toggle and read when
	 * Confirm is pressed.
	 */
	private boolean[] _multiSelectedPosition;
	/**
	 * _isEdit selects edit or view rendering and whether attachments can be added or deleted.
	 * _isNewRecord is set after loading when no extendValueId exists yet.
	 */
	private boolean _isEdit = false;
	private boolean _isNewRecord = false;

	protected PopupwindowMenu _popupwindowMenu;

	/**
	 * The delete confirmation dialog, created on first use and then reused.
	 */
	private CustomDialogNoTitle _detailDialog;
	/**
	 * Set by the attachment delete callbacks just before the delete request. The request and its
	 * response handler both read it to know which attachment to remove.
	 */
	private String _deleteAttachmentId;

	/**
	 * The content view must be set before initView looks up its children, and initData must fill
	 * the ids before the first info request sends them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_childobject_info_layout);
		this.initView();
		this.initData();
		this.requestByXML(METHOD_GETINFO, null);
	}

	/**
	 * The more button only gets its icon here. Its click is handled by onRightButtonClick, which
	 * takes a View and so is presumably bound from the layout, while the save button gets
	 * _saveOnClickListener.
	 */
	private void initView() {
		_contentLayout = (LinearLayout) findViewById(R.id.layout_list_content);
		_saveLayout = (ViewGroup) findViewById(R.id.layout_save);
		_titleTV = (TextView) findViewById(R.id.title);
		_moreLayout = (ViewGroup) findViewById(R.id.button3);
		_moreLayout.findViewById(R.id.rightButtonImage).setBackgroundResource(
				R.drawable.icon_titlebar_more);
		_saveLayout.findViewById(R.id.button2).setOnClickListener(
				_saveOnClickListener);
	}

	/**
	 * filterNULL is applied to each extra, so a missing extra leaves an id that StringUtil.isEmpty
	 * treats as empty. That empty extendValueId is what later marks the record as new.
	 */
	private void initData() {
		Intent intent = getIntent();
		_sectionId = StringUtil.filterNULL(intent.getStringExtra(SECTIONID));
		_parentExtendValueId = StringUtil.filterNULL(intent
				.getStringExtra(PARENTEXTENDVALUEID));
		_extendValueId = StringUtil.filterNULL(intent
				.getStringExtra(EXTENDVALUEID));
		_editAllowed = StringUtil.toBoolean(
				intent.getStringExtra(EDITALLOWED), false);

		_inflater = LayoutInflater.from(this);

	}

	/**
	 * The progress dialog is shown before the request and dismissed in onHandlerMessage. Info and
	 * delete build their requests from the current id fields, save sends the request object passed
	 * in as pValues, and attachment delete posts a form map whose only entry is
	 * _deleteAttachmentId.
	 */
	public void requestByXML(int reqCode, Object pValues) {
		this.showProgressDialog();
		if (reqCode == METHOD_GETINFO) {
			ChildObjectInfoRequest request = new ChildObjectInfoRequest();
			request.setSectionId(_sectionId);
			request.setEditAllowed(_editAllowed + "");
			request.setParentExtendValueId(_parentExtendValueId);
			request.setExtendValueId(_extendValueId);
			NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(),
					reqCode, "m/mObjExtend.do?method=doShowInfo", request,
					ChildObjectInfoResponse.class);
		}else if (reqCode == METHOD_DELETE) {
			ChildObjectDeleteRequest request = new ChildObjectDeleteRequest();
			request.setSectionId(_sectionId);
			request.setEditAllowed(_editAllowed + "");
			request.setParentExtendValueId(_parentExtendValueId);
			request.setExtendValueId(_extendValueId);
			NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(),
					reqCode, "m/mObjExtend.do?method=doDelete", request,
					ChildObjectInfoResponse.class);
		} else if (reqCode == METHOD_UPDATE) {
			NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(),
					reqCode, "m/mObjExtend.do?method=doSave", pValues,
					ChildObjectInfoResponse.class);
		} else if (reqCode == METHOD_DELETE_ATTACHMENT) {
			// _deleteAttachmentId must already be set by a delete callback, because it is the only
			// value sent.
			MultiValueMap<String, Object> _data = new LinkedMultiValueMap<String, Object>();
			_data.add("attachmentId", _deleteAttachmentId);
			NetWorkUtil.requestByObject(this, this.getNetWorkRequestHandler(),
					METHOD_DELETE_ATTACHMENT,
					"m/attachment/mAttachment.do?method=deleteAttachment4Mobile", _data,
					XmlResponse.class);
		}
	}

	/**
	 * The progress dialog is dismissed for every outcome, but the record is only changed when
	 * result is positive. A null response or record returns early and leaves the current screen as
	 * it was.
	 */
	@Override
	public void onHandlerMessage(int reqCode, int result, Object pValues) {
		super.onHandlerMessage(reqCode, result, pValues);
		this.dismissProgressDialog();
		if (result > 0) {
			switch (reqCode) {
			case METHOD_GETINFO:
				_response = (ChildObjectInfoResponse) pValues;
				if (_response == null || _response.getRecord() == null) {
					return;
				}
				// setInitializeData runs before the new/edit decision below, because it refreshes
				// _extendValueId from the record and that is what the decision reads.
				_record = _response.getRecord();
				
				setInitializeData(_record);
				
				// An empty extendValueId means the record does not exist on the server yet. The
				// screen then opens straight into edit mode with Save shown and the menu hidden;
				// otherwise it opens in view mode, with the menu shown only when editing is
				// allowed.
				_isNewRecord = StringUtil.isEmpty(_extendValueId);
				if(_isNewRecord) {
					_isEdit=true;
					_titleTV.setText(getString(R.string.add_str));
					_moreLayout.setVisibility(View.GONE);
					_saveLayout.setVisibility(View.VISIBLE);
				} else {
					_isEdit=false;
					_titleTV.setText(StringUtil.filterNULL(_record.getSectionName()));
					_moreLayout.setVisibility(_editAllowed ? View.VISIBLE
							: View.GONE);
					_saveLayout.setVisibility(View.GONE);
				}
				setDisplayView(_record);
				
				break;
			// A successful delete closes the screen and returns to the one that opened it.
			case METHOD_DELETE:
				finish();
				break;
			// After a save, the ids are refreshed from the returned record and the record is
			// fetched again. If the returned record now carries an extendValueId, that reload
			// shows it in view mode instead of as a new record.
			case METHOD_UPDATE:
				_response = (ChildObjectInfoResponse) pValues;
				if (_response == null || _response.getRecord() == null) {
					return;
				}
				_record = _response.getRecord();
				setInitializeData(_record);
				requestByXML(METHOD_GETINFO, null);
				break;
			// Finds the deleted attachment by id in the first non-child section that holds it,
			// removes it from that section's list and redraws just that section's attachment list.
			// The breaks stop the search at the first match.
			case METHOD_DELETE_ATTACHMENT:
				List<Section> sections = _record.getSections();
				if(sections == null || sections.size() <= 0) {
					return;
				}
				boolean isDeleted = false;
				for(int i=0;i<sections.size();i++) {
					Section section = sections.get(i);
					//删除附件时section不能是子对象
					if(StringUtil.toBoolean(section.getIsChildObject(), false)) {
						continue;
					}
					List<Attachment> attachments = section.getAttachments();
					if(attachments != null && attachments.size() > 0) {
						for(int j = 0;j < attachments.size();j++) {
							Attachment attachment = attachments.get(j);
							if(!_deleteAttachmentId.equals(attachment.getAttachmentId())) {
								continue;
							}
							attachments.remove(attachment);
							isDeleted=true;
							
							String sectionId = section.getSectionId();
							// Section views are tagged with their section id in setDisplayView,
							// and their attachment list with AttachmentListLayoutTag, which is how
							// this lookup finds the list to redraw.
							ViewGroup sectionLayout = (ViewGroup) _contentLayout.findViewWithTag(sectionId);
							if(sectionLayout != null) {
								AttachmentUtil.getAttachmentList(
										this,
										(ViewGroup) sectionLayout.findViewWithTag("AttachmentListLayoutTag"),
										attachments,
										new AttachmentUtil.DeleteAttachmentCallBack() {
											@Override
											public void deleteAttachment(String attachmentId) {
												_deleteAttachmentId = attachmentId;
												requestByXML(METHOD_DELETE_ATTACHMENT, null);
											}
										},
										_isEdit,
										true);
							}
							break;
						}
						if(isDeleted) {
							break;
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * In edit mode the back button cancels editing, restoring view mode and redrawing from _record
	 * so typed values are dropped. Otherwise it closes the screen.
	 */
	public void onLeftButtonClick(View v) {
		if(_isEdit) {
			_isEdit=false;
			_saveLayout.setVisibility(View.GONE);
			_moreLayout.setVisibility(_editAllowed ? View.VISIBLE
					: View.GONE);
			setDisplayView(_record);
		} else {
			this.finish();
		}
	}

	/**
	 * The popup is built once with the fixed edit and delete items, and is only shown if it is not
	 * already open.
	 */
	public void onRightButtonClick(View v) {

		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this,
					this);
		}
		if (!_popupwindowMenu.isShowing()) {
			_popupwindowMenu.showPopupwindowMenu(v);
		}
	}

	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> _menuitems = new ArrayList<TopMenuItem>();

		_menuitems.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
				getString(R.string.common_menu_edit)));
		_menuitems.add(new TopMenuItem(KEY_DELETE,
				R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
		return _menuitems;
	}

	/**
	 * Validates every field of every section that has extend values and gathers all messages, so
	 * the user sees every error at once and nothing is sent while any remain. For example, two
	 * sections each with one invalid field give a list of two messages.
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			List<Section> sections = _record.getSections();
			if (sections == null || sections.size() <= 0) {
				return;
			}
			List<String> msgList = new ArrayList<String>();
			for (int i = 0; i < sections.size(); i++) {
				List<ExtendValue> extendValues = sections.get(i)
						.getExtendValues();
				if (extendValues == null || extendValues.size() <= 0) {
					continue;
				}
				// The field ids come from the section's extend values, so only those fields are
				// validated within _contentLayout.
				Vector<String> fieldIds = new Vector<String>();
				for (int j = 0; j < extendValues.size(); j++)
					fieldIds.add(extendValues.get(j).getFieldId());
				List<String> errorList = ViewUtil.validateFormValues(fieldIds,
						_contentLayout, ChildObjectInfoActivity.this);
				if (errorList != null && errorList.size() > 0)
					msgList.addAll(errorList);
			}

			if (!msgList.isEmpty()) {
				showErrorMsg(msgList);
				return;
			}

			// The request carries the current ids and the sections with values read back from the
			// on-screen fields, and an empty extendValueId here is how the server is asked to
			// create a record.
			ChildObjectNewOrUpdateRequest request = new ChildObjectNewOrUpdateRequest();
			request.setSectionId(_sectionId);
			request.setExtendValueId(_extendValueId);
			request.setEditAllowed(_editAllowed + "");
			request.setParentExtendValueId(_parentExtendValueId);
			request.setSections(ExtendFieldLayoutHelper.setSectionListValue(sections,
					_contentLayout, refreenceMap));
			requestByXML(METHOD_UPDATE, request);
		}
	};

	/**
	 * Takes the ids and the edit flag from the server's record instead of the intent, so later
	 * requests use what the server returned, then rebuilds the pick-field lookup.
	 */
	private void setInitializeData(ChildObjectInfoRecord record) {
		_editAllowed = StringUtil.toBoolean(record.getEditAllowed(), false);
		_parentExtendValueId = StringUtil.filterNULL(record.getParentExtendValueId());
		_extendValueId = StringUtil.filterNULL(record.getExtendValueId());
		_sectionId = StringUtil.filterNULL(record.getSectionId());
		
		setOptionMap(record);
	}

	/**
	 * New collections are created on each call so fields from a previously loaded record cannot
	 * remain. Child-object sections and layouts without a field type are skipped, and only LIST
	 * and CHECKBOX fields are recorded.
	 */
	private void setOptionMap(ChildObjectInfoRecord record) {
		this._layoutMap = new HashMap<String, Layout>();
		this._specialFieldIds = new ArrayList<String>();
		List<Section> sections = record.getSections();
		if (sections == null || sections.size() <= 0) {
			return;
		}
		for (int i = 0; i < sections.size(); i++) {
			Section section = sections.get(i);
			if(StringUtil.toBoolean(section.getIsChildObject(), false)) {
				continue;
			}
			List<Layout> layouts = section.getLayouts();
			if (layouts == null || layouts.size() <= 0) {
				continue;
			}
			for (Layout layout : layouts) {
				if (StringUtil.isEmpty(layout.getFieldType())) {
					continue;
				}
				if (layout.getFieldType().equals("LIST")
						|| layout.getFieldType().equals("CHECKBOX")) {
					this._layoutMap.put(layout.getFieldId(), layout);
					this._specialFieldIds.add(layout.getFieldId());
				}
			}
		}
	}
	
	/**
	 * Called for fields whose ids are in _specialFieldIds. It opens the single-choice dialog for
	 * LIST and the multi-choice dialog for CHECKBOX, and does nothing when the field is unknown,
	 * has no options or has no type.
	 */
	private ExtendFieldLayoutHelper.CallBackForSpecialListener _specialListener = new ExtendFieldLayoutHelper.CallBackForSpecialListener() {
		public void specialListener(String fieldId) {
			Layout pLayout = _layoutMap.get(fieldId);
			if (pLayout == null) {
				return;
			}

			List<Option> opt = pLayout.getOptions();
			if (opt != null && opt.size() > 0) {
				String fieldType = pLayout.getFieldType();
				if (StringUtil.isEmpty(fieldType)) {
					return;
				}

				if (fieldType.equals("LIST")) {
					ChildObjectInfoActivity.this.showRadioSelectDialog(
							fieldId,
							StringUtil.toBoolean(pLayout.getIsMandatory(), false),
							pLayout.getOptions());
				} else if (fieldType.equals("CHECKBOX")) {
					ChildObjectInfoActivity.this.showMultiSelectDialog(
							fieldId,
							StringUtil.toBoolean(pLayout.getIsMandatory(), false),
							pLayout.getOptions());
				}
			}
		}
	};
	
	/**
	 * A result code of 200 is the only one acted on; any other code or request code is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 200: 返回成功
		if(requestCode==REQUEST_CHILDOBJECT && resultCode == 200) {
			// A reference pick returns its values in the intent, and the helper writes them into
			// the matching fields in _contentLayout.
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, null);
		} else if(requestCode==REQUEST_ADDATTACHMENT && resultCode == 200) {
			// Both extras are needed, and the FileInfo's section id, set when the upload started,
			// routes the new attachment to its section.
			FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
			Attachment attachment = (Attachment) data.getSerializableExtra("Attachment");
			if(fileInfo ==null || attachment == null) {
				return;
			}
			String sectionId = fileInfo.getSectionId();
			if(StringUtil.isEmpty(sectionId)) {
				return;
			}
			
			List<Section> sections = _record.getSections();
			if (sections == null || sections.size() <= 0) {
				return;
			}
			for (int i = 0; i < sections.size(); i++) {
				Section section = sections.get(i);
				//添加附件时section不能是子对象
				if(StringUtil.toBoolean(section.getIsChildObject(), false)) {
					// Only a non-child section with the matching id is updated. The new attachment
					// goes at the head of an existing list, or starts a new list stored back on
					// the section.
					continue;
				}
				
				if(!sectionId.equals(section.getSectionId())) {
					continue;
				}
				List<Attachment> attachments = section.getAttachments();
				if(attachments == null) {
					attachments = new ArrayList<Attachment>();
					attachments.add(attachment);
					section.setAttachments(attachments);
				} else {
					attachments.add(0, attachment);
				}
				
				ViewGroup sectionLayout = (ViewGroup) _contentLayout.findViewWithTag(sectionId);
				if(sectionLayout != null) {
					AttachmentUtil.getAttachmentList(
							this,
							(ViewGroup) sectionLayout.findViewWithTag("AttachmentListLayoutTag"),
							attachments,
							new AttachmentUtil.DeleteAttachmentCallBack() {
								@Override
								public void deleteAttachment(String attachmentId) {
									_deleteAttachmentId = attachmentId;
									requestByXML(METHOD_DELETE_ATTACHMENT, null);
								}
							},
							_isEdit,
							true);
				}
			}
		}
	}

	/**
	 * Rebuilds the whole screen from the record and the current _isEdit, so it must be called
	 * again after any mode change. A null section list leaves the screen empty.
	 */
	private void setDisplayView(final ChildObjectInfoRecord record) {
		List<Section> sections = record.getSections();
		_contentLayout.removeAllViews();
		
		View sectionView;
		if (sections == null)
			return;
		
		for(int i = 0; i < sections.size(); i ++) {
			final Section section = sections.get(i);
			if(StringUtil.toBoolean(section.getIsChildObject(), false)) {
				//子对象section布局
				sectionView = _inflater.inflate(R.layout.childobject_info_section_ischild_layout, null);
				// The section id tag is what onActivityResult and the attachment-delete handler
				// use to find this section again.
				sectionView.setTag(section.getSectionId());
				TextView name = (TextView) sectionView.findViewById(R.id.tv_name);
				name.setText(StringUtil.filterNULL(section.getSectionName()));
				
				ImageView icon = (ImageView) sectionView.findViewById(R.id.iv_right_icon);
				// A new record has no extendValueId yet, so there is no parent id to hand to the
				// child list. The row is greyed out and not clickable.
				if(_isNewRecord) {
					icon.setVisibility(View.GONE);
					//新建记录时，子对象分区不可点
					name.setTextColor(getResources().getColor(R.color.cor2));
					sectionView.setOnClickListener(null);
				} else {
					icon.setVisibility(View.VISIBLE);
					name.setTextColor(getResources().getColor(R.color.cor3));
					sectionView.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Opens the child list for this section, passing this record's
							// extendValueId as the parent and the section's own edit flag.
							Intent intent = new Intent(ChildObjectInfoActivity.this,ChildObjectListTabActivity.class);
							intent.putExtra("sectionId", section.getSectionId());
							intent.putExtra("editAllowed", section.getEditAllowed());
							intent.putExtra("parentExtendValueId", _extendValueId);
							ChildObjectInfoActivity.this.startActivity(intent);
						}
					});
				}
			} else {
				//非子对象section布局
				sectionView = _inflater.inflate(R.layout.childobject_info_section_nochild_layout, null);
				sectionView.setTag(section.getSectionId());
				((TextView)sectionView.findViewById(R.id.tv_title)).setText(StringUtil.filterNULL(section.getSectionName()));

				//赋值区域
				LinearLayout extendValueLayout = (LinearLayout) sectionView.findViewById(R.id.layout_extend);
				// LIST and CHECKBOX layouts are converted to REFREENCE fields first. Their taps
				// then go through the reference listener, which receives _specialFieldIds and
				// _specialListener so those ids open the local pick dialogs.
				List<Layout> layouts = section.getLayouts();
				if(layouts != null && layouts.size() > 0) {
					extendValueLayout.setVisibility(View.VISIBLE);
					List<CommonLayOut> commonLayouts = new ArrayList<CommonLayOut>();
					for(int j = 0;j < layouts.size(); j++) {
						commonLayouts.add(changeLayoutToCommonLayout(layouts.get(j)));
					}
					
					//布局
					if(_isEdit) {
						// Edit mode builds input fields, and picks are returned through
						// REQUEST_CHILDOBJECT.
						ViewUtil.getContentpage4Edit(
								null,
								extendValueLayout,
								commonLayouts,
								null,
								this,
								null,
								null,
								ExtendFieldLayoutHelper.getRefreenceFieldListener(
										this, extendValueLayout, REQUEST_CHILDOBJECT,
										ExtendFieldLayoutHelper.getIsSingleSelectionIds(commonLayouts), null, null,
										ExtendFieldLayoutHelper.getCanBeSelectEmptyId(commonLayouts), null, null, 
										new ExtendFieldLayoutHelper.SpecialVar(_specialFieldIds, _specialListener)),
								new String[] {});
					} else {
						ViewUtil.getPageContent4View(null, extendValueLayout,
								commonLayouts, null, this, new String[] {},
								"");
					}
					//赋值
					ViewUtil.setExtendValueForData(extendValueLayout, section.getExtendValues(), _isEdit);
				} else {
					extendValueLayout.setVisibility(View.GONE);
				}

				//附件区域
				LinearLayout attachmentLayout = (LinearLayout) sectionView.findViewById(R.id.layout_attachment);
				// The attachment list is tagged so a later add or delete can find and redraw it
				// inside this section.
				Button addAttachmentBtu = (Button) sectionView.findViewById(R.id.btu_attachment_add);
				LinearLayout attachListLayout = (LinearLayout) sectionView.findViewById(R.id.layout_attachment_list);
				attachListLayout.setTag("AttachmentListLayoutTag");
				boolean uploadAble = StringUtil.toBoolean(section.getUploadAttachment(),false);
				List<Attachment> attachments = section.getAttachments();
				// The attachment area is hidden only when uploads are not allowed and nothing is
				// attached. The add button appears only in edit mode for uploadable sections.
				if(!uploadAble && (attachments == null || attachments.size() <= 0)) {
					attachmentLayout.setVisibility(View.GONE);
				} else {
					attachmentLayout.setVisibility(View.VISIBLE);
					addAttachmentBtu.setVisibility(_isEdit?(uploadAble?View.VISIBLE:View.GONE):View.GONE);
					//添加附件按钮点击事件
					addAttachmentBtu.setOnClickListener(new View.OnClickListener() {
						// The FileInfo carries the section's owner type, owner id and section id
						// to the upload screen, which returns them with the result so
						// onActivityResult can place the attachment.
						public void onClick(View v) {
							Intent intent = new Intent(ChildObjectInfoActivity.this,FileUploadActivity.class);
							FileInfo fileInfo = new FileInfo();
							fileInfo.setOwnerType(section.getOwnerType());
							fileInfo.setOwnerId(section.getOwnerId());
							fileInfo.setSectionId(section.getSectionId());
							intent.putExtra("FileInfo", fileInfo);
							ChildObjectInfoActivity.this.startActivityForResult(intent, REQUEST_ADDATTACHMENT);
						}
					});
					// A null attachment list is replaced by an empty one for drawing only, and is
					// not stored back on the section.
					if(attachments == null) {
						attachments = new ArrayList<Attachment>();
					}
					AttachmentUtil.getAttachmentList(
							this,
							attachListLayout,
							attachments,
							new AttachmentUtil.DeleteAttachmentCallBack() {
								@Override
								public void deleteAttachment(String attachmentId) {
									_deleteAttachmentId = attachmentId;
									requestByXML(METHOD_DELETE_ATTACHMENT, null);
								}
							},
							_isEdit,
							true);
				}
			}
			
			_contentLayout.addView(sectionView);
		}
	}

	/**
	 * 菜单项点击回调
	 */
	public void onMenuItemClickListener(int key) {
		// Edit switches to edit mode, showing Save, hiding the menu and redrawing. Delete asks for
		// confirmation first, and only a confirmed delete sends the request.
		switch (key) {
		case KEY_EDIT:
			_isEdit = true;
			_moreLayout.setVisibility(View.GONE);
			_saveLayout.setVisibility(View.VISIBLE);
			setDisplayView(_record);
			break;
		case KEY_DELETE:
			showErrorDialog();
			break;
		}
	}

	private void showErrorDialog() {
		if (_detailDialog == null)
			_detailDialog = UIComponentUtil
					.getDeleteDialog(this,
							new OnDeleteListener() {
								public void onDelete(Object obj) {
									requestByXML(METHOD_DELETE, null);
								}
							});
		_detailDialog.show();
	}

	/**
	 * Builds the option labels and the checked row from the field's current text, then writes the
	 * clicked label straight back into the field and closes the dialog without a confirm step.
	 */
	private void showRadioSelectDialog(String strFieldId, boolean isMandatory,
			List<Option> optionList) {
		CustomDialog.Builder builder;
		int selectedPosition = -1;
		_radioSelectedPosition = -1;

		// The field view is found by its field id tag. If it is missing, the value falls back to
		// EMPTY_OPTIONS and a click changes nothing.
		final FormFieldLayout selectTextView = (FormFieldLayout) _contentLayout.findViewWithTag(strFieldId);

		String strFieldValue = ImanageConstants.EMPTY_OPTIONS;
		if (selectTextView != null)
			strFieldValue = selectTextView.getValue();

		// A non-mandatory field gets an extra first entry, EMPTY_OPTIONS, so the user can clear
		// it, and selectedPosition becomes the offset of the real options. For example, options A,
		// B, C give labels EMPTY_OPTIONS, A, B, C, and a current value of B checks index 1+1 = 2.
		if (!isMandatory) {
			_displayText = new String[optionList.size() + 1];
			_displayText[0] = ImanageConstants.EMPTY_OPTIONS;
			selectedPosition = 1;
			if (strFieldValue.equalsIgnoreCase(ImanageConstants.EMPTY_OPTIONS))
				_radioSelectedPosition = 0;

		} else {
			_displayText = new String[optionList.size()];
			selectedPosition = 0;
		}
		for (int i = 0; i < optionList.size(); i++) {
			String strOption = StringUtil.filterNULL(optionList.get(i).getOptionValue());
			// The match is an exact, case-sensitive comparison of the field text with each option
			// value.
			if (strFieldValue.equals(strOption))
				_radioSelectedPosition = i + selectedPosition;
			_displayText[i + selectedPosition] = strOption;
		}

		_radioSelectDialog = new CustomDialog(this);

		builder = new CustomDialog.Builder(this);
		builder.setTitle(getString(R.string.selectValues));
		DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				if (selectTextView != null) {
					// which indexes the same _displayText array the dialog was built from, so it
					// maps directly to the label.
					selectTextView.setValue(_displayText[which]);
				}
				dialog.dismiss();
			}
		};

		builder.setSingleChoiceItems(_displayText, _radioSelectedPosition,
				clickListener);
		_radioSelectDialog = builder.create();
		_radioSelectDialog.setCanceledOnTouchOutside(true);
		_radioSelectDialog.show();
	}

	/**
	 * The field text is stored as comma-joined option values. It is split to pre-check matching
	 * options, and Confirm writes the checked options back in option order.
	 */
	private void showMultiSelectDialog(String strFieldId, boolean isMandatory,
			List<Option> optionList) {
		CustomDialog.Builder builder;

		final FormFieldLayout selectTextView = (FormFieldLayout) _contentLayout.findViewWithTag(strFieldId);

		String strFieldValue = ImanageConstants.EMPTY_OPTIONS;
		if (selectTextView != null)
			strFieldValue = selectTextView.getValue();
		List<String> selectedOptionList = new ArrayList<String>();
		if (!StringUtil.isEmpty(strFieldValue)) {
			// For example, a value of "A,C" with options A, B, C gives checked flags true, false,
			// true.
			String[] valueList = strFieldValue.split(",");
			if (valueList != null) {
				selectedOptionList = Arrays.asList(valueList);
				if (selectedOptionList == null)
					selectedOptionList = new ArrayList<String>();
			}
		}

		_displayText = new String[optionList.size()];
		_multiSelectedPosition = new boolean[optionList.size()];

		for (int i = 0; i < optionList.size(); i++) {
			String strOption = StringUtil.filterNULL(optionList.get(i)
					.getOptionValue());
			if (selectedOptionList.contains(strOption))
				_multiSelectedPosition[i] = true;
			else
				_multiSelectedPosition[i] = false;
			_displayText[i] = strOption;
		}

		builder = new CustomDialog.Builder(this);
		builder.setTitle(getString(R.string.selectValues));

		DialogInterface.OnMultiChoiceClickListener clickListener = new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which,
					boolean isChecked) {
				// Toggles only update the flags. The field text changes only when Confirm is
				// pressed, so Cancel leaves it as it was.
				_multiSelectedPosition[which] = isChecked;
			}
		};
		builder.setMultiChoiceItems(_displayText, _multiSelectedPosition,
				clickListener);

		DialogInterface.OnClickListener clickListener1 = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Checked labels are joined with commas and no spaces. For example, flags true,
				// false, true over A, B, C give "A,C", and nothing checked gives an empty string.
				StringBuffer selectItem = new StringBuffer();
				for (int i = 0; i < _displayText.length; i++) {
					if (_multiSelectedPosition[i]) {
						if (selectItem.length() == 0)
							selectItem.append(_displayText[i]);
						else
							selectItem.append(",").append(_displayText[i]);
					}
				}
				if (selectTextView != null)
					selectTextView.setValue(selectItem.toString());

				dialog.dismiss();
			}
		};

		builder.setPositiveButton(getString(R.string.confirm), clickListener1);

		builder.setNegativeButton(getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		_multiSelectDialog = builder.create();
		_multiSelectDialog.show();
	}
	
	/**
	 * Copies every layout property one to one into the form model, changing only the field type.
	 */
	private CommonLayOut changeLayoutToCommonLayout(Layout layout) {
		CommonLayOut clayout = new CommonLayOut();
		
		clayout.setFieldId(layout.getFieldId());
		clayout.setFieldPosition(layout.getFieldPosition());
		// LIST and CHECKBOX become REFREENCE fields so they render as tap-to-pick fields, and
		// their choices are then handled by _specialListener. All other types pass through
		// unchanged, including an empty type.
		if (!StringUtil.isEmpty(layout.getFieldType())
				&& (layout.getFieldType().equals("LIST") || layout.getFieldType()
						.equals("CHECKBOX"))) {
			clayout.setFieldType("REFREENCE");
		} else {
			clayout.setFieldType(layout.getFieldType());
		}
		clayout.setFieldName(layout.getFieldName());
		clayout.setFieldLabel_CN(layout.getFieldLabel_CN());
		clayout.setFieldLabel_TW(layout.getFieldLabel_TW());
		clayout.setFieldLabel_EN(layout.getFieldLabel_EN());
		clayout.setIsMandatory(layout.getIsMandatory());
		clayout.setIsReadOnly(layout.getIsReadOnly());
		clayout.setValidatePattern(layout.getValidatePattern());
		clayout.setRefObjName(layout.getRefObjName());
		clayout.setDependentFieldId(layout.getDependentFieldId());
		clayout.setIsFromPublicCodeTable(layout.getIsFromPublicCodeTable());
		clayout.setIsExtendField(layout.getIsExtendField());
		clayout.setSectionId(layout.getSectionId());
		clayout.setSectionName(layout.getSectionName());
		clayout.setSectionDisplayName_CN(layout.getSectionDisplayName_CN());
		clayout.setSectionDisplayName_TW(layout.getSectionDisplayName_TW());
		clayout.setSectionDisplayName_EN(layout.getSectionDisplayName_EN());
		clayout.setViewGroupType(layout.getViewGroupType());
		clayout.setDefaultValue(layout.getDefaultValue());
		clayout.setOwnerId(layout.getOwnerId());
		clayout.setOwnerType(layout.getOwnerType());
		clayout.setSectionOrd(layout.getSectionOrd());
		clayout.setIsSingleSelection(layout.getIsSingleSelection());
		clayout.setDisplayMode(layout.getDisplayMode());
		
		return clayout;
	}
}
