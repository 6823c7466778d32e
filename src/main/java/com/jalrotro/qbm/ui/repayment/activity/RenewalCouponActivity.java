/*
 * Loads the price and coupons for the period id passed in and shows them. Confirm does not buy
 * directly: it first asks IsSetPasswordPresenter whether a pay password exists. showPasswordState
 * then opens InputPasswordActivity, carrying the amount, the period id and the comma-joined coupon
 * ids. Two presenters report to this activity: the main one for the coupons and the purchase, and
 * the password one. When a purchase is reported through showBuyRenewalCoupon, the success screen
 * opens and this one closes.
 */
package com.jalrotro.qbm.ui.repayment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.BuyRenewalCouponBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.bean.RenewalCouponBean;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.repayment.adapter.RenewalCouponAdapter;
import com.jalrotro.qbm.ui.repayment.contract.RenewalCouponContract;
import com.jalrotro.qbm.ui.repayment.presenter.RenewalCouponPresenter;
import com.jalrotro.qbm.util.SpUtil;

/**
 * The renewal of one bill (extra "periodId"): its price and the coupons that come with it, bought
 * through the pay-password pad.
 */
public class RenewalCouponActivity extends BaseActivity<RenewalCouponPresenter>
        implements RenewalCouponContract.View, IsSetPasswordContract.View {
    /**
     * The coupon rows, filled by showRenewalCoupon.
     */
    private final RenewalCouponAdapter adapter = new RenewalCouponAdapter(this);
    /**
     * Made here rather than supplied like mPresenter. It is attached to this view so its answer
     * arrives at showPasswordState.
     */
    private IsSetPasswordPresenter passwordPresenter;
    private String periodId;
    /**
     * Set by showRenewalCoupon, so it stays null until the load answers. showPasswordState passes
     * it on as it is.
     */
    private String money;
    /**
     * Starts as "" so the intent carries an empty string, not null, if confirm comes before the
     * load or the coupon list is empty.
     */
    private String couponStr = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_renewal_coupon;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("续期");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        passwordPresenter = new IsSetPasswordPresenter();
        passwordPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // The bill chosen in RenewalActivity. Both the load and the later purchase intent use it.
        periodId = getIntent().getStringExtra("periodId");
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_coupon);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only checks the password state. The screen change happens when
                // showPasswordState is called back.
                passwordPresenter.isSetPassword(SpUtil.getString("uid"));
            }
        });
        mPresenter.loadRenewalCoupon(SpUtil.getString("uid"), periodId);
    }

    @Override
    public void showRenewalCoupon(RenewalCouponBean bean) {
        money = bean.getMoney();
        ((TextView) findViewById(R.id.tv_renewal_amount)).setText("￥" + money);
        adapter.setData(bean.getCouponList());
        // Joins the coupon ids with commas, adding the separator only once something is in the
        // builder. For example, ids 3, 7 and 9 give "3,7,9", and a single id 5 gives "5".
        StringBuilder ids = new StringBuilder();
        for (RenewalCouponBean.Coupon coupon : bean.getCouponList()) {
            ids.append(ids.length() == 0 ? "" : ",").append(coupon.getId());
        }
        couponStr = ids.toString();
    }

    @Override
    public void showPasswordState(PasswordBean bean) {
        Intent intent = new Intent(this, InputPasswordActivity.class);
        // Tells InputPasswordActivity which screen opened it.
        intent.putExtra("startSrc", "RenewalCouponActivity");
        // Passes the server's isPaypassword value on unchanged.
        intent.putExtra("setPassword", bean.getIsPaypassword());
        intent.putExtra("renewalAmount", money);
        intent.putExtra("renewalPeriodId", periodId);
        intent.putExtra("renewalCouponStr", couponStr);
        startActivity(intent);
    }

    @Override
    public void showBuyRenewalCoupon(BuyRenewalCouponBean bean) {
        startActivity(new Intent(this, RenewalSuccessActivity.class)
                .putExtra("repaymentTime", bean.getRepaymentTime())
                .putExtra("repaymentId", bean.getAssetOrderId()));
        // Closes the coupon screen, so going back from the success screen does not return to a
        // renewal that is already bought.
        finish();
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }
}
