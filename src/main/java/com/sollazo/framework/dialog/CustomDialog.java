/*
 * Themed dialog built through a Builder that fills the custom_dialog layout with one of four
 * contents, tried in this order: a single-choice list, a multi-choice list, a text message, or a
 * caller's view. The two list modes bind RadioSelectAdapter or CheckSelectAdapter to the same
 * ListView and send item clicks to the caller's listener, keeping the adapter's selection state in
 * step. Lists longer than the display limit get a fixed-height content area. The positive and
 * negative buttons are shown or hidden depending on whether their text was set.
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog extends Dialog {
    private final static String TAG = "CustomDialog";

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Caches the label and radio button of one inflated single-choice row; it is stored as the row
     * view's tag so recycled views skip findViewById.
     */
    public static class RadioHolder {
        TextView _text;
        RadioButton _radioButton;
    }

    /**
     * Caches the label and check box of one multi-choice row; it is stored as the row view's tag.
     */
    public static class MultiHolder {
        TextView _tv;

        CheckBox _cb;
    }

    /**
     * Binds display strings to radio rows and tracks which position is marked; the mark is drawn
     * through each button's selected state.
     */
    public static class RadioSelectAdapter extends BaseAdapter {
        /**
         * Collects every holder this adapter creates, so the item-click handler in create() can
         * unmark all visible rows before marking the clicked one. It grows by one entry per newly
         * inflated row, not per bind.
         */
        private List<RadioHolder> _holderList = new ArrayList<RadioHolder>();
        /**
         * 上下文
         */
        private Context _context = null;
        /**
         * 布局填充器
         */
        private LayoutInflater _inflater = null;
        /**
         * 显示的sting数组
         */
        private String[] _displayTexts;
        /**
         * 选择的position
         */
        private int _selectedPositionRadio = 0;

        public RadioSelectAdapter(Context context, String[] displayTexts, int selectedPositionRadio) {
            super();
            _context = context;
            this._displayTexts = displayTexts;
            this._selectedPositionRadio = selectedPositionRadio;
            Log.d(TAG, "_selectedPositionRadio" + this._selectedPositionRadio);
            _inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The row count is the array length, so the display array must not be null.
            return _displayTexts.length;
        }

        @Override
        public Object getItem(int position) {

            return _displayTexts[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RadioHolder holder = null;
            View view = null;
            // A new row is inflated only when the list has no view to recycle; otherwise the
            // holder is read back from the tag.
            if (convertView == null) {
                view = _inflater.inflate(R.layout.radio_dialog_item, null);
                holder = new RadioHolder();
                holder._text = (TextView)view.findViewById(R.id.textView1);
                holder._radioButton = (RadioButton)view.findViewById(R.id.list_select);
                _holderList.add(holder);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (RadioHolder)view.getTag();
            }
            String text = (String)getItem(position);
            holder._text.setText(text);
            // Recycled rows keep the mark of whatever position they showed before, so the mark is
            // cleared on every bind and set again only for the selected position. With a selected
            // position of -1, no row is marked.
            holder._radioButton.setSelected(false);

            if (_selectedPositionRadio == position) {
                Log.d(TAG, "--_selectedPositionRadio--" + _selectedPositionRadio);
                holder._radioButton.setSelected(true);
            }
            return view;
        }

        /**
         * @return the _selectedPositionRadio
         */
        public int getSelectedPositionRadio() {
            return _selectedPositionRadio;
        }

        /**
         * @param selectedPositionRadio the _selectedPositionRadio to set
         */
        public void setSelectedPositionRadio(int selectedPositionRadio) {
            // Changing this does not redraw any rows. The click handler updates the visible
            // buttons itself, and later binds pick up the new value.
            this._selectedPositionRadio = selectedPositionRadio;
        }

        /**
         * @return the _holderList
         */
        public List<RadioHolder> getHolderList() {
            return _holderList;
        }

        /**
         * @param holderList the _holderList to set
         */
        public void setHolderList(List<RadioHolder> holderList) {
            this._holderList = holderList;
        }

    }

    /**
     * Binds display strings to check-box rows whose checked states come from a boolean array, one
     * entry per string.
     */
    public static class CheckSelectAdapter extends BaseAdapter {
        /**
         * 上下文
         */
        private Context _context = null;
        /**
         * 布局填充器
         */
        private LayoutInflater _inflater = null;
        /**
         * 显示的sting数组
         */
        private String[] _displayTexts;
        /**
         * 键值字符串
         */
        private String[] _keyString = null;
        /**
         * 项目字符串
         */
        private String _itemString = null;
        /**
         * 项目id
         */
        private int[] _idValue = null;
        /**
         * 选择项目
         */
        private boolean[] _multiSelectedPosition;

        /**
         * 
         * @param context
         * @param displayTexts
         * @param multiSelectedPosition
         */
        public CheckSelectAdapter(Context context, String[] displayTexts,
                boolean[] multiSelectedPosition) {
            super();
            _context = context;
            this._displayTexts = displayTexts;
            // The array is kept by reference, so toggles made through this adapter also appear in
            // the caller's array. It must be at least as long as displayTexts, or getView will
            // index past its end.
            this._multiSelectedPosition = multiSelectedPosition;
            _inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            return _displayTexts.length;
        }

        @Override
        public Object getItem(int position) {

            return _displayTexts[position];
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MultiHolder holder = null;
            View view = null;
            if (convertView == null) {
                view = _inflater.inflate(R.layout.summary_listviewwithcheckbox, null);
                holder = new MultiHolder();
                holder._tv = (TextView)view.findViewById(R.id.list_item_name);
                holder._cb = (CheckBox)view.findViewById(R.id.checkbox);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (MultiHolder)view.getTag();
            }

            String text = (String)getItem(position);
            holder._tv.setText(text);

            // The check state is set on every bind because recycled rows still show the previous
            // position's state.
            holder._cb.setChecked(_multiSelectedPosition[position]);
            return view;
        }

        /**
         * @return the _multiSelectedPosition
         */
        public boolean[] getMultiSelectedPosition() {
            return _multiSelectedPosition;
        }

        /**
         * @param multiSelectedPosition the _multiSelectedPosition to set
         */
        public void setMultiSelectedPosition(boolean[] multiSelectedPosition) {
            this._multiSelectedPosition = multiSelectedPosition;
        }

        /**
         * Unchecks every entry in place, then notifies the list so visible rows rebind with
         * cleared boxes. The multi-choice listener is not told of these changes.
         */
        public void setClearSelectedPosition() {
            for (int i = 0; i < _multiSelectedPosition.length; i++) {
                if (_multiSelectedPosition[i]) {
                    _multiSelectedPosition[i] = false;
                }
            }
            super.notifyDataSetChanged();
        }
    }

    /**
     * Collects title, image, content, button and list settings, then assembles them in create();
     * each setter returns the builder for chaining.
     */
    public static class Builder {
        /**
         * 上下文
         */
        private Context _context;
        /**
         * 对话框标题
        */
        private String _title;
        /**
         * 按钮
        */
        private String _positiveButtonText;
        private OnClickListener _positiveButtonClickListener;
        private String _negativeButtonText;
        private OnClickListener _negativeButtonClickListener;
        private String _message;

        /** 显示内容的View */
        private View _contentView;
        
        /** title的Image */
        private Integer _titleImage;
        /**
         * 显示的sting数组
         */
        private String[] _displayTexts;

        /** 默认的显示Item个数 */
        private static final int DEFAULT_DISPLAY_COUNT = 5;
        /**
         * 最大显示项目数
         */
        private int _maxDisplayCount;

        /**
         * 多选
         */
        private static final int MULTI_DIALOG = 2;
        /**
         * 选择框
         */
        private static final int RAIDO_DIALOG = 1;
        /**
         * 设置for Title Dialog
         */
        private static final int TITLE_VALUE_DIALOG = 3;
        /**
         * 单选的点击事件
         */
        private OnClickListener _onClickListener;
        /**
         * 多选的点击事件
         */
        private OnMultiChoiceClickListener _onMultiChoiceClickListener;
        /**
         * 选择的位置
         */
        private int _selectedPosition;
        /**
         * 多选选择的List
         */
        private boolean[] _multiSelectedPosition;

        /**
         * 对话框的类型
         */
        private int _dialogType;

        public Builder(Context context) {
            this._context = context;
        }

        /**
         * 设置消息
         * 
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this._message = message;
            return this;
        }

        /**
         * 设置消息
         * 
         * @param resId
         * @return
         */
        public Builder setMessage(int resId) {
            // Resource ids are resolved right away with the builder's context, so the text is read
            // at call time, not in create().
            this._message = (String)_context.getText(resId);

            return this;
        }

        /**
         * 设置主Title
         * 
         * @param resId
         * @return
         */
        public Builder setTitle(int resId) {
            this._title = (String)_context.getText(resId);

            return this;
        }

        /**
         * 设置主Title
         * 
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this._title = title;

            return this;
        }

        /**
         * 设置View
         * 
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            this._contentView = v;
            return this;
        }

        public Builder setTitleImage(Integer titleImage) {
            this._titleImage = titleImage;
            return this;
        }

        /**
         * 确定按钮
         * 
         * @param resId
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int resId,
                android.content.DialogInterface.OnClickListener listener) {
            this._positiveButtonText = (String)_context.getText(resId);
            this._positiveButtonClickListener = listener;

            return this;
        }

        /**
         * 确定按钮
         * 
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                android.content.DialogInterface.OnClickListener listener) {
            this._positiveButtonText = positiveButtonText;
            this._positiveButtonClickListener = listener;

            return this;
        }

        /**
         * 取消按钮
         * 
         * @param resId
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int resId,
                android.content.DialogInterface.OnClickListener listener) {

            _negativeButtonText = (String)_context.getText(resId);
            this._negativeButtonClickListener = listener;

            return this;
        }

        /**
         * 取消按钮
         * 
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                android.content.DialogInterface.OnClickListener listener) {

            _negativeButtonText = negativeButtonText;
            this._negativeButtonClickListener = listener;

            return this;
        }

        /**
         * Values of zero or less fall back to the default of 5 in create().
         */
        public Builder setMaxDisplayItemCount(int maxDisplayItemCount) {
            this._maxDisplayCount = maxDisplayItemCount;
            return this;
        }

        /**
         * 单选List
         * 
         * @param displayTexts
         * @param selectedPosition
         * @param listener
         * @return
         */
        public Builder setSingleChoiceItems(String[] displayTexts, int selectedPosition,
                final OnClickListener listener) {
            // Whichever of setSingleChoiceItems and setMultiChoiceItems is called last sets the
            // texts and the dialog type; the earlier call has no effect.
            this._displayTexts = displayTexts;
            this._selectedPosition = selectedPosition;
            this._onClickListener = listener;
            _dialogType = RAIDO_DIALOG;
            return this;
        }

        /**
         * 多选List
         * 
         * @param displayTexts 显示数组
         * @param multiSelectedPosition 设置选中
         * @param listener
         * @return
         */
        public Builder setMultiChoiceItems(String[] displayTexts, boolean[] multiSelectedPosition,
                final OnMultiChoiceClickListener listener) {
            this._displayTexts = displayTexts;
            this._multiSelectedPosition = multiSelectedPosition;
            this._onMultiChoiceClickListener = listener;
            _dialogType = MULTI_DIALOG;
            return this;
        }

        /**
         * Builds a new dialog on every call from the current settings. Content falls through the
         * list, message and content-view branches in that order. A list set together with a
         * message shows only the list. A list type with null texts falls through to the message
         * and content-view branches.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater)_context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The dialog is final so that the item and button handlers created below can pass it
            // to the caller's listeners.
            final CustomDialog dialog = new CustomDialog(_context, R.style.MyDialogStyle);

            View layout = inflater.inflate(R.layout.custom_dialog, null);
            ((TextView)layout.findViewById(R.id.title)).setText(_title);

            // The title image is shown only when a resource was given; otherwise the image view is
            // removed from the layout.
            if (_titleImage != null) {
                ((ImageView)layout.findViewById(R.id.imageView1)).setBackgroundResource(_titleImage);
                layout.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
            } else
                layout.findViewById(R.id.imageView1).setVisibility(View.GONE);

            /** 设置最大的显示数 */
            int maxDisplayCount = DEFAULT_DISPLAY_COUNT;
            if (_maxDisplayCount > 0)
                maxDisplayCount = _maxDisplayCount;

            // Only lists longer than the limit get a fixed height, and they then scroll inside it.
            // For example, 8 items with the default limit of 5 and a line height of 48 px give a
            // 240 px content area. Lists of 5 items or fewer keep the layout's own height.
            if (_displayTexts != null && _displayTexts.length > maxDisplayCount) {
                LinearLayout layoutContent = (LinearLayout)layout.findViewById(R.id.linearLayout1);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, maxDisplayCount
                                * _context.getResources().getDimensionPixelOffset(
                                        R.dimen.H_common_line));
                layoutContent.setLayoutParams(layoutParams);

            }

            // 显示内容
            final ListView recordlistviewdisplay = (ListView)layout
                    .findViewById(R.id.recordlistviewdisplay);

            /** 显示单选 */
            if (_dialogType == RAIDO_DIALOG && _displayTexts != null) {
                Log.d(TAG, "####RAIDO_DIALOG###");
                final RadioSelectAdapter radioSelectAdapter = new RadioSelectAdapter(_context,
                        _displayTexts, _selectedPosition);
                recordlistviewdisplay.setAdapter(radioSelectAdapter);
                // Without a listener the rows are shown, but clicks do nothing and the mark never
                // moves.
                if (_onClickListener != null) {
                    Log.d(TAG, "#### setOnItemClickListener ###");
                    recordlistviewdisplay
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                                    Log.d(TAG, "--which--" + position);
                                    // Every holder created so far is unmarked first, so the
                                    // previous choice clears even when its row is not the clicked
                                    // one.
                                    for (RadioHolder holder : radioSelectAdapter.getHolderList()) {
                                        holder._radioButton.setSelected(false);
                                    }
                                    RadioHolder holder = (RadioHolder)view.getTag();
                                    holder._radioButton.setSelected(true);
                                    // Storing the position keeps the mark on the right row when
                                    // rows are rebound after scrolling.
                                    radioSelectAdapter.setSelectedPositionRadio(position);
                                    // The listener gets this dialog and the row position; the
                                    // dialog stays open unless the listener dismisses it.
                                    _onClickListener.onClick(dialog, position);
                                }
                            });
                }

            }
            /** 显示多选 */
            else if (_dialogType == MULTI_DIALOG && _displayTexts != null) {
                Log.d(TAG, "####MULTI_DIALOG###");
                // The clear button is made visible only in multi-choice mode, and it empties all
                // check boxes through the adapter.
                RelativeLayout button3 = (RelativeLayout)layout.findViewById(R.id.button3);
                button3.setVisibility(View.VISIBLE);
                final CheckSelectAdapter checkSelectAdapter = new CheckSelectAdapter(_context,
                        _displayTexts, _multiSelectedPosition);
                button3.setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        checkSelectAdapter.setClearSelectedPosition();
                    }
                });
                recordlistviewdisplay.setAdapter(checkSelectAdapter);

                if (_onMultiChoiceClickListener != null) {
                    Log.d(TAG, "#### setOnItemClickListener ###");
                    recordlistviewdisplay
                            .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                                    // The flag is flipped in the adapter's array, which is the
                                    // caller's array, before the check box is redrawn and the
                                    // listener is told the new value.
                                    checkSelectAdapter.getMultiSelectedPosition()[position] = !checkSelectAdapter
                                            .getMultiSelectedPosition()[position];
                                    MultiHolder holder = (MultiHolder)view.getTag();
                                    holder._cb
                                            .setChecked(checkSelectAdapter
                                                    .getMultiSelectedPosition()[position]);
                                    _onMultiChoiceClickListener.onClick(dialog, position,
                                            checkSelectAdapter.getMultiSelectedPosition()[position]);
                                }
                            });
                }

            }

            /** 设置文字信息 */

            else if (_message != null) {
                // A message hides the list and shows the text view in its place.
                recordlistviewdisplay.setVisibility(View.GONE);
                TextView textView = (TextView)layout.findViewById(R.id.textView1);
                textView.setText(_message);
                textView.setVisibility(View.VISIBLE);
            }

            else if (_contentView != null) {
                // A caller's view is appended to the content layout that also holds the now hidden
                // list.
                recordlistviewdisplay.setVisibility(View.GONE);
                LinearLayout layoutContent = (LinearLayout)layout.findViewById(R.id.linearLayout1);
                layoutContent.addView(_contentView);
            }

            // The button bar and its divider are made visible when either button has text.
            if (_positiveButtonText != null) {
                // 设置右边按钮
                layout.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                if (_positiveButtonText != null) {
                    ((Button)layout.findViewById(R.id.positiveButton)).setText(_positiveButtonText);
                    if (_positiveButtonClickListener != null) {
                        ((Button)layout.findViewById(R.id.positiveButton))
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // The handler only forwards BUTTON_POSITIVE and never
                                        // dismisses, so the listener must close the dialog if
                                        // needed.
                                        _positiveButtonClickListener.onClick(dialog,
                                                DialogInterface.BUTTON_POSITIVE);

                                    }
                                });
                    }

                }
            } else {
                // Only the button is hidden. The bar's visibility is left to the layout or to the
                // negative-button branch below.
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            if (_negativeButtonText != null) {
                layout.findViewById(R.id.linearLayout2).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.view1).setVisibility(View.VISIBLE);
                ((Button)layout.findViewById(R.id.negativeButton)).setText(_negativeButtonText);
                if (_negativeButtonClickListener != null) {
                    ((Button)layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Like the positive button, this only forwards BUTTON_NEGATIVE
                                    // to the listener.
                                    _negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }

            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // The inflated layout becomes the dialog's whole content; nothing appears until the
            // caller calls show().
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
