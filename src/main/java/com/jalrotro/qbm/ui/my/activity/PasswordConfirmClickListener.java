/*
 * Handles the confirm button of the withdraw password dialog. A password that is blank after
 * trimming only shows a toast. Otherwise it calls the activity's presenter to withdraw, passing
 * the stored "uid" parsed as an int, the activity's withdrawAmount and bankId, and the trimmed
 * password. The activity and passwordEdit fields must be set before use, as showPasswordDialog
 * does.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;

class PasswordConfirmClickListener implements View.OnClickListener {
    WalletWithdrawActivity activity;
    EditText passwordEdit;

    @Override
    public void onClick(View view) {
        if (StringUtil.isBlank(passwordEdit.getText().toString().trim())) {
            ToastUtil.showToast("请输入支付密码");
        } else {
            //提现
            activity.mPresenter.withdraw(Integer.parseInt(SpUtil.getString("uid")), activity.withdrawAmount, activity.bankId, passwordEdit.getText().toString().trim());
        }
    }
}
