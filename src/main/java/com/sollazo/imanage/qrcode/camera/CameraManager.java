/*
 * The one camera of the scan screens. It opens and configures the back camera on the preview
 * surface, starts and stops the preview, hands single preview frames and focus events to the
 * handlers that ask for them, works out the scanning rectangle on the screen and in the (portrait
 * turned) preview frame, builds the luminance source the decoder reads, and switches the torch.
 * feedPreviewFrame delivers a frame the way the camera does, for a camera stand-in (tests, the run
 * harness), and returns once the decoder has taken it.
 */
package com.sollazo.imanage.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class CameraManager {

	private static final int MIN_FRAME_WIDTH = 240;
	private static final int MAX_FRAME_WIDTH = 675;

	private static CameraManager cameraManager;

	private final CameraConfigurationManager configManager;
	private final PreviewCallback previewCallback;
	private final AutoFocusCallback autoFocusCallback;
	private Camera camera;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean initialized;
	private boolean previewing;
	/**
	 * 闪光灯是否打开
	 */
	private boolean flashOpen;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.configManager = new CameraConfigurationManager(context);
		previewCallback = new PreviewCallback(configManager);
		autoFocusCallback = new AutoFocusCallback();
	}

	/**
	 * 打开相机，预览显示在 holder 上
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("No camera");
			}
			camera.setPreviewDisplay(holder);
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
			flashOpen = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	/**
	 * The next preview frame goes to handler as message what (arg1/arg2 = width/height, obj = data).
	 */
	public void requestPreviewFrame(Handler handler, int what) {
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, what);
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int what) {
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, what);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * 扫描框在屏幕上的位置（正方形，居中），相机未打开时为 null
	 */
	public Rect getFramingRect() {
		if (framingRect == null) {
			if (camera == null) {
				return null;
			}
			Point screen = configManager.getScreenResolution();
			int side = Math.min(screen.x, screen.y) * 3 / 4;
			side = Math.max(MIN_FRAME_WIDTH, Math.min(MAX_FRAME_WIDTH, side));
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	/**
	 * The scanning rectangle in the preview frame turned to portrait, as DecodeHandler turns it.
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			Rect frame = getFramingRect();
			if (frame == null) {
				return null;
			}
			Rect rect = new Rect(frame);
			Point camera = configManager.getCameraResolution();
			Point screen = configManager.getScreenResolution();
			rect.left = rect.left * camera.y / screen.x;
			rect.right = rect.right * camera.y / screen.x;
			rect.top = rect.top * camera.x / screen.y;
			rect.bottom = rect.bottom * camera.x / screen.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	/**
	 * The decoder's view of a portrait frame: its Y plane cropped to the scanning rectangle.
	 */
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
	}

	/**
	 * 闪光灯开关
	 */
	public void flashHandler() {
		if (camera == null) {
			throw new IllegalStateException("Camera is not open");
		}
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(flashOpen ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
		flashOpen = !flashOpen;
	}

	public boolean isflashOpen() {
		return flashOpen;
	}

	/**
	 * Delivers one preview frame (NV21: a width*height Y plane, then the chroma) as the open camera
	 * would, at the given preview size. Returns true once the decoder has taken the frame (its
	 * result is then queued on the scan screen's thread); false when no camera is previewing or no
	 * frame was requested.
	 */
	public static boolean feedPreviewFrame(byte[] yuv, int width, int height) {
		CameraManager manager = cameraManager;
		if (manager == null || manager.camera == null || !manager.previewing) {
			return false;
		}
		Handler decoder = manager.previewCallback.getHandler();
		if (decoder == null) {
			return false;
		}
		Point size = manager.configManager.getCameraResolution();
		if (size.x != width || size.y != height) {
			manager.configManager.setPreviewSize(manager.camera, width, height);
			manager.framingRectInPreview = null;
		}
		manager.previewCallback.onPreviewFrame(yuv, manager.camera);
		final CountDownLatch taken = new CountDownLatch(1);
		decoder.post(new Runnable() {
			public void run() {
				taken.countDown();
			}
		});
		try {
			return taken.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			return false;
		}
	}
}
