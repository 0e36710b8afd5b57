/*
 * Opens a local file in another app with ACTION_VIEW, choosing the MIME type from the file
 * extension. The file is shared through the app's FileProvider ("<package>.fileprovider") when one
 * is declared, otherwise as a file:// URI. When no app can open it a toast says so.
 */
package com.sollazo.imanage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.sollazo.imanage.R;

import java.io.File;
import java.util.Locale;

public final class OpenFileUtil {

	private OpenFileUtil() {}

	public static void openFile(Context context, File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String mimeType = dot < 0 ? null : MimeTypeMap.getSingleton()
				.getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ENGLISH));
		Uri uri;
		try {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
		} catch (Exception e) {
			uri = Uri.fromFile(file);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			UIComponentManager.getToastComponent().displayMessage(R.string.util_open_file_fail);
		}
	}
}
