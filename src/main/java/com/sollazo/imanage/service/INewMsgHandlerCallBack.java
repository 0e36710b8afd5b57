/*
 * Receives the new-message counts that NewMessageService fetches: code is the request id, err the
 * status of the reply (above 0 when it succeeded) and response the counts per module.
 */
package com.sollazo.imanage.service;

import com.sollazo.imanage.xml.response.workbench.NewMessageCountResponse;

public interface INewMsgHandlerCallBack {
	void onNewMessage(int code, int err, NewMessageCountResponse response);
}
