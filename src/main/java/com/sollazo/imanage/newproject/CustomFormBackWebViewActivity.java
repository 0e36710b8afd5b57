/*
 * Shows a web page with a back button, using the address passed in the starting Intent. onCreate
 * calls initView, which attaches the page client, the progress client and the settings, and then
 * LoadWebView checks connectivity. With a network it shows the page and the progress bar; without
 * one it shows the no-connection view, and tapping that view retries the same address. Links
 * tapped inside the page go through the same check unless openOutside takes them, and the back key
 * steps through page history before closing. Both clients share the one progress bar:
 * onProgressChanged fills it and onPageFinished hides it.
 */
package com.sollazo.imanage.newproject;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.listener.OnClickBackListerner;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.util.NetWorkUtil;

import java.lang.reflect.Method;
import java.util.HashMap;

public class CustomFormBackWebViewActivity extends AbstractImanageActivity implements OnClickBackListerner {
	/**
	 * Intent extra key for the page address that onCreate reads.
	 */
	public static String WEBVIEW_URL = "webview_url";
	public static String TITLE_CONTENT = "title_content";

	public static String PARAMS = "params";
	/**
	 * Starts as the address from the Intent; shouldOverrideUrlLoading replaces it with each link
	 * the page follows.
	 */
	private String refreshUrl = "";
	private String title = "";
	private HashMap<String, String> params;
	/**
	 * Cache limit in megabytes: 10 * 1024 * 1024 gives 10,485,760 bytes for setAppCacheMaxSize.
	 */
	private long CACHE_MAX_SIZE = 10;
	private WebView _mWebView;
	private ProgressBar _progressbar;
	private View _noConnectView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_webview_with_back);
		initView();
		// Without an Intent there is no address to load, so the no-connection view is shown
		// instead of a blank page.
		if (getIntent() != null) {
			Intent intent = getIntent();
			refreshUrl = intent.getStringExtra(WEBVIEW_URL);
			title = intent.getStringExtra(TITLE_CONTENT);
			LoadWebView(_mWebView, refreshUrl);
		} else {
			_noConnectView.setVisibility(View.VISIBLE);
			_mWebView.setVisibility(View.GONE);
			_progressbar.setVisibility(View.GONE);
		}
	}

	private void initView() {
		_progressbar = (ProgressBar) findViewById(R.id.activity_common_webview_progressbar);
		_mWebView = (WebView) findViewById(R.id.activity_common_webview_webview);
		_noConnectView = findViewById(R.id.noconnextview);
		_mWebView.setVerticalScrollBarEnabled(true);
		_mWebView.setHorizontalScrollBarEnabled(true);
		_mWebView.setWebViewClient(new MWebViewClient());
		_mWebView.setWebChromeClient(new MWebChromeClient());
		// The clients and settings must be set before LoadWebView runs, or the first page would
		// load without them.
		initWebSettings();
	}

	@SuppressWarnings("deprecation")
	public void initWebSettings() {
		WebSettings settings = _mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Page scripts reach this object under the name Mobile; it is the class from the
		// customform package, not the one in this package.
		_mWebView.addJavascriptInterface(new com.sollazo.imanage.customform.JSMobileTitleBarInterface(this), "Mobile");
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setLoadsImagesAutomatically(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(false);
		settings.setSavePassword(false);
		/**
		 * 方法已过时
		 */
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
			settings.setPluginState(WebSettings.PluginState.ON);
		} else {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}

		// 设置可以支持缩放
		settings.setSupportZoom(true);
		// 隐藏缩放控件
		if (Build.VERSION.SDK_INT >= 11) {
			// On API 11 and later the zoom buttons can be hidden directly, so pinch zoom stays
			// while no buttons are drawn.
			settings.setBuiltInZoomControls(false);
			settings.setDisplayZoomControls(false);
		} else {
			// Older versions have no such setter, so the zoom controller is reached by reflection;
			// any failure only prints the stack trace.
			try {
				Method m1 = Class.forName("android.webkit.WebView").getMethod("getZoomButtonsController");
				ZoomButtonsController zoom_controll = (ZoomButtonsController) m1.invoke(_mWebView);
				zoom_controll.setVisible(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// 开启应用缓存
		settings.setAppCacheEnabled(true);
		// 不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// 设置本地存储缓存是否可用
		settings.setDatabaseEnabled(true);
		// 启用HTML5本地存储功能
		settings.setDomStorageEnabled(true);
		// 设置缓存的最大容量
		settings.setAppCacheMaxSize(CACHE_MAX_SIZE * 1024 * 1024);
		settings.setAllowFileAccess(true);

		// 设置页面的缩放倍数
		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
		// Picks the zoom from the screen density: 240 dpi gives FAR and 120 dpi gives CLOSE, while
		// any other value, such as 320, keeps MEDIUM.
		switch (densityDpi) {
			case DisplayMetrics.DENSITY_HIGH:
				zoomDensity = WebSettings.ZoomDensity.FAR;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
				break;
			case DisplayMetrics.DENSITY_LOW:
				zoomDensity = WebSettings.ZoomDensity.CLOSE;
				break;

		}
		settings.setDefaultZoom(zoomDensity);

	}

	/**
	 * Returns true once the load has started and false when offline. When offline, the retry
	 * listener captures this view and address so that a tap repeats the call.
	 */
	private boolean LoadWebView(final WebView tempWebView, final String tempUrl) {

		if (NetWorkUtil.isNetWorkConnected(this)) {
			if (_noConnectView.getVisibility() == View.VISIBLE) {
				_noConnectView.setVisibility(View.GONE);
			}
			if (tempWebView.getVisibility() == View.GONE) {
				tempWebView.setVisibility(View.VISIBLE);
			}
			// Drops any retry listener left from an earlier offline attempt, so a later tap cannot
			// start a second load.
			_noConnectView.setOnClickListener(null);
			showProgressBar(_progressbar);
			tempWebView.loadUrl(tempUrl);
			return true;
		} else {
			if (_noConnectView.getVisibility() == View.GONE) {
				_noConnectView.setVisibility(View.VISIBLE);
			}
			if (tempWebView.getVisibility() == View.VISIBLE) {
				tempWebView.setVisibility(View.GONE);
			}
			// 点击无网络提示时重新加载
			_noConnectView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					LoadWebView(tempWebView, tempUrl);
				}
			});
		}
		return false;

	}

	public void showProgressBar(ProgressBar _progressbar2) {
		if (_progressbar2.getVisibility() == View.INVISIBLE || _progressbar2.getVisibility() == View.GONE)
			_progressbar2.setVisibility(View.VISIBLE);
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the bar keeps its space in the layout.
	 */
	public void closeProgressBar(ProgressBar _progressbar2) {
		if (_progressbar2.getVisibility() == View.VISIBLE)
			_progressbar2.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only on the first page does it close the screen, and
		// both cases consume the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && _mWebView.canGoBack()) {
			_mWebView.goBack();
			return true;
		} else if ((keyCode == KeyEvent.KEYCODE_BACK) && !_mWebView.canGoBack()) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void onLeftButtonClick(View v) {
		finish();
	}

	private class MWebViewClient extends BaseHttpsWebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(final WebView view, String url) {
			// An address off the app's own server opens in the device's browser.
			if (openOutside(view, url)) {
				return true;
			}
			// The link is loaded through LoadWebView, so a tap made while offline brings up the
			// retry view.
			refreshUrl = url;
			LoadWebView(view, url);
			// Returning true stops the WebView from loading the address a second time by itself.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!view.getSettings().getLoadsImagesAutomatically()) {
				view.getSettings().setLoadsImagesAutomatically(true);
			}
			closeProgressBar(_progressbar);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			_noConnectView.setVisibility(View.VISIBLE);
			findViewById(R.id.noconnextview).setVisibility(View.VISIBLE);
			_mWebView.setVisibility(View.GONE);
		}

	}

	public class MWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			// If the field is still null, the bar is looked up by id again; the visibility check
			// runs only when the field was already set.
			if (_progressbar == null) {
				_progressbar = (ProgressBar) findViewById(R.id.activity_common_webview_progressbar);
			} else if (_progressbar.getVisibility() == View.GONE) {
				_progressbar.setVisibility(View.VISIBLE);
			}
			// Up to 98 the bar shows the percentage, and 99 or 100 hides it, so a finished page
			// leaves no bar behind.
			if (newProgress <= 98) {
				_progressbar.setProgress(newProgress);
				_progressbar.postInvalidate();
			} else {
				_progressbar.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String titlee) {
			super.onReceivedTitle(view, titlee);
		}
	}

	/**
	 * Closes the screen when the back control of the title bar is used.
	 */
	@Override
	public void onClickBack() {
		finish();
	}
}
