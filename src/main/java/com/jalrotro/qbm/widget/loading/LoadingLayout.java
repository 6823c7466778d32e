/*
 * Holds one status panel (spinner, message, reload button) built in code plus whatever content
 * children the layout inflates. setStatus toggles the panel against every other child and picks
 * which panel parts and which text show. The panel starts hidden, so the content shows until the
 * first setStatus call.
 */
package com.jalrotro.qbm.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a screen's content and stands in for it while it can't be shown. Status 0 shows the
 * content, 1 "no data", 2 the error text, 3 "network unavailable", 4 loading. In 2 and 3 a
 * reload button calls the OnReloadListener.
 */
public class LoadingLayout extends FrameLayout {
    private final LinearLayout statusPanel;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private final Button reloadButton;
    /**
     * Read only when setStatus(2) runs, so setErrorText must come before that call to change what
     * is shown.
     */
    private String errorText = "加载失败";
    private OnReloadListener onReloadListener;

    public interface OnReloadListener {
        void onReload(View v);
    }

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusPanel = new LinearLayout(context);
        statusPanel.setOrientation(LinearLayout.VERTICAL);
        statusPanel.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        statusPanel.addView(progressBar);
        statusText = new TextView(context);
        statusText.setTextColor(Color.GRAY);
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, 20, 0, 20);
        statusPanel.addView(statusText);
        reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing.
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        statusPanel.addView(reloadButton);
        statusPanel.setVisibility(GONE);
        // Added first, so the content children from the layout come after it.
        addView(statusPanel, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setStatus(int status) {
        // Every child other than the panel counts as content, including children added in code
        // later.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != statusPanel) {
                child.setVisibility(status == 0 ? VISIBLE : GONE);
            }
        }
        statusPanel.setVisibility(status == 0 ? GONE : VISIBLE);
        progressBar.setVisibility(status == 4 ? VISIBLE : GONE);
        reloadButton.setVisibility(status == 2 || status == 3 ? VISIBLE : GONE);
        if (status == 1) {
            statusText.setText("暂无数据");
        } else if (status == 2) {
            statusText.setText(errorText);
        } else if (status == 3) {
            statusText.setText("网络不可用");
        } else {
            statusText.setText("加载中...");
        }
    }

    /** The text status 2 shows. */
    public LoadingLayout setErrorText(String text) {
        // Returns this so the call can be chained.
        errorText = text;
        return this;
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }
}
