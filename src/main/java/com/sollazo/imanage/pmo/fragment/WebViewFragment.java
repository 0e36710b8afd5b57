/*
 * Shows a server page for one PMO record in an embedded web view, with a progress bar that follows
 * loading. The page path is held in _url and is always prefixed with the application's API base
 * URL. setUrl only stores the path for the next view creation, while loadUrl stores it and loads
 * it at once; loadUrl and reload both need the web view to exist. The root view is built once and
 * reused, and each view creation loads the stored path again.
 */
package com.sollazo.imanage.pmo.fragment;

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
import com.sollazo.imanage.pmo.PMOInfoActivity;

public class WebViewFragment extends BaseFragment {

    private String _recordid;
    private PMOInfoActivity _context;
    private View _rootView;
    private String _url;
    private DispatchMoveEventWebView wv;
    private ProgressBar webview_progressbar;

    /**
     * Packs the record id and PMO type as arguments; onCreate reads the record id back.
     */
    public static WebViewFragment newInstance(String recordid, String pmoType) {
        WebViewFragment wf = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("recordid", recordid);
        bundle.putString("pmoType", pmoType);
        wf.setArguments(bundle);
        return wf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _context = (PMOInfoActivity) getActivity();
        _recordid = getArguments().getString("recordid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.pmo_phaseinfofragment_layout, container, false);
            initView(_rootView);
        } else {
            ViewGroup parent = (ViewGroup) _rootView.getParent();
            if (parent != null) {
                parent.removeView(_rootView);
            }
        }
        // This runs on every view creation, so the page reloads each time the view comes back;
        // _url must be set before this through setUrl.
        wv.loadUrl(MainApplication.getInstance().getApiUrlBase() + _url);
        return _rootView;
    }

    private void initView(View view) {
        wv = (DispatchMoveEventWebView) view.findViewById(R.id.web_view);
        wv.setDispatchMoveEvent(false);
        webview_progressbar = (ProgressBar) view.findViewById(R.id.webview_progressbar);
        //构造拖动的“.zoomin”效果需要用到WebSettings类，在其内部定义很多属性来控制WebView
        WebSettings setting = wv.getSettings();
        //设置WebView是否支持执行JavaScript脚本,true：支持
        setting.setJavaScriptEnabled(true);
        //设置是否支持变焦,true：支持
        setting.setSupportZoom(true);
        //设置是否显示缩放工具
        setting.setBuiltInZoomControls(true);
        //根据加载进度更新进度条
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // If the field is null, the bar is looked up again; otherwise a bar hidden by an
                // earlier load is shown again.
                if (webview_progressbar == null) {
                    webview_progressbar = (ProgressBar) (_rootView.findViewById(R.id.webview_progressbar));
                } else if (webview_progressbar.getVisibility() == View.GONE) {
                    webview_progressbar.setVisibility(View.VISIBLE);
                }
                // Progress up to 98 updates the bar. Anything higher, such as 99 or 100, counts as
                // finished and hides it.
                if (newProgress <= 98) {
                    webview_progressbar.setProgress(newProgress);
                    webview_progressbar.postInvalidate();
                } else {
                    webview_progressbar.setVisibility(View.GONE);
                }
            }
        });
        wv.setWebViewClient(new BaseHttpsWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this web view instead of being handed off, and
                // returning true stops the default handling.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void setUrl(String url) {
        _url = url;
    }

    /**
     * This needs onCreateView to have run once, because wv is set only in initView.
     */
    public void loadUrl(String url) {
        _url = url;
        wv.loadUrl(MainApplication.getInstance().getApiUrlBase() + _url);
    }

    public void reload() {
        wv.reload();
    }
}
