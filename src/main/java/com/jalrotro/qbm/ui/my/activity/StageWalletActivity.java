/*
 * Shows the wallet balance and a paged ledger, both fetched through StageWalletPresenter, which
 * answers through showWalletAmount, showWalletDetails and the loading callbacks. Each resume and
 * each pull-to-refresh resets to page 1 and asks for both the balance and the first page. Loading
 * more asks for the next page only while page is below the totalPages of the last reply. The
 * balance kept from the last reply goes to the withdraw screen as "allMoney", while the recharge
 * screen is told where it was opened from.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.StageWalletBean;
import com.jalrotro.qbm.bean.WalletDetailListBean;
import com.jalrotro.qbm.ui.my.adapter.WalletDetailListAdapter;
import com.jalrotro.qbm.ui.my.contract.StageWalletContract;
import com.jalrotro.qbm.ui.my.presenter.StageWalletPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

/**
 * The wallet: its balance, the way to recharge and to withdraw it, and its ledger page by page.
 */
public class StageWalletActivity extends BaseActivity<StageWalletPresenter> implements StageWalletContract.View,
        View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    private TextView mTvBalance;
    private SwipeToLoadLayout mRefresh;
    private WalletDetailListAdapter adapter;
    /**
     * Balance text from the last amount reply; null until showWalletAmount has run once, and
     * passed on to the withdraw screen as it stands.
     */
    private String balance;
    /**
     * Page number last requested; showWalletDetails replaces the list when it is 1 and appends
     * otherwise.
     */
    private int page = 1;
    /**
     * Total pages from the latest ledger reply; it is 0 before any reply, so a load-more attempt
     * then only shows the no-more toast.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stage_wallet;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("我的钱包");
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        mTvBalance = (TextView) findViewById(R.id.tv_wallet_balance);
        mRefresh = (SwipeToLoadLayout) findViewById(R.id.refresh);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        adapter = new WalletDetailListAdapter(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_withdraw).setOnClickListener(this);
    }

    /** Also on the way back from a recharge or a withdrawal. */
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume brings the balance and ledger up to date after returning from
        // the recharge or withdraw screens this one opens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // The uid is kept as a string and parsed to an int for each request.
        mPresenter.getWalletAmount(Integer.parseInt(SpUtil.getString("uid")));
        mPresenter.getWalletDetailList(Integer.parseInt(SpUtil.getString("uid")), page);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPages 3 and page 1, two load-mores ask for pages 2 and 3; a third
        // finds 3 < 3 false, shows the toast and stops the spinner here, since no request will
        // reach hideLoading.
        if (page < totalPages) {
            // The pre-increment raises page before the reply arrives, so showWalletDetails sees a
            // page above 1 and appends.
            mPresenter.getWalletDetailList(Integer.parseInt(SpUtil.getString("uid")), ++page);
        } else {
            ToastUtil.showToast("暂无更多明细");
            mRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        if (v.getId() == R.id.tv_recharge) {
            bundle.putString("startSrc", "StageWalletActivity");
            toActivity(WalletRechargeActivity.class, bundle);
        } else {
            bundle.putString("allMoney", balance);
            toActivity(WalletWithdrawActivity.class, bundle);
        }
    }

    @Override
    public void showWalletAmount(StageWalletBean result) {
        balance = result.getAllMoney();
        mTvBalance.setText(balance);
    }

    @Override
    public void showWalletDetails(WalletDetailListBean result) {
        totalPages = result.getTotalPages();
        // Replacing on page 1 drops the rows of an earlier pass after a refresh; later pages are
        // added below them.
        if (page == 1) {
            adapter.setData(result.getList());
        } else {
            adapter.addData(result.getList());
        }
    }

    @Override
    public void showLoading(String msg) {
        App.showLoading(this);
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh or load-more indicator as well as the dialog, so whichever
        // gesture started the request stops once it completes.
        finishRefresh(mRefresh);
        App.hideLoading();
    }
}
