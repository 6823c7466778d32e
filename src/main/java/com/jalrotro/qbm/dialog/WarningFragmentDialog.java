/*
 * A plain Dialog with one message and one button, set up through its Builder. The builder collects
 * the activity, the message, the button text and whether the dialog may be cancelled. show()
 * builds the dialog from those values and displays it at once.
 */
package com.jalrotro.qbm.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;

/**
 * One-button dialog (layout dialog_warning: tv_message, btn_confirm). The button dismisses it.
 */
public class WarningFragmentDialog extends Dialog {

    private WarningFragmentDialog(Builder builder) {
        super(builder.activity, R.style.FragmentDialogStyle);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.dialog_warning);
        setCancelable(builder.cancelable);
        ((TextView) findViewById(R.id.tv_message)).setText(builder.message);
        TextView confirm = (TextView) findViewById(R.id.btn_confirm);
        confirm.setText(builder.confirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Cancelable unless told otherwise; the message and button text stay null if never set.
         */
        private boolean cancelable = true;
        private String message;
        private String confirmText;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /** Creates the dialog and shows it. */
        public WarningFragmentDialog show() {
            // Each call builds and shows a new dialog. The builder's values are read only here, so
            // later setter calls don't change a dialog already shown.
            WarningFragmentDialog dialog = new WarningFragmentDialog(this);
            dialog.show();
            return dialog;
        }
    }
}
