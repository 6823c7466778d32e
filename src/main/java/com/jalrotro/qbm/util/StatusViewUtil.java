package com.jalrotro.qbm.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One status view at a time laid over an activity's content; tapping it asks for a refresh.
 */
public class StatusViewUtil {
    public static final int STATUS_EMPTY = 1;

    private static View statusView;

    public interface IOnTouchRefresh {
        void onRefresh();
    }

    /** status: STATUS_EMPTY is the only kind; text says what is missing. */
    public static void showStatusView(Activity activity, final IOnTouchRefresh refresh, int status, String text) {
        hideStatusView();
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh.onRefresh();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        statusView = view;
    }

    public static void hideStatusView() {
        if (statusView != null) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
            statusView = null;
        }
    }
}
