/*
 * Shows a full-screen translucent dialog with a comment box and a publish button, and returns it
 * already shown. Tapping the surrounding container dismisses it. Tapping publish first calls the
 * listener, if one is set, with the dialog, the input and the button, then disables the input and
 * dismisses the dialog.
 */
package com.sollazo.imanage.sharing;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sollazo.imanage.R;

/**
 * 分享评论
 *
 */
public class CommentFun {

    public interface CommentDialogListener {
        void onClickPublish(Dialog dialog, EditText input, TextView clickBtn);
    }

    public static Dialog showInputComment(final Context context,
                                          final CommentDialogListener listener) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.view_input_comment);

        final EditText input = (EditText) dialog.findViewById(R.id.input_comment);
        final TextView clickBtn = (TextView) dialog.findViewById(R.id.btn_publish_comment);

        //点击外边消失
        dialog.findViewById(R.id.input_comment_dialog_container).setOnClickListener(new View.OnClickListener()
        {   @Override
        public void onClick(View v) {
            //收起键盘
            input.setFocusable(false);
            input.setEnabled(false);
            dialog.dismiss();
        }
        });

        //确认监听
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The listener runs before the input is disabled, so it can still read the
                    // typed text. The dialog is dismissed after the listener returns.
                    listener.onClickPublish(dialog, input, clickBtn);
                }

                //收起键盘
                input.setFocusable(false);
                input.setEnabled(false);
                dialog.dismiss();
            }
        });
        // The back key can also close the dialog, not only a tap on the container.
        dialog.setCancelable(true);
        dialog.show();

        return dialog;
    }
}
