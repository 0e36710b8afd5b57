/*
 * Shows a server page inside a WebView at the application's API base URL plus a relative path,
 * which is given through setUrl before the view exists or through loadUrl afterwards. onCreate
 * casts the host activity to CustomFormListener, and initView wraps it in a
 * JSMobileCustomFormInterface that page script reaches as "Mobile", so the page can call back into
 * the activity. Link taps stay in this WebView only when their scheme, host and port match the API
 * base; other links are handed to an outside app. The inflated view is kept across view
 * recreation, and the page is loaded again every time onCreateView runs.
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
import com.sollazo.imanage.newproject.CustomFormListener;
import com.sollazo.imanage.newproject.JSMobileCustomFormInterface;
import com.sollazo.imanage.pmo.PMOInfoActivity;

public class NewProjectTotalWebViewFragment extends BaseFragment{
	private WebView wv;
	private ProgressBar webview_progressbar;
	private View _rootView;
	private String _url;
	private String _recordid;
	private PMOInfoActivity _context;
	private CustomFormListener listener;
	public static NewProjectTotalWebViewFragment newInstance(String recordid){
		NewProjectTotalWebViewFragment fragment = new NewProjectTotalWebViewFragment();
		Bundle bundle = new Bundle();
		bundle.putString("recordid", recordid);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity must implement CustomFormListener, otherwise this cast throws
		// ClassCastException while the fragment is being created.
		listener = (CustomFormListener)getActivity();
		_recordid = getArguments().getString("recordid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The root view is built once and reused; on later calls it is first detached from its old
		// parent, because a view that still has a parent cannot be added to a new container.
		if (_rootView == null) {
			_rootView = inflater.inflate(R.layout.newproject_webview_layout, container, false);
			initView(_rootView);
		} else {
			ViewGroup parent = (ViewGroup) _rootView.getParent();
			if (parent != null) {
				parent.removeView(_rootView);
			}
		}
		// setUrl must have run before this point, since the load uses whatever relative path _url
		// holds now.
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
		wv.addJavascriptInterface(new JSMobileCustomFormInterface(listener), "Mobile");
		wv.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);
			}

		});
		wv.setWebViewClient(new BaseHttpsWebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true below stops the WebView from loading the link on its own.
				// Same-origin links are loaded here explicitly. When no app can handle an outside
				// link, the exception is caught and nothing opens.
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
		// Uri.getPort returns -1 when no port is written, so a url with an explicit :443 does not
		// match a base that omits the port, even though both use the same https server.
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
	 * Works only after onCreateView, because wv is assigned in initView; _url is updated too, so a
	 * later view recreation loads this same page.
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
