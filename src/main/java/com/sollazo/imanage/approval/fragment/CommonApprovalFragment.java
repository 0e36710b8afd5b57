/*
 * Fetches an approval object's approval flow from the server and shows it. The screen holds either
 * a prompt title and comment or the submitter block, plus an optional submitter comment, the
 * submit time and one row per approval phase. A request is sent on every onResume and whenever the
 * fragment is shown again after being hidden. The reply comes back through onHandlerMessage and is
 * drawn by displayData, after which the record's button key and phase list go to the registered
 * ApprovalCallBackListener.
 */
package com.sollazo.imanage.approval.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.approval.ApprovalInfoRequest;
import com.sollazo.imanage.xml.response.approval.ApprovalInfoRecord;
import com.sollazo.imanage.xml.response.approval.ApprovalInfoResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.List;

/**
 * 公用审批流的展示
 */
@SuppressLint("ValidFragment")
public class CommonApprovalFragment extends BaseApproveFragment {

    private View _rootView;

	/**
	 * Cast from the host activity in onCreate, so the host must be an AbstractImanageActivity.
	 */
	private AbstractImanageActivity _context;

    private ApprovalInfoRequest _infoRequest;

    private ApprovalInfoResponse _infoResponse;

    // 请求字段，审批单ID、审批类型
    public static final String APPROVEOBJID = "approveObjId";
    public static final String APPROVEOBJTYPE = "approveObjType";
    public static final String TAG = "CommonApprovalFragment";
    public static final String APPROVALCALLBACKLISTENER = "ApprovalCallBackListener";
	/**
	 * These default to empty strings, so a request sent without constructor values or arguments
	 * carries empty ids rather than null.
	 */
	private String _approveObjId = "";
	private String _approveObjType = "";

	private LinearLayout _promptTitleLayout;
	private LinearLayout _submitInformationLayout;
	private LinearLayout _submitCommentLayout;
    private LinearLayout _approvalMsgLinearLayout;

	private TextView _textinfo1;
	private TextView _textinfo2;
	private TextView _textinfo3;
	private TextView _textinfo4;
	private TextView _submitCommentTV;

    /**
     * Request code that ties the reply in onHandlerMessage to requestByXML.
     */
    private static final int METHOD_INFO = 1;


    private ApprovalCallBackListener _approvalCallBackListener;

    public CommonApprovalFragment() {

    }
    /**
     * Values given here may be replaced by non-null fragment arguments when the view is first
     * created.
     */
    public CommonApprovalFragment(String approveObjId, String approveObjType,ApprovalCallBackListener lisenter) {
		this._approveObjId = approveObjId;
		this._approveObjType = approveObjType;
        _approvalCallBackListener = lisenter;
	}

    public void setApproveObjId(String approveObjId){
        this._approveObjId = approveObjId;
    }
    public void setApprovalCallBackListener(ApprovalCallBackListener lisenter) {
        _approvalCallBackListener = lisenter;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (AbstractImanageActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestByXML();
    }

	@Override
	protected void approvedUpdateView(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused, and arguments are read only on that first
        // inflation.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_common_approval_layout, container, false);
            if (getArguments() != null) {
                if (getArguments().getString(APPROVEOBJID) != null) {
                    _approveObjId = getArguments().getString(APPROVEOBJID);
                }
                if (getArguments().getString(APPROVEOBJTYPE) != null) {
                    _approveObjType = getArguments().getString(APPROVEOBJTYPE);
                }
            }
            initView(_rootView);
        } else {
            // A reused view still belongs to its previous container and must be detached before it
            // can be returned again.
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        return _rootView;
	}

    private void initView(View view) {
        _promptTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout_prompt);
        _submitInformationLayout = (LinearLayout) view.findViewById(R.id.submit_information_layout);
        _textinfo1 = (TextView) view.findViewById(R.id.textinfo1);
        _textinfo2 = (TextView) view.findViewById(R.id.textinfo2);
        _textinfo3 = (TextView) view.findViewById(R.id.tv_prompt_requestor);
        _textinfo4 = (TextView) view.findViewById(R.id.tv_prompt_reason);
        _submitCommentLayout = (LinearLayout) view.findViewById(R.id.ll_submit_comment_layout);
        _submitCommentTV = (TextView) view.findViewById(R.id.tv_submit_comment);
        _approvalMsgLinearLayout = (LinearLayout) view.findViewById(R.id.approvalMsgLinearLayout);

    }


    public void requestByXML() {
        // This dialog finishes the screen if the back key is pressed while loading. Only the
        // METHOD_INFO branch of onHandlerMessage dismisses it.
        UIComponentManager.getProgressDialogComponent().showProgressDialogAndFinishWhenBackKey(
                getResources().getString(R.string.loading), _context);
        _infoRequest = new ApprovalInfoRequest();
        _infoRequest.setApproveObjId(_approveObjId);
        _infoRequest.setApproveObjType(_approveObjType);
        NetWorkUtil.requestByXML(_context, _handler, METHOD_INFO, "m/mApproval.do?method=doSyncApproval", _infoRequest, ApprovalInfoResponse.class);

    }

    @Override
    public void onHandlerMessage(int method, int status, Object object) {
        super.onHandlerMessage(method, status, object);
        // A negative status stops here without dismissing the dialog or redrawing.
        if (status < 0) {
            return;
        } else {
            if (method == METHOD_INFO) {
                UIComponentManager.getProgressDialogComponent().dismissProgressDialog();
                _infoResponse = (ApprovalInfoResponse) object;
                displayData(_infoResponse);
            }
        }
	}


    private void displayData(ApprovalInfoResponse infoResponse) {
        // With no record only a message is shown, and the views keep whatever the last reply drew.
        if (infoResponse == null ||infoResponse.getRecord() == null) {
            _context.displayMessage(R.string.noRecords);
        } else {
            ApprovalInfoRecord record = infoResponse.getRecord();
            // The prompt and submitter blocks are exclusive: a true prompt flag shows the prompt
            // layout and hides the submitter information. A missing or unreadable flag counts as
            // false.
            if (StringUtil.toBoolean(record.getIsShowPrompt(), false)) {
                this._promptTitleLayout.setVisibility(View.VISIBLE);
                this._submitInformationLayout.setVisibility(View.GONE);
                this._textinfo3.setText(StringUtil.filterNULL(record.getPromptTitle()));
                this._textinfo4.setText(StringUtil.filterNULL(record.getPromptComment()));
                UIComponentManager.setViewLongClick(_textinfo3);
                UIComponentManager.setViewLongClick(_textinfo4);
            } else {
                this._promptTitleLayout.setVisibility(View.GONE);
                this._submitInformationLayout.setVisibility(View.VISIBLE);
            }

            // 提交人的信息
            if (StringUtil.isEmpty(record.getSubmitComment())) {
                this._submitCommentLayout.setVisibility(View.GONE);
            } else {
                _submitCommentLayout.setVisibility(View.VISIBLE);
                // The text is the localized annotation label, a colon and the comment, with the
                // label also passed separately to StringUtil.getMinorChangeTextString.
                SpannableString value = StringUtil.getMinorChangeTextString((this.getResources()
                        .getString(R.string.appver_annotation)) + ": " + record.getSubmitComment(),
                        this.getResources().getString(R.string.appver_annotation));
                _submitCommentTV.setText(value, TextView.BufferType.NORMAL);
                UIComponentManager.setViewLongClick(_submitCommentLayout, record.getSubmitComment());
            }
            // Submitter name and time are filled in even when the prompt branch has hidden their
            // layout.
            this._textinfo1.setText(_context.getResources().getString(R.string.submit_person)
                    + ": " + record.getSubmitUser());
            this._textinfo2.setText(_context.getResources().getString(R.string.submit_time)
                    + ": " + DateUtil.getSystemFromatString(record.getSubmitTime(),true,true,true));
            this._textinfo2.setVisibility(View.VISIBLE);
            // Old phase rows are cleared first so repeated loads from onResume and onHiddenChanged
            // do not stack duplicates.
            _approvalMsgLinearLayout.removeAllViews();

            List<ApprovalPhase> approvalPhaseList = record.getPhaseList();
            // A null or empty phase list hides the phase area, but the listener below is still
            // called, possibly with null.
            if (approvalPhaseList != null && approvalPhaseList.size() > 0) {
                _approvalMsgLinearLayout.setVisibility(View.VISIBLE);
                ViewUtil.getAppverList(_context, _approvalMsgLinearLayout, approvalPhaseList,this);
            } else {
                _approvalMsgLinearLayout.setVisibility(View.GONE);
            }
            if(_approvalCallBackListener != null){
                // Called after every successful draw, so the host receives a button key on each
                // reload.
                _approvalCallBackListener.onApprovalCallBack(record.getButtonKey(), approvalPhaseList);
            }
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, which refreshes the flow after switching
        // back from another fragment. Hiding sends no request.
        if(!hidden){
            requestByXML();
        }
    }
}
