package com.jalrotro.qbm.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/**
 * Shows one dialog at a time around a content view; the view's own (activity) context builds it.
 */
public class DialogUtil {
    private static Dialog dialog;

    public static void showDialog(View content) {
        showDialog(content, true);
    }

    public static void showDialog(View content, boolean cancelable) {
        hideDialog();
        dialog = new Dialog(content.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
