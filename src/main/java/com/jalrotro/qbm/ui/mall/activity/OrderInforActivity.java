/*
 * Loads one shop order from the server, shows it, and runs the action that matches its state:
 * cancel, pay from the wallet, confirm receipt with a password, view logistics, request
 * after-sales, buy back or resell, or cancel a pick-up. Payment is a chain of asynchronous steps:
 * checkBalance fetches the balance, showPayTypePopup checks it against the price, an
 * IsSetPasswordPresenter query answers in showPasswordState, and that method leads either to the
 * inline password dialog and payOrder or to InputPasswordActivity. Fields orderItem, buyType,
 * goodsOrderId and payType carry values from one step to the next. Pay, receipt and cancel-order
 * successes set result code 200 before finishing, so the calling screen can react.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AddressBean;
import com.jalrotro.qbm.bean.AmountBean;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.bean.OrderInfoBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.contract.GlobalContract;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.ui.resell.activity.ResellActivity;
import com.jalrotro.qbm.ui.resell.activity.ResellMainActivity;
import com.jalrotro.qbm.util.DialogUtil;
import com.jalrotro.qbm.util.ImagLoder;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.StringUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

/**
 * Order detail screen. It loads one order by id, shows the address, goods and paid amounts, and
 * sets the bottom buttons from the order state. Button actions are chosen by the label text that
 * showData writes.
 */
public class OrderInforActivity extends BaseActivity<GlobalPresenter>
        implements View.OnClickListener, GlobalContract.View<OrderInfoBean>, IsSetPasswordContract.View {


    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLinearLayout;
    @BindView(R.id.layout_left)
    LinearLayout leftLinearLayout;
    @BindView(R.id.text_left)
    TextView leftTextView;
    @BindView(R.id.layout_right)
    LinearLayout rightLinearLayout;
    @BindView(R.id.text_right)
    TextView rightTextView;
    @BindView(R.id.layout_leave_msg)
    LinearLayout leaveMsgLinearLayout;
    @BindView(R.id.text_user)
    TextView userTextView;
    @BindView(R.id.text_phone)
    TextView phoneTextView;
    @BindView(R.id.text_address)
    TextView addressTextView;
    @BindView(R.id.text_all_price)
    TextView allPriceTextView;
    @BindView(R.id.text_time)
    TextView timeTextView;
    @BindView(R.id.text_all_number)
    TextView allNumberTextView;
    @BindView(R.id.text_code)
    TextView codeTextView;
    @BindView(R.id.text_name)
    TextView nameTextView;
    @BindView(R.id.text_price)
    TextView priceTextView;
    @BindView(R.id.text_color)
    TextView colorTextView;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.text_number)
    TextView numberTextView;
    @BindView(R.id.img_product)
    ImageView productImageView;
    AlertDialog alertDialog;
    @BindView(R.id.rl_white_bar_amount)
    RelativeLayout mRlWhiteBarAmount;
    @BindView(R.id.tv_white_bar_amount)
    TextView mTvWhiteBarAmount;
    @BindView(R.id.rl_wallet_amount)
    RelativeLayout mRlWalletAmount;
    @BindView(R.id.tv_wallet_amount)
    TextView mTvWalletAmount;

    @BindView(R.id.main)
    View mainView;

    /**
     * Filled by showData from the detail response. It is null until the first response arrives and
     * stays null if that response has no order, which is why the pay and after-sales actions check
     * it first.
     */
    private MyOrderBean.MyOrderItem orderItem;
    /**
     * Read once from the launching intent and reused for the detail request, the reload, and every
     * order action request.
     */
    private String orderId;
    /**
     * Taken from the order in showData and forwarded to ResellActivity by the "回购" button. The
     * value "1" is what makes showData choose that label over "卖了换钱".
     */
    private String buyType;
    /**
     * Separate from mPresenter and only asks whether the user has a pay password. Its answer comes
     * back through showPasswordState.
     */
    private IsSetPasswordPresenter passwordPresenter;
    /**
     * Written by the popup's confirm handler just before the asynchronous password query, so
     * showPasswordState can still pass the order id on when the answer arrives.
     */
    private String goodsOrderId;
    /**
     * Sent with orderPay and passed to InputPasswordActivity. showPayTypePopup resets it to "1"
     * each time it opens, and the confirm button only proceeds while it is "1".
     */
    private String payType = "1";


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_infor;
    }

    /**
     * Runs the first detail request. It also prepares the password presenter, which the payment
     * popup needs later.
     */
    @Override
    public void initData() {
        // The launching intent must carry an "orderId" string extra. getExtras() returns null when
        // the intent has no extras at all, and this line then throws.
        orderId = getIntent().getExtras().getString("orderId");
        // The view is attached before the request so the result reaches showData or
        // showError.
        mPresenter.attachView(this);
        mPresenter.loadData(HttpManager.getApi().orderDetail(SpUtil.getString("uid"), orderId));
        // The presenter is created and attached here, before any popup can call isSetPassword on
        // it.
        passwordPresenter = new IsSetPasswordPresenter();
        passwordPresenter.attachView(this);
    }


    /**
     * Sets the loading layout to status 4 until a result arrives. showData later switches it to 0,
     * and showError switches it to 2 or 3.
     */
    @Override
    public void initTitle() {
        mLoadingLayout.setStatus(4);
        mTitle.setTitle("订单详情");
    }

    @Override
    @OnClick({R.id.layout_left, R.id.layout_right})
    public void onClick(View view) {
        // Dispatch compares the current button labels. The strings here must match the ones set in
        // showData exactly, or a tap does nothing.
        switch (view.getId()) {
            case R.id.layout_left:
                // The label was written by showData. Before the first response it still holds the
                // layout's own text, which may match none of the cases.
                String leftStr = leftTextView.getText().toString();
                if (leftStr.equals("取消订单")) {
                    showCancelDialog();
                } else if (leftStr.equals("查看物流")) {
                    Intent intent = new Intent(mContext, LogisticsInformationActivity.class);
                    // The "查看物流" label is only written inside showData's orderItem null
                    // check.
                    intent.putExtra("orderId", orderItem.getOrderId());
                    startActivity(intent);
                }
                break;
            case R.id.layout_right:
                String rightStr = rightTextView.getText().toString();

                if (rightStr.equals("去付款")) {
                    if (orderItem != null) {
                        // The goods count and unit price are parsed with Double.parseDouble and
                        // passed to MathUtil.multiply. A non-numeric value throws
                        // NumberFormatException here. The product is formatted to two places and
                        // becomes the price that the popup compares against the wallet deposit.
                        String orderPrice = "" + MathUtil.multiply(Double.parseDouble(orderItem.getGoodsNum()),
                                Double.parseDouble(orderItem.getGoodsPrice()));
                        checkBalance(orderId, MathUtil.format(orderPrice + "", 2));
                    } else {
                        ToastUtil.showToast("订单信息获取失败");
                    }
                } else if (rightStr.equals("卖了换钱")) {
                    // The activity finishes after starting the resell screen, so going back does
                    // not return to this order.
                    startActivity(new Intent(this, ResellMainActivity.class));
                    finish();
                } else if (rightStr.equals("确认收货")) {
                    // Confirming receipt goes through a password dialog first. The request is only
                    // sent once a non-empty password is entered.
                    showPasswordDialog(orderId);
                } else if (rightStr.equals("申请售后")) {
                    if (orderItem != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        // The whole order item is passed as a Serializable, together with the id,
                        // so the after-sales screen needs no second fetch.
                        bundle.putSerializable("bean", orderItem);
                        toActivity(ReturnGoodsActivity.class, bundle);
                    } else {
                        ToastUtil.showToast("信息获取失败");
                    }
                } else if (rightStr.equals("回购")) {
                    Intent intent = new Intent(this, ResellActivity.class);
                    // buyType is null here only if the detail response had no order. The "回购"
                    // label is only written when an order was present.
                    intent.putExtra("buyType", buyType);
                    startActivity(intent);
                } else if (rightStr.equals("取消提货")) {
                    // The third argument "3" is sent as-is. On success a toast is shown and the
                    // screen finishes, without the 200 result the other actions set.
                    mPresenter.toSubscribe(HttpManager.getApi().repoAndPickUpTheGoods(
                            SpUtil.getString("uid"), orderId, "3"), new HttpSubscriber() {
                        @Override
                        protected void _onStart() {
                            App.showLoading(mActivity);
                        }

                        @Override
                        protected void _onNext(Object o) {
                            ToastUtil.showToast("申请取消提货成功");
                            OrderInforActivity.this.finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showToast(message);
                        }

                        @Override
                        protected void _onCompleted() {
                            App.hideLoading();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Fills every view from the response and writes the button labels that onClick compares. The
     * amount rows are only revealed, never hidden again, so a repeated call after a reload can
     * leave earlier rows visible.
     */
    @Override
    public void showData(OrderInfoBean bean) {
        // Status 0 replaces the 4 set in initTitle once data is present.
        mLoadingLayout.setStatus(0);

        AddressBean.AddressChild address = bean.getAddress();
        orderItem = bean.getOrder();
        buyType = orderItem != null ? orderItem.getBuyType() : null;
        if (address != null) {
            userTextView.setText("收货人:" + address.getTrueName());
            phoneTextView.setText(address.getMobPhone());
            // The province, city, area and detail parts are joined with no separator between them.
            addressTextView.setText("收货地址: " + address.getProvince() + address.getCity() + address.getArea() + address.getAreaInfo());
        }

        if (orderItem != null) {
            timeTextView.setText(orderItem.getCreateTime());
            allNumberTextView.setText("共" + orderItem.getGoodsNum() + "件商品");
            // The total uses the same count-times-price computation as the pay button, so the
            // shown total and the paid price agree.
            allPriceTextView.setText("￥" + MathUtil.format("" + MathUtil.multiply(Double.parseDouble(orderItem.getGoodsNum()),
                    Double.parseDouble(orderItem.getGoodsPrice())), 2));
            codeTextView.setText("订单编号:" + orderItem.getOrderSn());
            nameTextView.setText(orderItem.getGoodsName());
            priceTextView.setText("￥" + MathUtil.format(orderItem.getGoodsPrice(), 2));
            // Underscores in the spec text become line breaks. For example, "Red_XL" shows as
            // "Red" over "XL".
            colorTextView.setText(orderItem.getSpecInfo().replace("_", "\n"));
            numberTextView.setText("X" + orderItem.getGoodsNum());
            // An empty or null message shows a hint instead of text.
            if (TextUtils.isEmpty(orderItem.getOrderMessage())) {
                editText.setHint("您没有添加留言哦");
            } else {
                editText.setText(orderItem.getOrderMessage());
            }

            ImagLoder.loadImage(orderItem.getGoodsImage(), productImageView);
            // Order states are compared as strings. For example, state "10" gives "取消订单" on the
            // left and "去付款" on the right, and an unrecognised state falls through to the last
            // branch, which hides the bar.
            String orderState = orderItem.getOrderState();
            // the bottom buttons depend on the order state
            if ("0".equals(orderState)) {
                bottomLinearLayout.setVisibility(View.GONE);
            } else if ("10".equals(orderState)) {
                leftLinearLayout.setVisibility(View.VISIBLE);
                rightLinearLayout.setVisibility(View.VISIBLE);
                leftTextView.setText("取消订单");
                rightTextView.setText("去付款");
            } else if ("20".equals(orderState)) {

                // An amount row is shown only when its value is non-empty and not exactly "0". A
                // value such as "0.00" does not equal "0", so that row is still shown.
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWhiteAmount())
                        && !bean.getOrder().getOrderWhiteAmount().equals("0")) {
                    mRlWhiteBarAmount.setVisibility(View.VISIBLE);
                    mTvWhiteBarAmount.setText("￥" + MathUtil.format(bean.getOrder()
                            .getOrderWhiteAmount(), 2));
                }
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWalletAmount())
                        && !bean.getOrder().getOrderWalletAmount().equals("0")) {
                    mRlWalletAmount.setVisibility(View.VISIBLE);
                    mTvWalletAmount.setText("￥" + MathUtil.format(bean.getOrder()
                            .getOrderWalletAmount(), 2));
                }
                // When isSell is "0" the bar is hidden. With buyType "1" the right button is "回购".
                if (!orderItem.getIsSell().equals("0")) {
                    if ("1".equals(buyType)) {
                        rightLinearLayout.setVisibility(View.VISIBLE);
                        rightTextView.setText("回购");
                    } else {
                        rightLinearLayout.setVisibility(View.VISIBLE);
                        rightTextView.setText("卖了换钱");
                    }

                } else {
                    bottomLinearLayout.setVisibility(View.GONE);
                }

            } else if ("30".equals(orderState)) {
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWhiteAmount())
                        && !bean.getOrder().getOrderWhiteAmount().equals("0")) {
                    mRlWhiteBarAmount.setVisibility(View.VISIBLE);
                    mTvWhiteBarAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWhiteAmount(), 2));
                }
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWalletAmount())
                        && !bean.getOrder().getOrderWalletAmount().equals("0")) {
                    mRlWalletAmount.setVisibility(View.VISIBLE);
                    mTvWalletAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWalletAmount(), 2));
                }
                // Both labels are the exact strings onClick dispatches on: logistics on the left,
                // password-confirmed receipt on the right.
                leftLinearLayout.setVisibility(View.VISIBLE);
                rightLinearLayout.setVisibility(View.VISIBLE);
                leftTextView.setText("查看物流");
                rightTextView.setText("确认收货");
            } else if ("40".equals(orderState)) {
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWhiteAmount())
                        && !bean.getOrder().getOrderWhiteAmount().equals("0")) {
                    mRlWhiteBarAmount.setVisibility(View.VISIBLE);
                    mTvWhiteBarAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWhiteAmount(), 2));
                }
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWalletAmount())
                        && !bean.getOrder().getOrderWalletAmount().equals("0")) {
                    mRlWalletAmount.setVisibility(View.VISIBLE);
                    mTvWalletAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWalletAmount(), 2));
                }
                // An isAfterSales of "0" hides the whole bar. Any other value offers "申请售后", which
                // onClick maps to ReturnGoodsActivity.
                if (!orderItem.getIsAfterSales().equals("0")) {
                    rightLinearLayout.setVisibility(View.VISIBLE);
                    rightTextView.setText("申请售后");
                } else {
                    bottomLinearLayout.setVisibility(View.GONE);
                }
            } else if ("130".equals(orderState)) {
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWhiteAmount())
                        && !bean.getOrder().getOrderWhiteAmount().equals("0")) {
                    mRlWhiteBarAmount.setVisibility(View.VISIBLE);
                    mTvWhiteBarAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWhiteAmount(), 2));
                }
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWalletAmount())
                        && !bean.getOrder().getOrderWalletAmount().equals("0")) {
                    mRlWalletAmount.setVisibility(View.VISIBLE);
                    mTvWalletAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWalletAmount(), 2));
                }
                // Only the right button shows here. Its label leads onClick to the
                // repoAndPickUpTheGoods request.
                leftLinearLayout.setVisibility(View.GONE);
                rightLinearLayout.setVisibility(View.VISIBLE);
                rightTextView.setText("取消提货");
            } else {
                // Unlisted states still show the white-bar and wallet amounts, but they offer no
                // action.
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWhiteAmount())
                        && !bean.getOrder().getOrderWhiteAmount().equals("0")) {
                    mRlWhiteBarAmount.setVisibility(View.VISIBLE);
                    mTvWhiteBarAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWhiteAmount(), 2));
                }
                if (!StringUtil.isEmpty(bean.getOrder().getOrderWalletAmount())
                        && !bean.getOrder().getOrderWalletAmount().equals("0")) {
                    mRlWalletAmount.setVisibility(View.VISIBLE);
                    mTvWalletAmount.setText("￥" + MathUtil.format(bean.getOrder().getOrderWalletAmount(), 2));
                }
                bottomLinearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showLoading(String message) {

    }

    /**
     * Chooses the error status from the message text and arms a reload that repeats the initData
     * request with the same uid and order id.
     */
    @Override
    public void showError(String message, String tag) {

        // Only the exact message "网络不可用" selects status 3. Every other message selects status 2.
        if ("网络不可用".equals(message)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setStatus(2);
        }
        // A new listener is set on each error and replaces the previous one, so a reload triggers
        // one request.
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mPresenter.loadData(HttpManager.getApi().orderDetail(SpUtil.getString("uid"), orderId));
            }
        });
    }

    @Override
    public void hideLoading() {

    }


    /**
     * 查询余额
     */
    public void checkBalance(final String orderId, final String price) {

        // Asks the server for the user's balance figures for this order. A successful reply opens
        // the pay-type popup, with the already formatted price passed through unchanged.
        mPresenter.toSubscribe(HttpManager.getApi().
                getAmount(SpUtil.getString("uid"), orderId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                App.showLoading(mActivity);
            }

            @Override
            protected void _onNext(Object o) {
                showAmount((AmountBean) o);
            }

            // The loading indicator is hidden here because _onCompleted is empty. Without this
            // call it would stay up over the popup.
            protected void showAmount(AmountBean bean) {

                App.hideLoading();
                // hasPeriod is true only for a non-empty period other than "0". For example, "3"
                // gives true, while "" or "0" gives false.
                boolean hasPeriod = !TextUtils.isEmpty(bean.getPeriod())
                        && !"0".equals(bean.getPeriod());

                showPayTypePopup(bean.getBtStatus(), bean.getAmountAvailable(),
                        bean.getAvailableDeposit(), price, hasPeriod, orderId);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showToast(message);
                App.hideLoading();
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * Dims the activity window and shows a full-screen popup with the order price and the
     * available deposit. Confirm starts the password check when the deposit covers the price, and
     * recharge opens the wallet top-up screen.
     */
    public void showPayTypePopup(final String btStatus, final String amountAvailable,
                                 final String availableDeposit, final String orderPrice,
                                 final boolean hasPeriod, final String goodsOrderId) {

        // The same attributes object is changed back to alpha 1 in the dismiss listener, so every
        // way of closing the popup undims the window.
        final WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        mActivity.getWindow().setAttributes(attributes);
        final PopupWindow popupWindow = new PopupWindow();

        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.pop_pay_type, null);

        TextView orderPriceTextView = (TextView) contentView.findViewById(R.id.text_order_price);
        TextView walletLimitTextView = (TextView) contentView.findViewById(R.id.text_wallet_limit);
        TextView rechargeTextView = (TextView) contentView.findViewById(R.id.text_recharge);
        ImageView cancelImageView = (ImageView) contentView.findViewById(R.id.img_pop_cancel);
        TextView confirmTextView = (TextView) contentView.findViewById(R.id.tv_confirm);
        orderPriceTextView.setText(orderPrice);
        // The deposit is parsed again below with Double.parseDouble, so both it and the price must
        // be numeric strings.
        walletLimitTextView.setText("￥" + MathUtil.format(availableDeposit, 2));

        payType = "1";

        // For example, a deposit of "50" against a price of "80.00" compares 50.0 < 80.0. The
        // recharge link is then shown, and confirm only shows a "余额不足" toast.
        if (Double.parseDouble(availableDeposit) < Double.parseDouble(orderPrice)) {
            rechargeTextView.setVisibility(View.VISIBLE);
        }

        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(payType)) {
                    if (Double.parseDouble(availableDeposit) < Double.parseDouble(orderPrice)) {
                        ToastUtil.showToast("余额不足，请充值");
                    } else {
                        popupWindow.dismiss();
                        // The order id is kept in a field because the password query answers
                        // asynchronously in showPasswordState, after this handler has returned.
                        OrderInforActivity.this.goodsOrderId = goodsOrderId;
                        passwordPresenter.isSetPassword(SpUtil.getString("uid"));
                    }
                }
            }
        });
        // The top-up screen receives the order price as its amount and "MyOrderActivity" as its
        // startSrc.
        rechargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "MyOrderActivity");
                bundle.putString("amount", orderPrice);
                OrderInforActivity.this.toActivity(WalletRechargeActivity.class, bundle);
            }
        });
        //设置内容
        popupWindow.setContentView(contentView);

        // The popup fills the screen and is non-focusable, so it relies on its own cancel and
        // confirm views to close.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置不获取焦点
        popupWindow.setFocusable(false);
        //设置动画
        popupWindow.setAnimationStyle(R.style.my_popshow_anim_style);
        //显示位置
        popupWindow.showAtLocation(mainView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // The listener is registered after showAtLocation but still runs on any later dismiss,
        // including the one done by the recharge and confirm handlers.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                attributes.alpha = 1f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * 输入密码以支付
     */
    public void showPayPasswordDialog(final String orderId) {

        // Uses the same dialog_pay_pw layout as the receipt dialog, but here a confirmed password
        // leads to payment.
        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_pay_pw, null);

        final EditText passwordEditText = (EditText) contentView.findViewById(R.id.edit_pw);
        contentView.findViewById(R.id.text_forget_pw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "OrderInforActivity");
                toActivity(ForgetPayPwdActivity.class, bundle);
            }
        });
        contentView.findViewById(R.id.text_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEditText.getText().toString().trim();
                // A password that is empty after trimming only shows a toast, and the dialog stays
                // open.
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入交易密码");
                } else {
                    // The dialog is closed before the request is sent. If payment then fails, the
                    // user has to start again from the pay button.
                    DialogUtil.hideDialog();
                    payOrder(password, orderId);
                }
            }
        });
        contentView.findViewById(R.id.img_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.hideDialog();
            }
        });
        DialogUtil.showDialog(contentView);
    }

    /**
     * Sends the payment with the current payType. On success it returns 200 to the caller and
     * closes; on failure it shows the server message.
     */
    public void payOrder(String password, final String orderId) {

        mPresenter.toSubscribe(HttpManager.getApi().
                orderPay(SpUtil.getString("uid"), orderId, payType, password), new HttpSubscriber() {

            @Override
            protected void _onStart() {
                App.showLoading(mActivity);
            }

            @Override
            protected void _onNext(Object o) {
                // The loading indicator is hidden on both outcomes here because _onCompleted does
                // nothing.
                App.hideLoading();
                OrderInforActivity.this.setResult(200);
                OrderInforActivity.this.finish();
            }

            @Override
            protected void _onError(String message) {
                App.hideLoading();
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }


    /**
     * 输入密码以确认收货
     */
    public void showPasswordDialog(final String orderId) {

        // Unlike the payment dialog, this one stays open while the request runs and is closed only
        // by a successful confirmReceipt, so a wrong password can be retyped.
        View contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_pay_pw, null);

        final EditText passwordEditText = (EditText) contentView.findViewById(R.id.edit_pw);
        TextView forgetPasswordTextView = (TextView) contentView.findViewById(R.id.text_forget_pw);
        TextView sureTextView = (TextView) contentView.findViewById(R.id.text_sure);
        ImageView cancelImageView = (ImageView) contentView.findViewById(R.id.img_dialog_cancel);

        sureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordEditText.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.showToast("请输入交易密码");
                } else {
                    confirmReceipt(orderId, password);
                }
            }
        });
        cancelImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.hideDialog();
            }
        });
        forgetPasswordTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The forgot-password screen receives "MyOrderActivity" as its startSrc, while the
                // payment dialog sends "OrderInforActivity".
                bundle.putString("startSrc", "MyOrderActivity");
                OrderInforActivity.this.toActivity(ForgetPayPwdActivity.class, bundle);
            }
        });
        DialogUtil.showDialog(contentView);

    }

    /**
     * Sends the receipt confirmation with the typed password. Success closes the dialog and the
     * screen with result 200, and failure leaves the dialog up with a toast.
     */
    public void confirmReceipt(String orderId, String password) {

        mPresenter.toSubscribe(HttpManager.getApi().
                goodsReceipt(SpUtil.getString("uid"), orderId, password), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                App.showLoading(mActivity);
            }

            @Override
            protected void _onNext(Object o) {
                // alertDialog is checked for null before dismissing because this class has no code
                // that assigns it.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Closes the dialog from showPasswordDialog, which on failure stays open.
                DialogUtil.hideDialog();
                OrderInforActivity.this.setResult(200);
                OrderInforActivity.this.finish();
            }

            @Override
            protected void _onError(String message) {
                App.hideLoading();
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button sends cancelOrder, and
     * success closes the screen with result 200.
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder
                (mContext, R.style.appalertdialog);
        builder.setTitle("是否确认取消订单");
        // The empty listener still closes the dialog, because AlertDialog buttons dismiss it by
        // default.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.toSubscribe(HttpManager.getApi().
                        cancelOrder(SpUtil.getString("uid"), orderId), new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        App.showLoading(mActivity);
                    }

                    @Override
                    protected void _onNext(Object o) {
                        // App.hideLoading is not called on this success path before finish.
                        OrderInforActivity.this.setResult(200);
                        OrderInforActivity.this.finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        App.hideLoading();
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        Window dialogWindow = dialog.getWindow();
        // The dialog is sized from the screen after show(). For example, a 1080×1920 display gives
        // a width of 972 and a height of 384.
        Display display = mActivity.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        //获取对话框当前的参数值
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.height = (int) (display.getHeight() * 0.2); // 高度设置为屏幕的0.2
        params.width = (int) (display.getWidth() * 0.9); // 宽度设置为屏幕的0.9
        dialogWindow.setAttributes(params);
    }


    /**
     * Receives the asynchronous answer to the password query started by the popup's confirm button
     * and reads the order id from the goodsOrderId field.
     */
    @Override
    public void showPasswordState(PasswordBean bean) {
        // With a pay password set, it is typed in the inline dialog; otherwise the pad sets one.
        if ("1".equals(bean.getIsPaypassword())) {
            showPayPasswordDialog(goodsOrderId);
            return;
        }
        // Any value other than "1" opens InputPasswordActivity. It receives the raw flag, the
        // order id and the current pay type, so it can set a password and pay.
        Intent intent = new Intent(this, InputPasswordActivity.class);
        intent.putExtra("startSrc", "OrderInforActivity");
        intent.putExtra("setPassword", bean.getIsPaypassword());
        intent.putExtra("goodsOrderId", goodsOrderId);
        intent.putExtra("goodsPayType", payType);
        startActivity(intent);
    }

}
