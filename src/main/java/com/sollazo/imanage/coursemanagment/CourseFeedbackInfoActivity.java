/*
 * Shows the feedback figures for one course and offers an edit screen when the server grants
 * permission. onCreate only validates the CourseID extra and sets the title. Loading happens in
 * onResume, so the data is fetched again every time the activity resumes, including after the edit
 * screen closes. syncDate posts the course id. The handler reads the CourseFeedbackResponse from
 * msg.obj and passes it to updateView, which fills the fields, keeps the record and may reveal the
 * edit controls.
 */
package com.sollazo.imanage.coursemanagment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coursemanagment.CourseFeedBackInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.coursemanagment.CourseFeedbackInfo;
import com.sollazo.imanage.xml.response.coursemanagment.CourseFeedbackResponse;

import org.springframework.http.converter.FormHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CourseFeedbackInfoActivity extends AbstractImanageActivity {
  public static String _REQUEST_URL = "maintain/course.do?method=doSyncCourseFeedbackInfo";
  private String _CourseID = null;
  /**
   * Assigned only when the server grants modify permission; otherwise it stays null.
   */
  private TextView _rightAddButn = null;
  private String _titleName;
  /**
   * The last record loaded, forwarded to the edit screen. It is null until the first successful
   * load, so an earlier click sends a null extra.
   */
  private CourseFeedbackInfo _CourseFeedbackInfo;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_feedback_info);
    Intent curIntent = getIntent();
    _CourseID = curIntent.getStringExtra("CourseID");
    // The same rule as the detail screen: with no course id the activity finishes before any
    // setup.
    if (StringUtil.isEmpty1(_CourseID)) {
      finish();
      return;
    }
    _titleName = curIntent.getStringExtra("titleName");
    ((TextView) findViewById(R.id.title)).setText(_titleName == null ? getResources().getString(R.string.course_feedback) : _titleName);
  }

  public void onLeftButtonClick(View view) {
    finish();
  }

  public void onRightButtonClick(View view) {
    Intent curIntent = new Intent(this, CourseFeedbackInfoEditActivity.class);
    curIntent.putExtra("CourseID", _CourseID);
    // Hands over the record kept by updateView together with the id, so the edit screen starts
    // from the currently displayed values.
    curIntent.putExtra("CourseFeedbackInfo", _CourseFeedbackInfo);
    startActivity(curIntent);
  }

  protected void onResume() {
    // Because the load sits in onResume, each return to this screen shows the dialog and refetches
    // the data.
    showProgressDialog();
    syncPageDate(getHandler(), 0, null);
    super.onResume();
  }

  private Handler getHandler() {
    return new Handler() {
      public void handleMessage(Message msg) {
        dismissProgressDialog();
        disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
        Log.d(TAG, "#####handleMessage######");
        // Negative what values are left alone. A response without feedback info shows the
        // noResults message instead of updating the fields.
        if (msg.what >= 0) {
          CourseFeedbackResponse resonse = (CourseFeedbackResponse) msg.obj;
          if (resonse != null) {
            CourseFeedbackInfo courseFeedbackInfo = resonse.getCourseFeedbackInfo();
            if (courseFeedbackInfo != null) {
              updateView(courseFeedbackInfo);
              return;
            }
          }
          displayMessage(R.string.noResults);
        }
      }
    };
  }

  protected void updateView(CourseFeedbackInfo courseFeedbackInfo) {
    if (courseFeedbackInfo == null) {
      return;
    }
    // Kept before the fields are filled so onRightButtonClick can pass it on.
    _CourseFeedbackInfo = courseFeedbackInfo;
    ((TextView) findViewById(R.id.text_Info)).setText(getResources().getString(R.string.course_modificationdate) + StringUtil.filterNULL(courseFeedbackInfo.getModificationDate()));
    ((TextView) findViewById(R.id.textinfo1)).setText(StringUtil.filterNULL(courseFeedbackInfo.getParticipateNumber()));
    ((TextView) findViewById(R.id.textinfo2)).setText(StringUtil.filterNULL(courseFeedbackInfo.getOldCustomerNumber()));
    ((TextView) findViewById(R.id.textinfo3)).setText(StringUtil.filterNULL(courseFeedbackInfo.getNewCustomerNumber()));
    ((TextView) findViewById(R.id.textinfo4)).setText(StringUtil.filterNULL(courseFeedbackInfo.getTotalNumber()));
    ((TextView) findViewById(R.id.textinfo5)).setText(StringUtil.filterNULL(courseFeedbackInfo.getBeforeAchievement()));
    ((TextView) findViewById(R.id.textinfo6)).setText(StringUtil.filterNULL(courseFeedbackInfo.getMeetingAchievement()));
    ((TextView) findViewById(R.id.textinfo7)).setText(StringUtil.filterNULL(courseFeedbackInfo.getTotalAchievement()));
    ((TextView) findViewById(R.id.textView1)).setText(StringUtil.filterNULL(courseFeedbackInfo.getOldGuideNew()));
    ((TextView) findViewById(R.id.textView2)).setText(StringUtil.filterNULL(courseFeedbackInfo.getExternalCustomer()));
    ((TextView) findViewById(R.id.textView3)).setText(StringUtil.filterNULL(courseFeedbackInfo.getTotalCustomer()));
    ((TextView) findViewById(R.id.textView4)).setText(StringUtil.filterNULL(courseFeedbackInfo.getShopAnalysis()));
    ((TextView) findViewById(R.id.textView5)).setText(StringUtil.filterNULL(courseFeedbackInfo.getCourseSummary()));
    // The permission must be exactly the string "true"; null or any other value leaves the edit
    // controls hidden. Nothing hides them again, so once shown they stay visible for this
    // instance.
    if ("true".equals(courseFeedbackInfo.getModifyPermission())) {
      _rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
      _rightAddButn.setBackgroundResource(R.drawable.icon_titlebar_edit);
      _rightAddButn.setVisibility(View.VISIBLE);
      findViewById(R.id.button3).setVisibility(View.VISIBLE);
    }
  }

  /**
   * Sends only the course id. RestTemplate(false, …) drops the default converters, so only the
   * Simple XML and Form converters can write the request and read the CourseFeedbackResponse.
   * Exceptions propagate to the caller.
   */
  protected XmlResponse syncDate(int what, Object[] params) throws Exception {
    CourseFeedBackInfoRequest request = new CourseFeedBackInfoRequest();
    request.setCourseID(_CourseID);
    RestTemplate restTep = new RestTemplate(false, MainApplication.getInstance().getClientHttpRequestFactory());
    restTep.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
    restTep.getMessageConverters().add(new FormHttpMessageConverter());
    return restTep.postForObject(MainApplication.getInstance().getApiUrlBase() + _REQUEST_URL, request, CourseFeedbackResponse.class);

  }
}
