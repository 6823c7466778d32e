/*
 * Hides the current DialogUtil dialog when the view it is attached to is clicked.
 */
package com.jalrotro.qbm.ui.card.fragment;

import android.view.View;

import com.jalrotro.qbm.util.DialogUtil;

class DialogCloseListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        DialogUtil.hideDialog();
    }
}
