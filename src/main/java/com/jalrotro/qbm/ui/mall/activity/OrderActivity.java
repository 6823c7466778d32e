/*
 * Shows the order confirmation screen for one goods item passed in through the intent extras, and
 * drives the purchase from address choice through to wallet payment. initData asks mPresenter for
 * the default delivery address, answered in showData or showError, and prepares a second presenter
 * for the pay-password check. initView fills in the goods details and total, and loads agreement
 * URLs for the clickable consent text. Tapping pay needs an addressId, then runs createOrder,
 * loadAmount and showPayDialog in that order, each started from the previous one's success
 * callback. Confirming in the dialog ends in showPasswordState, which opens InputPasswordActivity
 * with the new orderId.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalrotro.qbm.app.AppManager;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AddressBean;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.bean.AgreementBean;
import com.jalrotro.qbm.bean.AmountBean;
import com.jalrotro.qbm.bean.OrderBean;
import com.jalrotro.qbm.bean.PasswordBean;
import com.jalrotro.qbm.dialog.ActionSheetDialog;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.contract.GlobalContract;
import com.jalrotro.qbm.ui.mall.contract.IsSetPasswordContract;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.ui.mall.presenter.IsSetPasswordPresenter;
import com.jalrotro.qbm.ui.my.activity.AddressManageActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.util.ImagLoder;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.orhanobut.logger.Logger;

public class OrderActivity extends BaseActivity<GlobalPresenter>
        implements View.OnClickListener, GlobalContract.View<AddressBean>, IsSetPasswordContract.View {

    @BindView(R.id.img_product)
    ImageView imageView;
    @BindView(R.id.text_name)
    TextView nameTextView;
    @BindView(R.id.text_modle)
    TextView modleTextView;
    @BindView(R.id.text_price)
    TextView priceTextView;
    @BindView(R.id.text_number)
    TextView numberTextView;
    @BindView(R.id.text_transport)
    TextView transportTextView;
    @BindView(R.id.text_all_number)
    TextView allNumber;
    @BindView(R.id.text_all_price)
    TextView allPrice;
    @BindView(R.id.text_tip_number)
    TextView tipNumberTextView;
    @BindView(R.id.text_user)
    TextView userTextView;
    @BindView(R.id.text_phone)
    TextView phoneTextView;
    @BindView(R.id.text_address)
    TextView addressTextView;
    @BindView(R.id.layout_address_tip)
    RelativeLayout addressTipRelativeLayout;
    @BindView(R.id.layout_address)
    RelativeLayout addressRelativeLayout;
    @BindView(R.id.layout_pay)
    LinearLayout payLinearLayout;
    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;

    /**
     * Default address from the address request, kept only so showData can read its fields.
     */
    private AddressBean.AddressChild address;
    private String buyType;
    private String unitPrice;
    private String goodsId;
    private String goodsSpecId;
    private String orderSource;
    /**
     * Set either from the default address in showData or from the address picked in
     * onActivityResult. The pay tap refuses to create an order while it is null.
     */
    private String addressId;
    private String number;
    /**
     * Filled when createOrder succeeds. Once non-empty it makes onBackPressed go to the orders
     * list, and it is passed to the amount query and to the password screen.
     */
    private String orderId;
    /**
     * Set to "1" here and again in showPayDialog, and nowhere else. This is the value the confirm
     * button checks and hands to InputPasswordActivity.
     */
    private String payType = "1";

    /**
     * These URLs are filled by loadAgreements and stay null until that response arrives or if it
     * fails.
     */
    private String platformServiceUrl;//平台服务协议
    private String riskNoticeUrl;//风险告知
    private String borrowAgreementUrl;//分期借款协议
    private String paymentAgreementUrl;//分期付款服务协议
    private String withholdAuthorizationUrl;//委托代扣协议

    /**
     * Separate presenter for the pay-password check, attached in initData. Its answer arrives
     * through showPasswordState.
     */
    private IsSetPasswordPresenter isSetPasswordPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        // The view must be attached before loadData so the response can reach showData or
        // showError.
        mPresenter.attachView(this);
        mPresenter.loadData(HttpManager.getApi().getAddress(SpUtil.getString("uid")));

        isSetPasswordPresenter = new IsSetPasswordPresenter();
        isSetPasswordPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTitle.setTitle("确认订单");
        // The caller must supply the extras "imgUrl", "name", "model", "unitPrice", "goodsId",
        // "goodsSpecId", "buyType" and "number".
        Bundle bundle = getIntent().getExtras();
        ImagLoder.loadImage(bundle.getString("imgUrl"), imageView);
        nameTextView.setText(bundle.getString("name"));
        // Underscores in the model text become line breaks; for example, "Red_64G" shows on two
        // lines.
        modleTextView.setText(bundle.getString("model").replace("_", "\n"));
        unitPrice = bundle.getString("unitPrice");
        goodsId = bundle.getString("goodsId");
        goodsSpecId = bundle.getString("goodsSpecId");
        buyType = bundle.getString("buyType");
        // unitPrice already carries its "￥" prefix, as the split in the total below relies on.
        priceTextView.setText("" + unitPrice);
        number = bundle.getString("number");
        numberTextView.setText("X" + number);
        allNumber.setText("共" + number + "件");
        // The total is the quantity times the number after the first "￥" in unitPrice. For
        // example, number "3" and unitPrice "￥12.5" split into ["", "12.5"], giving 3 × 12.5 =
        // 37.5 before MathUtil.keepDecimals formats it to two decimals and "￥" is prefixed. A
        // unitPrice without "￥" would make index 1 fail.
        String sumPrice = "￥" + MathUtil.keepDecimals(String.valueOf(MathUtil.multiply(Double.parseDouble(bundle.getString("number")), Double.parseDouble(bundle.getString("unitPrice").split("￥")[1]))), 2);
        allPrice.setText(sumPrice);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Character counter for the order note; for example, 12 typed characters show
                // "12/200".
                tipNumberTextView.setText(s.toString().length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //协议富文本
        loadAgreements();
        // Character indices used by the spans below: "《" of the first title is at 10, its closing
        // "》" at 15, "及" at 16, and the string is 24 characters long.
        SpannableString protocolTip = new SpannableString("点击立即支付即同意:《分期须知》及《风险告知书》");
        // Colours everything from index 10 to the end, which covers both titles and the "及"
        // between them.
        protocolTip.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(App.getAppContext(), R.color.colorPrimary)),
                10, protocolTip.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Covers indices 10 to 15, "《分期须知", and opens a sheet of three agreement pages, each shown
        // in WebViewActivity with the matching URL from loadAgreements.
        protocolTip.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        new ActionSheetDialog(OrderActivity.this).builder()
                                .setCancelable(true).setCanceledOnTouchOutside(false)
                                .addSheetItem("分期协议", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                Intent intent = new Intent(OrderActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", borrowAgreementUrl);
                                                startActivity(intent);
                                            }
                                        })
                                .addSheetItem("平台服务协议", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                Intent intent = new Intent(OrderActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", platformServiceUrl);
                                                startActivity(intent);
                                            }
                                        })
                                .addSheetItem("授权扣款委托书", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                Intent intent = new Intent(OrderActivity.this, WebViewActivity.class);
                                                intent.putExtra("url", withholdAuthorizationUrl);
                                                startActivity(intent);
                                            }
                                        })
                                .show();
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Drops the default link underline so the colour span alone marks the
                        // link.
                        ds.setUnderlineText(false);
                    }
                },
                10, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Covers index 16 to the end, "及《风险告知书》", and opens the risk notice URL.
        protocolTip.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(OrderActivity.this, WebViewActivity.class);
                        intent.putExtra("url", riskNoticeUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                },
                16, protocolTip.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // onClick handlers.
        mTvLoanAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        mTvLoanAgreement.setText(protocolTip);
    }

    private void loadAgreements() {
        // Errors are ignored here, so after a failure the agreement links open with null URLs.
        mPresenter.toSubscribe(HttpManager.getApi().getAgreement(SpUtil.getString("uid")),
                new HttpSubscriber() {
                    @Override
                    protected void _onNext(Object o) {
                        onAgreementLoaded((AgreementBean) o);
                    }

                    @Override
                    protected void _onStart() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    protected void onAgreementLoaded(AgreementBean agreement) {
                        // A null response leaves all five URLs untouched.
                        if (agreement != null) {
                            platformServiceUrl = agreement.getPlatformServiceH5().toString();
                            riskNoticeUrl = agreement.getRxgRiskNotice().toString();
                            borrowAgreementUrl = agreement.getRxgBorrowAgreement().toString();
                            paymentAgreementUrl = agreement.getRxgPaymentAgreement().toString();
                            withholdAuthorizationUrl = agreement.getRxgWithholdAuthorization().toString();
                            Logger.d("platformServiceH5" + platformServiceUrl);
                        }
                    }
                });
    }

    /**
     * Both address views open the address list with request code 1; the chosen address comes back
     * through onActivityResult.
     */
    @OnClick({R.id.layout_address_tip, R.id.layout_address, R.id.layout_pay})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_address_tip:
            case R.id.layout_address:
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "OrderActivity");
                startActivityForResult(AddressManageActivity.class, bundle, 1);
                break;
            case R.id.layout_pay:
                // A delivery address is required before any order is created; the toast asks the
                // user to complete it.
                if (addressId == null) {
                    ToastUtil.showToast("请完善收货地址");
                    return;
                }
                // The note is trimmed before sending, and orderSource is sent as the periodsKey
                // argument.
                createOrder(goodsId, goodsSpecId, orderSource, addressId, editText.getText().toString().trim(), number);

                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is treated as an address pick, without checking request or result
        // code. The extras must hold an AddressListBean under "listBean".
        if (data != null) {
            Bundle bundle = data.getExtras();
            AddressManageListBean.AddressListBean addressListBean = (AddressManageListBean.AddressListBean) bundle.getSerializable("listBean");
            // Concatenating with "" turns the id into the String form that createOrder sends.
            addressId = "" + addressListBean.getAddressId();
            addressTipRelativeLayout.setVisibility(View.GONE);
            addressRelativeLayout.setVisibility(View.VISIBLE);
            userTextView.setText("收货人:" + addressListBean.getTrueName());
            phoneTextView.setText(addressListBean.getMobPhone());
            addressTextView.setText("收货地址:" + addressListBean.getProvince() + addressListBean.getCity() + addressListBean.getArea() + addressListBean.getAreaInfo());
        }
    }


    //创建订单
    public void createOrder(
            String goodsId,
            String goodsSpecId,
            String periodsKey,
            String addressId,
            String orderMessage,
            String goodsNum
    ) {
        // Network request to create the order; on success, onOrderCreated chains to the balance
        // query.
        mPresenter.toSubscribe(HttpManager.getApi().createOrder(
                SpUtil.getString("uid"), goodsId, goodsSpecId, periodsKey, addressId, orderMessage, goodsNum),
                new HttpSubscriber() {
                    @Override
                    protected void _onNext(Object o) {
                        onOrderCreated((OrderBean) o);
                    }

                    @Override
                    protected void _onStart() {
                        // The loading indicator shown here stays up through loadAmount. It is
                        // hidden only in one of the two error handlers or in onAmountLoaded.
                        App.showLoading(OrderActivity.this);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The server message is matched by prefix. Each of the two known prefixes
                        // opens a dialog whose right button leaves for MainActivity with a
                        // different "tab" extra and closes this screen; any other message is shown
                        // as a toast.
                        if (message.startsWith("您还未绑定银行卡")) {
                            new AlertFragmentDialog.Builder(mActivity)
                                    .setCancel(false)
                                    .setContent("您还未绑定银行卡,请先绑定银行卡")
                                    .setLeftBtnText("取消")
                                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                        @Override
                                        public void dialogLeftBtnClick() {

                                        }
                                    })
                                    .setRightBtnText("去绑卡")
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void dialogRightBtnClick() {
                                            Intent intent = new Intent(OrderActivity.this, MainActivity.class);
                                            intent.putExtra("tab", 5);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).build();
                        } else if (message.startsWith("暂不支持分期")) {
                            new AlertFragmentDialog.Builder(mActivity)
                                    .setCancel(false)
                                    .setContent("暂不支持分期，您可以去借款")
                                    .setLeftBtnText("取消")
                                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                        @Override
                                        public void dialogLeftBtnClick() {

                                        }
                                    })
                                    .setRightBtnText("去借款")
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void dialogRightBtnClick() {
                                            Intent intent = new Intent(mActivity, MainActivity.class);
                                            intent.putExtra("tab", 4);//借款
                                            startActivity(intent);
                                            finish();
                                        }
                                    }).build();
                        } else {
                            ToastUtil.showToast(message);
                        }
                        // Reached after every branch, so the loading indicator is cleared even
                        // when a dialog stays open.
                        App.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    protected void onOrderCreated(OrderBean data) {
                        // Disabling the pay view stops further taps from creating a second order
                        // from this screen.
                        payLinearLayout.setEnabled(false);
                        payLinearLayout.setBackgroundResource(R.drawable.icon_bg_buy_btn_gray);
                        orderId = data.getOrderId();
                        // The new order id is needed for the balance query, which in turn opens
                        // the pay dialog.
                        loadAmount(orderId);
                    }
                });
    }

    //获取可用余额
    public void loadAmount(String orderId) {
        // Fetches the wallet figures for the created order. Its _onStart shows nothing because
        // createOrder's loading indicator is still visible.
        mPresenter.toSubscribe(HttpManager.getApi().getAmount(SpUtil.getString("uid"), orderId),
                new HttpSubscriber() {
                    @Override
                    protected void _onNext(Object o) {
                        onAmountLoaded((AmountBean) o);
                    }

                    @Override
                    protected void _onStart() {

                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                        App.hideLoading();
                    }

                    @Override
                    protected void _onCompleted() {

                    }

                    protected void onAmountLoaded(AmountBean data) {
                        // Closes the loading indicator that createOrder opened, before the dialog
                        // appears.
                        App.hideLoading();
                        showPayDialog(data.getBtStatus(),
                                data.getAmountAvailable(),
                                data.getAvailableDeposit()
                        );
                    }
                });
    }

    //生成订单后------显示支付弹框
    public void showPayDialog(
            final String btStatus,
            final String amountAvailable,
            final String availableDeposit//可用余额
    ) {
        // Dims the activity window to 0.7 alpha while the popup is open. The dismiss listener
        // below restores it to 1.
        final WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.alpha = 0.7f;
        mActivity.getWindow().setAttributes(attributes);

        final PopupWindow popupWindow = new PopupWindow();
        //获取视图
        View view = LayoutInflater.from(mActivity).inflate(R.layout.pop_pay_type, null);

        TextView tv_order_price = view.findViewById(R.id.text_order_price);//应支付金额
        TextView tv_wallet_limit = view.findViewById(R.id.text_wallet_limit);//钱包余额
        TextView tv_recharge = view.findViewById(R.id.text_recharge);//充值
        ImageView img_pop_cancel = view.findViewById(R.id.img_pop_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);//确定

        // The amount due is re-read from the total text set in initView, so it inherits that "￥"
        // format.
        String priceText = allPrice.getText().toString();//应支付金额
        tv_order_price.setText(priceText);
        // For example, "￥37.50" splits into ["", "37.50"] and gives "37.50".
        final String rechargAmount = priceText.split("￥")[1];


        tv_wallet_limit.setText("￥" + MathUtil.keepDecimals(availableDeposit, 2));//余额显示

        payType = "1";//钱包支付
        // The recharge link appears only when the deposit is below the amount due; for example, a
        // deposit of "30" against "37.50" shows it.
        if (Double.parseDouble(availableDeposit) < Double.parseDouble(rechargAmount)) {
            tv_recharge.setVisibility(View.VISIBLE);
        }

        img_pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling leaves for the orders list, since an order already exists at this
                // point.
                popupWindow.dismiss();
                backToMyOrders();

            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Even after the recharge link is shown, confirming with too little balance only
                // shows a toast.
                if ("1".equals(payType)) {
                    if (Double.parseDouble(availableDeposit) < Double.parseDouble(rechargAmount)) {
                        ToastUtil.showToast("余额不足,请充值");
                    } else {
                        popupWindow.dismiss();
                        // The dialog closes before the check; its result reaches
                        // showPasswordState, which continues the payment.
                        isSetPasswordPresenter.isSetPassword(SpUtil.getString("uid"));//输入支付密码
                    }
                }
            }
        });

        tv_recharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recharging closes this screen and the goods details screen, then opens the
                // recharge screen with the amount due.
                popupWindow.dismiss();
                finish();
                AppManager.getAppManager().finishActivity(GoodsDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("startSrc", "OrderActivity");
                bundle.putString("amount", rechargAmount);
                toActivity(WalletRechargeActivity.class, bundle);
            }
        });

        // 导入布局
        popupWindow.setContentView(view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events such as back go to the activity rather than the popup.
        popupWindow.setFocusable(false);
        popupWindow.setAnimationStyle(R.style.my_popshow_anim_style);//设置动画
        // Anchored to the R.id.main view of this layout, filling the screen from the bottom.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //设置弹窗关闭监听,触发关闭事件,主要是为了将背景透明度改回来
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every way the popup closes: cancel, confirm or recharge.
                attributes.alpha = 1f;
                mActivity.getWindow().setAttributes(attributes);
            }
        });
    }


    @Override
    public void showData(AddressBean data) {
        mLoadingLayout.setStatus(0);
        address = data.getAddress();
        // An address with a null area counts as missing, so the prompt to add one is shown instead
        // of the address block.
        if (address == null || address.getArea() == null) {
            addressTipRelativeLayout.setVisibility(View.VISIBLE);
            addressRelativeLayout.setVisibility(View.GONE);
        } else {
            addressId = address.getAddressId();
            addressTipRelativeLayout.setVisibility(View.GONE);
            addressRelativeLayout.setVisibility(View.VISIBLE);
            userTextView.setText("收货人:" + address.getTrueName());
            phoneTextView.setText(address.getMobPhone());
            addressTextView.setText("收货地址:" + address.getProvince() + address.getCity() + address.getArea() + address.getAreaInfo());
        }
    }

    @Override
    public void showLoading(String message) {
        mLoadingLayout.setStatus(4);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String message, String tag) {
        // The "网络不可用" message gets a different loading-layout status from other errors.
        if ("网络不可用".equals(message)) {
            mLoadingLayout.setStatus(3);
        } else {
            mLoadingLayout.setStatus(2);
        }
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retrying repeats the same address request that initData sends.
                mPresenter.loadData(HttpManager.getApi().getAddress(SpUtil.getString("uid")));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // After an order is created, back leads to the orders list instead of the previous screen.
        if (!TextUtils.isEmpty(orderId)) {
            backToMyOrders();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Closes the goods details screen and this one, then opens MyOrderActivity. It is used by back
     * and by the popup's cancel.
     */
    public void backToMyOrders() {
        AppManager.getAppManager().finishActivity(GoodsDetailsActivity.class);
        finish();
        toActivity(MyOrderActivity.class);
    }

    @Override
    public void showPasswordState(PasswordBean bean) {
        mLoadingLayout.setStatus(0);
        // Passes whether a pay password is set, plus the order id and pay type, on to the password
        // screen.
        Intent intent = new Intent(this, InputPasswordActivity.class);
        intent.putExtra("startSrc", "OrderActivity");
        intent.putExtra("setPassword", bean.getIsPaypassword());//是否设置支付密码
        intent.putExtra("goodsOrderId", orderId);
        intent.putExtra("goodsPayType", payType);
        startActivity(intent);
    }
}
