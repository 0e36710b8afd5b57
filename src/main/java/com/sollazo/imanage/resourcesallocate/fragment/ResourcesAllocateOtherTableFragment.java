/*
 * Shows one resource's allocation calendar for a date window as a grid of calendar items, seven
 * per row, with a two-column grid of type titles. Each time the view is created, a calendar
 * request is built from the host activity's parameter data and sent. The response comes back
 * through onHandlerMessage, which stores the record, reads the first and last item dates, sets the
 * activity's edit flag and menus, then calls updateViewData and refreshTable to fill the heading
 * and both adapters. Two navigation areas move the request's from date to just before or just
 * after the shown window and fetch again. The host activity must implement
 * IResourcesAllocateOtherTabActvity, because almost every method goes through that cast.
 */
package com.sollazo.imanage.resourcesallocate.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.view.GridViewHeight;
import com.sollazo.imanage.common.view.simpleTableLayout.SimpleTableLayout;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcGridTitleAdapter;
import com.sollazo.imanage.resourcesallocate.adapter.ResAlcOtherTableAdapter;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabActvity;
import com.sollazo.imanage.resourcesallocate.interfaces.IResourcesAllocateOtherTabFragment;
import com.sollazo.imanage.resourcesallocate.model.ResourcesAllocateOtherParamData;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.resourcesallocate.ResourcesAllocateCalendarRequest;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarInfo;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarItem;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarItemDay;
import com.sollazo.imanage.xml.response.resourcesallocate.ResourcesAllocateCalendarRespone;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ResourcesAllocateOtherTableFragment extends BaseApproveFragment implements IResourcesAllocateOtherTabFragment
{

    /**
     * Set from the activity in onAttach and used for context, parameter data, the progress dialog,
     * messages, the edit flag and menus. If the cast throws, the exception is only printed and
     * this stays null.
     */
    private IResourcesAllocateOtherTabActvity iTabActvity ;
    /**
     * Cached so the layout is inflated and wired only once, even when onCreateView runs again.
     */
    private View _rootView;
    private LinearLayout _layoutContentView;
    private SimpleTableLayout _table;
    private DisplayMetrics _dm;
    /**
     * Used both as the request flag passed to NetWorkUtil and as the msgId matched in
     * onHandlerMessage.
     */
    private final static int METHOD_INFO = 10;

    private GridViewHeight _horizontalListView;
    /**
     * Lists the title type of each day entry in the first calendar item.
     */
    private GridView _gridview;
    private ResAlcOtherTableAdapter _adapter;
    private ResAlcGridTitleAdapter _adapterTitle;
    /**
     * Latest record from the server; null until the first response that carries a record.
     */
    private ResourcesAllocateCalendarInfo info ;
    /**
     * One request object is reused, so navigation changes only its from date and keeps the
     * allocation id.
     */
    private ResourcesAllocateCalendarRequest _request;

    /**
     * Dates of the first and last calendar items in the current record. They anchor navigation and
     * the range heading, and fall back to the current date when they cannot be read.
     */
    private Date firstDate = null;
    private Date lastDate = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try
        {
            _dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(_dm);
            iTabActvity = (IResourcesAllocateOtherTabActvity) activity;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // A recreated fragment returns the cached root, so it is first detached from its old
        // parent, since an Android view that already has a parent cannot be added to another.
        if (_rootView == null)
        {
            _rootView = inflater.inflate(R.layout.acitvity_common_nothing_scroll, container, false);
            initView(_rootView);
        } else
        {
            ViewGroup p = (ViewGroup) _rootView.getParent();
            if (p != null)
            {
                p.removeView(_rootView);
            }
        }
        // Runs on every view creation, so the request is rebuilt from the parameter data and any
        // navigation is lost.
        initData();
        return _rootView;
    }

    private void initData()
    {
        _request = new ResourcesAllocateCalendarRequest() ;
        _request.setAllocationId(( (ResourcesAllocateOtherParamData)iTabActvity.getParamData() ).allocationId);
        _request.setFromDate(( (ResourcesAllocateOtherParamData)iTabActvity.getParamData() ).fromDate);
        // Edit mode follows add mode here, and onHandlerMessage sets it again after each response.
        if (iTabActvity.isAdd())
        {
            iTabActvity.setEdit(true);
        } else
        {
            iTabActvity.setEdit(false);
        }
        SetCallBack() ;
        requestByXML(METHOD_INFO);
    }

    private void initView(View v)
    {
        // The table content goes into linearLayout1 of the scroll layout, at full width and with
        // its natural height.
        _layoutContentView = (LinearLayout) LayoutInflater.from(iTabActvity.getContext()).inflate(R.layout.fragment_res_alc_calendar_other_table_info, null);
        ViewGroup viewGroup = (ViewGroup) v.findViewById(R.id.linearLayout1);
        viewGroup.addView(_layoutContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) _layoutContentView.findViewById(R.id.tv_table_lable)).setText(String.format(iTabActvity.getContext().getString(R.string.res_alc_info_other_title), StringUtil.filterNULL(((ResourcesAllocateOtherParamData)iTabActvity.getParamData()).resName)));
        _horizontalListView = (GridViewHeight) _layoutContentView.findViewById(R.id.horizontallistview);
        // Both adapters start with no data; refreshTable fills them.
        _adapter = new ResAlcOtherTableAdapter(iTabActvity.getContext(), null);
        _horizontalListView.setNumColumns(7);
        _horizontalListView.setAdapter(_adapter);

        _gridview = (GridView) _layoutContentView.findViewById(R.id.gridview);
        _gridview.setNumColumns(2);
        _adapterTitle = new ResAlcGridTitleAdapter(iTabActvity.getContext(), null);
        _gridview.setAdapter(_adapterTitle);

        // load the period ending the day before the first shown date
        _layoutContentView.findViewById(R.id.linearlayout1).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // If the first shown item is day D, the next window is requested from D minus one;
                // Calendar.add rolls back across month and year ends.
                if (firstDate == null)
                {
                    return;
                }
                Calendar c = Calendar.getInstance();
                c.setTime(firstDate);
                c.add(Calendar.DATE, -1);
                // The date is formatted with simpleFormat and then turned into the commit format
                // before being sent.
                _request.setFromDate(DateUtil.getCommitDateFormatString(DateUtil.simpleFormat(c.getTime()) ,false , null));
                requestByXML(METHOD_INFO);
            }
        });

        // load the period starting the day after the last shown date
        _layoutContentView.findViewById(R.id.linearlayout2).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (lastDate == null)
                {
                    return;
                }
                Calendar c = Calendar.getInstance();
                c.setTime(lastDate);
                // If the last shown item is day D, the request starts from D plus one.
                c.add(Calendar.DATE, 1);
                _request.setFromDate(DateUtil.getCommitDateFormatString(DateUtil.simpleFormat(c.getTime()) ,false , null));
                requestByXML(METHOD_INFO);
            }
        });
    }

    private void requestByXML(int methodFlag)
    {
        // Shown before every request; onHandlerMessage dismisses it for every message.
        iTabActvity.showProgressDialog();
        if (methodFlag == METHOD_INFO)
        {
            // Common arguments are attached on every send. The response is parsed as
            // ResourcesAllocateCalendarRespone and delivered to _handler with this flag as its
            // msgId.
            NetWorkUtil.setCommonArgument4Request(_request);
            NetWorkUtil.requestByXML(iTabActvity.getContext(), _handler, methodFlag,
                    "m/projectManagement/mResourceAllocate.do?method=doShowAllocCalendar", _request, ResourcesAllocateCalendarRespone.class);
        }
    }

    @Override
    public void onHandlerMessage(int msgId, int requestType, Object object)
    {
        super.onHandlerMessage(msgId,requestType, object);
        // Dismissed before the requestType check, so failed requests also close the dialog.
        iTabActvity.dismissProgressDialog();
        // Only a positive requestType is acted on; anything else just closes the dialog.
        if (requestType > 0)
        {
            switch (msgId)
            {
                case METHOD_INFO:
                    ResourcesAllocateCalendarRespone respone = (ResourcesAllocateCalendarRespone) object;
                    // An empty response returns early and leaves info, the dates and the menus
                    // unchanged, so the previous table stays on screen.
                    if (respone == null || respone.getRecord() == null)
                    {
                        iTabActvity.displayMessage(R.string.noRecords);
                        return;
                    }
                    info = respone.getRecord();

                    try
                    {
                        // A null or empty item list or an unparsable date throws here, and the
                        // current date is used in its place.
                        firstDate =  DateUtil.getDateFromString( info.getResAllocDateCalendarItems().get(0).getDate() );
                    }catch ( Exception e)
                    {
                        e.printStackTrace();
                        firstDate = DateUtil.getCurrentDate();
                    }

                    try
                    {
                        // Uses index size minus one, so with a single item firstDate and lastDate
                        // are the same day.
                        lastDate =  DateUtil.getDateFromString( info.getResAllocDateCalendarItems().get( info.getResAllocDateCalendarItems().size()-1 ).getDate() );
                    }catch ( Exception e)
                    {
                        e.printStackTrace();
                        lastDate = DateUtil.getCurrentDate();
                    }

                    if (!iTabActvity.isAdd())
                    {
                        iTabActvity.setEdit(false);
                        iTabActvity.setMenu2(null);
                        // With both flags false getAction returns null, so in view mode both menus
                        // end up cleared, the same as in add mode.
                        iTabActvity.setMenu1(getAction(false, false));
                    } else
                    {
                        iTabActvity.setEdit(true);
                        iTabActvity.setMenu2(null);
                        iTabActvity.setMenu1(null);
                    }
                    updateViewData();
                    break;
                // A message with id 10001 resends the current request with its current from date.
                case 10001:// request the data again
                    requestByXML(METHOD_INFO);
                    break;
            }
        }

    }

    @Override
    public void updateViewData()
    {
        super.updateViewData();
        // info is null only when no response has yet carried a record.
        if (info == null)
        {
            iTabActvity.displayMessage(R.string.noRecords);
            iTabActvity.setNoRecord(true);
            return;
        }
        iTabActvity.setNoRecord(false);

        // The heading reads "first ~ last", with both dates formatted as yyyy-MM-dd.
        String timeLine = DateUtil.format(firstDate,"yyyy-MM-dd" ,false ,true) +" ~ "+
                DateUtil.format(lastDate,"yyyy-MM-dd" ,false ,true);
        ((TextView) _layoutContentView.findViewById(R.id.title)).setText(timeLine);

        refreshTable();
    }

    public void refreshTable()
    {
        // Stays null when there are no items or the first item has no day list, and the adapter
        // then receives null.
        String[] supportType = null ;
        if( info.getResAllocDateCalendarItems() != null && info.getResAllocDateCalendarItems().size() > 0 )
        {
            for (  ResourcesAllocateCalendarItem item : info.getResAllocDateCalendarItems() )
            {
                // Every item's quick data is reset before the list is handed to the adapter.
                item.resetQuickData();
            }

            if ( info.getResAllocDateCalendarItems().get(0) != null)
            {
                // The column types come only from the first item's day list, taken index by index.
                List<ResourcesAllocateCalendarItemDay> itemDays = info.getResAllocDateCalendarItems().get(0).getAllocationDayList();
                if( itemDays != null && itemDays.size() > 0 )
                {
                    supportType = new String[itemDays.size()] ;
                    for ( int index = 0 ; index < itemDays.size() ;index++)
                    {
                        supportType[index] = itemDays.get(index).getTitleType();
                    }
                }
            }
        }

        _adapter.setSupportType(supportType);
        _adapter.refresh( info.getResAllocDateCalendarItems() );

        try
        {
            // A null or empty item list throws here; the exception is caught and the title grid
            // keeps its previous data.
            List<ResourcesAllocateCalendarItemDay> itemDays = info.getResAllocDateCalendarItems().get(0).getAllocationDayList();
            _adapterTitle.refresh(itemDays);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onLeftButtonClick(View v)
    {
        // In add mode the left button closes the host activity; otherwise it reloads the current
        // window.
        if (iTabActvity.isAdd())
        {
            iTabActvity.getContext().finish();
        } else
        {
            requestByXML(METHOD_INFO);
        }
    }

    /**
     * Builds a calendar action and a list action that switch tabs by class simple name. It returns
     * the calendar action if isCalenderView, else the list action if isListView, else null. Both
     * actions are always built.
     */
    private TitleBarAction getAction(boolean isCalenderView, boolean isListView)
    {
        TitleBarAction action1 = null, action2 = null;
        action1 = new TitleBarBuilder()
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_menu_white_calendar))
                .setTitle("")
                .setIActionClickListener(new IActionClickListener()
                {
                    @Override
                    public void OnActionClick()
                    {
                        iTabActvity.showTab(ResourcesAllocateOtherTableFragment.class.getSimpleName());
                    }
                })
                .build();

        action2 = new TitleBarBuilder()
                .setSingleBarImage(new TitleBarImage(R.drawable.icon_menu_white_list))
                .setTitle("")

                .setIActionClickListener(new IActionClickListener()
                {
                    @Override
                    public void OnActionClick() {
                        iTabActvity.showTab(ResourcesAllocateOtherListFragment.class.getSimpleName());
                    }
                })
                .build();

        if (isCalenderView)
        {
            return action1;
        } else if (isListView)
        {
            return action2;
        } else
        {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTabClickToRefresh()
    {
        // A tab re-click fetches again with the current from date, so the shown window stays the
        // same.
        requestByXML(METHOD_INFO);
    }

    @Override
    protected void approvedUpdateView(int requestCode, int resultCode, Intent data)
    {

    }

    private void SetCallBack()
    {

    }
}
