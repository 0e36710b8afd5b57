package com.sollazo.imanage.stockcheck;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialogNoTitle;
import com.sollazo.framework.icon.IconHelper;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.common.model.TopMenuItem;
import com.sollazo.imanage.common.view.PopupwindowMenu;
import com.sollazo.imanage.common.view.titlebar.TitleBarAction;
import com.sollazo.imanage.common.view.titlebar.TitleBarImage;
import com.sollazo.imanage.common.view.titlebar.builder.TitleBarBuilder;
import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;
import com.sollazo.imanage.common.view.xlistview.XListView;
import com.sollazo.imanage.qrcode.customqrcode.stockcheck.intent.QRStockCheckIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScanProduct;
import com.sollazo.imanage.stockcheck.adapter.StockCheckSerialItemListAdapter;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemInfoRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemListRequest;
import com.sollazo.imanage.xml.request.stockcheck.StockCheckSerialItemMoveRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialItemInfoResponse;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialItemListRecord;
import com.sollazo.imanage.xml.response.stockcheck.StockCheckSerialItemListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for checking the serial-numbered units of one product in a stock check. It loads the
 * serial list page by page from the server. Tapping a row's check control toggles that serial's
 * checked state on the server. If the server replies that the serial was last counted elsewhere, a
 * confirmation dialog can move it to this location. Every successful change reloads the list from
 * page 0.
 */
public class StockCheckSerialInfoActivity extends AbstractImanageActivity implements AdapterView.OnItemClickListener, XListView.IXListViewListener{

	/**
	 * Header views live in a separately inflated head view that initView places above the list,
	 * not in the activity layout itself.
	 */
	private TextView _productTV;
	private TextView _productBarCodeTV;
	private TextView _productBatchNoTv;
	private ImageView _productIV;
	
	/**
	 * All three requests are built once in initData and reused. _requestSerialInfo and
	 * _requestSerialMove are then changed per tap or per move before each send.
	 */
	private StockCheckSerialItemListAdapter _adapterSerial; 
	private StockCheckSerialItemListRequest _requestSerial;
	private StockCheckSerialItemInfoRequest _requestSerialInfo;
	private StockCheckSerialItemMoveRequest _requestSerialMove;
	/**
	 * Backing list handed to the adapter. A refresh replaces this reference, so the adapter is
	 * always re-pointed with refresh() after any change.
	 */
	private List<StockCheckSerialItemListRecord> _recordsSerial = new ArrayList<StockCheckSerialItemListRecord>();
	
	/**
	 * Intent extra keys read in initData. The same keys are written back when this screen launches
	 * the item info screen.
	 */
	public static final String TAG_STOCKCHECK_ID = "stockCheckId";
	public static final String TAG_STORAGELOC_ID = "StorageLocId";
	public static final String TAG_ITEM_ID = "ItemId";
	public static final String TAG_BATCH_NO = "BatchNo";
	public static final String TAG_BATCH_NO_MANUFACTURE_DATE = "ManufactureDate";
	public static final String TAG_PRODUCT_ID = "ProductId";
	public static final String TAG_INVENTORY_BATCH_ID = "inventoryBatchId";
	
	public static final String TAG_INFO_MODULE_READONLY = "readonly";
	
	/**
	 * Paging state echoed from the last list response. -1 means nothing is loaded yet, so the next
	 * request asks for page 0.
	 */
	private Integer _totalPage = 0;
	private Integer _currentPage = -1;
	
	private TitleBarAction _addAction;
	/**
	 * When set from the intent, it hides both title-bar menus and row editing whatever the
	 * server's edit flag says.
	 */
	private boolean _readOnly = false;
	private String _inventoryBatchId;
	/**
	 * Storage location of the last tapped record, later offered as the destination location in the
	 * move prompt.
	 */
	private String _currentLoc = "";
	
	private View menuBtn1;
	private View menuBtn2;
	protected PopupwindowMenu _popupwindowMenu;
	private XListView _xListView;
	
	private TitleBarAction _scanAction;
	
	/**
	 * Request kinds passed to NetWorkUtil as the update flag and returned unchanged to
	 * onHandlerMessage, where they pick the branch.
	 */
	private static final int REFLASH = 0x00000001;
	private static final int LOADMORE = 0x00000002;
	private static final int UPDATE_ADD = 0x00000003;
	private static final int UPDATE_MINUS = 0x00000004;
	private static final int MOVE_ITEM_SERIAL = 0x00000005;
	
	@Override
	protected void onCreate(Bundle savedIntanceState) {
		super.onCreate(savedIntanceState);
		// initView must run before initData, because initData writes into the header text views
		// and sets the adapter on _xListView.
		setContentView(R.layout.activity_stock_check_serial_info);
		
		TextView title=(TextView) findViewById(R.id.relativeLayout1).findViewById(R.id.title);
		title.setText(R.string.stock_check_serial_title);
		// 组件初始化
		initView();
		// 初始化数据
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Also runs right after onCreate, so this is where the first load happens. It reloads
		// again on return from the item info screen or the scanner.
		onRefresh();
	}

	private void initView() {
		menuBtn1 = findViewById(R.id.relativeLayout1).findViewById(R.id.button3);
		menuBtn2 = findViewById(R.id.relativeLayout1).findViewById(R.id.button_3);
		
		// The list is created in code rather than inflated, so its settings below are the only
		// ones it gets.
		_xListView = new XListView(this);
		
		View headView = LayoutInflater.from(this).inflate(R.layout.view_stock_check_serial_product_headview, null);
		
		_productIV = (ImageView) headView.findViewById(R.id.leftimageview);
		_productIV.setBackgroundResource(IconHelper.getInstance(this).getListItemIcon("Product"));
		_productTV =(TextView) headView.findViewById(R.id.textinfo1);
		_productBarCodeTV = (TextView) headView.findViewById(R.id.textinfo2);
		_productBatchNoTv = (TextView) headView.findViewById(R.id.textinfo3);
		// Barcode stays hidden until the first list response fills it. Batch stays hidden unless a
		// batch number came in the intent.
		_productBarCodeTV.setVisibility(View.INVISIBLE);
		_productBatchNoTv.setVisibility(View.INVISIBLE);
		
		LinearLayout.LayoutParams headParames =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams listParames =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		((LinearLayout)findViewById(R.id.infoLayout)).removeAllViews();
		((LinearLayout)findViewById(R.id.infoLayout)).addView(headView,headParames);
		((LinearLayout)findViewById(R.id.infoLayout)).addView(_xListView,listParames);
		
		_xListView.setDividerHeight(0);
		_xListView.setOnItemClickListener(this);
		// Load-more starts off. Paging state from each response is later passed to
		// setJudgeLoadMore.
		_xListView.setPullLoadEnable(false);
		_xListView.setPullRefreshEnable(true);
		_xListView.setXListViewListener(this);
		
	}
	
	private void initData() {
		_readOnly = getIntent().getBooleanExtra(TAG_INFO_MODULE_READONLY, false);
		_inventoryBatchId = getIntent().getStringExtra(TAG_INVENTORY_BATCH_ID);
		// With both extras present the label reads as the batch number followed by the formatted
		// manufacture date in parentheses. With no date it is just the batch number.
		if(!StringUtil.isEmpty(getIntent().getStringExtra(TAG_BATCH_NO))){
			if(!StringUtil.isEmpty(getIntent().getStringExtra(TAG_BATCH_NO_MANUFACTURE_DATE))){
				_productBatchNoTv.setText(getIntent().getStringExtra(TAG_BATCH_NO) + " ("+ DateUtil.getSystemFromatString(getIntent().getStringExtra(TAG_BATCH_NO_MANUFACTURE_DATE), false,true,false)+")");
			}else{
				_productBatchNoTv.setText(getIntent().getStringExtra(TAG_BATCH_NO));
			}
			_productBatchNoTv.setVisibility(View.VISIBLE);
		}
		// All three requests share stock check, location and product ids. Only the list request
		// gets the item id here; the info request gets its item id per tap.
		_requestSerial = new StockCheckSerialItemListRequest();
		_requestSerial.setStockCheckId(getIntent().getStringExtra(TAG_STOCKCHECK_ID));
		_requestSerial.setStorageLocId(getIntent().getStringExtra(TAG_STORAGELOC_ID));
		_requestSerial.setItemId(getIntent().getStringExtra(TAG_ITEM_ID));
		_requestSerial.setProductId(getIntent().getStringExtra(TAG_PRODUCT_ID));
		_requestSerialInfo = new StockCheckSerialItemInfoRequest();
		_requestSerialInfo.setStockCheckId(getIntent().getStringExtra(TAG_STOCKCHECK_ID));
		_requestSerialInfo.setStorageLocId(getIntent().getStringExtra(TAG_STORAGELOC_ID));
		_requestSerialInfo.setProductId(getIntent().getStringExtra(TAG_PRODUCT_ID));
		_requestSerialMove = new StockCheckSerialItemMoveRequest();
		_requestSerialMove.setStockCheckId(getIntent().getStringExtra(TAG_STOCKCHECK_ID));
		_requestSerialMove.setStorageLocId(getIntent().getStringExtra(TAG_STORAGELOC_ID));
		_requestSerialMove.setProductId(getIntent().getStringExtra(TAG_PRODUCT_ID));
		// Must come before the adapter is built, since the adapter receives
		// _onSerialItemViewClick, which is null until SetCallBack assigns it.
		SetCallBack();
		_adapterSerial = new StockCheckSerialItemListAdapter(this, _recordsSerial,_onSerialItemViewClick);
		_xListView.setAdapter(_adapterSerial);
		
	}
	
	/**
	 * Row check handler given to the adapter; the adapter's rows, not onItemClick, drive all
	 * edits.
	 */
	private StockCheckSerialItemListAdapter.OnItemViewClick _onSerialItemViewClick;
	
	/**
	 * Left empty; whole-row clicks do nothing, only the adapter's per-row callback acts.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	private void SetCallBack(){
		_onSerialItemViewClick = new StockCheckSerialItemListAdapter.OnItemViewClick() {
			@Override
			public void OnItemSerialCheckClick(View view, StockCheckSerialItemListRecord record) {
				if(record!=null){
					_currentLoc = record.getStorageLoc();
					_requestSerialInfo.setSerialId(record.getSerialId());
					_requestSerialInfo.setItemId(record.getItemId());
					if(StringUtil.toBoolean(record.getIsCheckSerial(), false)){
						_requestSerialInfo.setAjustInventory("-1");
						requestByXML(UPDATE_MINUS);
					}else{
						_requestSerialInfo.setAjustInventory("1");
						requestByXML(UPDATE_ADD);
					}
				}
			}
		};
		
		// Launches the item info screen in "SERIAL" mode with this screen's ids. It is shown only
		// when editing is allowed.
		_addAction = new TitleBarBuilder()
				.setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_add))
				.setTitle(getString(R.string.common_menu_edit))
				.setIActionClickListener(new IActionClickListener() {
					
					@Override
					public void OnActionClick() {
						Intent intent = new Intent(StockCheckSerialInfoActivity.this,StockCheckItemInfoActivity.class);
						intent.putExtra("type", "SERIAL");
						intent.putExtra(TAG_STOCKCHECK_ID, _requestSerial.getStockCheckId());
						intent.putExtra(TAG_STORAGELOC_ID, _requestSerial.getStorageLocId());
						intent.putExtra(TAG_PRODUCT_ID, _requestSerial.getProductId());
						intent.putExtra(TAG_INVENTORY_BATCH_ID, _inventoryBatchId);
						startActivity(intent);
					}
				})
				.build();
		
		// Starts the QR scanner in serial-number mode for this stock check and location, with
		// request code 1.
		_scanAction = new TitleBarBuilder()
				.setSingleBarImage(new TitleBarImage(R.drawable.icon_titlebar_scan))
				.setTitle(getString(R.string.common_menu_delete))
				.setIActionClickListener(new IActionClickListener() {
					
					@Override
					public void OnActionClick() {
						//调用QR扫码
						QRStockCheckIntentForm _intentForm = new QRStockCheckIntentForm(null);
						_intentForm.setStockCheckId(_requestSerial.getStockCheckId());
						_intentForm.setStorageLocId(_requestSerial.getStorageLocId());
						_intentForm.setQrScan(new QRScanProduct(StockCheckSerialInfoActivity.this,true,"SerialNo"));
						startActivityForResult(IntentFormManager.setIntentForm(_intentForm,StockCheckSerialInfoActivity.this,new Intent()), 1);
					}
				})
				.build();
		
	}
	
	/**
	 * Shows the progress dialog before sending; onHandlerMessage dismisses it for every returned
	 * flag.
	 */
	private void requestByXML(int updateFlag) {
		showProgressDialog();
		switch (updateFlag) {
			case REFLASH:
			case LOADMORE:
				// Both refresh and load-more ask for the page after _currentPage. After onRefresh
				// that is page 0; after a response reporting page 2, load-more asks for page 3.
				_requestSerial.setTotalPage(String.valueOf(_totalPage));
				_requestSerial.setReqPageNo(String.valueOf(_currentPage + 1));
				NetWorkUtil.setCommonArgument4Request(_requestSerial);
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), updateFlag, "m/mStockCheck.do?method=doShowSerialItemList", _requestSerial, StockCheckSerialItemListResponse.class);
				break;
			case UPDATE_ADD:
			case UPDATE_MINUS:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), updateFlag, "m/mStockCheck.do?method=doCheckSerialItem",_requestSerialInfo, StockCheckSerialItemInfoResponse.class);
				break;
			case MOVE_ITEM_SERIAL:
				NetWorkUtil.requestByXML(this, getNetWorkRequestHandler(), updateFlag, "m/mStockCheck.do?method=doMoveSerialItem",_requestSerialMove, XmlResponse.class);
				break;
		}
	}

	/**
	 * nWhat at or below zero is treated as a failed request in every branch below.
	 */
	@Override
	public void onHandlerMessage(int updateFlag, int nWhat, Object nObj) {
		super.onHandlerMessage(updateFlag, nWhat, nObj);
		dismissProgressDialog();
		// The list is given the result code and its pull spinners are stopped whatever the request
		// kind.
		_xListView.setOnHandlerTag(nWhat);
		_xListView.StopRefreshAndLoad();
		switch (updateFlag) {
			case REFLASH:
			case LOADMORE:{
				// On a failed refresh the shown rows are cleared; a failed load-more keeps them. A
				// failed request's response is not read.
				if(nWhat<=0){
					if(updateFlag==REFLASH){
						_recordsSerial.clear();
						_adapterSerial.refresh(_recordsSerial);
					}
					break;
				}
				StockCheckSerialItemListResponse response = (StockCheckSerialItemListResponse)nObj;
				 
				//分页处理
				_currentPage = StringUtil.toInt(response.getStatus().getReqPageNo(), -1);
				_totalPage = StringUtil.toInt(response.getStatus().getTotalPage(), 0);
				_xListView.setJudgeLoadMore(_totalPage, _currentPage);
				
				//Header处理
				_productTV.setText(response.getProductName());
				_productBarCodeTV.setText(StringUtil.toString(response.getProductBarCode(),"-"));
				_productBarCodeTV.setVisibility(View.VISIBLE);
				// Read-only mode wins. Otherwise the server's edit flag, defaulting to false,
				// turns on both title actions and row editing together.
				if(_readOnly){
					 setMenu1(null);
					 setMenu2(null);
					 _adapterSerial.setItemEdit(false);
				 }else{
					boolean enableEdit = StringUtil.toBoolean(response.getEditAllowed(), false);
					setMenu1(enableEdit? _addAction:null);
					setMenu2(enableEdit? _scanAction:null);
					_adapterSerial.setItemEdit(enableEdit);
				 }
				//list处理
				switch (updateFlag) {
					// Load-more appends to the existing list; an empty or null page leaves it as
					// it was.
					case LOADMORE:{
						if(response.getRecords()!=null && response.getRecords().size()>0){
							_recordsSerial.addAll(response.getRecords());
							_adapterSerial.refresh(_recordsSerial);
						}
						break;
					}
					// A refresh swaps in the response's list, or a new empty one, then scrolls
					// back to the top.
					case REFLASH:default:
						if(response.getRecords()!=null && response.getRecords().size()>0){
							_recordsSerial = response.getRecords();
						}else{
							_recordsSerial = new ArrayList<StockCheckSerialItemListRecord>();
						}
						_adapterSerial.refresh(_recordsSerial);
						_xListView.smoothScrollToPosition(0);
						break;
				}
				break;
			}
			case UPDATE_ADD:
			case UPDATE_MINUS:
				// Failure just returns; the progress dialog was already dismissed above.
				if(nWhat<=0)return;
				StockCheckSerialItemInfoResponse response = (StockCheckSerialItemInfoResponse)nObj;
				if(response!=null && response.getRecord()!=null){
					String productName = StringUtil.filterNULL(response.getRecord().getProductName());
					String productId = StringUtil.filterNULL(response.getRecord().getProductId());
					String serialNo = StringUtil.filterNULL(response.getRecord().getSerialNo());
					String serialId = StringUtil.filterNULL(response.getRecord().getSerialId());
					String storageLoc = StringUtil.filterNULL(response.getRecord().getStorageLoc());
					// When the server flags a move, the prompt is shown only if both product and
					// serial ids came back. Otherwise an error is shown and the list is not
					// reloaded. With no move needed, the list reloads to show the new checked
					// state.
					if(StringUtil.toBoolean(response.getRecord().getIsNeedMove(), false)){
						if(!StringUtil.isEmpty(productId)&&!StringUtil.isEmpty(serialId))
							requestSerialMove(productId,serialId,serialNo,storageLoc,_currentLoc);
						else
							UIComponentManager.getErrorMsgComponent().showErrorMsg(getString(R.string.stock_check_error_msg_no_product));
					}else{
						onRefresh();
					}
					
				}
				break;
			case MOVE_ITEM_SERIAL:
				// A failed move changes nothing and shows nothing further here.
				if(nWhat<=0)return;
				UIComponentManager.getToastComponent().displayMessageWithImageTop(R.string.stock_check_check_remove_success, R.drawable.icon_toast_successful);
				onRefresh();
				break;
			default:
				break;
		}

	}
	
	public void onLeftButtonClick(View view) {
		finish();
	}
	//reflash item list
	@Override
	public void onRefresh() {
		_totalPage = 0;
		_currentPage = -1;
		requestByXML(REFLASH);
	}
	//load more item list
	@Override
	public void onLoadMore() {
		requestByXML(LOADMORE);
	}
	@Override
	public void onClearAdapterData() {
		if(_recordsSerial == null)_recordsSerial = new ArrayList<StockCheckSerialItemListRecord>();
		_recordsSerial.clear();
		_adapterSerial.refresh(_recordsSerial);
	}
	
	/**
	 * A null action hides the button. Otherwise the button shows the action's single-bar image,
	 * and a click either opens a popup of its child actions or runs its own listener.
	 */
	public void setMenu1(final TitleBarAction action) {
		if (action == null) {
			menuBtn1.setVisibility(View.GONE);
		} else {
			menuBtn1.setVisibility(View.VISIBLE);
			menuBtn1.findViewById(R.id.rightButtonImage).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (action.getChildActions() != null) {
						// A new popup is built on every click from the current child actions, so
						// later changes to them are picked up.
						_popupwindowMenu = new PopupwindowMenu(
								getMenuList(action.getChildActions()),
								StockCheckSerialInfoActivity.this,
								new PopupwindowMenu.MenuItemClickListener() {
									@Override
									public void onMenuItemClickListener(int which) {
										// The popup's index is used directly on the child list;
										// getMenuList gives each entry its list position as id, so
										// they line up.
										if(action.getChildActions().get(which) != null && action.getChildActions().get(which).getIActionClickListener() != null){
											action.getChildActions().get(which).getIActionClickListener().OnActionClick();
										}
									}
								});

						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn1);
						}
					} else {
						if (action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Menu item ids are list positions 0..n-1. Every child must carry a list-bar image, since its
	 * drawable resource is read without a null check.
	 */
	private ArrayList< TopMenuItem> getMenuList(List<TitleBarAction> lstMenu1ChildItems){
		ArrayList<TopMenuItem> menuList = new ArrayList<TopMenuItem>();
		
		for(int i =0 ; i < lstMenu1ChildItems.size();i++){
			TitleBarAction item = lstMenu1ChildItems.get(i);
			menuList.add(new TopMenuItem(i, item.getListBarImage().getImageDrawableResources(), item.getTitle()));
		}
		return menuList;
	}
	
	/**
	 * Same behaviour as setMenu1 but for the second title button, which uses its own image view
	 * id.
	 */
	public void setMenu2(final TitleBarAction action) {
		if (action == null) {
			menuBtn2.setVisibility(View.GONE);
		} else {
			menuBtn2.setVisibility(View.VISIBLE);
			menuBtn2.findViewById(R.id.rightButtonImage2).setBackgroundDrawable(getResources().getDrawable(action.getSingleBarImage().getImageDrawableResources()));
			menuBtn2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (action.getChildActions() != null) {
						_popupwindowMenu = new PopupwindowMenu(
								getMenuList(action.getChildActions()),
								StockCheckSerialInfoActivity.this,
								new PopupwindowMenu.MenuItemClickListener() {
									@Override
									public void onMenuItemClickListener(int which) {
										if(action.getChildActions().get(which) != null && action.getChildActions().get(which).getIActionClickListener() != null){
											action.getChildActions().get(which).getIActionClickListener().OnActionClick();
										}
									}
								});

						if (!_popupwindowMenu.isShowing()) {
							_popupwindowMenu.showPopupwindowMenu(menuBtn2);
						}
					} else {
						if (action.getIActionClickListener() != null) {
							action.getIActionClickListener().OnActionClick();
						}
					}
				}
			});
		}
	}
	
	/**
	 * Asks the user to confirm moving a serial to this location. A blank last location is replaced
	 * by a generic "other" label, and a null new location becomes an empty string. The format
	 * arguments go in order: serial number, last location, new location.
	 */
	public void requestSerialMove(final String productId,final String serialId,String serialNo,String lastCheckLoc,String newLoc) {
		CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(this);
		builder.setIsRoundedCorners(true);
		String message;
		if(StringUtil.isEmpty(lastCheckLoc))
			lastCheckLoc = getString(R.string.stock_check_error_msg_serial_move_other);
		message = String.format(getString(R.string.stock_check_error_msg_serial_move), serialNo,lastCheckLoc,StringUtil.toString(newLoc, ""));
		View promptView = LayoutInflater.from(this).inflate(R.layout.dialog_common_msg_prompt, null);
		((TextView) promptView.findViewById(R.id.textview1)).setText(message);
		builder.setCustomView(promptView);
		builder.setPositiveButton(getResources().getString(R.string.confirm),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Product id from the check response replaces the one set from the intent
						// in initData. The serial id is set just before the move request is sent.
						_requestSerialMove.setProductId(productId);
						_requestSerialMove.setSerialId(serialId);
						requestByXML(MOVE_ITEM_SERIAL);
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		CustomDialogNoTitle dialog = builder.create();
		// Touching outside does not close the prompt, so it ends only through confirm or cancel.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
}
