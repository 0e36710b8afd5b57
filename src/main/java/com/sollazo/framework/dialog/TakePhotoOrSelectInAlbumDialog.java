/*
 * Offers a choice between taking a photo with the camera and picking one from the in-app album.
 * Each choice starts the matching activity for a result on the host activity and then closes the
 * dialog. The host tells the two results apart by the two request codes. For the camera, it reads
 * back the file URI saved here through getImageUri. show clears that URI each time, so it holds a
 * value only after the camera option was chosen during the current showing.
 */
package com.sollazo.framework.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.newphotoalbum.SelectPhotoActivity;
import com.sollazo.imanage.util.PhotoUtil;

public class TakePhotoOrSelectInAlbumDialog {
	private static final String TAG = "TakePhotoOrSelectInAlbumDialog";
	
	private CustomDialog _dialog;
	private Activity _context;
	private Uri _imageUri;
	/**
	 * These are the request codes the host activity receives in onActivityResult, one for the
	 * camera and one for the album.
	 */
	public static final int TAKE_PHOTO_REQUEST_CODE = 10000;
	public static final int SELECT_ALBUM_PHOTO_REQUEST_CODE = 10001;
	
	public TakePhotoOrSelectInAlbumDialog(Activity context){
		this._context = context;
		this._dialog = createTakePhotoOrSelectInAlbumDialog(context);
	}

	private CustomDialog createTakePhotoOrSelectInAlbumDialog(final Activity context){
		LayoutInflater inflater = LayoutInflater.from(context);
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setTitle(context.getString(R.string.hint_choose_photo));
		View view = inflater.inflate(R.layout.layout_common_take_photo_or_album_select, null);
		builder.setContentView(view);
		final CustomDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		view.findViewById(R.id.linearLayout1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "Take Photo");
			   	final Uri imageUri = PhotoUtil.getImageUri(PhotoUtil.getCaptureFile());
		    	final Intent intent = PhotoUtil.getTakePhotoIntent(imageUri);
		    	// The URI is saved before the camera activity starts, so the host can read it back
		    	// when the result for TAKE_PHOTO_REQUEST_CODE arrives.
		    	setImageUri(imageUri);
		    	context.startActivityForResult(intent, TakePhotoOrSelectInAlbumDialog.TAKE_PHOTO_REQUEST_CODE);
			    dialog.dismiss();
			}
		});
		view.findViewById(R.id.linearLayout2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d(TAG, "Album Select");
				final Intent intent = new Intent(_context, SelectPhotoActivity.class);
				// Asks the album screen for a single photo only.
				intent.putExtra(SelectPhotoActivity.ISSINGLESELECT, true);
				context.startActivityForResult(intent, TakePhotoOrSelectInAlbumDialog.SELECT_ALBUM_PHOTO_REQUEST_CODE);
		    	dialog.dismiss();
			}
		});
		return dialog;
	}

	public Uri getImageUri(){
		return _imageUri;
	}
	

	private void setImageUri(Uri imageUri){
		this._imageUri = imageUri;
	}

	public void show(){
		if(this._dialog!=null){
			// Resets the URI so an album pick, or a dismissal, does not leave an earlier capture's
			// location readable.
			this.setImageUri(null);
			this._dialog.show();
		}
	}

	public void dismiss(){
		if(this._dialog!=null){
			this._dialog.dismiss();
		}
	}
}
