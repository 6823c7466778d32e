package com.jalrotro.qbm.ui.mall.activity;

import android.view.View;

import com.jalrotro.qbm.util.DialogUtil;

class OrderInforActivity$10 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		// Closes whichever dialog DialogUtil is currently showing.
		DialogUtil.hideDialog();
	}
}
