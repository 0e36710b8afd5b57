/*
 * Shows one bill of materials as four tabs (info, material list, attachments, approval) that share
 * a single fragment container, and shows or hides the approval footer based on callbacks. onCreate
 * binds the views, reads the "recordId" extra and builds all four fragments once, then opens the
 * info tab. Every tab click goes through switchFragment, which keeps the selected tab's text view
 * and the shown fragment in step through _currentTV and _currentFragment. The attachment and
 * approval fragments get this activity as their listener, so their callbacks come back here and
 * drive setBottomFootVisible.
 */
package com.sollazo.imanage.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.fragment.CommonApprovalAttachmentFragment;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.listener.ApprovalAttachmentCallBackListener;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.material.fragment.BillMaterialInfoFragment;
import com.sollazo.imanage.material.fragment.MaterialDetailListFragment;
import com.sollazo.imanage.rencetvisit.IActivityMessage;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: BillMaterialInfoActivity
 * @Description: 物料单详情
 */
public class BillMaterialInfoActivity extends AbstractImanageActivity implements
        ApprovalAttachmentCallBackListener, ApprovalCallBackListener,
        IActivityMessage {
    /**
     * Record id from the "recordId" extra; it is passed to the attachment and approval fragments
     * and to the footer helper.
     */
    public String _billMaterialId;
    /**
     * Set only when a child view calls setActivityTitleValue, not from the intent.
     */
    public String _billMaterialName;
    private FragmentManager _fragmentManager;
    /**
     * Tab text view currently drawn as selected; switchFragment compares against it and resets its
     * colours when another tab is picked.
     */
    private TextView _currentTV;
    private TextView _titleTV;
    private TextView _infoTabTV;
    private TextView _materialTabTV;
    private TextView _attachmentTabTV;
    private TextView _approvalTabTV;
    private ViewGroup _footerView;
    private ViewGroup _saveLayout;
    /**
     * Fragment now in R.id.ll_fragment; null until the first switchFragment call succeeds.
     */
    private Fragment _currentFragment;
    private BillMaterialInfoFragment _infoFragment;
    private MaterialDetailListFragment _materialDetailListFragment;
    private CommonApprovalAttachmentFragment _commonaAttachmentFragment; // 附件
    private CommonApprovalFragment _commonApprovalFragment; // 审批组件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_material_info_layout);
        initView();
        initData();
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _infoTabTV = (TextView) findViewById(R.id.tv_tab_info);
        _materialTabTV = (TextView) findViewById(R.id.tv_tab_material_detail);
        _attachmentTabTV = (TextView) findViewById(R.id.tv_tab_attachment);
        _approvalTabTV = (TextView) findViewById(R.id.tv_tab_approval);
        // The info tab counts as selected from the start; the layout is expected to draw it that
        // way, because the first switchFragment call passes no view and restyles nothing.
        _currentTV = _infoTabTV;
        _footerView = (ViewGroup) findViewById(R.id.footer_layout);
        _saveLayout = (ViewGroup) findViewById(R.id.savebar_layout);
    }

    private void initData() {
        Intent intent = getIntent();
        _billMaterialId = StringUtil.filterNULL(intent
                .getStringExtra("recordId"));
        _fragmentManager = getSupportFragmentManager();
        _infoFragment = new BillMaterialInfoFragment();
        _materialDetailListFragment = new MaterialDetailListFragment();
        // The "BillMater" type string and this activity as listener are shared by both
        // approval-related fragments, so their callbacks land in onAttachmentCallBack and
        // onApprovalCallBack.
        _commonaAttachmentFragment = new CommonApprovalAttachmentFragment(_billMaterialId, "BillMater", BillMaterialInfoActivity.this);
        _commonApprovalFragment = new CommonApprovalFragment(_billMaterialId, "BillMater", BillMaterialInfoActivity.this);
        // The null view means the first display skips all tab restyling and only records
        // _infoFragment as current.
        switchFragment(_infoFragment, null);
    }

    public void setActivityTitleValue(String title) {
        _billMaterialName = StringUtil.filterNULL(title);
        _titleTV.setText(_billMaterialName);
    }

    /**
     * @Title: onLeftButtonClick
     * @Description: 返回
     */
    public void onLeftButtonClick(View view) {
        finish();
    }

    /**
     * @Title: onTabInfoOnClickListener
     * @Description: 物料信息tab
     */
    public void onTabInfoOnClickListener(View view) {
        switchFragment(_infoFragment, view);
    }

    /**
     * @Title: onTabMaterialOnClickListener
     * @Description: 物料列表tab
     */
    public void onTabMaterialOnClickListener(View view) {
        switchFragment(_materialDetailListFragment, view);
    }

    /**
     * @Title: onTabAttachmentOnClickListener
     * @Description: 附件信息tab
     */
    public void onTabAttachmentOnClickListener(View view) {
        switchFragment(_commonaAttachmentFragment, view);
    }

    /**
     * @Title: onTabApprovalOnClickListener
     * @Description: 审批信息tab
     */
    public void onTabApprovalOnClickListener(View view) {
        switchFragment(_commonApprovalFragment, view);
    }

    /**
     * With a view, returns early when that tab or that fragment is already current. Otherwise it
     * highlights the new tab and resets the old one before the transaction. If setArguments,
     * replace or commit throws, the two tabs' styles are swapped back, provided something was
     * shown before, and both current fields stay unchanged, so the screen and the state still
     * agree. Example: on the info tab, tapping the approval tab highlights approval and resets
     * info; a throw from the transaction puts info back in the selected style.
     */
    public void switchFragment(BaseFragment to, View view) {
        if (null != view) {
            if (view == _currentTV || to == _currentFragment) {
                return;
            }
            view.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView) view).setTextColor(getResources().getColor(
                    R.color.cor11));
            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }
        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        // A fresh empty Bundle goes to the fragment on every switch, replacing whatever arguments
        // it held.
        Bundle bundle = new Bundle();
        try {
            to.setArguments(bundle);
            transaction.replace(R.id.ll_fragment, to);
            transaction.commit();
        } catch (Exception e) {
            if (null != view && _currentFragment != null) {
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources()
                        .getColor(R.color.cor11));
                view.setBackgroundDrawable(null);
                ((TextView) view)
                        .setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }
        // The current fields are updated only after commit returned without an exception.
        _currentFragment = to;
        if (null != view)
            _currentTV = (TextView) view;
    }

    @Override
    public Map<String, Object> getActivityMessage() {
        Map<String, Object> _messageMap = new HashMap<String, Object>();
        // The value stored is the string resource id as an Integer, not the resolved text.
        _messageMap.put("moduleName", R.string.module_name_bill_material);
        return _messageMap;
    }

    /**
     * 设置底部按钮的显示
     *
     * @param approvalState
     */
    public void setBottomFootVisible(String approvalState) {
        // The helper fills the footer with buttons for the current user. The visibility line below
        // then decides whether the footer shows at all.
        CommonApprovalHelper.displayApprovalButton4User(BillMaterialInfoActivity.this, null, _footerView,
                _billMaterialId, "BillMater", approvalState);
        // The footer is hidden whenever StringUtil reports the approval state empty.
        _footerView.setVisibility(StringUtil.isEmpty(approvalState) ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onApprovalCallBack(String approvalState, List<ApprovalPhase> approvalPhaseList) {
        setBottomFootVisible(approvalState);
    }

    @Override
    public void onAttachmentCallBack(String attachmentName, boolean hasAttachmentOne, boolean hasAttachmentTwo, boolean hasAttachmentThree) {
        // The attachment name is handed on as the approval state, so the footer's visibility
        // follows whether that name is empty.
        setBottomFootVisible(attachmentName);
    }
}
