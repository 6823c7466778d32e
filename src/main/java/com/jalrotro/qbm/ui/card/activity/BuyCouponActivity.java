/*
 * A screen for buying a coupon package. initData reads the amounts and coupon list from the
 * launching Intent, picks which payable amount to show, fills the coupon list and joins the coupon
 * ids into one string. Tapping buy opens a payment popup that compares the wallet balance with the
 * amount due. When the balance is enough, the popup asks the presenter whether a payment password
 * exists. The presenter answers through showPasswordState, which starts the password screen with
 * the coupon ids, pay type, term and amount. initData sets payAmount, walletAmount and couponIds,
 * so it must run before the buy button is used.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.ui.card.adapter.CouponAdapter;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BuyCouponActivity extends BaseActivity implements View.OnClickListener, IsSetPasswordContract.View {

    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    /**
     * initData replaces this with the Intent's list, which is null when that extra is absent.
     */
    private List<CouponMessageBean.CouponBean> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    // 待交金额
    private String payAmount;
    @BindView(R.id.tv_repay_amount)
    TextView mTvRepayAmount;
    private String showFunction;
    private String payType;
    private String userType;
    private String walletAmount;
    private String payAmountOld;
    private String payAmountNew;
    private IsSetPasswordPresenter passwordPresenter;
    private String lendTerm;
    private String lendAmount;
    private String couponIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_coupon;
    }

    @Override
    public void initPresenter() {
        passwordPresenter = new IsSetPasswordPresenter();
        // Attaching this view lets the presenter deliver its answer to showPasswordState.
        passwordPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mTitle.setTitle("购买大礼包");
        Intent intent = getIntent();
        showFunction = intent.getStringExtra("couponIsShowFunction");
        userType = intent.getStringExtra("couponUserType");
        walletAmount = intent.getStringExtra("couponWalletAmount");
        payAmountOld = intent.getStringExtra("couponPayAmountOld");
        payAmountNew = intent.getStringExtra("couponPayAmountNew");
        payType = intent.getStringExtra("couponPayType");
        // The cast is unchecked, so the extra must hold a serializable list of CouponBean.
        couponList = (List<CouponMessageBean.CouponBean>) intent.getSerializableExtra("couponList");
        lendTerm = intent.getStringExtra("couponLendTerm");
        lendAmount = intent.getStringExtra("couponLendAmount");

        // If showFunction is "0" and userType is "1", the old amount is used. If showFunction is
        // "0" and userType is anything else, the new amount is used. Any other showFunction,
        // including null, uses the old amount.
        if ("0".equals(showFunction)) {
            if ("1".equals(userType)) {
                // setScale(2) with no rounding mode pads "12.5" to "12.50". It throws
                // ArithmeticException if the amount has more than two decimals.
                mTvRepayAmount.setText("￥" + new BigDecimal(payAmountOld).setScale(2));
                payAmount = payAmountOld;
            } else {
                mTvRepayAmount.setText("￥" + new BigDecimal(payAmountNew).setScale(2));
                payAmount = payAmountNew;
            }
        } else {
            mTvRepayAmount.setText("￥" + new BigDecimal(payAmountOld).setScale(2));
            payAmount = payAmountOld;
        }

        // With no list, no adapter is set and couponIds stays null, so showPasswordState sends
        // null as couponStr.
        if (couponList != null) {
            couponAdapter = new CouponAdapter(this);
            mRvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
            mRvCoupon.setAdapter(couponAdapter);
            couponAdapter.setData(couponList);

            // Each id is appended with a comma after it. The cut below removes the final comma.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < couponList.size(); i++) {
                CouponMessageBean.CouponBean couponBean = couponList.get(i);
                stringBuffer.append(couponBean.getId() + ",");
            }
            // Cuts the trailing comma, so ids 3 and 7 give "3,7", and an empty list gives "".
            couponIds = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
        }
    }

    @Override
    @OnClick({R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                showPayTypePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Dims the activity window to 0.7 alpha while the popup is open. The dismiss listener set at
     * the end puts it back to full.
     */
    private void showPayTypePopup() {
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        final PopupWindow popupWindow = new PopupWindow();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.pop_pay_type, null);
        TextView text_order_price = (TextView) inflate.findViewById(R.id.text_order_price);
        TextView text_wallet_limit = (TextView) inflate.findViewById(R.id.text_wallet_limit);
        TextView textRecharge = (TextView) inflate.findViewById(R.id.text_recharge);
        TextView tvconfirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        ImageView img_pop_cancel = (ImageView) inflate.findViewById(R.id.img_pop_cancel);

        text_order_price.setText("￥" + new BigDecimal(payAmount).setScale(2));

        text_wallet_limit.setText("￥" + new BigDecimal(walletAmount).setScale(2));

        // The recharge link is shown only when the balance is below the amount due. For example, a
        // wallet of "50" against "99.90" shows it.
        if (Double.parseDouble(walletAmount) < Double.parseDouble(payAmount)) {
            textRecharge.setVisibility(View.VISIBLE);
        }
        textRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                Intent intent = new Intent(BuyCouponActivity.this, WalletRechargeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "BuyCouponActivity");
                // The due amount goes to the recharge screen with a startSrc tag so it can
                // identify the caller.
                bundle.putString("amount", payAmount);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tvconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // compareTo ignores scale, so "100" due against "100.00" in the wallet counts as
                // enough. Only a strictly larger amount due shows the recharge toast.
                BigDecimal amountDue = new BigDecimal(payAmount);
                BigDecimal balance = new BigDecimal(walletAmount);
                if (amountDue.compareTo(balance) > 0) {
                    ToastUtil.showToast("余额不足,请充值");
                } else {
                    popupWindow.dismiss();
                    // The password check is asynchronous. Its result comes back through
                    // showPasswordState, not here.
                    passwordPresenter.isSetPassword(SpUtil.getString("uid"));
                }
            }
        });

        img_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setContentView(inflate);
        //设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //显示的动画
        popupWindow.setAnimationStyle(R.style.my_popshow_anim_style);
        //设置pop不获取焦点
        popupWindow.setFocusable(false);
        // The popup is anchored at the bottom centre of the root layout and fills the screen.
        popupWindow.showAtLocation((View) findViewById(R.id.ll_buy_coupon), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // lp is the same attributes object dimmed above, so setting it again restores full
                // opacity.
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void showPasswordState(PasswordBean bean) {
        Intent intent = new Intent(this, InputPasswordActivity.class);
        intent.putExtra("startSrc", "BuyCouponActivity");
        intent.putExtra("setPassword", bean.getIsPaypassword());
        intent.putExtra("goodsOrderId", "");
        intent.putExtra("goodsPayType", "");
        intent.putExtra("renewalAmount", "");
        intent.putExtra("renewalPeriodId", "");
        intent.putExtra("renewalCouponStr", "");
        intent.putExtra("couponPayType", payType);
        intent.putExtra("couponStr", couponIds);
        intent.putExtra("couponLendTerm", lendTerm);
        intent.putExtra("couponLendAmount", lendAmount);
        intent.putExtra("return-data", false);
        startActivity(intent);
    }

    /**
     * The presenter's loading and error callbacks have empty bodies on this screen.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showError(String msg, String tag) {

    }
}
