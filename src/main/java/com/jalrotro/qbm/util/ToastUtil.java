/*
 * Shows a short toast through the application context; a null or empty message shows nothing,
 * since TextUtils.isEmpty catches both.
 */
package com.jalrotro.qbm.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.jalrotro.qbm.app.App;

public class ToastUtil {
    public static void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
