package com.sollazo.imanage.support;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The device's media store, as far as the app and the platform ask it: a query lists the pictures
 * in the device's Pictures and DCIM folders (their file paths), a new picture goes into Pictures
 * (its Uri is the file's), and a scan of a file (the platform scans a camera intent's output file)
 * answers the file's own Uri. AppDriver registers it at launch.
 */
public class DeviceMediaStore extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (String dir : new String[] { Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM }) {
			File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
			for (File f : files == null ? new File[0] : files) {
				if (f.isFile()) {
					c.addRow(new Object[] { f.getAbsolutePath() });
				}
			}
		}
		return c;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if (arg != null) {
			out.putParcelable(android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		}
		return out;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		dir.mkdirs();
		return Uri.fromFile(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
