package com.jalrotro.qbm.ui.mall.activity;

import android.os.Bundle;
import android.view.View;

import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;

class OrderInforActivity$8 implements View.OnClickListener {
	/**
	 * Must be set before a click, or startActivity has no activity to run on.
	 */
	OrderInforActivity activity;

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// This passes "OrderInforActivity" as startSrc to the forgot-password screen.
		bundle.putString("startSrc", "OrderInforActivity");
		activity.startActivity(ForgetPayPwdActivity.class, bundle);
	}
}
