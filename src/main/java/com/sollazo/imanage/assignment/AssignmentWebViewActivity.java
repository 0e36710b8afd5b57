/*
 * Hosts the assignment module web page in a WebView. Page script gets a bridge named "Mobile",
 * backed by this activity, so the page can open the tab screen for an assignment ID or close this
 * screen. Link clicks to the app's own server are handled in the same view (any other address
 * opens in the device's browser), and the latest URL is kept in refreshUrl, so
 * returning from the tab screen with result 100 reloads the last page shown. LoadWebView switches
 * between the web view and a no-connection view depending on connectivity; while offline, tapping
 * the no-connection view retries.
 */
package com.sollazo.imanage.assignment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.assignment.listener.OnAssignmentListerner;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.util.NetWorkUtil;
import com.sollazo.imanage.util.StringUtil;

/**
 * Description:委托单页面
 */
public class AssignmentWebViewActivity extends AbstractImanageActivity implements OnAssignmentListerner
{

    /*** 请求码 委托单详情:*/
    private final int REQUEST_ASSIGNMENT = 1001;

    /*** 进度条 *.*/
    private ProgressBar _progressbar;
    /*** webview:**/
    private WebView _mWebView;

    /*** 缓存最大值:**/
    private long CACHE_MAX_SIZE = 10;

    /*** 无网络界面:**/
    private View _noConnectView;

    /*** 刷新离线WebView链接:**/
    private String refreshUrl = MainApplication.getInstance()
            .getApiUrlBase()
            + "projectManagement/issue/issue.do?method=doShowAssignmentModule#/list";

    /**
     * The first load uses refreshUrl, which is built from the application's API base plus the
     * assignment module path.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_webview_layout);
        initView();
        LoadWebView(_mWebView, refreshUrl);
    }

    /***
     * 初始化界面
     */
    private void initView()
    {
        _progressbar = (ProgressBar)this.findViewById(R.id.activity_common_webview_progressbar);
        _mWebView = (WebView)this.findViewById(R.id.activity_common_webview_webview);
        _noConnectView = this.findViewById(R.id.noconnextview);
        // 显示纵、横向滚动条
        _mWebView.setVerticalScrollBarEnabled(true);
        _mWebView.setHorizontalScrollBarEnabled(true);
        // 设置WebViewClient和WebChromeClient
        _mWebView.setWebViewClient(new MWebViewClient());
        // The custom WebViewClient routes link clicks and load errors back into this activity. The
        // chrome client drives the progress bar.
        _mWebView.setWebChromeClient(new MWebChromeClient());
        // 初始化webview相应设置
        initWebSettings();
    }

    /***
     * 初始化WebView相应设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebSettings()
    {// 声明WebSettings，对浏览器的一些属性进行设置
        // The app cache limit is CACHE_MAX_SIZE in megabytes: 10 * 1024 * 1024 = 10,485,760 bytes.
        WebSettings webSettings = _mWebView.getSettings();
        // 启用JavaScript
        webSettings.setJavaScriptEnabled(true);
        // JavaScript is enabled first, so page script can call Mobile.ChangeTab(id) and
        // Mobile.SystemGoBack() on this bridge.
        _mWebView.addJavascriptInterface(new JSMobileAssignmentTabInterface(this), "Mobile");
        // 设置编码格式为"UTF-8"
        webSettings.setDefaultTextEncodingName("UTF-8");
        // 支持加载图片
        webSettings.setLoadsImagesAutomatically(true);
        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 不保存表单数据
        webSettings.setSaveFormData(false);
        // 不保存密码缓存
        webSettings.setSavePassword(false);
        // Plugins are always on for SDK 7 and below, and loaded on demand for anything newer.
        if (Build.VERSION.SDK_INT <= 7)
        {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        else
        {
            webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        }
        // 支持缩放
        webSettings.setSupportZoom(true);
        // 启用内置缩放控件
        webSettings.setBuiltInZoomControls(true);
        // 设置应用缓存
        webSettings.setAppCacheEnabled(true);
        // 使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 通知WebView存储数据到本地存储
        webSettings.setDatabaseEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 设置应用缓存最大值
        webSettings.setAppCacheMaxSize(CACHE_MAX_SIZE * 1024 * 1024);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 影响默认元素大小
        WebSettings.ZoomDensity zoomdensity = WebSettings.ZoomDensity.MEDIUM;
        // Low density maps to CLOSE, medium to MEDIUM, and high to FAR. Any other density keeps
        // the MEDIUM default.
        switch (getResources().getDisplayMetrics().densityDpi)
        {
        case DisplayMetrics.DENSITY_LOW:
            zoomdensity = WebSettings.ZoomDensity.CLOSE;
            break;
        case DisplayMetrics.DENSITY_MEDIUM:
            zoomdensity = WebSettings.ZoomDensity.MEDIUM;
            break;
        case DisplayMetrics.DENSITY_HIGH:
            zoomdensity = WebSettings.ZoomDensity.FAR;
            break;
        }
        webSettings.setDefaultZoom(zoomdensity);
    }

    /***
     * 网络是否连上 重新加载Url链接显示
     * @param tempWebView
     *            为加载的WebView
     * @param tempUrl
     *            为加载的Url链接
     * @return
     */
    private boolean LoadWebView(final WebView tempWebView, final String tempUrl)
    {
        // When online, this shows the web view, starts the load and returns true. When offline, it
        // shows the no-connection view with a retry tap and returns false.
        if (NetWorkUtil.isNetWorkConnected(this))
        {
            if (_noConnectView.getVisibility() == View.VISIBLE)
            {
                _noConnectView.setVisibility(View.GONE);
            }
            if (tempWebView.getVisibility() == View.GONE)
            {
                tempWebView.setVisibility(View.VISIBLE);
            }
            // The retry listener is removed while online, so tapping a leftover no-connection view
            // does not start a second load.
            _noConnectView.setOnClickListener(null);
            showProgressBar(_progressbar);
            tempWebView.loadUrl(tempUrl);

            return true;
        }
        if (_noConnectView.getVisibility() == View.GONE)
        {
            _noConnectView.setVisibility(View.VISIBLE);
        }
        if (tempWebView.getVisibility() == View.VISIBLE)
        {
            tempWebView.setVisibility(View.GONE);
        }
        // The retry captures the same view and URL, and every tap runs the connectivity check
        // again.
        _noConnectView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LoadWebView(tempWebView, tempUrl);
            }
        });
        return false;
    }

    /***
     * 显示进度条 *.
     */
    public void showProgressBar(ProgressBar bar)
    {
        // Shows the bar only if it is INVISIBLE or GONE; a bar that is already visible is left as
        // it is.
        if (bar.getVisibility() == View.INVISIBLE || bar.getVisibility() == View.GONE)
        {
            bar.setVisibility(View.VISIBLE);
        }
    }

    /***
     * 关闭进度条 *.
     */
    public void closeProgressBar(ProgressBar bar)
    {
        // Hides with INVISIBLE, not GONE, so the bar keeps its layout space.
        if (bar.getVisibility() == View.VISIBLE)
        {
            bar.setVisibility(View.INVISIBLE);
        }
    }

    public void onLeftButtonClick(View v)
    {
        finish();
    }

    @Override
    public void onClickBack()
    {
        finish();
    }

    /**
     * Reached from the page through the bridge. An empty ID is ignored; otherwise the tab screen
     * opens for a result.
     */
    @Override
    public void onClickTab(String assignmentId)
    {
        if (StringUtil.isEmpty(assignmentId))
        {
            return;
        }
        Intent intent = new Intent(this, AssignmentTabActivity.class);
        intent.putExtra(AssignmentTabActivity.ASSIGNMENTID, assignmentId);
        startActivityForResult(intent, REQUEST_ASSIGNMENT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 100 triggers a reload, and it reloads refreshUrl, the last page navigated
        // to.
        if (requestCode == REQUEST_ASSIGNMENT && resultCode == 100)
        {
            LoadWebView(_mWebView, refreshUrl);
        }
    }

    /***
     * 自定义WebViewClient：
     */
    private class MWebViewClient extends BaseHttpsWebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // An address off the app's own server opens in the device's browser, away from the
            // Mobile bridge. Saving the URL first lets a later reload return here. Returning true
            // stops the WebView from loading the URL itself, so every navigation goes through the
            // connectivity check.
            if (openOutside(view, url))
            {
                return true;
            }
            refreshUrl = url;
            LoadWebView(view, url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Turns image loading back on if it was off when the page finished.
            if (!(view.getSettings().getLoadsImagesAutomatically()))
            {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
            closeProgressBar(_progressbar);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On any load error, the no-connection view replaces the web view.
            _noConnectView.setVisibility(View.VISIBLE);
            findViewById(R.id.noconnextview).setVisibility(View.VISIBLE);
            _mWebView.setVisibility(View.GONE);
        }
    }

    /****
     * 自定义WebChromeClient：
     */
    public class MWebChromeClient extends WebChromeClient
    {
        

        /***
         * 处理进度条
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            if (_progressbar == null)
            {
                _progressbar = (ProgressBar)findViewById(R.id.activity_common_webview_progressbar);
            }
            else if (_progressbar.getVisibility() == View.GONE)
            {
                _progressbar.setVisibility(View.VISIBLE);
            }
            // Progress up to 98 updates the bar, for example 50 shows half. Anything above, for
            // example 100, hides the bar.
            if (newProgress <= 98)
            {
                _progressbar.setProgress(newProgress);
                _progressbar.postInvalidate();
            }
            else
            {
                _progressbar.setVisibility(View.GONE);
            }
        }

        /*****
         * 处理标题标准view客户端
         */
        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            // Passes the title to the default handling and adds nothing.
            super.onReceivedTitle(view, title);
        }
    }
}
