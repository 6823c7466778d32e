/*
 * Builds a four-row number pad of TextViews at construction, appends it to the given container and
 * hides the system keyboard for the first box. Each key's click goes through onKey, which does
 * nothing until a listener is set and then routes by the key's value: non-negative values are
 * digits, negative ones the action keys.
 */
package com.jalrotro.qbm.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number keyboard put into the screen's keyboard container (a ViewGroup):
 * <pre>
 *   1 2 3 删除
 *   4 5 6 清空
 *   7 8 9 取消
 *   0     确定
 * </pre>
 * Each tap reports onKeyClick(key, keyValue), then the key's own callback. keyValue is the digit for
 * 0-9, and -5 delete, -6 clear, -3 cancel, -4 confirm.
 */
public class KeyboardNumberUtil {
    private static final int KEY_CANCEL = -3;
    private static final int KEY_CONFIRM = -4;
    private static final int KEY_DELETE = -5;
    private static final int KEY_CLEAR = -6;

    /**
     * Null until setKeyboardNumberClickListener is called; taps before that are ignored.
     */
    private KeyboardNumberClickListener listener;

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    /**
     * onKeyClick comes first for every key, and exactly one of the other five methods follows it.
     */
    public interface KeyboardNumberClickListener {
        void onConfirmClick();

        void onCancelClick();

        void onKeyClick(View view, int keyValue);

        void onDeleteClick();

        void onNumberClick(String value);

        void onClearClick();
    }

    /** type: NUMBER is the only layout. firstBox: the first input box, kept clear of the system keyboard. */
    public KeyboardNumberUtil(Activity activity, View keyboardContainer, CUSTOMER_KEYBOARD_TYPE type,
                              final TextView firstBox) {
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Posted, so the hide runs after the current work on the main thread rather than inside
        // the constructor.
        firstBox.post(new Runnable() {
            @Override
            public void run() {
                imm.hideSoftInputFromWindow(firstBox.getWindowToken(), 0);
            }
        });
        LinearLayout keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        // The grey background shows through the one-pixel key margins set in row as grid lines.
        keyboard.setBackgroundColor(Color.LTGRAY);
        keyboard.addView(row(activity, new String[]{"1", "2", "3", "删除"}, new int[]{1, 2, 3, KEY_DELETE}, 1));
        keyboard.addView(row(activity, new String[]{"4", "5", "6", "清空"}, new int[]{4, 5, 6, KEY_CLEAR}, 1));
        keyboard.addView(row(activity, new String[]{"7", "8", "9", "取消"}, new int[]{7, 8, 9, KEY_CANCEL}, 1));
        // The 0 key gets weight 3 so that 确定 lines up with the fourth column of the rows above.
        keyboard.addView(row(activity, new String[]{"0", "确定"}, new int[]{0, KEY_CONFIRM}, 3));
        ((ViewGroup) keyboardContainer).addView(keyboard,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** One row of keys; the first key is firstWeight columns wide, the others one. */
    private LinearLayout row(Context context, String[] labels, int[] values, int firstWeight) {
        LinearLayout row = new LinearLayout(context);
        // 52 dp in pixels, truncated: at density 2 each key is 104 px high.
        int height = (int) (52 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.length; i++) {
            TextView key = new TextView(context);
            key.setText(labels[i]);
            // Digits get larger text than the action labels, which carry negative values.
            key.setTextSize(values[i] >= 0 ? 22 : 16);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            key.setBackgroundColor(Color.WHITE);
            final int value = values[i];
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(v, value);
                }
            });
            // Width 0 with weights splits the row by weight; in a four-key row each key takes a
            // quarter.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, height, i == 0 ? firstWeight : 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
        return row;
    }

    private void onKey(View key, int value) {
        if (listener == null) {
            return;
        }
        listener.onKeyClick(key, value);
        if (value >= 0) {
            listener.onNumberClick(String.valueOf(value));
        } else if (value == KEY_DELETE) {
            listener.onDeleteClick();
        } else if (value == KEY_CLEAR) {
            listener.onClearClick();
        } else if (value == KEY_CANCEL) {
            listener.onCancelClick();
        } else {
            // This last branch takes KEY_CONFIRM and any other negative value.
            listener.onConfirmClick();
        }
    }

    public void setKeyboardNumberClickListener(KeyboardNumberClickListener listener) {
        this.listener = listener;
    }
}
