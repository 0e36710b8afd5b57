/*
 * Base activity for screens whose title works as a drop-down switcher between items. onCreate sets
 * the shared layout. initView then loads the two arrow drawables and the title bar views.
 * initSelectTabPopupWindow then has the subclass fill the item list, builds the popup from it and
 * makes the first item current. Tapping the title layout opens the popup below the title bar and
 * turns the arrow up, and any dismissal turns it back down. A tap on an item is passed to
 * onTitleSelectMenuClick, which does nothing unless a subclass overrides it.
 */
package com.sollazo.imanage.common.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sollazo.imanage.AbstractImanageActivity;
import com.sollazo.imanage.R;
import com.sollazo.imanage.common.view.TitleSelectMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类，当Activity的标题可以切换的时候请继承此类
 */
public abstract class BaseTitleSelectMenuActivity extends AbstractImanageActivity implements View.OnClickListener
{
    /**
     * Built in initSelectTabPopupWindow from _selectMenuItems and shown by onClick when the title
     * layout is tapped.
     */
    protected TitleSelectMenu _selectTabPP;
    
    protected ViewGroup _titleBar;
    protected TextView _titleTV;
    protected ImageView _menuButton1;
    protected ImageView _menuButton2;
    protected ImageView _menuButton3;
    
    protected ViewGroup _titleLayout;
    
    protected Drawable _upArrowDrawable;
    protected Drawable _downArrowDrawable;
    /**
     * Assigned only to the first item at setup; this class never changes it on a menu click, so a
     * subclass that switches items must update it itself.
     */
    protected TitleSelectMenu.TitleSelectMenuItem _currentMenuItem;
    protected LayoutInflater _inflater;
    
    /**
     * Filled once by the subclass through initSelectMenuItems and then handed to the popup; it is
     * private, so subclasses reach it only through that callback.
     */
    private List<TitleSelectMenu.TitleSelectMenuItem> _selectMenuItems = new ArrayList<TitleSelectMenu.TitleSelectMenuItem>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById below reads from it.
        setContentView(R.layout.activity_common_title_select_menu);
        
        _inflater = LayoutInflater.from(this);
        initView();
        // Must run after initView, because it writes the first item's text into _titleTV.
        initSelectTabPopupWindow();
    }
    
    private void initView()
    {
        // Both arrows get the same 11×6 dp bounds; setCompoundDrawables uses the drawable's own
        // bounds, so without setBounds nothing sensible would be drawn.
        _downArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_down);
        _downArrowDrawable.setBounds(0,
            0,
            getResources().getDimensionPixelOffset(R.dimen.dp_11),
            getResources().getDimensionPixelOffset(R.dimen.dp_6));
        
        _upArrowDrawable = getResources().getDrawable(R.drawable.icon_titlebar_center_arrow_up);
        _upArrowDrawable.setBounds(0,
            0,
            getResources().getDimensionPixelOffset(R.dimen.dp_11),
            getResources().getDimensionPixelOffset(R.dimen.dp_6));
        
        _titleBar = (ViewGroup)findViewById(R.id.relativeLayout1);
        // Lookups are scoped to the title bar so they resolve the views inside it.
        _menuButton3 = (ImageView)_titleBar.findViewById(R.id.menuButton3);
        _menuButton2 = (ImageView)_titleBar.findViewById(R.id.menuButton2);
        _menuButton1 = (ImageView)_titleBar.findViewById(R.id.menuButton1);
        _titleTV = (TextView)_titleBar.findViewById(R.id.title);
        
        _titleLayout = (ViewGroup)_titleBar.findViewById(R.id.titleLayout);
        // The title starts with the down arrow, which stands for a closed menu.
        _titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
        
        // Taps on the two menu buttons reach onClick, which ignores them unless a subclass
        // overrides it; _menuButton3 gets no listener here.
        _menuButton2.setOnClickListener(this);
        _menuButton1.setOnClickListener(this);
        _titleLayout.setOnClickListener(this);
    }
    
    /**
     * 初始化PopupWindow数据
     */
    protected void initSelectTabPopupWindow()
    {
        // The subclass fills the list before the popup is built, so the popup receives every item.
        initSelectMenuItems(_selectMenuItems);
        
        _selectTabPP = new TitleSelectMenu(this, _selectMenuItems, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each popup row carries its TitleSelectMenuItem as the view tag, and this cast
                // relies on that.
                TitleSelectMenu.TitleSelectMenuItem item = (TitleSelectMenu.TitleSelectMenuItem)v.getTag();
                onTitleSelectMenuClick(item);
            }
        });
        
        // With an empty list the title text stays unset and _currentMenuItem stays null.
        if (_selectMenuItems.size() > 0)
        {
            //取第一个作为当前项
            TitleSelectMenu.TitleSelectMenuItem item = _selectMenuItems.get(0);
            _currentMenuItem = item;
            _titleTV.setText(item._displayValue);
            _selectTabPP.setSelectItem(item);
        }
        
        // Restores the down arrow however the popup closes, pairing with the up arrow set in
        // onClick.
        _selectTabPP.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                //恢复向下箭头
                _titleTV.setCompoundDrawables(null, null, _downArrowDrawable, null);
                
            }
        });
    }
    
    /**
     * 初始化选项菜单的项
     * @param selectMenuItems 待填充的菜单项列表
     */
    protected abstract void initSelectMenuItems(List<TitleSelectMenu.TitleSelectMenuItem> selectMenuItems);
    
    /**
     * Empty by default; override it to react when the user picks an item.
     */
    protected void onTitleSelectMenuClick(TitleSelectMenu.TitleSelectMenuItem item)
    {
        
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        
            case R.id.titleLayout:
                // Anchors the popup under the whole title bar, not just the title text.
                _selectTabPP.showAsDropDown(_titleBar);
                
                //标题改为向上箭头
                _titleTV.setCompoundDrawables(null, null, _upArrowDrawable, null);
                
                break;
        
            default:
                break;
        }
    }
    
    // 左侧icon监听事件
    public void onLeftButtonClick(View v)
    {
        finish();
    }
}
