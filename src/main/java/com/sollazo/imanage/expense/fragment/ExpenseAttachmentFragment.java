/*
 * Shows the attachment list of one expense report inside ExpenseFragActivity, and lets the user
 * add or delete attachments while in edit mode. Each load posts an XML request through NetWorkUtil
 * with the code REFLASH_INFO. The reply reaches onHandlerMessage, which copies the record's id,
 * edit permission and purpose into shared fields of the host activity, then calls updateViewData
 * to rebuild the list and the host's buttons. The host's _isEdite flag decides which controls
 * appear; the menu sets it and the save button clears it. Uploads, deletions, approvals, becoming
 * visible again and certain activity results all end in a fresh reload.
 */
package com.sollazo.imanage.expense.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.FileUploadActivity;
import com.sollazo.imanage.common.listener.IApprovalAboutInformation;
import com.sollazo.imanage.expense.ExpenseFragActivity;
import com.sollazo.imanage.supplier.tender.model.FileInfo;
import com.sollazo.imanage.util.AttachmentUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.XmlRequest;
import com.sollazo.imanage.xml.request.expense.ExpenseAttachmentInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalAboutInformation;
import com.sollazo.imanage.xml.response.expense.ExpenseAttachmentInfoRecord;
import com.sollazo.imanage.xml.response.expense.ExpenseAttachmentInfoResponse;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class ExpenseAttachmentFragment extends BaseApproveFragment {
	/**
	 * Handler code for the attachment info load; the switch in onHandlerMessage matches replies
	 * against it.
	 */
	private static final int REFLASH_INFO = 1;
	private ScrollView scrollView;
	private ViewGroup norecord;
	private ExpenseAttachmentInfoRequest _request;
	private ExpenseAttachmentInfoRecord _responseRecord;
	/**
	 * Handler code for deletion replies, which trigger a full reload instead of removing the row
	 * locally.
	 */
	private final static int METHOD_DELETE_ATTACHMENT = 2;
	private ExpenseFragActivity _context;
	/**
	 * Request code given to startActivityForResult for the upload screen and checked again in
	 * onActivityResult.
	 */
	public final int REQUEST_UPLOAD_DOCUMENT = 100;
	private View _rootView;
	private ViewGroup _saveBut;
	private ImageView _addAttachmentBtn;
	private ImageView _spreadAttachmentBtn;
	private LinearLayout attachmentLayoutView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment depends on ExpenseFragActivity's shared fields and views, so hosting it in
		// any other activity fails here with a ClassCastException.
		_context = (ExpenseFragActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls so the loaded list survives, which
		// means initView, and the first request with it, runs only once.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.fragment_expense_info_attachment, container, false);
			initView(_rootView);
		} else {
			// 缓存的rootView需要判断是否已经被加过parent，
			// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		return _rootView;
	}

	private void initView(View v) {
		this.scrollView = (ScrollView) v.findViewById(R.id.scrollView);
		this.norecord = (ViewGroup) v.findViewById(R.id.norecord);
		this._addAttachmentBtn = (ImageView) v.findViewById(R.id.expense_attachment_btn_add);
		this._spreadAttachmentBtn = (ImageView) v.findViewById(R.id.expense_attachment_btn_spread);
		this.attachmentLayoutView = (LinearLayout) v.findViewById(R.id.expense_attachment_layout_list);
		this.scrollView.setVisibility(View.VISIBLE);
		this.norecord.setVisibility(View.GONE);
		_addAttachmentBtn.setVisibility(View.GONE);
		_spreadAttachmentBtn.setVisibility(View.GONE);
		// The save button lives in the host activity's layout, so its listener is attached here
		// and attached again in updateViewData.
		_saveBut = (ViewGroup) _context.getSaveBut().findViewById(R.id.button2);
		_saveBut.setOnClickListener(saveListener);
		requestInfoData(_context._expenseId);
	}

	private void requestInfoData(String expenseId) {
		_request = new ExpenseAttachmentInfoRequest();
		_request.setExpenseId(expenseId);
		requestByXML(REFLASH_INFO, "m/mExpense.do?method=getExpenseAttachmentXML&ObjType=Report", _request,
				ExpenseAttachmentInfoResponse.class);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each time the fragment is shown again it reloads, so changes made elsewhere in the host
		// activity appear.
		if (!hidden) {
			requestInfoData(_context._expenseId);
		}
	}

	private void requestByXML(int method, String action, XmlRequest request, Class<? extends XmlResponse> clazz) {
		// The progress dialog opens before each request, and onHandlerMessage dismisses it for
		// every reply whatever the outcome.
		_context.showProgressDialog();
		NetWorkUtil.requestByXML(_context, _handler, method, action, request, clazz);
	}

	@Override
	public void onHandlerMessage(int requestTag, int status, Object obj) {
		super.onHandlerMessage(requestTag, status, obj);
		_context.dismissProgressDialog();
		// A non-positive status skips all parsing and only hides the save button, leaving the
		// current list on screen.
		if (status > 0) {
			switch (requestTag) {
			case REFLASH_INFO:
				if (obj != null) {
					ExpenseAttachmentInfoResponse response = (ExpenseAttachmentInfoResponse) obj;
					// A missing or empty note list turns the host's notes flag off; updateViewData
					// uses that flag to choose between the reason bar and the footer.
					if (response.getStatus().getNotes() == null || response.getStatus().getNotes().size() <= 0) {
						_context._isshowNotes = false;
					} else {
						_context._isshowNotes = true;
						_context.setNotelist(response.getStatus().getNotes());
					}
					_responseRecord = response.getRecord();
					if (_responseRecord != null) {
						// Server values overwrite the host's fields, so later reloads and sibling
						// fragments use the id returned by the server.
						_context._expenseId = _responseRecord.getExpenseId();
						_context._editallowed = _responseRecord.getEditAllowed();
						_context.purpose = _responseRecord.getPurpose();
						_context.getTitleTV().setText(_responseRecord.getPurpose());
					}
				} else {
					// A null reply clears the record, so updateViewData falls into the empty-state
					// branch.
					_responseRecord = null;
				}
				updateViewData();
				break;
			case METHOD_DELETE_ATTACHMENT:
				requestInfoData(_context._expenseId);
				break;
			}
		} else {
			_context.getSaveBut().setVisibility(View.GONE);
		}
	}

	@Override
	public void updateViewData() {
		super.updateViewData();
		// The footer visibility chosen here can be overwritten further down; for example, in edit
		// mode the footer always ends up GONE even when there are no notes.
		if (_context._isshowNotes) {
			_context.getReasonBar().setVisibility(View.VISIBLE);
			_context.getFooter1().setVisibility(View.GONE);
		} else {
			_context.getReasonBar().setVisibility(View.GONE);
			_context.getFooter1().setVisibility(View.VISIBLE);
		}
		// With no record, the method returns early after hiding the more button, the approval tab
		// and the footer, and no list or approval buttons are built.
		if (_responseRecord == null) {
			norecord.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			_context.getMoreBut().setVisibility(View.GONE);
			_context.getFragapproval().setVisibility(View.GONE);
			_context.getFooter1().setVisibility(View.GONE);
			return;
		} else {
			norecord.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
		}
		_saveBut.setOnClickListener(saveListener);
		_addAttachmentBtn.setOnClickListener(getAddAttachmentListener());
		// Edit mode shows save and add and hides more and the footer; view mode does the opposite,
		// and shows the more button only if editing is allowed.
		if (_context._isEdite) {
			_context.getMoreBut().setVisibility(View.GONE);
			_context.getSaveBut().setVisibility(View.VISIBLE);
			_context.getFooter1().setVisibility(View.GONE);
			_addAttachmentBtn.setVisibility(View.VISIBLE);
		} else {
			// The edit-allowed string is parsed with a default of false, so a missing or
			// unparseable value hides the more button.
			if (StringUtil.toBoolean(_responseRecord.getEditAllowed(), false)) {
				_context.getMoreBut().setVisibility(View.VISIBLE);
			} else {
				_context.getMoreBut().setVisibility(View.GONE);
			}
			_context.getSaveBut().setVisibility(View.GONE);
			_context.getFooter1().setVisibility(View.VISIBLE);
			_addAttachmentBtn.setVisibility(View.GONE);
		}
		// The list is cleared before it is rebuilt so repeated reloads don't duplicate rows;
		// _isEdite is passed so the delete controls follow the current mode.
		attachmentLayoutView.removeAllViews();
		AttachmentUtil.getAttachmentList(_context, attachmentLayoutView, _responseRecord.getAttachments(),
				_deleteAttachmentCallBack, _context._isEdite, true);
		// The helper reports back through the callback: approval buttons go into the host's
		// footer, and the approval tab is shown only when there is approval data.
		CommonApprovalHelper.setApprovalAboutInformation(_responseRecord.getApprovalAboutInformation(),
				new IApprovalAboutInformation() {

					@Override
					public void setApprovalAboutButtonKey(ApprovalAboutInformation approvalAboutInfo) {
						CommonApprovalHelper.displayApprovalButton4User(_context, ExpenseAttachmentFragment.this,
								_context.getFooter1(), _context._expenseId, "Expense",
								approvalAboutInfo.getButtonKey());
					}

					@Override
					public void onApprovalTabChange(boolean hasApproval) {
						_context.getFragapproval().setVisibility(hasApproval ? View.VISIBLE : View.GONE);
					}
				});
	}

	private View.OnClickListener saveListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Saving only leaves edit mode and redraws; nothing is sent from here, because uploads
			// and deletions each go to the server on their own.
			_context._isEdite = false;
			updateViewData();
		}
	};
	private AttachmentUtil.DeleteAttachmentCallBack _deleteAttachmentCallBack = new AttachmentUtil.DeleteAttachmentCallBack() {

		@Override
		public void deleteAttachment(String attachmentId) {
			MultiValueMap<String, Object> requestMap = new LinkedMultiValueMap<String, Object>();
			requestMap.add("attachmentId", attachmentId);
			// The deletion reply comes back under METHOD_DELETE_ATTACHMENT, and onHandlerMessage
			// then reloads the whole list.
			NetWorkUtil.requestByObject(getActivity(), _handler, METHOD_DELETE_ATTACHMENT,
					"m/attachment/mAttachment.do?method=deleteAttachment4Mobile", requestMap, XmlResponse.class);
			_context.showProgressDialog();
		}

	};

	private View.OnClickListener getAddAttachmentListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_context, FileUploadActivity.class);
				FileInfo info = new FileInfo();
				info.setOwnerType("Expense");
				// The owner id prefers the id of the last request and falls back to the host's id
				// when nothing has been requested yet.
				info.setOwnerId(_request != null ? _request.getExpenseId() : _context._expenseId);
				intent.putExtra("FileInfo", info);
				startActivityForResult(intent, REQUEST_UPLOAD_DOCUMENT);
			}
		};
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both branches reload only when the result code is 200; any other result leaves the list
		// unchanged.
		if (requestCode == REQUEST_UPLOAD_DOCUMENT && resultCode == 200) {
			requestInfoData(_context._expenseId);
		} else if ((requestCode == 10002 || requestCode == 10001) && resultCode == 200) {
			requestInfoData(_context._expenseId);
		}
	}

	@Override
	public void onMenuSelected(int position) {
		// KEY_EDIT enters edit mode; other positions are ignored.
		if (position == ExpenseFragActivity.KEY_EDIT) {
			_context._isEdite = true;
			updateViewData();
		}
	}

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {
		// After an approval action the record is reloaded so the buttons and edit permission match
		// the new state.
		requestInfoData(_context._expenseId);
	}
}
