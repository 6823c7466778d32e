/*
 * The constructor builds the dialog's views from a Builder's settings, and Builder.build creates
 * and shows it, so a caller sets everything on the Builder and then calls build. The content,
 * button texts and cancel flag are copied into the views at build time. The click listeners read
 * the Builder's callback fields only when tapped, so a callback set on the Builder after build
 * still runs.
 */
package com.jalrotro.qbm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;

/**
 * Two-button dialog (layout dialog_alert: tv_content, btn_left, btn_right); with no left text set
 * only the right button shows (one-button use: "确定"). A button tap dismisses the dialog, then
 * calls that button's callback if one was set.
 */
public class AlertFragmentDialog extends Dialog {

    /**
     * The constructor is package-private, so code outside the package can only create the dialog
     * through Builder.build.
     */
    AlertFragmentDialog(final Builder builder) {
        super(builder.context, R.style.FragmentDialogStyle);
        setContentView(R.layout.dialog_alert);
        // cancel defaults to true in the Builder, so the back key closes the dialog unless
        // setCancel(false) was used.
        setCancelable(builder.cancel);
        ((TextView) findViewById(R.id.tv_content)).setText(builder.content);
        TextView leftBtn = (TextView) findViewById(R.id.btn_left);
        leftBtn.setText(builder.leftBtnText);
        // The choice rests on null, not on emptiness, so an empty left text still shows an empty
        // left button and the divider.
        if (builder.leftBtnText == null) {
            leftBtn.setVisibility(View.GONE);
            findViewById(R.id.v_btn_divider).setVisibility(View.GONE);
        }
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null callback makes the button a plain close button.
                if (builder.leftCallBack != null)
                    builder.leftCallBack.dialogLeftBtnClick();
            }
        });
        TextView rightBtn = (TextView) findViewById(R.id.btn_right);
        // A null right text leaves the button visible with no text, because only the left button
        // hides on null.
        rightBtn.setText(builder.rightBtnText);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (builder.rightCallBack != null)
                    builder.rightCallBack.dialogRightBtnClick();
            }
        });
    }

    public interface LeftClickCallBack {
        void dialogLeftBtnClick();
    }

    public interface RightClickCallBack {
        void dialogRightBtnClick();
    }

    /**
     * Each setter returns the Builder for chaining, and nothing is checked until build, so a null
     * content simply shows an empty text view.
     */
    public static class Builder {
        private final Context context;
        private boolean cancel = true;
        private String content;
        private String leftBtnText;
        private String rightBtnText;
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancel(boolean cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            this.leftBtnText = leftBtnText;
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack leftCallBack) {
            this.leftCallBack = leftCallBack;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            this.rightBtnText = rightBtnText;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack rightCallBack) {
            this.rightCallBack = rightCallBack;
            return this;
        }

        /** Creates the dialog and shows it. */
        public AlertFragmentDialog build() {
            // Each call makes and shows a new dialog, so calling build twice shows two dialogs.
            AlertFragmentDialog dialog = new AlertFragmentDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
