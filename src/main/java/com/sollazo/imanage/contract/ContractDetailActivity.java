/*
 * Shows one contract as four tabs: info, revenue, attachment and approval. switchFragment swaps
 * the fragment for each tab into a single container. initData reads the contract id, customer and
 * menu type from the intent, and an empty id starts a new record with the tabs locked. The
 * title-bar buttons open an action menu, enter or leave edit mode, or close the screen, depending
 * on which fragment is current. The fragments report back through the approval and attachment
 * callbacks, which set the menu, the footer approval buttons and the approval tab. Delete and
 * status-change requests go out through NetWorkUtil and come back in onHandlerMessage.
 */
package com.sollazo.imanage.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.approval.CommonApprovalHelper;
import com.sollazo.imanage.approval.fragment.CommonApprovalAttachmentFragment;
import com.sollazo.imanage.approval.fragment.CommonApprovalFragment;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.listener.ApprovalAttachmentCallBackListener;
import com.sollazo.imanage.common.listener.ApprovalCallBackListener;
import com.sollazo.imanage.common.listener.IApprovalCustomButtonKey;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.SelectorImageView;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.contract.fragment.ContractInfoFragment;
import com.sollazo.imanage.contract.fragment.ContractRevenueInfoFragment;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.contract.ContractInfoDeleteRequest;
import com.sollazo.imanage.xml.request.contract.ContractOfficialRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.approval.ApprovalPhase;
import com.sollazo.imanage.xml.response.contract.ContractInfoResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for the approval fragments' callbacks, for the custom footer button keys,
 * and for the popup menu's item clicks.
 */
public class ContractDetailActivity extends AbstractImanageActivity implements
		 ApprovalAttachmentCallBackListener, ApprovalCallBackListener,IApprovalCustomButtonKey, PopupwindowMenu.MenuItemClickListener {
	/**
	 * Keys of the popup menu items; KEY_EDIT is also passed to the current fragment's
	 * onMenuSelected, so the fragments must use the same values.
	 */
	public static final int KEY_EDIT   = 1;
    public static final int KEY_DELETE = 2;
	
	public ContractDetailActivity() {
	}

	// constant
	public final static String STRATEGYID = "strategyId";
	/**
	 * Intent extra key whose value initData reads as a serializable Company.
	 */
	public final static String CUSTOMER = "customer";

	public final static String METHODFLAG = "methodflag";

	private TextView _titleTV;
	public TextView _infoTab;
	public TextView _revenueTab;
	public TextView _attachmentTab;
	public TextView _approvalTab;
	public static final String CATEGORY = "category";
	public static final String APPROVAL_NAME = "approvalName";

	public HorizontalScrollView _tabScrollView;

	public String _contractId;
	public Company _customer;
	public ContractInfoDeleteRequest _contractInfoDeleteRequest;

	/**
	 * Set when edit mode starts; onLeftButtonClick checks it to decide between leaving edit mode
	 * and finishing the activity.
	 */
	private boolean _startMenuEdit = false;//是否开启了编辑模式
	public boolean isNewRecord = false; //是否新建合约

	private CommonApprovalFragment _approvalFragment;
	private CommonApprovalAttachmentFragment _attachmentFragment;
	private ContractInfoFragment _contractInfoFragment; //明细信息
	private ContractRevenueInfoFragment _contractRevenueInfoFragment; //收入
 	/**
 	 * The highlighted tab; it starts on the info tab because initData loads the info fragment
 	 * without a tab view.
 	 */
 	private TextView _currentTV;	

	private FragmentManager _fragmentManager;

	/**
	 * Fragment of the last committed replace; the right button, onActivityResult and the refresh
	 * after a status change all depend on it, and it is null until the first switchFragment.
	 */
	private Fragment _currentFragment;
	public String _menuType;
    
    private ViewGroup _saveBut;			//保存按钮
    protected PopupwindowMenu _popupwindowMenu;
    /**
     * Flags read by getTopCenterList; only updatePopupwindowMenu sets them.
     */
    private boolean _editAllowed = false;
    private boolean _deleteAllowed = false;
	private ViewGroup _moreBtn;		    //更多详细按钮(编辑/打包等)
	
	private ViewGroup _footerLayout; //底部按钮容器    
    /**
     * Built on the first showOfficialDialog call and reused after that.
     */
    private CustomDialogNoTitle _officialDialog;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_detail_info);

        // initView must run first, because initData calls setSelectTitleEnable and
        // setContractTitle, which use the views that initView finds.
        initView();
		initData();
    }
    
    private void initView() {
    	_titleTV = (TextView) findViewById(R.id.title);
    	// Cleared here; in this class the title is set only for a new record, and anything else
    	// reaches it through setContractTitle.
    	_titleTV.setText("");
    	
    	_moreBtn = (ViewGroup)findViewById(R.id.button3);
    	findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
    	
    	_saveBut = (ViewGroup) findViewById(R.id.saveBar);
    	_saveBut.setVisibility(View.GONE);

		_tabScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
		_infoTab = (TextView) findViewById(R.id.textinfo1);
		_revenueTab =  (TextView) findViewById(R.id.textinfo2);
		_attachmentTab =  (TextView) findViewById(R.id.textinfo3);
		_approvalTab =  (TextView) findViewById(R.id.textinfo4);

		// Default highlight that matches the first fragment loaded in initData.
		_currentTV = _infoTab;
		
		_footerLayout = (ViewGroup) findViewById(R.id.footer_layout);
    }
    
	private void initData() {
		Intent intent = getIntent();
		String strategyId = intent.getStringExtra(STRATEGYID);
		_contractId = strategyId;
		_customer = (Company) this.getIntent().getSerializableExtra(CUSTOMER);
		_menuType = StringUtil.filterNULL(intent.getStringExtra("menuType"));

		_fragmentManager = this.getSupportFragmentManager();
		_contractInfoFragment = new ContractInfoFragment();
		_contractRevenueInfoFragment = new ContractRevenueInfoFragment();
		// Both approval fragments get the contract id, the object type "Strategy" and this
		// activity as their callback listener; for a new record the id is empty.
		_approvalFragment = new CommonApprovalFragment(_contractId, "Strategy", this);
		_attachmentFragment = new CommonApprovalAttachmentFragment(_contractId, "Strategy", this);

		_contractInfoDeleteRequest = new ContractInfoDeleteRequest();
		// An empty id means a new contract: the tabs are disabled so the user stays on the info
		// tab, and the menu type picks the title, with "Deal" using the contract creation string.
		if (StringUtil.isEmpty(_contractId)) {
			isNewRecord = true;
			this.setSelectTitleEnable(false);
			if(_menuType.equals("Deal")){//合同
				setContractTitle(this.getResources().getString(R.string.create_contractForm_moudleName));
			}else{//报价单
				setContractTitle(this.getResources().getString(R.string.contract_craete_dealquo));
			}
		} else {
			// The delete request carries an id only for an existing contract.
			_contractInfoDeleteRequest.setStrategyId(_contractId);
			isNewRecord = false; 
		}

		// Passing a null view skips the tab styling and the duplicate guard, so the info fragment
		// always loads.
		switchFragment(_contractInfoFragment, null);
	}
	
	public void onLeftButtonClick(View view) {
	    // In edit mode, back leaves edit mode: the tabs, more button and footer come back and the
	    // fragment undoes its own edit state; otherwise the screen closes.
	    if (_startMenuEdit) {
	    	this.setSelectTitleEnable(true);
	        _startMenuEdit = false;
	        this.setMoreBtnVisible(true);
	        this.setFooterVisible(true);
	        
	        ((BaseFragment)_currentFragment).onLeftButtonClick();
	    } else {
	    	finish();
	    }
	}
	
    	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {     
	    super.onActivityResult(requestCode, resultCode, data);
	    // Results go only to the current fragment, including those from the request code 1010
	    // started by the "Official" button.
	    _currentFragment.onActivityResult(requestCode, resultCode, data);
    }
	
    

	public void onTabInfoOnClickListener(View v) {
		// Restores the "more" icon, which the attachment tab replaces with an edit icon.
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
		
		switchFragment(_contractInfoFragment, v);
	}

	public void onTabRevenuItemOnClickListener(View v) {
		this.setMoreBtnVisible(false);
		
		switchFragment(_contractRevenueInfoFragment, v);
	}

	public void onTabApprolAttachmentOnClickListener(View v) {
		this.setMoreBtnVisible(false);
		// On this tab the right button starts editing (see onRightButtonClick), so its icon
		// changes to match.
		findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_edit);
		
		switchFragment(_attachmentFragment, v);
	}

	public void onTabApprolOnClickListener(View v) {
		this.setMoreBtnVisible(false);
		
		switchFragment(_approvalFragment, v);
	}

	public View.OnLongClickListener getShowDetialLongClickListener() {
		return _showDetialLongClickListener;
	}

	public void switchFragment(BaseFragment fragement, View v) {
		if (v != null) {
			// Tapping the tab already shown, or picking the fragment already current, does
			// nothing.
			if (v == _currentTV || fragement == _currentFragment) {
				return;
			}
			// The new tab is styled as selected and the old one as unselected before the
			// transaction runs.
			v.setBackgroundResource(R.drawable.layerlist_down_line);
    		((TextView)v).setTextColor(getResources().getColor(R.color.cor11));
			_currentTV.setBackgroundDrawable(null);
			_currentTV.setTextColor(getResources().getColor(R.color.cor2));
		}

		FragmentTransaction transaction = _fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);
		// Every switch gives the fragment a new, empty Bundle as its arguments.
		Bundle bundle = new Bundle();
		try {
			fragement.setArguments(bundle);// 传递参数

			transaction.replace(R.id.linearlayout1, fragement);

			transaction.commit();
		} catch (Exception e) {
			// If any step throws, the styling is swapped back so the previous tab stays
			// highlighted, and _currentFragment and _currentTV stay unchanged.
			if(v != null && _currentFragment != null){
    			_currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
        		_currentTV.setTextColor(getResources().getColor(R.color.cor11));
        		v.setBackgroundDrawable(null);
        		((TextView)v).setTextColor(getResources().getColor(R.color.cor2));
    		}
			return;
		}

		// State is updated only after the commit succeeds, so the current fragment and tab always
		// match the last successful switch.
		_currentFragment = fragement;
		if(v != null){
			_currentTV = (TextView)v;
		}
	}
 
	/**
	 * Flag 6 posts _contractInfoDeleteRequest to deleteStrategy, and flag 18 posts a changeStatus
	 * request with status "Approve" for _contractId; any other flag shows the progress dialog but
	 * sends nothing.
	 */
	public void requestByXML(int methodflag) {
		this.showProgressDialog();
		if (methodflag == 6) {// 删除合约
			NetWorkUtil.requestByXML(this,
					this.getNetWorkRequestHandler(), methodflag,
					"m/mDeal.do?method=deleteStrategy&objType=Deal&businessType=Selling",
					_contractInfoDeleteRequest, ContractInfoResponse.class);
		}else if(methodflag == 18){// 变更正式状态
			ContractOfficialRequest contractOfficialRequest = new ContractOfficialRequest();
			contractOfficialRequest.setStrategyId(_contractId);
			contractOfficialRequest.setStatus("Approve");
			NetWorkUtil.requestByXML(this, this.getNetWorkRequestHandler(),
					methodflag, "m/mDeal.do?method=changeStatus&objType=Deal&businessType=Selling",
					contractOfficialRequest, XmlResponse.class);
		}
	}

	@Override
	public void onHandlerMessage(int method, int resultCode, Object response) {
		super.onHandlerMessage(method, resultCode, response);
		
		// The base class handles every reply first; a result code of zero or less then stops here.
		if (resultCode <= 0) return; 	// 无数据 || 接口返回异常
		
		// A successful delete closes the screen, and a status change makes the visible fragment
		// reload its data, each with its own request argument.
		if (method == 6) {
			finish();
		}else if(method == 18){
			//提交成功后重新拉去数据
			if (_currentFragment == _contractInfoFragment) {
				_contractInfoFragment.requestByXML(5);//合约信息
			} else if (_currentFragment == _contractRevenueInfoFragment) {
				this._contractRevenueInfoFragment.requestByXML(5);			//收入内容
			} else if (_currentFragment == _approvalFragment) {
				this._approvalFragment.requestByXML();		//审批
			} else if (_currentFragment == _attachmentFragment) {
				this._attachmentFragment.requestByXML(1);
			}
		}
		
	}
	
	/*设置titleBar的TAB可点击状态*/
	public void setSelectTitleEnable(boolean enable) {
		// Enables or disables all four tabs together; it is switched off for new records and in
		// edit mode.
		_infoTab.setEnabled(enable);
		_revenueTab.setEnabled(enable);
		_approvalTab.setEnabled(enable);
		_attachmentTab.setEnabled(enable);
	}
	
	public ViewGroup getSaveBut() {
		return _saveBut;
	}
	
	public void onRightButtonClick(View view) {
		// On the info tab the right button shows the permitted actions, with the menu built on
		// first use; on the attachment tab it goes straight into edit mode without a save button.
		// Other tabs ignore it.
		if (_currentFragment instanceof ContractInfoFragment) {
			if (_popupwindowMenu == null) {
		         _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		     }
		     if (!_popupwindowMenu.isShowing()) {
		    	 _popupwindowMenu.showPopupwindowMenu(view);
			 }
		}else if(_currentFragment instanceof CommonApprovalAttachmentFragment){
			////打开编辑界面
			this.setSelectTitleEnable(false);
		    _startMenuEdit = true;
		    this.setMoreBtnVisible(false);
		    this.setSaveButVisible(false);
		    this.setFooterVisible(false);//底部按钮使编辑、删除失效
		    
		    ((BaseFragment)_currentFragment).onMenuSelected(KEY_EDIT);
		}
	}
	
	public void updatePopupwindowMenu(boolean editAllowed, boolean deleteAllowed) {
		this._editAllowed = editAllowed;
		this._deleteAllowed = deleteAllowed;
		
	    // The menu is always rebuilt, so it shows the new flags and replaces any menu built
	    // earlier.
	    _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
	}
	
	/**
	 * One item per allowed action, in the order edit then delete; for example, edit allowed and
	 * delete not gives a single KEY_EDIT item, and both false gives an empty list.
	 */
	protected ArrayList<TopMenuItem> getTopCenterList() {
	    ArrayList<TopMenuItem> list = new ArrayList<TopMenuItem>();
	    if (_editAllowed) {
            list.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit, this.getString(R.string.common_menu_edit)));
		}
	    
	    if (_deleteAllowed) {
            list.add(new TopMenuItem(KEY_DELETE, R.drawable.icon_menu_delete, this.getString(R.string.common_menu_delete)));
		}

	    return list;
	}

	@Override
	public void onMenuItemClickListener(int keyID) {
        switch (keyID) {
        // Unlike the attachment-tab path in onRightButtonClick, editing from the menu also shows
        // the save button.
        case KEY_EDIT:
            this.setSelectTitleEnable(false);
            this._startMenuEdit = true;
            this.setMoreBtnVisible(false);
            this.setSaveButVisible(true);
            this.setFooterVisible(false);//底部按钮使编辑、删除失效
        
            ((BaseFragment)_currentFragment).onMenuSelected(KEY_EDIT);
            break;
        case KEY_DELETE:
            // Delete needs confirmation; on confirm, request 6 is sent, and its success finishes
            // the activity in onHandlerMessage.
            UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
        
                @Override
                public void onDelete(Object data) {
                    ContractDetailActivity.this.requestByXML(6);
                }
            }).show();
            break;
        default:
            break;
        }
	}
	
	public void setContractTitle(String title) {
    	this._titleTV.setText(title);
    }
	
	public void setMoreBtnVisible(boolean isVisible) {
    	_moreBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
	   
    public void setSaveButVisible(boolean isVisible) {
    	_saveBut.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    public void setFooterVisible(boolean isVisible) {
    	_footerLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    public BaseFragment getCurrentFragment() {
		return (BaseFragment) _currentFragment;
	}

	public void setCurrentFragment(BaseFragment _currentFragment) {
		this._currentFragment = _currentFragment;
	}
	
	public TextView getCurrentTV() {
    	return _currentTV;
    }

	public void setStartMenuEdit(boolean _startMenuEdit) {
		this._startMenuEdit = _startMenuEdit;
	}
	
	public ContractRevenueInfoFragment getContractRevenueInfoFragment() {
		return _contractRevenueInfoFragment;
	}
	
	public ContractInfoFragment getcontractInfoFragment() {
		return _contractInfoFragment;
	}
	
	/**
	 * 设置底部审批按钮
	 */
	public void setBottomApprovalButton(String approvalStatus) {
		// CommonApprovalHelper fills the footer for this approval status; it gets this activity as
		// the IApprovalCustomButtonKey, so customButtonKeyListener can set up the "Official" and
		// "UnOfficial" keys.
		CommonApprovalHelper.displayApprovalButton4User(this, null, 
				_footerLayout, _contractId, "Strategy", approvalStatus, this);
	}
	
	/**
	 * 审批信息回调
	 */
	@Override
	public void onApprovalCallBack(String approvalStatus, List<ApprovalPhase> approvalList) {
		// Each approval callback redraws the footer buttons from the status it receives.
		setBottomApprovalButton(approvalStatus);
	}
	
	@Override
	public void onAttachmentCallBack(String approvalStatus, boolean showApprovalList, boolean startEditMode, boolean deleteLogicButton) {
		// When startEditMode is set, only the save button is hidden; otherwise deleteLogicButton
		// controls both the edit item and the more button, and this path never adds a delete item.
		if (startEditMode) {//自定义编辑按钮
			this.setSaveButVisible(false);
		} else {//弹出/检查
			this.updatePopupwindowMenu(deleteLogicButton, false);
			
			this.setMoreBtnVisible(deleteLogicButton);
			
			setBottomApprovalButton(approvalStatus);
	        
	        _approvalTab.setVisibility(showApprovalList ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	public boolean customButtonKeyListener(String buttonKey, View view, TextView buttonName, SelectorImageView logoImageView) {
		// Only the "Official" and "UnOfficial" keys are set up here and return true; an empty key
		// or any other key returns false and is left untouched.
		if (StringUtil.isEmpty(buttonKey)) {
			return false;
		} else if (buttonKey.equals("Official")) {

			buttonName.setText(R.string.approval_button_key_official);
			logoImageView.setSelectorDrawable(this.getResources().getDrawable(R.drawable.icon_official_key));
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {//正式废弃
				    // Opens ContractOfficialActivity with request code 1010; its result comes back
				    // through onActivityResult to the current fragment.
				    Intent	intent = new Intent(ContractDetailActivity.this, ContractOfficialActivity.class);
			       	intent.putExtra("StrategyId", ContractDetailActivity.this._contractId);
			       	ContractDetailActivity.this.startActivityForResult(intent, 1010);
				}
			});
			
			return true;
		} else if (buttonKey.equals("UnOfficial")) {
			buttonName.setText(R.string.approval_button_key_official);
			logoImageView.setSelectorDrawable(this.getResources().getDrawable(R.drawable.icon_unofficial_key));
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {//非正式废弃
				    // Unlike "Official", this key opens no screen; it asks for confirmation in a
				    // dialog.
				    ContractDetailActivity.this.showOfficialDialog();
				}
			});
			
			return true;
		} 
		 
		return false;
	}
	
	private void showOfficialDialog() {
		// The dialog is built once: its positive button closes it and sends request 18, whose
		// success reloads the current tab, and its negative button only closes it.
		if (_officialDialog == null) {
			CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
			builder.setMessage(getString(R.string.contract_no_official_message));
			builder.setPositiveButton(getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					ContractDetailActivity.this.requestByXML(18);
				}
			});
			builder.setNegativeButton(getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				    dialog.dismiss();
				}
			});
			_officialDialog = builder.create();
			// Tapping outside the dialog cancels it without sending anything.
			_officialDialog.setCanceledOnTouchOutside(true);
		}
		
		_officialDialog.show();
	}
	
	public void setCommonApproveObjId(String objId) {
        // Both approval fragments are given the same object id, each guarded against null.
        if (_attachmentFragment != null) {
            _attachmentFragment.setApproveObjId(objId);
        }

        if (_approvalFragment != null) {
            _approvalFragment.setApproveObjId(objId);
        }
    }

}
