/*
 * Holds app-wide UI helpers in static fields: a toast component built once from the application
 * context, and progress-dialog and error-message components tied to the current top activity.
 * initialize must run before getToastComponent, or that getter returns null. setTopActivity must
 * be kept current, because the progress and error getters rebuild their component whenever its
 * context no longer matches the recorded activity.
 */
package com.sollazo.imanage.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.sollazo.imanage.component.ErrorMsgComponent;
import com.sollazo.imanage.component.ProgressDialogComponent;
import com.sollazo.imanage.component.ToastComponent;
import com.sollazo.imanage.component.listener.ShowDetialLongClickListener;

public class UIComponentManager {
    private UIComponentManager() {}
    
    private static Context _applicationContext;
    /**
     * A static reference to the activity last passed to setTopActivity; it stays set until it is
     * replaced.
     */
    private static Activity _topActivityContext;
    private static ToastComponent _toastComponent;
    private static ProgressDialogComponent _progressDialogComponent;
    private static ErrorMsgComponent _errorMsgComponent;
    
    public static void initialize(Context applicationContext) {
        _applicationContext = applicationContext;
        
        _toastComponent = new ToastComponent(_applicationContext);
    }
    
    public static void setTopActivity(Activity topActivity) {
        _topActivityContext = topActivity;
    }
    
    public static ToastComponent getToastComponent() {
        return _toastComponent;
    }
    
    public static ProgressDialogComponent getProgressDialogComponent() {
        if (_progressDialogComponent == null) {
            _progressDialogComponent = new ProgressDialogComponent(_topActivityContext);
        } else if (_progressDialogComponent != null && _topActivityContext != _progressDialogComponent.getContext()) {
            _progressDialogComponent.dismissProgressDialog();
            
            _progressDialogComponent = new ProgressDialogComponent(_topActivityContext);
        }
       
        return _progressDialogComponent;
    }
    
    public static ErrorMsgComponent getErrorMsgComponent(){
        // A new component is also built when the top activity is still null, in which case it gets
        // a null context.
        if( _errorMsgComponent == null || _topActivityContext != _errorMsgComponent.getContext() ){
        	_errorMsgComponent =  new ErrorMsgComponent(_topActivityContext);
        }
       return  _errorMsgComponent;
    }
    
    public static void setViewLongClick(View view){
    	setViewLongClick(view, null);
    }
    
    public static void setViewLongClick(View view,String detail){
    	if(view == null || view.getContext() == null){
    		return;
    	}
    	
    	// A view whose context is not an Activity gets no listener, because the listener needs an
    	// Activity.
    	if( view.getContext() instanceof Activity){
    		view.setOnLongClickListener(new ShowDetialLongClickListener((Activity)view.getContext(),detail));
    	}
    }
}
