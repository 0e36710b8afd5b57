/*
 * Builds a dialog with no title from one inflated layout. Its body is one of five things: a plain
 * list that closes on tap, a single-choice (radio) list, a multi-choice (checkbox) list, a
 * message, or an added custom view. Up to two buttons sit below the body. Builder collects
 * settings in its fields, and create() applies them once to a newly inflated layout, so setter
 * calls made after create() do not change that dialog. The radio and checkbox modes use adapters
 * from CustomDialog; the plain mode uses DisplayOnlyItemAdapter with the ViewHolder class at the
 * end.
 */
package com.sollazo.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sollazo.imanage.R;

public class CustomDialogNoTitle extends Dialog{
	private static final String TAG=CustomDialogNoTitle.class.getSimpleName();
	
	public CustomDialogNoTitle(Context context) {
		super(context);
	}
	
	public CustomDialogNoTitle(Context context, int theme) {
		super(context, theme);
	}
	
	/**
	 * Read-only adapter with one row per element of a string array; create() only builds it for a
	 * non-null array, since getCount reads the array's length.
	 */
	public static class DisplayOnlyItemAdapter extends BaseAdapter {
		private LayoutInflater _inflater;
		private String[] _displayText;
		private Context _context;

		public DisplayOnlyItemAdapter(Context context, String[] displayData) {
			_context = context;
			_displayText = displayData;
			_inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return _displayText.length;
		}

		@Override
		public Object getItem(int position) {
			return _displayText[position];
		}

		/**
		 * The row index doubles as the id; no separate stable ids are kept.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycles rows: a new row is inflated only when the ListView has none to reuse, and
			// its TextView is cached in a ViewHolder tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = _inflater.inflate(R.layout.no_title_dialog_item, null);
				holder = new ViewHolder();
				holder._tv = (TextView) convertView.findViewById(R.id.list_item_name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder._tv.setText((String)getItem(position));
			return convertView;
		}
		
	}

	/**
	 * Collects dialog settings through chained setters; _dialogType holds the mode of whichever
	 * list setter was called last, and create() uses it to pick the body.
	 */
	public static class Builder {
		/**
		 * Body modes set by the list setters; the default of zero matches none of them, so
		 * create() falls through to the message or custom view.
		 */
		private static final int DISPLAY_DIALOG = 1;
		private static final int RAIDO_DIALOG=2;
		private static final int MULTI_DIALOG=3;
		private static final int ERROR_DIALOG=4;

		private static final int DEFAULT_DISPLAY_COUNT=5;
		private int _dialogType;
		private Context _context;
		private OnClickListener _positiveButtonClickListener;
		private OnClickListener _negativeButtonClickListener;

		private View _contentView;
		private View _addView;
		private String _positiveButtonText;
		private String _negativeButtonText;
		private String _message;
		private String[] _displayTexts;
		/**
		 * Number of rows shown before the list height is capped; zero or negative means five are
		 * used.
		 */
		private int _maxDisplayCount;
		private OnClickListener _onClickListener;
		private OnMultiChoiceClickListener _onMultiChoiceClickListener;
		/**
		 * Per-row checked flags for MULTI_DIALOG, index-aligned with _displayTexts.
		 */
		private boolean[] _multiSelectedPosition;
		/**
		 * Initially selected row for RAIDO_DIALOG, handed to the radio adapter.
		 */
		private int _selectedPosition;
		private boolean _isRoundedCorners=false;
		
		/**
		 * Constructor using a context for this builder and the dialog it creates.
		 */
		public Builder(Context context) {
			this._context = context;
		}

		/**
		 * Set the message.
		 */
		public Builder setMessage(final String message) {
			this._message = message;
			return this;
		}

		/**
		 * Set the message with String ID resource.
		 */
		public Builder setMessage(final int messageResId) {
			// The text is looked up immediately through the builder's context and cast to String.
			this._message = (String) this._context.getText(messageResId);
			return this;
		}

		/**
		 * Set a custom content view for the Dialog.
		 */
		public Builder setContentView(final View v) {
			this._contentView = v;
			return this;
		}
		
		/**
		 * Set the positive button resource and it's listener.
		 */
		public Builder setPositiveButton(final int positiveButtonTextResId,
				final OnClickListener listener) {
			this._positiveButtonText = (String) this._context.getText(positiveButtonTextResId);
			this._positiveButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the positive button text and it's listener.
		 */
		public Builder setPositiveButton(final String positiveButtonText,
				final OnClickListener listener) {
			this._positiveButtonText = positiveButtonText;
			this._positiveButtonClickListener = listener;
			return this;
		}
		
		/**
		 * Set the negative button resource and it's listener.
		 */
		public Builder setNegativeButton(final int negativeButtonTextResId,
				final OnClickListener listener) {
			this._negativeButtonText = (String) this._context.getText(negativeButtonTextResId);
			this._negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener.
		 */
		public Builder setNegativeButton(final String negativeButtonText,
				final OnClickListener listener) {
			this._negativeButtonText = negativeButtonText;
			this._negativeButtonClickListener = listener;
			return this;
		}
		
		/**
		 * set max count of display items
		 */
		public Builder setMaxDisplayItemCount(final int limit) {
			this._maxDisplayCount=limit;
			return this;
		}
		
		/**
		 * Plain list: tapping a row passes its index to listener as which, and then the dialog is
		 * dismissed.
		 */
		public Builder setSingleDisplayItems(final String[] displayStrings, final OnClickListener listener) {
			this._displayTexts=displayStrings;
			this._onClickListener = listener;
			this._dialogType=DISPLAY_DIALOG;
			return this;
		}
		
		/**
		 * Radio list: a tap moves the selection and reports the index, but the dialog stays open;
		 * it must be closed by a button or by the listener.
		 */
		public Builder setSingleChoiceItems(final String[] displayStrings,final int selectedPosition, final OnClickListener listener) {
			this._displayTexts=displayStrings;
			this._selectedPosition=selectedPosition;
			this._onClickListener = listener;
			this._dialogType=RAIDO_DIALOG;
			return this;
		}

		/**
		 * Checkbox list: each tap flips that row's flag and reports the row and its new state; the
		 * dialog stays open.
		 */
		public Builder setMultiChoiceItems(final String[] displayStrings, final boolean[] multiSelectedPosition, final OnMultiChoiceClickListener listener) {
			this._displayTexts=displayStrings;
			this._multiSelectedPosition=multiSelectedPosition;
			this._onMultiChoiceClickListener = listener;
			this._dialogType=MULTI_DIALOG;
			return this;
		}
		
		/**
		 * Used only when no list mode applies and no message is set; the view is added into the
		 * layout's linearLayout1 container and the list is hidden.
		 */
		public Builder setCustomView(final View addView) {
			this._addView=addView;
			return this;
		}
		
		public Builder setIsRoundedCorners(final boolean isRoundedCorners) {
			this._isRoundedCorners=isRoundedCorners;
			return this;
		}
		/**
		 * Create the custom dialog no title;
		 */
		public CustomDialogNoTitle create() {
			// Builds a new dialog on every call, each with its own inflated layout and with
			// listeners that capture that dialog.
			final LayoutInflater inflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialogNoTitle dialog = new CustomDialogNoTitle(this._context,R.style.MyDialogStyle);
			// The window background is made transparent, so only the layout's own background, or
			// the rounded-corner drawable, is visible.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			final View layout = inflater.inflate(R.layout.custom_dialog_no_title, null);
			if(_isRoundedCorners){
				LinearLayout linearLayout_outsidef=(LinearLayout)layout.findViewById(R.id.linearLayout3);
				linearLayout_outsidef.setBackgroundResource(R.drawable.layout_corners_all_with_10_dp);
			}
			// Example: with no maximum set and 8 items, 8 > 5, so linearLayout1 is fixed at 5
			// times the dp_51 dimension and the list scrolls. With 5 or fewer items, the container
			// keeps its layout height.
			int displayCount=5;
			if(this._maxDisplayCount>0)
				displayCount=this._maxDisplayCount;
			if(this._displayTexts!=null && this._displayTexts.length>displayCount){
				LinearLayout linearLayout_outside=(LinearLayout)layout.findViewById(R.id.linearLayout1);
				linearLayout_outside.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, displayCount*_context.getResources().getDimensionPixelOffset(R.dimen.dp_51)));
			}
			final ListView lv = (ListView) layout.findViewById(R.id.recordlistviewdisplay);
			// The branch order sets precedence: a list mode with a non-null array wins over a
			// message, and a message wins over the custom view, so only one body is shown.
			if(this._dialogType==DISPLAY_DIALOG && this._displayTexts!=null){
				Log.d(TAG, "####CustomDialogNoTitle###");
				DisplayOnlyItemAdapter adapter=new DisplayOnlyItemAdapter(this._context, this._displayTexts);
				lv.setAdapter(adapter);
				if (this._onClickListener != null) {
					Log.d(TAG, "#### setOnItemClickListener ###");
					lv.setOnItemClickListener(new ListView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// The callback runs before dismiss, so it still receives the dialog
							// while it is showing.
							_onClickListener.onClick(dialog,position);
							dialog.dismiss(); 
						}
					});
				}
		
			}else if(this._dialogType==RAIDO_DIALOG && this._displayTexts!=null){
				Log.d(TAG, "####RAIDO_DIALOG###");
				final CustomDialog.RadioSelectAdapter adapter=new CustomDialog.RadioSelectAdapter(this._context, this._displayTexts,this._selectedPosition);
				lv.setAdapter(adapter);
				if(this._onClickListener!=null){
					Log.d(TAG, "#### setOnItemClickListener ###");
					lv.setOnItemClickListener(new ListView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Log.d(TAG, "--which--" + position);
							// Every cached radio holder is deselected first so that only the
							// tapped row shows as selected; the adapter is then told the new
							// position before the listener is called.
							for (CustomDialog.RadioHolder holder : adapter.getHolderList()) {
								holder._radioButton.setSelected(false);
							}
							((CustomDialog.RadioHolder) view.getTag())._radioButton.setSelected(true);
							adapter.setSelectedPositionRadio(position);
							_onClickListener.onClick(dialog, position);
						}
					});
				}
			}else if(this._dialogType==MULTI_DIALOG && this._displayTexts!=null){
				Log.d(TAG, "####MULTI_DIALOG###");
				final CustomDialog.CheckSelectAdapter adapter=new CustomDialog.CheckSelectAdapter(this._context, this._displayTexts,this._multiSelectedPosition);
				lv.setAdapter(adapter);
				if(this._onMultiChoiceClickListener!=null){
					Log.d(TAG, "#### setOnItemClickListener ###");
					lv.setOnItemClickListener(new ListView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Flips the flag in the adapter's array, copies the new value to the
							// tapped row's checkbox, then reports the row and that value.
							adapter.getMultiSelectedPosition()[position] =!adapter.getMultiSelectedPosition()[position];
							((CustomDialog.MultiHolder)view.getTag())._cb.setChecked(adapter.getMultiSelectedPosition()[position]);
							_onMultiChoiceClickListener.onClick(dialog, position,adapter.getMultiSelectedPosition()[position]);
							
						}
					});
				}
			}else if (this._message != null) {
				// set the message text
				final TextView tv = (TextView) layout.findViewById(R.id.textView1);
				tv.setText(this._message);
				tv.setVisibility(View.VISIBLE);
			}else if (this._addView != null) {
				LinearLayout ll=(LinearLayout)layout.findViewById(R.id.linearLayout1);
				if (this._addView.getParent() instanceof ViewGroup) {
					((ViewGroup) this._addView.getParent()).removeView(this._addView);
				}
				ll.addView(this._addView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The list is hidden so that the empty ListView takes no space next to the custom
				// view.
				lv.setVisibility(View.GONE);
			}
			// set button text and listener if need
			if (this._positiveButtonText != null) {
				// The button bar and its divider appear if either button has text; a button
				// without text is hidden.
				layout.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
				((Button)layout.findViewById(R.id.positiveButton)).setText(this._positiveButtonText);
				// A button that has text but no listener is shown, but tapping it does nothing
				// here.
				if (this._positiveButtonClickListener != null) {
					((Button)layout.findViewById(R.id.positiveButton)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Taps only forward BUTTON_POSITIVE to the listener; nothing here
							// dismisses the dialog, so closing it is up to the listener.
							Builder.this._positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
			}
			if (this._negativeButtonText != null) {
				layout.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
				((Button)layout.findViewById(R.id.negativeButton)).setText(this._negativeButtonText);
				if (this._negativeButtonClickListener != null) {
					((Button)layout.findViewById(R.id.negativeButton)).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							Builder.this._negativeButtonClickListener
									.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
			}
			// The separator between the two buttons is shown only when both buttons exist.
			if (this._positiveButtonText != null && this._negativeButtonText!=null) {
				layout.findViewById(R.id.lineseparator).setVisibility(View.VISIBLE);
			} 
			dialog.setContentView(layout);
			return dialog;
		}
	}

	/**
	 * Row cache for DisplayOnlyItemAdapter, stored as each row view's tag.
	 */
	public static class ViewHolder {
		TextView _tv;
	}
}
