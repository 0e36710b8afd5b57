/*
 * Shows surveys as a paged pull-to-refresh list inside the base simple-search screen. Refresh and
 * load-more both post the shared SurveyListRequest to the syncListSurvey endpoint through
 * NetWorkUtil, tagged with REFLASH or LOADMORE. The answer comes back through onHandlerMessage,
 * which replaces or extends _itemList by that tag and hands the list to MyAdapter. The keyword box
 * writes the survey name into the request; the advanced search fragment returns a whole new
 * request through onActivityResultFromAdvanceSearch. Tapping a row opens SurveyPageActivity with
 * the survey's name and id.
 */
package com.sollazo.imanage.survey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.imagecache.ImageLoader;
import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.search.BaseSimpleSearchActivity;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.leave.LeaveTabActivity;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.response.survey.SurveyListRequest;
import com.sollazo.imanage.xml.response.survey.SurveyListResponse;
import com.sollazo.imanage.xml.response.survey.SurveyRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SurveyListActivity extends BaseSimpleSearchActivity implements AdapterView.OnItemClickListener,
    XListView.IXListViewListener {
  private static final String _URL = "m/oais/mLeave.do?method=doListLeave4Mobile";
  /**
   * Sent to NetWorkUtil as the request type and returned as `type` in onHandlerMessage: REFLASH
   * replaces the list and LOADMORE appends to it.
   */
  private final static int REFLASH = 1;
  private final static int LOADMORE = 2;
  private XListView _xListView;
  private MyAdapter _listAdapter;
  SurveyListResponse listResponse;
  private SurveyListRequest request;

  private List<SurveyRecord> _itemList = new ArrayList<SurveyRecord>();
  /**
   * The starting values 0 and -1 match the fallbacks StringUtil.toInt uses when the response has
   * no usable page numbers, and onRefresh resets to them.
   */
  private Integer _totalPage = 0;
  private Integer _currentPage = -1;

  /**
   * The endpoint requestByXML actually posts to.
   */
  String _actionListUrl = "m/projectManagement/mSurvey.do?method=syncListSurvey";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _titleTV.setText(R.string.module_name_survey);
    setTitleSearchVisibleState(View.VISIBLE);// 设置是否显示advance search 按钮
    // The list is built in code and added to _addViewLayout, which the base activity provides, set
    // to fill its parent.
    _xListView = new XListView(this);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    _addViewLayout.addView(_xListView, lp);

    // ==== 初始化 data
    _listAdapter = new MyAdapter(this, _itemList);
    // ==== 初始化 组建事件
    _xListView.setOnItemClickListener(this);
    _xListView.setPullLoadEnable(true);
    _xListView.setPullRefreshEnable(true);
    _xListView.setXListViewListener(this);
    // ==== 初始化 设置 adapter
    _xListView.setAdapter(_listAdapter);

  }

  @Override
  protected void onResume() {
    // Reloads the first page each time the screen comes back to the foreground, including the
    // first start and a return from a survey page.
    onRefresh();
    super.onResume();
  }

  @Override
  public void onHandlerMessage(int type, int netstate, Object obj) {
    super.onHandlerMessage(type, netstate, obj);
    // The list view gets the network state before its refresh and load-more indicators are
    // stopped.
    _xListView.setOnHandlerTag(netstate);

    _xListView.StopRefreshAndLoad();
    dismissProgressDialog();

    // A zero or negative network state means no usable response: a refresh empties the list, a
    // load more keeps it, and no paging is updated.
    if (netstate <= 0) {
      if (type == REFLASH) {
        _itemList.clear();
        _listAdapter.refresh(_itemList);
      }
      return;
    }
    // 设置显示页码
    listResponse = (SurveyListResponse) obj;
    // For example, reqPageNo "2" and totalPage "5" give setJudgeLoadMore(5, 2); text that does not
    // parse gives -1 and 0.
    _currentPage = StringUtil.toInt(listResponse.getStatus().getReqPageNo(), -1);
    _totalPage = StringUtil.toInt(listResponse.getStatus().getTotalPage(), 0);
    _xListView.setJudgeLoadMore(_totalPage, _currentPage);

    switch (type) {
    case REFLASH:
      // After this, _itemList is the response's own list object, so a later LOADMORE appends into
      // that list.
      if (listResponse.getRecords() != null && listResponse.getRecords().size() > 0) {
        _itemList.clear();
        _itemList = listResponse.getRecords();
      } else {
        // An empty or missing page on refresh shows an empty list instead of keeping old rows.
        _itemList = new ArrayList<SurveyRecord>();
      }
      _listAdapter.refresh(_itemList);
      break;
    case LOADMORE:
      // An empty page on load-more leaves the list and adapter untouched.
      if (listResponse.getRecords() != null && listResponse.getRecords().size() > 0) {
        _itemList.addAll(listResponse.getRecords());
        _listAdapter.refresh(_itemList);
      }
      break;
    default:

      break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The row is read through the ListView rather than the adapter, so the position the list view
    // reports is used as is.
    @SuppressWarnings("unchecked")
    SurveyRecord obj = (SurveyRecord) ((ListView) parent).getItemAtPosition(position);
    Intent intent = new Intent(this, SurveyPageActivity.class);

    intent.putExtra("recordName", obj.getSurveyName());
    intent.putExtra("recordId", obj.getSurveyId());

    startActivity(intent);

  }

  /** 头部右侧按钮 监听事件 */
  @Override
  public void onRightButtonClick(View v) {
    // The right title button opens LeaveTabActivity.
    Intent intent = new Intent(this, LeaveTabActivity.class);
    startActivity(intent);
  }

  /**
   * 设置adapter
   */
  class MyAdapter extends BaseAdapter {
    /**
     * ListItemView holders are kept in each row's tag so that recycled rows skip findViewById.
     */
    private LayoutInflater _listContainer; // 视图容器
    private List<SurveyRecord> _listItems;
    private Context _context;
    private IconHelper iconHelper;
    private ImageLoader _imageloader;
    /**
     * Passed as the last argument of DisplayImage, so it controls how an image load is asked for
     * while the list is busy.
     */
    private boolean _mbusy = false;

    public void setMbusy(boolean busy) {
      _mbusy = busy;
    }

    public MyAdapter(Context context, List<SurveyRecord> listItems) {
      this._listContainer = LayoutInflater.from(context);
      this._listItems = listItems;
      this._context = context;
      this.iconHelper = IconHelper.getInstance(context);
      _imageloader = new ImageLoader(context);
    }

    public int getCount() {
      return _listItems.size();
    }

    public Object getItem(int position) {
      return _listItems.get(position);
    }

    public long getItemId(int position) {
      return position;
    }

    /**
     * Rows are recycled: a new row is inflated only when convertView is null, otherwise its cached
     * holder is reused.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

      ListItemView listItemView = null;

      if (convertView == null) {
        convertView = _listContainer.inflate(R.layout.survey_listview, null);
        listItemView = new ListItemView();
        listItemView.survey_name = (TextView) convertView.findViewById(R.id.survey_name);// 标题
        listItemView.description = (TextView) convertView.findViewById(R.id.description);// 内容
        listItemView.endTime = (TextView) convertView.findViewById(R.id.complaint_date);
        listItemView.surveyId = (TextView) convertView.findViewById(R.id.recordId);
        listItemView.newIcon = (ImageView) convertView.findViewById(R.id.new_icon);
        listItemView.imgView = (ImageView) convertView.findViewById(R.id.survey_img);
        convertView.setTag(listItemView);

      } else {
        listItemView = (ListItemView) convertView.getTag();
      }

      SurveyRecord complaintRecord = _listItems.get(position);// 得到实体类

      // The background comes from the row position and is reapplied on every bind because rows are
      // recycled.
      ViewUtil.setBackgroundColor4List(_context, position, convertView);

      // A missing survey name shows as " -".
      listItemView.survey_name.setText(StringUtil.toString(complaintRecord.getSurveyName(), " -"));

      // Images load only when the record has a non-empty URL, built as the server base address
      // followed by that relative URL.
      if (complaintRecord.getImgUrl() != null && !"".equals(complaintRecord.getImgUrl())) {
        if (!_mbusy) {
          Log.d("####Load Img false####", complaintRecord.getImgUrl());
          _imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBaseIp() + complaintRecord.getImgUrl(), listItemView.imgView, false);
        } else {
          Log.d("####Load Img false####", complaintRecord.getImgUrl());
          _imageloader.DisplayImage(MainApplication.getInstance().getApiUrlBaseIp() + complaintRecord.getImgUrl(), listItemView.imgView, true);
        }
      } else {
        listItemView.imgView.setImageDrawable(null);
      }

      listItemView.description.setText(complaintRecord.getDescrption());
      listItemView.endTime.setText(complaintRecord.getEndTime());
      listItemView.surveyId.setText(complaintRecord.getSurveyId());
      // Only the string "true", in any letter case, counts as read and hides the new marker; null
      // or any other text shows it.
      if (Boolean.parseBoolean(complaintRecord.getIsRead())) {
        listItemView.newIcon.setVisibility(View.INVISIBLE);
      } else {
        listItemView.newIcon.setVisibility(View.VISIBLE);
      }

      return convertView;
    }

    /**
     * Swaps in the given list reference, not a copy, and redraws, so later changes to that list
     * appear on the next redraw.
     */
    public void refresh(List<SurveyRecord> itemList) {
      _listItems = itemList;
      this.notifyDataSetChanged();

    }

    public class ListItemView { // 自定义控件集合

      public TextView survey_name;
      public TextView description;
      public TextView endTime;
      public TextView surveyId;
      public ImageView newIcon;
      public ImageView imgView;

    }
  }

  @Override
  public void onLoadMore() {
    // Asks for the page after the last one loaded, tagged LOADMORE; onHandlerMessage then appends
    // the returned rows.
    requestByXML(LOADMORE);
  }

  @Override
  public void onRefresh() {
    // Resets the paging counters before asking for fresh data, so load-more checks start over.
    _totalPage = 0;
    _currentPage = -1;
    requestByXML(REFLASH);

  }

  @Override
  public void onClearAdapterData() {
    // Clears the list in place and redraws the adapter with it.
    _itemList.clear();
    _listAdapter.refresh(_itemList);
  }

  private void requestByXML(int requestType) {
    showProgressDialog();
    // Shows the progress dialog; onHandlerMessage closes it when the response or failure arrives.
    // The page asked for is one past the last one loaded: a refresh, back at -1, asks for page 0.
    request.setReqPageNo(String.valueOf(_currentPage + 1));
    NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(), requestType, _actionListUrl, request, SurveyListResponse.class);
  }

  @Override
  protected Serializable getRequest() {
    return request;
  }

  @Override
  protected Class<? extends Fragment> getFragmentClass() {
    return SurveyAdvanceSearchFragment.class;
  }

  @Deprecated
  @Override
  protected void doSomethingAfterSelectCondition(int condition) {
    // 根据参数condition参数进行条件分类
    switch (condition) {
    case 1:
      request.setActor(MainApplication.getInstance().getAccount().getUserName());
      break;
    case 2:
      request.setActor("");
      break;
    }
    // 刷新一次
    onRefresh();
  }

  @Override
  protected void onActivityResultFromAdvanceSearch(Intent data) {
    // Replaces the whole request with the one the advanced search fragment filled in, discarding
    // any earlier keyword.
    request = (SurveyListRequest) data.getSerializableExtra("request");

  }

  @Override
  protected void searchButtonClick(EditText et) {
    // Puts the typed text into the survey name and reloads from the first page.
    request.setSurveyName(et.getText().toString());

    showProgressDialog();
    onRefresh();
  }

  @Override
  protected void setSearchInputWhenItShow(EditText et) {
    // Prefills the search box with the name currently in the request, so reopening it shows the
    // active filter.
    et.setText(request.getSurveyName());

  }

  @Override
  protected void initRequest(String path) {
    // Creates an empty request and does not use the path. The request stays null until this runs,
    // and the search handlers and requests read it.
    request = new SurveyListRequest();

  }

}
