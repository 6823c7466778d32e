/*
 * Drives a loan-confirmation screen for the user whose uid is kept in SpUtil. On start the
 * presenter is asked for loan details, and showLendMessage fills in the amount, the first bank
 * card, and a default term and purpose. The user can change the term and purpose in picker
 * dialogs, open the agreement page, and press confirm. Confirm requests coupon data only once the
 * checks pass, and showCouponMessage then opens a dialog. That dialog either sends the user to
 * BuyCouponActivity or leads to a second dialog that asks the presenter to pay with the listed
 * coupons. Values stored by the two show methods are read later by the click listeners.
 */
package com.jalrotro.qbm.ui.card.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.CouponMessageBean;
import com.jalrotro.qbm.bean.LendMessageBean;
import com.jalrotro.qbm.dialog.PickerViewFragmentDialog;
import com.jalrotro.qbm.ui.card.contract.LendConfirmContract;
import com.jalrotro.qbm.ui.card.presenter.LendConfirmPresenter;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LendConfirmActivity extends BaseActivity<LendConfirmPresenter> implements View.OnClickListener, LendConfirmContract.View {
    @BindView(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @BindView(R.id.tv_bank_number)
    TextView mTvBankNumber;
    @BindView(R.id.tv_lend_amount)
    TextView mTvLendAmount;
    @BindView(R.id.tv_lend_term)
    TextView mTvLendTerm;
    @BindView(R.id.tv_loan_purpose)
    TextView mTvLoanPurpose;
    @BindView(R.id.ck_agreement)
    CheckBox mCkAgreement;
    /**
     * The currently selected term and purpose; "" means nothing is chosen yet.
     */
    private String purpose, loanTerm;
    /**
     * Copied from the loan-details reply. customerType picks the coupon dialog layout when
     * showFunctionFlag is "0" and is forwarded to BuyCouponActivity; protocolUrl is the agreement
     * page address.
     */
    private String customerType, protocolUrl;
    //  传给优惠页面
    private String showFunctionFlag;
    /**
     * lendAmount is the pay_money string from loan details, passed on to BuyCouponActivity and
     * payCoupon; couponIds is the comma-joined id list built in showCouponMessage.
     */
    private String lendAmount,couponIds;
    /**
     * Amounts from the coupon reply, turned into string extras for BuyCouponActivity.
     */
    private BigDecimal availableBalance, couponPayAmountOld, discountedPayAmount;
    /**
     * Starts empty but is replaced by the reply's list, which may be null, so the id-joining loop
     * tests for null.
     */
    private List<CouponMessageBean.CouponBean> coupons = new ArrayList<>();
    /**
     * The option lists stay null until showLendMessage runs, which is why onClick checks them
     * before opening a picker.
     */
    private List<LendMessageBean.LoanTermBean> loanTerms;
    private List<LendMessageBean.LoanPurposeBean> loanPurposes;
    /**
     * Row of the last chosen picker entry, passed back as the picker's initial selection; the
     * default 0 matches the first-entry defaults set in showLendMessage.
     */
    private int loanTermIndex, loanPurposeIndex;
    /**
     * Holds whichever dialog was built last. Both dialog builders overwrite it, and the listeners
     * read it at click time, so they dismiss the dialog that is currently shown.
     */
    private Dialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_confirm;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        // The view is attached before the first request, so the loan-details reply has a view to
        // reach.
        mPresenter.loadLendMessage(SpUtil.getString("uid"));
    }

    @Override
    public void initData() {
        mTitle.setTitle("借款确认");
        // Starting at "" rather than null matters: the confirm branch tests "".equals(...), which
        // would let a null value pass as chosen.
        purpose = "";
        loanTerm = "";
    }

    @Override
    @OnClick({R.id.rl_loan_purpose, R.id.rl_lend_term, R.id.tv_loan_agreement, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lend_term:
                // Until the loan details arrive, or if a list is empty, tapping the row does
                // nothing.
                if (loanTerms != null && loanTerms.size() > 0) {
                    showLoanTermPicker(loanTermIndex, loanTerms, mTvLendTerm);
                }
                break;
            case R.id.rl_loan_purpose:
                if (loanPurposes != null && loanPurposes.size() > 0) {
                    showLoanPurposePicker(loanPurposeIndex, loanPurposes, mTvLoanPurpose);
                }
                break;
            case R.id.tv_loan_agreement:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // protocolUrl is null if the loan details have not arrived yet.
                intent.putExtra("url", protocolUrl);
                Logger.d("protocol_url" + protocolUrl);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                // The checks run in order (term, purpose, agreement box), and the first one that
                // fails shows its toast. Coupon data is requested only when all three pass, which
                // leads to showCouponMessage.
                if ("".equals(loanTerm)) {
                    ToastUtil.showToast("请先选择借款期限");
                } else if ("".equals(purpose)) {
                    ToastUtil.showToast("请先选择借款用途");
                } else if (!mCkAgreement.isChecked()) {
                    ToastUtil.showToast("请同意《借款协议》");
                } else {
                    mPresenter.loadCouponMessage(SpUtil.getString("uid"));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showLendMessage(LendMessageBean mLendMessageBean) {
        lendAmount = mLendMessageBean.getPay_money();
        mTvLendAmount.setText(mLendMessageBean.getPay_money());
        protocolUrl = mLendMessageBean.getProtocol_url();
        customerType = mLendMessageBean.getCustomer_type();
        loanTerms=mLendMessageBean.getLoan_term();
        loanPurposes=mLendMessageBean.getLoan_purpose();
        showFunctionFlag = mLendMessageBean.getIs_show_function();
        // Only the first bank card is shown: its name plus the last four characters of the card
        // number, so a card "123456789" is shown as "(6789)".
        if (mLendMessageBean.getBank_detail() != null && mLendMessageBean.getBank_detail().size() > 0) {
            Glide.with(mContext).load(mLendMessageBean.getBank_detail().get(0).getBank_image())
                    .placeholder(R.drawable.image_default).error(R.drawable.image_default).dontAnimate().into(mIvBankLogo);
            mTvBankNumber.setText(mLendMessageBean.getBank_detail().get(0).getBank_name() +
                    "(" + mLendMessageBean.getBank_detail().get(0).getBank_card().substring(mLendMessageBean.getBank_detail().get(0).
                    getBank_card().length() - 4, mLendMessageBean.getBank_detail().get(0).getBank_card().length()) + ")");
        }
        // Defaulting to the first entry means a non-empty list already satisfies the confirm
        // check. Index 0 agrees with the initial loanTermIndex, and the added suffix matches the
        // picker labels.
        if (mLendMessageBean.getLoan_term() != null && mLendMessageBean.getLoan_term().size() > 0) {
            loanTerm =mLendMessageBean.getLoan_term().get(0).getTime();
            mTvLendTerm.setText(loanTerm+"天");
        }
        // Same default for purpose; its label is the purpose text itself.
        if (mLendMessageBean.getLoan_purpose() != null && mLendMessageBean.getLoan_purpose().size() > 0) {
            purpose =mLendMessageBean.getLoan_purpose().get(0).getPurpose();
            mTvLoanPurpose.setText(purpose);
        }

    }

    @Override
    public void showCouponMessage(final CouponMessageBean mCouponMessageBean) {
        // Stored in fields because the buy-coupon listeners read them after this method returns.
        availableBalance = mCouponMessageBean.getAvailable_alance();
        couponPayAmountOld = mCouponMessageBean.getPay_money();
        discountedPayAmount = mCouponMessageBean.getDis_paymoney();
        coupons = mCouponMessageBean.getCoupon();
        View view = View.inflate(mContext, R.layout.dialog_loan_confirm, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_btn);
        TextView tvOldUser = (TextView) view.findViewById(R.id.tv_loan_old_user);
        LinearLayout llNewUser = (LinearLayout) view.findViewById(R.id.ll_loan_new_user);
        TextView tvPayMoney = (TextView) view.findViewById(R.id.tv_pay_money);
        TextView tvNewUserDiscount = (TextView) view.findViewById(R.id.tv_new_user_discount);
        TextView tvToUse = (TextView) view.findViewById(R.id.tv_to_use);

        // The new-user block, with the amount due and the discount button, shows only when
        // showFunctionFlag is "0" and customerType is not "1". Every other combination shows the
        // single tappable text instead. INVISIBLE keeps the pay-amount view's space in the layout.
        if ("0".equals(showFunctionFlag)) {
            if ("1".equals(customerType)) { // 老用户
                tvOldUser.setVisibility(View.VISIBLE);
                tvOldUser.setText(mCouponMessageBean.getPay_money() + "元钱包支付，激活借款功能");
                llNewUser.setVisibility(View.GONE);
                tvPayMoney.setVisibility(View.INVISIBLE);
            } else {
                tvOldUser.setVisibility(View.GONE);
                llNewUser.setVisibility(View.VISIBLE);
                tvPayMoney.setVisibility(View.VISIBLE);
                // setScale(2) pads to two decimals, e.g. 9.9 becomes "9.90".
                tvPayMoney.setText("应付金额:"+mCouponMessageBean.getPay_money().setScale(2).toString()+"元");
                tvNewUserDiscount.setText("立即购买\n(享"+mCouponMessageBean.getDis_count()+"折优惠)");
            }
        } else {
            tvOldUser.setVisibility(View.VISIBLE);
            tvOldUser.setText(mCouponMessageBean.getPay_money() + "元钱包支付，激活借款功能");
            llNewUser.setVisibility(View.GONE);
            tvPayMoney.setVisibility(View.INVISIBLE);
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Each coupon id is appended with a comma; the comma after the last id is trimmed just
        // below.
        for (int i = 0; coupons != null && i < coupons.size(); i++) {
            stringBuffer.append(coupons.get(i).getId() + ",");
        }
        // Coupon ids joined by commas with the trailing comma dropped: ids 3 and 7 give "3,7", and
        // a null or empty list gives "".
        couponIds = stringBuffer.length() > 0 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";

        // Both purchase listeners send the same extras and differ only in couponPayType: "3" here,
        // "2" for the discount button. The list is cast to Serializable so it can travel in the
        // Intent. Afterwards the dialog is dismissed and this screen finishes.
        tvOldUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(LendConfirmActivity.this, BuyCouponActivity.class);
                mIntent.putExtra("couponUserType", customerType);
                mIntent.putExtra("couponIsShowFunction", showFunctionFlag);
                mIntent.putExtra("couponPayType", "3");
                mIntent.putExtra("couponWalletAmount", availableBalance.toString());
                mIntent.putExtra("couponPayAmountOld", couponPayAmountOld.toString());
                mIntent.putExtra("couponPayAmountNew", discountedPayAmount.toString());
                mIntent.putExtra("couponLendTerm", loanTerm);
                mIntent.putExtra("couponList", (Serializable)coupons);
                mIntent.putExtra("couponLendAmount", lendAmount);
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }
        });
        // The current dialog is dismissed before showPayCouponDialog replaces the dialog field
        // with the payment dialog.
        tvToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showPayCouponDialog(mCouponMessageBean);
            }
        });
        tvNewUserDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(LendConfirmActivity.this, BuyCouponActivity.class);
                mIntent.putExtra("couponUserType", customerType);
                mIntent.putExtra("couponIsShowFunction", showFunctionFlag);
                mIntent.putExtra("couponPayType", "2");
                mIntent.putExtra("couponWalletAmount", availableBalance.toString());
                mIntent.putExtra("couponPayAmountOld", couponPayAmountOld.toString());
                mIntent.putExtra("couponPayAmountNew", discountedPayAmount.toString());
                mIntent.putExtra("couponLendTerm", loanTerm);
                mIntent.putExtra("couponList", (Serializable)coupons);
                mIntent.putExtra("couponLendAmount", lendAmount);
                startActivity(mIntent);
                dialog.dismiss();
                finish();
            }
        });


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog; the screen stays as it was, so the user can
                // confirm again.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(mContext, R.style.MyLoadDialog);
        // Back and outside touches are ignored, so the dialog closes only through its own buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕宽度
        Display d = this.getWindowManager().getDefaultDisplay();
        // The window is sized as fractions of the display: on a 1080×1920 display, the height is
        // (int)(1920×0.54) = 1036 and the width is (int)(1080×0.75) = 810.
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.height = (int) (d.getHeight() * 0.54);
        p.width = (int) (d.getWidth() * 0.75);
        dialogWindow.setAttributes(p);
    }

    /**
     * Describes only the first coupon. When percent is "1", the discount is shown with a "折"
     * suffix and the currency symbol is hidden; otherwise the value is shown with the symbol. With
     * no coupons, the layout's own text stays.
     */
    private void showPayCouponDialog(final CouponMessageBean mCouponMessageBean) {
        View view = View.inflate(mContext, R.layout.dialog_loan_confirm_pay, null);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close_btn);
        TextView tvMoney = (TextView) view.findViewById(R.id.tv_money_symbol);
        TextView tvCouponAmount = (TextView) view.findViewById(R.id.tv_coupon_amount);
        TextView tvCouponInfor = (TextView) view.findViewById(R.id.tv_coupon_infor);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        if (mCouponMessageBean.getCoupon() != null && mCouponMessageBean.getCoupon().size() > 0) {
            if ("1".equals(mCouponMessageBean.getCoupon().get(0).getPercent())) {
                tvCouponAmount.setText(mCouponMessageBean.getCoupon().get(0).getDiscount() + "折");
                tvCouponInfor.setText("满" + mCouponMessageBean.getCoupon().get(0).getMoney() + "元可用现金券");
                tvMoney.setVisibility(View.GONE);
            } else {
                tvCouponAmount.setText(mCouponMessageBean.getCoupon().get(0).getDiscount() + "");
                tvCouponInfor.setText("满" + mCouponMessageBean.getCoupon().get(0).getMoney() + "元可用现金券");
                tvMoney.setVisibility(View.VISIBLE);
            }
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Sends the uid, an empty second argument, the joined couponIds, "1", and the
                // current term and amount. The result comes back through this view's callbacks,
                // with failures reported as "payCoupon" in showError.
                mPresenter.payCoupon(SpUtil.getString("uid"), "", couponIds, "1", loanTerm, lendAmount);
            }
        });
        dialog = new Dialog(mContext, R.style.MyLoadDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.show();
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获取屏幕宽度
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Same sizing as the first dialog but 50% of the display height.
        p.height = (int) (d.getHeight() * 0.5);
        p.width = (int) (d.getWidth() * 0.75);
        dialogWindow.setAttributes(p);
    }

    @Override
    public void showSubmitSuccess() {
        ToastUtil.showToast("申请成功");
        // LoanProcessActivity is opened without a "canLoan" extra, so it shows its first progress
        // step.
        toActivity(LoanProcessActivity.class);
        finish();
    }

    @Override
    public void showSubmitFailure() {

    }

    @Override
    public void showLendSuccess() {
        // Hides the loading indicator itself before the toast and closing the screen.
        App.hideLoading();
        ToastUtil.showToast("借款成功");
        finish();
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        App.hideLoading();
    }

    @Override
    public void showError(String msg, String requestType) {
        // Only these four request types show a toast; an empty or other type shows nothing.
        if (!TextUtils.isEmpty(requestType)) {
            if (requestType.equals("lendMessage")) {
                ToastUtil.showToast(msg);
            } else if (requestType.equals("lendVerification")) {
                ToastUtil.showToast(msg);
            } else if (requestType.equals("lendConfirm")) {
                ToastUtil.showToast(msg);
            } else if (requestType.equals("payCoupon")) {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Labels get the "天" suffix. On selection the raw time of the chosen entry is stored, so the
     * confirm check and payCoupon see the number without the suffix, while the label goes to the
     * text view.
     */
    private void showLoanTermPicker(int index, final List<LendMessageBean.LoanTermBean> loanTerms, final TextView tvLoanTerm) {
        ArrayList<String> stages = new ArrayList<>();
        for (int i = 0; i < loanTerms.size(); i++) {
            stages.add(loanTerms.get(i).getTime()+"天");
        }
        PickerViewFragmentDialog mPickerViewFragmentDialog = new PickerViewFragmentDialog(index, stages, new PickerViewFragmentDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(String value, int position) {
                loanTerm = loanTerms.get(position).getTime();
                loanTermIndex = position;
                tvLoanTerm.setText(value);
            }
        });
        mPickerViewFragmentDialog.show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
    }
    /**
     * Works like the term picker, but the label and the stored value are both the purpose text.
     */
    private void showLoanPurposePicker(int index, final List<LendMessageBean.LoanPurposeBean> loanPurposes, final TextView tvLoanPurpose) {
        ArrayList<String> purposes = new ArrayList<>();
        for (int i = 0; i < loanPurposes.size(); i++) {
            purposes.add(loanPurposes.get(i).getPurpose());
        }
        PickerViewFragmentDialog mPickerViewFragmentDialog = new PickerViewFragmentDialog(index, purposes, new PickerViewFragmentDialog.OnValueSelectListener() {
            @Override
            public void onValueSelect(String value, int position) {
                purpose = loanPurposes.get(position).getPurpose();
                loanPurposeIndex = position;
                tvLoanPurpose.setText(value);
            }
        });
        mPickerViewFragmentDialog.show(getSupportFragmentManager(), PickerViewFragmentDialog.TAG);
    }
}
