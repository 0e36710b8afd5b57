package com.sollazo.imanage.qrcode;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.qrcode.view.ViewfinderView;
import com.google.zxing.Result;

/**
 * 二维码维码扫描的基础类
 * 
 * 
 */
public abstract class IQRCodeBaseActivity extends AbstractImanageActivity implements SurfaceHolder.Callback {



	/**
	 * 返回扫描的取景窗对象
	 * 
	 * @return viewfinderView
	 */
    public abstract ViewfinderView getViewfinderView();

    /**
	 * 描绘取景框
	 */
	public abstract	void drawViewfinder();

	/**
	 * 二维码扫描回调函数
	 * 
	 * @param result
	 * @param barcode
	 */
	public abstract void handleDecode(Result result, Bitmap barcode);

	

}
