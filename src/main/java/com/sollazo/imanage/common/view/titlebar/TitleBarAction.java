/*
 * An immutable title bar item created only through a BaseTitleBarActionBuilder: the constructor
 * copies the builder's public fields, and the getters expose them. An action holds a title, a
 * click callback, separate images for single and list display, and optional child actions, which
 * can nest into a tree. The builder is generic in its own type, so a subclass's setters return
 * that concrete builder for chaining.
 */
package com.sollazo.imanage.common.view.titlebar;

import com.sollazo.imanage.common.view.titlebar.interfaces.IActionClickListener;

import java.util.List;

/**
 * 标题栏Action(项目)类
 *
 */
public class TitleBarAction {

    /**
     * 标题
     */
    private String title;
    /**
     * 单击处理接口
     */
    private IActionClickListener iActionClickListener;
    /**
     * 单一显示模式图片对象
     */
    private TitleBarImage singleBarImage;
    /**
     * 列表显示模式图片对象
     */
    private TitleBarImage listBarImage;

    /**
     * 子Action集合
     */
    private List<TitleBarAction> childActions;


    public String getTitle() {
        return title;
    }

    public IActionClickListener getIActionClickListener() {
        return iActionClickListener;
    }

    public TitleBarImage getSingleBarImage() {
        return singleBarImage;
    }

    public TitleBarImage getListBarImage() {
        return listBarImage;
    }

    public List<TitleBarAction> getChildActions() {
        return childActions;
    }

    /**
     * Unset builder fields stay null. The child list is taken by reference, not copied, so later
     * changes to that same list show through getChildActions.
     */
    public TitleBarAction(BaseTitleBarActionBuilder baseTitleBarActionBuilder) throws NullPointerException {
        if (baseTitleBarActionBuilder == null)
            throw new NullPointerException("Builder is null!");
        this.title = baseTitleBarActionBuilder.title;
        this.iActionClickListener = baseTitleBarActionBuilder.iActionClickListener;
        this.singleBarImage = baseTitleBarActionBuilder.singleBarImage;
        this.listBarImage = baseTitleBarActionBuilder.listBarImage;
        this.childActions = baseTitleBarActionBuilder.childActions;
    }

    /**
     * O is the concrete builder type that each setter returns, allowing chained calls. The fields
     * are public so the TitleBarAction constructor can read them directly.
     */
    public static abstract class BaseTitleBarActionBuilder<O> {
        public String title;
        public IActionClickListener iActionClickListener;
        public TitleBarImage singleBarImage;
        public TitleBarImage listBarImage;
        public List<TitleBarAction> childActions;

        public abstract O setTitle(String title);

        public abstract O setIActionClickListener(IActionClickListener iActionClickListener);

        public abstract O setSingleBarImage(TitleBarImage singleBarImage);

        public abstract O setListBarImage(TitleBarImage listBarImage);

        public abstract O setChildActions(List<TitleBarAction> actions);

        public abstract TitleBarAction build();
    }
}
