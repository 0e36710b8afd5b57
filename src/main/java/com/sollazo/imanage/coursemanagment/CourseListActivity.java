/*
 * Loads the course list from the server every time the screen resumes and shows it with courses
 * flagged as new placed first. onResume starts the background request; syncDate builds an XML
 * request from the device certificate and the user's name; the Handler passes the response's
 * courses to ListViewAdapter, which reorders them with orderlists and redraws. Tapping a row opens
 * CourseDetailInfoActivity for that course's ID.
 */
package com.sollazo.imanage.coursemanagment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.coursemanagment.CourseListRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.coursemanagment.CourseInfo;
import com.sollazo.imanage.xml.response.coursemanagment.CourseListResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * 课程列表
 */
public class CourseListActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener {
    /**
     * Relative path of the list endpoint; syncDate appends it to MainApplication's API base URL.
     */
    public static String _URL_COURSELIST = "maintain/course.do?method=getCourseListXML";

    private String _recordId = null;
    /**
     * Set to true when the Intent has no "recordId" extra.
     */
    private boolean _isNew = false;

    private ListViewAdapter _adapter;
    private ListView _listView;
    private String _titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);

        Intent intent = getIntent();
        _recordId = intent.getStringExtra("recordId");
        if (StringUtil.isEmpty1(_recordId)) {
            _isNew = true;
        }
        _titleName = intent.getStringExtra("titleName");
        TextView title = (TextView) findViewById(R.id.title);
        // A "titleName" extra overrides the default list title.
        title.setText(_titleName == null ? getResources().getString(R.string.courselist) : _titleName);

        _listView = (ListView) findViewById(R.id.listviewdisplay);
        _adapter = new ListViewAdapter(this);
        _listView.setAdapter(_adapter);
        _listView.setOnItemClickListener(this);
    }

    public void onLeftButtonClick(View v) {
        this.finish();
    }

    @Override
    protected void onResume() {
        // Loading in onResume instead of onCreate refreshes the list each time the user comes back
        // from a course detail screen.
        showProgressDialog();
        syncPageDate(getHandler(), 0, null);
        super.onResume();
    }

    private Handler getHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dismissProgressDialog();
                disposeSyncDataMsg(SHOW_MSG_FINISH, msg);
                Log.d(TAG, "#####handleMessage######");
                if (msg.what >= 0) {
                    CourseListResponse _CourseListResponse = (CourseListResponse)msg.obj;
                    List<CourseInfo> courseInfo; 
                    // A missing response or a null course list is replaced by an empty list, so
                    // the adapter is still updated and the user sees the message instead of stale
                    // rows.
                    if (_CourseListResponse == null
                        || (courseInfo =_CourseListResponse.getCourseInfo()) == null) {
                        courseInfo = new ArrayList<CourseInfo>();
                        displayMessage(R.string.select_date_error_msg5);
                    }
                    
                    _adapter.updateList(courseInfo);
                }

            }
        };
    }

    @Override
    protected XmlResponse syncDate(int type, Object[] params) throws Exception {
        // The request carries the MAC address from the app certificate as mobileId and the first
        // letter of the account's user name, taken by StringUtil.getFirstLetter.
        CourseListRequest _CourseListRequest = new CourseListRequest();
        _CourseListRequest.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        _CourseListRequest.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));

        HttpHeaders requestHeaders = new HttpHeaders();
        // The body is sent as application/xml, which SimpleXmlHttpMessageConverter writes from
        // CourseListRequest.
        requestHeaders.setContentType(new MediaType("application", "xml"));
        HttpEntity<CourseListRequest> requestEntity = new HttpEntity<CourseListRequest>(_CourseListRequest, requestHeaders);

        // Create a new RestTemplate instance
        RestTemplate restTemplate = new RestTemplate(true, MainApplication.getInstance().getClientHttpRequestFactory());
        restTemplate.getMessageConverters().add(new SimpleXmlHttpMessageConverter());
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        ResponseEntity<CourseListResponse> responseEntity = restTemplate.exchange(MainApplication.getInstance().getApiUrlBase() + _URL_COURSELIST,
                HttpMethod.POST, requestEntity, CourseListResponse.class);

        // Only the body is returned; the Handler receives it as CourseListResponse.
        return responseEntity.getBody();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long _viewid) {
        // This hides the new-course marker only on the tapped row view; getView sets it again from
        // getIsNew, and the next onResume reload replaces the data.
        view.findViewById(R.id.imageView2).setVisibility(View.GONE);

        // The item comes from the adapter, so positions follow the reordered list and not the
        // server's order.
        CourseInfo _CourseInfo = (CourseInfo) ((ListView) parent).getItemAtPosition(position);
        
        Intent _intent = new Intent(this, CourseDetailInfoActivity.class);
        _intent.putExtra("CourseID", _CourseInfo.getCourseID());
        startActivity(_intent);
    }

    /**
     * 排序,新课程在前
     * 
     * @param list
     * @return 排序后的列表
     */
    public static List<CourseInfo> orderlists(List<CourseInfo> list) {
        List<CourseInfo> urgencylist = new ArrayList<CourseInfo>();
        List<CourseInfo> nolinelist = new ArrayList<CourseInfo>();
        for (CourseInfo _CourseInfo : list) {
            if ("true".equals(_CourseInfo.getIsNew())) {
                urgencylist.add(_CourseInfo);
            } else {
                nolinelist.add(_CourseInfo);
            }
        }
        urgencylist.addAll(nolinelist);
        return urgencylist;
    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class Holder {
        TextView _string1;
        TextView _string2;
        TextView _string3;
        ImageView imageView1;
        ImageView imageView2;
    }

    protected class ListViewAdapter extends BaseAdapter {

        private LayoutInflater _inflater = null;
        private List<CourseInfo> _itemList;

        public ListViewAdapter(Context context) {
            _inflater = LayoutInflater.from(context);
            _itemList = new ArrayList<CourseInfo>();
        }

        @Override
        public int getCount() {
            return _itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return _itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row ID is the position, since CourseInfo has no numeric key in use here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row is inflated only when there is no recycled view to reuse; otherwise the
            // holder comes back from the tag.
            if (convertView == null) {
                convertView = _inflater.inflate(R.layout.item_course_list_info, null);

                holder = new Holder();
                holder._string1 = (TextView) convertView.findViewById(R.id.textView1);
                holder._string2 = (TextView) convertView.findViewById(R.id.textView2);
                holder._string3 = (TextView) convertView.findViewById(R.id.textView3);
                holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
                holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
                convertView.setTag(holder);
            }
            else {
                holder = (Holder) convertView.getTag();
            }

            CourseInfo _CourseInfo = _itemList.get(position);
            holder._string1.setText(StringUtil.filterNULL(_CourseInfo.getCourseType()));

            // 客户名称
            holder._string2.setText(getResources().getString(R.string.course_name) + "："
                    + StringUtil.filterNULL(_CourseInfo.getCustomerName()));

            // 课程日期
            holder._string3.setText(getResources().getString(R.string.course_date) + "："
                    + StringUtil.filterNULL(_CourseInfo.getCourseDate()));

            // 新课程标记显示
            if ("true".equals(_CourseInfo.getIsNew())) {
                holder.imageView2.setVisibility(View.VISIBLE);
            } else {
                holder.imageView2.setVisibility(View.GONE);
            }
            return convertView;
        }

        public void updateList(List<CourseInfo> perCentRepairs) {
            // Replaces the list instead of appending to it; a null list becomes empty, and any
            // other list is reordered so new courses come first.
            _itemList = perCentRepairs == null ? new ArrayList<CourseInfo>() : orderlists(perCentRepairs);
            notifyDataSetChanged();
        }

    }

}
