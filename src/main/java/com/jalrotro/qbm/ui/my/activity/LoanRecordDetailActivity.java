/*
 * Shows one loan record. initData reads the repayment id from the launching intent and asks the
 * presenter for its detail, and showDetail fills the amount, the summary, the agreement links and
 * the repayment list from the returned bean. showDetail also copies the agreement URLs and the
 * asset order id into fields, which the clickable spans and the back button read later, so those
 * fields hold nothing until a detail has arrived. The repayment type picks one of two link
 * layouts. A repay tap in the list closes the record list screen and opens the main screen on tab
 * 3.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.app.AppManager;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.LoanRecordDetailBean;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.adapter.LoanRecordDetailAdapter;
import com.jalrotro.qbm.ui.my.contract.LoanRecordDetailContract;
import com.jalrotro.qbm.ui.my.presenter.LoanRecordDetailPresenter;
import com.jalrotro.qbm.ui.repayment.activity.RepaymentActivity;
import com.jalrotro.qbm.util.SpUtil;

import java.text.DecimalFormat;

public class LoanRecordDetailActivity extends BaseActivity<LoanRecordDetailPresenter> implements View.OnClickListener, LoanRecordDetailContract.View {
    @BindView(R.id.rv_loan_record_detail)
    RecyclerView mRvLoanRecordDetail;
    @BindView(R.id.tv_loan_detail)
    TextView mTvLoanDetail;
    @BindView(R.id.tv_loan_amount)
    TextView mTvLoanAmount;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    @BindView(R.id.tv_title_content)
    TextView mTvTitleContent;

    /**
     * Repayment status from the bean. It is passed to the adapter together with createdAt and the
     * detail count, and showDetail sets all three before it builds the adapter.
     */
    private int repayStatus;//判断逾期
    private String createdAt;
    private int repayDetailCount;//判断还款明细的条数

    private LoanRecordDetailAdapter adapter;
    private String repayId;

    /**
     * Set from the isRepaymentActivity extra. When true, back reopens RepaymentActivity instead of
     * only closing this screen.
     */
    private boolean fromRepayment;
    private String assetOrderId;//如果是从待还款界面进入的，需要傳一个assetOrderId过去
    /**
     * Each span reads its URL field when it is tapped, so a tap opens whatever showDetail stored
     * last. borrowUrl serves the single-link layout, and protocolUrl and platformServiceUrl serve
     * the two-link layout.
     */
    private String protocolUrl;//分期协议地址
    private String withholdingUrl;//委托地址
    private String platformServiceUrl;//平台协议地址
    private String borrowUrl;//借款協議下的地址
    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        // The extras must hold a repayId string. Both repayId and the uid saved in SpUtil must
        // parse as decimal integers, or Integer.parseInt throws NumberFormatException before any
        // request is sent.
        Bundle extras = getIntent().getExtras();
        repayId = extras.getString("repayId").toString();
        fromRepayment = extras.getBoolean("isRepaymentActivity");
        mPresenter.getLoanRecordDetail(Integer.parseInt(SpUtil.getString("uid")),Integer.parseInt(repayId));
    }

    public void onSessionExpired(String message) {
        
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                // assetOrderId only holds a value once showDetail has run, because it is copied
                // from the bean there.
                if (fromRepayment){
                    Intent intent = new Intent(this, RepaymentActivity.class);
                    intent.putExtra("assetOrderId",assetOrderId);
                    startActivity(intent);
                    // Finishing after startActivity removes this detail screen, so back from
                    // RepaymentActivity does not return here.
                    finish();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String tag) {

    }

    @Override
    public void showDetail(LoanRecordDetailBean bean) {
        // DecimalFormat("0.00") always gives two decimals and no grouping. For example, 1234.5
        // becomes "1234.50" and 80 becomes "80.00".
        mTvLoanAmount.setText(""+new DecimalFormat("0.00").format(bean.getRepayAmount()));//还款总金额
        mTvLoanDetail.setText("您于"+bean.getCreatedAt()+"借款"+ new DecimalFormat("0.00").format(bean.getLoanAmount())+"元");

        createdAt = bean.getCreatedAt().toString();
        repayDetailCount = bean.getRepayDetail().size();
        repayStatus = bean.getRepayStatus();
        assetOrderId = bean.getAssetOrderId();
        protocolUrl = bean.getProtocol_url();
        withholdingUrl = bean.getWithholding_url();
        platformServiceUrl = bean.getPlatformservice_url();
        borrowUrl = bean.getBorrow_url();
        // Repayment type "1" gets the single borrowing agreement link. Any other value gets two
        // links, one for installments and one for platform service.
        if (bean.getRepaymentType().equals("1")){
            //routine
            mTvTitleContent.setText("借款详情");

            String loanAgreement = "合同详情:《借款协议》";
            SpannableString spannableString = new SpannableString(loanAgreement);
            // Index 5 is just past the five-character prefix, so colour and click cover only the
            // bracketed title. That title occupies indices 5 to 10 of the 11 characters, and the
            // span end is exclusive.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimary)), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the colour set by the ForegroundColorSpan but drops the default link
                    // underline.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoanRecordDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", borrowUrl);
                    startActivity(intent);
                }
            }, 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // LinkMovementMethod is what delivers taps to a ClickableSpan. Without it the coloured
            // text would not react.
            mTvLoanAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvLoanAgreement.setText(spannableString);
        }else{
            //white
            mTvTitleContent.setText("白条详情");

            String loanAgreement = "合同详情:《分期协议》《平台服务协议》";
            SpannableString spannableString = new SpannableString(loanAgreement);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getAppContext(), R.color.colorPrimary)), 5, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // The two-link text has 19 characters. The first title occupies indices 5 to 10 and
            // the second 11 to 18, so the exclusive span ends 11 and 19 make the two click areas
            // meet without overlap.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoanRecordDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", protocolUrl);
                    startActivity(intent);
                }
            }, 5, 11, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(LoanRecordDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", platformServiceUrl);
                    startActivity(intent);
                }
            }, 11, 19, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mTvLoanAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            mTvLoanAgreement.setText(spannableString);
        }

        // The list is rebuilt on each showDetail call, with a fresh adapter holding the values
        // copied above.
        mRvLoanRecordDetail.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LoanRecordDetailAdapter(LoanRecordDetailActivity.this,createdAt,repayDetailCount,repayStatus);
        adapter.clearData();
        adapter.setData(bean.getRepayDetail());
        mRvLoanRecordDetail.setAdapter(adapter);

        //跳到主界面
        adapter.setRepayClickListener(new LoanRecordDetailAdapter.RepayClickListener() {
            @Override
            public void onRepayClick() {
                // Closing LoanRecordActivity through AppManager, and finishing this screen as
                // well, takes both record screens off the back stack before MainActivity opens on
                // tab 3.
                AppManager.getAppManager().finishActivity(LoanRecordActivity.class);
                Intent intent = new Intent(LoanRecordDetailActivity.this, MainActivity.class);
                intent.putExtra("tab",3);
                startActivity(intent);
                finish();
            }
        });
    }
}
