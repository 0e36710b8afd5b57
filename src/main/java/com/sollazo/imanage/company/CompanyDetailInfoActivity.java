/*
 * Runs a company detail screen as a tab strip over one fragment container. onCreate reads the
 * "recordId" extra, builds the tab fragments, hides tabs whose module or account flag is off, and
 * shows basic info first. Tab clicks restyle the chosen label and go through switchFragment, which
 * replaces the container only when the target differs from the fragment already shown. Fragments
 * call back into the activity to set the title, the two right-hand buttons and a popup menu. They
 * also register listeners that receive right button clicks and activity results, so a listener
 * must be set before its event arrives.
 */
package com.sollazo.imanage.company;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.ImanageConstants;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.company.fragment.ClnClaimAllocListFragment;
import com.sollazo.imanage.company.fragment.CompanyBusinessFragment;
import com.sollazo.imanage.company.fragment.CompanyInfoFragment;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;

public class CompanyDetailInfoActivity extends AbstractImanageActivity implements View.OnClickListener {
    private final static String TAG = CompanyDetailInfoActivity.class.getSimpleName();
	
	private LinearLayout     _tabLinearLayout;
	
	private TextView _basicInfo_Menu;
	private TextView _claimAndAllocation_Menu;
    private TextView _Business_Menu;
    /**
     * The tab label currently styled as selected; onClick clears its highlight on a switch and
     * restores it if the switch throws.
     */
    private TextView _current_Menu;
    private Fragment _basicInfoFragment;
    /**
     * Created only when the claim tab is shown, so it stays null when that tab is hidden;
     * _companyBusinessFragment follows the same rule for the business tab.
     */
    private Fragment _claimAndAllocationFragment;
	private Fragment _companyBusinessFragment;
    
	public TextView _rightAddButn;
    public TextView _rightSecondButn;
    public Drawable _downLineDrawable;
    public PopupwindowMenu _popupwindowMenu;
    
    /**
     * The fragment last committed to R.id.layout_info; it is compared by reference, so tapping the
     * tab already showing commits no transaction.
     */
    private Fragment _currentFragment;
	private FragmentManager _fragmentManager;
	
	/**
	 * A single slot: each set call replaces the earlier listener, and onRightButtonClick calls
	 * whichever one is held.
	 */
	public OnRightButtonClickListener _onRightButtonClickListener;
	public OnActivityResultListener _onActivityResultListener;
	
	public interface OnRightButtonClickListener{
		public void OnRightButtonClickListener(View view);
	}
	
	public interface OnActivityResultListener{
		public void OnActivityResultListener(int requestCode, int resultCode, Intent data);
	}
	
	public interface BaseTabListener {
		void onMenuSelected(int position);

		boolean onLeftButtonClick();
	};
	
	protected TextView _title;
	
	/**
	 * Overwritten in onCreate by the "recordId" intent extra, which is null when the extra is
	 * absent.
	 */
	private String _recordId = "";

	/**
	 * onCreate seeds this with only the company id; the other fields are whatever a later
	 * setCompanyInfo call supplies.
	 */
	public Company _companyInfo;

	public void setOnRightButtonClickListener(OnRightButtonClickListener onRightButtonClickListener) {
		this._onRightButtonClickListener = onRightButtonClickListener;
	}
	
	public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
		this._onActivityResultListener = onActivityResultListener;
	}
	
	public void onRightButtonClick(View view) {
		this._onRightButtonClickListener.OnRightButtonClickListener(view);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The framework handles the result first; then every request code goes to the one
		// registered listener, which must tell its own requests apart.
		this._onActivityResultListener.OnActivityResultListener(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_detail_tab_view);

		_recordId = getIntent().getStringExtra("recordId");
		_companyInfo = new Company();
		_companyInfo.setCompanyId(_recordId);
		
		_tabLinearLayout = (LinearLayout) findViewById(R.id.ll_menu);
		
		_rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		findViewById(R.id.button3).setVisibility(View.VISIBLE);
		
		_rightSecondButn = (TextView) findViewById(R.id.rightButtonImage2);
		findViewById(R.id.button_3).setVisibility(View.VISIBLE);
		
		// One underline drawable is shared by all tabs as the selected-tab background.
		_downLineDrawable = getResources().getDrawable(R.drawable.layerlist_down_line);
		
		_basicInfo_Menu = (TextView) findViewById(R.id.tab_menu_basicinfo);
		_basicInfo_Menu.setOnClickListener(this);
		
		_claimAndAllocation_Menu = (TextView) findViewById(R.id.tab_menu_claim_allocation);
		_claimAndAllocation_Menu.setOnClickListener(this);
		
		_Business_Menu = (TextView) findViewById(R.id.tab_menu_business);
		_Business_Menu.setOnClickListener(this);
		
		// Basic info starts as the selected label, matching the first fragment committed at the
		// end of onCreate.
		_current_Menu = _basicInfo_Menu;
		
		_fragmentManager = getSupportFragmentManager();
		
		_basicInfoFragment = CompanyInfoFragment.newInstance(_recordId);
		boolean showDemo = ImanageConstants._isShowDemoModule;
		// 公海开关关闭时，隐藏认领分配
		boolean isAllowPublic = ModuleProcess.getInstance().checkModuleInclude(
				"ClnClaimAllocModule") && MainApplication.getInstance().getAccount().isAllowPublicCompanyPool();
		// The claim tab appears only when the claim module is included and the account allows the
		// public company pool; otherwise its fragment is never built.
		if(isAllowPublic){
			_claimAndAllocation_Menu.setVisibility(View.VISIBLE);
			_claimAndAllocationFragment = ClnClaimAllocListFragment.newInstance(_recordId);
		}else{
			_claimAndAllocation_Menu.setVisibility(View.GONE);
		}

		if (showDemo) {
			_Business_Menu.setVisibility(View.VISIBLE);
			_companyBusinessFragment = new CompanyBusinessFragment();
		} else {
			_Business_Menu.setVisibility(View.GONE);
		}
		// The whole tab strip is hidden when neither optional tab is available, which leaves basic
		// info as the only view.
		if (isAllowPublic  || showDemo) {
			findViewById(R.id.ScrollView_menu).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ScrollView_menu).setVisibility(View.GONE);
		}
		
		switchFragment(_basicInfoFragment);
	}

	public void setTitle(String title) {
		// Does nothing if the layout has no title view; the title is passed through
		// StringUtil.toString with an empty default.
		TextView title_textView = ((TextView) findViewById(R.id.title));
		if (title_textView != null) {
			title_textView.setText(StringUtil.toString(title, ""));
		}
	}
	public void setPopupwindowMenu(ArrayList<TopMenuItem> topMenuItemList, PopupwindowMenu.MenuItemClickListener menuItemClickListener) {
		// Only the first call builds the menu; later calls keep it and ignore the new items and
		// listener.
		if (_popupwindowMenu == null) {
			_popupwindowMenu = new PopupwindowMenu(topMenuItemList, this, menuItemClickListener);
		}
	}
	
	/**
	 * Uses INVISIBLE, so the first button keeps its space, while setRightSecondButtonVisible uses
	 * GONE; any exception in either is swallowed.
	 */
	public void setRightButtonVisible(boolean isVisible) {
		try {
			if (isVisible) {
				findViewById(R.id.button3).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.button3).setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {}
	}
	
	public void setRightButtonBackgroundResource(int resId){
		// Looks the view up again if onCreate has not assigned it yet.
		if(this._rightAddButn == null){
			this._rightAddButn = (TextView) findViewById(R.id.rightButtonImage);
		}
		this._rightAddButn.setBackgroundResource(resId);
	}
	
	public void setRightSecondButtonVisible(boolean isVisible) {
		try {
			if (isVisible) {
				findViewById(R.id.button_3).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.button_3).setVisibility(View.GONE);
			}
		} catch (Exception e) {}
	}
	
	public void setRightSecondButtonBackgroundResource(int resId){
		if(this._rightSecondButn == null){
			this._rightSecondButn = (TextView) findViewById(R.id.rightButtonImage2);
		}
		this._rightSecondButn.setBackgroundResource(resId);
	}
	
	private void switchFragment(Fragment fragment) {
		if (_currentFragment != fragment) {
			// replace removes the fragment held in the container and adds no back stack entry.
			FragmentTransaction transaction = _fragmentManager.beginTransaction();
			transaction.replace(R.id.layout_info, fragment);
			transaction.commit();
			_currentFragment = fragment;
		}
	}
	
	public void onLeftButtonClick(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		// Kept so the catch block can give the highlight back to the previous tab.
		TextView temp = _current_Menu;
		if(_current_Menu != null){
			_current_Menu.setTextColor(getResources().getColor(R.color.cor2));
			_current_Menu.setBackgroundDrawable(null);
		}
		((TextView)v).setTextColor(getResources().getColor(R.color.cor11));
		((TextView)v).setBackgroundDrawable(_downLineDrawable);
		_current_Menu = ((TextView)v);
		try {
			switch (v.getId()) {
			case R.id.tab_menu_basicinfo: {
				switchFragment(_basicInfoFragment);
				break;
			} 
			case R.id.tab_menu_claim_allocation: {
				switchFragment(_claimAndAllocationFragment);
				break;
			}
			case R.id.tab_menu_business: {
				switchFragment(_companyBusinessFragment);
				break;
			}
			default:
				break;
			}
		} catch (Exception e) {
			// Rolls the styling back so that the highlighted tab matches the fragment still on
			// screen.
			Log.e(TAG, "Fragment Change Has Exception:"+StringUtil.toString(e));
			_current_Menu = temp;
			if(_current_Menu != null){
				_current_Menu.setTextColor(getResources().getColor(R.color.cor11));
				_current_Menu.setBackgroundDrawable(_downLineDrawable);
			}
			((TextView)v).setTextColor(getResources().getColor(R.color.cor2));
			((TextView)v).setBackgroundDrawable(null);
		}
	}

	public Company getCompanyInfo() {
		return _companyInfo;
	}

	public void setCompanyInfo(Company companyInfo) {
		// Replaces the shared object, so fragments calling getCompanyInfo afterwards get the new
		// instance.
		this._companyInfo = companyInfo;
	}
}
