/*
 * Reports the direction the device points to (degrees clockwise from north) from the
 * orientation sensor while started, calling OnOrientationListener whenever it has turned by more
 * than one degree.
 */
package com.sollazo.imanage.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class MyOrientationListener implements SensorEventListener {

	/**
	 * x is the heading in degrees, taken from the first value of the orientation event.
	 */
	public interface OnOrientationListener {
		void onOrientationChanged(float x);
	}

	private SensorManager _sensorManager;
	private OnOrientationListener _onOrientationListener;
	/**
	 * Last heading reported. It starts at 0, so the first event is passed on only if it differs
	 * from 0 by more than one degree.
	 */
	private float _lastX;

	public MyOrientationListener(Context context) {
		_sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
		_onOrientationListener = onOrientationListener;
	}

	@SuppressWarnings("deprecation")
	public void start() {
		// start and stop both allow a null manager. On a device without an orientation sensor,
		// start registers nothing and no callbacks arrive.
		Sensor sensor = _sensorManager == null ? null : _sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (sensor != null) {
			_sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		if (_sensorManager != null) {
			// Unregisters this listener from every sensor it was registered for.
			_sensorManager.unregisterListener(this);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
			return;
		}
		float x = event.values[SensorManager.DATA_X];
		// Example: last 10.0, new 10.8 gives a difference of 0.8, so the event is skipped and
		// _lastX stays 10.0; new 11.5 gives 1.5, so it is reported and stored. Going from 359.5 to
		// 0.3 gives 359.2, which is reported.
		if (Math.abs(x - _lastX) > 1.0f) {
			// Stored even when no listener is set, so the threshold is measured from the last
			// heading that passed it.
			_lastX = x;
			if (_onOrientationListener != null) {
				_onOrientationListener.onOrientationChanged(x);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
