/*
 * Lets a host handle a custom approval button key, receiving the key plus the footer view, text
 * and SelectorImageView it may configure, and returning a boolean result.
 */
package com.sollazo.imanage.common.listener;

import android.view.View;
import android.widget.TextView;

import com.sollazo.imanage.common.view.SelectorImageView;

public interface IApprovalCustomButtonKey {
    boolean customButtonKeyListener(String key, View footerRightFive, TextView footerRightFiveText, SelectorImageView footerRightFiveImage);
    
}
