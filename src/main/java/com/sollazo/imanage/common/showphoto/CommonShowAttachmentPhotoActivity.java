/*
 * Shows the attachments from the intent as swipeable full-screen pages, starting at the requested
 * index. One page view is inflated for each attachment up front. The views and the attachment list
 * both go to the pager adapter, which pairs them by position, loads each image and closes this
 * screen when a photo is tapped.
 */
package com.sollazo.imanage.common.showphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.showphoto.adapter.CommomShowAttachmentViewPagerAdapter;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看多张图片
 * 
 *返回按键事件在CommomShowAttachmentViewPagerAdapter
 */
public class CommonShowAttachmentPhotoActivity extends AbstractImanageActivity {
	public static final String ATTACHMENTS = "Attachments";
	public static final String CURRENTITEM = "currentItem";
	private int _currentItem;
	private List<Attachment> _attachments;
	private ViewPager _viewPager;
	private List<View> _views;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_attachment_photo_viewpager_layout);
		_attachments = (List<Attachment>) getIntent().getSerializableExtra(ATTACHMENTS);
		Intent intent = getIntent();
		// Defaults to the first page when no index extra is given.
		_currentItem = intent.getIntExtra(CURRENTITEM, 0);
		_viewPager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater layoutInflater = getLayoutInflater();
		_views = new ArrayList<View>();
		// Builds exactly one view per attachment, because the adapter's getCount uses the view
		// list size and must match the attachment count.
		for (int i = 0; i < _attachments.size(); i++) {
			View view = layoutInflater.inflate(R.layout.common_attachment_photo_viewpager_item_layout, null);
			_views.add(view);
		}
		CommomShowAttachmentViewPagerAdapter pagerAdapter = new CommomShowAttachmentViewPagerAdapter(CommonShowAttachmentPhotoActivity.this, _views, _attachments);
		_viewPager.setAdapter(pagerAdapter);
		_viewPager.setCurrentItem(_currentItem);
	}
}
