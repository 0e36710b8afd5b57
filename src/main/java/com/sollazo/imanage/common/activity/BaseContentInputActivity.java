/*
 * Text-entry screen that collects a reason or comment and returns it to the caller. onCreate reads
 * optional string extras for the title, hint, prefilled text, a header message and whether blank
 * input is allowed. onConfirmClick either shows a prompt or returns the trimmed text with
 * RESULT_CODE, echoing the caller's "tag" extra so the caller can tell which item the input
 * belongs to. The back and left buttons just finish, which leaves no result set.
 */
package com.sollazo.imanage.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;

import java.io.Serializable;

/**
 * 审批理由对话框 活动
 * 
 * 
 */
public class BaseContentInputActivity extends AbstractImanageActivity {
    private EditText _inputET;
    // 是否允许输入框为空
    private boolean _canInputEmpty = false;
    /**
     * Callers compare the result against this value (200), not against RESULT_OK.
     */
    public static final int RESULT_CODE = 200;
    public static final String REQUEST_TAG = "tag";
    public static final String TAG_INPUT_HINT = "hint";
    public static final String TAG_INPUT_CONTENT = "inputContent";
    public static final String TAG_BRING_INPUT = "bringContent";
    public static final String TAG_CAN_EMPTY = "canInputEmpty";
    public static final String TAG_TITLE = "title";
    public static final String TAG_TITLE_MESSAGE = "titleMessage";
    /**
     * String resource shown when confirmation is refused because the input is blank.
     */
    private int resourceId = R.string.input_content;
    private TextView _inputHeadContentTv;
    private View _inputHeadLayout;
    private View _inputHeadRedDotView;
    // 对话框标题
    private TextView _title;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_content_input);
        _inputHeadLayout = findViewById(R.id.linearlayout1);
        _inputHeadRedDotView = findViewById(R.id.iv_label);
        _inputHeadContentTv = (TextView) findViewById(R.id.textView1);
        // The header text gets a long-click listener, and the header row starts hidden until a
        // header message is found.
        _inputHeadContentTv.setOnLongClickListener(_showDetialLongClickListener);
        _inputHeadLayout.setVisibility(View.GONE);
        _inputET = (EditText) findViewById(R.id.editview1);
        _title = (TextView) findViewById(R.id.title);
        // The flag arrives as a string extra and is converted with a default of false, so without
        // the extra the input is required.
        _canInputEmpty = StringUtil.toBoolean(StringUtil.toString(getIntent()
                .getStringExtra(TAG_CAN_EMPTY)), false);
        // Each optional extra changes the layout's default only when it is non-empty.
        if (!StringUtil.isEmpty(getIntent().getStringExtra(TAG_TITLE))) {
            _title.setText(StringUtil.toString(getIntent().getStringExtra(
                    TAG_TITLE)));
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra(TAG_INPUT_HINT))) {
            _inputET.setHint(StringUtil.toString(getIntent().getStringExtra(
                    TAG_INPUT_HINT)));
        }
        if (!StringUtil.isEmpty(getIntent().getStringExtra(TAG_BRING_INPUT))) {
            _inputET.setText(StringUtil.toString(getIntent().getStringExtra(
                    TAG_BRING_INPUT)));
        }
        // The header row appears only when a header message is supplied. Its red dot marks the
        // field as required, so it is hidden when blank input is allowed.
        if (!StringUtil.isEmpty(getIntent().getStringExtra(TAG_TITLE_MESSAGE))) {
            _inputHeadContentTv.setText(StringUtil.toString(getIntent()
                    .getStringExtra(TAG_TITLE_MESSAGE)));
            _inputHeadLayout.setVisibility(View.VISIBLE);
            if (_canInputEmpty) {
                _inputHeadRedDotView.setVisibility(View.INVISIBLE);
            } else {
                _inputHeadRedDotView.setVisibility(View.VISIBLE);
            }
        } else {
            _inputHeadLayout.setVisibility(View.GONE);
        }
    }

    public void onBackButtonClick(View v) {
        finish();
    }

    public void onConfirmClick(View v) {
        if (isChecked()) {
            sendResult();
        } else {
            // Blank input keeps the screen open and shows the input_content prompt.
            displayMessage(resourceId);
        }
    }

    /**
     * 检测当前输入框是否为空
     * 
     * @return
     */
    private boolean isChecked() {
        if (_canInputEmpty) {
            return true;
        } else if ("".equals(_inputET.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * 提交结果 注：输入的字符以trim方式提交。
     */
    private void sendResult() {
        Intent intent = new Intent();
        intent.putExtra(TAG_INPUT_CONTENT, _inputET.getText().toString().trim());
        // The caller's tag extra is echoed back unchanged, so one result handler can serve several
        // items.
        Serializable obj = getIntent().getSerializableExtra(REQUEST_TAG);
        intent.putExtra(REQUEST_TAG, obj);
        // setResult runs before finish so that the code and data reach the caller's
        // onActivityResult.
        this.setResult(RESULT_CODE, intent);
        this.finish();
    }

    public void onLeftButtonClick(View v) {
        finish();
    }

}
