/*
 * Runs on a decoding thread's looper. Each decode message carries one camera preview frame in obj,
 * with its width and height in arg1 and arg2. The frame is rotated, binarized and handed to a
 * ZXing MultiFormatReader set up with the given hints. The outcome goes back to the supplied
 * handler as decode_succeeded, with the Result and a greyscale bitmap of the cropped area, or as
 * decode_failed. A quit message stops the looper, which ends this thread's message loop.
 */
package com.sollazo.imanage.qrcode.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.camera.CameraManager;
import com.sollazo.imanage.qrcode.camera.PlanarYUVLuminanceSource;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

  private static final String TAG = "DecodeHandler";

  private final MultiFormatReader multiFormatReader = new MultiFormatReader();
  private final Handler handler;

  DecodeHandler(Handler handler, Hashtable<DecodeHintType, Object> hints) {
    multiFormatReader.setHints(hints);
    this.handler = handler;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case R.id.decode:
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case R.id.quit:
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * Rotates the preview frame by 90 degrees and tries to decode a barcode from it.
   */
  private void decode(byte[] data, int width, int height) {
    long start = System.currentTimeMillis();
    Result rawResult = null;
    
    byte[] rotatedData = new byte[data.length];
    // Rotates the luminance plane 90 degrees clockwise: source pixel (x, y) lands at row x, column
    // height-1-y. For example, with width 4 and height 3, pixel (0,0) goes to index 0*3+3-0-1 = 2.
    // Only the first width*height bytes are moved; any remaining bytes of the new array stay zero.
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++)
        rotatedData[x * height + height - y - 1] = data[x + y * width];
        	
    }
    int tmp = width; // Here we are swapping width and height for the rotated frame
    width = height;
    height = tmp;
    
    PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
    
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
    try {
      // A frame with no readable code throws ReaderException, which is treated as a normal miss
      // and ends in decode_failed.
      rawResult = multiFormatReader.decodeWithState(bitmap);
    } catch (ReaderException re) {
      // continue
    } finally {
      // Reset after every attempt, found or not, so state kept by decodeWithState does not carry
      // over to the next frame.
      multiFormatReader.reset();
    }

    if (rawResult != null) {
      long end = System.currentTimeMillis();
      Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
      Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
      Bundle bundle = new Bundle();
      // Rendered from the same source the reader used, so the bitmap shows the rotated crop that
      // was actually decoded.
      bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
      message.setData(bundle);
      message.sendToTarget();
    } else {
      Message message = Message.obtain(handler, R.id.decode_failed);
      message.sendToTarget();
    }
  }

}
