/*
 * Hosts a two-tab screen that swaps a section-list fragment and an attachment-list fragment into
 * one container, showing the list tab first. The intent extras are copied into public fields,
 * which both fragments read when they build their requests. The fragments call back into the title
 * and button setters once their responses arrive. The title bar's left and right buttons are
 * forwarded to whichever fragment was last switched in successfully.
 */
package com.sollazo.imanage.childobject;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.childobject.fragment.ChildObjectAttachmentListFragment;
import com.sollazo.imanage.childobject.fragment.ChildObjectSectionListFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.util.StringUtil;

public class ChildObjectListTabActivity extends AbstractImanageActivity {

    /**
     * Intent extra keys. The values read under them fill the three public fields below.
     */
    public static final String SECTIONID = "sectionId";

    public static final String EDITALLOWED = "editAllowed";

    public static final String PARENTEXTENDVALUEID = "parentExtendValueId";

    /**
     * Read directly by both fragments in their requestByXML calls, which run from onResume after
     * initData has filled these fields.
     */
    public String _sectionId;

    public String _editAllowed;

    public String _parentExtendValueId;

    private BaseFragment _currentFragment;

    private TextView _currentTV;

    private BaseFragment _listFragment;

    private BaseFragment _attachmentFragment;

    private FragmentManager _fragmentManager;

    private TextView _titleTV;

    private TextView _tabListTV;

    private TextView _tabAttachmentTV;

    private ViewGroup _rightBtuLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData. Otherwise _currentTV would be set to null, and the
        // first tab click would fail when it restyles the old tab.
        setContentView(R.layout.activity_childobject_list_tab_layout);
        initView();
        initData();
    }

    private void initView() {
        _titleTV = (TextView) findViewById(R.id.title);
        _tabListTV = (TextView) findViewById(R.id.tab_tv_list);
        _tabAttachmentTV = (TextView) findViewById(R.id.tab_tv_attachment);
        _rightBtuLayout = (ViewGroup) findViewById(R.id.button3);
    }
	// Note ： set the value for the tab title 
    public void setTabListValue(String value){
        _tabListTV.setText(StringUtil.isEmpty(value) ? getString(R.string.base_list) : value); 
    }

    private void initData() {
        _sectionId = getIntent().getStringExtra(SECTIONID);
        // Holds the string form of a boolean, so fragments always send "true" or "false". The
        // default passed to toBoolean is false.
        _editAllowed = "" + StringUtil.toBoolean(getIntent().getStringExtra(EDITALLOWED), false);
        _parentExtendValueId = getIntent().getStringExtra(PARENTEXTENDVALUEID);

        _fragmentManager = this.getSupportFragmentManager();
        _listFragment = new ChildObjectSectionListFragment();
        _attachmentFragment = new ChildObjectAttachmentListFragment();
        // The list tab counts as selected from the start, so the first switch to attachments can
        // clear its highlight.
        _currentTV = _tabListTV;
        // A null view skips the duplicate check and all tab styling.
        switchFragment(_listFragment, null);
    }

    public void onTabListOnClickListener(View v) {
        // Hides the right button until the incoming fragment's response decides whether to show it
        // again. If no switch happens, the previous visibility is put back.
        BaseFragment previous = _currentFragment;
        int visibility = _rightBtuLayout.getVisibility();
        _rightBtuLayout.setVisibility(View.GONE);
        switchFragment(_listFragment, v);
        if (_currentFragment == previous)
            _rightBtuLayout.setVisibility(visibility);
    }

    public void onTabAttachmentOnClickListener(View v) {
        BaseFragment previous = _currentFragment;
        int visibility = _rightBtuLayout.getVisibility();
        _rightBtuLayout.setVisibility(View.GONE);
        switchFragment(_attachmentFragment, v);
        if (_currentFragment == previous)
            _rightBtuLayout.setVisibility(visibility);
    }

    /**
     * filterNULL is applied to the title before display, so a null title is never set directly.
     */
    public void setTitleValue(String title) {
        _titleTV.setText(StringUtil.filterNULL(title));
    }
	
	// set the activity view(add button/attachment button) 
    public void setActivityView(boolean isEdit, boolean showAttachment){
        // Called by the list fragment: isEdit comes from the response's edit flag, and
        // showAttachment decides whether the attachment tab exists at all.
        _rightBtuLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        _tabAttachmentTV.setVisibility(showAttachment ? View.VISIBLE : View.GONE);
    }

    public void setActivityViewForAttachment(int visibility) {
        _rightBtuLayout.setVisibility(visibility);
    }

    public void onLeftButtonClick(View v){
        // Forwards to the fragment stored by the last successful switchFragment.
        _currentFragment.onLeftButtonClick();
    }

    public void onRightButtonClick(View v){
        // Always sends id 0. The list fragment opens a new-record screen, and the attachment
        // fragment enters edit mode.
        _currentFragment.onMenuSelected(0);
    }

    /**
     * The attachment fragment disables both tabs while editing, so the user cannot switch away
     * mid-edit.
     */
    public void setSelectTitleEnable(boolean enable) {
        _tabListTV.setEnabled(enable);
        _tabAttachmentTV.setEnabled(enable);
    }

    /**
     * Highlights the tapped tab, replaces the container's fragment with an animation, and updates
     * the right-button icon. If the transaction throws, the highlight is put back.
     */
    public void switchFragment(BaseFragment fragment, View v) {
        if (null != v) {
            // A repeat tap on the active tab, or a switch to the fragment already shown, is
            // ignored.
            if (v == _currentTV || fragment == _currentFragment)
                return;

            // Styles are swapped before the commit. The catch block below swaps them back.
            v.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView) v).setTextColor(getResources().getColor(R.color.cor11));

            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }
        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        Bundle bundle = new Bundle();
        try {
            // The arguments bundle is always empty. Any exception from setArguments, replace or
            // commit is caught instead of crashing.
            fragment.setArguments(bundle);
            transaction.replace(R.id.linearlayout1, fragment);
            transaction.commit();
        } catch (Exception e) {
            if (null != v) {
                // Styling is reverted only if a fragment was already shown; v itself holds the new
                // highlight until then.
                if (_currentFragment != null) {
                    _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                    _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                    v.setBackgroundDrawable(null);
                    ((TextView) v).setTextColor(getResources().getColor(R.color.cor2));
                }
            }
            return;
        }

        // The add icon goes with the list, where the right button creates a record. The edit icon
        // goes with attachments, where it enters edit mode.
        if (fragment instanceof ChildObjectSectionListFragment) {
            findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
        } else {
            findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
        }

        // Updated only after a successful commit, so a failed switch leaves the previous fragment
        // and tab as current.
        _currentFragment = fragment;
        if (v != null)
            _currentTV = (TextView) v;
    }
}
