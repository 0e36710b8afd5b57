/*
 * Shows every attachment passed in the intent as a three-column staggered photo grid, and opens
 * the full-screen pager at the photo that was tapped. The attachment list arrives as a
 * Serializable extra. It goes unchanged to the grid adapter and is later forwarded to the pager
 * activity with the tapped position, so both screens index the same list.
 */
package com.sollazo.imanage.common.showphoto;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.showphoto.adapter.CommonShowAllAttachmentPhotoAdapter;
import com.sollazo.imanage.xml.response.attachment.Attachment;

import java.io.Serializable;
import java.util.List;

/**
 * 查看全部多张图片；九宫格显示图片，ITEM点击会进入
 * CommonShowAttachmentPhotoActivity（对应CommonShowAttachmentPhotoActivity页面）
 */
public class CommomShowAllAttachmentPhotoWallActivity extends AbstractImanageActivity {
	/**
	 * Intent extra key; callers must put a Serializable List of Attachment under it.
	 */
	public static final String ATTACHMENTS = "Attachments";
	private RecyclerView _recyclerView;
	private TextView _titleTV;
	private CommonShowAllAttachmentPhotoAdapter _adapter;
	private List<Attachment> _attachments;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_show_all_photo_layout);
		_titleTV=(TextView)this.findViewById(R.id.title);
		_titleTV.setText(R.string.common_nam_img);
		// Unchecked cast; if the extra is absent, this is null.
		_attachments = (List<Attachment>) getIntent().getSerializableExtra(ATTACHMENTS);
		_recyclerView = (RecyclerView) findViewById(R.id.rv_photo);
		_adapter = new CommonShowAllAttachmentPhotoAdapter(_attachments);
		_recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
		_recyclerView.setAdapter(_adapter);
		_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent i = new Intent(CommomShowAllAttachmentPhotoWallActivity.this, CommonShowAttachmentPhotoActivity.class);
				i.putExtra(CommonShowAttachmentPhotoActivity.ATTACHMENTS, (Serializable) _attachments);
				// BaseQuickAdapter shows _attachments in list order, so the grid position equals
				// the list index and the pager opens on the same photo.
				i.putExtra(CommonShowAttachmentPhotoActivity.CURRENTITEM, position);
				startActivity(i);
			}
		});
	}

	/**
	 * Closes the grid and returns to the previous screen.
	 */
	public void onLeftButtonClick(View sender) {
		finish();
	}
}
