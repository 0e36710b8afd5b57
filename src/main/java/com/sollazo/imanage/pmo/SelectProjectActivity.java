/*
 * Lets the user tick projects from a paged server list and attach them to the PMO or portfolio
 * whose id and type come in the intent. The type picks the add endpoint in onCreate and the
 * exclude flag in syncPageDate. Refresh and load-more both go through syncPageDate with REFLASH or
 * LOADMORE, and onHandlerMessage resets or extends the adapter's rows from the reply. Taps toggle
 * entries in _selectedRecords keyed by record id; the map outlives paging and getView reads it to
 * draw each check box. onConfirmBtnClick joins the selected ids into one ADD_PROJECT call, and a
 * successful reply returns result 200 and closes the screen.
 */
package com.sollazo.imanage.pmo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.pmo.PMOParamRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.order.SelectObjItem;
import com.sollazo.imanage.xml.response.order.SelectObjList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectProjectActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener
{
    public static final String          URL_GET_PROJECT  = "m/mProject.do?method=doSyncProjectList";
    /**
     * Static and reassigned in onCreate from the intent type, so its value is shared by every
     * instance and reflects whichever screen was created last.
     */
    public static String                URL_ADD_PROJECT  = "";
    
    /**
     * Distinct codes let onHandlerMessage tell the add reply apart from the two list replies.
     */
    private static final int            REFLASH          = 201;
    private static final int            LOADMORE         = 202;
    private static final int            ADD_PROJECT      = 203;
    public static final String          RESULT           = "result";
    public static final String          SELECT_NAME      = "selectName";
    
    private String                      _pmoId;
    private String                      _pmoType;
    
    private MyAdapter                   _adapter;
    private XListView                   _xListView;
    private String                      _keyWord;
    private EditText                    _searchText;
    /**
     * Keyed by record id, so ticking the same id twice cannot duplicate it; as a HashMap it gives
     * the joined ids no defined order.
     */
    private HashMap<String, SelectObjItem> _selectedRecords;
    private Integer                     _totalPage       = 0;
    private Integer                     _currentPage     = -1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectobj_online_layout);
        _pmoId = getIntent().getStringExtra("PMOID");
        _pmoType = getIntent().getStringExtra("PMOTYPE");
        
        TextView titleTV = (TextView) findViewById(R.id.title);
        titleTV.setText(R.string.choose_from_existing_projects);
        // The search and add buttons are hidden and the bottom bar holding confirm and clear is
        // shown.
        findViewById(R.id.showSearchButton).setVisibility(View.GONE);
        findViewById(R.id.addButton).setVisibility(View.GONE);
        findViewById(R.id.bottombar).setVisibility(View.VISIBLE);
        
        _selectedRecords = new HashMap<String, SelectObjItem>();
        
        _xListView = (XListView) findViewById(R.id.recordlistviewdisplay);
        _xListView.setOnItemClickListener(this);
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _adapter = new MyAdapter(this, new ArrayList<SelectObjItem>());
        _xListView.setAdapter(_adapter);
        _xListView.setVisibility(View.VISIBLE);
        
        // equalsIgnoreCase on the literal means a missing type (null) takes the PMO branch.
        if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
            URL_ADD_PROJECT = "m/mPortfolio.do?method=doAddPMOJob";
        }else{
            URL_ADD_PROJECT = "m/mPmo.do?method=doAddPMOJob";
        }
    }

    @Override
    protected void onResume() {
        onRefresh();
        super.onResume();
    }
    
    public void syncPageDate(int requestCode)
    {
        showProgressDialog();
        PMOParamRequest request = new PMOParamRequest();
        
        // Portfolios request exclude false; every other type requests true.
        if("PORTFOLIO".equalsIgnoreCase(_pmoType)){
            request.setExclude("false");
        }else{
            request.setExclude("true");
        }
        request.setNeedPermission("true");
        request.setJobType("Proj");
        NetWorkUtil.setCommonArgument4Request(request);
        
        // Same paging rule as the list screen: page _currentPage + 1, so a reset asks for page 0.
        request.setTotalPage(String.valueOf(_totalPage));
        request.setReqPageNo(String.valueOf(_currentPage + 1));
        
        NetWorkUtil.requestByXML(
                SelectProjectActivity.this, getNetWorkRequestHandler(),
                requestCode, URL_GET_PROJECT, request, SelectObjList.class);
    }
    
    @Override
    public void onHandlerMessage(int requestCode, int resultCode, Object data)
    {
        _xListView.setOnHandlerTag(resultCode);
        _xListView.StopRefreshAndLoad();
        dismissProgressDialog();
        
        // The add reply is handled first and returns early, because it is not a SelectObjList; on
        // failure the screen stays open and the selections are kept.
        if (requestCode == ADD_PROJECT) {
            if (resultCode > 0) {
                displayMessage(R.string.success_operation);
                // Result code 200 with an empty intent tells the caller projects were added.
                setResult(200, new Intent());
                finish();
            }
            return;
        }
        
        List<SelectObjItem> _items;
        
        if (resultCode > 0)
        {
            SelectObjList _selectobjlist = (SelectObjList) data;
            // Unparsable page fields fall back to -1 and 0, matching the values onRefresh sets.
            _currentPage = StringUtil.toInt(_selectobjlist.getStatus().getReqPageNo(), -1);
            _totalPage = StringUtil.toInt(_selectobjlist.getStatus().getTotalPage(), 0);
            _xListView.setJudgeLoadMore(_totalPage, _currentPage);
            
            List<SelectObjItem> items;
            switch (requestCode) {
                case REFLASH:
                    items = _selectobjlist.getRecords();
                    if ((items != null) && (items.size() > 0)) {
                        _items = _selectobjlist.getRecords();
                    } else {
                        _items = new ArrayList<SelectObjItem>();
                    }
                    _adapter.refresh(_items);
                    break;
        
                case LOADMORE:
                    // The new page is appended to the adapter's current list, so earlier pages
                    // stay on screen.
                    items = _selectobjlist.getRecords();
                    if (items != null) {
                        _adapter.addMoredate(items);
                    }
                    break;
            }
        }
        else
        {
            // A failed refresh empties the rows but leaves _selectedRecords untouched.
            if (requestCode != LOADMORE) {
                _adapter.refresh(new ArrayList<SelectObjItem>());
            }
        }
    }
    
    public void onLeftButtonClick(View view)
    {
        finish();
    }
    
    public void onSearchButtonClick(View view)
    {
        _keyWord = _searchText.getText().toString().trim();
        _totalPage = 0;
        _currentPage = -1;
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("totalPage", _totalPage);
        map.put("currentPage", _currentPage);
        map.put("keyWord", _keyWord);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListView listView = (ListView) parent;
         
        // The tapped row's check box is redrawn directly, without notifyDataSetChanged.
        View button = view.findViewById(R.id.button1);
        SelectObjItem item = (SelectObjItem) listView.getItemAtPosition(position);

        String selectedID = item.getId();
        // Toggle: an id not yet in the map is added and shown ticked; an id already there is
        // removed and shown unticked.
        SelectObjItem selectedItem = _selectedRecords.get(selectedID);
        if(selectedItem == null){
            _selectedRecords.put(selectedID, item);
            button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
        }else{
            _selectedRecords.remove(selectedID);
            button.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
        }
    }
    
    @Override
    public void onRefresh()
    {
        // Resetting both counters before the call makes the request ask for page 0 with total 0.
        _totalPage = 0;
        _currentPage = -1;
        syncPageDate(REFLASH);
    }

    @Override
    public void onLoadMore()
    {
        syncPageDate(LOADMORE);
    }
    
    @Override
    public void onClearAdapterData()
    {
        _adapter.refresh(new ArrayList<SelectObjItem>());
    }
    
    public void onConfirmBtnClick(View view)
    {
        // Each id is followed by a comma and the last comma is cut off afterwards; ids A and B
        // give "A,B," and then "A,B".
        StringBuffer sb = new StringBuffer();
        if((_selectedRecords != null) && !_selectedRecords.isEmpty()){
            for(String recID : _selectedRecords.keySet()){
                sb.append(recID);
                sb.append(",");
            }
        }
        
        // With nothing selected the builder stays empty, so a message is shown and no request is
        // sent.
        if(sb.length() <= 0){
            displayMessage(R.string.pmo_select_least_one_project);
            return;
        }
        showProgressDialog();
        
        String projIds = sb.substring(0, sb.length()-1);
        
        PMOParamRequest request = new PMOParamRequest();
        // Unlike the list request, this one gets its device id and user initial set explicitly
        // rather than through setCommonArgument4Request.
        request.setMobileId(MainApplication.getInstance().getImanageCert()
                .getMacAddress());
        request.setUserFirstWord(StringUtil.getFirstLetter(MainApplication
                .getInstance().getAccount().getUserName()));
        /*Set PMO id.*/
        request.setPmoId(_pmoId);
        request.setPmoType(_pmoType);
        request.setProjectId(projIds);
        NetWorkUtil.requestByXML(SelectProjectActivity.this,
                getNetWorkRequestHandler(), ADD_PROJECT, URL_ADD_PROJECT, request,
                XmlResponse.class);
    }
    
    public void onClearButtonClick(View view){
        // Emptying the map and notifying makes getView redraw every visible check box as unticked.
        if((_selectedRecords != null) && (_adapter != null)){
           _selectedRecords.clear();
           _adapter.notifyDataSetChanged();
        }
    }
    
    class MyAdapter extends BaseAdapter
    {
        private LayoutInflater     _listContainer;
        private List<SelectObjItem> _listItem;
        
        public MyAdapter(Context context, List<SelectObjItem> listitem)
        {
            this._listContainer = LayoutInflater.from(context);
            _listItem = listitem;
        }
        
        public int getCount()
        {
            return _listItem.size();
        }
        
        public Object getItem(int position)
        {
            return _listItem.get(position);
        }
        
        public long getItemId(int position)
        {
            return position;
        }
        
        /**
         * The holder pattern inflates each row once and reuses its cached views when the list
         * recycles it.
         */
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder = null;
            if (convertView == null)
            {
                convertView = _listContainer.inflate(R.layout.common_object_select_list_item, null);
                holder = new ViewHolder();
                holder._textinfo1 = (TextView) convertView.findViewById(R.id.textinfo1);
                holder._textinfo2 = (TextView) convertView.findViewById(R.id.textinfo2);
                holder._button = convertView.findViewById(R.id.button1);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }
            
            final SelectObjItem _item = _listItem.get(position);
            final String itemId = _item.getId().trim();
            
            holder._textinfo1.setText(StringUtil.filterNULL(_item.getName()));
            
            // Selection state comes from the map, not the recycled view, so a reused row never
            // shows another record's tick; the entry is re-put with the current page's item
            // object.
            SelectObjItem selItem = _selectedRecords.get(itemId);
            if(selItem != null){
                _selectedRecords.put(itemId, _item);
                holder._button.setBackgroundResource(R.drawable.icon_field_checkbox_select);
            }else{
                holder._button.setBackgroundResource(R.drawable.icon_field_checkbox_unselect);
            }
            
            return convertView;
        }
        
        public void refresh(List<SelectObjItem> itemsList)
        {
            // The given list becomes the adapter's own, replacing the old one rather than copying
            // into it.
            _listItem = itemsList;
            notifyDataSetChanged();
        }
        
        public void addMoredate(List<SelectObjItem> itemsList)
        {
            // Appends into the list currently held, which after a refresh is the list from the
            // last reply.
            _listItem.addAll(itemsList);
            notifyDataSetChanged();
        }
        
        public class ViewHolder
        {
            public TextView _textinfo1;
            public TextView _textinfo2;
            public View     _button;
        }
    }
}
