/*
 * Lets the user pick a responsible person from a server-loaded list grouped by title, or pick the
 * current user. The picked person is returned as a RESULT_OK intent. onCreate builds the
 * expandable list with an adapter over empty data, then requests the grouped list.
 * onHandlerMessage fills the shared title list, hands the new response to the adapter and expands
 * every group. The adapter reads group titles from titleStrings and children from the response's
 * records, both by position, so the two must stay in the same order. A child tap reads the person
 * from mResponse by group and child position, sets the result and closes the activity.
 */
package com.sollazo.imanage.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.calendar.CalendarResponRequest;
import com.sollazo.imanage.xml.response.calendar.CalendarResponListResponse;
import com.sollazo.imanage.xml.response.calendar.CalendarResponResponse;
import com.sollazo.imanage.xml.response.calendar.CalendarResponsiblePerson;

import java.util.ArrayList;
import java.util.List;

public class CalendarResponsiblePersonActivity extends AbstractImanageActivity {
    private ExpandableListView _expandableListView;
    private List<String> titleStrings = new ArrayList<String>();
    /**
     * Starts as an empty response so the adapter and child clicks have a non-null object before
     * the server replies.
     */
    private CalendarResponListResponse mResponse = new CalendarResponListResponse();
    private IndicatorExpandableListAdapter adapter;
    private CalendarResponRequest request;
    private LinearLayout noRecordView;
    private static final int METHOD_RETRESH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_respon);
        // The view and adapter are set up before the request is sent, so a reply always finds an
        // adapter to refresh.
        initView();
        initData();
    }

    private void initView() {
        _expandableListView = (ExpandableListView) findViewById(R.id.expandable_list);
        
        ((TextView)findViewById(R.id.tv_username)).setText(MainApplication.getInstance().getAccount().getUserName());
        ((TextView)findViewById(R.id.title)).setText(getResources().getString(R.string.name_user_user));
        
        noRecordView = (LinearLayout) findViewById(R.id.noRecordInfo);
        noRecordView.setVisibility(View.GONE);
        
        // The adapter holds the same titleStrings list object that onHandlerMessage later clears
        // and refills.
        adapter = new IndicatorExpandableListAdapter(titleStrings, mResponse);
        _expandableListView.setAdapter(adapter);
        _expandableListView.setGroupIndicator(null);
        
        _expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // This is the state before the list toggles the group. getGroupView sets the icon
                // again from the state it is given each time the row is drawn.
                boolean isExpanded = parent.isGroupExpanded(groupPosition);
                adapter.setIndicatorState(groupPosition,isExpanded);
                // Returning false leaves the default expand and collapse behaviour in place.
                return false;
            }
        });
        _expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String userName = null;
				String userId = null;
				// Any lookup failure, such as a bad position or missing records, is swallowed, so
				// the result is still returned with null name and id.
				try {
					CalendarResponResponse calendarResponResponse = mResponse.getRecords().get(groupPosition);
					userName =calendarResponResponse.getResponsiblePersons().get(childPosition).getUserName();
					userId =calendarResponResponse.getResponsiblePersons().get(childPosition).getUserId();
				} catch (Exception e) {
				}
				// The caller receives the name under "respon" and the id under "responId";
				// onClickCurrentUser uses the same keys.
				Intent intent = new Intent();
				intent.putExtra("respon", userName);
				intent.putExtra("responId", userId);
				CalendarResponsiblePersonActivity.this.setResult(RESULT_OK, intent);
				CalendarResponsiblePersonActivity.this.finish();
				return true;
			}
		});
    }

    private void initData() {
        showProgressDialog();
        request = new CalendarResponRequest();
        request.setUserId(MainApplication.getInstance().getAccount().getUserId());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication.getInstance().getAccount().getUserName()));
        request.setMobileId(MainApplication.getInstance().getImanageCert().getMacAddress());
        NetWorkUtil.requestByXML(this,this.getNetWorkRequestHandler(), METHOD_RETRESH, "m/maintain/resources/mCalendarView.do?method=doShowAppRespRelateList",
                request, CalendarResponListResponse.class);
    }

    @Override
    public void onHandlerMessage(int type, int status, Object obj) {
        super.onHandlerMessage(type, status, obj);
        dismissProgressDialog();
        // On a failed status the list keeps whatever it showed before.
        if (status <= 0)
        {
            return;
        }
        // Group titles are rebuilt in record order, so group i matches record i in the response.
        titleStrings.clear();
        mResponse = (CalendarResponListResponse)obj;
        for(int i = 0;mResponse.getRecords() != null && i<mResponse.getRecords().size();i++){
            Log.e("11",mResponse.getRecords().get(i).getTitleName());
            titleStrings.add(mResponse.getRecords().get(i).getTitleName());
        }
        
        // The adapter must get the new response object because mResponse was just replaced, and
        // the adapter still holds the old one.
        adapter.refresh(titleStrings,mResponse);
        adapter.notifyDataSetChanged();
        // Every group starts expanded after a load.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            _expandableListView.expandGroup(i);
        }
    }

    public void onLeftButtonClick(View v) {
        finish();
    }
    
    /**
     * Returns the signed-in account as the chosen person, using the same result keys as a child
     * tap.
     */
    public void onClickCurrentUser(View v){
        Intent intent = new Intent();
        intent.putExtra("respon", MainApplication.getInstance().getAccount().getUserName());
        intent.putExtra("responId", MainApplication.getInstance().getAccount().getUserId());
        CalendarResponsiblePersonActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    public class IndicatorExpandableListAdapter extends BaseExpandableListAdapter {
        private static final String TAG = "IndicatorExpandableList";
        private onGroupExpandedListener mOnGroupExpandedListener;
        /**
         * Maps a group position to the indicator ImageView last bound for it by getGroupView;
         * setIndicatorState looks the icon up here.
         */
        private SparseArray<ImageView> mIndicators;
        private CalendarResponListResponse response;
        private List<String> groupData;

        public IndicatorExpandableListAdapter(List<String> groupData,CalendarResponListResponse response) {
            this.groupData = groupData;
            this.response = response;
            mIndicators = new SparseArray<ImageView>();
        }
        
        /**
         * Only swaps the references. The caller still has to call notifyDataSetChanged.
         */
        public void refresh(List<String> groupData,CalendarResponListResponse response){
            this.groupData = groupData;
            this.response = response;
        }

        private class GroupViewHolder {
            TextView  tvTitle;
            ImageView ivIndicator;
        }
        
        private class ChildViewHolder{
        	TextView tvTitle;
        }

        public void setOnGroupExpandedListener(onGroupExpandedListener listener) {
            this.mOnGroupExpandedListener = listener;
        }

        /**
         * An expanded group gets the up arrow and a collapsed group the down arrow.
         */
        public void setIndicatorState(int groupPosition, boolean isExpanded) {
            if (isExpanded) {
            	mIndicators.get(groupPosition).setImageResource(R.drawable.select_up);
            } else {
            	mIndicators.get(groupPosition).setImageResource(R.drawable.select_down);
            }
        }

        /**
         * Ids are plain positions, which hasStableIds reports as stable.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getGroupCount() {
            return groupData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
        	try {
                // Any missing record, null person list or out-of-range position counts as zero
                // children.
                return response.getRecords().get(groupPosition).getResponsiblePersons().size();
			} catch (Exception e) {
				return 0;
			}
        }

        @Override
        public Object getGroup(int groupPosition) {
        	try {
                return groupData.get(groupPosition);
			} catch (Exception e) {
				return null;
			}
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
        	try {
				return response.getRecords().get(groupPosition).getResponsiblePersons().get(childPosition);
			} catch (Exception e) {
				return null;
			}
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            // The standard holder pattern: views are looked up once when a row is inflated and
            // reused from the tag afterwards.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calendar_respongroup, parent, false);
                holder = new GroupViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.ivIndicator = (ImageView) convertView.findViewById(R.id.img_indicator);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            holder.tvTitle.setText(groupData.get(groupPosition));
            mIndicators.put(groupPosition, holder.ivIndicator);// 这里是把GourpPosition 位置的ImageView 缓存的内存中，便于下次操作。
            // The background is cleared so only the image resource set next shows as the
            // indicator.
            holder.ivIndicator.setBackgroundDrawable(null);
            setIndicatorState(groupPosition,isExpanded);
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if(convertView == null){
            	// The outer row is inflated once. Its content is rebuilt on every bind below.
            	convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_responperson_item, null);
            }
            LinearLayout ll_content =  (LinearLayout) convertView.findViewById(R.id.ll_content);
            View view = null;
            try {
                // The old content is removed before a fresh item is added, so a reused row never
                // holds more than one item.
                ll_content.removeAllViews();
            	view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_calendar_responitem, parent, false);
				((TextView) view.findViewById(R.id.tv_title)).setText(response.getRecords().get(groupPosition).getResponsiblePersons().get(childPosition).getUserName());
				ll_content.addView(view);
			} catch (Exception e) {
			}
            return convertView;
        }

        @Override
        public void onGroupCollapsed(int groupPosition) {
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            // Forwards expansion only when a listener has been set through
            // setOnGroupExpandedListener.
            if (mOnGroupExpandedListener != null) {
                mOnGroupExpandedListener.onGroupExpanded(groupPosition);
            }
        }
    }

    /**
     * Callback for group expansion, passing the expanded group's position.
     */
    public interface onGroupExpandedListener {
        public void onGroupExpanded(int groupPosition);
    }
}
