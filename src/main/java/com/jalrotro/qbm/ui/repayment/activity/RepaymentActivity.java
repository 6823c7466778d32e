/*
 * Shows the repayment list for one asset order, lets the user tick instalments, and sends the
 * chosen ids off to get a repayment page URL. initView reads the order id and asks the presenter
 * for the list. The list is requested again on each onResume and on each pull-to-refresh. The
 * presenter answers through showRepayList, hideLoading and showError. Each tap on a row flips that
 * order's select flag and recomputes the shown total and the comma-joined id string. Confirm sends
 * those ids to the presenter, whose answer arrives in openRepayUrl and opens a web view.
 */
package com.jalrotro.qbm.ui.repayment.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.RepaymentUrlBean;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.my.activity.LoanRecordDetailActivity;
import com.jalrotro.qbm.ui.repayment.adapter.RepaymentListAdapter;
import com.jalrotro.qbm.ui.repayment.bean.RepaymentListBean;
import com.jalrotro.qbm.ui.repayment.contract.RepaymentListContract;
import com.jalrotro.qbm.ui.repayment.presenter.RepaymentListPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

import java.math.BigDecimal;
import java.util.List;

/**
 * 还款
 */

public class RepaymentActivity extends BaseActivity<RepaymentListPresenter> implements View.OnClickListener, RepaymentListContract.View {

    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.rv_repay_list)
    RecyclerView mRvRepayList;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rl_repay)
    RelativeLayout mRlRepay;
    @BindView(R.id.ll_no_record)
    LinearLayout mLlNoRecord;
    @BindView(R.id.tv_repay_amount)
    TextView mTvRepayAmount;
    /**
     * Set to zero on each list load and then replaced by each recomputed sum; only
     * calculateSelectedAmount produces a non-zero value.
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    private RepaymentListAdapter adapter;
    /**
     * The order list of the last loaded bean; stays null until the first row tap, so
     * calculateSelectedAmount must run only after a tap.
     */
    private List<RepaymentListBean.RepayOrderBean> repayOrders;
    /**
     * Always empty or ending with a comma, e.g. "12,15,", which lets the confirm handler drop the
     * last character.
     */
    private String selectedRepayIds = "";
    private String assetOrderId;
    private String submittedRepayIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // The starting intent must carry an "assetOrderId" extra; every list request and the
        // detail screen use it.
        assetOrderId = getIntent().getExtras().getString("assetOrderId");
        // The uid is stored as a string; parseInt throws NumberFormatException if it is not a
        // decimal integer.
        mPresenter.getRepayList(Integer.parseInt(SpUtil.getString("uid")), assetOrderId);
        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));
        // 4: loading
        mLoadingLayout.setStatus(4);
        // A swipe repeats the same request, and hideLoading stops the spinner once the presenter
        // answers.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getRepayList(Integer.parseInt(SpUtil.getString("uid")), assetOrderId);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_title_right, R.id.tv_confirm_repayment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_right:
                Intent intent = new Intent(this, LoanRecordDetailActivity.class);
                intent.putExtra("repayId", assetOrderId);
                intent.putExtra("isRepaymentActivity", true);
                startActivity(intent);
                // This screen is closed after opening the detail screen, so going back from the
                // detail does not return here.
                finish();
                break;
            case R.id.tv_confirm_repayment:
                // An empty string means no order is ticked, so nothing is sent.
                if (selectedRepayIds.length() == 0) {
                    ToastUtil.showToast("请至少选择一期还款");
                    return;
                }
                // drop the trailing comma
                submittedRepayIds = selectedRepayIds.substring(0, selectedRepayIds.length() - 1);
                // The presenter's answer comes back through openRepayUrl.
                mPresenter.getRepayUrl(submittedRepayIds);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // 0: success
        mLoadingLayout.setStatus(0);

    }

    @Override
    public void showError(String msg, String type) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showRepayList(final RepaymentListBean bean) {
        // Only a null order list shows the no-record view; an empty list still takes this branch
        // and shows an empty list.
        if (bean.getRepayOrder() != null) {
            mLlNoRecord.setVisibility(View.GONE);
            mRvRepayList.setVisibility(View.VISIBLE);
            mRlRepay.setVisibility(View.VISIBLE);
            // The selection starts empty again because every load builds a new adapter over new
            // beans.
            mTvRepayAmount.setText("￥" + "0.00");
            totalAmount = new BigDecimal(0);
            selectedRepayIds = "";
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
            mRvRepayList.setLayoutManager(layoutManager);
            mRvRepayList.setHasFixedSize(true);
            mRvRepayList.setNestedScrollingEnabled(false);
            adapter = new RepaymentListAdapter(this);
            adapter.clearData();
            adapter.addData(bean.getRepayOrder());
            mRvRepayList.setAdapter(adapter);
            adapter.setAmountGetClickListener(new RepaymentListAdapter.AmountGetClickListener() {
                @Override
                public void onAmountClick(int position) {
                    // Flips the flag on the tapped order in this bean's list, then redraws and
                    // recomputes from that same list.
                    bean.getRepayOrder().get(position).setSelect(!bean.getRepayOrder().get(position).isSelect());
                    repayOrders = bean.getRepayOrder();
                    adapter.notifyDataSetChanged();
                    totalAmount = calculateSelectedAmount();
                }
            });
        } else {
            mLlNoRecord.setVisibility(View.VISIBLE);
            mRvRepayList.setVisibility(View.GONE);
            mRlRepay.setVisibility(View.GONE);
        }


    }

    @Override
    public void openRepayUrl(RepaymentUrlBean bean) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", bean.getUrl());
        startActivity(intent);
    }

    /**
     * Sums the selected orders, shows the total and collects their ids separated by commas.
     */
    private BigDecimal calculateSelectedAmount() {
        // This local sum shadows the field; the caller stores the returned value in the field.
        BigDecimal totalAmount = new BigDecimal(0);
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < repayOrders.size(); i++) {
            if (repayOrders.get(i).isSelect()) {
                totalAmount = totalAmount.add(repayOrders.get(i).getRepaymentAmount());
                // With ticked orders 12 (100.5) and 15 (20), the total is 120.5 and the buffer is
                // "12,15,".
                buffer.append(repayOrders.get(i).getRepayId() + ",");
            }
        }
        // setScale(2) pads to two decimals, so 120.5 shows as ￥120.50.
        mTvRepayAmount.setText("￥" + totalAmount.setScale(2));
        selectedRepayIds = buffer.toString();
        return totalAmount;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen comes to the front, including when returning
        // from the repayment web page.
        mPresenter.getRepayList(Integer.parseInt(SpUtil.getString("uid")), assetOrderId);
    }
}
