/*
 * Shows one course's details, fetched from the server by POST, and links to that course's feedback
 * screen. onCreate reads the CourseID extra and sets up the title bar and long-click listeners. It
 * then shows a progress dialog and starts the sync with a handler from getHandler. syncDate builds
 * the XML request for the stored course id. The handler expects a CourseDetailResponse in msg.obj,
 * fills the text fields through updateView and then records a recent visit. The course id set in
 * onCreate is shared by syncDate and onRightButtonClick.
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
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coursemanagment.CourseDetailInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.coursemanagment.CourseDetailInfo;
import com.sollazo.imanage.xml.response.coursemanagment.CourseDetailResponse;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public class CourseDetailInfoActivity extends AbstractImanageActivity {
  /**
   * A relative path that syncDate appends to getApiUrlBase(). It is public, static and not final,
   * so any code can reassign it.
   */
  public static String _URL_COURSEINFO = "maintain/course.do?method=getCourseInfoXML";
  private String _CourseID = null;
  private String _titleName;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_course_detail_info);
    Intent curIntent = getIntent();
    _CourseID = curIntent.getStringExtra("CourseID");
    // Without a course id there is nothing to request. The activity finishes, and the return stops
    // the rest of onCreate from running after finish().
    if (StringUtil.isEmpty1(_CourseID)) {
      finish();
      return;
    }
    // The title extra is optional. When it is absent, the title bar falls back to the
    // course_detailinfo string, but saveRecentVisit still stores the raw value.
    _titleName = curIntent.getStringExtra("titleName");
    ((TextView) findViewById(R.id.title)).setText(_titleName == null ? getResources().getString(R.string.course_detailinfo) : _titleName);
    // Reconfigures the title bar with the feedback icon and label and makes button4 visible,
    // preparing the entry point that onRightButtonClick serves.
    findViewById(R.id.imageView1).setBackgroundResource(R.drawable.kechengfankui);
    ((TextView) findViewById(R.id.title_textview1)).setText(R.string.course_feedback);
    findViewById(R.id.button4).setVisibility(View.VISIBLE);
    
    // The inherited long-click listener is attached to the date, order source, route, contact and
    // remark fields only; the other fields get none.
    findViewById(R.id.textinfo3).setOnLongClickListener(_showDetialLongClickListener);
    findViewById(R.id.textinfo5).setOnLongClickListener(_showDetialLongClickListener);
    findViewById(R.id.textinfo6).setOnLongClickListener(_showDetialLongClickListener);
    findViewById(R.id.textinfo7).setOnLongClickListener(_showDetialLongClickListener);
    findViewById(R.id.textView4).setOnLongClickListener(_showDetialLongClickListener);
    findViewById(R.id.textView1).setOnLongClickListener(_showDetialLongClickListener);

    // The dialog is shown before the sync starts, and the handler dismisses it first on every
    // message it receives.
    showProgressDialog();
    syncPageDate(getHandler(), 0, null);
  }

  public void onLeftButtonClick(View view) {
    finish();
  }

  public void onRightButtonClick(View view) {
    Intent curIntent = new Intent(this, CourseFeedbackInfoActivity.class);
    // Only the course id is forwarded, so the feedback screen always falls back to its default
    // title.
    curIntent.putExtra("CourseID", _CourseID);
    startActivity(curIntent);
  }

  private Handler getHandler() {
    // The no-argument Handler binds to the Looper of the calling thread, here the UI thread in
    // onCreate, so handleMessage can update views directly.
    return new Handler() {
      public void handleMessage(Message msg) {
        dismissProgressDialog();
        disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
        Log.d(TAG, "#####handleMessage######");
        // Negative what values get no further handling here. Non-negative ones must carry a
        // response with non-null detail, or the error message is shown.
        if (msg.what >= 0) {
          CourseDetailResponse resonse = (CourseDetailResponse) msg.obj;
          if (resonse != null) {
            CourseDetailInfo courseDetailInfo = resonse.getCourseDetailInfo();
            if (courseDetailInfo != null) {
              updateView(courseDetailInfo);
              // The visit is recorded only after the details loaded and were displayed.
              saveRecentVisit();
              return;
            }
          }
          displayMessage(R.string.select_date_error_msg5);
        }
      }
    };
  }

  protected void updateView(CourseDetailInfo courseDetailInfo) {
    if (courseDetailInfo == null) {
      return;
    }
    ((TextView) findViewById(R.id.textinfo1)).setText(StringUtil.filterNULL(courseDetailInfo.getSpeaker()));
    ((TextView) findViewById(R.id.textinfo2)).setText(StringUtil.filterNULL(courseDetailInfo.getAssistant()));
    ((TextView) findViewById(R.id.textinfo3)).setText(StringUtil.filterNULL(courseDetailInfo.getDate()));
    ((TextView) findViewById(R.id.textinfo4)).setText(StringUtil.filterNULL(courseDetailInfo.getSite()));
    ((TextView) findViewById(R.id.textinfo5)).setText(StringUtil.filterNULL(courseDetailInfo.getOrderSource()));
    ((TextView) findViewById(R.id.textinfo6)).setText(StringUtil.filterNULL(courseDetailInfo.getSpeakerRouteInformation()));
    ((TextView) findViewById(R.id.textinfo7)).setText(StringUtil.filterNULL(courseDetailInfo.getAssistantRouteInformation()));
    ((TextView) findViewById(R.id.textView1)).setText(StringUtil.filterNULL(courseDetailInfo.getRemark()));
    ((TextView) findViewById(R.id.textView2)).setText(StringUtil.filterNULL(courseDetailInfo.getCustomer()));
    ((TextView) findViewById(R.id.textView3)).setText(StringUtil.filterNULL(courseDetailInfo.getContact()));
    ((TextView) findViewById(R.id.textView4)).setText(StringUtil.filterNULL(courseDetailInfo.getContactInformation()));
  }

  /**
   * The request carries the certificate's MAC address, the first letter of the user name from
   * getFirstLetter and the course id. RestTemplate(true, …) keeps the default converters, and the
   * Simple XML and String converters are appended after them. The body is posted as
   * application/xml and mapped into a CourseDetailResponse. Any exception propagates to the
   * caller.
   */
  protected XmlResponse syncDate(int what, Object[] params) throws Exception {
    CourseDetailInfoRequest request = new CourseDetailInfoRequest();
    request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
    request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
    request.setCourseID(_CourseID);
    HttpHeaders httpHeaders = new HttpHeaders();
    httpHeaders.setContentType(new MediaType("application", "xml"));
    HttpEntity<Object> httpEntity = new HttpEntity<Object>(request, httpHeaders);
    RestTemplate restTep = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
    restTep.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
    restTep.getMessageConverters().add(new StringHttpMessageConverter());
    ResponseEntity<?> responseEntity = restTep.exchange(MainApplication.getInstance().getApiUrlBase() + _URL_COURSEINFO, HttpMethod.POST, httpEntity, CourseDetailResponse.class);
    return (XmlResponse) responseEntity.getBody();

  }

  private void saveRecentVisit() {
    // Stores the title, the "CourseManager" key, the category label and the launching intent,
    // which still holds the CourseID and titleName extras.
    RecentVisit recent = new RecentVisit(_titleName, "CourseManager", getString(R.string.course_management), getIntent(), null);
    saveRecentVisitMessage(recent);
  }
}
