/*
 * Toast with its own view, inflated from a layout that holds a text view and an image view. The
 * setText overrides hide the image and show only text, while setTextWithImageTop shows both. Each
 * call therefore fixes the image's visibility for the next show. The resource-id variants look up
 * their text through the Context kept at construction.
 */
package com.sollazo.imanage.component.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;

public class ImanageToast extends Toast
{

	final Context mContext;

	TextView _textView;
	ImageView _imageView;
	View _view;

	public ImanageToast(Context context)
	{
		super(context);
		mContext = context;
		_view = LayoutInflater.from(context).inflate(R.layout.common_toast_view_topimage, null);
		_textView = (TextView) _view.findViewById(R.id.toast_tv);
		_imageView = (ImageView) _view.findViewById(R.id.toast_iv);
		setView(_view);
	}

	@Override
	public void setText(CharSequence s)
	{
		// Hiding the image here stops a picture from an earlier setTextWithImageTop call from
		// appearing next to plain text.
		_imageView.setVisibility(View.GONE);
		_textView.setText(s);
	}
	
	@Override
	public void setText(int resId)
	{
		_imageView.setVisibility(View.GONE);
		_textView.setText(mContext.getText(resId));
	}
	
	public void setTextWithImageTop(CharSequence s, int resId)
	{
		// The image is set as the view's background rather than its source, so it is drawn to fill
		// the image view's bounds.
		_imageView.setBackgroundResource(resId);
		_imageView.setVisibility(View.VISIBLE);
		_textView.setText(s);
	}
	
	public void setTextWithImageTop(int textResId, int imageResId)
	{
		_imageView.setBackgroundResource(imageResId);
		_imageView.setVisibility(View.VISIBLE);
		_textView.setText(mContext.getText(textResId));
	}
}
