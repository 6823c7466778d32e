/*
 * Opens ForgetPayPwdActivity with a "startSrc" extra of "WalletWithdrawActivity" so that screen
 * knows it came from the withdraw page. The activity field must be set before the first click, as
 * WalletWithdrawActivity.initData does, because it is both the intent's context and the launcher.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ForgetPayPwdClickListener implements View.OnClickListener {
    WalletWithdrawActivity activity;

    @Override
    public void onClick(View view) {
        Intent intentWithdrawPassword = new Intent(activity, ForgetPayPwdActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("startSrc", "WalletWithdrawActivity");
        intentWithdrawPassword.putExtras(bundle);
        activity.startActivity(intentWithdrawPassword);
    }
}
