/*
 * Prepares camera capture files and intents under the app's img/pp directory, reads a gallery
 * image's file path, and shrinks images. getimage and getImageByMin first decode only the image
 * bounds, pick a sample size from a target height and width, decode again at that size, and pass
 * the bitmap to compressImage. compressImage re-encodes the bitmap as JPEG at falling quality
 * until it is 100 KB or less. ScaleBitmap resizes in memory, and saveCompressionPhotoToCache
 * writes a bitmap into the app cache directory.
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoUtil {
	/**
	 * 在 img 目錄下以 pp + IMG_(timestamp).jpg 的格式創立file并返回
	 * @return
	 */
	public static File getCaptureFile() {
		// Passes false, and any IOException is swallowed, so the caller gets null in that case.
		File file = null;
		try {
			file = getCaptureFile(false);
		} catch (IOException e) {//这不应该抛出异常
		
		}
		return file;
	}
	
	/**
	 * 如果目录不存在，则创建目录然后再创建文件
	 * @param createFile 是否创建文件
	 * @return
	 * @throws IOException 创建文件不成功时，将抛出异常
	 */
	public static File getCaptureFile(boolean createFile) throws IOException {
		// The name has only one-second resolution, so two calls within the same second give the
		// same path.
		String pathName = FileUtil.IMANAGE_DIR + "/img/pp" + PhotoUtil.getPhotoFileName();
		return FileUtil.createFile(pathName, createFile);
	}

	/**
	 * 根据传入的参数file构造Uri
	 * @param file
	 * @return
	 */
	public static Uri getImageUri(File file) {
		return Uri.fromFile(file);
	}

	/**
	 * 根据传入的uri构造拍照Intent，并确保存放目录存在
	 * @param uri
	 * @return
	 */
	public static Intent getTakePhotoIntent(Uri uri) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The directory is created here so the camera app can write to the EXTRA_OUTPUT uri inside
		// it.
		File file = new File(FileUtil.IMANAGE_DIR + "/img/pp");
		if (!file.exists()) {
			file.mkdirs();
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		return intent;
	}
	
	public static String getPhotoFileName(){
		  Date date = new Date(System.currentTimeMillis());
		  // The quoted 'IMG' is literal text, so names look like IMG_ followed by year, month,
		  // day, hour, minute and second joined by hyphens, and then .jpg.
		  SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd-HH-mm-ss");
		  return dateFormat.format(date) + ".jpg";
    }
	
	public static String getImagePathByLibraryData(Context context, Uri uri) {
	  String[] filePathColumn = {MediaStore.Images.Media.DATA};
	  // Only the first row is read, so the uri is expected to name a single image; the DATA column
	  // holds its file path.
	  Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
      cursor.moveToFirst();    
     int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
     String picturePath = cursor.getString(columnIndex);
     cursor.close();
     return picturePath;
	}
	
	//呼叫此方法剛好是去最長邊機制
	public static Bitmap getimage(String srcPath,float pictureHeight,float pictureWight){
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			//開始讀入圖片，此時把options.inJustDecodeBounds 設回true了
			newOpts.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels
			// are decoded.
			Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此時返回bm為空

			newOpts.inJustDecodeBounds = false;
			int w = newOpts.outWidth;
			int h = newOpts.outHeight;
			float hh = pictureHeight;
			float ww = pictureWight;
			//縮放比。由於是固定比例縮放，只用高或者寬其中一個數據進行計算即可
			int be = 1;//be=1表示不縮放
			// Example: a 4000x3000 image with ww 800 gives be = 5. A square image is scaled by its
			// width.
			if (w >= h && w > ww) {//如果寬度大的話根據寬度固定大小縮放
				be = (int) (newOpts.outWidth / ww);
			} else if (w < h && h > hh) {//如果高度高的話根據高度固定大小縮放
				be = (int) (newOpts.outHeight / hh);
			}
			if (be <= 0)
				be = 1;
			newOpts.inSampleSize = be;//設置縮放比例
			//重新讀入圖片，注意此時已经把options.inJustDecodeBounds 設回false了
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
			return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
		}
	
	//呼叫此方法剛好是去最短邊機制(與原方法邏輯相反)
		public static Bitmap getImageByMin(String srcPath,float pictureHeight,float pictureWight){
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				//開始讀入圖片，此時把options.inJustDecodeBounds 設回true了
				newOpts.inJustDecodeBounds = true;
				Bitmap bitmap = BitmapFactory.decodeFile(srcPath,newOpts);//此時返回bm為空

				newOpts.inJustDecodeBounds = false;
				int w = newOpts.outWidth;
				int h = newOpts.outHeight;
				float hh =pictureHeight;
				float ww =pictureWight;
				//縮放比。由於是固定比例縮放，只用高或者寬其中一個數據進行計算即可
				int be = 1;//be=1表示不縮放
				// This is the reverse of getimage, scaling by the shorter edge. Example: 4000x3000
				// with hh 600 gives be = 3000 / 600 = 5.
				if (w >= h && w > ww) {//如果寬度大的話根據高度固定大小縮放
					be = (int) (newOpts.outHeight / hh);
				} else if (w < h && h > hh) {//如果高度高的話根據寬度固定大小縮放
					be = (int) (newOpts.outWidth / ww);
				}
				if (be <= 0)
					be = 1;
				newOpts.inSampleSize = be;//設置缩放比例
				//重新讀入圖片，注意此時已经把options.inJustDecodeBounds 設回false了
				bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
				return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
			}
	 
	public static Bitmap compressImage(Bitmap image) {
		if(image == null)
			return null;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first encode at quality 100 only measures the size; when it is over 100 KB, the loop
		// re-encodes at 100, then 90, 80 and so on.
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
        // Integer division means anything under 101 KB, for example 100.9 KB, ends the loop.
        while ( baos.toByteArray().length / 1024>100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The decoded bitmap is a new object that carries the JPEG loss; the input bitmap is left
        // unchanged.
        return BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
	}
	 
	public static Bitmap ScaleBitmap(Bitmap oBmp, int scaleHeight, int scaleWidth) {
		if(oBmp == null)
			return null;
		
		Matrix matrix = new Matrix();
		int orgHeight = oBmp.getHeight();
		int orgWidht = oBmp.getWidth();
		// 计算缩放比例
		float scaleHW = 1.0f;
		float scaleWW = 1.0f;
		// Each axis is only ever shrunk, and each is shrunk on its own. Example: 1000x500 with
		// width 500 and height 600 gives scales of 0.5 and 1, so the result is 500x500 and the
		// aspect ratio changes.
		if(orgWidht > scaleWidth && orgWidht > 0 && scaleWidth > 0)
			scaleWW = (float) scaleWidth / orgWidht;
		if(orgHeight > scaleHeight && orgHeight > 0 && scaleHeight > 0)
			scaleHW = (float) scaleHeight / orgHeight;
		matrix.postScale(scaleWW, scaleHW); // 长和宽放大缩小的比例
		return Bitmap.createBitmap(oBmp, 0, 0, oBmp.getWidth(),oBmp.getHeight(), matrix, true);
	}
	
	public static boolean saveCompressionPhotoToCache(Context context, Bitmap bmp, String cachePath){
		boolean isSuccess = false;
		FileOutputStream fos = null;
		// cachePath is resolved under the app cache directory, so any subdirectories in it must
		// already exist.
		File f = new File(context.getCacheDir(), cachePath);
		if(!f.exists()){
			try {
				f.createNewFile();
			} catch (IOException e) {
				Log.d("PhotoUtil Error", ""+e);
				return false;
			}
		}
		try {
			 fos = new FileOutputStream(f);
			 bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			 // Success is set once compress returns, whatever compress itself returned.
			 isSuccess = true;
			 fos.close();
		} catch(Exception e){
			Log.d("PhotoUtil Error", ""+e);
		}
		return isSuccess;
	}
}
