/*
 * Collects a reason for withdrawing an approval, then either hands it back to the caller or
 * submits it to the server. The caller sets ONLYRETURNCOMMENT and passes the approval object's id
 * and type in the intent. On confirm, an empty trimmed reason shows a prompt. In comment-only mode
 * the reason goes back under REASON with RESULT_CODE. Otherwise a CommonApprovalRequest is posted,
 * and onHandlerMessage finishes with RESULT_CODE on success.
 */
package com.sollazo.imanage.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.approval.CommonApprovalRequest;
import com.sollazo.imanage.xml.response.XmlResponse;

/**
 * 撤销审批理由（审批标题批量撤销审批）
 */
public class DrawApprovalActivity extends AbstractImanageActivity
{
    /**
     * Returned on both paths instead of RESULT_OK, so callers must check for this value.
     */
    public static final int RESULT_CODE = 200;
    
    private static final String _URL_APPROVAL_DRAW = "m/mApproval.do?method=doSyncWithDrawApproval";
    
    public static final String REASON = "Reason";
    public static final String ONLYRETURNCOMMENT = "onlyReturnComment";    //是否只返回理由(批量审批使用)
    
    private EditText _rejectReasonET;
    
    private boolean _onlyComment;
    
    /** 审批对象ID */
    private String _approveObjId;
    
    private String _approveObjType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.approval_framework_reject);
        
        // Defaults to false, so without this extra the activity sends the request itself.
        _onlyComment = getIntent().getBooleanExtra(ONLYRETURNCOMMENT, false);
        // Read under literal keys rather than constants, so callers must use exactly these
        // strings; they are used only when _onlyComment is false.
        _approveObjId = getIntent().getStringExtra("approveObjId");
        _approveObjType = getIntent().getStringExtra("approveObjType");
        
        TextView title = (TextView)findViewById(R.id.title);
        title.setText(R.string.revoke_reason_title);
        
        _rejectReasonET = (EditText)findViewById(R.id.editview1);
    }
    
    // 左侧icon监听事件
    public void onLeftButtonClick(View v)
    {
        finish();
    }
    
    public void onConfirmClick(View v)
    {
        // Trimming makes whitespace-only input count as empty: "  " becomes "" and is rejected.
        final String str = _rejectReasonET.getText().toString().trim();
        if (isChecked(str))
        {
            if (_onlyComment)
            {
                Intent i = new Intent();
                i.putExtra(REASON, str);
                // No network call is made in this mode; the caller receives the reason and does
                // the submission.
                setResult(RESULT_CODE, i);
                finish();
            }
            else
            {
                showProgressDialog();
                CommonApprovalRequest request = new CommonApprovalRequest();
                request.setApproveObjId(_approveObjId);
                request.setApproveObjType(_approveObjType);
                request.setComment(str);
                // Request id 0; the reply comes back through onHandlerMessage.
                NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), 0, _URL_APPROVAL_DRAW, request, XmlResponse.class);
            }
        }
        else
        {
            displayMessage(R.string.input_content);
        }
    }
    
    @Override
    public void onHandlerMessage(int what, int errorCode, Object obj)
    {
        dismissProgressDialog();
        // A positive errorCode means success here; zero or below only closes the progress dialog
        // and keeps the screen open.
        if (errorCode <= 0)
        {
            return;
        }
        displayMessage(R.string.porecind);
        // The success result carries no extras, unlike the comment-only path.
        sendResult();
    }
    
    /**
     * Returns true for any non-empty string; the caller trims first.
     */
    private boolean isChecked(String str)
    {
        boolean flag = true;
        if ("".equals(str))
        {
            flag = false;
        }
        
        return flag;
    }
    
    private void sendResult()
    {
        setResult(RESULT_CODE, new Intent());
        finish();
    }
}
