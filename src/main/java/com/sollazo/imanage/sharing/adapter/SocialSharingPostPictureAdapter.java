/*
 * Binds a list of Attachment entries to picture tiles in an AdapterView. Every position but the
 * last shows a local image with a delete button, and the last position always shows an add tile.
 * The list is shared with the caller and is changed in place when a tile is deleted, after which
 * the view is refreshed. Tapping an image opens CommonShowAttachmentPhotoActivity with the
 * attachments that have download links. Tapping the add tile calls back through
 * AddPictureListener.
 */
package com.sollazo.imanage.sharing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollazo.framework.common.imagecache.newimageloader.ImageLoaderUtil;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.showphoto.CommonShowAttachmentPhotoActivity;
import com.sollazo.imanage.util.StringUtil;
import com.sollazo.imanage.xml.response.attachment.Attachment;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SocialSharingPostPictureAdapter extends BaseAdapter {
	
	/**
	 * Two view types give the AdapterView separate recycle pools, so a recycled convertView passed
	 * to getView always carries the holder class that matches its type.
	 */
	final int TYPE_COUNT = 2;
	
	final int TYPE_1 = 0;
	final int TYPE_2 = 1;
	
	private Context 				_context;
	private LayoutInflater 			_inflater;
	private List<Attachment> 		_list;
	private ImageLoader 			_imageLoader;
	private DisplayImageOptions 	_options;
	private AddPictureListener      _addPictureListener;
	
	/**
	 * The list is held by reference, not copied, so deletions made here are visible to the caller,
	 * and changes the caller makes need notifyDataSetChanged.
	 */
	public SocialSharingPostPictureAdapter(Context context, List<Attachment> list, AddPictureListener listener) {
		_context = context;
		_inflater = LayoutInflater.from(context);
		_options = ImageLoaderUtil.getInstance().getOptioin(true, true, null,
				null, 0, 0);
		_imageLoader = ImageLoaderUtil.getInstance().getImageLoader();
		_list = list;
		_addPictureListener = listener;
	}
	
	@Override
	public int getCount() {
		return _list.size();
	}

	@Override
	public Object getItem(int position) {
		return _list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The last index is always the add tile, whatever its Attachment holds: with three
		// entries, positions 0 and 1 show images and 2 shows the add tile, so the last entry is
		// never drawn as a picture.
		if (position == getCount() - 1) {
			return TYPE_2;
		} 
		return TYPE_1;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_COUNT;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		ViewHolderAdd viewHolderAdd = null;
		// A view is inflated and its holder stored as the tag only when nothing is recycled;
		// otherwise the tag is cast back according to the type.
		if (convertView == null) {
			switch (type) {
			case TYPE_1:
				viewHolder = new ViewHolder();
				convertView = _inflater.inflate(
						R.layout.social_sharing_post_picture_item_layout, null);
				viewHolder._contentIV = (ImageView) convertView.findViewById(R.id.iv_image);
				viewHolder._deleteIV = (ImageView) convertView.findViewById(R.id.iv_delete);
				convertView.setTag(viewHolder);
				break;
			case TYPE_2:
				viewHolderAdd = new ViewHolderAdd();
				convertView = _inflater.inflate(
						R.layout.social_sharing_post_add_picture_item_layout, null);
				viewHolderAdd._addIV = (ImageView) convertView.findViewById(R.id.iv_add_image);
				convertView.setTag(viewHolderAdd);
				break;
			}
		} else {
			switch (type) {
			case TYPE_1:
				viewHolder = (ViewHolder) convertView.getTag();
				break;
			case TYPE_2:
				viewHolderAdd = (ViewHolderAdd) convertView.getTag();
				break;
			}
		}
		
		// Listeners are reattached on every bind because a recycled view still holds listeners
		// that captured an earlier position and attachment.
		switch (type) {
		case TYPE_1:
			final Attachment attachment = _list.get(position);
			// The download link is treated as a local file path by putting the file scheme in
			// front of it.
			_imageLoader.displayImage("file:///" + attachment.getDownloadLink(), viewHolder._contentIV,  _options);
			viewHolder._deleteIV.setVisibility(View.VISIBLE);
			viewHolder._deleteIV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removal goes by the captured Attachment object rather than by position, so
					// the entry bound to this tile is the one removed even if positions have
					// shifted since binding.
					_list.remove(attachment);
					notifyDataSetChanged();
				}
			});
		
			viewHolder._contentIV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(_context, CommonShowAttachmentPhotoActivity.class);
					// The photo screen gets a new filtered list, while currentItem is the
					// unfiltered position; the two indexes agree only while every entry before
					// this one has a download link.
					intent.putExtra("Attachments", (Serializable) removeLastAttachmentList());
					intent.putExtra("currentItem", position);
					_context.startActivity(intent);
				}
			});
			break;
		case TYPE_2:
			viewHolderAdd._addIV.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					if (_addPictureListener != null) {
						_addPictureListener.addPicture();
					}
				}
			});
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Builds a fresh list of the entries whose download link is non-empty, which drops a last
	 * entry that has no link; _list itself is left unchanged.
	 */
	private List<Attachment> removeLastAttachmentList() {
		List<Attachment> list = new ArrayList<Attachment>();
		
		for (Attachment attachment : this._list) {
			if (!StringUtil.isEmpty(attachment.getDownloadLink())) {
				list.add(attachment);
			}
		}
		return list;
	}
	
	class ViewHolder {
		ImageView _contentIV;
		ImageView _deleteIV;
	}
	
	class ViewHolderAdd {
		ImageView _addIV;
	}
	
	/**
	 * A null listener makes the add tile do nothing when tapped.
	 */
	public interface AddPictureListener {
		void addPicture();
	}
	
}
