/*
 * Draws one image as the view's background and gives it a pressed look: a StateListDrawable shows
 * the plain bitmap normally and an effect bitmap while pressed. The image comes either from the
 * view's styled attributes at construction or from setSelectorDrawable, and is turned into a
 * bitmap at its intrinsic size. onMeasure sizes the view from that bitmap when the parent doesn't
 * fix the size, then rescales the bitmap to fit. The flag field makes the next onDraw build the
 * selector once from the current bitmap and type, and setSelectorDrawable sets it again so a new
 * image is picked up.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.sollazo.imanage.R;

/**
 * 
 * 自定义的一个view类，属性可以用来改变图片按下时的显示效果（灰度颜色、旋转180度）
 * <p>
 * 将图标未按下和按下时的事件采用了StateListDrawable实现。
 * <p>
 * 此类支持xml配置和代码配置(setSelectorDrawable)两种配置风格.
 * 
 * @see android.graphics.drawable.StateListDrawable
 * @see android.graphics.drawable.Drawable
 * @see android.graphics.drawable.BitmapDrawable
 * 
 */
public class SelectorImageView extends View {
	// drawable的引用
	private Drawable drawable;
	// 颜色转换类
	private ColorMatrix colorMatrix;
	/**
	 * Carries the grayscale color filter that is used when type is 0.
	 */
	private Paint mPaint;
	// 点按下时转换的样式
	private int type;
	// 下次绘制时是否需要重新设置selector
	private boolean flag = true;
	//原来的位图
	private Bitmap source;
	//按测绘尺寸缩放后的位图
	private Bitmap bitmap;

	public SelectorImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SelectorImageView(Context context) {
		this(context, null);
	}

	public SelectorImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 如果attribute不为空，则解析出drawable和type值
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SelectorImageView);
			// Both values are read by position in the R.styleable.SelectorImageView array; type
			// falls back to 0, the grayscale effect.
			drawable = a.getDrawable(0);
			type = a.getInt(1, 0);
			a.recycle();
		}
		// 初始化绘图工具和bitmap
		initTools();
		// The source bitmap is created here so that onMeasure can use its size on the first pass.
		if (drawable != null) {
			source = bitmap = drawableToBitmap(drawable);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 取出测绘的宽高的值
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// 取出测绘的宽高的模式
		int wMode = MeasureSpec.getMode(widthMeasureSpec);
		int hMode = MeasureSpec.getMode(heightMeasureSpec);
		// 如果模式不为exactly，则需要采用默认显示图片的宽高值
		if (wMode != MeasureSpec.EXACTLY) {
			int bmpW = source != null ? source.getWidth() : 0;
			if (wMode == MeasureSpec.AT_MOST) {
				width = Math.min(bmpW, width);
			} else {
				width = bmpW;
			}
		}
		if (hMode != MeasureSpec.EXACTLY) {
			int bmpH = source != null ? source.getHeight() : 0;
			if (hMode == MeasureSpec.AT_MOST) {
				height = Math.min(bmpH, height);
			} else {
				height = bmpH;
			}
		}
		// 当测绘值与bitmap的原宽高值不符合时，进行缩放
		if (source != null && width > 0 && height > 0) {
			bitmap = scaleBitmap(source, width, height);
		}
		// 设置测绘宽高值
		setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
				height + getPaddingBottom() + getPaddingTop());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Building the selector here delays it until measuring has resized the bitmap. Clearing
		// the flag first stops the redraw caused by the background change from building it again.
		if(flag && bitmap != null){
			Log.d("TAG", "ondraw");
			flag = false;
			setSelector(bitmap, createSelectorBitmap(type));
		}
	}

	/**
	 * 初始化绘图时需要用到的各种工具
	 */
	private void initTools() {
		// 4x5颜色转换矩阵，这是用于将bitmap的色彩表示从rgb转成灰度色的时候会用
		float[] x = {
				// 以下比例系数具体等于多少有一种说法是，这是人眼对于红绿蓝颜色（光）的敏感度，放到此处，事实上不需要理解其含义
				0.33f, 0.59f, 0.11f, 0.0f, 0.0f, //
				0.33f, 0.59f, 0.11f, 0.0f, 0.0f, //
				0.33f, 0.59f, 0.11f, 0.0f, 0.0f, //
				0.0f, 0.0f, 0.0f, 1.0f, 0.0f //
		};
		// Each of the first three rows writes the same weighted sum of red, green and blue, so all
		// three channels become equal and the pixel turns gray; the fourth row copies alpha
		// unchanged.
		colorMatrix = new ColorMatrix(x);
		// 初始化画笔
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
		mPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
	}

	/**
	 * 转换原有的Bitmap，生成带有效果的Bitmap
	 * 
	 * @param type
	 *            效果类型
	 * @return Bitmap 带有效果的Bitmap对象
	 */
	private Bitmap createSelectorBitmap(int type) {
		Bitmap result;
		// 当type为0时，转换成灰度色
		if (type == 0) {
			// ARGB_8888 keeps the source alpha, so transparent areas stay transparent in the gray
			// copy.
			result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
			// 画板绘制到result上
			Canvas c = new Canvas(result);
			c.drawBitmap(bitmap, 0, 0, mPaint);
		} else if (type == 1) { // 当type为1时，旋转180度

			result = RotateBitmap(bitmap, 180f);
		} else { // 其余情况下产生默认的
			// 不改变
			result = bitmap;
		}
		return result;

	}

	/**
	 * 将drawable转换成bitmap
	 */
	private Bitmap drawableToBitmap(Drawable drawable) {
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		// Opaque drawables get RGB_565, which uses two bytes per pixel instead of four; anything
		// with transparency keeps a full alpha channel.
		Bitmap bitmap = Bitmap.createBitmap(w, h,
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
						: Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bitmap);
		// Bounds must be set before drawing, or the drawable would draw at whatever bounds it
		// already had.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(c);
		return bitmap;
	}

	/**
	 * 将bitmap转换成可用的drawable
	 */
	private Drawable bitmaptoDrawale(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 设置selectDrawable
	 * 
	 * */
	private void setSelector(Bitmap normal, Bitmap pressed) {
		Log.d("TAG", "setSelector");
		StateListDrawable sld = new StateListDrawable();
		// A negative state id matches when that state is absent, so the first entry covers every
		// non-pressed state and the second covers pressed.
		sld.addState(
				new int[] { -android.R.attr.state_pressed },
				bitmaptoDrawale(normal));
		sld.addState(new int[] { android.R.attr.state_pressed },
				bitmaptoDrawale(pressed));
		setBackgroundDrawable(sld);
	};

	/**
	 * 比例放缩Bitmap的大小
	 * 
	 * @param bitmap
	 *            原有的Bitmap
	 * @param W
	 *            目标宽度
	 * @param H
	 *            目标高度
	 * @return Bitmap 放缩后的Bitmap
	 */
	private Bitmap scaleBitmap(Bitmap bitmap, float W, float H) {
		// W and H come from int sizes, so the exact float comparison safely skips the work when
		// the size already matches.
		if (bitmap.getWidth() == W && bitmap.getHeight() == H) {
			return bitmap;
		}
		Log.d("TAG", "scaleBitmap");
		// 直接采用Matrix中的方法，缩放或平移图像
		Matrix matrix = new Matrix();
		// 求出宽与高的比率
		float ratioW = W / bitmap.getWidth();
		float ratioH = H / bitmap.getHeight();
		// 缩放
		matrix.postScale(ratioW, ratioH, bitmap.getWidth() / 2,
				bitmap.getHeight() / 2);
		// 创建制定高宽尺寸的Bitmap
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * 旋转Bitmap
	 * 
	 * @param bitmap
	 *            原有Bitmap
	 * @param angel
	 *            旋转的角度
	 * @return Bitmap 旋转后的Bitmap
	 */
	private Bitmap RotateBitmap(Bitmap bitmap, float angel) {
		Matrix matrix = new Matrix();
		// 旋转
		matrix.postRotate(angel, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
		// A 180-degree turn about the centre keeps the width and height, so the pressed image
		// lines up with the normal one.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	};
	/**
	 * 启用该控件时,准备的selectorDrawable
	 * @param drawable
	 */
	public void setSelectorDrawable(Drawable drawable){
		// A new layout is requested so onMeasure resizes the new bitmap, and the flag makes the
		// next draw rebuild the selector from it.
		this.source = this.bitmap = drawableToBitmap(drawable);
		requestLayout();
		flag = true;
		invalidateView();
	}
	/**
	 * 在主线程中直接刷新，其他线程中通过post刷新
	 */
	private void invalidateView() {
	    // invalidate must run on the thread that owns the view hierarchy, while postInvalidate can
	    // be called from any thread.
	    if (Looper.getMainLooper() == Looper.myLooper()) {
	        invalidate();
	    } else {
	        postInvalidate();
	    }
	}
}
