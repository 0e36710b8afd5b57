/*
 * Shows a server web page inside a WebView, loading the API base URL plus a relative path set
 * through setUrl or loadUrl. The hosting activity must implement ShowOrHideTtitleBar, because the
 * page can call it through the "Mobile" JavaScript interface. The inflated view is cached and
 * reused when the fragment's view is recreated, and the page is loaded again each time.
 */
package com.sollazo.imanage.newproject.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.sollazo.imanage.MainApplication;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.activity.BaseFragment;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.newproject.JSMobileTitleBarInterface;
import com.sollazo.imanage.newproject.ShowOrHideTtitleBar;

public class NewProjectGantWebViewFragment extends BaseFragment {

    /**
     * Read from the arguments that newInstance sets.
     */
    private String _recordid;

    private WebView wv;

    private ProgressBar webview_progressbar;

    private String _url;

    private ShowOrHideTtitleBar showOrHideTtitleBar;

    public static NewProjectGantWebViewFragment newInstance(String recordid) {
        NewProjectGantWebViewFragment newf = new NewProjectGantWebViewFragment();

        Bundle args = new Bundle();
        args.putString("recordid",recordid);

        newf.setArguments(args); //设置参数

        return newf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取到activity参数
        showOrHideTtitleBar = (ShowOrHideTtitleBar)getActivity();
        _recordid = getArguments().getString("recordid");
    }

    private View _rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The root view is inflated once and kept; on later calls it is detached from its old
        // parent first, because Android refuses to add a view that still has one.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.newproject_webview_layout, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if(null != parent) parent.removeView(_rootView);

        }
        // Loads the base URL plus _url on every view creation, so setUrl has to be called before
        // the view is created.
        wv.loadUrl(MainApplication.getInstance().getApiUrlBase()+_url);
        return _rootView;
    }

    private void initView(View view) {
        wv = (WebView)view.findViewById(R.id.web_view);
        webview_progressbar = (ProgressBar)view.findViewById(R.id.webview_progressbar);
        WebSettings ws = wv.getSettings();
        ws.setJavaScriptEnabled(true);  // 允许使用javaScript
        ws.setSupportZoom(true);  // 支持缩放
        ws.setBuiltInZoomControls(true);  // 支持缩放
        // Page scripts reach the title-bar callback under the name "Mobile"; this needs JavaScript
        // enabled just above.
        wv.addJavascriptInterface(new JSMobileTitleBarInterface(showOrHideTtitleBar),"Mobile");
        wv.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        wv.setWebViewClient(new BaseHttpsWebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps link navigation to the app's own server inside this WebView; any other
                // address goes to the device's browser. Returning true marks the URL as handled.
                if (!openOutside(view, url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    /**
     * 设置Url
     *
     * @param url
     */
    public void setUrl(String url) {
        _url = url;
    }

    /**
     * 加载URL
     *
     * @param url
     */
    public void loadUrl(String url) {
        // Unlike setUrl this loads at once, so it needs the view already created, otherwise wv is
        // still null.
        _url = url;
        wv.loadUrl(MainApplication.getInstance().getApiUrlBase()+_url);
    }

    /**
     * 刷新
     */
    public void reload() {
        wv.reload();
    }

    /**
     * 取得WebView
     *
     * @return wv
     */
    public WebView getWebView() {
        return wv;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
