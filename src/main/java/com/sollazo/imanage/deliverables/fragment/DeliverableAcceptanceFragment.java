/*
 * Shows and edits the acceptance part of a deliverable inside DeliverableInfoActivity, which it
 * takes from getActivity() as its host. The constructor and setUpdateDeliverableInfoResponse copy
 * the check type and the auto-iteration, version and activity ids out of the response record.
 * onCreateView inflates the layout once and starts an async layout query; onQueryComplete filters
 * the returned sections and calls updateViewData. updateViewData draws either an editable form
 * with a save bar or a read-only form with submit, withdraw and approval buttons, and then
 * setViewByAcceptanceCheckType shows or hides fields, attachments and the acceptance history by
 * check type. Picker results come back through onActivityResult, which updates the cached ids, and
 * saveInfoData copies the visible field values into one request object and sends it through the
 * host.
 */
package com.sollazo.imanage.deliverables.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageAsyncQueryHandler;
import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.process.ApprovalProcess;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.CallBack;
import com.sollazo.imanage.common.model.CommonLayOut;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.common.selectobjectinfo.SelectObjectOnLineInfoActivity;
import com.sollazo.imanage.common.view.FormFieldLayout;
import com.sollazo.imanage.deliverables.DeliverableApprovalOperationActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity;
import com.sollazo.imanage.deliverables.DeliverableInfoActivity.DeliverableInfoFieldIDs;
import com.sollazo.imanage.deliverables.helper.DeliverableHelper;
import com.sollazo.imanage.deliverables.model.DeliverableLayout;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.ApprovalFlow;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSetRecord;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.CallBackForSpecialListener;
import com.sollazo.imanage.util.ExtendFieldLayoutHelper.SpecialVar;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.deliverables.DeliverableNewOrUpdateRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.sollazo.imanage.xml.response.attention.Approver;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoRecord;
import com.sollazo.imanage.xml.response.deliverable.DeliverableInfoResponse;
import com.sollazo.imanage.xml.response.object.ObjectRecord;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Drawing needs both a finished layout query and a response record; updateViewData returns early
 * until both exist, so the constructor and setters only store data.
 */
public class DeliverableAcceptanceFragment extends BaseApproveFragment
{
	// Views
	private View _rootView;

	/**
	 * Footer with the four submit, withdraw and approval buttons, shown only in view mode;
	 * updateViewData hides it whenever the save bar is visible.
	 */
	private ViewGroup _footer1;

	private ViewGroup _button1;

	private ViewGroup _button2;

	private ViewGroup _button3;

	private ViewGroup _button4;

	/**
	 * Save bar shown only in edit mode; its button2 child is wired to _saveOnClickListener in
	 * initView.
	 */
	private ViewGroup _saveLayout;

	private ScrollView _scrollView;

	/**
	 * Container for the form fields generated from _layOutList; each FormFieldLayout is looked up
	 * here by its field id, which is used as the view tag.
	 */
	private LinearLayout _contentLayout;

	/**
	 * Warning block shown in edit mode only when the record carries an acceptance-type warning
	 * comment; it holds its own generated check-type field.
	 */
	private LinearLayout _acceptanceWarningTypeLayout;

	private LinearLayout _warningTypeLayout;

	private TextView _warningTypeCommentTV;

	/**
	 * Version warning, shown by setDocumentListAndWarningLayout only in edit mode when attachments
	 * may be shown but not added.
	 */
	private LinearLayout _warningVersionLayout;

	private TextView _warningVersionTV;

	private LinearLayout _documentLayout;

	private LinearLayout _acceptanceLayout;

	private RelativeLayout _acceptanceTitleLayout;

	private LinearLayout _acceptanceSubmitLayout;

	/**
	 * Holds the approver rows built by DeliverableHelper.getDeliverableAppverList; it is emptied
	 * before every rebuild.
	 */
	private LinearLayout _acceptanceListLayout;

	private LinearLayout _acceptanceSubmitCommentLayout;

	/**
	 * Collapsible details of the acceptance history, toggled by tapping _acceptanceTitleLayout;
	 * the arrow image on the title always mirrors its state.
	 */
	private LinearLayout _acceptanceInfoLayout;

	private ImageView _acceptanceTitleControlIV;

	private TextView _acceptanceTitleTV;

	private TextView _submitUserTV;

	private TextView _submitTimeTV;

	private TextView _submitCommentTV;

	// DATA

	public boolean _isEdite;

	/**
	 * Host activity, cast from getActivity() in onCreate; it supplies the deliverable and project
	 * ids, the offline-update flags and the request and dialog methods, so this fragment only
	 * works inside DeliverableInfoActivity.
	 */
	private DeliverableInfoActivity _context;

	/**
	 * A single request object created in onCreate and reused by every save, so values set by an
	 * earlier save stay in it unless a later save overwrites them.
	 */
	private DeliverableNewOrUpdateRequest _request;

	/**
	 * Screen metrics filled in onCreate and passed to the edit form builders.
	 */
	private DisplayMetrics _dm;

	// request constants
	public final int REQUEST_DELIVERABLE = 101;

	/**
	 * Request codes for the pass and fail screens; a 200 result for either makes onActivityResult
	 * reload the deliverable.
	 */
	public final int METHOD_DO_PASS = 102;

	public final int METHOD_DO_FAIL = 103;

	/**
	 * Check type now chosen; it starts from the record and changes when the user picks a new type.
	 * "NotReq" makes saveInfoData send no field values.
	 */
	private String _checkTypeForNowSelect;

	/**
	 * These three ids start from the record, are replaced by picker results and are written into
	 * the request on save.
	 */
	private String _autoIterationId;

	private String _acceptanceVersionId;

	private String _acceptanceActivityId;

	/**
	 * Layout entries from the query that belong to the three accepted section ids; it is only
	 * appended to, never cleared.
	 */
	private List _layOutList = new ArrayList();

	/**
	 * Field ids of _layOutList, used to show or hide every form field at once and to collect the
	 * fields to validate on save.
	 */
	private Vector<String> _allFiledIdList = new Vector<String>();

	private ImanageAsyncQueryHandler _asyncQueryHandler;

	/**
	 * Becomes true only when the layout query returns a non-empty result; until then
	 * updateViewData does nothing but scroll to the top.
	 */
	private boolean _queryLayoutComplete = false;

	private DeliverableInfoResponse _deliverableInfoResponse;

	/**
	 * True when the record's acceptance-type warning comment is non-empty; recomputed by every
	 * updateBaseData call.
	 */
	private boolean _showAcceptanceTypeWarning = false;

	public DeliverableAcceptanceFragment()
	{
		super();
	}

	public DeliverableAcceptanceFragment(DeliverableInfoResponse deliverableInfoResponse,
			boolean isEdit)
	{
		super();

		this._isEdite = isEdit;

		updateBaseData(deliverableInfoResponse);

	}

	/**
	 * When acceptance data was changed locally and the device is online, a dialog is shown instead
	 * of saving (the combined one if the server side also changed); offline, or with no local
	 * change, the save goes ahead.
	 */
	private View.OnClickListener _saveOnClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			if (_context._acceptanceLocalUpdate)
			{
				if (NetWorkUtil.isNetWorkConnected(_context))
				{
					if (_context._serviceUpdate)
					{
						_context.showLocalAndServiceUpdateDialog();
					}
					else
					{
						_context.showLocalUpdateDialog("Acceptance");
					}

					return;
				}

			}

			saveInfoData();

		}
	};

	/**
	 * Sends the acceptance update through the host with token 4. For "NotReq" only the update
	 * type, deliverable id and check type are set; any other type first validates and copies the
	 * visible form values.
	 */
	public void saveInfoData()
	{
		if (_checkTypeForNowSelect.equals("NotReq"))
		{
			_request.setUpdateType("Acceptance");
			_request.setDeliverableId(_context._deliverableId);
			_request.setAcceptanceCheckType(_checkTypeForNowSelect);

			_context.requestByXML(DeliverableInfoActivity.METHOD_UPDATE_ACCEPTANCE, _request);

		}
		else
		{
			// Only fields currently shown are validated and copied, so fields hidden for the
			// chosen check type neither block the save nor write into the request.
			Vector<String> validateVector = new Vector<String>();

			for (String filedId : _allFiledIdList)
			{
				FormFieldLayout formField = (FormFieldLayout) _contentLayout
						.findViewWithTag(filedId);

				if (formField.isShown())
				{
					validateVector.add(filedId);
				}
			}

			List<String> errorMsg = ViewUtil.validateFormValues(validateVector, _contentLayout,
					_context);

			// Any validation message stops the save and shows the messages; nothing is sent.
			if (errorMsg != null && !errorMsg.isEmpty())
			{
				_context.showErrorMsg(errorMsg);
				return;
			}
			else
			{
				for (String filedId : validateVector)
				{
					FormFieldLayout formField = (FormFieldLayout) _contentLayout
							.findViewWithTag(filedId);

					String value = formField.getValue();

					try
					{

						// The setter name is "set" plus the field name passed through
						// StringUtil.toFirstLetterUpperCase, taking one String; getDeclaredMethod
						// searches only methods declared on DeliverableNewOrUpdateRequest itself.
						// A field with no matching setter is left out and the loop goes on.
						Method setMethod = DeliverableNewOrUpdateRequest.class.getDeclaredMethod(
								"set"
										+ StringUtil.toFirstLetterUpperCase(formField.getLayOutData()
												.getFieldName()), String.class);
						setMethod.invoke(_request, value);

					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}

			// Set after the field loop, so these cached ids and the check type win over any value
			// a field setter wrote to the same properties.
			_request.setUpdateType("Acceptance");
			_request.setAcceptanceCheckType(_checkTypeForNowSelect);
			_request.setAutoIterationId(_autoIterationId);
			_request.setAcceptanceVersionId(_acceptanceVersionId);
			_request.setDeliverableId(_context._deliverableId);
			_request.setAcceptanceActivityId(_acceptanceActivityId);

			_context.requestByXML(DeliverableInfoActivity.METHOD_UPDATE_ACCEPTANCE, _request);

		}
	}

	/**
	 * Click handler for the check-type field in the warning block; the clicked view's tag holds
	 * the field id.
	 */
	private View.OnClickListener _specialOnclickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			String fieldId = (String) v.getTag();
			specialToSelectObjectOnLine(fieldId);
		}
	};

	/**
	 * Field ids whose pickers are opened by specialToSelectObjectOnLine; filled in onCreate and
	 * handed to the edit form builder in a SpecialVar together with _callBackForSpecialListener.
	 */
	private List<String> _specialFileIdList = new ArrayList<String>();

	private CallBackForSpecialListener _callBackForSpecialListener = new CallBackForSpecialListener()
	{

		@Override
		public void specialListener(String fieldId)
		{
			specialToSelectObjectOnLine(fieldId);
		}
	};

	/**
	 * Opens SelectObjectOnLineInfoActivity for one field, passing the field's current value as
	 * selectName; the request tag always carries fieldId so the result can be matched in
	 * onActivityResult under REQUEST_DELIVERABLE.
	 */
	private void specialToSelectObjectOnLine(String fieldId)
	{
		FormFieldLayout field = (FormFieldLayout) _contentLayout.findViewWithTag(fieldId);

		String selectName = field.getValue();

		Intent intent = new Intent(_context, SelectObjectOnLineInfoActivity.class);

		HashMap tag = new HashMap();
		tag.put("fieldId", fieldId);

		intent.putExtra("selectName", selectName);
		intent.putExtra("singleSelection", true);

		// Type, auto-iteration and version pickers are scoped by deliverable id; the activity and
		// members pickers are scoped by project id. Any other field id opens the picker with no
		// object type.
		if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId()))
		{
			tag.put("DeliverableId", _context._deliverableId);

			intent.putExtra("objectType", "DeliverableAcceptanceType");

		}
		else if (fieldId.equals(DeliverableInfoFieldIDs.AUTOITERATIONNAME.getId()))
		{
			tag.put("DeliverableId", _context._deliverableId);

			intent.putExtra("objectType", "DeliverableAcceptanceAutoiteration");

		}
		else if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId()))
		{
			tag.put("DeliverableId", _context._deliverableId);

			intent.putExtra("objectType", "DeliverableAcceptanceVersion");

		}
		else if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId()))
		{
			tag.put("projectId", _context._projectId);
			// The activity branch of onActivityResult reads a "resp" entry from the chosen record
			// to fill the deliver-to members field.
			tag.put("needResp", "true");

			intent.putExtra("objectType", "Activity");
		}
		else if (fieldId.equals(DeliverableInfoFieldIDs.DELIVERTOMEMBERS.getId()))
		{
			tag.put("projectId", _context._projectId);

			intent.putExtra("objectType", "InternalUser");

			intent.putExtra("menuType", "UserAndCommitteesTeamsAndStakeholders");

			// Members is the one multi-selection picker; this overrides the single-selection extra
			// set above.
			intent.putExtra("singleSelection", false);

		}

		// canSelectEmpty is passed as a String while singleSelection is a boolean, so the receiver
		// must read each with the matching type.
		intent.putExtra("canSelectEmpty", "false");

		intent.putExtra("requestTag", tag);

		startActivityForResult(intent, REQUEST_DELIVERABLE);
	}

	/**
	 * Opens the pass screen for an approval row; the tag comes from _callBack and must be
	 * Serializable or the cast throws.
	 */
	private void goToApprovalActivity(Object tag)
	{
		Intent intent = new Intent(getActivity(), DeliverableApprovalOperationActivity.class);

		intent.putExtra("tag", (Serializable) tag);

		intent.putExtra("operationType", "Pass");
		intent.putExtra("deliverableType", "Acceptance");
		intent.putExtra("DeliverableId", _context._deliverableId);

		startActivityForResult(intent, METHOD_DO_PASS);
	}

	/**
	 * Same as goToApprovalActivity but with operation type "Fail" and METHOD_DO_FAIL as the
	 * request code.
	 */
	private void goToRejectActivity(Object tag)
	{
		Intent intent = new Intent(getActivity(), DeliverableApprovalOperationActivity.class);

		intent.putExtra("tag", (Serializable) tag);

		intent.putExtra("operationType", "Fail");
		intent.putExtra("deliverableType", "Acceptance");
		intent.putExtra("DeliverableId", _context._deliverableId);

		startActivityForResult(intent, METHOD_DO_FAIL);
	}

	/**
	 * Replaces the data of an existing fragment without touching its views; updateViewData must
	 * run afterwards to show it.
	 */
	public void setUpdateDeliverableInfoResponse(DeliverableInfoResponse deliverableInfoResponse,
			boolean isEdit)
	{

		this._isEdite = isEdit;

		updateBaseData(deliverableInfoResponse);

	}

	/**
	 * The response and its record must both be non-null here, because getRecord() is dereferenced
	 * directly.
	 */
	private void updateBaseData(DeliverableInfoResponse deliverableInfoResponse)
	{

		this._deliverableInfoResponse = deliverableInfoResponse;

		_showAcceptanceTypeWarning = !StringUtil.isEmpty(_deliverableInfoResponse.getRecord()
				.getAcceptanceTypeWarningComment());

		this._checkTypeForNowSelect = _deliverableInfoResponse.getRecord().getAcceptanceCheckType();

		_autoIterationId = _deliverableInfoResponse.getRecord().getAutoIterationId();

		_acceptanceVersionId = _deliverableInfoResponse.getRecord().getAcceptanceVersionId();

		_acceptanceActivityId = _deliverableInfoResponse.getRecord().getAcceptanceActivityId();

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Cast needs the hosting activity to be a DeliverableInfoActivity, otherwise it throws
		// ClassCastException.
		_context = (DeliverableInfoActivity) getActivity();

		_specialFileIdList.add(DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.AUTOITERATIONNAME.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId());
		_specialFileIdList.add(DeliverableInfoFieldIDs.DELIVERTOMEMBERS.getId());

		// Created here rather than at construction, so a recreated fragment starts with a fresh
		// request.
		_request = new DeliverableNewOrUpdateRequest();

		_dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(_dm);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
	{

		// The root view survives view recreation: on reuse it is removed from its old parent,
		// since a view can only have one parent, and initView and the layout query run only the
		// first time.
		if (_rootView == null)
		{
			_rootView = inflater.inflate(R.layout.fragment_deliverable_acceptance_layout, parent,
					false);

			initView();
		}
		else
		{
			ViewGroup parentViewGroup = (ViewGroup) _rootView.getParent();

			if (parentViewGroup != null)
			{
				parentViewGroup.removeView(_rootView);
			}
		}

		return _rootView;
	}

	private void initView()
	{
		_footer1 = (ViewGroup) _rootView.findViewById(R.id.footer1);

		// The footer and the save bar both contain a button2, so each is looked up inside its own
		// parent.
		_button1 = (ViewGroup) _footer1.findViewById(R.id.button1);

		_button2 = (ViewGroup) _footer1.findViewById(R.id.button2);

		_button3 = (ViewGroup) _footer1.findViewById(R.id.button3);

		_button4 = (ViewGroup) _footer1.findViewById(R.id.button4);

		_saveLayout = (ViewGroup) _rootView.findViewById(R.id.saveBar);

		_saveLayout.findViewById(R.id.button2).setOnClickListener(_saveOnClickListener);

		_scrollView = (ScrollView) _rootView.findViewById(R.id.scrollview);

		_contentLayout = (LinearLayout) _rootView.findViewById(R.id.ll_info_layout);

		_acceptanceWarningTypeLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_acceptance_type_warning_layout);

		_warningTypeLayout = (LinearLayout) _acceptanceWarningTypeLayout
				.findViewById(R.id.ll_type_warning_layout);

		_warningTypeCommentTV = (TextView) _acceptanceWarningTypeLayout
				.findViewById(R.id.warning_acceptance_type_comment);

		_warningVersionLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_version_warning_layout);

		_warningVersionTV = (TextView) _warningVersionLayout
				.findViewById(R.id.warning_version_comment);

		_documentLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_acceptance_document_layout);

		_acceptanceLayout = (LinearLayout) _rootView.findViewById(R.id.ll_acceptance_layout);

		_acceptanceTitleLayout = (RelativeLayout) _rootView.findViewById(R.id.rl_acceptance_title);

		_acceptanceSubmitLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_acceptance_submit_layout);

		_acceptanceListLayout = (LinearLayout) _rootView.findViewById(R.id.ll_acceptance_list_layout);

		_acceptanceSubmitCommentLayout = (LinearLayout) _rootView
				.findViewById(R.id.ll_submit_comment_layout);

		_acceptanceInfoLayout = (LinearLayout) _rootView.findViewById(R.id.ll_acceptance_info_layout);

		_acceptanceTitleControlIV = (ImageView) _acceptanceTitleLayout
				.findViewById(R.id.iv_acceptance_title_control);

		_acceptanceTitleTV = (TextView) _acceptanceTitleLayout.findViewById(R.id.tv_acceptance_title);

		_submitUserTV = (TextView) _acceptanceSubmitLayout.findViewById(R.id.tv_submituser);

		_submitTimeTV = (TextView) _acceptanceSubmitLayout.findViewById(R.id.tv_submittime);

		_submitCommentTV = (TextView) _acceptanceSubmitCommentLayout.findViewById(R.id.tv_comment);

		// This fragment is the query callback; the result arrives in onQueryComplete with token 1
		// and the message "queryLayOut".
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(ApprovalProcess.getInstance(), this);

		_asyncQueryHandler.startQuery(1, null, "queryLayOut", DeliverableLayout.class);

	}

	@Override
	public void onQueryComplete(int token, Object cookie, String msg, List result)
	{

		super.onQueryComplete(token, cookie, msg, result);

		if (token == 1)
		{

			if (msg.equals("queryLayOut"))
			{

				if (result != null && result.size() > 0)
				{

					// keep only the acceptance sections of the deliverable layout
					for (int i = 0; i < result.size(); i++)
					{

						// Section ids are compared as strings ignoring case; a layout entry
						// outside these three sections is dropped.
						if (((CommonLayOut) result.get(i)).getSectionId().equalsIgnoreCase("-2100007")
								|| ((CommonLayOut) result.get(i)).getSectionId().equalsIgnoreCase(
										"-2100008")
								|| ((CommonLayOut) result.get(i)).getSectionId().equalsIgnoreCase(
										"-2100009"))
						{

							_layOutList.add(result.get(i));

						}
					}

					// Field ids are collected before the flag is set and the view is drawn,
					// because setViewByAcceptanceCheckType relies on _allFiledIdList.
					setAllFiledId(_layOutList);

					_queryLayoutComplete = true;

					updateViewData();

				}
			}
		}

	}

	@Override
	public void updateViewData()
	{

		if (_scrollView != null)
		{
			// Scrolling to the top happens on every call, even before the layout is ready.
			_scrollView.smoothScrollTo(0, 0);
		}

		if (_queryLayoutComplete == false)
		{
			return;
		}

		if (_deliverableInfoResponse == null || _deliverableInfoResponse.getRecord() == null)
		{
			return;
		}

		// The save bar and the button footer are mutually exclusive: edit mode shows only the save
		// bar, view mode only the footer.
		_saveLayout.setVisibility(_isEdite ? View.VISIBLE : View.GONE);
		_footer1.setVisibility(_isEdite ? View.GONE : View.VISIBLE);

		if (_deliverableInfoResponse != null && _deliverableInfoResponse.getRecord() != null)
		{
			if (_isEdite)
			{
				if (_showAcceptanceTypeWarning)
				{
					_acceptanceWarningTypeLayout.setVisibility(View.VISIBLE);

					_warningTypeCommentTV.setText(_deliverableInfoResponse.getRecord()
							.getAcceptanceTypeWarningComment());

					// The warning block is cleared and rebuilt from createTypeLayout on every
					// call, so repeated calls do not stack duplicate fields.
					_warningTypeLayout.removeAllViews();

					ViewUtil.getContentpage4Edit(null, _warningTypeLayout,
							createTypeLayout(), _deliverableInfoResponse.getRecord(), getActivity(),
							_dm, null, _specialOnclickListener);
				}
				else
				{
					_acceptanceWarningTypeLayout.setVisibility(View.GONE);
				}

				_contentLayout.removeAllViews();

				// The editable form routes reference-field clicks through ExtendFieldLayoutHelper
				// with REQUEST_DELIVERABLE, the single-selection ids taken from the layout, an
				// ApprovalFlow built from the deliverable id, and the special field ids with their
				// callback; the final flag is the negation of the host's
				// getLocalModifyLayoutIsShown().
				ViewUtil.getContentpage4Edit(
						null,
						_contentLayout,
						_layOutList,
						_deliverableInfoResponse.getRecord(),
						getActivity(),
						_dm,
						null,
						ExtendFieldLayoutHelper.getRefreenceFieldListener(this, _contentLayout, REQUEST_DELIVERABLE, ExtendFieldLayoutHelper
								.getIsSingleSelectionIds(_layOutList), new ApprovalFlow(
								_deliverableInfoResponse.getRecord().getDeliverableId(),
								"Strategy", "Strategy", "Client", ""),
								null, null, null, null, new SpecialVar(_specialFileIdList,
										_callBackForSpecialListener)), null, "", false, true,
						!_context.getLocalModifyLayoutIsShown());

			}
			else
			{

				_acceptanceWarningTypeLayout.setVisibility(View.GONE);

				_contentLayout.removeAllViews();

				// View mode draws read-only fields and always hides the warning block.
				ViewUtil.getPageContent4View(null, _contentLayout, _layOutList,
						_deliverableInfoResponse.getRecord(), getActivity(), null, "", true,
						!_context.getLocalModifyLayoutIsShown(), null);

				if (NetWorkUtil.isNetWorkConnected(_context))
				{
					List<OnClickListener> btnOnClickListeners = new ArrayList<OnClickListener>();

					// 文件锁定 不可做提交，撤回等操作
					if (MainApplication.getInstance().getAccount().isEnableItemOffline()
							&& (_context._infoLocalUpdate || _context._approvalLocalUpdate || _context._acceptanceLocalUpdate))
					{

						// These two listeners fill the same two slots as the submit and withdraw
						// listeners in the else branch, and both only show a dialog.
						btnOnClickListeners.add(new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								if (_context._serviceUpdate)
								{
									_context.showLocalAndServiceUpdateDialog();
								}
								else
								{
									_context.showLocalUpdateMessageDialog();
								}

							}
						});
						btnOnClickListeners.add(new OnClickListener()
						{

							@Override
							public void onClick(View v)
							{

								if (_context._serviceUpdate)
								{
									_context.showLocalAndServiceUpdateDialog();
								}
								else
								{
									_context.showLocalUpdateMessageDialog();
								}

							}
						});

					}
					else
					{
						// Ids are captured at render time, so ids picked later only reach these
						// listeners after updateViewData runs again.
						btnOnClickListeners.add(DeliverableHelper.getAcceptanceSubmitListener(
								_context, this, _context._deliverableId, _autoIterationId,
								_acceptanceVersionId));
						btnOnClickListeners.add(DeliverableHelper.getAcceptanceWithdrawListener(
								_context, this, _context._deliverableId, _autoIterationId,
								_acceptanceVersionId));
					}

					// The buttons are passed in the order 1, 4, 2, 3; the helper's slot mapping
					// depends on this order.
					CommonApprovalHelper.displayApproveButton4SubmitUser(_button1, _button4,
							_button2, _button3, _deliverableInfoResponse.getRecord()
									.getAcceptanceButtonKey(), btnOnClickListeners, _context,
							_handler, this, _deliverableInfoResponse.getRecord().getAcceptanceList());

				}
				else
				{

					// Offline, all four buttons are hidden and their listeners cleared, so
					// listeners from an earlier online render cannot fire.
					_button1.setVisibility(View.GONE);
					_button2.setVisibility(View.GONE);
					_button3.setVisibility(View.GONE);
					_button4.setVisibility(View.GONE);

					_button1.setOnClickListener(null);
					_button2.setOnClickListener(null);
					_button3.setOnClickListener(null);
					_button4.setOnClickListener(null);

				}

			}

			// Uses the host's _acceptanceCheckType, not _checkTypeForNowSelect.
			setViewByAcceptanceCheckType(_context._acceptanceCheckType, _isEdite);

		}
		else
		{
			_context.displayMessage(R.string.noRecords);

			_context.settingMoreButtonVisible(false);

			_scrollView.setVisibility(View.GONE);
			_saveLayout.setVisibility(View.GONE);
			_footer1.setVisibility(View.GONE);

		}

	}

	/**
	 * Builds a one-field layout for the warning block: the check type as a mandatory reference to
	 * "DeliverableAcceptanceType" with the "notnull" pattern. Its field id equals the main form's
	 * type field, which setViewByAcceptanceCheckType hides while the warning shows in edit mode.
	 */
	private List<LayOut> createTypeLayout()
	{
		List<LayOut> layout = new ArrayList<LayOut>();

		CommonLayOut commonLayOut = ViewUtil
				.createSimpleLayout(
						DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId(),
						"REFREENCE",
						"acceptanceCheckTypeName",
						R.string.simple_layout_deliverables_info_acceptance_1,
						"3");

		commonLayOut.setRefObjName("DeliverableAcceptanceType");
		commonLayOut.setIsMandatory("true");

		commonLayOut.setValidatePattern("notnull");

		layout.add(commonLayOut);

		return layout;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);

		// Only a result code of 200 is handled; any other code for these requests is ignored.
		if (requestCode == REQUEST_DELIVERABLE && resultCode == 200)
		{

			// The type warning's own check-type field, the one shown in its place, takes the pick too.
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _warningTypeLayout, null);
			ExtendFieldLayoutHelper.setValuesToExtendLayout(data, _contentLayout, new CallBackForSetRecord()
			{

				@Override
				public String[] setNeedFieldIds()
				{

					// The members field is not listed here; it is filled from the chosen
					// activity's "resp" value instead.
					return new String[] { DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId(),
							DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId(),
							DeliverableInfoFieldIDs.AUTOITERATIONNAME.getId(),
							DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId() };
				}

				@Override
				public void getRecords(String fieldId, String fieldName, String serverType,
						Object value, HashMap<String, String> selfDefine)
				{
					if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId()))
					{
						ObjectRecord record = (ObjectRecord) value;

						if (record != null)
						{
							// Picking a new type re-runs the visibility rules at once in edit
							// mode, before anything is saved.
							_checkTypeForNowSelect = record.getId();
							setViewByAcceptanceCheckType(_checkTypeForNowSelect, true);
						}

					}
					else if (fieldId.equals(DeliverableInfoFieldIDs.AUTOITERATIONNAME.getId()))
					{
						ObjectRecord record = (ObjectRecord) value;

						if (record != null)
						{
							_autoIterationId = record.getId();
						}

					}

					else if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId()))
					{
						ObjectRecord record = (ObjectRecord) value;

						if (record != null)
						{
							_acceptanceActivityId = record.getId();

							Map<String, String> others = ExtendFieldLayoutHelper
									.getValueMakeOthersToMap(record.getOthers());

							// the activity's responsible person fills the deliver-to members
							if (!StringUtil.isEmpty(others.get("resp")))
							{
								FormFieldLayout membersField = (FormFieldLayout) _contentLayout
										.findViewWithTag(DeliverableInfoFieldIDs.DELIVERTOMEMBERS
												.getId());

								// The lookup returns null when the current layout has no members
								// field, and the value is then dropped.
								if (membersField != null)
								{
									membersField.setValue(others.get("resp"));
								}

							}

						}

					}
					else if (fieldId.equals(DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId()))
					{
						ObjectRecord record = (ObjectRecord) value;

						if (record != null)
						{

							_acceptanceVersionId = record.getId();

							Map<String, String> others = ExtendFieldLayoutHelper
									.getValueMakeOthersToMap(record.getOthers());

							// canShow and canAdd come from the chosen version's extra values and
							// default to false when missing; they replace the record's attachment
							// flags for this redraw only.
							boolean canShow = StringUtil.toBoolean(others
									.get("canShow"), false);

							boolean canAdd = StringUtil.toBoolean(
									others.get("canAdd"), false);

							setDocumentListAndWarningLayout(_checkTypeForNowSelect, true, canShow,
									canAdd);

						}

					}

				}
			});
		}
		else if ((requestCode == 10002 || requestCode == 10001) && resultCode == 200)
		{

			// Results for request codes 10002 and 10001 only reload the deliverable through
			// requestByXML(METHOD_INFO).
			_context.requestByXML(DeliverableInfoActivity.METHOD_INFO);

		}
		else if ((requestCode == METHOD_DO_PASS || requestCode == METHOD_DO_FAIL)
				&& resultCode == 200)
		{
			_context.requestByXML(DeliverableInfoActivity.METHOD_INFO);
		}

	}

	@Override
	protected void approvedUpdateView(int approveType, int actionCode, Intent data)
	{

	}

	/**
	 * Order matters: every field is first made visible, then individual ones are hidden. For
	 * "Formal" the activity field stays visible; for "Quick" it is hidden; any other type,
	 * including "NotReq", hides every field except the check type and also hides the document list
	 * that setDocumentListAndWarningLayout may have just shown.
	 */
	private void setViewByAcceptanceCheckType(String checkType, boolean isEdit)
	{
		_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE,
				_allFiledIdList.toArray(new String[_allFiledIdList.size()]));

		// Version field visibility follows the record's version text, not a version picked in this
		// session.
		if (StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getAcceptanceVersion()))
		{
			_context.setFieldLayoutVisible(_contentLayout, View.GONE,
					DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId());
		}
		else
		{
			_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE,
					DeliverableInfoFieldIDs.ACCEPTANCEVERSION.getId());
		}

		// Hides the main form's type field so that only the warning block's copy is visible.
		if (_showAcceptanceTypeWarning && isEdit)
		{
			ViewGroup typeField = (ViewGroup) _contentLayout
					.findViewWithTag(DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId());

			if (typeField != null)
			{
				typeField.setVisibility(View.GONE);
			}
		}

		// The auto-completed field is shown only when the record's flag parses as true; a missing
		// or unparsable flag counts as false.
		_context.setFieldLayoutVisible(_contentLayout,
				StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getAutoSubmitOrCompleted(), false) ? View.VISIBLE
						: View.GONE, DeliverableInfoFieldIDs.AUTOCOMPLETED.getId());

		setDocumentListAndWarningLayout(checkType, isEdit);

		_context.setFieldLayoutVisible(_contentLayout,
				StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getSubmtAcceptanceVersion()) ? View.GONE
						: View.VISIBLE,
				DeliverableInfoFieldIDs.SUBMTACCEPTANCEVERSION.getId());

		_context.setFieldLayoutVisible(_contentLayout,
				StringUtil.isEmpty(_deliverableInfoResponse.getRecord().getAcceptanceLastVersion()) ? View.GONE
						: View.VISIBLE,
				DeliverableInfoFieldIDs.ACCEPTANCELASTVERSION.getId());

		// Must run before the else branch below, which hides only form fields and the document
		// list, not the acceptance history.
		setAcceptanceInfoLayout(checkType);

		if (checkType.equalsIgnoreCase("Formal"))
		{
			_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE,
					DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId());
		}
		else if (checkType.equalsIgnoreCase("Quick"))
		{

			_context.setFieldLayoutVisible(_contentLayout, View.GONE,
					DeliverableInfoFieldIDs.ACCEPTANCEACTIVITY.getId());
		}
		else
		{
			_context.setFieldLayoutVisible(_contentLayout, View.GONE,
					_allFiledIdList.toArray(new String[_allFiledIdList.size()]));
			_context.setFieldLayoutVisible(_contentLayout, View.VISIBLE,
					DeliverableInfoFieldIDs.ACCEPTANCECHECKTYPE.getId());

			_documentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Swaps in a new response and redraws the warning and attachments in edit mode with showing
	 * and adding both allowed, using the currently chosen check type.
	 */
	public void setDocumentListAndWarningLayout(DeliverableInfoResponse deliverableInfoResponse)
	{
		this._deliverableInfoResponse = deliverableInfoResponse;

		setDocumentListAndWarningLayout(_checkTypeForNowSelect, true, true, true);
	}

	/**
	 * Takes the attachment flags from the record, where a missing or unparsable flag counts as
	 * false.
	 */
	private void setDocumentListAndWarningLayout(String checkType, boolean isEdit)
	{
		setDocumentListAndWarningLayout(checkType, isEdit, StringUtil.toBoolean(
				_deliverableInfoResponse.getRecord().getAcceptanceCanShowAttachment(), false),
				StringUtil.toBoolean(_deliverableInfoResponse.getRecord().getAcceptanceCanAddAttachment(), false));
	}

	private void setDocumentListAndWarningLayout(String checkType, boolean isEdit,
			boolean acceptanceCanShowAttachment, boolean acceptanceCanAddAttachment)
	{
		List<Attachment> attachmentList = _deliverableInfoResponse.getRecord()
				.getAcceptanceAttachments();

		// A missing attachment list is treated as empty so the size checks below hold.
		if (attachmentList == null)
		{
			attachmentList = new ArrayList<Attachment>();
		}

		String acceptanceVersionWarningComment = _deliverableInfoResponse.getRecord()
				.getAcceptanceVersionWarningComment();

		// Example: canShow true, canAdd false, edit mode and a non-empty comment show the warning;
		// canAdd true or an empty comment hides it.
		boolean showVersionWarning = acceptanceCanShowAttachment && !acceptanceCanAddAttachment
				&& isEdit && !StringUtil.isEmpty(acceptanceVersionWarningComment);

		if (showVersionWarning)
		{
			_warningVersionLayout.setVisibility(View.VISIBLE);

			_warningVersionTV.setText(acceptanceVersionWarningComment);
		}
		else
		{
			_warningVersionLayout.setVisibility(View.GONE);
		}

		// Example: canShow true and canAdd false with no attachments hides the list; the same
		// flags with one attachment show it read-only.
		if (acceptanceCanShowAttachment && (acceptanceCanAddAttachment || attachmentList.size() > 0))
		{
			_documentLayout.setVisibility(View.VISIBLE);

			_context.setAttachmentListLayout("Acceptance", _documentLayout, attachmentList,
					isEdit, acceptanceCanAddAttachment);

		}
		else
		{
			_documentLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Fills the submitter, time and comment of the last acceptance and the approver list.
	 * "NotReq", a missing record or an empty acceptance list hide the whole acceptance section,
	 * even when submit data exists.
	 */
	private void setAcceptanceInfoLayout(String checkType)
	{
		if (checkType.equalsIgnoreCase("NotReq"))
		{
			_acceptanceLayout.setVisibility(View.GONE);
		}
		else
		{
			DeliverableInfoRecord record = _deliverableInfoResponse.getRecord();

			if (record == null)
			{
				_acceptanceLayout.setVisibility(View.GONE);
				return;
			}

			// filterNULL is applied before concatenation, so a missing submitter is not printed as
			// "null".
			_submitUserTV.setText(_context.getResources().getString(R.string.submit_person) + ": "
					+ StringUtil.filterNULL(record.getAcceptanceSubmitUser()));

			_submitTimeTV.setText(_context.getResources().getString(R.string.submit_time)
					+ ": "
					+ DateUtil.getSystemFromatString(
							StringUtil.filterNULL(record.getAcceptanceSubmitTime()), true, true,
							true));

			if (!StringUtil.isEmpty(record.getAcceptanceSubmitComment()))
			{
				_acceptanceSubmitCommentLayout.setVisibility(View.VISIBLE);

				// The comment text is prefixed with the annotation label, and that label is passed
				// again as the part to style.
				SpannableString commentSpannable = StringUtil.getMinorChangeTextString(getResources()
						.getString(R.string.appver_annotation)
						+ ": " + record.getAcceptanceSubmitComment(), getResources().getString(
						R.string.appver_annotation));

				_submitCommentTV.setText(commentSpannable, TextView.BufferType.NORMAL);

				// A long press on the comment works on the raw comment text, without the label.
				UIComponentManager.setViewLongClick(_submitCommentTV, record.getAcceptanceSubmitComment());

			}
			else
			{
				_acceptanceSubmitCommentLayout.setVisibility(View.GONE);
			}

			List<ApprovalPhase> acceptanceList = _deliverableInfoResponse.getRecord()
					.getAcceptanceList();

			if (acceptanceList != null && acceptanceList.size() > 0)
			{
				_acceptanceLayout.setVisibility(View.VISIBLE);

				_acceptanceListLayout.setVisibility(View.VISIBLE);

				_acceptanceTitleControlIV.setVisibility(View.VISIBLE);

				// With no previous acceptance version the section opens expanded with a plain
				// title; otherwise the title shows that version and the section starts collapsed.
				if (StringUtil.isEmpty(record.getPreAcceptanceVersion()))
				{
					_acceptanceTitleTV.setText(R.string.de_check);

					_acceptanceInfoLayout.setVisibility(View.VISIBLE);

					_acceptanceTitleControlIV
							.setBackgroundResource(R.drawable.attachment_arrow_up);
				}
				else
				{
					String acceptanceMsg = _context.getString(R.string.de_check)
							+ "["
							+ _context.getString(R.string.version)
							+ record.getPreAcceptanceVersion() + "]";

					_acceptanceTitleTV.setText(acceptanceMsg);

					_acceptanceInfoLayout.setVisibility(View.GONE);

					_acceptanceTitleControlIV.setBackgroundResource(R.drawable.attachment_arrow_down);
				}

				_acceptanceListLayout.removeAllViews();

				DeliverableHelper
						.getDeliverableAppverList(_context, _acceptanceListLayout,
								acceptanceList, _context.getString(R.string.acceptance_resp_list),
								_callBack);

				// A new listener replaces the old one on every render, so repeated calls toggle
				// only once per tap.
				_acceptanceTitleLayout.setOnClickListener(new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						if (_acceptanceInfoLayout.getVisibility() == View.VISIBLE)
						{
							_acceptanceInfoLayout.setVisibility(View.GONE);

							_acceptanceTitleControlIV
									.setBackgroundResource(R.drawable.attachment_arrow_down);
						}
						else
						{
							_acceptanceInfoLayout.setVisibility(View.VISIBLE);

							_acceptanceTitleControlIV
									.setBackgroundResource(R.drawable.attachment_arrow_up);
						}

					}
				});
			}
			else
			{
				_acceptanceLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Routes approval-row actions: "Approve" and "Reject" open the pass or fail screen, and
	 * "readOnlyReason" shows the approver's comment in a dialog that closes on an outside tap.
	 */
	private CallBack _callBack = new CallBack()
	{

		@Override
		public void onCallBack(String type, Object value)
		{
			if ("Approve".equalsIgnoreCase(type))
			{
				goToApprovalActivity(value);
			}
			else if ("Reject".equalsIgnoreCase(type))
			{
				goToRejectActivity(value);
			}
			else if ("readOnlyReason".equalsIgnoreCase(type))
			{
				// For "readOnlyReason" the value must be an Approver or the cast throws.
				Approver approver = (Approver) value;

				CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(getActivity());
				builder.setMessage(approver.getComment());
				CustomDialogNoTitle confirm = builder.create();
				confirm.setCanceledOnTouchOutside(true);
				confirm.show();
			}
		}
	};

	/**
	 * Replaces the stored field ids with those of the given layout; a null or empty list leaves
	 * the previous ids in place.
	 */
	public void setAllFiledId(List<CommonLayOut> layOutList)
	{

		if (layOutList != null && layOutList.size() > 0)
		{

			_allFiledIdList.clear();

			for (CommonLayOut layOut : layOutList)
			{

				_allFiledIdList.add(layOut.getFieldId());
			}
		}
	}

}
