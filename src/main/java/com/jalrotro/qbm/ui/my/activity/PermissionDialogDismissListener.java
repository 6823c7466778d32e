/*
 * Dismisses whatever dialog MoreActivity.permissionDialog holds at click time.
 * showPermissionDenied sets it on the cancel button.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;

class PermissionDialogDismissListener implements View.OnClickListener {
    private MoreActivity activity;

    PermissionDialogDismissListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismiss();
    }
}
