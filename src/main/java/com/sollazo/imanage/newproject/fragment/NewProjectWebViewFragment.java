/*
 * Loads a server page into a WebView at the API base URL plus a relative path, with the cache
 * turned off so every load fetches from the network. onCreate casts the host activity to
 * ShowOrHideTtitleBar, and initView passes it to a JSMobileTitleBarInterface that page script
 * reaches as "Mobile". Navigation stays in this WebView only for links whose scheme, host and port
 * equal the API base; anything else goes to an outside app through ACTION_VIEW. The view hierarchy
 * is created once and reused, and onCreateView reloads the page every time it runs.
 */
package com.sollazo.imanage.newproject.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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

public class NewProjectWebViewFragment extends BaseFragment{
	private WebView wv;
	private ProgressBar webview_progressbar;
	private View _rootView;
	private String _url;
	private String _recordid;
	private ShowOrHideTtitleBar showOrHideTtitleBar;
	public static NewProjectWebViewFragment newInstance(String recordid){
		NewProjectWebViewFragment fragment = new NewProjectWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("recordid", recordid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must implement ShowOrHideTtitleBar, or this cast throws
		// ClassCastException during creation.
		showOrHideTtitleBar = (ShowOrHideTtitleBar)getActivity();
		_recordid = getArguments().getString("recordid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The same root view is kept across view recreation; it is removed from its previous
		// parent first, since a view can belong to only one parent.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.newproject_webview_layout, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// The relative path set through setUrl is read at this moment, so setUrl has to be called
		// before the fragment's view is created.
		wv.loadUrl(MainApplication.getInstance().getApiUrlBase() + _url);
		return _rootView;
	}

	private void initView(View view) {
		wv = (WebView) view.findViewById(R.id.web_view);
		webview_progressbar = (ProgressBar) view.findViewById(R.id.webview_progressbar);
		WebSettings settings = wv.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// LOAD_NO_CACHE makes each load and reload ask the server again instead of reusing stored
		// responses.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wv.addJavascriptInterface(new JSMobileTitleBarInterface(showOrHideTtitleBar), "Mobile");
		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

		});
		wv.setWebViewClient(new BaseHttpsWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true below means the WebView never navigates on its own. Matching
				// links are reloaded here, others open externally, and a missing handler app is
				// silently ignored.
				if (isApiUrl(url)) {
					view.loadUrl(url);
				} else {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						// no application can open this link
					}
				}
				return true;
			}
		});
	}

	private boolean isApiUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri target = Uri.parse(url);
		Uri base = Uri.parse(MainApplication.getInstance().getApiUrlBase());
		// All three parts must agree. Scheme and host are compared case-insensitively. The port is
		// compared as returned by Uri.getPort, which is -1 when absent.
		return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
				&& target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
				&& target.getPort() == base.getPort();
	}
	
	/**
	 * 设置加载地址
	 */
	public void setUrl(String url){
		_url = url;
	}
	
	/**
	 * Needs wv from initView, so only call it after onCreateView. It also stores the path so a
	 * recreated view shows the same page.
	 */
	public void loadUrl(String url) {
		_url = url;
		wv.loadUrl(MainApplication.getInstance().getApiUrlBase() + _url);
	}
	
	public void reload(){
		wv.reload();
	}
	
	public WebView getWebView(){
		return wv;
	}
	
	
}
