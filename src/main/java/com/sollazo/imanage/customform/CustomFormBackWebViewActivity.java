/*
 * Shows a web page in a WebView, with a back button, loading the URL passed in the launching
 * intent. onCreate sets up the views, clients and web settings, then hands the URL to LoadWebView.
 * LoadWebView loads the URL or, when the device is offline, swaps in a no-connection view that
 * retries the same URL when tapped. The view client sends in-app links back through LoadWebView
 * and records them in refreshUrl, while the chrome client and the page-finish callback drive the
 * progress bar. The back key steps back through the WebView history before it closes the screen.
 */
package com.sollazo.imanage.customform;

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

/**
 *功能描述: 显示自定流程WEBVIEW
 */
public class CustomFormBackWebViewActivity extends AbstractImanageActivity implements OnClickBackListerner {
    
    public static String PARAMS = "params";
    private HashMap<String, String> params;
    /**
     * Extra keys that onCreate reads for the page title and for the URL to open.
     */
    public static String TITLE_CONTENT = "title_content";
    public static String WEBVIEW_URL = "webview_url";
    private ProgressBar _progressbar;
    private WebView _mWebView;
    /**
     * Size in megabytes: initWebSettings multiplies it by 1024 * 1024, so 10 becomes a limit of
     * 10485760 bytes.
     */
    private long CACHE_MAX_SIZE = 10; // 默认10M
    private View _noConnectView;
    /**
     * Last URL handed to the WebView, replaced on each in-app link; it stays empty until onCreate
     * reads the intent.
     */
    private String refreshUrl="";
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview_with_back);
        initView();
        // With no intent there is no URL, so the no-connection view takes the page's place and the
        // progress bar is hidden.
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

    /**
     * Must run before onCreate reads the intent, because LoadWebView relies on the views, clients
     * and settings set up here.
     */
    private void initView() {
        _progressbar = (ProgressBar) findViewById(R.id.activity_common_webview_progressbar);// 进度条
        _mWebView = (WebView) findViewById(R.id.activity_common_webview_webview);// webview控件
        _noConnectView = this.findViewById(R.id.noconnextview);// 网络链接失败页面

        _mWebView.setVerticalScrollBarEnabled(true);
        _mWebView.setHorizontalScrollBarEnabled(true);
        // Both clients are inner classes that work on this activity's fields, so link clicks and
        // load progress update this screen directly.
        _mWebView.setWebViewClient(new MWebViewClient());
        _mWebView.setWebChromeClient(new MWebChromeClient());
        initWebSettings();
    }

    /**
     * webview配置
     */
    public void initWebSettings() {
        WebSettings settings = _mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js脚本
        // Two separate instances of the same bridge class are exposed, so page scripts can reach
        // it as either SystemObj or Mobile.
        _mWebView.addJavascriptInterface(new JSMobileTitleBarInterface(this), "SystemObj"); // 添加js交互接口类
        _mWebView.addJavascriptInterface(new JSMobileTitleBarInterface(this), "Mobile"); // 添加js交互接口类
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadsImagesAutomatically(true); // 加载图片
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setSaveFormData(false); // 不保存表单数据
        settings.setSavePassword(false); // 不保存密码
        // ECLAIR_MR1 is API level 7: up to that level plugins are always on, and on later levels
        // they load on demand.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            settings.setPluginState(WebSettings.PluginState.ON); // 启用插件支持
        } else {
            settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }

        settings.setSupportZoom(true); // 支持缩放
        // From API level 11 the zoom buttons are switched off through settings; older levels fall
        // through to reflection.
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setBuiltInZoomControls(false); // 不使用内置的缩放控件
            settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        } else {
            // 旧版本通过反射隐藏缩放按钮
            try {
                Class<?> webviewClass = Class.forName("android.webkit.WebView");
                Method method = webviewClass.getMethod("getZoomButtonsController");
                ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method.invoke(_mWebView);
                zoomButtonsController.setVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        settings.setAppCacheEnabled(true); // 开启 Application Caches 功能
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDatabaseEnabled(true); // 启用WebSQL和WebStorage
        settings.setDomStorageEnabled(true); // 启用DOM Storage API，使用LocalStorage则必须打开
        settings.setAppCacheMaxSize(CACHE_MAX_SIZE * 1024 * 1024); // 设置 Application Caches 缓存目录的最大容量
        settings.setAllowFileAccess(true); // 允许文件访问

        int densityDpi = getResources().getDisplayMetrics().densityDpi; // 基于屏幕密度进行缩放
 
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Only the three classic densities are mapped: DENSITY_HIGH (240 dpi) picks FAR and
        // DENSITY_LOW (120) picks CLOSE. Any other value, such as 320 dpi, keeps the MEDIUM
        // default.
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
        settings.setDefaultZoom(zoomDensity); // 设置开始缩放
    }

    private class MWebViewClient extends BaseHttpsWebViewClient {
        /**
         * Every path returns true, so the WebView never follows a link on its own. In-app links go
         * through LoadWebView, which applies the network check and the progress bar to them too.
         */
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (openOutside(view, url)) { // an address off the app's own server opens in the browser
                return true;
            }
            refreshUrl = url;
            LoadWebView(view, url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            // Turns image loading back on if it was off, then hides the bar with INVISIBLE so that
            // it keeps its layout space.
            if (!view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true); // 加载图片
            }
            closeProgressBar(_progressbar);// 关闭进度条
        };

        /**
         * Any reported load error hides the WebView and shows the no-connection view in its place.
         */
        public void onReceivedError(WebView view, int errorCode, final String description, final String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            CustomFormBackWebViewActivity.this._noConnectView.setVisibility(View.VISIBLE);
            CustomFormBackWebViewActivity.this.findViewById(R.id.noconnextview).setVisibility(View.VISIBLE);
            CustomFormBackWebViewActivity.this._mWebView.setVisibility(View.GONE);
        }
    }

    public class MWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // If the field is still null, the bar is looked up by id. Otherwise a bar that was
            // hidden after an earlier load is shown again for the new one.
            if (_progressbar == null) { // 未初始化
                _progressbar = (ProgressBar) CustomFormBackWebViewActivity.this.findViewById(R.id.activity_common_webview_progressbar);
            } else {
                if (_progressbar.getVisibility() == View.GONE) { // 不可见时显示
                    _progressbar.setVisibility(View.VISIBLE);
                }
            }
            // Progress runs from 0 to 100: at 99 or 100 the bar is taken out of the layout, and
            // below that it shows the value, so 40 fills the bar to 40.
            if (newProgress > 98) {
                _progressbar.setVisibility(View.GONE);
            } else {
                _progressbar.setProgress(newProgress);
                _progressbar.postInvalidate();
            }
        }
        @Override
        public void onReceivedTitle(final WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    /**
     * 加载WEBVIEW
     * 
     * @param tempWebView
     * @param tempUrl
     * @return
     */
    private boolean LoadWebView(final WebView tempWebView, final String tempUrl) {
        // When online, it shows the page, drops any retry listener left by an earlier offline
        // attempt and starts the load. When offline, it hides the page, and a tap on the
        // no-connection view calls this method again with the same view and URL. The result tells
        // whether a load was started.
        if (NetWorkUtil.isNetWorkConnected(this)) {
            if (_noConnectView.getVisibility() == View.VISIBLE) {
                _noConnectView.setVisibility(View.GONE);
            }
            if (tempWebView.getVisibility() == View.GONE) {
                tempWebView.setVisibility(View.VISIBLE);
            }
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
     * <li>功能描述：显示进度条
     * 
     * @参数 @param progressbar
     */
    public void showProgressBar(final ProgressBar pb) {
        if (pb.getVisibility() == View.INVISIBLE || pb.getVisibility() == View.GONE) {
            pb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * <li>功能描述：关闭进度条
     * 
     * @参数 @param progressbar
     */
    public void closeProgressBar(final ProgressBar pb) {
        if (pb.getVisibility() == View.VISIBLE) {
            pb.setVisibility(View.INVISIBLE);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history, and once none is left it closes the
        // screen. Both branches consume the key; any other key goes to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && _mWebView.canGoBack()) { // 回退
            _mWebView.goBack();
            return true;
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && !_mWebView.canGoBack()) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left title button and the back callback both just close the screen.
     */
    public void onLeftButtonClick(View view) {
        finish();
    }

    @Override
    public void onClickBack() {

        finish();
    }
}
