/*
 * Shows the new due date from the intent and offers a link to the loan's repayment plan. At start
 * it asks the presenter for red envelopes, and showAvailableRedEnvelope opens a dialog with them
 * when the server reports any. The plan link passes this screen's "repaymentId" extra on to
 * RepaymentActivity as "assetOrderId".
 */
package com.jalrotro.qbm.ui.repayment.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.dialog.RedEnvelopeFragmentDialog;
import com.jalrotro.qbm.ui.repayment.contract.RenewalSuccessContract;
import com.jalrotro.qbm.ui.repayment.presenter.RenewalSuccessPresenter;

/**
 * After a renewal: the new due date (extra "repaymentTime"), the loan's plan (extra "repaymentId",
 * the loan's assetOrderId), and the red envelopes there are to receive.
 */
public class RenewalSuccessActivity extends BaseActivity<RenewalSuccessPresenter> implements RenewalSuccessContract.View {

    @Override
    public int getLayoutId() {
        return R.layout.activity_renewal_success;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("续期成功");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_repayment_time)).setText("新的还款日：" + getIntent().getStringExtra("repaymentTime"));
        findViewById(R.id.tv_repayment_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same id goes under a new key, "assetOrderId", which is the extra
                // RepaymentActivity is given here.
                startActivity(new Intent(mContext, RepaymentActivity.class)
                        .putExtra("assetOrderId", getIntent().getStringExtra("repaymentId")));
                // Closes the success screen, so going back from the plan does not show it again.
                finish();
            }
        });
        // The answer comes back through showAvailableRedEnvelope.
        mPresenter.loadRedEnvelope();
    }

    @Override
    public void showAvailableRedEnvelope(AvailableRedEnvelopeBean bean) {
        // Comparing against the literal means a null have value counts as "no envelopes" and does
        // not throw.
        if ("1".equals(bean.getHave())) {
            RedEnvelopeFragmentDialog.newInstance(bean.getRedList()).show(getFragmentManager(), RedEnvelopeFragmentDialog.TAG);
        }
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }
}
