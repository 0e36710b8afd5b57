/*
 * Shows one project charter as three tabs, reading the project and charter ids from the launching
 * Intent and swapping the info, attachment and approval fragments into a single container as tabs
 * are tapped. The fragments read _projectId and _charterId from this activity in their own
 * onCreate. Once their data arrives they call back setFooterViewVisible and showApprvoalTab.
 * switchFragment keeps _currentTV and _currentFragment in step, so the highlighted tab matches the
 * fragment shown. The first fragment is shown from initData with no tab view, so no tab styling
 * changes at that point.
 */
package com.sollazo.imanage.charter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.charter.fragment.CharterApprvoalragment;
import com.sollazo.imanage.charter.fragment.CharterAttachmentListFragment;
import com.sollazo.imanage.charter.fragment.CharterInfoFragment;
import com.sollazo.imanage.common.activity.BaseApproveFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.util.StringUtil;

public class ProjectCharterInfoActivity extends AbstractImanageActivity {

    public static final String PROJECTID = "ProjectId";
    public static final String CHARTERID = "CharterId";
    /**
     * Public so the fragments can read it in onCreate; set from the Intent in initData, before any
     * fragment is added.
     */
    public String _projectId;
    public String _charterId;

    // tab view
    private TextView _tabInfoTV;
    private TextView _tabAttachmentTV;
    private TextView _tabApprovalTV;
    private LinearLayout _approvalBottomLayout;

    private TextView _titleTV;

    /**
     * The highlighted tab; it starts as the info tab and is replaced only after a fragment swap
     * commits without throwing.
     */
    private TextView _currentTV;

    private FragmentManager _fragmentManager;

    // Fragment
    private BaseFragment _currentFragment;
    private BaseApproveFragment _infoFragment;
    private BaseApproveFragment _attachmentFragment;
    private BaseApproveFragment _approvalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_charter_tab_layout);
        initView();
        // initView must run first, because initData sets _currentTV to _tabInfoTV; without that
        // view, the first tab tap would fail when it clears _currentTV's background.
        initData();
    }

    private void initView() {
        _tabInfoTV = (TextView) findViewById(R.id.tab_tv_info);
        _tabAttachmentTV = (TextView) findViewById(R.id.tab_tv_attachment);
        _tabApprovalTV = (TextView) findViewById(R.id.tab_tv_approval);
        _titleTV = (TextView) findViewById(R.id.title);
        _titleTV.setText(R.string.project_charter_name);
        _approvalBottomLayout = (LinearLayout) findViewById(R.id.footer_layout);
    }

    private void initData() {
        _fragmentManager = getSupportFragmentManager();

        // Each fragment is created once and reused on every tab switch, so each one keeps its
        // inflated view between switches.
        _infoFragment = new CharterInfoFragment();
        _attachmentFragment = new CharterAttachmentListFragment();
        _approvalFragment = new CharterApprvoalragment();

        // The ids are read before the first switchFragment, because each fragment copies them in
        // its onCreate.
        _projectId = StringUtil.filterNULL(getIntent().getStringExtra(PROJECTID));
        _charterId = StringUtil.filterNULL(getIntent().getStringExtra(CHARTERID));

        _currentTV = _tabInfoTV;
        // A null view skips both the repeat-tap guard and all tab styling, so only the fragment
        // swap happens.
        switchFragment(_infoFragment, null);
    }

    /**
     * Fragments call this after each response. A null or empty key hides the footer, but the
     * helper is still called with the charter id, the "PrjCht" type and the key.
     */
    public void setFooterViewVisible(Fragment pFragment, String pButtonkey) {
        _approvalBottomLayout.setVisibility(StringUtil.isEmpty(pButtonkey) ? View.GONE : View.VISIBLE);
        CommonApprovalHelper.displayApprovalButton4User(this, pFragment, _approvalBottomLayout, _charterId,
                "PrjCht", pButtonkey);
    }

    public void switchFragment(BaseFragment pFragment, View pView) {
        if (pView != null) {
            // Tapping the selected tab, or a tab whose fragment is already shown, returns early,
            // so a fragment is never replaced with itself.
            if (pView == _currentTV || pFragment == _currentFragment) {
                return;
            }
            // Styling is changed before the transaction, so the catch block has to undo it if
            // setArguments or commit throws.
            pView.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView) pView).setTextColor(getResources().getColor(R.color.cor11));

            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }

        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);

        Bundle b = new Bundle();
        try {
            pFragment.setArguments(b);
            transaction.replace(R.id.linearlayout1, pFragment);
            transaction.commit();
        }
        catch (Exception e) {
            // switching failed: restore the highlight of the previous tab
            if (pView != null && _currentFragment != null) {
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                pView.setBackgroundDrawable(null);
                ((TextView) pView).setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }

        // Reached only after a successful commit, so the state always describes the fragment on
        // screen.
        _currentFragment = pFragment;
        if (pView != null) {
            _currentTV = (TextView) pView;
        }
    }

    public void onTabInfoOnClickListener(View view) {
        // The tapped tab view is passed on so switchFragment can move the highlight to it.
        switchFragment(_infoFragment, view);
    }

    public void onTabAttachmentOnClickListener(View view) {
        switchFragment(_attachmentFragment, view);
    }

    public void onTabApprovalOnClickListener(View view) {
        switchFragment(_approvalFragment, view);
    }

    /**
     * Changes only visibility; hiding the tab does not switch away from the approval fragment if
     * it is the one showing.
     */
    public void showApprvoalTab(boolean pShow) {
        _tabApprovalTV.setVisibility(pShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the charter screen and every tab with it.
     */
    public void onLeftButtonClick(View view) {
        finish();
    }
}
