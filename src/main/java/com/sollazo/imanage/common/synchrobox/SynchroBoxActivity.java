/*
 * Shows the sync outbox: customer and contact records added, updated or deleted locally, with any
 * upload error, and lets the user start a sync or open a record. onResume loads the records
 * synchronously into _synchroBoxList, and disposeData sorts them, toggles the empty view and
 * refreshes DisplaySynchroBoxAdapter, which renders that same list. The sync button starts
 * ImanageIntentService running SyncTask.synchronize, and status codes come back through
 * didReceiveResult, which updates the progress dialog and reloads the list when the sync is done.
 * SyncCheck polls in the background and enables or disables the sync button through onSyncRunning
 * and onSyncFinish, following this activity's lifecycle.
 */
package com.sollazo.imanage.common.synchrobox;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.framework.common.ImanageDbAsyncQueryHanlder;
import com.sollazo.framework.common.ImanageResultReceiver;
import com.sollazo.framework.service.ImanageIntentService;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.synchrobox.model.ISynchroBox;
import com.sollazo.imanage.common.synchrobox.process.SynchroBoxProcess;
import com.sollazo.imanage.company.CompanyDetailInfoActivity;
import com.sollazo.imanage.company.process.CompanyProcess;
import com.sollazo.imanage.sync.SyncTask;
import com.sollazo.imanage.user.UserDetailViewActivity;
import com.sollazo.imanage.user.process.UserProcess;
import com.sollazo.imanage.util.DateUtil;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.UIComponentManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * @Description:同步收发箱界面实现
 */
public class SynchroBoxActivity extends AbstractImanageActivity implements ImanageDbAsyncQueryHanlder.AsyncQueryListener,
		ImanageResultReceiver.ImanageResultReceiverDelegate, SyncCheck.SyncCheckListener {
	private final static String TAG = SynchroBoxActivity.class.getSimpleName();

	private ListView _listView;
	private View _noRecordInfoView;
	/**
	 * The adapter holds this same list object, so it is always cleared and refilled in place;
	 * replacing the object would leave the adapter showing the old list.
	 */
	private List<ISynchroBox> _synchroBoxList = new ArrayList<ISynchroBox>();
	private DisplaySynchroBoxAdapter _synchroBoxAdapter;
	private ImanageDbAsyncQueryHanlder _asyncQueryHandler;
	private ProgressDialog _syncProgressDialog;
	private Object _lock = new Object();
	private Intent _serviceIntent;
	/**
	 * Holds the error messages from failure results (code 203) during the current sync;
	 * startSyncService resets it and it is shown when code 200 arrives.
	 */
	private List<String> _msgs;
	private SyncCheck _syncCheck;
	private Button _synchroButton;

	private void createProgressDialog() {
		// The dialog is built once and reused; only its message is reset on each call, because
		// progress results overwrite it.
		if (_syncProgressDialog == null) {
			_syncProgressDialog = new ProgressDialog(SynchroBoxActivity.this, ProgressDialog.THEME_HOLO_DARK);
			_syncProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			_syncProgressDialog.setIndeterminate(true);
			_syncProgressDialog.setCanceledOnTouchOutside(false);
		}
		_syncProgressDialog.setMessage(getString(R.string.syncing));
		_syncProgressDialog.show();
	}

	private void dismissSyncProgressDialog() {
		if (_syncProgressDialog != null) {
			_syncProgressDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synchroboxlayout);

		_synchroBoxAdapter = new DisplaySynchroBoxAdapter(this, _synchroBoxList);
		_synchroButton = (Button) findViewById(R.id.button2);
		_synchroButton.setOnClickListener(_syncListener);
		_asyncQueryHandler = new ImanageDbAsyncQueryHanlder(SynchroBoxProcess.getInstance(), this);
		_listView = (ListView) findViewById(R.id.listview1);
		_listView.setDivider(null);
		_listView.setAdapter(_synchroBoxAdapter);
		_listView.setOnItemClickListener(_onItemClick);
		_noRecordInfoView = findViewById(R.id.noRecordInfo);

		// The constructor already starts polling, so the onStart call in onResume does nothing
		// while the timer runs.
		_syncCheck = new SyncCheck(SynchroBoxActivity.this);
	}

	@Override
	protected void onDestroy() {
		if (_syncCheck != null) {
			_syncCheck.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Stops polling while the screen is not visible; onResume starts it again.
		if (_syncCheck != null) {
			_syncCheck.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log.d(TAG, "---onResume---");
		if (_syncCheck != null) {
			_syncCheck.onStart();
		}
		// showProgressDialog is inherited; the synchronous query below ends in disposeData, which
		// dismisses it.
		showProgressDialog();
		querySynchroBoxRecords();
		super.onResume();
	}

	private void querySynchroBoxRecords() {
		_synchroBoxList.clear();
		// Runs on the calling thread, not through _asyncQueryHandler.
		_synchroBoxList.addAll(SynchroBoxProcess.getInstance().querySynchroBoxRecords());
		disposeData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * One holder field serves all rows; getView reassigns it for the row being bound and uses it
	 * only within that call.
	 */
	private DisplaySynchroBoxAdapter.ViewHolder _holder = null;

	public class DisplaySynchroBoxAdapter extends BaseAdapter {
		private Context _context;
		private List<ISynchroBox> _listItem;
		private LayoutInflater _inflater;

		public DisplaySynchroBoxAdapter(Context context, List<ISynchroBox> listItem) {
			this._context = context;
			this._listItem = listItem;
			_inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setListItem(List<ISynchroBox> listItem) {
			this._listItem = listItem;
		}

		public List<ISynchroBox> getListItem() {
			return _listItem;
		}

		@Override
		public int getCount() {
			if (_listItem != null) {
				return _listItem.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return _listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = null;
			if (convertView == null) {
				view = _inflater.inflate(R.layout.synchroboxlistcell, null);
				_holder = new ViewHolder();
				_holder._switchImage = (ImageView) view.findViewById(R.id.witchImage);
				_holder._clickArea = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
				_holder._nameinfo = (TextView) view.findViewById(R.id.nameinfo);
				_holder._datetime = (TextView) view.findViewById(R.id.datatime);
				_holder._syncMsg = (TextView) view.findViewById(R.id.textinfo1);
				_holder._syncMsgLayout = view.findViewById(R.id.relativeLayout3);
				_holder._delete = (TextView) view.findViewById(R.id.delete);
				_holder._operation = view.findViewById(R.id.operation);
				view.setTag(_holder);
			} else {
				view = convertView;
				_holder = (ViewHolder) view.getTag();
			}
			// Rows alternate colours: odd positions use cor8 and even ones cor1, so the third row
			// (position 2) gets cor1.
			if (position % 2 != 0) {
				view.setBackgroundColor(getResources().getColor(R.color.cor8));
			} else {
				view.setBackgroundColor(getResources().getColor(R.color.cor1));
			}

			final ISynchroBox synchroBox = (ISynchroBox) getItem(position);
			if (synchroBox != null) {
				String prefix = "";
				// A local operation of Add, Update or Del, compared ignoring case, becomes a
				// bracketed label before the name; any other value gives no prefix.
				if ("Add".equalsIgnoreCase(synchroBox.getLocalOperation())) {
					prefix = "[" + getString(R.string.add) + "] ";
				} else if ("Update".equalsIgnoreCase(synchroBox.getLocalOperation())) {
					prefix = "[" + getString(R.string.soft_update_updatebtn) + "] ";
				} else if ("Del".equalsIgnoreCase(synchroBox.getLocalOperation())) {
					prefix = "[" + getString(R.string.delete) + "] ";
				}
				_holder._nameinfo.setText(prefix + synchroBox.getName());
				_holder._datetime.setText(DateUtil.deleteMicrosecond(synchroBox.getModifyTime()));
				// A non-blank sync message marks a failed upload and is shown after a red failure
				// label; otherwise the layout is hidden, so a recycled row does not keep an old
				// message.
				if (synchroBox.getSyncMsg() != null && !"".equals(synchroBox.getSyncMsg().trim())) {
					_holder._syncMsgLayout.setVisibility(View.VISIBLE);
					_holder._syncMsg.setText(Html.fromHtml("<font color=\"#ee3434\">上传失败：</font>" + synchroBox.getSyncMsg()));
				} else {
					_holder._syncMsgLayout.setVisibility(View.GONE);
				}

				if ("Client".equalsIgnoreCase(synchroBox.getType())) {
					_holder._switchImage.setBackgroundResource(R.drawable.customer_icon);
				} else {
					_holder._switchImage.setBackgroundResource(R.drawable.contact_icons);
				}

				// This is reset first because rows are recycled; the delete control reappears only
				// for a deleted record whose upload failed, and its listener captures this row's
				// position.
				_holder._delete.setVisibility(View.GONE);
				if (synchroBox.getSyncMsg() != null && !"".equals(synchroBox.getSyncMsg().trim()) && "Del".equalsIgnoreCase(synchroBox.getLocalOperation())) {
					_holder._delete.setVisibility(View.VISIBLE);
					_holder._delete.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteItem(position);
						}
					});
				}

			}

			return view;
		}

		class ViewHolder {
			RelativeLayout _clickArea; // 点击事件区域
			ImageView _switchImage; // 客户和联系人
			TextView _nameinfo; // 联系人或客户名字
			TextView _datetime; // 修改时间
			TextView _syncMsg; // 同步信息
			View _syncMsgLayout;
			View _operation;
			TextView _delete;
		}
	}

	private void disposeData() {
		if (_synchroBoxList.size() <= 0) {
			_noRecordInfoView.setVisibility(View.VISIBLE);
			_listView.setVisibility(View.GONE);
		} else {
			_listView.setVisibility(View.VISIBLE);
			_noRecordInfoView.setVisibility(View.GONE);
		}
		// Sorting is skipped for zero or one record, and the adapter is notified after sorting so
		// the rows appear in the new order.
		if (_synchroBoxList.size() > 1) {
			sortList();
		}
		dismissProgressDialog();
		_synchroBoxAdapter.notifyDataSetChanged();
	}

	private void sortList() {
		// Modify times are parsed with this pattern, and if either fails to parse the comparator
		// reports the pair as equal. Otherwise it orders records by modify time, earliest first.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Collections.sort(_synchroBoxList, new Comparator<ISynchroBox>() {
			@Override
			public int compare(ISynchroBox a, ISynchroBox b) {
				int result = 0;
				try {
					Date modityTime1 = sdf.parse(a.getModifyTime());
					Date modityTime2 = sdf.parse(b.getModifyTime());
					result = modityTime1.compareTo(modityTime2);
				} catch (ParseException e) {
					return 0;
				}
				return result;
			};
		});
	}

	private AdapterView.OnItemClickListener _onItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Records marked Del are not opened; Client records open the company detail screen and
			// all other types open the user detail screen, both given the record id under
			// recordId.
			ISynchroBox synchroBox = _synchroBoxList.get(position);
			if (synchroBox != null) {
				if(!"Del".equalsIgnoreCase(synchroBox.getLocalOperation())){
					Intent intent = null;
					if ("Client".equalsIgnoreCase(synchroBox.getType())) {
						// 跳转到客户
						intent = new Intent(SynchroBoxActivity.this, CompanyDetailInfoActivity.class);
						intent.putExtra("recordId", synchroBox.getId());
						// Request code 3 has no special handling in onActivityResult; the list is
						// refreshed by onResume on return.
						startActivityForResult(intent, 3);
					} else {
						// 跳转到个人
						intent = new Intent(SynchroBoxActivity.this, UserDetailViewActivity.class);
						intent.putExtra("recordId", synchroBox.getId());
						startActivityForResult(intent, 3);
					}
				}
			}
		}
	};

	private void deleteItem(int position) {
		// The list position is passed as the delete token and the record as the cookie, so
		// onDeleteComplete knows which entry to drop; the record type chooses between delCompany
		// and delUser.
		if (_synchroBoxList != null && _synchroBoxList.size() > 0) {
			showProgressDialog();
			ISynchroBox synchroBox = _synchroBoxList.get(position);
			if("Client".equalsIgnoreCase(synchroBox.getType())){
				//公司
				ImanageDbAsyncQueryHanlder dbAsyncQueryHanlder = new ImanageDbAsyncQueryHanlder(CompanyProcess.getInstance(), this);
				dbAsyncQueryHanlder.startDelete(position, synchroBox, "delCompany", synchroBox.getId());
			}else{
				ImanageDbAsyncQueryHanlder dbAsyncQueryHanlder = new ImanageDbAsyncQueryHanlder(UserProcess.getInstance(), this);
				dbAsyncQueryHanlder.startDelete(position, synchroBox, "delUser", synchroBox.getId());
			}
		}
	}

	@Override
	public void onQueryComplete(int token, Object cookie, String function, List mcursor) {
		if (token == 1 && function.equals("queryCompany")) {
			Log.d(TAG, "###########Set ListView Data#########");
			_synchroBoxList.clear();
			_synchroBoxList.addAll(mcursor);
		} else if (token == 1 && function.equals("queryUser")) {
			Log.d(TAG, "###########Set ListView Data#########");
			_synchroBoxList.addAll(mcursor);
			disposeData();
		}
	}

	@Override
	public void onInsertComplete(int token, Object cookie, String function, long l) {

	}

	@Override
	public void onDeleteComplete(int token, Object cookie, String function, int i) {
		Log.d(TAG, "###########delete db finish #########");
		dismissProgressDialog();
		// The row is removed only when the database reports deleted rows and the record passed as
		// the cookie is still in the list.
		if (i > 0) {
			if (_synchroBoxList != null && _synchroBoxList.remove(cookie)) {
				disposeData();
			}
		}
	}

	@Override
	public void onUpdateComplete(int token, Object cookie, String function, int i) {

	}

	@Override
	public void onQueryForCursorComplete(int token, Object cookie, String function, Cursor cursor) {

	}

	/** 返回上级事件 */
	public void onDashboardButtonClick(View v) {
		Log.d(TAG, "############return onclick##########");
		this.finish();
	}

	/**
	 * 启动同步服务
	 */
	public void startSyncService() {
		// Each sync gets a new message list, so errors from an earlier run are not shown again.
		_msgs = new ArrayList<String>();
		_serviceIntent = new Intent(this, ImanageIntentService.class);
		// The service is told which work to run through the class name and method name extras, and
		// it reports back through the receiver stored under the status-receiver key.
		ImanageResultReceiver receiver = new ImanageResultReceiver(new Handler());
		receiver.setDelegate(this);
		_serviceIntent.putExtra("com.imanage.extra.STATUS_RECEIVER", receiver);
		_serviceIntent.putExtra("ClassName", SyncTask.class.getName());
		_serviceIntent.putExtra("MethodName", "synchronize");
		startService(_serviceIntent);
	}

	/**
	 * 停止同步服务
	 */
	public void stopSyncService() {
		stopService(_serviceIntent);
	}

	@Override
	public void didReceiveResult(int resultCode, Bundle resultData) {
		synchronized (_lock) {
			String msg = resultData.getString("msg");
			// Code 200 ends the sync: the service is stopped, the dialog is dismissed and, unless
			// the activity is finishing, the list is reloaded and the collected errors are shown.
			// Code 201 replaces the dialog text, and code 203 records an error.
			switch (resultCode) {
			case 200: // 完成
				stopSyncService();
				dismissSyncProgressDialog();
				// 刷新数据列表
				if (!this.isFinishing()) {
					querySynchroBoxRecords();
					showErrorMsg(_msgs);
				}
				break;
			case 201: // 更新进度提示
				// Relies on createProgressDialog having run before the sync started, as the sync
				// button does.
				_syncProgressDialog.setMessage(msg);
				break;
			case 203: // 失败
				if (_msgs != null) {
					_msgs.add(msg);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onSyncRunning() {
		// SyncCheck calls this every two seconds while a sync or offline initialization runs, so
		// the button stays disabled even for syncs this screen did not start.
		_synchroButton.setText(getString(R.string.syncing) + "...");
		_synchroButton.setEnabled(false);
	}

	@Override
	public void onSyncFinish() {
		// Re-enables the button once SyncCheck sees nothing running, which also restores it after
		// a sync started by the button.
		_synchroButton.setText(getString(R.string.sync));
		_synchroButton.setEnabled(true);
	}


	
	/**
	 * Stops the sync service and closes the dialog it is attached to.
	 */
	private DialogInterface.OnClickListener _stopServiceListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			stopSyncService();
			dialog.dismiss();
		}
	};

	private DialogInterface.OnKeyListener _onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Pressing back while the sync dialog is showing stops the service and consumes the
			// key; otherwise the key is passed on.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (_syncProgressDialog != null && _syncProgressDialog.isShowing()) {
					stopSyncService();
					dialog.dismiss();
					return true;
				}
			}
			return false;
		}
	};
	
	private View.OnClickListener _syncListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Without a connection only a toast is shown; with one, the button is disabled at once
			// rather than waiting for SyncCheck's next poll.
			if (NetWorkUtil.isNetWorkConnected(SynchroBoxActivity.this)) {
				_synchroButton.setEnabled(false);
				_synchroButton.setText(getString(R.string.syncing) + "...");
				createProgressDialog();
				startSyncService();
			} else {
				UIComponentManager.getToastComponent().displayMessage(R.string.without_connection);
			}
		}
	};

}
