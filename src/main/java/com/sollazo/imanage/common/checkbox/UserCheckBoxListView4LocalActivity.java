/*
 * User picker built on the base multi-select screen that also lets permitted accounts add a new
 * contact, either by hand or from a scanned QR code. The title-bar button opens a two-item menu;
 * both routes end in the user edit screen, and the user it returns is added to the selection after
 * the list is re-queried. Request codes tell the two returned results apart, and confirm returns
 * only the selected items.
 */
package com.sollazo.imanage.common.checkbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.qrcode.QRCodeActivity;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanCard;
import com.sollazo.imanage.user.UserDetailEditActivity;
import com.sollazo.imanage.xml.response.order.SelectObjItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCheckBoxListView4LocalActivity extends BasicCheckBoxListView4LocalActivity implements PopupwindowMenu.MenuItemClickListener{
	
	private PopupwindowMenu _popupwindowMenu;
	
	private static final int ADD_BY_MANUALLY = 1;
	private static final int ADD_BY_QRCODE = 2;
	
	private static final int REQUEST_CODE_GO_TO_USER_EDIT = 1;
	private static final int REQUEST_CODE_GO_TO_QRCODE = 2;
	
	private static final String KEY_IS_FROM_QRCODE = "isFromQRCode";
	private static final String KEY_QRCODE_STR = "QRCode";
	
	public static final String INTENT_COMPANY_MSG = "companyMsg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The add button is shown only when the account allows adding contact users.
		if(MainApplication.getInstance().getAccount().isContactUserAddable()){
			this.findViewById(R.id.button3).setVisibility(View.VISIBLE);
		}else{
			this.findViewById(R.id.button3).setVisibility(View.GONE);
		}
		
	}
	public void onRightButtonClick(View v){
		
		// The menu is built lazily on first use and reused afterwards.
		if(_popupwindowMenu == null){
			_popupwindowMenu = new PopupwindowMenu(getTopCenterList(), this, this);
		}
		if(!_popupwindowMenu.isShowing()){
			_popupwindowMenu.showPopupwindowMenu(v);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		SelectObjItem contactItem = null;
		// Request code 1 comes back from the user edit screen, 2 from the QR scanner.
		switch(requestCode){
		case REQUEST_CODE_GO_TO_USER_EDIT:
			if(resultCode == RESULT_OK && data!=null){
				contactItem = (SelectObjItem)data.getSerializableExtra("hasSelectedObjs");
				// The list is re-queried so the new user appears, then the saved item, returned
				// under hasSelectedObjs, is selected directly.
				refreshData();
				if(contactItem!=null){
					this.addSelectedItem(contactItem);
				}
			}
			
			break;
		case REQUEST_CODE_GO_TO_QRCODE:
			QRScan qrScan = null;
			// Marks the edit screen as opened from a QR scan; the code string defaults to empty.
			Map dataMap = new HashMap();
			dataMap.put(KEY_IS_FROM_QRCODE, true);
			// Nothing opens when the scanner returns no data.
			if(data != null){
				qrScan = (QRScan) data.getSerializableExtra("qrScan");
	        	String qrCodeStr = "";
	        	// For QR_SCAN_TYPE_SINGLE the code text is the first element of the chosen menu's data;
	        	// other types pass an empty string.
	        	if(qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE){
	        		List list = qrScan.getUserSelectedMenu().getData();
	        		qrCodeStr = (String)list.get(0);
	        	}
	        	dataMap.put(KEY_QRCODE_STR, qrCodeStr);
	        	goToUserEditActivity(dataMap);
			}
			
			break;
			default:
				break;
				
			
		}
	}
	
	@Override
	protected void onConfirmButtonClick(View v) {
		
		Intent finishIntent = this.getLocalIntent();

		List<SelectObjItem> selectedItems = new ArrayList<SelectObjItem>();
		
		for(Map.Entry<String, SelectObjItem> entry : getCurrentItemMap().entrySet()){
			selectedItems.add(entry.getValue());
		}		
		
		// Unlike the plain picker, no field id is added to the result.
		finishIntent.putExtra(INTENT_KEY_HAS_SELECTED_OBJS, (Serializable)selectedItems);
		
		this.setResult(RESULT_OK, finishIntent);
		this.finish();
	}
	
	 /**
     * 生成顶部的菜单
     */
    private ArrayList<TopMenuItem> getTopCenterList() {
    	ArrayList<TopMenuItem> topltItems = new ArrayList<TopMenuItem>();
    	
        // The menu item ids 1 and 2 are the values onMenuItemClickListener switches on.
        topltItems.add(new TopMenuItem(Integer.valueOf(ADD_BY_MANUALLY), Integer.valueOf(R.drawable.icon_menu_add),
        		this.getString(R.string.add_manually)));
        
        topltItems.add(new TopMenuItem(Integer.valueOf(ADD_BY_QRCODE), Integer.valueOf(R.drawable.icon_menu_scan),
        		this.getString(R.string.add_via_qr_code)));
        
        return topltItems;

    }
	
    /**
     * 监听弹出窗口的选中项
     */
    @Override
	public void onMenuItemClickListener(int position) {
    	// Switches on the menu item id from getTopCenterList: 1 opens the edit screen with no QR
    	// data, 2 starts the QR scanner for a result.
    	switch(position){
    	case ADD_BY_MANUALLY:
    		goToUserEditActivity(null);
    		break;
    	case ADD_BY_QRCODE:
    		Intent intent = new Intent(this, QRCodeActivity.class);
            QRScanCard qrScanCard = new QRScanCard(this);
            intent.putExtra("qrScan",qrScanCard);
            QRScanIntentForm qrScanIntentForm = new QRScanIntentForm(null);
            qrScanIntentForm.setQrScan(qrScanCard);
            // IntentFormManager produces the intent that is started, carrying the scan form.
            intent = IntentFormManager.setIntentForm(qrScanIntentForm, this,new Intent());
			startActivityForResult(intent, REQUEST_CODE_GO_TO_QRCODE);
    		break;
    	}
	}
    
    private void goToUserEditActivity(Map dataMap){
    	Intent intent = new Intent(this, UserDetailEditActivity.class);
    	// The company passed to this screen under companyMsg is forwarded as the default company
    	// for the new user.
    	SelectObjItem defaultBelongCompanys = (SelectObjItem)this.getIntent().getSerializableExtra(INTENT_COMPANY_MSG);
		intent.putExtra("defaultBelongCompanys", defaultBelongCompanys);
		intent.putExtra("fromCheckBoxListView", true);
		// A manual add passes no data map, so no QR extras are set.
		if(dataMap != null){
			Boolean isFromQRCode = (Boolean)dataMap.get(KEY_IS_FROM_QRCODE);
			intent.putExtra("fromQRCode", isFromQRCode == null ? false : isFromQRCode);
			intent.putExtra("QRCode", (String)dataMap.get(KEY_QRCODE_STR));
		}
        startActivityForResult(intent, REQUEST_CODE_GO_TO_USER_EDIT);
    }
}
