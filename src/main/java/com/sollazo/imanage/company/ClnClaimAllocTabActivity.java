/*
 * Shows one company claim, allocation or abandon record in two tabs, base info and approval info,
 * and loads the record over XML before any tab exists. initView reads the intent extras and sends
 * one of two requests: an initialize request for a new record, keyed by company id and operate
 * type, or an info request for an existing record, keyed by its id. onHandlerMessage stores the
 * reply, puts its record into the shared _bundle and calls updateView. The first updateView call
 * builds the tabs; later calls switch the info fragment between view and edit mode.
 */
package com.sollazo.imanage.company;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.activity.BaseTabActivity;
import com.sollazo.imanage.company.fragment.ClnClaimAllocApprovalFragment;
import com.sollazo.imanage.company.fragment.ClnClaimAllocInfoFragment;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.util.CommonUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.request.company.ClnClaimAllocInfoRequest;
import com.sollazo.imanage.xml.response.company.ClnClaimAllocInfoResponse;

/**
 * Tab activity showing the base info and approval info of a company
 * claim / allocation / abandon record.
 */
public class ClnClaimAllocTabActivity extends BaseTabActivity {
	
	
	/**
	 * These method ids are passed to requestByXML and come back in onHandlerMessage. requestByXML
	 * compares against the literals 101 and 102, so these values must stay in step with it.
	 */
	public static final int METHOD_INFO = 101;
	public static final int METHOD_INFO_INITIALIZE = 102;
	
	public static final String TAG_INFO = "claim_allocation_info";
	/**
	 * Intent extra keys read by initView. TAG_TITLE is used as the title only for an existing
	 * record.
	 */
	public static final String TAG_TITLE = "title";
	public static final String TAG_OPERATE_TYPE = "operateType";
	public static final String TAG_CLAIM_ALLOCATION_ID = "claimAllocationId";
	public static final String TAG_COMPANY_INFO = "companyInfo";
	
	/**
	 * Type claim
	 */
	public static final String TYPE_CLAIM = "Claim";
	/**
	 * Type allocate
	 */
	public static final String TYPE_ALLOCATE = "Allocate";
	/**
	 * Type abandon
	 */
	public static final String TYPE_ABANDON = "Abandon";
	
	private ClnClaimAllocInfoRequest _claimAllocationInfoRequest;
	/**
	 * Replaced by each successful reply. The constructor gives it an empty instance, so it is
	 * never null when onHandlerMessage reads it.
	 */
	public ClnClaimAllocInfoResponse _claimAllocationInfoResponse;
	
	private Bundle _bundle;
	public String _claimAllocationId = "";
	/**
	 * Compared case-insensitively with the TYPE_ constants to choose a new record's title, and
	 * sent with the initialize request.
	 */
	public String _operateType = "";
	
	/**
	 * Set only by initTabHost. Until it is set, updateView builds the tabs instead of changing the
	 * mode.
	 */
	private boolean isInitTab = false;
	
	/**
	 * True when the intent carries no claim allocation id. Such a record opens straight into edit
	 * mode with the tab strip hidden.
	 */
	public boolean isNew = true;

	/**
	 * Reference of company entity
	 */
	public Company _cpmpanyInfo;
	
	/**
	 * Edit button in the title bar. It stays hidden until an info reply marks the record as
	 * editable, and it is hidden again when editing starts.
	 */
	private ViewGroup _moreBut;
	private ViewGroup _saveBut;
	
	/**
	 * Looked up once after the tabs are added. updateView casts it to ClnClaimAllocInfoFragment to
	 * set its edit flag and refresh it.
	 */
	private BaseFragment _baseInfoFragment;
	
	public ClnClaimAllocTabActivity() {
		_claimAllocationInfoResponse = new ClnClaimAllocInfoResponse();
	}

	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);

        initView();
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Builds the tabs for a record whose reply arrived while the activity was in the background.
		if(!isInitTab && _bundle != null && _bundle.containsKey(TAG_INFO)){
			updateView(isNew);
		}
	}
	
	private void initView(){
		_moreBut = (ViewGroup)findViewById(R.id.button3);
		View moreButIcon = _moreBut.findViewById(R.id.rightButtonImage);
		moreButIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_titlebar_edit));
		_moreBut.setVisibility(View.GONE);
		_saveBut = (ViewGroup)findViewById(R.id.saveBar);
		_saveBut.setVisibility(View.GONE);
		/**
		 * Retrieve company info
		 */
		_claimAllocationInfoRequest = new ClnClaimAllocInfoRequest();
		_cpmpanyInfo = new Company();
		
		try {
			String tabTitle = StringUtil.toString(getIntent().getStringExtra(TAG_TITLE));
			
			_operateType = StringUtil.toString(getIntent().getStringExtra(TAG_OPERATE_TYPE));
			String id = getIntent().getStringExtra(TAG_CLAIM_ALLOCATION_ID);
			// Replaces the placeholder Company created above with the one passed in the intent.
			// Its company id is read only for a new record.
			_cpmpanyInfo = (Company)getIntent().getSerializableExtra(TAG_COMPANY_INFO);
				
			// The tab strip stays hidden until updateView decides its visibility after the record
			// arrives.
			_tabWidgetLayout.setVisibility(View.GONE);
	        // A new record is initialized from the company and operate type; an existing one is
	        // loaded by its id.
	        if (StringUtil.isEmpty1(id)) {
	        	isNew = true;

	        	if (TYPE_ABANDON.equalsIgnoreCase(_operateType)) {
	        		_titleTV.setText(getResources().getString(R.string.company_claim_allocation_title_abandon));
	        	} else if (TYPE_ALLOCATE.equalsIgnoreCase(_operateType)) {
	        		_titleTV.setText(getResources().getString(R.string.company_claim_allocation_title_allocate));
	        	} else if (TYPE_CLAIM.equalsIgnoreCase(_operateType)) {
	        		_titleTV.setText(getResources().getString(R.string.company_claim_allocation_title_claim));
	        	}
	        	
				_bundle = new Bundle();
				_moreBut.setVisibility(View.INVISIBLE);
				
				_claimAllocationInfoRequest = new ClnClaimAllocInfoRequest();
				_claimAllocationInfoRequest.setCompanyId(StringUtil.toString(_cpmpanyInfo.getCompanyId())); 
				_claimAllocationInfoRequest.setOperateType(_operateType);
				requestByXML(METHOD_INFO_INITIALIZE);
	        } else {
	        	isNew = false;
	        	_titleTV.setText(StringUtil.toString(tabTitle));
				_bundle = new Bundle();
				
				_claimAllocationInfoRequest.setClaimAllocationId(id);

				// Neither branch builds the tabs. They are built later, from onHandlerMessage,
				// once _bundle holds the record.
				requestByXML(METHOD_INFO);
	        }
		} catch (Exception e) {
			Log.e("CompanyClaimAllocationTabActivity", StringUtil.toString(e.toString()));
		}
	}
	/**
	 * Both tabs receive the same _bundle, so this must run after onHandlerMessage has put the
	 * record into it.
	 */
	private void initTabHost(){
		
		View tabView1 = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		TextView textView = (TextView) tabView1.findViewById(R.id.tab_label);
		textView.setText(R.string.base_info);
		View relativeLayout = tabView1.findViewById(R.id.relativeLayout1);
		relativeLayout.setBackgroundResource(R.drawable.tabmini_left);
		
		View tabView2 = LayoutInflater.from(this).inflate(R.layout.tabmini, null);
		TextView textView2 = (TextView) tabView2.findViewById(R.id.tab_label);
		textView2.setText(R.string.approvalInfo);
		View relativeLayout2 = tabView2.findViewById(R.id.relativeLayout1);
		relativeLayout2.setBackgroundResource(R.drawable.tabmini_right);
		
		
		_mTabManager.addTab(_tabHost.newTabSpec(ClnClaimAllocInfoFragment.TAG).setIndicator(tabView1),ClnClaimAllocInfoFragment.class, _bundle  );
        _mTabManager.addTab(_tabHost.newTabSpec(ClnClaimAllocApprovalFragment.TAG).setIndicator(tabView2),ClnClaimAllocApprovalFragment.class, _bundle  );
        
        _baseInfoFragment = (BaseFragment)_mTabManager.getFragmentbyTag(ClnClaimAllocInfoFragment.TAG);
		
        _tabHost.setCurrentTab(0);
        isInitTab = true;

	}
	
	/**
	 * This method have two function: 1.update view data, 2.Change status to edit or view
	 * @param isEdite
	 */
	public void updateView(boolean isEdite){
		// Once the tabs exist, the call acts only when the info tab is current; on the approval
		// tab it changes nothing.
		if(isInitTab){
			if(_mTabManager.getCurrentFragment() instanceof ClnClaimAllocInfoFragment){
				((ClnClaimAllocInfoFragment)_baseInfoFragment)._isEdite = isEdite;
				// The tab strip is hidden only while a new record is being edited. In view mode,
				// or while editing an existing record, it is shown.
				if(isEdite){ 
					/**
					 * In edit the tabs are hidden for a new record
					 */
					if(isNew){
						_tabWidgetLayout.setVisibility(View.GONE);
					}else{
						_tabWidgetLayout.setVisibility(View.VISIBLE);
					}
					
				}else{
					_tabWidgetLayout.setVisibility(View.VISIBLE);
				}
				/**
				 * Only refresh the data when the fragment is visible.
				 */
				if(((ClnClaimAllocInfoFragment)_baseInfoFragment).isVisible()){
					((ClnClaimAllocInfoFragment)_baseInfoFragment).updateViewData();
				}
			}
		}else{
			// On the first call the tabs are built only if the activity is in the foreground. After
			// building them the method calls itself, with true for a new record so the info
			// fragment enters edit mode, and with false for an existing one so the tab strip shows.
			if(isNew){
				if(CommonUtil.isForeground(this)){
					initTabHost();
					updateView(true);
				}
			}else{
				if(CommonUtil.isForeground(this)){
					initTabHost();	
					updateView(false);
				}
			}
		}
		
	}	

	/**
	 * Set request method;
	 * @param method
	 */
	public void requestByXML(int method){
		showProgressDialog();
		// Both ids post the same request object to the same doShowInfo endpoint. They differ only
		// in which fields initView set (company id and operate type, or claim allocation id) and
		// in how onHandlerMessage treats the reply.
		if(method == 101){
			NetWorkUtil.requestByXML(this,
					getNetWorkRequestHandler(), method, 
					"m/mFieldApprovalRecord.do?method=doShowInfo",
					_claimAllocationInfoRequest,
					ClnClaimAllocInfoResponse.class);
		} else if (method == 102) {
			NetWorkUtil.requestByXML(this,
					getNetWorkRequestHandler(), method, 
					"m/mFieldApprovalRecord.do?method=doShowInfo",
					_claimAllocationInfoRequest,
					ClnClaimAllocInfoResponse.class);
		}
	}
	
	
	@Override
	public void onHandlerMessage(int method, int success, Object object) {
		// A success value of zero or less shows the no-records message and leaves the view
		// unchanged.
		if(success <= 0){
			displayMessage(R.string.noRecords);
			return;
		}
		// When the record carries an operate type, it replaces the title set in initView. A
		// missing record makes getOperateType fail; that failure is caught here and the record is
		// checked again in the switch.
		if(object != null && object instanceof ClnClaimAllocInfoResponse){
			_claimAllocationInfoResponse = (ClnClaimAllocInfoResponse)object;
			String operateType = "";
			try{
				operateType = _claimAllocationInfoResponse.getRecord().getOperateType();
			}catch(Exception ex){
				ex.printStackTrace();
			}
			if(operateType != null && !StringUtil.isEmpty(operateType)){
				setTitle(operateType);
			}
		}
		switch (method) {
		case METHOD_INFO:
			if(_claimAllocationInfoResponse.getRecord() == null){
				displayMessage(R.string.noRecords);
				return;
			}
			if(_bundle != null){
				_bundle.clear();
			}
			// The record is stored before updateView is called so that initTabHost hands it to
			// both fragments.
			_bundle.putSerializable(TAG_INFO, _claimAllocationInfoResponse.getRecord());
			// Editing is offered when editAllowed is yes, true or 1, in any letter case. For
			// example, TRUE shows the edit button, while no or an empty value hides it.
			if(!StringUtil.isEmpty(_claimAllocationInfoResponse.getRecord().getEditAllowed()) 
					&& (_claimAllocationInfoResponse.getRecord().getEditAllowed().equalsIgnoreCase("yes") 
							|| _claimAllocationInfoResponse.getRecord().getEditAllowed().equalsIgnoreCase("true")
							|| _claimAllocationInfoResponse.getRecord().getEditAllowed().equalsIgnoreCase("1"))){
				_moreBut.setVisibility(View.VISIBLE);
			}else {
				_moreBut.setVisibility(View.INVISIBLE);
			}
			updateView(false);
			break;
			
		case METHOD_INFO_INITIALIZE:
			if(_claimAllocationInfoResponse.getRecord() == null){
				displayMessage(R.string.noRecords);
				return;
			}
			if(_bundle != null){
				_bundle.clear();
			} 
			_bundle.putSerializable(TAG_INFO, _claimAllocationInfoResponse.getRecord());
			// A new record skips the editAllowed check and opens directly in edit mode.
			updateView(true);
			break;
		}
	}
	
	@Override
	public void onLeftButtonClick(View view) {
		// On the info tab of an existing record, back first leaves edit mode. In every other case,
		// including a new record, back closes the screen.
		if(_mTabManager.getCurrentFragment() instanceof ClnClaimAllocInfoFragment && !isNew){
			if(((ClnClaimAllocInfoFragment)_mTabManager.getCurrentFragment())._isEdite){
				updateView(false);
			}else{
				finish();
			}
		}else{
			finish();
		}
	}
	@Override
	public void onRightButtonClick(View view) {
		// Hides the edit button while editing, then switches the info fragment into edit mode.
		_moreBut.setVisibility(View.INVISIBLE);
		updateView(true);
	}

	public ViewGroup getMoreBut() {
		return _moreBut;
	}



	public ViewGroup getSaveBut() {
		return _saveBut;
	}


	public View geTabWidgetLayout(){
		return _tabWidgetLayout;
	}


	/**
	 * onHandlerMessage calls this with the record's operate type. A Resources.NotFoundException
	 * thrown while setting the text is only printed.
	 */
	public void setTitle(String parm1){
		try{
		_titleTV.setText(StringUtil.toString(parm1));
		}catch(Resources.NotFoundException ex){
			ex.printStackTrace();
		}
	}
	
}
