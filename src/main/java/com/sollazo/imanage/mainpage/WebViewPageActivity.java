/*
 * Shows a page in a WebView. The relative address passed under the URL extra is appended to the
 * API base URL from the application context. The full address and the WebView are then handed to
 * WebViewLoadTask.
 */
package com.sollazo.imanage.mainpage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;

public class WebViewPageActivity extends AbstractImanageActivity {
    protected static final String TAG = "WebViewPageActivity";
    public static final String URL = "url";
    private WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "BEGIN TO LOAD WebView PAGE BEGIN....");
        loadPage();
        Log.d(TAG, "#####CURRENT THREAD IDENTIFY:" + Thread.currentThread().getName() + ", id:" + Thread.currentThread().getId());
    }
    
    private void loadPage() {
        setContentView(R.layout.web_view);
        Log.d(TAG, "LOG WebView PAGE BEGIN....");
        String url = getIntent().getStringExtra(URL);
        String newUrl = getApplicationContext().getApiUrlBase() + url;
        webView = (WebView) findViewById(R.id.web_view);
        
        new WebViewLoadTask().execute(webView, newUrl);
        
        // The WebView is registered as the application's current one right after the task starts,
        // without waiting for the page to load.
        getApplicationContext().setCurrentWebView(webView);
        Log.d(TAG, "LOG WebView PAGE END....");
    }
    
    public void onBackHomeButtonClick(View view){
        finish();
    }
}
