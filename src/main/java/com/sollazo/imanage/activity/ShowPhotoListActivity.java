/*
 * Shows the image paths passed in the launching Intent as swipeable, zoomable pages, lets the user
 * delete the current page after confirming, and hands the remaining paths back as the result.
 * onCreate decodes each path into a TouchImageView and keeps _pageViews and _resultPathList
 * aligned by index. The page-change listener tracks _currentView, which deletePhoto uses to remove
 * the same index from both lists. The back key, the left button and deleting the last photo all
 * end in returnResultAndFinish, which sets RESULT_OK only when a result activity name was supplied
 * and its class can be loaded.
 */
package com.sollazo.imanage.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sollazo.framework.dialog.CustomDialog;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.TouchImageView;
import com.sollazo.imanage.util.PhotoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:ShowPhotoListActivity<br>
 * Description: Show photo list to user
 */
public class ShowPhotoListActivity extends AbstractImanageActivity{
	private static final String TAG = ShowPhotoListActivity.class.getSimpleName();
	/**
	 * Upper bounds for decoding: each axis takes the smaller of the screen size and this constant,
	 * so a 1080x1920 screen decodes at 480x800 while a 320x480 screen keeps 320x480.
	 */
	private static final int PHOTO_WIDTH = 480;
	private static final int PHOTO_HEIGTH = 800;
	public static final String IMAGES_PATH = "imagesPath";
	public static final String ACTIVITY_NAME_FOR_RESULT = "activityName";
	public static final String RESULT_IMAGES_PATH = "resultImagesPath";
	private ViewPager _viewPager;
	private List<String> _imagePathList;
	/**
	 * Holds only the pages whose bitmap decoded; index i here always matches index i of
	 * _resultPathList.
	 */
	private List<View> _pageViews = new ArrayList<View>();
	private GuidePageAdapter _adapter;
	private CustomDialog _delDialog;
	/**
	 * Index of the visible page; it starts at 0 and changes only in onPageSelected.
	 */
	private int _currentView;
	private TextView _titleTV;
	private int _displayWidth;
	private int _displayHeight;
	private View _titleBar;
	private String _resultActivityName;
	/**
	 * Paths whose bitmap decoded, minus deleted ones; this is what goes back as
	 * RESULT_IMAGES_PATH, so unreadable images drop out of the result even without a deletion.
	 */
	private ArrayList<String> _resultPathList = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acitvity_common_show_photo_list);
		_titleBar = findViewById(R.id.relativeLayout1);
		Intent intent = getIntent();
		_imagePathList = intent.getStringArrayListExtra(IMAGES_PATH);
		_resultActivityName = intent.getStringExtra(ACTIVITY_NAME_FOR_RESULT);
		_titleTV = (TextView) findViewById(R.id.title);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		_displayWidth = dm.widthPixels <= PHOTO_WIDTH ? dm.widthPixels
				: PHOTO_WIDTH;
		_displayHeight = dm.heightPixels <= PHOTO_HEIGTH ? dm.heightPixels
				: PHOTO_HEIGTH;
		// The delete button is shown only when at least one path was passed; with a null or empty
		// extra the pager stays empty and the title reads "0 / 0".
		if (null != _imagePathList && _imagePathList.size() > 0) {
			findViewById(R.id.button3).setVisibility(View.VISIBLE);
			findViewById(R.id.rightButtonImage).setBackgroundResource(R.drawable.icon_titlebar_delete);
			for (String imagePath : _imagePathList) {
				View imgView = addImageView(imagePath, _displayWidth,
						_displayHeight);
				// A null page means the bitmap failed, so the path is left out of both lists
				// together to keep them aligned.
				if (imgView != null) {
					_pageViews.add(imgView);
					_resultPathList.add(imagePath);
				} 
			}
		}
		//set the title
		setTitleName();
		_viewPager = (ViewPager) this.findViewById(R.id.guidePages);
		_adapter = new GuidePageAdapter(_pageViews);
		_viewPager.setAdapter(_adapter);
		_viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private View addImageView(String path, int width, int height) {
		Bitmap bmp = PhotoUtil.getimage(path, width, height);
		if (bmp == null) {
			return null;
		}
		TouchImageView image = new TouchImageView(this);
		image.setImageBitmap(bmp);
		image.setmActivity(this);
		image.setMaxZoom(3f);
		image.setMinZoom(0.5f);
		// Tapping any photo toggles the title bar through the shared listener.
		image.setOnClickListener(_titleBarShowOrDismissListener);
		return image;
	}
	
	/**
	 * show title
	 */
	private void setTitleName(){
		if (_pageViews != null && _pageViews.size()>0) {
			// Shown one-based, so _currentView 0 of 3 pages reads "1 / 3".
			_titleTV.setText((_currentView+1) + " / " + _pageViews.size());
		} else {
			_titleTV.setText("0 / 0");
		}
	}
	
	/**
	 * delete photo
	 */
	private void deletePhoto() {
		// The same index is removed from the result list, the pager and the page list; the view
		// must be read from _pageViews before it is removed there.
		_resultPathList.remove(_currentView);
		_viewPager.removeView(_pageViews.get(_currentView));
		_pageViews.remove(_currentView);
		setTitleName();
		// Deleting the last photo finishes with an empty result list; the adapter is still
		// notified afterwards.
		if (_pageViews.size()<= 0) {
			returnResultAndFinish();
		}
		// Because getItemPosition returns POSITION_NONE, this makes the pager rebuild every page
		// from the shortened list.
		_adapter.notifyDataSetChanged();
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageSelected(int position) {
			Log.d(TAG, "GuidePageChangeListener onPageSelected() ----> position : "+position);
			// Stored so deletePhoto knows which index to remove.
			_currentView = position;
			setTitleName();
		}
	}

	/**
	 * Pager adapter over the photo views
	 */
	class GuidePageAdapter extends PagerAdapter {
		/**
		 * Same list object as the activity's _pageViews, so removals there change getCount
		 * directly.
		 */
		private List<View> _pageViews;
		public GuidePageAdapter(List<View> pageViews) {
			_pageViews = pageViews;
		}
		@Override
		public int getCount() {
			return _pageViews.size();
		}
		@Override
		public void destroyItem(View view, int position, Object arg2) {
			Log.d(TAG, "GuidePageAdapter destroyItem() ----> position : "+position);
			// Positions beyond the current list, which can occur after a deletion, are ignored
			// instead of throwing.
			if (_pageViews != null && _pageViews.size() > position) {
				((ViewPager) view).removeView(_pageViews.get(position));
			}
		}
		@Override
		public void finishUpdate(View arg0) {
		}
		@Override
		public Object instantiateItem(View view, int position) {
			Log.d(TAG, "GuidePageAdapter instantiateItem() ----> position : "+position);
			if (_pageViews != null && _pageViews.size() > position) {
				((ViewPager) view).addView(_pageViews.get(position));
				// The view itself is the page key, which matches the identity test in
				// isViewFromObject.
				return _pageViews.get(position);
			}
			return null;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public int getItemPosition(Object object) {
			// Marks every page as changed on each notifyDataSetChanged, so all pages are destroyed
			// and re-created.
			return POSITION_NONE;
		}
		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}
		
		@Override
		public Parcelable saveState() {
			return null;
		}
		@Override
		public void startUpdate(View arg0) {
		}
	}
	
	/**
	 * return the deleted photo result and to finish the current Activity
	 */
	private void returnResultAndFinish(){
		if(_resultActivityName != null){
			try {
				// Expects a fully qualified class name; if it cannot be loaded no result is set
				// and the activity only finishes.
				Class<?> clazz = Class.forName(_resultActivityName);
				Intent tempIntent = new Intent(ShowPhotoListActivity.this, clazz);
				tempIntent.putStringArrayListExtra(RESULT_IMAGES_PATH, _resultPathList);
				ShowPhotoListActivity.this.setResult(RESULT_OK, tempIntent);
			} catch (ClassNotFoundException e) {
				//ignore
			}
		}
		ShowPhotoListActivity.this.finish();
	}
	
	/**
	 * Hide or show the title bar by click the picture
	 */
	private View.OnClickListener _titleBarShowOrDismissListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if(_titleBar != null){
				if(_titleBar.getVisibility() == View.VISIBLE){
					_titleBar.setVisibility(View.GONE);
				}else{
					_titleBar.setVisibility(View.VISIBLE);
				}
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			returnResultAndFinish();
			// Consumes back so the result is set before finishing rather than using the default
			// handling.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/***
	 * right button click: asks before deleting the current photo
	 */
	public void onRightButtonClick(View view) {
		Log.d(TAG, "---Delete Photo---");
		 //bring up a dialog for delete
		if(_delDialog == null){
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(getString(R.string.message_head));
			builder.setMessage(R.string.hint_delete_this_photo);
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Acts on whichever page is current when the user confirms.
					deletePhoto();
				}
			});

			builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			_delDialog = builder.create();
			_delDialog.setCanceledOnTouchOutside(true);
		}
		_delDialog.show();
	}
	
	/***
	 * left button click: returns the result and finishes
	 */
	public void onLeftButtonClick(View view) {
		returnResultAndFinish();
	}
}
