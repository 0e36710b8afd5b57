/*
 * Reads the screen size and the camera's preview sizes once, picks the preview size closest to the
 * screen turned to the camera's landscape orientation, and sets it on the camera in portrait
 * display orientation.
 */
package com.sollazo.imanage.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

final class CameraConfigurationManager {

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;

	CameraConfigurationManager(Context context) {
		this.context = context;
	}

	/**
	 * 读取屏幕大小，选择预览大小
	 */
	void initFromCameraParameters(Camera camera) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenResolution = new Point();
		display.getSize(screenResolution);
		// The camera delivers landscape frames, so a portrait screen is compared turned on its side.
		Point screenForCamera = new Point(Math.max(screenResolution.x, screenResolution.y),
				Math.min(screenResolution.x, screenResolution.y));
		cameraResolution = findBestPreviewSize(camera.getParameters(), screenForCamera);
	}

	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
		// 竖屏
		camera.setDisplayOrientation(90);
	}

	/**
	 * Used when the camera is told to deliver frames of another size.
	 */
	void setPreviewSize(Camera camera, int width, int height) {
		cameraResolution = new Point(width, height);
		setDesiredCameraParameters(camera);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size best = parameters.getPreviewSize();
		int bestDiff = Integer.MAX_VALUE;
		if (sizes != null) {
			for (Camera.Size size : sizes) {
				int diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		return new Point(best.width, best.height);
	}
}
