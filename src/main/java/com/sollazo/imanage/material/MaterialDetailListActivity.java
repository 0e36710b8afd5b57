/*
 * Browses a bill of materials as a tree, one level at a time. The list shows the children of
 * _parentId, and each reload posts _billMaterialId and _parentId to the server. Drilling down
 * comes from the adapter's nextChild callback, and going up comes from the back bar. Both only set
 * the target parent and fire a request. The level index, the id and name maps, the tab title and
 * the back bar are committed in onHandlerMessage after a successful reply, so the breadcrumb state
 * moves only when the server answered.
 */
package com.sollazo.imanage.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.material.adapter.MaterialDetailListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.material.MaterialRequest;
import com.sollazo.imanage.xml.response.material.MaterialListResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MaterialDetailListActivity
 * @Description: 物料列表
 */
public class MaterialDetailListActivity extends AbstractImanageActivity
        implements AdapterView.OnItemClickListener, XListView.IXListViewListener {
    /**
     * The request codes come back as the method argument of onHandlerMessage, which uses them to
     * decide whether the level goes up, goes down or stays.
     */
    private static final int METHOD_REFRESH_LAST = 101; // 获取物料列表--返回上一节点
    private static final int METHOD_REFRESH_NEXT = 102; // 获取物料列表--进入下一节点
    /**
     * A plain reload of the current level, used for the first load and for pull-to-refresh; it
     * leaves the level index alone.
     */
    private static final int METHOD_REFRESH = 103;
    public static final String BILL_MATERIAL_ID = "BillMaterialId";
    public static final String BILL_MATERIAL_NAME = "BillMaterialName";
    public static final String PARENT_ID = "ParentId";
    public static final String PARENT_NAME = "ParentName";
    private TextView _titleTV;
    private LinearLayout _backLeaveLayout;
    private TextView _titleTabTV;
    private MaterialDetailListAdapter _adapter;
    private XListView _xListView;
    private String _billMaterialId;
    private String _billMaterialName;
    private String _parentId;
    private String _parentName;
    /**
     * Level number to parent id for every level on the current path; its size is the depth, and
     * size 1 means the root level.
     */
    private Map<Integer, String> _parentIdMap;
    /**
     * Parent id to display name, used to restore the tab title when going back. Entries are added
     * on each successful descent and never removed, and an id seen again just overwrites its name.
     */
    private Map<String, String> _parentNameMap;
    private int _index = 1;// 下标，从1开始。由父id所决定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_detail_list_layout);
        initView();
        initData();
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _titleTabTV = (TextView) findViewById(R.id.tv_title_name);
        _xListView = (XListView) findViewById(R.id.xlistview);
        _backLeaveLayout = (LinearLayout) findViewById(R.id.ll_back_leave);
    }

    private void initData() {
        Intent intent = this.getIntent();
        _billMaterialName = StringUtil.filterNULL(intent
                .getStringExtra(BILL_MATERIAL_NAME));
        _billMaterialId = StringUtil.filterNULL(intent
                .getStringExtra(BILL_MATERIAL_ID));
        _parentName = StringUtil.filterNULL(intent
                .getStringExtra(PARENT_NAME));
        _parentId = StringUtil.filterNULL(intent
                .getStringExtra(PARENT_ID));
        // Starts hidden because only the root level is on the path.
        _backLeaveLayout.setVisibility(View.GONE);
        _adapter = new MaterialDetailListAdapter(this, null,
                new MaterialDetailListAdapter.INextChildOnclickListener() {
                    @Override
                    public void nextChild(String nextChildId, String nextChildName) {
                        // The target level is written into the shared fields before the request is
                        // sent, since requestByXML reads _parentId to build the request.
                        _parentId = nextChildId;
                        _parentName = nextChildName;
                        requestByXML(METHOD_REFRESH_NEXT);
                    }
                });
        _xListView.setFooterDividersEnabled(false);
        _xListView.setOnItemClickListener(this);
        _xListView.setPullLoadEnable(false);
        _xListView.setPullRefreshEnable(true);
        _xListView.setXListViewListener(this);
        _xListView.setAdapter(_adapter);
        _parentIdMap = new HashMap<Integer, String>();
        _parentNameMap = new HashMap<>();
        // Seeds level 1 with the intent's parent, so the maps always hold at least one entry.
        _parentIdMap.put(_index, _parentId);
        _parentNameMap.put(_parentId, _parentName);
        _titleTV.setText(_billMaterialName);
        _titleTabTV.setText(_parentName);
        requestByXML(METHOD_REFRESH);
    }

    /**
     * @Title: OnBackLeaveClickListeren
     * @Description:返回上一节点
     */
    public void OnBackLeaveClickListeren(View view) {
        // At the root, back leaves the screen instead of reloading.
        if (_parentIdMap.size() == 1) {
            finish();
            return;
        }
        // Looks up the level above the current one. Example: path {1:A, 2:B} at _index 2 picks A,
        // then its name from the name map.
        _parentId = _parentIdMap.get(_index - 1);// 返回上一级的父id
        _parentName = _parentNameMap.get(_parentId);
        requestByXML(METHOD_REFRESH_LAST);
    }

    /**
     * @Title: requestByXML
     * @Description: XML请求
     */
    public void requestByXML(int method) {
        // The dialog is dismissed in onHandlerMessage, on success and on failure.
        showProgressDialog();
        MaterialRequest req = new MaterialRequest();
        req.setBillMaterialId(_billMaterialId);
        req.setMaterialId(_parentId);
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), method,
                "m/maintain/resources/mBillMaterial.do?method=doShowList4App", req, MaterialListResponse.class);
    }

    /**
     * Title: onHandlerMessage
     *
     * @param method
     * @param tag
     * @param result
     * @see com.sollazo.imanage.AbstractImanageActivity#onHandlerMessage(int, int,
     * java.lang.Object)
     */
    @Override
    public void onHandlerMessage(int method, int tag, Object result) {
        // The dialog and the pull-refresh header are stopped before the tag check, so they end
        // even when the request failed.
        super.onHandlerMessage(method, tag, result);
        dismissProgressDialog();
        _xListView.setOnHandlerTag(tag);
        _xListView.stopRefresh();
        // A tag of zero or less skips every level and list change, so the path, the title and the
        // shown list stay as they were.
        if (tag <= 0) {
            _parentId = _parentIdMap.get(_index);
            _parentName = _parentNameMap.get(_parentId);
            return;
        }
        // Commits a step up. Example: {1:A, 2:B} at _index 2 removes key 2 and becomes {1:A} at
        // _index 1, which hides the back bar below.
        if (method == METHOD_REFRESH_LAST) {
            _parentIdMap.remove((Integer) _index);
            _index--;
            _titleTabTV.setText(_parentName);// 设置上一级的父id的名称
        }
        // Commits a step down. Example: {1:A} at _index 1 becomes {1:A, 2:B} at _index 2, and B's
        // name is cached for the way back.
        if (method == METHOD_REFRESH_NEXT) {
            _index++;
            _parentIdMap.put(_index, _parentId);
            _titleTabTV.setText(_parentName);// 设置名称
            _parentNameMap.put(_parentId, _parentName);// 设置id与名称的缓存
        }
        // The back bar follows the path depth: it shows only below the root.
        if (_parentIdMap.size() == 1) {
            _backLeaveLayout.setVisibility(View.GONE);
        } else {
            _backLeaveLayout.setVisibility(View.VISIBLE);
        }
        MaterialListResponse materialListResponse = (MaterialListResponse) result;
        // A null response clears the list rather than keeping the previous level's rows.
        if (materialListResponse == null) {
            _adapter.refreshData(null);
        } else {
            _adapter.refreshData(materialListResponse.getRecords());
        }
    }

    /**
     * @Title: onLeftButtonClick
     * @Description: 返回
     */
    public void onLeftButtonClick(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        requestByXML(METHOD_REFRESH);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onLoadMore() {
    }

    /*
     * Title: onClearAdapterData Description:清除Adapter中旧的数据
     *
     * @see com.sollazo.imanage.AbstractImanageActivity#onClearAdapterData()
     */
    @Override
    public void onClearAdapterData() {
        // Empties the list through the adapter's null handling.
        _adapter.refreshData(null);
    }
}
