/*
 * Backs a file-browser list. It holds File objects and inflates the same row layout for folders
 * and files, and users can tick files (never folders) into a static selection list. getView picks
 * the row type from isDirectory and reuses the ViewHolder stored as the view tag. For files it
 * attaches a click listener that toggles selection, applies the single- or multi-select rule, and
 * reports the whole selection to the listener given to the constructor.
 */
package com.sollazo.imanage.common.fileexplorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sollazo.imanage.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Static, so the mode applies to every adapter instance; when true, tapping a file replaces
     * the whole selection instead of adding to it.
     */
    public static boolean isSingleSelect = false ; // 是否单选
    /**
     * Static selection shared by all instances and kept across clear and setListItems; rows test
     * membership with contains, so matching relies on File.equals, which compares pathnames.
     */
    public static List<File> mSelectedFile = new LinkedList<>();
    /**
     * Must equal the number of distinct values getItemViewType returns (TYPE_1 for folders, TYPE_2
     * for files), so a recycled view only comes back for a row of the same type.
     */
    private final int VIEW_TYPE = 2;
    private final int TYPE_1 = 0;
    private final int TYPE_2 = 1;
    private static final int ICON_FOLDER = R.drawable.ic_folder;
    private static final int ICON_FILE = R.drawable.ic_file;
    private List<File> mData = new ArrayList<>();
    private final LayoutInflater mInflater;
    public interface OnPhotoSelectedListener {
        void photoClick(List<File> mSelectedFile);
    }

    public OnPhotoSelectedListener onPhotoSelectedListener ;

    /**
     * The listener is called after every selection change, so it must be non-null before any file
     * row is tapped.
     */
    public FileListAdapter(Context context, OnPhotoSelectedListener onPhotoSelectedListener) {
        this.onPhotoSelectedListener = onPhotoSelectedListener;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Each mutator calls notifyDataSetChanged so the list re-queries getCount and getView.
     */
    public void add(File fileInfoBean) {
        mData.add(fileInfoBean);
        notifyDataSetChanged();
    }

    public void remove(File fileInfoBean) {
        mData.remove(fileInfoBean);
        notifyDataSetChanged();
    }

    /**
     * position must lie between 0 and getCount(), otherwise List.add throws
     * IndexOutOfBoundsException.
     */
    public void insert(File fileInfoBean, int position) {
        mData.add(position, fileInfoBean);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * The folder or file icon is set only when a row is inflated, so this split is what keeps a
     * recycled row's icon correct.
     */
    public int getItemViewType(int position) {
        if (getItem(position).isDirectory()) {
            return TYPE_1;
        } else {
            return TYPE_2;
        }

    }

    public File getItem(int position) {
        return mData.get(position);
    }

    public int getCount() {
        return mData.size();
    }

    /**
     * 返回当前的items
     *
     * @return 返回File对象集合
     */
    public List<File> getListItems() {
        // Returns the live list rather than a copy; changes made through it do not trigger
        // notifyDataSetChanged.
        return this.mData;
    }

    /**
     * 改变数据
     *
     * @param list 目录下的所有文件
     */
    public void setListItems(List<File> list) {
        // Adopts the caller's list by reference, so later changes the caller makes show up here;
        // the shared selection is left untouched.
        this.mData = list;
        notifyDataSetChanged();
    }

    public View getView(final int position, View view, final ViewGroup parent) {

        int type = getItemViewType(position);
        ViewHolder holder2 = null;
        ViewHolder holder1 = null;
        // A new view stores its ViewHolder as its tag; a recycled view is always of the same type,
        // so its tag can be read back directly.
        if (view == null) {
            switch (type) {
                case TYPE_1:
                    holder1 = new ViewHolder();
                    view = mInflater.inflate(R.layout.file, parent, false);
                    holder1.row = (TextView) view.findViewById(R.id.fileName);
                    holder1.id_item_select = (ImageView) view.findViewById(R.id.id_item_select);
                    holder1.row.setCompoundDrawablesWithIntrinsicBounds(ICON_FOLDER, 0, 0, 0);
                    view.setTag(holder1);
                    break;
                case TYPE_2:
                    holder2 = new ViewHolder();
                    view = mInflater.inflate(R.layout.file, parent, false);
                    holder2.row = (TextView) view.findViewById(R.id.fileName);
                    holder2.id_item_select = (ImageView) view.findViewById(R.id.id_item_select);
                    holder2.row.setCompoundDrawablesWithIntrinsicBounds(ICON_FILE, 0, 0, 0);
                    view.setTag(holder2);
                    break;
            }
        } else {

            switch (type) {
                case TYPE_1:
                    holder1 = (ViewHolder) view.getTag();
                    break;
                case TYPE_2:
                    holder2 = (ViewHolder) view.getTag();
                    break;
            }
        }

        switch (type) {
            case TYPE_1:
                holder1.row.setText(getItem(position).getName());
                // Folders hide the selection marker and get no click listener of their own.
                holder1.id_item_select.setVisibility(View.GONE);
                break;
            case TYPE_2:
                holder2.row.setText(getItem(position).getName());
                holder2.id_item_select.setVisibility(View.VISIBLE);
                holder2.id_item_select.setBackgroundResource(R.drawable.icon_field_radio_unselect);
                // A fresh listener is bound on every call, capturing this row's holder and
                // position, so a recycled row toggles the file it currently shows.
                MyOnClickListener myOnClickListener = new MyOnClickListener(holder2, position);
                holder2.row.setOnClickListener(myOnClickListener);
                // Redraws the marker from the shared selection so a recycled row does not keep the
                // previous file's state.
                if(mSelectedFile.contains(getItem(position))) {
                    holder2.id_item_select.setImageResource(R.drawable.icon_field_radio_select);
                }else{
                    holder2.id_item_select.setImageResource(R.drawable.icon_field_radio_unselect);
                }
                break;
        }

        return view;
    }

    /**
     * Toggles one file in the shared selection and updates that row's marker in place; only
     * single-select mode forces a full refresh.
     */
    class MyOnClickListener implements View.OnClickListener {

        ViewHolder holder;
        int position;

        MyOnClickListener(ViewHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Tapping an already selected file removes it, in either mode.
            if (mSelectedFile.contains(getItem(position))) {
                mSelectedFile.remove(getItem(position));
                holder.id_item_select.setImageResource(R.drawable.icon_field_radio_unselect);
            } else {
                if (!isSingleSelect) {
                    // Multi-select is capped at nine files: with nine selected, a tenth tap shows
                    // a short toast and returns before the listener is called.
                    if (mSelectedFile.size() >= 9) {
                        Toast.makeText(context, R.string.common_select_at_most_nine, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mSelectedFile.add(getItem(position));
                    holder.id_item_select.setImageResource(R.drawable.icon_field_radio_select);
                } else {
                    // Single-select drops the previous choice; notifyDataSetChanged makes the
                    // formerly selected row redraw its marker as unselected.
                    mSelectedFile.clear();
                    mSelectedFile.add(getItem(position));
                    holder.id_item_select.setImageResource(R.drawable.icon_field_radio_select);
                    notifyDataSetChanged();
                }
            }
            // The listener receives the shared list itself, after both adds and removes.
            onPhotoSelectedListener.photoClick(mSelectedFile);
        }
    }

    /**
     * Row ids are just positions, so they shift whenever items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    class ViewHolder {
        TextView row;
        ImageView id_item_select;
    }

}
