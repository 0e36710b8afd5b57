/*
 * Describes a title bar image as either a drawable resource ID or a network URL, chosen by which
 * constructor is used. getType tells which of the two getters holds the value.
 */
package com.sollazo.imanage.common.view.titlebar;

/**
 * 图片对象
 */


public class TitleBarImage {

    /**
     * 使用Drawable资源图片模式
     */
    public static final int IMAGE_TYPE_DRAWABLE = 0;

    /**
     * 使用网络图片模式
     */
    public static final int IMAGE_TYPE_NET = 1;

    /**
     * 图标模式
     */
    private int type = IMAGE_TYPE_DRAWABLE;

    /**
     * Drawable资源ID
     */
    private int imageDrawableResources;

    /**
     * 图片路径
     */
    private String imageUrl;

    /**
     * Each constructor fixes the type. The field for the other mode keeps its default: 0 for the
     * resource ID or null for the URL.
     */
    public TitleBarImage(int imageDrawableResources) {
        this.type = IMAGE_TYPE_DRAWABLE;
        this.imageDrawableResources = imageDrawableResources;
    }

    public TitleBarImage(String imageUrl) {
        this.type = IMAGE_TYPE_NET;
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public int getImageDrawableResources() {
        return imageDrawableResources;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
