/*
 * A horizontal tab strip that builds one CustomToggleButton per Tab passed to setValue, giving
 * each an equal share of the width. Each button carries its Tab as the view tag and its list index
 * as its position. Clicks go through select, which toggles the clicked button, unchecks the rest
 * and reports the new state to the registered OnButtonClickListener. setValue must run before the
 * other methods have any buttons to act on, and every call rebuilds the whole strip.
 */
package com.sollazo.imanage.common.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ExpandTabView extends LinearLayout {

    private Context mContext;
    /**
     * Buttons are kept in the same order as mTab, so a button's list index equals its position.
     */
    private List<CustomToggleButton> mToggleButton = new ArrayList<>();
    private OnButtonClickListener mOnButtonClickListener;
    private List<Tab> mTab;
    /**
     * A value of -1 means no initial selection; only setValue writes this field.
     */
    private int selectPosition = -1;

    public ExpandTabView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
    }
    
    /**
     * Every button whose Tab key matches gets the title, so tabs with duplicate keys all change.
     * The Tab key is the argument to equals, so a Tab with a null key never matches.
     */
    public void setTitle(String title, String key) {
        if (mToggleButton.size() > 0) {
            for (CustomToggleButton button : mToggleButton) {
                Tab tab = (Tab)button.getTag();
                if (StringUtil.toString(key).equals(tab.getKey())) {
                    button.setText(title);
                }
            }
        }
    }
    
    /**
     * Positions at or beyond the button count are ignored silently.
     */
    public void setTitle(String item, int position) {
        if (position < mToggleButton.size()) {
            mToggleButton.get(position).setText(item);
        }
        
    }
    
    /**
     * Returns an empty string rather than null when the position is out of range or the button has
     * no title text.
     */
    public String getTitle(int position) {
        if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
            return mToggleButton.get(position).getText().toString();
        }
        return "";
    }

    public void setValue (List<Tab> values) {
        setValue(values, -1);
    }
    
    @SuppressWarnings("deprecation")
	public void setValue(List<Tab> values, int selectPosition) {
        this.selectPosition = selectPosition;
        if (mContext == null) {
            return;
        }
        // Old buttons are dropped before the empty check, so passing null or an empty list leaves
        // an empty strip.
        this.removeAllViews();
        mToggleButton.clear();
        LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTab = values;
        if (mTab == null || mTab.size() == 0) {
            return;
        }

        for (int i = 0; i < mTab.size(); i++) {
            final CustomToggleButton toggleButton = new CustomToggleButton(mContext);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Width 0 with weight 1 splits the row evenly; for example, four tabs each get a
            // quarter.
            layoutParams.weight = 1.0f;
            layoutParams.width = 0;
            this.addView(toggleButton, layoutParams);
            mToggleButton.add(toggleButton);
            toggleButton.setChecked(false);
            // The Tab is stored as the tag so that select and setTitle by key can read it back by
            // casting.
            toggleButton.setTag(values.get(i));
            toggleButton.setPosition(i);
            toggleButton.setText(values.get(i).getTitle());
            toggleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(((CustomToggleButton)v).getPosition());
                }

            });
        }
        // The initial selection goes through select, so a listener registered earlier fires with
        // isSelected true.
        if (this.selectPosition>=0&&this.selectPosition<=mTab.size()) {
        	select(selectPosition);
        }
    }

    public void select(int index) {
        if (mToggleButton == null || mToggleButton.size() == 0) {
            return;
        }
        if (index < 0 || index > mToggleButton.size()) {
            return;
        }

        // Selecting an already checked button unchecks it. With buttons 0, 1 and 2 and button 1
        // checked, select(1) turns 1 off and reports false. select(2) instead unchecks 1 and
        // checks 2, reporting true for 2 only.
        for (CustomToggleButton toggleButton : mToggleButton) {
            if (index != toggleButton.getPosition()) {
                toggleButton.setChecked(false);
            } else {
                toggleButton.setChecked(!toggleButton.isChecked());

                if (mOnButtonClickListener != null) {
                    // The listener is called only for the chosen index and after its state flips,
                    // so isSelected is the new state.
                    mOnButtonClickListener.onClick(index, ((Tab)toggleButton.getTag()).getKey(), ((Tab)toggleButton.getTag()), toggleButton.isChecked());
                }
            }
        }
    }

    /**
     * Unchecks every button without notifying the listener.
     */
    public void cancleCheck() {
        if (mToggleButton == null || mToggleButton.size() == 0) {
            return;
        }
        for (CustomToggleButton toggleButton : mToggleButton) {
            toggleButton.setChecked(false);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.mOnButtonClickListener = listener;
    }

    public static interface OnButtonClickListener {
        public void onClick(int position, String key, Tab tab, boolean isSelected);
    }

    /**
     * Holds a key used for lookups and listener callbacks, a title shown on the button, and an
     * optional tag passed back unchanged.
     */
    public static class Tab {
        private String key;
        private String title;
        private Object tag;
        
        public Tab(String key, String title) {
            this(key, title, null);
        }
        
        public Tab(String key, String title, Object tag) {
            this.key = key;
            this.title = title;
            this.tag = tag;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public Object getTag() {
            return tag;
        }
    }
}
