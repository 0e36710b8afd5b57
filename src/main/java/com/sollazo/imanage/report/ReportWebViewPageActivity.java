/*
 * Opens one report in a WebView. It builds the address from the application's API base plus the
 * URL and view id extras, loads it with zoom and fit-to-width settings, registers the view with
 * the application and records the visit in the recent-visit history. The screen title is the
 * report name taken from the intent.
 */
package com.sollazo.imanage.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.webkit.BaseHttpsWebViewClient;
import com.sollazo.imanage.rencetvisit.model.RecentVisit;

/**
 * @description Report
 *
 */
public class ReportWebViewPageActivity extends AbstractImanageActivity {
	
	private WebView webView;
	protected static final String TAG = ReportWebViewPageActivity.class.getSimpleName();
	/**
	 * Intent extra keys that ReportListActivity fills when it starts this screen.
	 */
	public static final String URL = "url";
	public static final String REPORTNAME = "reportname";
	public static final String VIEWID = "viewid";
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "BEGIN TO LOAD WebView PAGE BEGIN....");
        // Must run before the title lookup, because setContentView happens inside loadPage.
        this.loadPage();
        //retrieve the report name from the intent
        String reportName = getIntent().getStringExtra(REPORTNAME);
        this.saveRecentVisit(reportName, getIntent());
        ((TextView)this.findViewById(R.id.title)).setText(reportName);
        Log.d(TAG, "#####CURRENT THREAD IDENTIFY:" + Thread.currentThread().getName() 
        		+ ", id:" + Thread.currentThread().getId());
        
    }
    
    private void loadPage(){
        this.setContentView(R.layout.report_web_view);
        Log.d(TAG, "LOG WebView PAGE BEGIN....");
        String url = getIntent().getStringExtra(URL);
        String viewid = getIntent().getStringExtra(VIEWID);

        String finalUrl = getApplicationContext().getApiUrlBase() + url + viewid;
        
        webView = (WebView)this.findViewById(R.id.web_view);
        
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        

        // Together with overview mode, the page uses a wide viewport and starts zoomed out to fit
        // the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        
        webView.setWebViewClient(new BaseHttpsWebViewClient());
        // The load runs through WebViewLoadTask, which is given the view and the final URL.
        new WebViewLoadTask().execute(webView, finalUrl);
        
        // Registers this WebView with the application as the current one.
        getApplicationContext().setCurrentWebView(webView);
        Log.d(TAG, "LOG WebView PAGE END....");
    }
    
    public void onBackHomeButtonClick(View paramView)
    {
    	finish();
    }
    
    public void onLeftButtonClick(View paramView) {
        finish();
    }
/**
 * save recent visit to local sqlite DB
 * @param title
 * @param intent
 */
    private void saveRecentVisit(String title, Intent intent){
        // Passes the report title, the literal "Report", the module name and the launching intent,
        // so the record holds the extras that opened this page.
        RecentVisit visit = new RecentVisit(title, "Report",
                this.getString(R.string.module_name_report), intent, null);
        super.saveRecentVisitMessage(visit);
        
    }
   
}
