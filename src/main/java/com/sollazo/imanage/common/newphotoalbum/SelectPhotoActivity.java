/*
 * Picks pictures from the device's gallery, shown as a grid of thumbnails (newest first). The
 * pictures come from the media store, or, where it answers nothing, from the files in the shared
 * Pictures and DCIM folders. With ISSINGLESELECT true a tap returns that one picture at once;
 * otherwise taps mark and unmark pictures and the confirm button returns the marked ones. The
 * result code is 1 and PHOTOIMAGELIST holds the chosen paths as an ArrayList<String>; cancel
 * returns nothing.
 */
package com.sollazo.imanage.common.newphotoalbum;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SelectPhotoActivity extends AbstractImanageActivity {
	public static final String PHOTOIMAGELIST = "photoImageList";
	public static final String ISSINGLESELECT = "isSingleSelect";
	/**
	 * The result code callers check for a successful pick.
	 */
	private static final int RESULT_SELECTED = 1;

	private boolean _isSingleSelect;
	/**
	 * The grid's positions index this list. It is filled once in onCreate, newest first.
	 */
	private List<String> _photoPaths = new ArrayList<String>();
	/**
	 * Holds the chosen paths in tap order. The same list is put into the result intent.
	 */
	private ArrayList<String> _selectedPaths = new ArrayList<String>();
	/**
	 * One third of the screen width, e.g. 360 px on a 1080 px screen. It serves as the cell height
	 * and as the decoding target.
	 */
	private int _thumbSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_photo);
		// When the extra is missing, the screen allows several pictures to be picked.
		_isSingleSelect = getIntent().getBooleanExtra(ISSINGLESELECT, false);
		findViewById(R.id.select_photo_confirm).setVisibility(_isSingleSelect ? View.GONE : View.VISIBLE);
		_thumbSize = getResources().getDisplayMetrics().widthPixels / 3;
		// Paths must be loaded before the empty-view check just below. The loading runs on the
		// main thread.
		loadPhotoPaths();
		findViewById(R.id.select_photo_empty).setVisibility(_photoPaths.isEmpty() ? View.VISIBLE : View.GONE);

		GridView gridView = (GridView) findViewById(R.id.select_photo_grid);
		// _adapter is a field initializer, so it already exists when onCreate runs.
		gridView.setAdapter(_adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = _photoPaths.get(position);
				if (_isSingleSelect) {
					_selectedPaths.clear();
					_selectedPaths.add(path);
					returnSelection();
				} else {
					// Removes the path if it is already marked and adds it otherwise, so each tap
					// toggles the mark.
					if (!_selectedPaths.remove(path)) {
						_selectedPaths.add(path);
					}
					// Redraws the grid so the dimming matches the new marks.
					_adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void loadPhotoPaths() {
		Cursor cursor = null;
		try {
			// If the query throws, the cursor is treated like a null result and the folder scan
			// below is used instead.
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		} catch (RuntimeException e) {
			cursor = null;
		}
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				// Skips rows with no path or whose file no longer exists.
				if (path != null && new File(path).isFile()) {
					_photoPaths.add(path);
				}
			}
			cursor.close();
			// Any non-null cursor ends the loading here, even one with zero rows, so the folder
			// scan runs only when the query returns null or fails.
			return;
		}
		List<File> files = new ArrayList<File>();
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
		collectImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
		File[] sorted = files.toArray(new File[0]);
		Arrays.sort(sorted, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Compares b to a, so the newest files come first.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		for (File file : sorted) {
			_photoPaths.add(file.getAbsolutePath());
		}
	}

	private void collectImages(File dir, List<File> result) {
		// A missing or unreadable folder adds nothing.
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Lower-casing makes the extension check case-insensitive, so a name like IMG.JPG also
			// matches.
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				// Sub-folders are searched at every depth.
				collectImages(file, result);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
					|| name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp")) {
				result.add(file);
			}
		}
	}

	private void returnSelection() {
		Intent data = new Intent();
		data.putExtra(PHOTOIMAGELIST, _selectedPaths);
		// The result code is 1, not RESULT_OK.
		setResult(RESULT_SELECTED, data);
		finish();
	}

	public void onLeftButtonClick(View view) {
		finish();
	}

	public void onRightButtonClick(View view) {
		// Does nothing while no picture is marked.
		if (!_selectedPaths.isEmpty()) {
			returnSelection();
		}
	}

	/**
	 * Decodes a thumbnail no smaller than the grid cell, sampling large pictures down.
	 */
	private Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This call reads only the picture's size; no pixels are decoded.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// The sample doubles while halving it again still leaves both sides at least _thumbSize.
		// For example, with a 4000x3000 picture and a 360 px cell, the sample goes 1 → 2 → 4 → 8
		// and stops there, because 4000/16 = 250 is less than 360. The result is a 500x375 bitmap.
		while (options.outWidth / (sample * 2) >= _thumbSize && options.outHeight / (sample * 2) >= _thumbSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	private BaseAdapter _adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return _photoPaths.size();
		}

		@Override
		public Object getItem(int position) {
			return _photoPaths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are reused; a new ImageView is made only when none is offered.
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(SelectPhotoActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _thumbSize));
			}
			String path = _photoPaths.get(position);
			// Each bind decodes the file synchronously on the main thread.
			imageView.setImageBitmap(decodeThumbnail(path));
			// Marked pictures are dimmed.
			imageView.setAlpha(_selectedPaths.contains(path) ? 0.5f : 1f);
			return imageView;
		}
	};
}
