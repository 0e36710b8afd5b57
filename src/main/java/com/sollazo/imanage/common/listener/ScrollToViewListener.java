/*
 * Touch listener that, on the initial press, scrolls the given ScrollView to the target view
 * through ViewUtil.scrollToView, also passing the view that was touched.
 */
package com.sollazo.imanage.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.sollazo.imanage.util.ViewUtil;

public class ScrollToViewListener implements View.OnTouchListener {

    private ScrollView _scrollView;
    private View _targetView;

    public ScrollToViewListener(ScrollView scrollView, View targetView) {
        _scrollView = scrollView;
        _targetView = targetView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // 如果是按下事件
            ViewUtil.scrollToView(_scrollView, _targetView, v);
        }
        // Returns false so the touch is not consumed and the view still gets its normal click and
        // focus handling.
        return false;
    }
}
