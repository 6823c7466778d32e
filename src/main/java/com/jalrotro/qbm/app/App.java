/*
 * Keeps the one Application object in a static field set by onCreate, so the static helpers work
 * only after the platform has created it. The loading helpers share one static dialog: showLoading
 * always hides the previous one before building a new one, and hideLoading dismisses it and
 * forgets it. Login state lives in SpUtil under uid; Config.getLoginStatus reads it, and logout
 * removes it together with the username and cookies.
 */
package com.jalrotro.qbm.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.config.KeyConfig;
import com.jalrotro.qbm.ui.login.activity.LoginActivity;
import com.jalrotro.qbm.util.SpUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The application: its context, the login state, and the one loading dialog shown at a time.
 */
public class App extends Application {
    private static App instance;
    /**
     * Points at a dialog built on an activity; hideLoading sets it to null, so it is not held
     * after being dismissed.
     */
    private static Dialog loadingDialog;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static String getAppName() {
        return instance.getString(R.string.app_name);
    }

    public static Config getConfig() {
        // Returns a new Config on each call; its URLs are built from KeyConfig.BASE_URL at
        // construction, and getLoginStatus reads storage each time it is called.
        return new Config();
    }

    /** Bank and goods images are served from the server's host. */
    public String getImageHost() {
        return KeyConfig.BASE_URL;
    }

    public static void showLoading(Activity activity) {
        showLoading(activity, "加载中...");
    }

    public static void showLoading(Activity activity, String message) {
        // Hiding first means at most one dialog is tracked; a second call replaces the first
        // dialog.
        hideLoading();
        // A null or finishing activity gets no dialog, and the earlier dialog is still gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(activity);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // These padding values are raw pixels, not dp.
        content.setPadding(40, 30, 40, 30);
        content.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        text.setText(message);
        text.setPadding(30, 0, 0, 0);
        content.addView(text);
        loadingDialog = new Dialog(activity);
        // Not cancelable, so only hideLoading closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(content);
        loadingDialog.show();
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window went with a finished activity
                }
            }
            // Cleared whether or not the dialog was still showing, so the next call starts fresh.
            loadingDialog = null;
        }
    }

    /** Ends the session kept on this device. */
    public static void logout() {
        // Removing uid is what makes Config.getLoginStatus return false afterwards.
        SpUtil.remove("uid");
        SpUtil.remove("username");
        SpUtil.remove("cookies");
    }

    public static void toLogin(Activity activity) {
        // Starts LoginActivity on top of the caller without finishing it.
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** What the app knows of the user and its pages. */
    public static class Config {
        public String aboutUsUrl = KeyConfig.BASE_URL + "credit-web/about-us";
        public String helpCenterUrl = KeyConfig.BASE_URL + "credit-web/help-center";

        public boolean getLoginStatus() {
            // Logged in means a non-empty stored uid; a null value and an empty one both count as
            // logged out.
            return !android.text.TextUtils.isEmpty(SpUtil.getString("uid"));
        }
    }
}
