/*
 * Shows the user's used coupons in a paged list with pull-to-refresh and load-more. Each request
 * goes through loadCoupons with the "uid" preference, a type value of 2 and a page number. page
 * and isRefresh record the pending kind of request, so showCoupons knows whether to replace or
 * append and showError can step the page back. totalPages from the latest response caps load-more,
 * and a placeholder footer stands in for an empty list.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.CouponBean;
import com.jalrotro.qbm.ui.my.adapter.UsedCouponAdapter;
import com.jalrotro.qbm.ui.my.contract.UnusedCouponContract;
import com.jalrotro.qbm.ui.my.presenter.UnusedCouponPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

/**
 * 优惠券-已使用
 */

public class UsedCouponFragment extends BaseFragment<UnusedCouponPresenter> implements UnusedCouponContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private int pageSize = 10;
    private int page = 1;
    /**
     * True for the first load and pull-to-refresh, false for load-more; read by showCoupons and
     * showError.
     */
    private boolean isRefresh = true;
    private UsedCouponAdapter adapter;
    /**
     * Starts at 0, so a load-more before any response finds page 1 not below it and only shows the
     * toast.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_used_coupon;
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
        // isRefresh is already true here, so this first answer replaces the list.
        mPresenter.loadCoupons(SpUtil.getString("uid"), 2,1);
    }

    @Override
    public void initView() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);

        adapter = new UsedCouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.defaultBackground));

    }


    @Override
    public void onLoadMore() {
        // Example: at page 2 of 3 the page becomes 3 and is requested; at page 3 of 3 the toast
        // shows and the spinner stops.
        if (page < totalPages) {
            page++;
            isRefresh = false;
            mPresenter.loadCoupons(SpUtil.getString("uid"), 2, page);
        } else {
            ToastUtil.showToast("暂无更多优惠券");
            mRefreshLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes later load-more calls count from the first page again.
        page = 1;
        isRefresh = true;
        mPresenter.loadCoupons(SpUtil.getString("uid"), 2, page);
    }


    @Override
    public void showLoading(String message) {
        App.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        // Hands the layout to the base class's finishRefresh before hiding the app-wide loading
        // indicator.
        finishRefresh(mRefreshLoadLayout);
        App.hideLoading();
    }

    @Override
    public void showError(String message, String tag) {
        ToastUtil.showToast(message);
        // A failed load-more is asked for again by the next one.
        if (!isRefresh) {
            page--;
        }
    }


    @Override
    public void showCoupons(CouponBean bean) {
        if (bean.getCouponList() != null) {
            // On refresh the list is cleared and given either the placeholder or no footer; on
            // load-more the new coupons are appended after the existing ones.
            if (isRefresh) {
                adapter.clearData();
                if (bean.getCouponList() == null || bean.getCouponList().size() == 0) {
                    // Removing old footers first keeps at most one placeholder.
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooters();
                    }
                    // Inflated without a parent, so the view gets explicit MATCH_PARENT params to
                    // fill the list.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                    ((TextView) view.findViewById(R.id.tv_message)).setText("您还没有优惠券哦~");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adapter.addFooter(view);
                } else {
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooters();
                    }
                }
            }
            // Updated on every non-null answer, load-more included.
            totalPages = bean.getTotalPages();
            adapter.addData(bean.getCouponList());
        } else {
            // A null list clears the data and adds the placeholder only when no footer exists, so
            // repeated null answers do not stack placeholders.
            adapter.clearData();
            if (adapter.getFooterCount() == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                ((TextView) view.findViewById(R.id.tv_message)).setText("您还没有优惠券哦~");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adapter.addFooter(view);
            }
        }
    }
}
