/*
 * Shows one web page inside the activity, taking its start URL and title from a HashMap passed in
 * the launching intent under the PARAMS key. Every load goes through LoadWebView, both the first
 * one and each link the page follows. LoadWebView checks connectivity first, then either starts
 * the load with the progress bar shown or swaps in the no-connection view with a tap-to-retry
 * listener. The web client and the chrome client share the activity's views: progress updates
 * drive the bar, a finished page hides it, and a load error replaces the page with the
 * no-connection view.
 */
package com.sollazo.imanage.customform;

import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.util.NetWorkUtil;

import java.util.HashMap;

public class CustomFormWebViewActivity extends
		AbstractImanageActivity {

	private WebView _mWebView;
	/**
	 * Application cache limit in megabytes; initWebSettings turns it into bytes, so 10 gives 10 ×
	 * 1024 × 1024 = 10,485,760.
	 */
	private long CACHE_MAX_SIZE = 10;
	private String refreshUrl = "";
	
	public static String PARAMS = "params";
	public static String WEBVIEW_URL = "webview_url";
	public static String TITLE_CONTENT = "title_content";
	private HashMap<String, String> params;
	
	private String title = "";
	private ProgressBar _progressbar;
	private View _noConnectView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview_with_progressbar);
		initView();
		// Without the params extra there is no URL to load, so the page and the progress bar are
		// hidden and only the no-connection view is shown.
		if(getIntent()!=null && getIntent().getSerializableExtra(PARAMS)!=null){
			// 初始化第一页面的参数
			params=(HashMap<String, String>) getIntent().getSerializableExtra(PARAMS);
			refreshUrl = params.get(WEBVIEW_URL);
			title = params.get(TITLE_CONTENT);
			((TextView)findViewById(R.id.title)).setText(title);
			LoadWebView(_mWebView,refreshUrl);
		}else{
			_noConnectView.setVisibility(View.VISIBLE);
			_mWebView.setVisibility(View.GONE);
			_progressbar.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Looks up the three views and attaches both clients; it must run before any load, because
	 * LoadWebView and both clients use these fields.
	 */
	private void initView()
	{
		_progressbar = (ProgressBar) findViewById(R.id.activity_common_webview_progressbar);
		_mWebView = (WebView) findViewById(R.id.activity_common_webview_webview);
		_noConnectView = findViewById(R.id.noconnextview);
		_mWebView.setVerticalScrollBarEnabled(true);
		_mWebView.setHorizontalScrollBarEnabled(true);
		_mWebView.setWebViewClient(new MWebViewClient());
		_mWebView.setWebChromeClient(new MWebChromeClient());
		initWebSettings();
	}
	
	public void initWebSettings() {
		WebSettings settings = _mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		// 不保存表单数据
		settings.setSaveFormData(false);
		settings.setSavePassword(false);

		// Versions up to API 7 turn plugins on outright; later versions load them only on demand.
		if (Build.VERSION.SDK_INT <= 7) {
			settings.setPluginState(WebSettings.PluginState.ON);
		} else {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// 缓存设置
		settings.setAppCacheEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAppCacheMaxSize(CACHE_MAX_SIZE * 1024 * 1024L);

		settings.setAllowFileAccess(true);
		// 页面大小缩放
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		switch (densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			zoomDensity = WebSettings.ZoomDensity.CLOSE;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			zoomDensity = WebSettings.ZoomDensity.MEDIUM;
			break;
		case DisplayMetrics.DENSITY_HIGH:
			zoomDensity = WebSettings.ZoomDensity.FAR;
			break;
		}
		settings.setDefaultZoom(zoomDensity);
	}
	
	private class MWebViewClient extends BaseHttpsWebViewClient {

		/**
		 * Routes every link through LoadWebView, so followed links also get the connectivity check
		 * and the retry view; refreshUrl is updated first. Both branches return true, so the
		 * WebView never navigates on its own: either LoadWebView has already called loadUrl or the
		 * offline view is showing.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			refreshUrl = url;
			if (LoadWebView(view, url))
				return true;
			else
				return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Restores automatic image loading if it is off, then hides the bar with INVISIBLE, a
			// state that showProgressBar can undo.
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
			closeProgressBar(_progressbar);
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);

			// The page is hidden and the no-connection view shown whatever the error code; the
			// next LoadWebView call made while online reverses both.
			_noConnectView.setVisibility(View.VISIBLE);
			findViewById(R.id.noconnextview).setVisibility(View.VISIBLE);
			_mWebView.setVisibility(View.GONE);
		}
	}

	public class MWebChromeClient extends WebChromeClient {

		/**
		 * Makes the bar visible again if an earlier 99 or 100 update set it to GONE. Values from 0
		 * to 98 are drawn, while 99 and 100 hide the bar, so a load reported at 98 and then 100
		 * shows 98% and then disappears.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (_progressbar == null) {
				_progressbar = (ProgressBar) findViewById(R.id.activity_common_webview_progressbar);
			} else {
				if (_progressbar.getVisibility() == View.GONE) {
					_progressbar.setVisibility(View.VISIBLE);
				}
			}

			if (newProgress <= 98) {
				_progressbar.setProgress(newProgress);
				_progressbar.postInvalidate();
			} else {
				_progressbar.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 装载Web数据
	 * 
	 * 
	 */
	private boolean LoadWebView(final WebView tempWebView, final String tempUrl) {
		// Returns true when the device is online and loadUrl was called, and false when the
		// offline view was shown instead. When online, the retry listener is cleared so tapping
		// the hidden view does nothing. When offline, a listener is attached that calls this
		// method again with the same view and URL, so each tap rechecks the network.
		if (NetWorkUtil.isNetWorkConnected(this)) {
			// 有网络，则load数据，并隐藏无网络提示视图
			if (_noConnectView.getVisibility() == View.VISIBLE)
				_noConnectView.setVisibility(View.GONE);
			if (tempWebView.getVisibility() == View.GONE)
				tempWebView.setVisibility(View.VISIBLE);
			_noConnectView.setOnClickListener(null);
			showProgressBar(_progressbar);
			tempWebView.loadUrl(tempUrl);
			return true;
		} else {
			if (_noConnectView.getVisibility() == View.GONE)
				_noConnectView.setVisibility(View.VISIBLE);
			if (tempWebView.getVisibility() == View.VISIBLE)
				tempWebView.setVisibility(View.GONE);
			_noConnectView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LoadWebView(tempWebView, tempUrl);
				}
			});
			return false;
		}
	}
	
	/**
	 * Accepts both hidden states because closeProgressBar uses INVISIBLE while onProgressChanged
	 * uses GONE.
	 */
	public void showProgressBar(ProgressBar v) {
		if (v.getVisibility() == View.INVISIBLE
				|| v.getVisibility() == View.GONE) {
			v.setVisibility(View.VISIBLE);
		}
	}

	public void closeProgressBar(ProgressBar v) {
		if (v.getVisibility() == View.VISIBLE) {
			v.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * Back steps through the WebView's history and closes the activity only when there is no
	 * earlier page to return to.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK && _mWebView.canGoBack()){
			_mWebView.goBack();
			return true;
		}else{
			if(keyCode==KeyEvent.KEYCODE_BACK && !_mWebView.canGoBack()){
				finish();
				return true;
			}
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * Closes the activity at once, without stepping back through page history as the back key
	 * does.
	 */
	public void onLeftButtonClick(View view){
		finish();
	}
}
