/*
 * Click handler that stores true under the "friendlyReminder" preference key and then hides the
 * current DialogUtil dialog.
 */
package com.jalrotro.qbm.ui.card.fragment;

import android.view.View;

import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.SpUtil;

class FriendlyReminderListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        SpUtil.putBoolean("friendlyReminder",true);
        DialogUtil.hideDialog();
    }
}
