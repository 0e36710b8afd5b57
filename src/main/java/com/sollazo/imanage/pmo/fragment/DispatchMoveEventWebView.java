/*
 * WebView that, while its flag is on, consumes a touch-up arriving within 500 ms of the last
 * single-pointer down, so such quick taps never reach the WebView's own handling. All other
 * events, and every event when the flag is off, go to the normal WebView handler.
 */
package com.sollazo.imanage.pmo.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class DispatchMoveEventWebView extends WebView{
	
	private boolean isDispatchMoveEvent = true;
	/**
	 * Copies made with MotionEvent.obtain, because the framework reuses the event object passed in
	 * after the call returns.
	 */
	private MotionEvent currentDownEvent;
	private MotionEvent previousUpEvent;
	
	public DispatchMoveEventWebView(Context context) {
		super(context);
	}
	public DispatchMoveEventWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean isDispatchMoveEvent() {
		return isDispatchMoveEvent;
	}

	public void setDispatchMoveEvent(boolean isDispatchMoveEvent) {
		this.isDispatchMoveEvent = isDispatchMoveEvent;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(isDispatchMoveEvent){
			if(event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_DOWN){
				currentDownEvent = MotionEvent.obtain(event);
			}	
			if(event.getAction() == MotionEvent.ACTION_UP){
				previousUpEvent = MotionEvent.obtain(event);
				if(currentDownEvent != null && previousUpEvent != null){
					if(isClick(currentDownEvent, previousUpEvent)){
						return true;
					}
				}	
			}
		}
		
		return super.onTouchEvent(event);
	}

	private boolean isClick(MotionEvent e1, MotionEvent e2){
		long limitDifference = 500L;
		// Compares timestamps in milliseconds. A down at 1000 and an up at 1400 differ by 400 and
		// count as a click; an up at 1600 differs by 600 and passes through.
		long timeDifference = e2.getEventTime() - e1.getEventTime();
		if(timeDifference  <= limitDifference){
			return true;
		}else{
			return false;
		}
	}
}
