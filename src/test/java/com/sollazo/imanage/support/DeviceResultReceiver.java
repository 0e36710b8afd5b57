package com.sollazo.imanage.support;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A ResultReceiver as the device has it: a result sent from any thread reaches onReceiveResult on
 * the thread of the receiver's handler (Robolectric's own shadow calls it on the sender's thread).
 */
@Implements(ResultReceiver.class)
public class DeviceResultReceiver {
	@RealObject
	private ResultReceiver real;

	@Implementation
	protected void send(final int resultCode, final Bundle resultData) {
		Handler handler = ReflectionHelpers.getField(real, "mHandler");
		Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
				ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
		if (handler == null) {
			deliver.run();
		} else {
			handler.post(deliver);
		}
	}
}
