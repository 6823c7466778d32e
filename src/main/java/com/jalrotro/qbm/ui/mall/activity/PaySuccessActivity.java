/*
 * Confirms a paid order and lets the user ask for pick-up of its goods. The button sends the
 * stored uid and the orderId extra to the presenter's pickUp. onPickUpSuccess, the contract's
 * callback, toasts and closes the screen.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.mall.contract.PaySuccessContract;
import com.jalrotro.qbm.ui.mall.presenter.PaySuccessPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

/**
 * Shown after a goods order is paid; the paid goods can be asked for pick-up from here.
 */
public class PaySuccessActivity extends BaseActivity<PaySuccessPresenter> implements PaySuccessContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("支付成功");
    }

    @Override
    public void initPresenter() {
        // Attaching this view is what lets the presenter report back through onPickUpSuccess.
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_pick_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing orderId extra is sent as null, and nothing here checks either value.
                mPresenter.pickUp(SpUtil.getString("uid"), getIntent().getStringExtra("orderId"));
            }
        });
    }

    @Override
    public void onPickUpSuccess() {
        ToastUtil.showToast("提货申请成功");
        finish();
    }
}
