/*
 * Dialog-styled activity that builds a vertical menu from a list of TopMenuItem passed as a
 * serializable intent extra and returns the chosen item's id. Each item gets an inflated row with
 * an optional icon and text, plus a divider on every row but the last. Clicking a row sets
 * RESULT_CODE_SELECT with the item id under KEY_RETURN_ID and finishes; a touch the rows do not
 * consume finishes with RESULT_CODE_NONE, so a caller using startActivityForResult can tell the
 * two apart.
 */
package com.sollazo.imanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.common.model.TopMenuItem;

import java.util.ArrayList;

public class TopMenuDialogActivity extends AbstractImanageActivity {

    /**
     * Extra key for the item list; the list must be present, since initializeViews reads its size
     * without a null check.
     */
    public static final String KEY_TOPCENTER_LIST = "topCenterList";
    public static final String KEY_FIX_HEIGHT = "fixHeight";
    public static final String KEY_FIX_WIDTH = "fixWidth";
    public static final String KEY_CLICKED_VIEW_XY = "XY";
    public static final String KEY_CLICKED_VIEW_HEIGHT = "height";
    public static final String KEY_CLICKED_VIEW_WIDTH = "width";
    public static final String KEY_RETURN_ID = "resutlId";

    /**
     * Result codes: RESULT_CODE_NONE when dismissed without a choice, RESULT_CODE_SELECT when a
     * row was picked.
     */
    public static final int RESULT_CODE_NONE = 999;


    public static final int RESULT_CODE_SELECT = 200;

    private LinearLayout _mainDialogLayout;
    private LinearLayout _linearLayoutItem;
    private RelativeLayout _relativeLayout;
    private TextView _textView;
    private TextView _newRecordCount;
    private ImageView _imageView;

    private Intent _intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.top_menu_dialog);
        // Makes the dialog window as wide as the screen and only as tall as its rows.
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        _intent = getIntent();

        initializeViews();
    }

    private void initializeViews() {

        final ArrayList<TopMenuItem> topMenuItemList = (ArrayList)_intent.getSerializableExtra(KEY_TOPCENTER_LIST);
        LayoutInflater inflater = getLayoutInflater();
        _mainDialogLayout = (LinearLayout) findViewById(R.id.main_dialog_layout);
        int i = 0;
        // i is incremented mid-loop, so the divider test sees the next index; with 3 items, rows 0
        // and 1 show a divider and row 2 hides it.
        while (i<topMenuItemList.size()) {

            final TopMenuItem topMenuItem = topMenuItemList.get(i);
            View convertView = inflater.inflate(R.layout.top_menu_dialog_item, null);
            _linearLayoutItem = (LinearLayout) convertView.findViewById(R.id.linearLayoutItem);
            // When the image id or text is null, that view's visibility is left as the item layout
            // sets it.
            if(topMenuItem.getImageId() != null){
                _imageView = (ImageView) convertView.findViewById(R.id.imageViewItem);
                _imageView.setVisibility(View.VISIBLE);
                _imageView.setImageResource(topMenuItem.getImageId());
            }
            if(topMenuItem.getText() != null){
                _textView = (TextView) convertView.findViewById(R.id.textViewItem);
                _textView.setVisibility(View.VISIBLE);
                _textView.setText(topMenuItem.getText());
            }
            i++;
            if(i < topMenuItemList.size())//分割线
                convertView.findViewById(R.id.division_line).setVisibility(LinearLayout.VISIBLE);
            else
                convertView.findViewById(R.id.division_line).setVisibility(LinearLayout.GONE);
            _mainDialogLayout.addView(convertView);
            // The listener captures this iteration's final topMenuItem, so each row returns its
            // own id; the _linearLayoutItem field itself holds only the last row after the loop.
            _linearLayoutItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent returnId = new Intent();
                    returnId.putExtra(KEY_RETURN_ID, topMenuItem.getId());
                    setResult(RESULT_CODE_SELECT, returnId);
                    finish();
                }
            });
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the rows do not consume reach here and close the menu with no selection.
        this.setResult(RESULT_CODE_NONE);
        finish();
        return true;
    }
}
