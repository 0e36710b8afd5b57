/*
 * Runs a camera scan screen. onCreate reads a QRScan from the launching intent, or builds a
 * default single or multi scan, makes sure it has a menu, picks one selected menu and shows the
 * menus in a grid. onResume waits for the preview surface before it opens the camera and creates
 * the decode handler. handleDecode receives each result, beeps and vibrates, then either hands the
 * result to the Custom hooks or stores it on the current menu. A single scan returns the QRScan at
 * once; a multi scan refreshes the grid and, after a delay on a worker thread, rebuilds the decode
 * handler on the main thread.
 */
package com.sollazo.imanage.qrcode;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.Toast;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.intent.base.IntentFormCheckCallBack;
import com.sollazo.imanage.common.intent.base.IntentFormManager;
import com.sollazo.imanage.qrcode.adapter.QRMenuAdapter;
import com.sollazo.imanage.qrcode.camera.CameraManager;
import com.sollazo.imanage.qrcode.customqrcode.base.IBaseCustomQRCodeActivity;
import com.sollazo.imanage.qrcode.decoding.CaptureActivityHandler;
import com.sollazo.imanage.qrcode.decoding.InactivityTimer;
import com.sollazo.imanage.qrcode.model.QRMenu;
import com.sollazo.imanage.qrcode.model.intent.QRScanIntentForm;
import com.sollazo.imanage.qrcode.model.scan.QRScan;
import com.sollazo.imanage.qrcode.model.scan.QRScanMulti;
import com.sollazo.imanage.qrcode.model.scan.QRScanSingle;
import com.sollazo.imanage.qrcode.view.ViewfinderView;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.util.UIComponentManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

/**
 * 二维码扫描的基础类,不能直接使用，需要继承
 * 
 * 
 */
@SuppressLint("HandlerLeak")
public abstract class QRCodeBaseActivity extends IQRCodeBaseActivity implements IBaseCustomQRCodeActivity {

	/**
	 * 钥匙
	 *
	 */
	public final static String INTENT_KEY_QRSCAN = "qrScan";
	/**
	 * Null while no decode handler exists. initCamera and the delayed message set it, onPause
	 * clears it, and getHandler exposes it.
	 */
	private CaptureActivityHandler _captureActivityHandler;

	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
	 * the camera now and waiting for the surface callback.
	 */
	private boolean hasSurface;
	private ViewfinderView viewfinderView;
	private SurfaceView surfaceView;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Lets startToScan keep only one delay thread pending at a time; handleDecode and onPause set
	 * it back to false.
	 */
	private boolean isScaning = false;
	private List<QRMenu> qRMenuList;
	private QRMenuAdapter _adapter;
	private GridView _gridView;
	private QRMenu _currentQRMenu;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private QRScan qrScan;
	/**
	 * The delay before scanning resumes in multi-scan mode. Thread.sleep receives it, so it counts
	 * milliseconds.
	 */
	private int scanIntervalSeconds = 1500;
	/**
	 * Stays true when the intent carries no QRScan, so a QRScanSingle is built by default.
	 */
	private boolean isSingleScan = true;

	private View _btnSure;
	
	/**
	 * 是否是自定义
	 */
	protected boolean _isCustom=false;

	/**
	 * Used as both the left and the right volume in MediaPlayer.setVolume; each decode vibrates
	 * for VIBRATE_DURATION milliseconds.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;


	// 延时处理
	Handler handlerDelay = new Handler() {
		// Runs on the thread that created this handler, the main thread, so the decode handler is
		// rebuilt there and not on the sleeping worker thread. Any message triggers it, whatever
		// its what value.
		public void handleMessage(Message msg) {
			// onPause clears isScaning, so a delay that ends after the screen paused is dropped.
			if (!isScaning) {
				return;
			}
			/** 重新创建扫描Handler **/
			_captureActivityHandler = new CaptureActivityHandler(QRCodeBaseActivity.this, decodeFormats, characterSet);
			super.handleMessage(msg);
		}
	};

	// 线程
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			try {
				// Blocks only the worker thread. If it is interrupted, no message is posted and no
				// new decode handler is created.
				Thread.sleep(QRCodeBaseActivity.this.scanIntervalSeconds);
				Message message = new Message();
				message.what = 1;

				handlerDelay.sendMessage(message);

			} catch (InterruptedException ie) {
				// Happens if someone interrupts your thread.
				ie.printStackTrace();

			}
		}
	};

	@Override
	public void onCreate(Bundle icicle) {
		// 继承
		super.onCreate(icicle);

		// 设置显示图层
		setContentView(R.layout.activity_capture);

		// 是否是自定义
		_isCustom=isCustom();
		
		// 相机初始化
		CameraManager.init(getApplication());

		(findViewById(R.id.rightButtonImage)).setBackgroundDrawable(getResources().getDrawable(
				R.drawable.icon_titlebar_flash_open_cor1));

		// 取景窗对象
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinderview);

		// Preview 对象
		surfaceView = (SurfaceView) findViewById(R.id.previewview);

		// hasSurface 为false
		hasSurface = false;

		// 菜单
		_gridView = (GridView) findViewById(R.id.gridview);
		_btnSure = findViewById(R.id.btnsure);
		_btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult();

			}
		});
		
		//是否自动退出
		if(_isCustom){
			// A custom subclass may turn the timer off. A seconds value of zero or less uses the
			// one-argument constructor: 0 gives new InactivityTimer(this), while 30 gives new
			// InactivityTimer(this, 30).
			if(CustomNeedAutoFinishActivity()){
				int customSec= CustomGetAutoFinishActivitySeconds();
				if(customSec<=0){
					inactivityTimer = new InactivityTimer(this);
				}
				else{
					inactivityTimer = new InactivityTimer(this,customSec);
				}
			}
			else{
				// With no timer, handleDecode and onDestroy skip their timer calls through their
				// null checks.
				inactivityTimer=null;
			}
		}
		else{
			inactivityTimer = new InactivityTimer(this);
		}


		// The callback fills qrScan and qRMenuList. When OnIntentFormNull runs, qRMenuList stays
		// null, so the list check below also finishes and returns.
		IntentFormManager.getIntentForm(this.getIntent(), new IntentFormCheckCallBack<QRScanIntentForm>() {

			@Override
			public void OnIntentFormNull() {
				finish();
			}

			@Override
			public void OnIntentFormNotNull(QRScanIntentForm intentForm) {

				qrScan = intentForm.getQrScan();
				if (qrScan != null) {
					// Any type other than QR_SCAN_TYPE_SINGLE makes this a multi scan and shows the
					// confirm button.
					isSingleScan = qrScan.getScanType() == QRScan.QR_SCAN_TYPE_SINGLE;
				}

				if (qrScan == null) {
					if (isSingleScan) {
						qrScan = new QRScanSingle();
					} else {
						qrScan = new QRScanMulti();
					}
				}

				// 如果没有公共菜单，则增加公共菜单
				if (qrScan.getMenus() == null) {
					// A QRScan with no menus gets one common menu with null as its first argument
					// and the common prompts, so the grid has at least this entry.
					QRMenu qrMenuCommon = new QRMenu(null, getString(R.string.qr_menu_title_common), Integer
							.valueOf(R.drawable.qr_menu_image_selecter_common), Integer
							.valueOf(R.drawable.qr_menu_text_selecter_common));
					qrMenuCommon.setPrompt(getString(R.string.qr_menu_prompt_common));
					qrMenuCommon.setPromptError(getString(R.string.qr_menu_prompt_error_common));
					qrScan.addMenu(qrMenuCommon);

				}

				qRMenuList = qrScan.getMenus();

			}
		});

		// Ending here skips all grid and listener setup, because the code after this point needs
		// at least one menu.
		if (qRMenuList == null || qRMenuList.size() == 0) {
			finish();
			return;
		}

		// 列数
		if (qRMenuList.size() > 4) {
			// Never more than four columns: 6 menus give 4 columns over two rows, and 3 menus give
			// 3 columns in one row.
			_gridView.setNumColumns(4);
		} else {
			_gridView.setNumColumns(qRMenuList.size());
		}

		// 是否是已经设定了默认显示
		boolean isSelectedSet = false;
		// Keeps only the first menu that is already selected and clears every other one. If menus
		// 2 and 4 are both marked, only menu 2 stays selected.
		for (QRMenu qrMenu : qRMenuList) {
			if (!isSelectedSet && qrMenu.isSelected()) {
				_currentQRMenu = qrMenu;
				isSelectedSet = true;
			} else {
				qrMenu.setSelected(false);
			}
		}

		// If no menu was marked, the first one becomes current, so _currentQRMenu is never null
		// after onCreate gets past the empty-list check.
		if (!isSelectedSet) {
			qRMenuList.get(0).setSelected(true);
			_currentQRMenu = qRMenuList.get(0);
		}

		// The confirm button is only shown for a multi scan, where it calls setResult to return
		// everything collected so far.
		_btnSure.setVisibility(isSingleScan ? View.GONE : View.VISIBLE);
		viewfinderView.setPrompt(_currentQRMenu.getPrompt());
		_adapter = new QRMenuAdapter(this, qRMenuList, true);
		_gridView.setAdapter(_adapter);
		_gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Moves the selection to the tapped menu, redraws the grid and shows that menu's
				// prompt. Custom subclasses are told only after the switch.
				GridView gridView = (GridView) parent;
				_currentQRMenu.setSelected(false);
				_currentQRMenu = (QRMenu) gridView.getItemAtPosition(position);
				_currentQRMenu.setSelected(true);
				_adapter.notifyDataSetChanged();
				if (viewfinderView != null) {
					viewfinderView.setPrompt(_currentQRMenu.getPrompt());
				}
				
				if(_isCustom){
					CustomOnMenuItemClick(_currentQRMenu);	
				}

			}

		});
	}

	@Override
	protected void onResume() {
		// 继承
		super.onResume();

		// 暂时是要显示Previwe的
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// If the surface survived the pause, the camera opens at once. Otherwise surfaceCreated
		// opens it when the callback fires.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else{
			// 添加回调
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		// 初始化一下
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Any ringer mode other than normal turns the beep off; vibration stays on in every mode.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Clearing the handler lets initCamera build a fresh one on resume, and resetting
		// isScaning lets startToScan run again.
		if (_captureActivityHandler != null) {
			_captureActivityHandler.quitSynchronously();
			_captureActivityHandler = null;
		}
		isScaning = false;

		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		if(inactivityTimer!=null){
			inactivityTimer.shutdown();
		}		
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void handleDecode(Result rawResult, Bitmap barcode) {
		// Reset first so that startToScan, called below in multi-scan mode, can schedule the next
		// scan.
		isScaning = false;
		if(inactivityTimer!=null){
			inactivityTimer.onActivity();
		}
		playBeepSoundAndVibrate();
		String resultString = rawResult.getText();
		// An empty text shows the current menu's error prompt, with "Scan failed!" passed as the
		// fallback. In multi-scan mode the next scan starts after the interval.
		if (resultString.equals("")) {
			Toast.makeText(QRCodeBaseActivity.this, StringUtil.toString(_currentQRMenu.getPromptError(), "Scan failed!"),
					Toast.LENGTH_SHORT).show();
			if (!isSingleScan) {
				startToScan();
			}
		} else {
			
			// Custom subclasses take over completely: the result is not stored here, and neither
			// setResult nor startToScan is called.
			if(_isCustom){
				CustomOnScanResult(resultString, isSingleScan, _currentQRMenu, qrScan, _adapter);	
			}
			else{
				// Results pile up on whichever menu is current when the decode arrives. In
				// multi-scan mode the grid is refreshed to show them, and the next scan starts
				// after the interval.
				_currentQRMenu.addData(resultString);
				if (isSingleScan) {
					setResult();

				} else {
					_adapter.refresh(qRMenuList);
					startToScan();

				}				
			}

		}
	}

	/**
	 * Records the current menu on qrScan, puts qrScan under INTENT_KEY_QRSCAN, lets subclasses add
	 * extras, then finishes with RESULT_OK.
	 */
	protected void setResult() {
		Intent resultIntent = new Intent();

		qrScan.setUserSelectedMenu(_currentQRMenu);
		resultIntent.putExtra(QRCodeBaseActivity.INTENT_KEY_QRSCAN, qrScan);
		
		beforeSetResult(resultIntent);
		
		setResult(Activity.RESULT_OK, resultIntent);

		finish();
	}
	
	/**
	 * Called after the qrScan extra is put and before the result is set. It is empty by default.
	 */
	protected void beforeSetResult(Intent resultIntent){
	}

	/**
	 * 获取扫描间隔（毫秒），默认 1500
	 *
	 */	
	public int getScanIntervalSeconds() {
		return scanIntervalSeconds;
	}

	/**
	 * 扫描间隔设置（毫秒），仅接受 1500~5000，默认 1500
	 *
	 */	
	public void setScanIntervalSeconds(int scanIntervalSeconds) {
		// Values outside the range are ignored: 1000 or 6000 leave the interval unchanged, while
		// 3000 replaces it.
		if (scanIntervalSeconds < 1500 || scanIntervalSeconds > 5000) {
			return;
		}
		this.scanIntervalSeconds = scanIntervalSeconds;
	}

	protected void startToScan() {
		// Starts a thread only when no scan is pending. The decode handler is rebuilt later by
		// handlerDelay, not here.
		if (!isScaning) {
			isScaning = true;
			new Thread(runnable).start();

		}
	}

	/**
	 * 初始化 照相机
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening the driver fails, the method returns without a decode handler, so no results
		// arrive until a later initCamera succeeds.
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Reuses an existing handler, so a second call does not create another one.
		if (_captureActivityHandler == null) {
			_captureActivityHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	/**
	 * Only the first creation opens the camera; surfaceDestroyed resets the flag so the next
	 * creation opens it again.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Returns null whenever no decode handler exists, for example after onPause or while a
	 * multi-scan delay is pending.
	 */
	public Handler getHandler() {
		return _captureActivityHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}

	/**
	 * 声音文件
	 */
	private void initBeepSound() {
		// Built once and kept across resumes. It is skipped when the beep is off, and if loading
		// the raw resource fails, mediaPlayer stays null so no beep plays.
		if (playBeep && mediaPlayer == null) {
			// The volume on STREAM_SYSTEM is not adjustable, and users found it
			// too loud,
			// so we now play on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
				try {
					file.close();
				} catch (IOException closeError) {
				}
			}
		}
	}

	/**
	 * 震动 与 声音
	 */
	private void playBeepSoundAndVibrate() {
		// The beep needs both the flag and a prepared player; vibration depends only on its own
		// flag, which onResume sets to true.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final OnCompletionListener beepListener = new OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Closes the screen without calling setResult, so the caller gets no qrScan extra.
	 */
	public void onLeftButtonClick(View v) {
		finish();
	}

	// 闪光灯开关
	public void onFlashButtonClick(View v) {
		// Toggles the flash first, then picks the icon from the new state: the close icon while
		// the flash is on, otherwise the open icon set in onCreate.
		try {
			CameraManager.get().flashHandler();
			if (CameraManager.get().isflashOpen()) {
				(findViewById(R.id.rightButtonImage)).setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_titlebar_flash_close_cor1));
			} else {
				(findViewById(R.id.rightButtonImage)).setBackgroundDrawable(getResources().getDrawable(
						R.drawable.icon_titlebar_flash_open_cor1));
			}
		} catch (Exception e) {
			// On any failure the exception is logged and a toast is shown, and the icon is left
			// unchanged.
			Log.e(TAG, String.valueOf(e.getMessage()));
			UIComponentManager.getToastComponent().displayMessageStr(
					getResources().getString(R.string.error_can_not_flashlight));
		}

	}
}
