package com.baidu.location.indoor;

import android.os.Handler;

import com.baidu.location.BDLocation;

public class r {
    a a;
    BDLocation c;
    long b = 450L;
    private b d = null;
    b e = null;
    private b f = new b();
    private b g = new b();
    private b h = new b();
    private b i = new b();
    long j = -1L;
    private boolean k = false;
    Handler l = new Handler();
    Runnable m = new s(this);

    class b {
        public double a;
        public double b;

        public b() {
            a = 0.0;
            b = 0.0;
        }

        public b(b other) {
            a = other.a;
            b = other.b;
        }

        public b(double lat, double lng) {
            this.a = lat;
            this.b = lng;
        }

        // 标量乘法，将向量乘以一个实数
        public b a(double factor) {
            return new b(a * factor, b * factor);
        }

        // 向量减法
        public b a(b other) {
            return new b(a - other.a, b - other.b);
        }

        // 向量加法
        public b b(b other) {
            return new b(a + other.a, b + other.b);
        }

        // 判断向量是否接近零
        public boolean b(double epsilon) {
            double latAbs = Math.abs(a);
            double lngAbs = Math.abs(b);
            return latAbs > 0 && latAbs < epsilon && lngAbs > 0
                    && lngAbs < epsilon;
        }
    }

    // 定位数据回调接口
    public interface a {
        void a(BDLocation loc);
    }

    public void a() {
        if (!k) {
            return;
        }
        k = false;
        l.removeCallbacks(m);
        b();
    }

    public void a(long interval) {
        this.b = interval;
    }

    public synchronized void a(BDLocation location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        c = location;
        d = new b(lat, lng);

        if (e == null) {
            e = new b(lat, lng);
        }
    }

    public void b() {
        j = -1;  // 重置时间
        e = null;
        d = null;
        f = new b();
        g = new b();
        h = new b();
        i = new b();
    }

    public boolean c() {
        return k;
    }

    private b a(b newPos) {
        if (d == null || newPos == null) {
            return null;
        }

        // PID 控制器参数
        double kp = 0.2;    // 比例增益
        double ki = 0.01;   // 积分增益
        double kd = -0.02;  // 微分增益

        // 计算误差
        b error = d.a(newPos);

        // 更新积分项，累积误差
        i = i.b(error);

        // 计算微分项（基于历史估计的差值）
        b diff = h.a(f);
        f = new b(h);

        // 更新当前估计
        h = new b(error);

        // PID 输出公式
        b proportional = error.a(kp);   // 比例项
        b integral = i.a(ki);           // 积分项
        b derivative = diff.a(kd);      // 微分项

        return proportional.b(integral).b(derivative);
    }

    static b access$4900(r smoother, b pos) {
        return smoother.a(pos);
    }
}
