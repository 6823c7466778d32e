package com.jalrotro.qbm.ui.mall.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.ToastUtil;

class OrderInforActivity$9 implements View.OnClickListener {
	EditText passwordEditText;
	String orderId;
	OrderInforActivity activity;

	@Override
	public void onClick(View v) {
		// A password that is blank after trimming only shows a toast.
		String password = passwordEditText.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showToast("请输入交易密码");
		} else {
			// The dialog is closed first, then payOrder runs with the entered password and
			// orderId.
			DialogUtil.hideDialog();
			activity.payOrder(password, orderId);
		}
	}
}
