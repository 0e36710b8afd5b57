/*
 * Callback used by the network handlers to deliver message results and to decide how error-dialog
 * clicks are handled.
 */
package com.sollazo.framework.common.handler;

/**
 * Both handlers in this package call onHandlerMessage with msg.arg1 as type, msg.what as
 * actionCode and msg.obj as obj.
 */
public interface INetWorkHandlerCallBack {
	/**
	 * handler process result delegate method
	 * 
	 * @param type
	 * @param actionCode
	 * @param obj
	 */
	void onHandlerMessage(int type, int actionCode, Object obj);

	/**
	 * process error message dialog click event.
	 * 
	 * @param type
	 * @param actionCode
	 * @param obj
	 * @return if intercept invoke NetWorkWithProcessErrorHandler default
	 *         behavior return true other return false.
	 */
	boolean interceptErrorMsgOnClick(int type, int actionCode, Object obj);
}
