/*
 * Shows the bill that can be renewed, fetched with getRenewalMsg for the saved uid, and moves on
 * to RenewalCouponActivity once the user has ticked it. The adapter reports each tick change
 * through its SelectLoanClickListener into the selected flag. The next button checks that flag
 * before it reads the period id of the first row and closes this screen. initView starts the
 * request, showing the loading indicator in _onStart and hiding it in _onCompleted.
 */
package com.jalrotro.qbm.ui.repayment.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.bean.RenewalMsgBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.repayment.adapter.RenewalAdapter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

/**
 * 我要续期: the bill that may be renewed, with its due date before and after; ticking it leads to
 * the renewal's price.
 */
public class RenewalActivity extends BaseActivity<BasePresenter> {
    /**
     * Built when the field is set up, with this activity as its context. The list and the next
     * button share it, so the period id read on next comes from the rows that _onNext put there.
     */
    private final RenewalAdapter adapter = new RenewalAdapter(this);
    /**
     * Holds the adapter's last reported tick state. It starts false, so the next button refuses to
     * go on until a tick event has arrived.
     */
    private boolean selected;

    @Override
    public int getLayoutId() {
        return R.layout.activity_renewal;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("我要续期");
    }

    @Override
    public void initView() {
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_renewal);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setSelectLoanClickListener(new RenewalAdapter.SelectLoanClickListener() {
            @Override
            public void onSelectChanged(boolean isSelected) {
                selected = isSelected;
            }
        });
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unticked bill stops here with a toast, so getItem(0) is only read after the
                // user has chosen it.
                if (!selected) {
                    ToastUtil.showToast("请选择续期账单");
                    return;
                }
                // the server offers one bill, the current one
                startActivity(new Intent(mContext, RenewalCouponActivity.class)
                        .putExtra("periodId", adapter.getItem(0).getPeriodId()));
                // Closes this screen, so going back from the coupon screen skips the bill list.
                finish();
            }
        });
        // The uid comes from SpUtil, which gives "" if it was never saved, and that "" is sent as
        // it is.
        mPresenter.toSubscribe(HttpManager.getApi().getRenewalMsg(SpUtil.getString("uid")), new HttpSubscriber<RenewalMsgBean>() {
            @Override
            protected void _onStart() {
                App.showLoading(RenewalActivity.this);
            }

            @Override
            protected void _onNext(RenewalMsgBean bean) {
                // Replaces the adapter's rows with the server's list.
                adapter.setData(bean.getList());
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
}
