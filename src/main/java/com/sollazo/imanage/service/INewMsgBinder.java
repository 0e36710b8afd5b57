/*
 * Binder of NewMessageService: Connect hands it the callback that gets the message counts.
 */
package com.sollazo.imanage.service;

import android.os.IBinder;

public interface INewMsgBinder extends IBinder {
	void Connect(INewMsgHandlerCallBack callBack);
}
