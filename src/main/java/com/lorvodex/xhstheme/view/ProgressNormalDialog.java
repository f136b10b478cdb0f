package com.lorvodex.xhstheme.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A plain waiting dialog: a spinning progress bar, not closed by a touch outside.
 */
public class ProgressNormalDialog extends Dialog {

    public ProgressNormalDialog(Context context) {
        super(context);
    }

    public static ProgressNormalDialog createDialog(Context context) {
        ProgressNormalDialog dialog = new ProgressNormalDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
