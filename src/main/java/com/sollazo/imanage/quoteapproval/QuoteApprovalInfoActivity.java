/*
 * Hosts a two-tab screen for one quote comparison: an info tab backed by QuoteApprovalListFragment
 * and an approval tab backed by CommonApprovalFragment, both swapped into R.id.linearlayout1 by
 * switchFragment. onCreate must bind the views before initData, because initData sets the title
 * and calls switchFragment, which reads _currentTV. The compare id and name come from the
 * launching intent under COMPAREID and COMPARENAME. Moving from the info tab to the approval tab
 * is guarded: if the list fragment reports user edits, a confirm dialog appears first, and only
 * its positive button performs the switch.
 */
package com.sollazo.imanage.quoteapproval;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.slidehidden.view.OnCustomDialogListener;
import com.sollazo.imanage.quoteapproval.fragment.QuoteApprovalListFragment;
import com.sollazo.imanage.rencetvisit.IActivityMessage;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteApprovalInfoActivity extends AbstractImanageActivity implements ApprovalCallBackListener, IActivityMessage{

	public static final String COMPAREID = "CompareId";
	public static final String COMPARENAME = "CompareName";
	
	private TextView _titleTV;
	
	private HorizontalScrollView _horizontalScrollView;
	
	private TextView _infoTabTV;
	private TextView _approvalTabTV;
	
	/**
	 * Tab label that is currently highlighted. It starts as the info tab so the first click has a
	 * label to un-highlight, and it is replaced only after a commit succeeds.
	 */
	private TextView _currentTV;
	/**
	 * Fragment last committed into the container, used to skip repeated switches when a tab is
	 * clicked.
	 */
	private Fragment _currentFragment;
	
	private QuoteApprovalListFragment _listFragment;
    private CommonApprovalFragment _commonApprovalFragment;
	
	private FragmentManager _fragmentManager;
	
	/**
	 * Built on first use and reused for every later prompt.
	 */
	private CustomDialogNoTitle _messageDiaglog;
	
	public String _compareId;
	public String _compareName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote_approval_info_layout);
		initView ();
        initData ();
	}
	
	private void initView () {
		_titleTV = (TextView) findViewById (R.id.title);
		_horizontalScrollView = (HorizontalScrollView) findViewById (R.id.scrollview_title_tab);
		_infoTabTV = (TextView) findViewById (R.id.tv_tab_info);
		_approvalTabTV = (TextView) findViewById (R.id.tv_tab_approval);
		_currentTV = _infoTabTV;
	}
	
	public void setHorizontalScrollViewVisible () {
		_horizontalScrollView.setVisibility(View.VISIBLE);
	}
	
	private void initData () {
		_compareId = StringUtil.filterNULL(getIntent().getStringExtra(COMPAREID));
		_compareName = StringUtil.filterNULL(getIntent().getStringExtra(COMPARENAME));
		_fragmentManager = getSupportFragmentManager();
		_listFragment = new QuoteApprovalListFragment ();
		// The approval fragment is created once, with the compare id, the fixed type string
		// "PurPlanCom" and this activity as its callback listener.
		_commonApprovalFragment = new CommonApprovalFragment(_compareId, "PurPlanCom", this);
		_titleTV.setText(_compareName);
        // A null view skips both the tab-styling step and the duplicate check, so the first list
        // fragment is always committed.
        switchFragment (_listFragment, null);
	}
	
	public void onLeftButtonClick(View view) {
        finish();
    }
	
	public void onTabInfoOnClickListener(View view) {
	    switchFragment (_listFragment, view);
    }
	
	public void onTabApprovalOnClickListener(View view) {
		// If the list fragment reports that the user changed something, the switch waits on the
		// dialog instead of happening here.
		if(_listFragment.getUserIsUpdate()) {
			showMessageDialog ();
		} else {
			switchFragment (_commonApprovalFragment, view);
		}
    }
	
	public void jumpToApprovalTab() {
        switchFragment (_commonApprovalFragment, _approvalTabTV);
    }
	
	private void showMessageDialog () {
		if (_messageDiaglog == null) {
	        // Only the positive button switches to the approval tab. The negative button just
	        // closes the dialog and leaves the info tab showing.
	        _messageDiaglog = UIComponentUtil.getCustomDialogNoTitle (this, getString(R.string.message_update_need_save), new OnCustomDialogListener() {
	                @Override
	                public void onPositiveListener(DialogInterface dialog, int witch) {
	                    dialog.dismiss();
	                    switchFragment (_commonApprovalFragment, _approvalTabTV);
	                }
	
	                @Override
	                public void onNegativeListener(DialogInterface dialog, int witch) {
	                    dialog.dismiss();
	                }
	        });
		}
        _messageDiaglog.show();
	}
	
	/**
	 * Highlights the clicked tab, replaces the container's content with the given fragment and
	 * then records both as current. When a view is given, clicking the active tab or asking for
	 * the fragment already shown returns early. When the view is null, the fragment is always
	 * committed and tab styling is left as it is.
	 */
	public void switchFragment (BaseFragment fragment, View view) {
		if (view != null) {
	        if (view == _currentTV || fragment == _currentFragment) {
	            return;
	        } else {
	            // The new tab gets the underline and cor11 text. The previous tab loses its
	            // background and goes back to cor2.
	            view.setBackgroundResource(R.drawable.layerlist_down_line);
	            ((TextView) view).setTextColor(getResources().getColor(R.color.cor11));
	            _currentTV.setBackgroundDrawable(null);
	            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
	        }
		}
        
        FragmentTransaction transaction = _fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
        // Every switch gives the fragment a fresh, empty Bundle in place of any earlier arguments.
        Bundle args = new Bundle ();
        try {
        	fragment.setArguments(args);
        	transaction.replace(R.id.linearlayout1, fragment);
        	transaction.commit();
        }catch (Exception e) {
        	// If the commit throws, the styling swap is reversed, but only when a fragment was
        	// already shown. The current fragment and tab keep their old values.
        	if (view != null) {
            	if (_currentFragment != null) {
            		_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
            		_currentTV.setTextColor(getResources().getColor(R.color.cor11));
            		view.setBackgroundDrawable(null);
            		((TextView)view).setTextColor(getResources().getColor(R.color.cor2));
    	        }
        	}
        	return;
		}
        // Reached only after a successful commit.
        _currentFragment = fragment;
        if (view != null) {
        	_currentTV  = (TextView) view;
        }
	}
	
	@Override
	public Map<String, Object> getActivityMessage() {
		 Map<String, Object> map = new HashMap<String, Object> ();
		 // The value stored is the string resource id as an Integer, not the resolved text.
		 map.put("moduleName", R.string.module_name_purplancom);
		 return map;
	}
	
	// for approval
	@Override
    public void onApprovalCallBack(String styleId, List<ApprovalPhase> phaseList) {
    }
}
