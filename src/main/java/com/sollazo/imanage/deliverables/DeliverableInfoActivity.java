/*
 * Shows one deliverable across four pager tabs: basic info, internal approval, acceptance and
 * audit trail. It either creates a new deliverable when no id is passed or loads an existing one.
 * Every load, update and delete goes through requestByXML, which posts to the server or, when
 * offline item editing is on and there is no network, reads or writes the local DeliverableProcess
 * store; server results return through onHandlerMessage, dispatched on the METHOD_ constants.
 * Server records are merged with locally queued attachments and with any per-section offline
 * edits, and the three local-update flags plus _serviceUpdate decide whether an edit, delete or
 * upload may go ahead or a conflict or notice dialog is shown instead. Fragments call back into
 * the public helpers here and share the single _deliverableInfoResponse, and after a section save
 * any pending local attachments are handed to OffLineModuleService, whose broadcast result
 * triggers a fresh load.
 */
package com.sollazo.imanage.deliverables;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.SimpleAsyncQueryAdapter;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.dialog.NoteDialog;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.process.AttachmentProcess;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.slidehidden.view.OnCustomDialogListener;
import com.sollazo.imanage.common.view.ControlScrollViewPager;
import com.sollazo.imanage.deliverables.adapter.MyFragmentPagerAdapter;
import com.sollazo.imanage.deliverables.fragment.DeliverableAcceptanceFragment;
import com.sollazo.imanage.deliverables.fragment.DeliverableApprovalFragment;
import com.sollazo.imanage.deliverables.fragment.DeliverableAuditTrailFragment;
import com.sollazo.imanage.deliverables.fragment.DeliverableInfoFragement;
import com.sollazo.imanage.deliverables.process.DeliverableProcess;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.rencetvisit.process.RecentVisitProcess;
import com.sollazo.imanage.service.OffLineModuleService;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.DownloadUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableDeleteRequest;
import com.sollazo.imanage.xml.request.deliverables.DeliverableInfoRequest;
import com.sollazo.imanage.xml.request.deliverables.DeliverableNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.Note;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoResponse;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Tab indexes 0 info, 1 approval, 2 acceptance and 3 event are fixed by the order updateView adds
 * the fragments, and every switch on _viewPager.getCurrentItem() in this class relies on that
 * order.
 */
public class DeliverableInfoActivity extends BaseTabActivity {
	/**
	 * Intent extra key read in onCreate; a missing or empty value puts the screen into add mode.
	 */
	public static final String		DELIVERABLEID	= "DeliverableId";															//可传的参数属性
	/**
	 * _currentStatue is compared with == against these constants, so it must only ever be assigned
	 * these same constant instances.
	 */
	public static final String		STATUE_ADD		= "ADD";																	//新增状态类型
	public static final String		STATUE_INFO		= "INFO";																	//详情状态类型
	/**
	 * Passed as whichMethod to NetWorkUtil and handed back unchanged to onHandlerMessage, which
	 * picks the response handling by this code.
	 */
	public static final int			METHOD_INFO		= 1;																		//获取详情刷新数据
	public static final int			METHOD_UPDATE_INFO	= 2;																		//更新基本信息
	public static final int			METHOD_UPDATE_APPROVAL		= 3;																		//更新内部审核
	public static final int			METHOD_UPDATE_ACCEPTANCE		= 4;																		//更新验收审核
	public static final int			METHOD_ADD		= 5;																		//添加
	public static final int			METHOD_DELETE	= 6;																		//删除
	public static final int			METHOD_DELETE_ATTACHMENT	= 7;																//删除附件
	/**
	 * Sends the same request as METHOD_INFO, but its response handler copies the server timestamp
	 * into the local record instead of comparing the two, so a reload after the user's own save is
	 * not flagged as a server-side change.
	 */
	public static final int			METHOD_AFTER_UPDATE_GET_INFO	= 8;															//更新或上传附件后请求数据
	//type
	public static final String		TYPE_INFO		= "Info";																	//基本信息附件类型
	/**
	 * Tags the add-document buttons, names the section in updateLocalUpdateForDeliverableId and
	 * showLocalUpdateDialog, and is mapped to the ItemVFileBasic, ItemVFileReview and
	 * ItemVFileAccept owner types in addDocumentListener.
	 */
	public static final String		TYPE_APPROVAL	= "Approval";																	//内部审核附件类型
	public static final String		TYPE_ACCEPTANCE	= "Acceptance";																//验收审核附件类型

	/**
	 * Request code for FileUploadActivity; onActivityResult only acts on it when the result code
	 * is 200.
	 */
	public final int				REQUEST_UPLOAD_DOCUMENT	= 101;																//fileupload
	/**
	 * Only when both the approval and the acceptance check type equal this value (and the record
	 * allows adding attachments) are queued basic-info attachments uploaded right after an info
	 * save.
	 */
	public final String				CHECKTYPE_NOTREQ	= "NotReq";															//内部审核类型常量标志
	public final String				CHECKTYPE_QUICK		= "Quick";														//内部审核类型常量标志
	public final String				CHECKTYPE_FORMAL	= "Formal";														//内部审核类型常量标志

	private LayoutInflater			_inflater;

	private ControlScrollViewPager	_viewPager;

	/**
	 * Holds STATUE_ADD or STATUE_INFO; updateValue switches it to INFO as soon as a loaded record
	 * carries a deliverable id.
	 */
	public String					_currentStatue;																						//当前状态

	public String					_deliverableId;																						//当前交付物id

	/**
	 * Record currently on screen and shared with the fragments: either the plain server response
	 * or a local record with server values merged into sections that have no offline edits.
	 */
	private DeliverableInfoResponse	_deliverableInfoResponse;																			//详情响应对象

	public String					_itemCheckId;																						//更新数据用itemCheckId

	public String					_projectId;																							//更新数据用projectId

	/**
	 * Last raw server response, after local attachments were merged into it; kept so the conflict
	 * dialog's overwrite button can replace the local data with it.
	 */
	private DeliverableInfoResponse	_serviceResponse;																					//服务端数据

	/**
	 * Set from the local record on each load; true means that section has an offline edit not yet
	 * sent. A successful section update clears it in memory and in the database.
	 */
	public boolean					_infoLocalUpdate		= false;																	//基本信息本地修改标识
	public boolean					_approvalLocalUpdate	= false;																	//内部修改本地标识
	public boolean					_acceptanceLocalUpdate	= false;																	//验收审核本地修改标识

	/**
	 * True when DateUtil.compareTwoDateOffset finds the local and server ts differ beyond an
	 * offset of 50; it chooses the overwrite-or-cancel conflict dialog over the plain notice when
	 * a local edit blocks an action.
	 */
	public boolean					_serviceUpdate			= false;																	//服务器数据标识

	private List<BaseFragment>		_fragmentList;

	/**
	 * Parsed from the record's string flag in updateValue with false as the default; decides
	 * whether the more button appears on the matching tab.
	 */
	private boolean					_infoEditAllowed		= false;																	//基本信息是否可以编辑

	private boolean					_approvalEditAllowed	= false;																	//内部修改是否可以编辑

	private boolean					_acceptanceEditAllowed	= false;																	//验收审核是否可以编辑

	private TextView				_titleTV;

	private ViewGroup				_moreBut;

	private TextView				_infoTV;

	private TextView				_approvalTV;

	private TextView				_acceptanceTV;

	private TextView				_eventTV;

	private DeliverableInfoFragement	_infoFragement;

	private DeliverableApprovalFragment	_approvalFragment;

	private DeliverableAcceptanceFragment	_acceptanceFragment;

	private DeliverableAuditTrailFragment	_eventFragment;

	private CustomDialogNoTitle		_deleteDialog;

	private Dialog					_conflictDialog;

	private Dialog					_localUpdateDialog;

	/**
	 * True in add mode and while a section is being edited; while true, tab clicks are ignored so
	 * the user cannot leave an unsaved section.
	 */
	private boolean					_currentFragmentIsEditStatue	= false;				//当前界面是否为编辑界面

	/**
	 * Copied from the record in updateValue; empty string when the record has no value, never null
	 * after a load.
	 */
	public String					_approvalCheckType		= "";
	public String					_acceptanceCheckType	= "";

	/**
	 * Each constant carries a fixed id string, returned unchanged by getId.
	 */
	public static enum DeliverableInfoFieldIDs
	{
		PROJECT("-2100003"), ACTIVITY("-2100004"), DELIVERABLERESP("-2100005"), PLANFINISHTIME("-2100006"), MILESTONE("-2100007"), IMPORTANCELEVEL(
				"-2100008"), INVOICINGMILESTONE("-2100009"), ACTUALFINISHTIME("-2100010"), INFOLASTVERSION("-2100011"), APPROVALCHECKTYPE(
				"-2100012"), APPROVALDISPLAYSTATUS("-2100013"), APPROVALACTIVITY("-2100014"), DEFAULTAPPROVERGROUP("-2100015"), DELIVERABLECHECKERS(
				"-2100016"), REVIEWFINISHTIME("-2100017"), AUTOAPPROVALSUBMIT("-2100018"), AUTOAPPROVALCOMPLETED("-2100019"), APPROVALCHECKCRITERIA(
				"-2100020"), SUBMITAPPROVALVERSION("-2100021"), APPROVALLASTVERSION("-2100022"), ACCEPTANCECHECKTYPE("-2100023"), ACCEPTANCEDISPLAYSTATUS(
				"-2100024"), ACCEPTANCEACTIVITY("-2100025"), DELIVERTOMEMBERS("-2100026"), AUTOITERATIONNAME("-2100027"), AUTOCOMPLETED("-2100028"), ACCEPTANCECHECKCRITERIA(
				"-2100029"), SUBMTACCEPTANCEVERSION("-2100030"), ACCEPTANCELASTVERSION("-2100031"), ACCEPTANCEVERSION("-2100032");

		private String	id;

		DeliverableInfoFieldIDs(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deliverables_info_layout);
		_deliverableId = getIntent().getStringExtra(DELIVERABLEID);
		_inflater = LayoutInflater.from(this);
		initView();
		if (StringUtil.isEmpty(_deliverableId)) {
			_currentStatue = STATUE_ADD;
			_titleTV.setText(getString(R.string.deliverables_new));
		} else {
			_currentStatue = STATUE_INFO;
			_titleTV.setText("");
		}
		requestByXML(METHOD_INFO);
	}

	private void initView() {
		_viewPager = (ControlScrollViewPager) findViewById(R.id.viewpager_layout);
		// Swiping is turned off so tabs change only through TextTabMenuListener, which can refuse
		// the change while a section is in edit mode.
		_viewPager.setCanScroll(false);
		_viewPager.setOffscreenPageLimit(0);
		_reasonLayout = (ViewGroup) findViewById(R.id.layout_reason);
		// Tapping the reason bar opens the note dialog; it is only visible when the record has
		// notes, see setNoteListAndVisible.
		_reasonLayout.setOnClickListener(_showReasonDialogListener);
		_localModifyLayout = (ViewGroup) findViewById(R.id.layout_local_modify_reson);
		_localModifyTV = (TextView) findViewById(R.id.tv_local_modify);
		//title
		_titleTV = (TextView) findViewById(R.id.title);
		_moreBut = (ViewGroup) findViewById(R.id.button3);
		// The more button opens the edit/delete menu built in getTopCenterList.
		_moreBut.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_more));

		_infoTV = (TextView) findViewById(R.id.tab_menu_info);
		_approvalTV = (TextView) findViewById(R.id.tab_menu_approval);
		_acceptanceTV = (TextView) findViewById(R.id.tab_menu_acceptance);
		_eventTV = (TextView) findViewById(R.id.tab_menu_event);
		// The index given to each listener must match the fragment order set up in updateView.
		_infoTV.setOnClickListener(new TextTabMenuListener(0));
		_approvalTV.setOnClickListener(new TextTabMenuListener(1));
		_acceptanceTV.setOnClickListener(new TextTabMenuListener(2));
		_eventTV.setOnClickListener(new TextTabMenuListener(3));
	}

	private ViewGroup	_reasonLayout;

	private ViewGroup	_localModifyLayout;

	private TextView	_localModifyTV;

	private List<Note>	_notes;

	/**
	 * With visible false the banner is simply hidden. Otherwise the text lists the sections with
	 * offline edits, joined by commas; for example info and acceptance flags set give the
	 * base-info and check labels separated by a comma, then a space and the reason text. The
	 * banner is only shown if at least one flag is true, though the text is built either way.
	 */
	private void setLocalModifyLayoutVisible(boolean visible) {
		if (!visible) {
			_localModifyLayout.setVisibility(View.GONE);
		} else {
			_localModifyLayout.setVisibility(_infoLocalUpdate || _approvalLocalUpdate || _acceptanceLocalUpdate ? View.VISIBLE : View.GONE);
			StringBuffer modify = new StringBuffer();
			if (_infoLocalUpdate) {
				modify.append(getString(R.string.base_info));
			}
			if (_approvalLocalUpdate) {
				if (!StringUtil.isEmpty(modify.toString())) {
					modify.append(",");
				}
				modify.append(getString(R.string.de_internal_review));
			}
			if (_acceptanceLocalUpdate) {
				if (!StringUtil.isEmpty(modify.toString())) {
					modify.append(",");
				}
				modify.append(getString(R.string.de_check));
			}
			modify.append(" " + getString(R.string.deliverable_local_modify_reason));
			_localModifyTV.setText(modify.toString());
		}
	}

	/**
	 * Switches the pager to a fixed tab index and restyles the tab headers.
	 */
	private class TextTabMenuListener implements OnClickListener {

		private int	index	= 0;

		public TextTabMenuListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			// Clicks are ignored in add mode and while editing, so unsaved input on the current
			// section cannot be left behind by changing tabs.
			if (_currentStatue != STATUE_ADD && !_currentFragmentIsEditStatue) {
				// All four headers are reset first so only the clicked one keeps the highlight
				// colour and underline.
				clearAllstatus();
				((TextView) v).setTextColor(getResources().getColor(R.color.cor11));
				v.setBackgroundDrawable(getResources().getDrawable(R.drawable.layerlist_down_line));
				// The page is changed before settingMoreButtonVisible runs because that method
				// reads the current item to pick the permission flag.
				_viewPager.setCurrentItem(index);
				switch (index) {
					case 0:
						//基本信息
						if (_infoFragement != null) {
							//是否可编辑
							settingMoreButtonVisible(!_infoFragement._isEdite);
							//是否有离线数据
							setLocalModifyLayoutVisible(true);
						}
						break;
					case 1:
						//内部审核
						if (_approvalFragment != null) {
							//更多是否可见
							settingMoreButtonVisible(!_approvalFragment._isEdite);
							//是否有离线数据
							setLocalModifyLayoutVisible(true);
						}
						break;
					case 2:
						//验收审核
						if (_acceptanceFragment != null) {
							//更多是否可见
							settingMoreButtonVisible(!_acceptanceFragment._isEdite);
							//是否有离线数据
							setLocalModifyLayoutVisible(true);
						}
						break;
					// The audit trail tab has no edit action and no offline data, so both the more
					// button and the local-modify banner are hidden there.
					case 3:
						//事件 隐藏更多
						if (_eventFragment != null) {
							settingMoreButtonVisible(false);
							setLocalModifyLayoutVisible(false);
						}
						break;
					default:
						break;
				}
			}

		}

	}

	/**
	 * Shortcut for the calls that need no update body: loads, delete and attachment delete.
	 */
	public void requestByXML(int whichMethod) {
		requestByXML(whichMethod, null);
	}

	/**
	 * A progress dialog is shown first; network paths dismiss it in onHandlerMessage, offline
	 * paths dismiss it directly. Update calls need the request body built by the calling fragment.
	 */
	public void requestByXML(int whichMethod, DeliverableNewOrUpdateRequest request) {
		showProgressDialog();
		switch (whichMethod) {
			case METHOD_INFO:
			case METHOD_AFTER_UPDATE_GET_INFO:
				//获取更新详情或添加详情
				if (!MainApplication.getInstance().getAccount().isEnableItemOffline()) {
					DeliverableInfoRequest deliverableInfoRequest = new DeliverableInfoRequest();
					deliverableInfoRequest.setDeliverableId(_deliverableId);
					NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
							"m/projectManagement/mDeliverable.do?method=doShowDeliverableInfo", deliverableInfoRequest, DeliverableInfoResponse.class);
				} else {
					if (NetWorkUtil.isNetWorkConnected(this)) {
						DeliverableInfoRequest deliverableInfoRequest = new DeliverableInfoRequest();
						deliverableInfoRequest.setDeliverableId(_deliverableId);
						NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
								"m/projectManagement/mDeliverable.do?method=doShowDeliverableInfo", deliverableInfoRequest, DeliverableInfoResponse.class);
					} else {
						// Offline load: the response is built from the local record. A missing
						// record closes the screen; otherwise the flags come from the record and
						// the response is stored before the notes, values, view and recent visit,
						// since all of those read _deliverableInfoResponse.
						dismissProgressDialog();
						DeliverableInfoResponse response = new DeliverableInfoResponse();
						try {
							DeliverableInfoRecord record = DeliverableProcess.getInstance().queryDeliverableInfo(_deliverableId);
							response.setRecord(record);
							if (record == null) {
								finish();
							} else {
								_infoLocalUpdate = record.isInfoLocalUpdate();
								_approvalLocalUpdate = record.isApprovalLocalUpdate();
								_acceptanceLocalUpdate = record.isAcceptanceLocalUpdate();
								_deliverableInfoResponse = response;
								setNoteListAndVisible(record.getNotes());
								saveRecentVisit();
								updateValue();
								updateView();
							}
						} catch (SQLException e) {
							// On a database error the progress dialog is already gone and the
							// screen stays as it was.
							e.printStackTrace();
						}

					}
				}
				break;
			case METHOD_UPDATE_INFO:
			case METHOD_UPDATE_APPROVAL:
			case METHOD_UPDATE_ACCEPTANCE:
				if (!MainApplication.getInstance().getAccount().isEnableItemOffline()) {
					NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
							"m/projectManagement/mDeliverable.do?method=doUpdateItem", request, DeliverableInfoResponse.class);
				} else {
					if (NetWorkUtil.isNetWorkConnected(this)) {
						NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
								"m/projectManagement/mDeliverable.do?method=doUpdateItem", request, DeliverableInfoResponse.class);
					} else {
						// Offline save writes the request into the local record, then reloads
						// through METHOD_INFO; with the network still down that reload reads back
						// the record just written.
						dismissProgressDialog();
						DeliverableProcess.getInstance().updateForFixedValue(_deliverableId, request);
						dismissProgressDialog();
						requestByXML(METHOD_INFO);
					}
				}
				break;
			// Creating a deliverable has no offline path and always goes to the server.
			case METHOD_ADD:
				NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
						"m/projectManagement/mDeliverable.do?method=doUpdateItem", request, DeliverableInfoResponse.class);
				break;
			case METHOD_DELETE:
				DeliverableDeleteRequest requestDelete = new DeliverableDeleteRequest();
				requestDelete.setDeliverableId(_deliverableId);
				NetWorkUtil.requestByXML(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
						"m/projectManagement/mDeliverable.do?method=doDeleteItem", requestDelete, DeliverableInfoResponse.class);
				break;
			// Sent as a form map rather than an XML body. _attachmentId must already be set, which
			// the row's delete button does before showing the confirm dialog.
			case METHOD_DELETE_ATTACHMENT:
				MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
				map.add("deliverableId", _deliverableId);
				map.add("delFileId", _attachmentId);
				NetWorkUtil.requestByObject(DeliverableInfoActivity.this, getNetWorkRequestHandler(), whichMethod,
						"m/projectManagement/mDeliverable.do?method=deleteItemVersionFile", map, XmlResponse.class);
				break;
		}
	}

	@Override
	public void onHandlerMessage(int whichMethod, int resultCode, Object response) {
		super.onHandlerMessage(whichMethod, resultCode, response);
		dismissProgressDialog();
		if (resultCode <= 0) {
			return;
		}
		switch (whichMethod) {
			case METHOD_INFO:
			case METHOD_AFTER_UPDATE_GET_INFO:
				// Load responses: local attachments are merged in first, then the record is
				// reconciled with any offline edits.
				_serviceResponse = (DeliverableInfoResponse) response;
				if (_serviceResponse != null && _serviceResponse.getRecord() != null) {
					DeliverableInfoRecord record = _serviceResponse.getRecord();
					List<Attachment> infoAttachmentList = record.getInfoAttachments();
					if (infoAttachmentList == null) {
						infoAttachmentList = new ArrayList<Attachment>();
					}
					// Attachments queued offline are inserted at the front; for example two server
					// files plus one local file give a list of three with the local one at index
					// 0.
					List<Attachment> list = AttachmentProcess.getInstance()
							.queryLocalAttachmentList("ItemVFileBasic", _deliverableId, "");
					if (list != null && list.size() > 0) {
						infoAttachmentList.addAll(0, list);
					}
					_serviceResponse.getRecord().setInfoAttachments(infoAttachmentList);
					List<Attachment> ApprovalAttachmentList = record.getApprovalAttachments();
					if (ApprovalAttachmentList == null) {
						ApprovalAttachmentList = new ArrayList<Attachment>();
					}
					List<Attachment> LocalApprovalAttachmentList = AttachmentProcess.getInstance()
							.queryLocalAttachmentList("ItemVFileReview", _deliverableId, "");
					if (LocalApprovalAttachmentList != null && LocalApprovalAttachmentList.size() > 0) {
						ApprovalAttachmentList.addAll(0, LocalApprovalAttachmentList);
					}
					_serviceResponse.getRecord().setApprovalAttachments(ApprovalAttachmentList);
					List<Attachment> AcceptanceAttachmentList = record.getAcceptanceAttachments();
					if (AcceptanceAttachmentList == null) {
						AcceptanceAttachmentList = new ArrayList<Attachment>();
					}
					List<Attachment> LocalAcceptanceAttachmentList = AttachmentProcess.getInstance()
							.queryLocalAttachmentList("ItemVFileAccept", _deliverableId, "");
					if (LocalAcceptanceAttachmentList != null && LocalAcceptanceAttachmentList.size() > 0) {
						AcceptanceAttachmentList.addAll(0, LocalAcceptanceAttachmentList);
					}
					_serviceResponse.getRecord().setAcceptanceAttachments(AcceptanceAttachmentList);
					DeliverableInfoRecord dbrecord;
					try {
						// The local copy is read to get the offline-edit flags and the stored
						// timestamp.
						dbrecord = DeliverableProcess.getInstance().queryDeliverableInfo(_deliverableId);
						if (dbrecord != null) {
							_infoLocalUpdate = dbrecord.isInfoLocalUpdate();
							_approvalLocalUpdate = dbrecord.isApprovalLocalUpdate();
							_acceptanceLocalUpdate = dbrecord.isAcceptanceLocalUpdate();

							// After the user's own save the server ts is taken as the truth and
							// written into the local record, so the next plain load does not see a
							// server change.
							if (whichMethod == METHOD_AFTER_UPDATE_GET_INFO) {
								_serviceUpdate = false;
								String ts = record.getTs();
								dbrecord.setTs(ts);
								if (!StringUtil.isEmpty(ts)) {
									DeliverableProcess.getInstance().updateTsForDeliverableId(_deliverableId, ts);
								}
							} else {
								// Otherwise the two timestamps are compared null-safely and any
								// difference beyond the offset marks a server-side change.
								String ts = StringUtil.filterNULL(_serviceResponse.getRecord().getTs());
								String dTs = StringUtil.filterNULL(dbrecord.getTs());
								_serviceUpdate = !DateUtil.compareTwoDateOffset(dTs, ts, 50);
							}
							// With no offline edits in any section the server response is shown as
							// it is.
							if (!_infoLocalUpdate && !_approvalLocalUpdate && !_acceptanceLocalUpdate) {
								_deliverableInfoResponse = _serviceResponse;
							} else {
								// Merge: start from the local record and copy server fields only
								// into sections without offline edits, so local edits win per
								// section. With only the approval flag set, the info and
								// acceptance fields come from the server and the approval fields
								// stay local.
								_deliverableInfoResponse = new DeliverableInfoResponse();
								if (!_infoLocalUpdate) {
									dbrecord.setDeliverableName(record.getDeliverableName());
									dbrecord.setIsMilestone(record.getIsMilestone());
									dbrecord.setIsInvoicingMilestone(record.getIsInvoicingMilestone());
									dbrecord.setPlanFinishTime(record.getPlanFinishTime());
								}
								if (!_approvalLocalUpdate) {
									dbrecord.setReviewFinishTime(record.getReviewFinishTime());
									dbrecord.setAutoSubmitOrCompleted(record.getAutoSubmitOrCompleted());
									dbrecord.setApprovalCheckCriteria(record.getApprovalCheckCriteria());
								}
								if (!_acceptanceLocalUpdate) {
									dbrecord.setAutoCompleted(record.getAutoCompleted());
									dbrecord.setAcceptanceCheckCriteria(record.getAcceptanceCheckCriteria());
								}
								// The merged record is saved before the submission fields below
								// are copied, so those are set only on the in-memory record and
								// not by this write.
								DeliverableProcess.getInstance().updateDeliverableFor(dbrecord);
								// Submission details are taken from the server whenever it reports
								// a previous version, whatever the section's local flag.
								if (!StringUtil.isEmpty(record.getPreApprovalVersion())) {
									dbrecord.setPreApprovalVersion(record.getPreApprovalVersion());
									dbrecord.setApprovalSubmitUser(record.getApprovalSubmitUser());
									dbrecord.setApprovalSubmitTime(record.getApprovalSubmitTime());
									dbrecord.setApprovalSubmitComment(record.getApprovalSubmitComment());
									dbrecord.setApprovalList(record.getApprovalList());
								}
								if (!StringUtil.isEmpty(record.getPreAcceptanceVersion())) {
									dbrecord.setPreAcceptanceVersion(record.getPreAcceptanceVersion());
									dbrecord.setAcceptanceSubmitUser(record.getAcceptanceSubmitUser());
									dbrecord.setAcceptanceSubmitTime(record.getAcceptanceSubmitTime());
									dbrecord.setAcceptanceSubmitComment(record.getAcceptanceSubmitComment());
									dbrecord.setAcceptanceList(record.getAcceptanceList());
								}
								_deliverableInfoResponse.setRecord(dbrecord);
							}
						} else {
							// No local copy exists, so the server response is used as it is.
							_deliverableInfoResponse = _serviceResponse;
						}
					} catch (SQLException e) {
						// A database error falls back to the server response.
						_deliverableInfoResponse = _serviceResponse;
						e.printStackTrace();
					}
					// Notes and values are set before updateView so the fragments are built with
					// the current mode, ids and permissions.
					setNoteListAndVisible(_deliverableInfoResponse.getRecord().getNotes());
					updateValue();
					updateView();
					saveRecentVisit();

				} else
					displayMessage(R.string.noRecords);
				break;
			case METHOD_UPDATE_INFO:
			case METHOD_UPDATE_APPROVAL:
			case METHOD_UPDATE_ACCEPTANCE:
			case METHOD_ADD:
				// Update and add responses share one path; a response without a deliverable id is
				// treated as no record.
				DeliverableInfoResponse infoResponse = (DeliverableInfoResponse) response;
				if (infoResponse != null && infoResponse.getRecord() != null) {
					if (StringUtil.isEmpty(infoResponse.getRecord().getDeliverableId())) {
						displayMessage(R.string.noRecords);
					} else {
						// For an add this is the newly created id, used by every later request and
						// by the attachment queries below.
						_deliverableId = infoResponse.getRecord().getDeliverableId();
						if (whichMethod == METHOD_UPDATE_INFO) {
							// The section is now in sync with the server, so its offline flag is
							// cleared in memory and in the local database.
							_infoLocalUpdate = false;
							DeliverableProcess.getInstance().updateLocalUpdateForDeliverableId(_deliverableId, TYPE_INFO, _infoLocalUpdate);
							//基本信息更新附件
							//确认是否可以立刻上传
							boolean canAddAttachment = StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getInfoCanAddAttachment(), false);
							String approvalCheckType = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getApprovalCheckType());
							String acceptanceCheckType = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getAcceptanceCheckType());
							// Only when both check types are NotReq and attachments may be added
							// are queued basic-info files uploaded now; otherwise the screen just
							// reloads.
							if (approvalCheckType.equals(CHECKTYPE_NOTREQ) && acceptanceCheckType.equals(CHECKTYPE_NOTREQ) && canAddAttachment) {
								//查询基本信息附件
								List<Attachment> attachmentList = AttachmentProcess.getInstance()
										.queryLocalAttachmentList("ItemVFileBasic", _deliverableId, "");
								if (attachmentList != null && attachmentList.size() > 0) {
									//基本信息添加了附件 并且可以立刻修改
									//上传
									//启动Service
									Intent intent = new Intent(this, OffLineModuleService.class);
									intent.putExtra("moduleName", "OfflineModuleAttachmentFileUpLoad");
									intent.putExtra("action", 2);
									intent.putExtra("OwnerType", "DeliverableModule");
									intent.putExtra("AttachmentList", (Serializable) attachmentList);
									startService(intent);
									//上传进度框
									showProgressDialog();
									return;
								} else {
									requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
								}
							} else {
								requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
							}
						}
						// Any review attachments queued offline are uploaded after an approval
						// save, with no check-type condition.
						if (whichMethod == METHOD_UPDATE_APPROVAL) {
							_approvalLocalUpdate = false;
							DeliverableProcess.getInstance().updateLocalUpdateForDeliverableId(_deliverableId, TYPE_APPROVAL, _approvalLocalUpdate);
							List<Attachment> attachmentList = AttachmentProcess.getInstance()
									.queryLocalAttachmentList("ItemVFileReview", _deliverableId, "");
							if (attachmentList != null && attachmentList.size() > 0) {
								//内部审核添加了附件
								//上传
								//启动Service
								Intent intent = new Intent(this, OffLineModuleService.class);
								intent.putExtra("moduleName", "OfflineModuleAttachmentFileUpLoad");
								intent.putExtra("action", 2);
								intent.putExtra("OwnerType", "DeliverableModule");
								intent.putExtra("AttachmentList", (Serializable) attachmentList);
								startService(intent);
								//上传进度框
								showProgressDialog();
								return;
							} else {
								requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
							}
						}
						// Same flow for the acceptance section with its own owner type.
						if (whichMethod == METHOD_UPDATE_ACCEPTANCE) {
							_acceptanceLocalUpdate = false;
							DeliverableProcess.getInstance().updateLocalUpdateForDeliverableId(_deliverableId, TYPE_ACCEPTANCE, _acceptanceLocalUpdate);
							List<Attachment> attachmentList = AttachmentProcess.getInstance()
									.queryLocalAttachmentList("ItemVFileAccept", _deliverableId, "");
							if (attachmentList != null && attachmentList.size() > 0) {
								//验收审核添加了附件
								//上传
								//启动Service
								Intent intent = new Intent(this, OffLineModuleService.class);
								intent.putExtra("moduleName", "OfflineModuleAttachmentFileUpLoad");
								intent.putExtra("action", 2);
								intent.putExtra("OwnerType", "DeliverableModule");
								intent.putExtra("AttachmentList", (Serializable) attachmentList);
								startService(intent);
								//上传进度框
								showProgressDialog();
								return;
							} else {
								requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
							}
						}
						// After an add, the reload fetches the created record; updateValue then
						// switches the mode to INFO and updateView refreshes the existing
						// fragments.
						if (whichMethod == METHOD_ADD) {
							//添加上传附件使用
							requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
						}

					}
				} else {
					displayMessage(R.string.noRecords);
				}
				break;
			case METHOD_DELETE:
				// The deliverable is gone on the server, so the screen closes.
				finish();
				break;
			case METHOD_DELETE_ATTACHMENT:
				updateDeleteAttachment();
				break;
		}

	}

	/**
	 * Runs after the server confirmed an attachment delete; the list is chosen by the current tab
	 * because delete buttons only exist on the visible section. Only the in-memory list and the
	 * fragment view change here.
	 */
	private void updateDeleteAttachment() {
		switch (_viewPager.getCurrentItem()) {
			case 0:
				//基本信息
				List<Attachment> infoAttachments = _deliverableInfoResponse.getRecord().getInfoAttachments();
				if (infoAttachments == null) {
					infoAttachments = new ArrayList<Attachment>();
				}
				// Every attachment whose id equals _attachmentId is removed, then the fragment
				// redraws from the updated record.
				for (int i = 0; i < infoAttachments.size(); i++) {
					Attachment attachment = infoAttachments.get(i);
					if (attachment.getAttachmentId().equals(_attachmentId)) {
						//删除附件
						infoAttachments.remove(attachment);
					}
				}
				_deliverableInfoResponse.getRecord().setInfoAttachments(infoAttachments);
				_infoFragement.setDocumentListLayout(_deliverableInfoResponse);
				break;
			case 1:
				//内部审核
				List<Attachment> approvalAttachments = _deliverableInfoResponse.getRecord().getApprovalAttachments();
				if (approvalAttachments == null) {
					approvalAttachments = new ArrayList<Attachment>();
				}
				for (int i = 0; i < approvalAttachments.size(); i++) {
					Attachment attachment = approvalAttachments.get(i);
					if (attachment.getAttachmentId().equals(_attachmentId)) {
						//删除附件
						approvalAttachments.remove(attachment);
					}
				}
				_deliverableInfoResponse.getRecord().setApprovalAttachments(approvalAttachments);
				_approvalFragment.setDocumentListLayout(_deliverableInfoResponse);
				break;
			case 2:
				//验收审核
				List<Attachment> acceptanceAttachments = _deliverableInfoResponse.getRecord().getAcceptanceAttachments();
				if (acceptanceAttachments == null) {
					acceptanceAttachments = new ArrayList<Attachment>();
				}
				for (int i = 0; i < acceptanceAttachments.size(); i++) {
					Attachment attachment = acceptanceAttachments.get(i);
					if (attachment.getAttachmentId().equals(_attachmentId)) {
						//删除附件
						acceptanceAttachments.remove(attachment);
					}
				}
				_deliverableInfoResponse.getRecord().setAcceptanceAttachments(acceptanceAttachments);
				_acceptanceFragment.setDocumentListAndWarningLayout(_deliverableInfoResponse);
				break;
		}
	}

	private void updateValue() {
		// A record without an id keeps the add state; a record with one switches to detail state
		// and shows the deliverable name as the title.
		if (!StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getDeliverableId())) {
			_currentStatue = STATUE_INFO;
			_deliverableId = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getDeliverableId());
			_titleTV.setText(StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getDeliverableName()));
		}

		// Kept for building update requests; empty string when absent.
		_itemCheckId = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getItemCheckId());

		_projectId = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getProjectId());

		//设置权限标识
		_infoEditAllowed = StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getInfoEditAllowed(), false);
		_approvalEditAllowed = StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getApprovalEditAllowed(), false);
		_acceptanceEditAllowed = StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getAcceptanceEditAllowed(), false);
		//设置权限标识END
		//内部审核 权限
		_approvalCheckType = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getApprovalCheckType());
		//验收审核 权限
		_acceptanceCheckType = StringUtil.filterNULL(_deliverableInfoResponse.getRecord().getAcceptanceCheckType());
	}

	/**
	 * Add mode builds all four fragments in edit mode and hides the more button. Detail mode
	 * refreshes existing fragments in view mode, or builds them on the first load.
	 */
	private void updateView() {
		if (_currentStatue == STATUE_ADD) {
			_currentFragmentIsEditStatue = true;
			//新建
			settingMoreButtonVisible(false);
			_fragmentList = new ArrayList<BaseFragment>();
			// The fragments receive the shared response object, so later changes to it reach them
			// only through the refresh calls below.
			_infoFragement = new DeliverableInfoFragement(_deliverableInfoResponse, true);
			_approvalFragment = new DeliverableApprovalFragment(_deliverableInfoResponse, true);
			_acceptanceFragment = new DeliverableAcceptanceFragment(_deliverableInfoResponse, true);
			// 添加event页面
			_eventFragment = new DeliverableAuditTrailFragment();
			_fragmentList.add(_infoFragement);
			_fragmentList.add(_approvalFragment);
			_fragmentList.add(_acceptanceFragment);
			_fragmentList.add(_eventFragment);

			_viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), _fragmentList));
			_viewPager.setCurrentItem(0);
		} else {
			// The banner is refreshed first so the fragments see the current state through
			// getLocalModifyLayoutIsShown.
			setLocalModifyLayoutVisible(true);
			//更多是否可见
			settingMoreButtonVisible(true);
			_currentFragmentIsEditStatue = false;
			//详情
			if (_infoFragement != null && _approvalFragment != null && _acceptanceFragment != null) {
				_infoFragement.setUpdateDeliverableInfoResponse(_deliverableInfoResponse, false);
				_approvalFragment.setUpdateDeliverableInfoResponse(_deliverableInfoResponse, false);
				_acceptanceFragment.setUpdateDeliverableInfoResponse(_deliverableInfoResponse, false);
				_infoFragement.updateViewData();
				_approvalFragment.updateViewData();
				_acceptanceFragment.updateViewData();
			} else {
				_fragmentList = new ArrayList<BaseFragment>();
				_infoFragement = new DeliverableInfoFragement(_deliverableInfoResponse, false);
				_approvalFragment = new DeliverableApprovalFragment(_deliverableInfoResponse, false);
				_acceptanceFragment = new DeliverableAcceptanceFragment(_deliverableInfoResponse, false);
				//添加event界面
				_eventFragment = new DeliverableAuditTrailFragment();
				_fragmentList.add(_infoFragement);
				_fragmentList.add(_approvalFragment);
				_fragmentList.add(_acceptanceFragment);
				_fragmentList.add(_eventFragment);

				// The pager adapter is set once here; later loads take the reuse branch above.
				_viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), _fragmentList));
				_viewPager.setCurrentItem(0);
			}

		}
	}

	/**
	 * Resets every tab header to the unselected colour with no underline.
	 */
	private void clearAllstatus() {
		_infoTV.setTextColor(getResources().getColor(R.color.cor2));
		_approvalTV.setTextColor(getResources().getColor(R.color.cor2));
		_acceptanceTV.setTextColor(getResources().getColor(R.color.cor2));
		_eventTV.setTextColor(getResources().getColor(R.color.cor2));
		_infoTV.setBackgroundDrawable(null);
		_approvalTV.setBackgroundDrawable(null);
		_acceptanceTV.setBackgroundDrawable(null);
		_eventTV.setBackgroundDrawable(null);
	}

	/**
	 * false always hides the button; true shows it only if the current tab's permission flag
	 * allows editing, and never on the event tab.
	 */
	public void settingMoreButtonVisible(boolean visibility) {
		if (!visibility) {
			_moreBut.setVisibility(View.GONE);
			return;
		}
		switch (_viewPager.getCurrentItem()) {
			case 0:
				_moreBut.setVisibility(_infoEditAllowed ? View.VISIBLE : View.GONE);
				break;
			case 1:
				_moreBut.setVisibility(_approvalEditAllowed ? View.VISIBLE : View.GONE);
				break;
			case 2:
				_moreBut.setVisibility(_acceptanceEditAllowed ? View.VISIBLE : View.GONE);
				break;
			default:
				_moreBut.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	protected ArrayList<TopMenuItem> getTopCenterList() {
		ArrayList<TopMenuItem> popMenuItemList = new ArrayList<TopMenuItem>();
		popMenuItemList.add(new TopMenuItem(
				1,
				R.drawable.icon_menu_edit,
				getString(R.string.common_menu_edit)));
		if (_deliverableInfoResponse != null && _deliverableInfoResponse.getRecord() != null) {
			if (StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getCanDelete(), false)) {
				popMenuItemList.add(new TopMenuItem(
						2,
						R.drawable.icon_menu_delete,
						getString(R.string.common_menu_delete)));
			}
		}
		return popMenuItemList;
	}

	@Override
	public void onMenuItemClickListener(int menuId) {
		switch (menuId) {
			case 1://edite
				// Setting the edit state blocks tab switching until onLeftButtonClick or a reload
				// clears it.
				_currentFragmentIsEditStatue = true;
				settingMoreButtonVisible(false);
				switch (_viewPager.getCurrentItem()) {
					case 0:
						//基本信息
						if (_infoFragement != null) {
							_infoFragement._isEdite = true;
							_infoFragement.updateViewData();
						}
						break;
					case 1:
						//内部审核
						if (_approvalFragment != null) {
							_approvalFragment._isEdite = true;
							_approvalFragment.updateViewData();
						}
						break;
					case 2:
						//验收审核
						if (_acceptanceFragment != null) {
							_acceptanceFragment._isEdite = true;
							_acceptanceFragment.updateViewData();
						}
						break;
				}
				break;
			case 2:
				//delete
				showDeleteDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * The delete confirm is shown when offline editing is off, no section has offline edits, or
	 * there is no network. Only with offline editing on, local edits pending and a connection is
	 * the delete blocked, with the conflict dialog when the server also changed, otherwise the
	 * notice.
	 */
	private void showDeleteDialog() {
		boolean needUpdate = _infoLocalUpdate || _approvalLocalUpdate || _acceptanceLocalUpdate;
		if (!MainApplication.getInstance().getAccount().isEnableItemOffline() || !needUpdate || !NetWorkUtil.isNetWorkConnected(DeliverableInfoActivity.this)) {//可以做离线操作或没有本地数据
			// The confirm dialog is built once and reused.
			if (_deleteDialog == null) {
				_deleteDialog = UIComponentUtil.getDeleteDialog(DeliverableInfoActivity.this, new OnDeleteListener() {

					@Override
					public void onDelete(Object object) {
						requestByXML(METHOD_DELETE);
					}
				});
			}
			_deleteDialog.show();
		} else {
			//显示本地更新提示
			if (_serviceUpdate) {
				showLocalAndServiceUpdateDialog();
			} else {
				showLocalUpdateMessageDialog();
			}
		}
	}

	/**
	 * Id of the attachment picked for deletion, set by the row's delete button and read by the
	 * delete-attachment request and updateDeleteAttachment.
	 */
	private String					_attachmentId;

	private CustomDialogNoTitle		_deleteAttachmentDialog;

	/**
	 * 附件删除
	 * 
	 * @param deleteAttachment
	 */
	private void showAttachmentDeleteDialog(final Attachment deleteAttachment) {
		_deleteAttachmentDialog = UIComponentUtil.getDeleteDialog(DeliverableInfoActivity.this, new OnDeleteListener() {

			@Override
			public void onDelete(Object object) {
				//同步请求 还是离线修改
				boolean isLocalAttachment = StringUtil.toBoolean(deleteAttachment.getIsLocalAttachment(), false);
				String ownType = deleteAttachment.getOwnerType();
				// A local attachment is matched to its list by owner type, not by the current tab.
				if (isLocalAttachment) {
					//删除离线附件
					if (ownType.equals("ItemVFileBasic")) {
						//基本信息
						List<Attachment> infoAttachments = _deliverableInfoResponse.getRecord().getInfoAttachments();
						if (infoAttachments == null) {
							infoAttachments = new ArrayList<Attachment>();
						}
						infoAttachments.remove(deleteAttachment);
						_deliverableInfoResponse.getRecord().setInfoAttachments(infoAttachments);
						_infoFragement.setDocumentListLayout(_deliverableInfoResponse);
						AttachmentProcess.getInstance().deleteAttachment(deleteAttachment);
					}
					if (ownType.equals("ItemVFileReview")) {
						//内部审核
						List<Attachment> approvalAttachments = _deliverableInfoResponse.getRecord().getApprovalAttachments();
						if (approvalAttachments == null) {
							approvalAttachments = new ArrayList<Attachment>();
						}
						approvalAttachments.remove(deleteAttachment);
						_deliverableInfoResponse.getRecord().setApprovalAttachments(approvalAttachments);
						_approvalFragment.setDocumentListLayout(_deliverableInfoResponse);
						AttachmentProcess.getInstance().deleteAttachment(deleteAttachment);
					}
					if (ownType.equals("ItemVFileAccept")) {
						//验收审核
						List<Attachment> acceptanceAttachments = _deliverableInfoResponse.getRecord().getAcceptanceAttachments();
						if (acceptanceAttachments == null) {
							acceptanceAttachments = new ArrayList<Attachment>();
						}
						acceptanceAttachments.remove(deleteAttachment);
						_deliverableInfoResponse.getRecord().setAcceptanceAttachments(acceptanceAttachments);
						_acceptanceFragment.setDocumentListAndWarningLayout(_deliverableInfoResponse);
						AttachmentProcess.getInstance().deleteAttachment(deleteAttachment);
					}
				} else {
					//删除服务端附件
					switch (_viewPager.getCurrentItem()) {
						case 0:
							//基本信息
							if (_infoLocalUpdate) {
								//有离线数据不做修改
								if (MainApplication.getInstance().getAccount().isEnableItemOffline() && NetWorkUtil.isNetWorkConnected(DeliverableInfoActivity.this)) {
									if (_serviceUpdate) {
										showLocalAndServiceUpdateDialog();
									} else {
										showLocalUpdateMessageDialog();
									}
								} else {
									requestByXML(METHOD_DELETE_ATTACHMENT);
								}
							} else {
								requestByXML(METHOD_DELETE_ATTACHMENT);
							}
							break;
						case 1:
							//内部审核
							if (_approvalLocalUpdate) {
								//有离线数据不做修改
								if (MainApplication.getInstance().getAccount().isEnableItemOffline() && NetWorkUtil.isNetWorkConnected(DeliverableInfoActivity.this)) {
									if (_serviceUpdate) {
										showLocalAndServiceUpdateDialog();
									} else {
										showLocalUpdateMessageDialog();
									}
								} else {
									requestByXML(METHOD_DELETE_ATTACHMENT);
								}
							} else {
								requestByXML(METHOD_DELETE_ATTACHMENT);
							}
							break;
						case 2:
							//验收审核
							if (_acceptanceLocalUpdate) {
								//有离线数据不做修改
								if (MainApplication.getInstance().getAccount().isEnableItemOffline() && NetWorkUtil.isNetWorkConnected(DeliverableInfoActivity.this)) {
									if (_serviceUpdate) {
										showLocalAndServiceUpdateDialog();
									} else {
										showLocalUpdateMessageDialog();
									}
								} else {
									requestByXML(METHOD_DELETE_ATTACHMENT);
								}
							} else {
								requestByXML(METHOD_DELETE_ATTACHMENT);
							}
							break;
					}
				}
			}
		});
		_deleteAttachmentDialog.show();

	}

	/**
	 * Built once and reused. Cancel keeps the local edits. Overwrite replaces them with the last
	 * server response, clears all flags in memory and in the record, writes that record to the
	 * local database and redraws the screen.
	 */
	public void showLocalAndServiceUpdateDialog() {
		dismissProgressDialog();
		if (_conflictDialog == null) {
			View layout = LayoutInflater.from(DeliverableInfoActivity.this).inflate(R.layout.dialog_deliverable_conflict_layout, null);
			Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
			Button cover = (Button) layout.findViewById(R.id.btn_cover);
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					_conflictDialog.dismiss();
				}
			});
			cover.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					//通页面数据 本地修改数据用服务端数据覆盖
					_deliverableInfoResponse = _serviceResponse;
					_infoLocalUpdate = false;
					_approvalLocalUpdate = false;
					_acceptanceLocalUpdate = false;
					_serviceUpdate = false;
					_deliverableInfoResponse.getRecord().setInfoLocalUpdate(false);
					_deliverableInfoResponse.getRecord().setApprovalLocalUpdate(false);
					_deliverableInfoResponse.getRecord().setAcceptanceLocalUpdate(false);
					DeliverableProcess.getInstance().updateDeliverableFor(_deliverableInfoResponse.getRecord());
					setNoteListAndVisible(_deliverableInfoResponse.getRecord().getNotes());
					updateValue();
					updateView();
					_conflictDialog.dismiss();
				}
			});
			_conflictDialog = new Dialog(DeliverableInfoActivity.this, R.style.AlertDialogStyle);
			_conflictDialog.setCanceledOnTouchOutside(true);
			_conflictDialog.setContentView(layout);
		}
		_conflictDialog.show();
	}

	/**
	 * Asks the user to confirm, then lets the given section's fragment save its data. The dialog
	 * object is reused, but its layout is inflated again on each call so the confirm listener sees
	 * the current type. Touching outside does not close it.
	 */
	public void showLocalUpdateDialog(final String type) {
		dismissProgressDialog();
		if (_localUpdateDialog == null) {
			_localUpdateDialog = new Dialog(DeliverableInfoActivity.this, R.style.AlertDialogStyle);
			_localUpdateDialog.setCanceledOnTouchOutside(false);
		}
		View layout = LayoutInflater.from(DeliverableInfoActivity.this).inflate(R.layout.dialog_deliverable_conflict_layout, null);
		TextView messageTV = (TextView) layout.findViewById(R.id.tv_message);
		Button cancel = (Button) layout.findViewById(R.id.btn_cancel);
		Button confirm = (Button) layout.findViewById(R.id.btn_cover);
		View cancelline = layout.findViewById(R.id.view_line);
		// The shared conflict layout is reused with its text and buttons changed for this confirm.
		messageTV.setText(R.string.deliverable_update_local_save_message);
		cancel.setVisibility(View.VISIBLE);
		cancelline.setVisibility(View.VISIBLE);
		confirm.setText(R.string.confirm);
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				_localUpdateDialog.dismiss();
			}
		});
		confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				_localUpdateDialog.dismiss();
				if (type.equals(TYPE_INFO)) {
					//update基本信息
					if (_infoFragement != null) {
						_infoFragement.saveInfoData();
					}
				} else if (type.equals(TYPE_APPROVAL)) {
					//update内部审核
					if (_approvalFragment != null) {
						_approvalFragment.saveInfoData();
					}
				} else if (type.equals(TYPE_ACCEPTANCE)) {
					//update验收审核
					if (_acceptanceFragment != null) {
						_acceptanceFragment.saveInfoData();
					}
				}
			}
		});
		_localUpdateDialog.setContentView(layout);
		_localUpdateDialog.show();
	}

	/**
	 * Plain notice that the action is blocked by offline edits; both buttons only close it.
	 */
	public void showLocalUpdateMessageDialog() {
		Dialog dialog = UIComponentUtil.getCustomDialogNoTitle(DeliverableInfoActivity.this, true, false, getResources().getString(R.string.deliverable_update_local_message),
				new OnCustomDialogListener() {

					@Override
					public void onPositiveListener(DialogInterface dialog, int which) {
						dialog.dismiss();
					}

					@Override
					public void onNegativeListener(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void onLeftButtonClick(View v) {
		if (_currentStatue == STATUE_ADD) {
			finish();
		} else {
			//更多是否可见
			settingMoreButtonVisible(true);
			_currentFragmentIsEditStatue = false;
			switch (_viewPager.getCurrentItem()) {
				case 0:
					//基本信息
					//是否在编辑
					if (_infoFragement != null && _infoFragement._isEdite) {
						//还原编辑界面 还原数据
						_infoFragement._isEdite = false;
						_infoFragement.updateViewData();
					} else {
						finish();
					}
					break;
				case 1:
					//内部审核
					if (_approvalFragment != null && _approvalFragment._isEdite) {
						//还原编辑界面 还原数据
						_approvalFragment._isEdite = false;
						_approvalFragment.updateViewData();
					} else {
						finish();
					}
					break;
				case 2:
					//验收审核
					if (_acceptanceFragment != null && _acceptanceFragment._isEdite) {
						//还原编辑界面 还原数据
						_acceptanceFragment._isEdite = false;
						_acceptanceFragment.updateViewData();
					} else {
						finish();
					}
					break;
				case 3:
					//事件
					finish();
					break;
			}

		}
	}

	/**
	 * Fields are found by a view tag equal to each name given; names with no matching view are
	 * skipped, and an empty list does nothing.
	 */
	public void setFieldLayoutVisible(LinearLayout linearLayout, int visibility, String... fieldName) {
		for (int i = 0; i < fieldName.length; i++) {
			String field = fieldName[i];
			ViewGroup fieldLayout = (ViewGroup) linearLayout.findViewWithTag(field);
			if (fieldLayout != null) {
				fieldLayout.setVisibility(visibility);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_UPLOAD_DOCUMENT:
				//刷新列表
				if (resultCode == 200) {
					FileInfo fileInfo = (FileInfo) data.getSerializableExtra("FileInfo");
					Attachment attachment = (Attachment) data.getSerializableExtra("Attachment");
					if (fileInfo == null || attachment == null) {
						return;
					}
					switch (_viewPager.getCurrentItem()) {
						case 0:
							//基本信息
							List<Attachment> infoAttachments = _deliverableInfoResponse.getRecord().getInfoAttachments();
							if (infoAttachments == null) {
								infoAttachments = new ArrayList<Attachment>();
							}
							infoAttachments.add(0, attachment);
							_deliverableInfoResponse.getRecord().setInfoAttachments(infoAttachments);
							_infoFragement.setDocumentListLayout(_deliverableInfoResponse);
							//添加attachment 到数据库
							AttachmentProcess.getInstance().saveXmlTodb(attachment);
							break;
						case 1:
							//内部审核
							List<Attachment> approvalAttachments = _deliverableInfoResponse.getRecord().getApprovalAttachments();
							if (approvalAttachments == null) {
								approvalAttachments = new ArrayList<Attachment>();
							}
							approvalAttachments.add(0, attachment);
							_deliverableInfoResponse.getRecord().setApprovalAttachments(approvalAttachments);
							_approvalFragment.setDocumentListLayout(_deliverableInfoResponse);
							//添加attachment 到数据库
							AttachmentProcess.getInstance().saveXmlTodb(attachment);
							break;
						case 2:
							//验收审核
							List<Attachment> acceptanceAttachments = _deliverableInfoResponse.getRecord().getAcceptanceAttachments();
							if (acceptanceAttachments == null) {
								acceptanceAttachments = new ArrayList<Attachment>();
							}
							acceptanceAttachments.add(0, attachment);
							_deliverableInfoResponse.getRecord().setAcceptanceAttachments(acceptanceAttachments);
							_acceptanceFragment.setDocumentListAndWarningLayout(_deliverableInfoResponse);
							//添加attachment 到数据库
							AttachmentProcess.getInstance().saveXmlTodb(attachment);
							break;
					}
				}
				break;
		}
	}

	/**
	 * Blocks new attachments while a section has offline edits and a connection exists, so the
	 * user must resolve or send the edits first. Without a connection adding is allowed and the
	 * file is queued locally.
	 */
	private OnClickListener	addDocumentListener	= new OnClickListener() {

													@Override
													public void onClick(View v) {
														//检查是否有修改
														boolean checkLocalUpdate = _infoLocalUpdate || _approvalLocalUpdate || _acceptanceLocalUpdate;
														if (checkLocalUpdate && NetWorkUtil.isNetWorkConnected(DeliverableInfoActivity.this)) {
															//有修改且可以做离线操作
															if (_serviceUpdate) {
																//同时有离线和服务端更新
																showLocalAndServiceUpdateDialog();
															} else {
																//显示不能上传提示
																showLocalUpdateMessageDialog();
															}
														} else {
															//添加附件
															Intent intent = new Intent(DeliverableInfoActivity.this, FileUploadActivity.class);
															FileInfo fileInfo = new FileInfo();
															// The tag set in setAttachmentListLayout picks the
															// owner type; any other tag falls back to the
															// generic ItemVFile type.
															String ownerType = (String) v.getTag();
															if (ownerType.equals(TYPE_INFO)) {
																fileInfo.setOwnerType("ItemVFileBasic");
															} else if (ownerType.equals(TYPE_APPROVAL)) {
																fileInfo.setOwnerType("ItemVFileReview");
															} else if (ownerType.equals(TYPE_ACCEPTANCE)) {
																fileInfo.setOwnerType("ItemVFileAccept");
															} else {
																fileInfo.setOwnerType("ItemVFile");
															}
															fileInfo.setOwnerId(_deliverableId);
															intent.putExtra("FileInfo", fileInfo);
															startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
														}

													}
												};

	/**
	 * Called by the fragments to build an attachment section into the given container; a null
	 * container does nothing and add mode hides it, since there is no deliverable id to attach to
	 * yet. Each call replaces the container's contents.
	 */
	public void setAttachmentListLayout(final String type, LinearLayout linearLayout, List<Attachment> attachmentList, boolean isEdit,
			boolean isActionAllowed) {
		if (linearLayout == null) {
			return;
		}
		if (_currentStatue == STATUE_ADD) {
			linearLayout.setVisibility(View.GONE);
			return;
		}
		View documentListTitleView = _inflater.inflate(R.layout.deliverable_document_title_layout, linearLayout, false);
		final LinearLayout documentLayout = (LinearLayout) documentListTitleView.findViewById(R.id.ll_document_list);
		RelativeLayout documentTitle = (RelativeLayout) documentListTitleView.findViewById(R.id.rl_document_title);
		ImageView addDocumentBut = (ImageView) documentListTitleView.findViewById(R.id.add_document);
		addDocumentBut.setTag(type);
		final ImageView controlLayout = (ImageView) documentListTitleView.findViewById(R.id.control_document);
		TextView attachmentTitle = (TextView) documentListTitleView.findViewById(R.id.de_attachment_title_tv);
		// Acceptance uses its own title; info and approval both use the approval file title.
		if (type.equals(TYPE_ACCEPTANCE)) {
			attachmentTitle.setText(R.string.de_acceptance_file);
		} else {
			attachmentTitle.setText(R.string.de_approval_file);
		}
		// The add button appears only while editing and when the caller allows the action.
		if (isEdit && isActionAllowed) {
			addDocumentBut.setVisibility(View.VISIBLE);
			addDocumentBut.setOnClickListener(addDocumentListener);
		} else
			addDocumentBut.setVisibility(View.GONE);
		// The collapse arrow appears only in view mode with at least one attachment.
		if (attachmentList != null && attachmentList.size() > 0 && !isEdit) {
			controlLayout.setVisibility(View.VISIBLE);
		} else {
			controlLayout.setVisibility(View.GONE);
		}
		if (attachmentList != null && attachmentList.size() > 0) {
			// In edit mode the list is forced open; in view mode the header toggles it. The list
			// view is freshly inflated here, so its starting visibility comes from the layout
			// resource.
			if (isEdit)
				documentLayout.setVisibility(View.VISIBLE);
			else {
				if (documentLayout.getVisibility() == View.VISIBLE)
					controlLayout.setBackgroundResource(R.drawable.attachment_arrow_up);
				else
					controlLayout.setBackgroundResource(R.drawable.attachment_arrow_down);
				documentTitle.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (documentLayout.getVisibility() == View.VISIBLE) {
							documentLayout.setVisibility(View.GONE);
							controlLayout.setBackgroundResource(R.drawable.attachment_arrow_down);
						} else {
							documentLayout.setVisibility(View.VISIBLE);
							controlLayout.setBackgroundResource(R.drawable.attachment_arrow_up);
						}

					}
				});
			}
		}
		// One row is inflated per attachment and added to the list view.
		if (attachmentList != null && attachmentList.size() > 0) {
			for (int i = 0; i < attachmentList.size(); i++) {
				final Attachment attachment = attachmentList.get(i);
				View view = _inflater.inflate(R.layout.deliverable_document_list_item_view, documentLayout, false);
				final EditText describeTV = (EditText) view.findViewById(R.id.tv_describe);
				TextView nameTV = (TextView) view.findViewById(R.id.document_name);
				final TextView locationTV = (TextView) view.findViewById(R.id.document_location);
				TextView localModifyTV = (TextView) view.findViewById(R.id.tv_local_modify);
				ImageView delete = (ImageView) view.findViewById(R.id.document_delete);
				ImageView check = (ImageView) view.findViewById(R.id.document_check);
				//判断是否为离线附件
				boolean isLocalAtt = StringUtil.toBoolean(attachment.getIsLocalAttachment(), false);
				// Marks files still waiting for upload.
				localModifyTV.setVisibility(isLocalAtt ? View.VISIBLE : View.GONE);
				// The attachment is stored as the view tag so the click listeners read it back
				// without capturing the loop variable.
				delete.setTag(attachment);
				check.setTag(attachment);
				nameTV.setText(StringUtil.filterNULL(attachment.getFileName()));
				//超出长度允许点击查看完整值
				UIComponentManager.setViewLongClick(nameTV);
				describeTV.setVisibility(StringUtil.isEmpty(attachment.getDescription()) ? View.GONE : View.VISIBLE);
				describeTV.setText(StringUtil.transformNULLToLine(attachment.getDescription()));
				describeTV.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Inner scrolling of the description takes the touch from the parent while
						// the text can scroll and releases it on finger up.
						if (describeTV.canScrollVertically(1) || describeTV.canScrollVertically(-1))
							v.getParent().requestDisallowInterceptTouchEvent(true);
						if (event.getAction() == MotionEvent.ACTION_UP)
							v.getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				});
				if (!StringUtil.isEmpty(attachment.getLocation())) {
					locationTV.setVisibility(View.VISIBLE);
					locationTV.setText(getString(R.string.deliverable_location) + ": " + StringUtil.filterNULL(attachment.getLocation()));
				} else {
					locationTV.setVisibility(View.GONE);
				}
				// Edit mode shows delete and hides download; view mode shows download.
				delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
				check.setVisibility(isEdit ? View.GONE : View.VISIBLE);
				// With no download link, or for a local file, the download icon becomes INVISIBLE
				// in view mode so the row keeps its spacing.
				if (StringUtil.isEmpty(attachment.getDownloadLink())) {
					check.setVisibility(isEdit ? View.GONE : View.INVISIBLE);
				}
				if (isLocalAtt) {
					check.setVisibility(isEdit ? View.GONE : View.INVISIBLE);
				}
				// Stops the parent from taking the touch while the text can scroll, until finger up.
				describeTV.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						//禁止GridView或ListView拦截事件
						if (describeTV.canScrollVertically(1) || describeTV.canScrollVertically(-1))
							v.getParent().requestDisallowInterceptTouchEvent(true);
						if (event.getAction() == MotionEvent.ACTION_UP)
							v.getParent().requestDisallowInterceptTouchEvent(false);
						return false;
					}
				});
				delete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Attachment deleteAttachment = (Attachment) v.getTag();
						if (deleteAttachment != null) {
							// The id is stored before the dialog opens because the delete request
							// and updateDeleteAttachment read it from the field.
							_attachmentId = deleteAttachment.getAttachmentId();
						}
						showAttachmentDeleteDialog(deleteAttachment);
					}
				});
				check.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Attachment downloadAttachment = (Attachment) v.getTag();
						// The download helper is created on first use and kept.
						if (_downloadUtil == null) {
							_downloadUtil = new DownloadUtil(DeliverableInfoActivity.this);
						}
						// The full URL is the API base address plus the attachment's link; the
						// saved file name passes through addId2AttachName with the attachment id.
						_downloadUtil.startDownload(MainApplication.getInstance().getApiUrlBaseIp() + downloadAttachment.getDownloadLink(),
								StringUtil.addId2AttachName(downloadAttachment.getFileName(), downloadAttachment.getAttachmentId()));
					}
				});
				documentLayout.addView(view);
			}
			// The old contents are cleared before the new section is added, so repeat calls do not
			// stack sections.
			linearLayout.removeAllViews();
			linearLayout.addView(documentListTitleView);
		} else {
			linearLayout.removeAllViews();
			linearLayout.addView(documentListTitleView);
			controlLayout.setVisibility(View.GONE);
		}

	}

	private DownloadUtil	_downloadUtil;

	/**
	 * Registered in onStart and removed in onStop, so upload results are only shown while the
	 * screen is visible.
	 */
	private BroadcastReceiver	_receiver	= new BroadcastReceiver() {

												@Override
												public void onReceive(Context context, Intent intent) {
													//带有设定的category
													if (intent.getCategories().contains("Broadcast_Attachment")) {
														int notificationFlag = intent.getIntExtra("result", 0);
														Bundle budle = intent.getExtras();
														switch (notificationFlag) {
															// Result codes 1 and 2 both end the upload wait;
															// other codes are ignored.
															case 1:
															case 2:
																//附件上传结果
																dismissProgressDialog();
																if (budle != null && !budle.isEmpty()) {
																	// The total, success and failure counts from the
																	// service are shown on three lines.
																	int uploadNumber = budle.getInt("UpLoadNum");
																	int uploadSuccessNumber = budle.getInt("UpLoadSuccessNum");
																	int uploadFailNumber = budle.getInt("UpLoadFailNum");
																	StringBuffer message = new StringBuffer();
																	message.append(getString(R.string.uplocad_attachment_number) + ": " + uploadNumber + "\n").append(
																			getString(R.string.uplocad_attachment_success_number) + ": " + uploadSuccessNumber + "\n")
																			.append(getString(R.string.uplocad_attachment_fail_number) + ": " + uploadFailNumber);
																	showUpLoadAttachmentBackDialog(message.toString());
																}
																break;
														}
													}
												}
											};

	private View.OnClickListener	_showReasonDialogListener	= new View.OnClickListener() {

																	@Override
																	public void onClick(View v) {
																		// Nothing opens when there are no notes. The dialog
																		// is built once and later only given the current
																		// list.
																		if (_notes != null && _notes.size() > 0) {
																			if (_noteReasonDialog == null) {
																				_noteReasonDialog = new NoteDialog(DeliverableInfoActivity.this, _notes);
																			} else {
																				_noteReasonDialog.refreshData(_notes);
																			}
																			_noteReasonDialog.show();
																		}

																	}
																};

	private NoteDialog				_noteReasonDialog;

	/**
	 * Confirming or touching outside reloads the deliverable so uploaded files show as server
	 * attachments; the negative button only closes the dialog.
	 */
	private void showUpLoadAttachmentBackDialog(String message) {
		CustomDialogNoTitle dialog = UIComponentUtil.getCustomDialogNoTitle(DeliverableInfoActivity.this, true, false, message, new OnCustomDialogListener() {

			@Override
			public void onPositiveListener(DialogInterface dialog, int which) {
				dialog.dismiss();
				requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
			}

			@Override
			public void onNegativeListener(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				requestByXML(METHOD_AFTER_UPDATE_GET_INFO);
			}
		});
		dialog.show();
	}

	/**
	 * Leaves _notes as an empty list rather than null, so the reason click listener can check its
	 * size.
	 */
	public void setNoteListAndVisible(List<Note> noteList) {
		if (noteList != null && noteList.size() > 0) {
			_reasonLayout.setVisibility(View.VISIBLE);
			_notes = noteList;
		} else {
			_reasonLayout.setVisibility(View.GONE);
			_notes = new ArrayList<Note>();
		}
	}

	@Override
	protected void onStop() {
		// Pairs with the registration in onStart.
		unregisterReceiver(_receiver);
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerReceiver();
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter();
		// A broadcast must carry both this action and the attachment category to reach _receiver.
		filter.addAction("offLineModule");
		filter.addCategory("Broadcast_Attachment");
		registerReceiver(_receiver, filter);
	}

	/**
	 * @return 本地修改提示是否显示
	 */
	public boolean getLocalModifyLayoutIsShown() {
		// isShown is false if any parent is hidden, not only the banner itself.
		return _localModifyLayout.isShown();
	}

	/**
	 * Runs only once a record with a name is loaded. The entry keeps this screen's intent so it
	 * can be reopened; the name gets two trailing spaces with no category, one space for
	 * Processed, and none otherwise. The insert runs through an async query handler.
	 */
	public void saveRecentVisit() {
		if (_deliverableInfoResponse != null && _deliverableInfoResponse.getRecord() != null
				&& !StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getDeliverableName())) {
			Intent recentIntent = getIntent();
			RecentVisit recentVisit = null;
			if (recentIntent != null) {
				String category = recentIntent.getStringExtra("category");
				if (StringUtil.isEmpty(category)) {
					recentVisit = new RecentVisit(_deliverableInfoResponse.getRecord().getDeliverableName() + "  ", "DeliverableModule",
							getString(R.string.deliverable), getIntent(), null);
				} else {
					if (category.equalsIgnoreCase("Processed")) {
						recentVisit = new RecentVisit(_deliverableInfoResponse.getRecord().getDeliverableName() + " ", "DeliverableModule",
								getString(R.string.deliverable), getIntent(), null);
					} else {
						recentVisit = new RecentVisit(_deliverableInfoResponse.getRecord().getDeliverableName(), "DeliverableModule",
								getString(R.string.deliverable), getIntent(), null);
					}
				}
			}
			ImanageDbAsyncQueryHanlder imanageDbAsyncQueryHanlder = new ImanageDbAsyncQueryHanlder(RecentVisitProcess.getInstance(),
					new SimpleAsyncQueryAdapter());
			imanageDbAsyncQueryHanlder.startInsert(0, null, "addRecentVisit", recentVisit);
		}
	}
}
