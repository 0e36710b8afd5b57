/*
 * Lists the user's sharing groups and returns the one tapped. onCreate requests all lists of type
 * "Group" with method index 105. The reply arrives in onHandlerMessage, which wraps each record
 * through getItemDatas. The adapter and RecyclerView are set up only on the first reply; later
 * replies just replace the data. Tapping a row returns its record under "Record" with result code
 * 200 and closes the screen.
 */
package com.sollazo.imanage.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.sharing.adapter.SocialSharingGroupSelectListAdapter;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.xml.request.sharing.SocialSharingRequest;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyListResponse;
import com.sollazo.imanage.xml.response.sharing.SocialSharingMyRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 群选择页面
 */
public class SocialSharingGroupSelectListActivity extends AbstractImanageActivity {

    /**
     * Null until the first successful reply. Whether it is null decides between full setup and a
     * data swap.
     */
    private SocialSharingGroupSelectListAdapter _adapter;
    private RecyclerView _recyclerView;
    private TextView   _titleTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_sharing_group_select_list_layout);
        _titleTV = (TextView) findViewById(R.id.title);
        _recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        _titleTV.setText(R.string.social_group);
        requestByXML();
    }

    public void requestByXML() {
        showProgressDialog();
        SocialSharingRequest request = new SocialSharingRequest();
        request.setType("Group");
        NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
                105, "m/mSocialSharing.do?method=doShowAllList", request, SocialSharingMyListResponse.class);
    }

    @Override
    public void onHandlerMessage(int methodIndex, int status, Object result) {
        super.onHandlerMessage(methodIndex, status, result);
        // Any successful reply is treated as the list reply, since this screen sends only request
        // 105. A reply without records leaves the screen as it is, while an empty record list
        // shows the no-record view.
        if (status > 0) {
            SocialSharingMyListResponse response = (SocialSharingMyListResponse) result;
            if (response == null || response.getRecords() == null)
                return;
            if (_adapter == null) {
                _adapter = new SocialSharingGroupSelectListAdapter(this, getItemDatas(response.getRecords()));
                _adapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_view_norecord, null)); // 没有数据
                LinearLayoutManager manager = new LinearLayoutManager(this);
                _recyclerView.setLayoutManager(manager);
                DividerItemDecoration divider = new DividerItemDecoration(this, 1);
                divider.setDrawable(getResources().getDrawable(R.drawable.divider_recycleview));
                _recyclerView.addItemDecoration(divider);
                _adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SocialSharingGroupSelectListAdapter.ItemData item = (SocialSharingGroupSelectListAdapter.ItemData) adapter.getItem(position);
                        // The tapped row's record itself goes back to the caller. setSelectId,
                        // called just before finish, only marks that row in the list.
                        _adapter.setSelectId(item.getRecord().getId());
                        Intent intent = new Intent();
                        intent.putExtra("Record",item.getRecord());
                        setResult(200,intent);
                        finish();
                    }
                });
                _recyclerView.setAdapter(_adapter);
            } else {
                _adapter.setNewData(getItemDatas(response.getRecords()));
            }
        }
    }

    /**
     * Returns an empty list for null or empty input, never null, so the adapter always gets a list
     * and can fall back to its empty view.
     */
    private List<SocialSharingGroupSelectListAdapter.ItemData> getItemDatas(List<SocialSharingMyRecord> records) {
        List<SocialSharingGroupSelectListAdapter.ItemData> list = new ArrayList<>();
        if (records != null && records.size() > 0) {
            for (SocialSharingMyRecord record : records) {
                list.add(new SocialSharingGroupSelectListAdapter.ItemData(record));
            }
        }
        return list;
    }

    /**
     * Back closes without calling setResult, so the caller gets RESULT_CANCELED and no Record
     * extra.
     */
    public void onLeftButtonClick(View v) {
        finish();
    }
}
