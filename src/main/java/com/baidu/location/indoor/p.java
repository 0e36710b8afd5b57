/*
 * Takes gyroscope, accelerometer and orientation events on behalf of its owner `o` and writes the
 * results into that owner's fields. Each reading is cloned first, because the framework may reuse
 * a SensorEvent's values array. When the owner's `k` is set and `a_2.b()` is true, the readings
 * and timestamp are also passed to `a_2.a` with a type code. Accelerometer readings switch the
 * owner's `n` between 0 and 1. Orientation readings fill the ring buffer `P` and, from the
 * twentieth event on, update `Q` and `r`.
 */
package com.baidu.location.indoor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.baidu.location.indoor.mapversion.a_2;

class p implements SensorEventListener {
    final o a;

    p(o owner) {
        this.a = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] smoothed;
        double vertical;
        switch (event.sensor.getType()) {
            case Sensor.TYPE_GYROSCOPE:
                float[] raw = (float[]) event.values.clone();
                if (a.k && a_2.b()) {
                    a_2.a(4, raw, event.timestamp);
                    break;
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                float[] accelValues = (float[]) event.values.clone();
                // `q` gets its own copy, so it does not share an array with what is passed to
                // `a_2.a`.
                a.q = (float[]) accelValues.clone();
                if (a.k && a_2.b()) {
                    a_2.a(Sensor.TYPE_ACCELEROMETER, accelValues, event.timestamp);
                }
                float[] smoothedAccel = o.access$5100(a, accelValues[0], accelValues[1], accelValues[2]);
                a.v++;
                // `v` is incremented on every accelerometer event and is not reset here, so each
                // event from the twentieth on is evaluated. The two thresholds give hysteresis: a
                // squared length above 4.0 (for example 1.2, 1.2, 1.2 gives 4.32) sets `n` to 1.
                // `n` returns to 0 only below 0.01, so values in between keep the current state.
                if (a.v >= 20) {
                    // 用模长的平方切换运动状态
                    vertical = smoothedAccel[0] * smoothedAccel[0] + smoothedAccel[1] * smoothedAccel[1] + smoothedAccel[2] * smoothedAccel[2];
                    if (a.n == 0) {
                        if (vertical > 4.0) {
                            a.n = 1;
                            return;
                        }
                        return;
                    } else {
                        if (vertical < 0.009999999776482582)
                            a.n = 0;
                        return;
                    }
                }
                return;
            case Sensor.TYPE_ORIENTATION:
                smoothed = (float[]) event.values.clone();
                if (a.k && a_2.b()) {
                    a_2.a(5, smoothed, event.timestamp);
                }
                // 环形缓冲区记录方向角
                a.P[a.O] = smoothed[0];
                // `O` wraps to 0 when it reaches `N`, so `P` always holds the last `N` azimuths.
                a.O++;
                if (a.O == a.N) {
                    a.O = 0;
                }
                a.w++;
                if (a.w >= 20) {
                    a.Q = a.i();
                    if (!a.Q)
                        a.d.unregisterListener(a.b, a.h);
                    a.r[0] = o.access$4700(a, a.r[0], smoothed[0], 0.7);
                    a.r[1] = smoothed[1];
                    a.r[2] = smoothed[2];
                    return;
                }
                return;
            default:
                return;
        }
    }
}
