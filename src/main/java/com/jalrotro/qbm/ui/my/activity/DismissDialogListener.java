/*
 * Click listener that closes whatever dialog DialogUtil is currently showing.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;

import com.jalrotro.qbm.util.DialogUtil;

class DismissDialogListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DialogUtil.hideDialog();
    }
}
