/*
 * A compound view that inflates a layout holding a title TextView and switches between two looks.
 * When checked, the title shows color cor3 with checkDrawable on its right; when unchecked, it
 * shows cor2 with uncheckDrawable. It keeps its own checked flag and a position index that an
 * owning container assigns. Its text getter and setter tolerate a title view that was not found.
 */
package com.sollazo.imanage.common.view.expandtab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;

public class CustomToggleButton extends RelativeLayout {

    private TextView tvTitle;
    private Context context;
    /**
     * The flag is tracked apart from the views, so setChecked updates it even when the title view
     * is absent.
     */
    private boolean checked;
    /**
     * The index is set by the owning container and is never read inside this class.
     */
    private int position;
    private Drawable checkDrawable;
    private Drawable uncheckDrawable;
    
    public CustomToggleButton(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Both constructors call this right after super, so the title view and both drawables exist
     * before any setter runs. Bounds are set explicitly because setCompoundDrawables draws a
     * drawable only at the bounds it already has.
     */
    private void init() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.custom_toggle_button, this);
        tvTitle = (TextView) findViewById(R.id.title);
        checkDrawable = context.getResources().getDrawable(R.drawable.up_arrow_cor3);
        checkDrawable.setBounds(0, 0, getResources().getDimensionPixelSize( R.dimen.dp_11_33), getResources().getDimensionPixelSize(R.dimen.dp_6_66));
        uncheckDrawable = context.getResources().getDrawable(R.drawable.down_arrow_cor13);
        uncheckDrawable.setBounds(0, 0, getResources().getDimensionPixelSize( R.dimen.dp_11_33), getResources().getDimensionPixelSize(R.dimen.dp_6_66));
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String str) {
        if (tvTitle != null){
            tvTitle.setText(str);
        }
    }
    
    /**
     * Returns null only when the inflated layout has no view with the title id.
     */
    public String getText() {
        if (tvTitle != null) {
            return tvTitle.getText().toString();
        }
        return null;
    }
    
    /**
     * The flag is stored before the null check, so isChecked reflects this call even without a
     * title view.
     */
    public void setChecked(boolean flag) {
        this.checked = flag;
        if (tvTitle == null) {
            return;
        }
        if (checked) {
            tvTitle.setTextColor(this.getResources().getColor(R.color.cor3));
            tvTitle.setCompoundDrawablePadding(5);
            tvTitle.setCompoundDrawables(null, null, checkDrawable, null);
        } else {
        	tvTitle.setTextColor(this.getResources().getColor(R.color.cor2));
        	tvTitle.setCompoundDrawablePadding(5);
        	tvTitle.setCompoundDrawables(null, null, uncheckDrawable, null);
        }
    }

    public boolean isChecked() {
        return checked;
    }
}
