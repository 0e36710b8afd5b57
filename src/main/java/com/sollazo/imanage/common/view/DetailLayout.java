/*
 * A collapsible form section that stacks an optional title header, a "show/hide details" toggle
 * row and a rounded content container, in that order. Views registered with addList are the ones
 * the toggle shows or hides through displayMore. The toggle's current state is stored as the
 * "Show"/"Hide" tag on _moreView, which moreViewDefault sets and each click flips. Both the title
 * header and the toggle row start out hidden.
 */
package com.sollazo.imanage.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollazo.imanage.R;
import com.sollazo.imanage.common.model.LayOut;
import com.sollazo.imanage.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailLayout extends LinearLayout {

    private String _sectionId;

    private View _moreView;

    private TextView _moreTV;

    private ImageView _moreIV;

    /**sec title layout*/
    private View _sectionTitleLayout;

    /**sec title label*/
    private TextView _sectionTitleTV;

    /**
     * The tag values that the toggle click compares with equals.
     */
    private String STATE_HIDE = "Hide";

    private String STATE_SHOW = "Show";
    
    private LinearLayout _contentLayout = null;
    
    /**
     * Only views added here are affected by displayMore; any other children of the content layout
     * keep their own visibility.
     */
    private List<View> _list = new ArrayList<View>();
    
    // constructor
    public DetailLayout(Context context)
    {
        this(context, true);
    }

    public DetailLayout(Context context, boolean isFirst)
    {
        super(context);
        _contentLayout = new LinearLayout(context);
        _contentLayout.setBackgroundResource(R.drawable.linearlayout_corners);
        
        LinearLayout.LayoutParams clrlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first section gets a top gap of dp_12, so sections stacked below it sit flush
        // against each other.
        if(isFirst)
        {
            clrlp.setMargins(0, getResources().getDimensionPixelOffset(R.dimen.dp_12), 0, 0);
        }else
        {
            clrlp.setMargins(0, 0, 0, 0);
        }
        
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        _contentLayout.setLayoutParams(clrlp);
        _contentLayout.setOrientation(VERTICAL);
        
        /** caption */
        _sectionTitleLayout = LayoutInflater.from(context).inflate(R.layout.common_section_title_layout, null);
        _sectionTitleTV = (TextView) _sectionTitleLayout.findViewById(R.id.tv_section_title);
        _sectionTitleLayout.setVisibility(GONE);
        
        /** more information */
        _moreView = LayoutInflater.from(context).inflate(R.layout.more_data_layout, null);
        _moreTV = (TextView) _moreView.findViewById(R.id.more_tv);
        _moreIV = (ImageView) _moreView.findViewById(R.id.more_iv);
        RelativeLayout rl = (RelativeLayout) _moreView.findViewById(R.id.relative_layout);
        _moreView.setVisibility(View.GONE);
        rl.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            { // details list
                // Reads the tag left by moreViewDefault or by the previous click. "Show" collapses
                // the section and anything else expands it.
                if(_moreView.getTag().equals(STATE_SHOW))
                {
                    _moreView.setTag(STATE_HIDE);
                    _moreTV.setText(getResources().getString(R.string.show_details)); 
                    _moreIV.setBackgroundResource(R.drawable.select_down);
                    displayMore(View.GONE);
                }else
                {
                    _moreView.setTag(STATE_SHOW);
                    _moreTV.setText(getResources().getString(R.string.hide_details));
                    _moreIV.setBackgroundResource(R.drawable.select_up);
                    displayMore(View.VISIBLE);
                }
            }
        });

        this.setLayoutParams(llp);
        this.setOrientation(VERTICAL);
        
        this.addView(_sectionTitleLayout);
        this.addView(_moreView);
        this.addView(_contentLayout);
        
    }
    // getter and setter
    public String getSectionId() {
		return _sectionId;
	}

	public void setSectionId(String secId) {
		this._sectionId = secId;
	}

	public LinearLayout getContentLayout() {
		return _contentLayout;
	}

	/**
	 * Replacing the field does not change which view is attached as a child.
	 */
	public void setContentLayout(LinearLayout contentLayout) {
		this._contentLayout = contentLayout;
	}

	public View getMoreView() {
		return _moreView;
	}

	public void setMoreView(View moreView) {
		this._moreView = moreView;
	}

	
	public void setVisibleForSectionTitleLayout(int visible)
	{
	    if(_sectionTitleLayout != null)
	    {
	        this._sectionTitleLayout.setVisibility(visible);
	    }
	}
	
	/**
	 * 设置SectionTitle显示数据
	 * */
	public void setSectionTitleValue(String value)
	{
	    if(_sectionTitleTV != null)
	    {
	       _sectionTitleTV.setText(StringUtil.filterNULL(value));
	    }
	}
	
	/**
	 * 把控件放入到集合中
	 * */
	public void addList(View view)
	{
	    _list.add(view);
	}
	
	/**
	 * 默认更多显示情况
	 * @param isShow:true(默认为显示), false(默认为隐藏)
	 * */
	public void moreViewDefault(boolean isShow)
	{
	    // Sets only the label, the arrow and the state tag. displayMore is not called, so the
	    // registered views keep their current visibility until the first click.
	    if(isShow)
	    {
	        _moreTV.setText(getResources().getString(R.string.show_details));
            _moreIV.setBackgroundResource(R.drawable.select_up);
            _moreView.setTag(STATE_SHOW);
	    }else
	    {
	        _moreTV.setText(getResources().getString(R.string.hide_details));
            _moreIV.setBackgroundResource(R.drawable.select_down);
            _moreView.setTag(STATE_HIDE);
	    }
	}
	
	/**
	 * 显示详细信息
	 * */
	public void displayMore(int isShow)
	{
	    for(View view: _list)
	    {
	        if(view instanceof FormFieldLayout)
	        {
	            FormFieldLayout ffl = (FormFieldLayout)view;
	            LayOut layOut = ffl.getLayOutData();
	            // A FormFieldLayout whose display mode is "3" and whose value is not empty stays
	            // visible even when collapsed. Every other form field follows isShow. In both
	            // cases isShowMore records whether the section is expanded.
	            if(layOut != null && layOut.getDisplayMode().equalsIgnoreCase("3") && !StringUtil.isEmpty(ffl.getValue()))
	            {
	                view.setVisibility(View.VISIBLE);
	                layOut.isShowMore = isShow == View.VISIBLE;
	            }else
	            {
	                view.setVisibility(isShow);
	                if(layOut != null)
	                {
	                    layOut.isShowMore = isShow == View.VISIBLE;
	                }
	            }
	        }else if(view instanceof ViewFormField)
	        {
	            ViewFormField vff = (ViewFormField)view;
	            LayOut layOut = vff.getLayOut();
	            view.setVisibility(isShow);
	            // Views of any other type in the list are skipped.
	            layOut.isShowMore = isShow == View.VISIBLE;
	        }
	    }
	}
}
