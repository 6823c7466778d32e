/*
 * Builds a bottom-anchored Dialog from layout dialog_action_sheet and fills it with tappable text
 * rows. Call order matters: builder() must run first, because it inflates the view and creates the
 * dialog that setCancelable, setCanceledOnTouchOutside and show all use. addSheetItem only queues
 * items, and show turns the queue into rows. Each row is 48dp tall and gets its text colour from
 * its SheetItemColor.
 */
package com.jalrotro.qbm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.qbm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with one row per item and a "取消" row. Tapping an item dismisses the sheet and
 * calls its listener with the item's 1-based index.
 */
public class ActionSheetDialog {
    private final Context context;
    /**
     * Null until builder() runs, so every other method that touches the dialog needs builder()
     * first.
     */
    private Dialog dialog;
    private LinearLayout itemsLayout;
    /**
     * Items queue here in call order. show appends one row per item to itemsLayout without
     * clearing it, so show is meant to run once per built sheet.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Inflating with a null parent drops the root's layout parameters, so the window layout
        // set below gives the sheet its size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        itemsLayout = (LinearLayout) view.findViewById(R.id.ll_sheet_items);
        // The cancel row only dismisses and calls no listener.
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The sheet sits at the bottom at full width, with its height fitting its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Converts 48dp into pixels for each row's height; on a screen with density 2.0 that is 96
        // px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < sheetItems.size(); i++) {
            // Captured as final for the click listener; for example, the third item (i = 2)
            // reports 3.
            final int which = i + 1;
            final SheetItem item = sheetItems.get(i);
            // A divider goes before every row except the first, so n items get n - 1 dividers,
            // each 1 px high.
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_divider));
                itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            // The size is in sp, the default unit of setTextSize.
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(ContextCompat.getColor(context, item.color.colorRes));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The listener is called without a null check, so addSheetItem must be given a
                    // non-null listener.
                    item.listener.onClick(which);
                }
            });
            itemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Each constant carries a colour resource id, which show resolves with ContextCompat.getColor.
     */
    public enum SheetItemColor {
        Blue(R.color.dialog_sheet_blue), Red(R.color.dialog_sheet_red), Orange(R.color.dialog_sheet_orange);

        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    /**
     * Immutable record of one queued row, whose fields show reads directly.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }
}
