/*
 * Single-scan setup with exactly one menu of type "card". Its title, prompt and error prompt come
 * from the given context's string resources, and its icon and text use card-specific and common
 * drawable selectors.
 */
package com.sollazo.imanage.qrcode.model.scan;

import android.content.Context;

import com.sollazo.imanage.R;
import com.sollazo.imanage.qrcode.model.QRMenu;

public class QRScanCard  extends QRScan {

    public QRScanCard(Context ctx) {
        this.scanType = QRScan.QR_SCAN_TYPE_SINGLE;
        QRMenu m = new QRMenu(
                "card",
                ctx.getString(R.string.qr_menu_title_card),
                R.drawable.qr_menu_image_selecter_card,
                R.drawable.qr_menu_text_selecter_common
        );
        m.setPrompt(ctx.getString(R.string.qr_menu_prompt_card));
        m.setPromptError(ctx.getString(R.string.qr_menu_prompt_error_card));
        this.addMenu(m);
    }
}
