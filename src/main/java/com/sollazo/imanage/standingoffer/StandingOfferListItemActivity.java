/*
 * Shows the products of one standing offer for one supplier, loaded over HTTP as XML, and lets the
 * user edit each row's unit price and currency and send that row back to the server. A background
 * thread fetches the rows and posts them to a main-thread Handler, which fills the shared
 * _itemList and binds it to the row adapter. Text watchers write every edit straight back into
 * _itemList, so the update task only has to read the row at the position encoded in the save
 * button's tag. The currency choices come from a local code-table query that setContent starts,
 * and onQueryComplete delivers them.
 */
package com.sollazo.imanage.standingoffer;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.process.LayoutCodeTableProcess;
import com.sollazo.imanage.purcharseorder.LinearLayout4Listview;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.ViewUtil;
import com.sollazo.imanage.xml.request.standingoffer.StandingOfferItemRequest;
import com.sollazo.imanage.xml.request.standingoffer.UpdateStandingOfferItemRequest;
import com.sollazo.imanage.xml.response.XmlResponse;
import com.sollazo.imanage.xml.response.standingoffer.StandingOfferListItemRecord;
import com.sollazo.imanage.xml.response.standingoffer.StandingOfferListItemResponse;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.xml.SimpleXmlHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Implements the async query listener only to receive the Currency code-table rows requested in
 * setContent; the other callbacks are left empty.
 */
public class StandingOfferListItemActivity extends AbstractImanageActivity
		implements ImanageDbAsyncQueryHanlder.AsyncQueryListener {

	private RelativeLayout _errorInfo = null;
	private TextView _erorTextView = null;

	private LinearLayout _contentLayout;
	private RelativeLayout _progressBar;
	private RelativeLayout _noRecord;

	private StandingOfferItemAdapter _sAdapter;

	/**
	 * Shared by the adapter, the text watchers and the update task, all of which index it by row
	 * position, so it is refilled in place rather than replaced.
	 */
	private List<StandingOfferListItemRecord> _itemList = new ArrayList<StandingOfferListItemRecord>();

	private static final String TAG = StandingOfferListItemActivity.class.getSimpleName();

	private String _recordID;

	private String _supplierID;
	private String[] _defaultValues = null;
	private String[] _displayText = null;
	/**
	 * One selection index shared by every row's currency dialog; it is recomputed from the button
	 * text on each click and keeps its previous value when nothing matches.
	 */
	private int _selectedPosition = -1;
	
	private LinearLayout4Listview _productList;
	
	private static final int CURRENCY_DIALOG_ID = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.standingoffer_itemlist);

		((TextView) findViewById(R.id.lookupHeaderInfo))
				.setText(R.string.order_tabproduct);
		_contentLayout = (LinearLayout) findViewById(R.id.recordlistviewdisplay);
		_progressBar = (RelativeLayout) findViewById(R.id.progressiveLayout);
		_noRecord = (RelativeLayout) findViewById(R.id.noRecordInfo);

		findViewById(R.id.searchOption).setVisibility(View.GONE);
		
		Intent intent = super.getIntent();
		// Both ids come from the launching Intent and are sent unchanged with the list request and
		// with every update request.
		_recordID = intent.getStringExtra("itemID");
		_supplierID = intent.getStringExtra("supplierID");

		_productList = (LinearLayout4Listview) findViewById(R.id.so_productlist);

		// The first load starts here; onRestart repeats it, so the list is fetched again each time
		// the user comes back from another activity.
		syncStanderItemList(getSOHandler());

	}

	private void syncStanderItemList(final Handler handler) {
		// The HTTP call runs on a plain thread, and the result goes back to the main thread
		// through the Handler, because the views may only be touched there.
		new Thread() {
			@Override
			public void run() {
				Message message = new Message();

				try {
					StandingOfferItemRequest request = new StandingOfferItemRequest();
					request.setItemID(StandingOfferListItemActivity.this._recordID);
					request.setStandingOfferSupplierID(StandingOfferListItemActivity.this._supplierID);
					request.setMobileId(MainApplication.getInstance()
							.getImanageCert().getMacAddress());
					request.setUserFirstWord(StringUtil
							.getFirstLetter(MainApplication.getInstance()
									.getAccount().getUserName()));
					
					HttpHeaders headers = new HttpHeaders();
					headers.setContentType(new MediaType("application", "xml"));
					// The request object is serialised as XML by the Simple XML converter added
					// below; the text converter lets plain string bodies be read as well.
					HttpEntity requestEntity = new HttpEntity(request, headers);
					RestTemplate restTemplate = new RestTemplate(true,
							getApplicationContext().getClientHttpRequestFactory());
					restTemplate.getMessageConverters().add(
							new SimpleXmlHttpMessageConverter());
					restTemplate.getMessageConverters().add(
							new StringHttpMessageConverter());

					ResponseEntity<StandingOfferListItemResponse> responseEntity = restTemplate
							.exchange(
									MainApplication
											.getInstance()
											.getApiUrlBase()
											+ "m/mStandingOfferRequest.do?method=doShowStandingOfferRequestItemCompareListForApp",
									HttpMethod.POST, requestEntity,
									StandingOfferListItemResponse.class);
					StandingOfferListItemResponse responseEntityBody = responseEntity
							.getBody();

					// The server status code becomes message.what and the record list becomes
					// message.obj; a non-numeric code throws, and the catch block then reports it
					// like any other failure.
					message.what = Integer.parseInt(responseEntityBody
							.getStatus().getStatusCode());
					message.obj = responseEntityBody.getRecord();
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					// What -1 marks a failure for the Handler, and the exception itself is passed
					// along so its text can be shown to the user.
					message.what = -1;
					message.obj = e;
					handler.sendMessage(message);
				}

			}
		}.start();
	}

	private Handler getSOHandler(){
		// Created on the thread that calls this method, which is the main thread in onCreate and
		// onRestart, so handleMessage runs where the views can be updated.
		return  new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				// Any non-negative status is treated as a response; a null or empty record list
				// shows the no-record panel instead of the rows.
				if (msg.what >= 0) {
					List<StandingOfferListItemRecord> result = (List<StandingOfferListItemRecord>) msg.obj;
					if (result != null && result.size() != 0) {

						_progressBar.setVisibility(View.GONE);
						_noRecord.setVisibility(View.GONE);

						// Clearing and refilling the same list object, instead of assigning a new
						// one, keeps every reference to _itemList pointing at the current data.
						_itemList.clear();
						_itemList.addAll(result);

						setContent();
					} else {
						_progressBar.setVisibility(View.GONE);
						_noRecord.setVisibility(View.VISIBLE);
					}

				} else if (msg.what == -1) {
					_progressBar.setVisibility(View.GONE);
					_noRecord.setVisibility(View.GONE);

					Exception e = (Exception) msg.obj;
					// Only the value -1 reaches this branch; any other negative status leaves the
					// views as they are.
					displayErrorDialog(e.toString());
				}

			}
		};
	}

	/**
	 * 加载内容
	 */
	private void setContent() {
		// A new adapter is bound on each load; row views are built from the shared _itemList.
		_sAdapter = new StandingOfferItemAdapter(
				StandingOfferListItemActivity.this, _itemList,
				R.layout.standingoffer_listitem);
		_productList.setAdapter(_sAdapter);

		ImanageDbAsyncQueryHanlder asyncQueryHandler = new ImanageDbAsyncQueryHanlder(
				LayoutCodeTableProcess.getInstance(),
				StandingOfferListItemActivity.this);
		// Token 1000 and the method name "queryDefValFromPublic" are exactly what onQueryComplete
		// checks before it accepts the rows as currency choices.
		asyncQueryHandler.startQuery(1000, null,
				"queryDefValFromPublic", "Currency");
	}
	
	/**
	 * Stores the parallel arrays built by onQueryComplete: stored values at index i, their display
	 * labels at the same index.
	 */
	public void setDefaultValue(String[] defaultValues, String[] dispText) {
		_defaultValues = defaultValues;
		_displayText = dispText;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The old rows are removed and the progress bar shown again before the refetch, so stale
		// rows are never displayed next to the new ones.
		_productList.removeAllViews();
		_progressBar.setVisibility(View.VISIBLE);
		syncStanderItemList(getSOHandler());
	}

	/**
	 * 自定义Adapter
	 */
	public class StandingOfferItemAdapter extends BaseAdapter {

		private List<StandingOfferListItemRecord> _data;

		private Context _context;

		private LayoutInflater _listContainer;

		private int _itemViewResource;

		/**
		 * Holds the looked-up child views of one row; it is stored as the row view's tag so a
		 * reused row skips the findViewById calls.
		 */
		public class ListItemView { // 自定义控件集合
			public TextView _itemID;
			public TextView _itemName;
			public EditText _unitPrice;
			public TextView _unit;
			public Button _currencyName;
			public TextView _remark;
			public RelativeLayout _chervon;
			public LinearLayout _linnearRemark;
			public Button _saveBtn;
		}

		public StandingOfferItemAdapter(Context context,
				List<StandingOfferListItemRecord> data, int resource) {
			this._context = context;
			this._listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文

			this._itemViewResource = resource;
			this._data = data;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public Object getItem(int position) {
			return _data.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; rows are identified by position alone.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// 自定义视图
			ListItemView listItemView = null;

			// 获取list_item布局文件的视图
			if (convertView == null) {
				// Rows are inflated only when there is no recycled view; otherwise the holder is
				// read back from the recycled view's tag.
				convertView = _listContainer.inflate(this._itemViewResource,
						null);

				listItemView = new ListItemView();
				listItemView._itemID = (TextView) convertView
						.findViewById(R.id.recordId);
				listItemView._itemName = (TextView) convertView
						.findViewById(R.id.list_item_name);
				listItemView._unitPrice = (EditText) convertView
						.findViewById(R.id.textinfo1);
				listItemView._unit = (TextView) convertView
						.findViewById(R.id.textinfo6);
				listItemView._currencyName = (Button) convertView
						.findViewById(R.id.button1);
				listItemView._remark = (TextView) convertView
						.findViewById(R.id.list_abstract);

				listItemView._chervon = (RelativeLayout) convertView
						.findViewById(R.id.chevron);
				listItemView._saveBtn = (Button) convertView
						.findViewById(R.id.yes_button);
				listItemView._linnearRemark = (LinearLayout) convertView
						.findViewById(R.id.linnear_remark);
				convertView.setTag(listItemView);
			} else {
				listItemView = (ListItemView) convertView.getTag();
			}

			ViewUtil.setBackgroundColor4List(_context, position, convertView);

			final StandingOfferListItemRecord item = _data.get(position);
			listItemView._itemID.setText(item.getItemID());
			listItemView._itemName.setText(item.getItemName());
			listItemView._unitPrice.setText(item.getUnitPrice());
			// The unit is only written when it is non-empty; a unit of "kg", for example, is shown
			// as " /kg " after the price.
			if (!"".equals(item.getUnit())) {
				listItemView._unit.setText(" " + "/" + item.getUnit() + " ");
			}

			// The watchers and the focus listener read this tag when they fire, not when they are
			// created, so edits go to whichever row the view shows at that moment.
			listItemView._unitPrice.setTag(position);
			listItemView._unitPrice.addTextChangedListener(new MyTextChangeListener(
					listItemView,MyTextChangeListener.WHICH_UNITPRICE));
			listItemView._unitPrice.setOnFocusChangeListener(_focusChangeListener);

			listItemView._currencyName.setText(item.getCurrencyName());
			listItemView._currencyName.setTag(position);
			// Picking a currency in the dialog sets this button's text, which fires this watcher,
			// which stores the new currency name in the row's record.
			listItemView._currencyName.addTextChangedListener(new MyTextChangeListener(
					listItemView,MyTextChangeListener.WHICH_CURRENCYNAME));
			listItemView._currencyName
					.setOnClickListener(new MyOnclickListener(
							listItemView,MyOnclickListener.CURRENCY_ONCLICK));
					
			// The "saveBtn_<position>" tag lets the focus and currency listeners find a row's save
			// button with findViewWithTag, and lets the update task recover the row index from it.
			listItemView._saveBtn.setTag("saveBtn_" + position);
			listItemView._saveBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view){
					new UpdateStandingOfferTask().execute(view.getTag());
				}
			});

			// The remark block is only shown when the remark has text, and a long press on it
			// opens the full text in a dialog.
			if (!StringUtil.isEmpty(item.getRemark())) {
				listItemView._remark.setText(item.getRemark());
				listItemView._linnearRemark.setVisibility(View.VISIBLE);
				listItemView._remark
						.setOnLongClickListener(_longClickListener);
			}

			listItemView._chervon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The record captured for this row is passed to the detail activity as the
					// "item" extra.
					showItemDetail(item);
				}
			});

			return convertView;
		}

		private void showItemDetail(StandingOfferListItemRecord record) {
			Intent intent = new Intent(StandingOfferListItemActivity.this,
					StandingOfferItemDetailActivity.class);
			intent.putExtra("item", record);
			startActivity(intent);
		}
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	private View.OnClickListener lookupSelectListener = new View.OnClickListener() {
		public void onClick(final View v) {

			Log.d(TAG, "##########OnClickListener Start########");
			// Finds the current label in _displayText case-insensitively, so the dialog opens with
			// it pre-selected; when several labels match, the last one wins.
			String key = ((Button) v).getText().toString();
			for (int i = 0; i < _displayText.length; i++) {
				if (key.equalsIgnoreCase(_displayText[i])) {
					_selectedPosition = i;
				}
			}

			CustomDialog.Builder builder = new CustomDialog.Builder(StandingOfferListItemActivity.this);
			builder.setTitle(getString(R.string.set_currency_name));
			DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					((Button) v).setText(_displayText[which]);
					_selectedPosition = which;

					dialog.dismiss();
				}
			};
			builder.setMaxDisplayItemCount(5);
			builder.setSingleChoiceItems(_displayText, _selectedPosition,
					listener);
			builder.create().show();
		}
	};

	private class UpdateStandingOfferTask extends AsyncTask<Object, Void, Void> {

		/**
		 * Stays false unless the server answers with status "1", so an exception thrown in
		 * doInBackground also ends in the error branch.
		 */
		private boolean _result = false;

		private boolean _isNetWorkConnected;
		
		private String _url = "m/mStandingOfferRequest.do?method=doUpdateStandingOfferItemCompareListForApp";
		private String _errorMsg = "";
		
		@Override
		protected void onPreExecute() {
			// Runs on the main thread before doInBackground; the network check is taken here, and
			// doInBackground and onPostExecute both read the stored result.
			showProgressDialog("Submiting data ...");

			_isNetWorkConnected = NetWorkUtil
					.isNetWorkConnected(getBaseContext());
		}

		@Override
		protected Void doInBackground(Object... params) {
			if (!_isNetWorkConnected) {

			} else {
				// save button tags have the form "saveBtn_<position>"
				String buttonTag = (String)params[0];
				// "saveBtn_" is eight characters long, so for the tag "saveBtn_3" substring(8)
				// gives "3" and the row at position 3 is sent.
				int position = Integer.parseInt(buttonTag.substring(8));
				
				UpdateStandingOfferItemRequest request = new UpdateStandingOfferItemRequest();
				StandingOfferListItemRecord item = _itemList.get(position);
				request.setMobileId(MainApplication.getInstance()
						.getImanageCert().getMacAddress());
				request.setUserFirstWord(StringUtil
						.getFirstLetter(MainApplication.getInstance()
								.getAccount().getUserName()));
				request.setItemID(_itemList.get(position).getItemID());
				request.setStandingOfferSupplierID(StandingOfferListItemActivity.this._supplierID);
				request.setIsPartInfo("true");
				// The price and currency are read from the record, which the text watchers have
				// already updated from the row's fields, so whatever the user typed is sent.
				request.setUnitPrice(item.getUnitPrice());
				request.setCurrencyName(item.getCurrencyName());

				HttpHeaders headers = new HttpHeaders();
				headers.setContentType(new MediaType("application", "xml"));
				HttpEntity requestEntity = new HttpEntity(request, headers);
				RestTemplate restTemplate = new RestTemplate(true,
						getApplicationContext()
								.getClientHttpRequestFactory());
				restTemplate.getMessageConverters().add(
						new SimpleXmlHttpMessageConverter());
				restTemplate.getMessageConverters().add(
						new StringHttpMessageConverter());

				try {

					ResponseEntity<XmlResponse> responseEntity = restTemplate
							.exchange(MainApplication.getInstance()
									.getApiUrlBase() + _url,
									HttpMethod.POST, requestEntity,
									XmlResponse.class);
					XmlResponse responseEntityBody = responseEntity.getBody();

					// Only the status code "1" counts as success; any other code copies the
					// server's message into _errorMsg for the error dialog.
					_result = responseEntityBody.getStatus().getStatusCode()
							.equals("1");
					if (!_result) {
						_errorMsg = responseEntityBody.getStatus().getMessage();
					}
				} catch (Exception e) {
					// After an exception _result stays false and _errorMsg stays empty, so the
					// error dialog is shown with an empty message.
					e.printStackTrace();
				}

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// Runs on the main thread; there are three outcomes: no network gives a toast, a
			// failed update shows the error dialog, and success shows the confirmation message.
			dismissProgressDialog();
			if (!_isNetWorkConnected) {
				Toast.makeText(getBaseContext(), "NetWork Unavalible", 10)
						.show();
			} else if (!_result) {
				displayErrorDialog(_errorMsg);
			} else {
				displayMessage(R.string.success_operation);
			}
		}
	}
	
	public class MyOnclickListener implements View.OnClickListener {

		public static final int CURRENCY_ONCLICK = 1;
		public static final int SAVEBTN_ONCLICK = 2;
		
		private StandingOfferItemAdapter.ListItemView _listItemView;
		/**
		 * Chooses what onClick does; only the CURRENCY_ONCLICK case has behaviour.
		 */
		private int _onClickCode;

		public MyOnclickListener(StandingOfferItemAdapter.ListItemView listItemView,int onClickCode){
			_listItemView = listItemView;
			_onClickCode = onClickCode;
		}
		@Override
		public void onClick(View v) {
		
			if(_onClickCode == CURRENCY_ONCLICK){
			if (_defaultValues == null) {
				return;
			}
			String key = ((Button) v).getText().toString();
			// Unlike lookupSelectListener, this matches the button text against the stored values,
			// because the row button shows the value and not the display label.
			for (int i = 0; i < _defaultValues.length; i++) {
				if (key.equalsIgnoreCase(_defaultValues[i])) {
					_selectedPosition = i;
				}
			}

				CustomDialog.Builder builder = new CustomDialog.Builder(StandingOfferListItemActivity.this);
				builder.setTitle(getString(R.string.set_currency_name));
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {					
						// Setting the text fires the row's currency watcher, which writes the
						// chosen value into _itemList at the row's position.
						_listItemView._currencyName.setText(_defaultValues[which]);
						_selectedPosition = which;

						dialog.dismiss();
					}
				};
				builder.setMaxDisplayItemCount(5);
				builder.setSingleChoiceItems(_defaultValues, _selectedPosition,
						listener);
				// The dialog does not block, so the save-button toggling below runs at once, while
				// the dialog is still open.
				builder.create().show();
			// The currency button's tag is the Integer row position; every other row's save button
			// is hidden and only this row's, for example "saveBtn_2", is made visible.
			String buttonTag = ((Button) v).getTag().toString();
			for (int i = 0; i < _itemList.size(); i++) {
				if (i != Integer.parseInt(buttonTag)) {

					_productList.findViewWithTag("saveBtn_" + i).setVisibility(
							View.GONE);
				}
			}
			_productList.findViewWithTag("saveBtn_" + v.getTag()).setVisibility(
					View.VISIBLE);
		}
	}
	}

	/**
	 * 修改Item价钱
	 * */
	public class MyTextChangeListener implements TextWatcher {

		/**
		 * Selects which field's text this watcher copies into the record.
		 */
		public static final int WHICH_UNITPRICE = 1;
		public static final int WHICH_CURRENCYNAME = 2;
		private StandingOfferItemAdapter.ListItemView _listItemView;
		private int _whichText;

		public MyTextChangeListener(StandingOfferItemAdapter.ListItemView listItemView, int whichText) {
			_listItemView = listItemView;
			_whichText = whichText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(_whichText == WHICH_UNITPRICE){
				// The position comes from the field's tag at the moment of the change, so the
				// watcher follows the row the recycled view currently shows.
				int _pisition = (Integer) _listItemView._unitPrice.getTag();
				_itemList
						.get(_pisition).setUnitPrice(s.toString());
			}else if(_whichText == WHICH_CURRENCYNAME){
				int _pisition = (Integer) _listItemView._currencyName.getTag();
				_itemList
						.get(_pisition).setCurrencyName(s.toString());
			}
		}
	}

	/**
	 * Focusing a price field opens the soft keyboard and shows only that row's save button; losing
	 * focus closes the keyboard.
	 */
	View.OnFocusChangeListener _focusChangeListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			String buttonTag;

			Log.d(TAG, "#### priceEdit OnFocusChangeListener####");
			InputMethodManager imm = (InputMethodManager) v.getContext()
					.getSystemService(INPUT_METHOD_SERVICE);
			if (hasFocus) {
				imm.showSoftInput(v, 0);
				// The price field's tag is its Integer row position, so its string form is
				// compared with each index and is also used to build the matching "saveBtn_" tag.
				buttonTag = v.getTag().toString();
				for (int i = 0; i < _itemList.size(); i++) {
					if (i != Integer.parseInt(buttonTag)) {

						_productList.findViewWithTag("saveBtn_" + i).setVisibility(
								View.GONE);
					}
				}
				_productList.findViewWithTag("saveBtn_" + v.getTag()).setVisibility(
						View.VISIBLE);
			} else {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		}
	};

	/**
	 * Only onQueryComplete is acted on; the other callbacks here do nothing.
	 */
	@Override
	public void onInsertComplete(int token, Object cookie, String methodName,
			long i) {
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String methodName,
			int i) {
	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie,
			String methodName, Cursor cusror) {
	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String methodName,
			int i) {
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onQueryComplete(int token, Object cookie, String methodName,
			List bookPaperLists) {
		// Rows from any other token or method name are ignored, and so is an empty or null result,
		// which leaves the currency arrays as they were.
		if (bookPaperLists != null && !bookPaperLists.isEmpty()
				&& token == 1000
				&& methodName.equals("queryDefValFromPublic")) {
			Log.d(TAG, "###########METHOD_NAME_QUERY_CODETABLE#########");
		

			if (bookPaperLists != null && bookPaperLists.size() > 0) {
				String[] defVal = new String[0 + bookPaperLists.size()];
				String[] dispText = new String[0 + bookPaperLists.size()];
				
				int i;
				// j stays 0, so entry i of the result lands at index i of both arrays.
				int j = 0;
				
				for (i = 0; i < bookPaperLists.size(); i++) {
					String[] codeTables = bookPaperLists.get(i) == null ? null
							: (String[]) bookPaperLists.get(i);
					// Each row is a String array holding the stored value at 0 and the label at 1;
					// a null value becomes "".
					defVal[i + j] = codeTables[0] == null ? "" : codeTables[0];
					// A null or empty label falls back to the value, so a row {"X", null} yields
					// value "X" and label "X".
					dispText[i + j] = (codeTables[1] == null || "".equals(codeTables[1])) ? defVal[i + j]
							: codeTables[1];

					Log.d(TAG, "##########List Value:" + defVal[i + j] + ", List Text: " + dispText[i + j]);
				}

				setDefaultValue(defVal, dispText);
			} else {
				setDefaultValue(null, null);
			}
		}
	}
	
	private View.OnLongClickListener _longClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			String val = ((TextView) v).getText().toString();

			showDetailDialog(val);

			// Returning false leaves the long press unconsumed after the remark dialog has been
			// opened.
			return false;
		}
	};

}
