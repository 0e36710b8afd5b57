/*
 * Bridge object whose methods page script calls under the name the WebView registers it with. Each
 * method forwards to the listener given at construction, and does nothing when that listener is
 * null.
 */
package com.sollazo.imanage.assignment;

import android.webkit.JavascriptInterface;

import com.sollazo.imanage.assignment.listener.OnAssignmentListerner;

/**
 * 供网页中的JavaScript调用的委托单接口
 */
public class JSMobileAssignmentTabInterface
{
    private OnAssignmentListerner mListerner;
    
    public JSMobileAssignmentTabInterface(OnAssignmentListerner lister)
    {
        super();
        this.mListerner = lister;
    }
    
    @JavascriptInterface
    public void ChangeTab(String assignmentId)
    {
        if (mListerner != null)
        {
            mListerner.onClickTab(assignmentId);
        }
    }
    
    @JavascriptInterface
    public void SystemGoBack()
    {
        if (mListerner != null)
        {
            mListerner.onClickBack();
        }
    }
}
