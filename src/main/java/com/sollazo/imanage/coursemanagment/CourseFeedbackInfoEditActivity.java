/*
 * Shows an editable form of course feedback figures for the course whose CourseID arrives in the
 * launching Intent, and posts the edited values to the server. onCreate reads the extras, prepares
 * the edit icon drawable, wires every field in initView and then pre-fills it through updateView.
 * Each field shows a trailing "[EDIT]" placeholder drawn as an icon while unfocused; the
 * placeholder is removed on focus and stripped again before saving. MyTextWatcher instances
 * normalize leading zeros and keep the three total fields in step with their two addends.
 * onSaveInfoBtnClick gathers the cleaned text into a CourseFeedBackInfoRequest, and the Handler
 * closes the screen once a response with a status comes back.
 */
package com.sollazo.imanage.coursemanagment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.EditableUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coursemanagment.CourseFeedBackInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.coursemanagment.CourseFeedbackInfo;
import com.sollazo.imanage.xml.response.deliverable.DeliverableListResponse;

import java.math.BigDecimal;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 反馈信息编辑或新增
 * 业务名称	反馈信息编辑或新增
 * URL	/maintain/course.do?method=doUpdateCourseFeedbackFromApp
 * 请求方式	POST
 */
public class CourseFeedbackInfoEditActivity extends AbstractImanageActivity implements View.OnFocusChangeListener {

    /**
     * Relative path of the save endpoint; syncDate appends it to MainApplication's API base URL.
     */
    public static String _REQUEST_URL = "maintain/course.do?method=doUpdateCourseFeedbackFromApp";

    /**
     * Required course key; an empty value ends the activity in onCreate, so later methods can rely
     * on it being set.
     */
    private String _CourseID = null;
    private String _titleName;
    /**
     * Existing feedback passed in by the caller; it may be null, and updateView then leaves the
     * form empty.
     */
    private CourseFeedbackInfo _CourseFeedbackInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_feedback_info_edit);

        Intent _intent = getIntent();
        _CourseID = _intent.getStringExtra("CourseID");
        // The return matters: without it the rest of onCreate would still run on an activity that
        // is already finishing.
        if (StringUtil.isEmpty1(_CourseID)) {
            this.finish();
            return;
        }

        _CourseFeedbackInfo = (CourseFeedbackInfo) _intent.getSerializableExtra("CourseFeedbackInfo");
        _titleName = _intent.getStringExtra("titleName");
        TextView title = (TextView) findViewById(R.id.title);
        // A "titleName" extra overrides the default title string.
        title.setText(_titleName == null ? getResources().getString(R.string.course_feedbackinfo_edit) : _titleName);

        // The drawable must exist before initView and updateView, because addEditImg builds an
        // ImageSpan from it for every field.
        _drawable_Edit = getResources().getDrawable(R.drawable.edit_text);
        // Bounds start 10 px in from the left and end 10 px above the intrinsic height, which
        // shifts and trims the icon drawn over the placeholder.
        _drawable_Edit.setBounds(10, 0, _drawable_Edit.getIntrinsicWidth(), _drawable_Edit.getIntrinsicHeight() - 10);

        // initView must come before updateView, since updateView writes into the EditText fields
        // that initView looks up.
        initView();
        updateView(_CourseFeedbackInfo);
    }

    /**
     * Fields 1–7 map to the textinfo1–7 views and fields 8–12 to textView1–5; the save, fill and
     * sum code all depend on this numbering.
     */
    private EditText _EditText1;
    private EditText _EditText2;
    private EditText _EditText3;
    private EditText _EditText4;
    private EditText _EditText5;
    private EditText _EditText6;
    private EditText _EditText7;
    private EditText _EditText8;
    private EditText _EditText9;
    private EditText _EditText10;
    private EditText _EditText11;
    private EditText _EditText12;

    private Drawable _drawable_Edit;

    private void initView() {
        _EditText1 = (EditText) findViewById(R.id.textinfo1);
        _EditText2 = (EditText) findViewById(R.id.textinfo2);
        _EditText3 = (EditText) findViewById(R.id.textinfo3);
        _EditText4 = (EditText) findViewById(R.id.textinfo4);
        _EditText5 = (EditText) findViewById(R.id.textinfo5);
        _EditText6 = (EditText) findViewById(R.id.textinfo6);
        _EditText7 = (EditText) findViewById(R.id.textinfo7);
        _EditText8 = (EditText) findViewById(R.id.textView1);
        _EditText9 = (EditText) findViewById(R.id.textView2);
        _EditText10 = (EditText) findViewById(R.id.textView3);
        _EditText11 = (EditText) findViewById(R.id.textView4);
        _EditText12 = (EditText) findViewById(R.id.textView5);

        // 监听器的处理
        _EditText1.setOnFocusChangeListener(this);
        _EditText2.setOnFocusChangeListener(this);
        _EditText3.setOnFocusChangeListener(this);
        _EditText4.setOnFocusChangeListener(this);
        _EditText5.setOnFocusChangeListener(this);
        _EditText6.setOnFocusChangeListener(this);
        _EditText7.setOnFocusChangeListener(this);
        _EditText8.setOnFocusChangeListener(this);
        _EditText9.setOnFocusChangeListener(this);
        _EditText10.setOnFocusChangeListener(this);
        _EditText11.setOnFocusChangeListener(this);
        _EditText12.setOnFocusChangeListener(this);

        // Only fields 1 to 10 get a text watcher, so _EditText11 and _EditText12 are never
        // zero-trimmed, summed or checked for numbers.
        _EditText1.addTextChangedListener(new MyTextWatcher(R.id.textinfo1, _EditText1));
        _EditText2.addTextChangedListener(new MyTextWatcher(R.id.textinfo2, _EditText2));
        _EditText3.addTextChangedListener(new MyTextWatcher(R.id.textinfo3, _EditText3));
        _EditText4.addTextChangedListener(new MyTextWatcher(R.id.textinfo4, _EditText4));
        _EditText5.addTextChangedListener(new MyTextWatcher(R.id.textinfo5, _EditText5));
        _EditText6.addTextChangedListener(new MyTextWatcher(R.id.textinfo6, _EditText6));
        _EditText7.addTextChangedListener(new MyTextWatcher(R.id.textinfo7, _EditText7));
        _EditText8.addTextChangedListener(new MyTextWatcher(R.id.textView1, _EditText8));
        _EditText9.addTextChangedListener(new MyTextWatcher(R.id.textView2, _EditText9));
        _EditText10.addTextChangedListener(new MyTextWatcher(R.id.textView3, _EditText10));
    }

    public void onLeftButtonClick(View v) {
        this.finish();
    }

    /**
     * 保存
     */
    public void onSaveInfoBtnClick(View v) {
        // Each value is cut at the first "[EDIT]", so an unfocused field sends only the text typed
        // before the icon.
        String participate_number = removeEditImg(_EditText1.getText().toString());
        String oldCustomerNumber = removeEditImg(_EditText2.getText().toString());
        String newCustomerNumber = removeEditImg(_EditText3.getText().toString());
        String total_number = removeEditImg(_EditText4.getText().toString());
        String before_achievement = removeEditImg(_EditText5.getText().toString());
        String meeting_achievement = removeEditImg(_EditText6.getText().toString());
        String total_achievement = removeEditImg(_EditText7.getText().toString());
        String oldGuideNew = removeEditImg(_EditText8.getText().toString());
        String external_customer = removeEditImg(_EditText9.getText().toString());
        String total_customer = removeEditImg(_EditText10.getText().toString());
        String shopAnalysis = removeEditImg(_EditText11.getText().toString());
        String course_summary = removeEditImg(_EditText12.getText().toString());

        CourseFeedBackInfoRequest _CourseFeedBackInfoRequest = new CourseFeedBackInfoRequest();
        _CourseFeedBackInfoRequest.setCourseID(_CourseID);
        _CourseFeedBackInfoRequest.setParticipateNumber(participate_number);
        _CourseFeedBackInfoRequest.setOldCustomerNumber(oldCustomerNumber);
        _CourseFeedBackInfoRequest.setNewCustomerNumber(newCustomerNumber);
        _CourseFeedBackInfoRequest.setTotalNumber(total_number);
        _CourseFeedBackInfoRequest.setBeforeAchievement(before_achievement);
        _CourseFeedBackInfoRequest.setMeetingAchievement(meeting_achievement);
        _CourseFeedBackInfoRequest.setTotalAchievement(total_achievement);
        _CourseFeedBackInfoRequest.setOldGuideNew(oldGuideNew);
        _CourseFeedBackInfoRequest.setExternalCustomer(external_customer);
        _CourseFeedBackInfoRequest.setTotalCustomer(total_customer);
        _CourseFeedBackInfoRequest.setShopAnalysis(shopAnalysis);
        _CourseFeedBackInfoRequest.setCourseSummary(course_summary);

        // The dialog shown here is dismissed in the Handler when the result arrives.
        showProgressDialog();

        // The request goes in as the first element of the array, which is the position syncDate
        // reads it from.
        Object[] param = { _CourseFeedBackInfoRequest };
        syncPageDate(getHandler(), 0, param);
    }

    private Handler getHandler() {
        // A new Handler is created for each save; it processes the result message for that
        // request.
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dismissProgressDialog();
                disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
                Log.d(TAG, "#####handleMessage######");
                // The screen closes only when msg.what is not negative and the response has a
                // non-null status; otherwise the user stays on the form with their input.
                if (msg.what >= 0) {
                    XmlResponse _XmlResponse = (XmlResponse)msg.obj;
                    if (_XmlResponse != null && _XmlResponse.getStatus() != null) {
                        displayMessage(R.string.success_save);
                        finish();
                    }
                }

            }
        };
    }

    /**
     * Fields are filled only when isNewDetailFeedback is exactly "false"; a null object, a null
     * flag or any other value leaves the form as it is.
     */
    protected void updateView(CourseFeedbackInfo _feedbackInfo) {
        if (_feedbackInfo == null || !"false".equals(_feedbackInfo.getIsNewDetailFeedback())) {
            return;
        }
        // filterNULL is applied before the placeholder is appended, and each value gets the icon
        // because no field has focus yet.
        _EditText1.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getParticipateNumber())));
        _EditText2.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getOldCustomerNumber())));
        _EditText3.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getNewCustomerNumber())));
        _EditText4.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getTotalNumber())));
        _EditText5.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getBeforeAchievement())));
        _EditText6.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getMeetingAchievement())));
        _EditText7.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getTotalAchievement())));
        _EditText8.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getOldGuideNew())));
        _EditText9.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getExternalCustomer())));
        _EditText10.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getTotalCustomer())));
        _EditText11.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getShopAnalysis())));
        _EditText12.setText(addEditImg(StringUtil.filterNULL(_feedbackInfo.getCourseSummary())));
    }

    @Override
    protected XmlResponse syncDate(int type, Object[] params) throws Exception {
        // Returns null when no request was supplied, so nothing is sent.
        if (params == null || params[0] == null) {
            return null;
        }

        CourseFeedBackInfoRequest _CourseFeedBackInfoRequest = (CourseFeedBackInfoRequest)params[0];

        // Create a new RestTemplate instance
        RestTemplate restTemplate = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new FormHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());

        // Perform the HTTP POST request
        DeliverableListResponse _DeliverableListResponse = restTemplate.postForObject(MainApplication.getInstance()
                .getApiUrlBase() + _REQUEST_URL, _CourseFeedBackInfoRequest, DeliverableListResponse.class);

        return _DeliverableListResponse;
    }

    /**
     * 监听事件
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus removes the icon and everything after it so the user edits plain text;
        // losing focus adds it back. Both calls change the text, so the field's MyTextWatcher runs
        // again.
        if (v instanceof EditText) {
            EditText editText = (EditText) v;
            if (hasFocus) {
                // 获得焦点
                removeEditImg(editText);

            } else {
                // 失去焦点
                addEditImg(editText);
            } // end else
        } // end if (v instanceof EditText) {
    }

    /**
     * 自定义编辑图标
     */
    public static String _STRING_HOLDER = "[EDIT]";

    /**
     * Appends the placeholder to the current text and covers those last six characters with an
     * ImageSpan, so the icon is drawn in place of the word. Example: "12" becomes "12[EDIT]" with
     * the span over positions 2 to 8.
     */
    private void addEditImg(EditText editText) {
        String _string_Text1 = editText.getText() + _STRING_HOLDER;

        SpannableString span = new SpannableString(_string_Text1);
        // An empty field, whose text is only the placeholder, aligns the icon to the bottom; a
        // field with text aligns it to the baseline of that text.
        ImageSpan imageSpan = _STRING_HOLDER.equals(_string_Text1) ?
            new ImageSpan(_drawable_Edit, ImageSpan.ALIGN_BOTTOM)
            : new ImageSpan(_drawable_Edit, ImageSpan.ALIGN_BASELINE);

        span.setSpan(imageSpan, _string_Text1.length() - _STRING_HOLDER.length(), _string_Text1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        editText.setText(span);
    }

    /**
     * Same span building as the EditText variant, but it returns the SpannableString for setText,
     * which lets updateView pre-fill fields.
     */
    private SpannableString addEditImg(String text) {
        String _string_Text1 = text + _STRING_HOLDER;

        SpannableString span = new SpannableString(_string_Text1);
        ImageSpan imageSpan = _STRING_HOLDER.equals(_string_Text1) ?
            new ImageSpan(_drawable_Edit, ImageSpan.ALIGN_BOTTOM)
            : new ImageSpan(_drawable_Edit, ImageSpan.ALIGN_BASELINE);

        span.setSpan(imageSpan, _string_Text1.length() - _STRING_HOLDER.length(), _string_Text1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Replaces the text with everything before the first placeholder; text that has no placeholder
     * is left untouched.
     */
    private void removeEditImg(EditText editText) {

        String _string_Text1 = editText.getText().toString();
        if (_string_Text1 != null) {
            int index = _string_Text1.indexOf(_STRING_HOLDER);
            if (index > -1) {
                editText.setText(_string_Text1.substring(0, index));
            }
        }

    }

    /**
     * Returns the text up to the first "[EDIT]", or the input unchanged when it is null or has no
     * placeholder. Example: "3.50[EDIT]" gives "3.50".
     */
    private String removeEditImg(String _string_Text1) {

        if (_string_Text1 != null) {
            int index = _string_Text1.indexOf(_STRING_HOLDER);
            if (index > -1) {
                return _string_Text1.substring(0, index);
            }
        }
        return _string_Text1;
    }

    /** 文本输入监听 */
    public class MyTextWatcher implements TextWatcher {
        private int view_ID = 0;
        private EditText editText;

        public MyTextWatcher(int view_ID, EditText editText) {
            this.view_ID = view_ID;
            this.editText = editText;
        }

        /**
         * Moves the cursor to the end after replacing the text. The replacement fires
         * afterTextChanged again, and that pass finds the trimmed text and stops.
         */
        private void setText(CharSequence text) {
            editText.setText(text);
            editText.setSelection(text.length());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Trims leading zeros by finding the first character that is not '0'. Examples:
                // "007" becomes "7"; "00.5" keeps one zero and becomes "0.5"; "0.5" and "5" are
                // left alone; text starting with "." is replaced by "0.".
                for (int i = 0; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c != '0') {// 字符不为0
                        if (i == 0 && c == '.') {// 首字符为.
                            setText("0.");
                            break;
                        } else if (i == 0 || (i == 1 && (c == '.' || c == _STRING_HOLDER.charAt(0)))) {// 首字符不为0,或首字符为0且第2个字符为'.'

                            break;
                        } else if (i > 1 && (c == '.' || c == _STRING_HOLDER.charAt(0))) {// 多个0后跟'.',保留一个0
                            setText(s.subSequence(i - 1, s.length()));
                            break;
                        } else if (i > 0) {// 去掉开头多余的0
                            setText(s.subSequence(i, s.length()));
                            break;
                        }
                    }
                }
                // Every sum case reads the fields again through removeEditImg instead of using s,
                // so an addend that still shows its icon counts only its number.
                String coastString = null;
                // 查看计算的必要性
                switch (view_ID) {
                    // The value is only parsed here; a non-number or a value beyond long range
                    // throws, and the catch below shows the input error and clears this field.
                    case R.id.textinfo1: {
                        // 参加人数
                        coastString = removeEditImg(_EditText1.getText().toString());
                        if (!StringUtil.isEmpty1(coastString)) {
                            long coast = Long.parseLong(coastString);
                        }
                        break;
                    }
                    // Recomputes the head-count total in _EditText4 from fields 2 and 3, with an
                    // empty field counting as 0. Example: "3" and "4" give "7"; a sum of 0 clears
                    // the total. Writing _EditText4 also starts its own watcher.
                    case R.id.textinfo2:
                    case R.id.textinfo3: {
                        // 老顾客人数 + 新顾客人数 = 合计人数
                        coastString = removeEditImg(_EditText2.getText().toString());
                        String coastString2 = removeEditImg(_EditText3.getText().toString());
                        long actualCoast = 0;
                        actualCoast += StringUtil.isEmpty1(coastString) ? 0 : Long.parseLong(coastString);
                        actualCoast += StringUtil.isEmpty1(coastString2) ? 0 : Long.parseLong(coastString2);
                        if (actualCoast > 0) {
                            coastString = String.valueOf(actualCoast);
                            _EditText4.setText(coastString);
                        } else {
                            _EditText4.setText("");
                        }
                        break;
                    }
                    case R.id.textinfo4: {
                        // 合计人数
                        coastString = removeEditImg(_EditText4.getText().toString());
                        if (!StringUtil.isEmpty1(coastString)) {
                            long coast = Long.parseLong(coastString);
                        }
                        break;
                    }
                    case R.id.textinfo5:
                    case R.id.textinfo6: {
                        // 会前业绩 + 会中业绩 = 合计业绩
                        EditableUtil.subDecimal(s, 2);
                        coastString = removeEditImg(_EditText5.getText().toString());
                        String coastString2 = removeEditImg(_EditText6.getText().toString());
                        BigDecimal coast = new BigDecimal(0);
                        BigDecimal coast2 = new BigDecimal(0);
                        if (!StringUtil.isEmpty1(coastString)) {
                            coast = new BigDecimal(coastString);
                        }
                        if (!StringUtil.isEmpty1(coastString2)) {
                            coast2 = new BigDecimal(coastString2);
                        }

                        // The achievement total is written with two decimals using HALF_UP
                        // rounding, and only when it is positive. Example: "1.25" and "2.5" give
                        // "3.75"; if both are empty or 0, _EditText7 is cleared.
                        if ((coast.add(coast2)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
                            coastString = coast.add(coast2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                            _EditText7.setText(coastString);
                        } else {
                            _EditText7.setText("");
                        }

                        break;
                    }
                    case R.id.textinfo7: {
                        // 合计业绩
                        EditableUtil.subDecimal(s, 2);
                        coastString = removeEditImg(_EditText7.getText().toString());
                        BigDecimal coast = new BigDecimal(0);
                        if (!StringUtil.isEmpty1(coastString)) {
                            coast = new BigDecimal(coastString);
                        }
                        break;
                    }
                    // Same integer summing as fields 2 and 3, from fields 8 and 9 into
                    // _EditText10.
                    case R.id.textView1:
                    case R.id.textView2: {
                        // 老带新 + 外部顾客 = 顾客合计
                        coastString = removeEditImg(_EditText8.getText().toString());
                        String coastString2 = removeEditImg(_EditText9.getText().toString());
                        long actualCoast = 0;
                        actualCoast += StringUtil.isEmpty1(coastString) ? 0 : Long.parseLong(coastString);
                        actualCoast += StringUtil.isEmpty1(coastString2) ? 0 : Long.parseLong(coastString2);
                        if (actualCoast > 0) {
                            coastString = String.valueOf(actualCoast);
                            _EditText10.setText(coastString);
                        } else {
                            _EditText10.setText("");
                        }
                        break;
                    }
                    case R.id.textView3: {
                        // 顾客合计
                        coastString = removeEditImg(_EditText10.getText().toString());
                        if (!StringUtil.isEmpty1(coastString)) {
                            long coast = Long.parseLong(coastString);
                        }
                        break;
                    }
                    default:
                        break;
                } // end switch
            } catch (Exception ex) {
                // 消除错误数据
                displayMessage(R.string.course_input_error);
                setText("");
                return;
            }

        } // end afterTextChanged
    }
}
