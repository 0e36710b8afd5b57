/*
 * Shows one interaction record under two tabs: an info fragment and an action-list fragment, which
 * share one content container. onCreate reads the customer and interaction id from the launch
 * intent form. It treats a missing id as a new record and shows the info tab first. The title-bar
 * right button opens an edit/delete popup on the info tab, or starts ActionInfoActivity for this
 * interaction on the action tab. Delete sends an XML request, and the activity closes when
 * onHandlerMessage gets a positive response code. setViewStatus keeps _currentStatus and the more
 * button in step, and the left button reads that status to decide between leaving and returning to
 * view mode.
 */
package com.sollazo.imanage.interaction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.action.ActionInfoActivity;
import com.sollazo.imanage.appsetting.process.ModuleProcess;
import com.sollazo.imanage.common.intent.InteractionIntentForm;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.slidehidden.OnDeleteListener;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.company.model.Company;
import com.sollazo.imanage.interaction.fragment.InteractionActionListFragment;
import com.sollazo.imanage.interaction.fragment.InteractionInfoFragment;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentUtil;
import com.sollazo.imanage.xml.request.interaction.InteractionInfoRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.interaction.InteractionResponseInfo;

import java.util.ArrayList;

public class InteractionInfoActivity extends AbstractImanageActivity
		 implements PopupwindowMenu.MenuItemClickListener{
	
    /**
     * Bundle keys that switchFragment uses to hand the customer and interaction id to whichever
     * fragment it shows.
     */
    public static final String CUSTOMER = "customer";
    public static final String INTERACTIONID = "interactionId";
	
	/**
	 * Keys of the popup menu items built in getTopCenterList and dispatched in
	 * onMenuItemClickListener.
	 */
	public static final int KEY_EDIT = 1;
	public static final int KEY_DELETE = 2;
	
	/**
	 * Request-type codes for network calls; in this class only METHOD_KEY_DEL is sent and handled.
	 */
	public static final int METHOD_KEY_LOAD = 1;
	public static final int METHOD_KEY_ADD = 2;
	public static final int METHOD_KEY_UPDATE = 3;
	public static final int METHOD_KEY_DEL = 4;
	/**
	 * Relative endpoint passed to NetWorkUtil.requestByXML for deleting the current interaction.
	 */
	private static final String DEL_URL = "m/mCompanyInteraction.do?method=doDelInteractionForApp";
	
	/**
	 * Edit hides the more button, View shows the more icon and AddAction shows the add icon; see
	 * setViewStatus.
	 */
	public enum ViewStatus {
		Edit, View, AddAction
	};
	
    private Company _customer;
    /**
     * Null or empty means a new, unsaved interaction; onCreate sets _isNew from it.
     */
    public String _interactionId;

    private InteractionInfoFragment _infoFragment;
    private InteractionActionListFragment _actionListFragment;

    private FragmentManager _fragmentManager;
    private Fragment _currentFragment;

    private TextView _tabInfoTV;
    private TextView _currentTV;
	private TextView _titleTV;
    /**
     * onLeftButtonClick reads this to decide whether back leaves the screen or only ends edit
     * mode.
     */
    public ViewStatus _currentStatus = ViewStatus.View;
    public View _moreButton;
    private PopupwindowMenu _popupwindowMenu;

    private HorizontalScrollView _tabScrollView;
    /**
     * Nothing in this class sets this to true, so the more button stays invisible in View and
     * AddAction states until other code sets it.
     */
    public boolean _isEditable = false;
    public boolean _isNew = false;
    
    private CustomDialogNoTitle _detailDialog;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction_info_layout);
        
        // The callback runs inside getIntentForm, so both fields are filled before _isNew is
        // computed on the next statement.
        IntentFormManager
        .getIntentForm(getIntent(), new IntentFormCheckCallBack<InteractionIntentForm>() {

            @Override
            public void OnIntentFormNull() {
                _customer = null;
                _interactionId = null;
            }

            @Override
            public void OnIntentFormNotNull(InteractionIntentForm intentForm) {
                _customer = intentForm.getCompany();
                _interactionId = intentForm.getInteractionId();
            }
        });

        // Must come after the intent form is read, because initView uses _isNew to hide the tabs.
        _isNew = StringUtil.isEmpty(_interactionId);
        _fragmentManager = getSupportFragmentManager();
        _infoFragment = new InteractionInfoFragment();
        _actionListFragment = new InteractionActionListFragment();
        // initView runs before the first switchFragment, which needs _currentTV to be set; passing
        // a null view skips all tab restyling for this first display.
        initView();
        // 默认显示详细信息
        switchFragment(_infoFragment, null);
    }
    
    private void initView() {
    	_tabScrollView = (HorizontalScrollView) findViewById(R.id.title_tab_scrollview);
    	// A new record has no actions yet, so the tab strip is hidden. Existing records show it
    	// only when the "ActionModule" module is enabled, so without that module the action-list
    	// tab cannot be reached.
    	if (_isNew) {
    		_tabScrollView.setVisibility(View.GONE);
    	} else {
        	if (ModuleProcess.getInstance().checkModuleInclude("ActionModule")) {
        		_tabScrollView.setVisibility(View.VISIBLE);
        	} else {
        		_tabScrollView.setVisibility(View.GONE);
        	}
    	}
    	
        _tabInfoTV = (TextView) findViewById(R.id.tab_info_tv);
        // Starts on the info tab to match the fragment onCreate shows first.
        _currentTV = _tabInfoTV;

        _titleTV = (TextView) findViewById(R.id.title);

        // The more button is looked up inside the title-bar layout because button3 is taken from
        // relativeLayout1.
        _moreButton = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
        _moreButton.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
    }
    
    public TextView getTitleView() {
    	return _titleTV;
    }

    /**
     * 切换Fragment
     * 
     * @param topic_id
     *            需要切换的页面Fragment
     * @param newCurrentTV
     *            需要切换的按钮
     */
    private void switchFragment(Fragment topic_id, View newCurrentTV) {
        // Tab clicks pass their view: a click on the tab already selected, or on the fragment
        // already shown, changes nothing. Otherwise the new tab gets the underline and highlight
        // colour and the old tab is cleared before the transaction starts.
        if (newCurrentTV != null) {
            if (newCurrentTV == _currentTV) {
                return;
            }
            if (topic_id == _currentFragment) {
                return;
            }
            newCurrentTV.setBackgroundResource(R.drawable.layerlist_down_line);
            ((TextView) newCurrentTV).setTextColor(getResources().getColor(R.color.cor11));
            _currentTV.setBackgroundDrawable(null);
            _currentTV.setTextColor(getResources().getColor(R.color.cor2));
        }

        FragmentTransaction fragmentTransaction = _fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(R.anim.left_in, R.anim.left_out);

        // Bundle的作用 传递 interactionId;customer
        Bundle bundle = new Bundle();
        bundle.putString(INTERACTIONID, _interactionId);
        bundle.putSerializable(CUSTOMER, _customer);
        try {
            topic_id.setArguments(bundle);
            fragmentTransaction.replace(R.id.info_layout, topic_id);
            fragmentTransaction.commit();
        } catch (Exception e) {
            Log.w("InteractionInfoActivity", "switchFragment failed", e);
            // If setting arguments or committing throws, the tab styling from above is reversed.
            // The method then returns before _currentFragment and _currentTV change, so state
            // stays on the previous tab. A first call with a null view skips the reversal.
            if (newCurrentTV != null && _currentFragment != null) {
                _currentTV.setBackgroundResource(R.drawable.layerlist_down_line);
                _currentTV.setTextColor(getResources().getColor(R.color.cor11));
                newCurrentTV.setBackgroundDrawable(null);
                ((TextView) newCurrentTV).setTextColor(getResources().getColor(R.color.cor2));
            }
            return;
        }
        // Updated only after a successful commit; onRightButtonClick, onLeftButtonClick and
        // onSaveButtonClick all branch on this reference.
        _currentFragment = topic_id;
        if (newCurrentTV != null) {
            _currentTV = (TextView) newCurrentTV;
        }
    }

    public void onTabActionListOnClickListener(View view) {
        switchFragment(_actionListFragment, view);
        // Runs even when switchFragment returned early, so clicking the action tab again just sets
        // AddAction again.
        if (_currentFragment == _actionListFragment) {
            setViewStatus(ViewStatus.AddAction);
        }
    }

    public void onTabInfoOnClickListener(View view) {
        switchFragment(_infoFragment, view);
        if (_currentFragment == _infoFragment) {
            setViewStatus(ViewStatus.View);
        }
    }

    /**
     * 获取顶部居中，按钮列表
     * 
     * @return
     */
    protected ArrayList<TopMenuItem> getTopCenterList() {
    	// Edit and delete items for the popup; each key is handled in onMenuItemClickListener.
    	ArrayList<TopMenuItem> menuList = new ArrayList<TopMenuItem>();
    	menuList.add(new TopMenuItem(KEY_EDIT, R.drawable.icon_menu_edit,
    			getString(R.string.common_menu_edit)));
    	menuList.add(new TopMenuItem(KEY_DELETE,
    			R.drawable.icon_menu_delete, getString(R.string.common_menu_delete)));
    	return menuList;
    }

    public void onRightButtonClick(View view) {
        if (_currentFragment == _infoFragment) {
            // The popup is created on first use and reused afterwards, and it is not shown a
            // second time while it is already showing.
            if (_popupwindowMenu == null) {
                _popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);

            }
            if (!_popupwindowMenu.isShowing()) {
                _popupwindowMenu.showPopupwindowMenu(view);
            }
        } else if (_currentFragment == _actionListFragment) {
            // On the action tab the button adds an action owned by this interaction, passed as
            // owner type "Interaction" and the interaction id.
            Intent intent = new Intent(this, ActionInfoActivity.class);
            intent.putExtra("ownerType", "Interaction");
            intent.putExtra("ownerId", _interactionId);
            startActivity(intent);
        }
    }

    @Override
    public void onMenuItemClickListener(int key) {
        switch (key) {
        case KEY_EDIT:
            // Edit mode hides the more button, and the info fragment is then asked to redraw its
            // views for the new status.
            setViewStatus(ViewStatus.Edit);
            _infoFragment.updateViewData();
            break;
        case KEY_DELETE:
            showErrorDialog();
            break;
        default:
            break;
        }

    }
    
    /**
     * 展示删除dialog
     */
    private void showErrorDialog() {
        // The confirm dialog is built once; its delete callback calls doDelete.
        if (_detailDialog == null) {
            _detailDialog = UIComponentUtil.getDeleteDialog(this, new OnDeleteListener() {
                @Override
                public void onDelete(Object object) {
                    doDelete();
                }
            });
        }
        _detailDialog.show();
    }
    
    private void doDelete() {
    	// The progress dialog is shown before sending; the reply comes back through
    	// onHandlerMessage with requestType METHOD_KEY_DEL.
    	showProgressDialog();
    	
		InteractionInfoRequest request = new InteractionInfoRequest();
		request.setInteractionId(_interactionId);
    	NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(),
    			METHOD_KEY_DEL, DEL_URL, request, XmlResponse.class);
    }
    
    @Override
    public void onHandlerMessage(int requestType, int responseCode,
    		Object result) {
    	// The base handler runs first for every reply. A response code below 1 counts as failure
    	// and is ignored, so the activity stays open.
    	super.onHandlerMessage(requestType, responseCode, result);
    	if (responseCode < 1) {
    		return;
    	}
    	
    	switch (requestType) {
		case METHOD_KEY_DEL:
			// A successful delete closes the screen because the record no longer exists.
			finish();
			break;

		default:
			break;
		}
    }

    public void onLeftButtonClick(View view) {
        // On the info tab, back closes the screen for a new record or in view mode. In edit or
        // other modes it only returns to View and redraws the fragment, so unsaved edits are
        // dropped without leaving. On the action tab back always closes.
        if (_currentFragment == _infoFragment) {
            if (_isNew) {
                finish();
            } else if (_currentStatus == ViewStatus.View) {
                finish();
            } else {
                setViewStatus(ViewStatus.View);
                _infoFragment.updateViewData();
            }
        } else if (_currentFragment == _actionListFragment) {
            finish();
        }
    }

    public void setViewStatus(ViewStatus status) {
        _currentStatus = status;
        switch (status) {
        case Edit:
            // INVISIBLE rather than GONE keeps the button's space in the title bar, so the layout
            // does not shift.
            _moreButton.setVisibility(View.INVISIBLE);
            break;
        case View:
            _moreButton.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_more);
            // The icon is reset because AddAction may have swapped it for the add icon.
            _moreButton.setVisibility(_isEditable ? View.VISIBLE : View.INVISIBLE);
            break;
        case AddAction:
            _moreButton.findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_add);
            _moreButton.setVisibility(_isEditable ? View.VISIBLE : View.INVISIBLE);
            break;
        default:
            break;
        }
    }

    public void onSaveButtonClick(View view) {
        // Save applies only to the info fragment; on the action tab the click is ignored.
        if (_currentFragment == _infoFragment) {
            _infoFragment.onSaveButtonClick(view);
        }
    }
    
    public void saveRecentVisit(InteractionResponseInfo respone) {
    	// Records the loaded interaction in recent visits under the "InteractionModule" key and
    	// the localized module name, together with the intent that opened this screen.
    	saveRecentVisitMessage(new RecentVisit(respone.getInteraction(),
				"InteractionModule",
				getString(R.string.module_name_interaction), getIntent(), null));
    }
}
