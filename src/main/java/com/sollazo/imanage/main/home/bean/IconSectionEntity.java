/*
 * A row in a sectioned list: either a header that carries a title and a layout style, or an item
 * that wraps one BaseIcon in the inherited t field.
 */
package com.sollazo.imanage.main.home.bean;

import android.support.annotation.IntDef;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.sollazo.framework.icon.BaseIcon;

public class IconSectionEntity extends SectionEntity<BaseIcon> {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_PAD_TOP = 1;
    public static final int STYLE_PAD_BOTTOM = 2;
    @IntDef({STYLE_NORMAL, STYLE_PAD_TOP, STYLE_PAD_BOTTOM})
    public @interface Style {
    }

    public int style = STYLE_NORMAL;

    /**
     * Item rows keep STYLE_NORMAL, because style only affects how headers are drawn.
     */
    public IconSectionEntity(BaseIcon baseIcon) {
        super(baseIcon);
    }

    public IconSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public IconSectionEntity(boolean isHeader, String header, @Style int style) {
        super(isHeader, header);
        this.style = style;
    }
}
