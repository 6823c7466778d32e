/*
 * Shows the user's unused coupons in a RecyclerView inside a swipe layout with pull to refresh and
 * load more. Every request goes through mPresenter.loadCoupons with the stored uid and a page
 * number. The refreshing flag is set by whichever gesture started the request. It decides whether
 * showCoupons replaces or appends the list, and whether showError rolls the page back. totalPages,
 * taken from each result, bounds load-more.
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
import com.jalrotro.qbm.ui.my.adapter.UnusedCouponAdapter;
import com.jalrotro.qbm.ui.my.contract.UnusedCouponContract;
import com.jalrotro.qbm.ui.my.presenter.UnusedCouponPresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

public class UnusedCouponFragment extends BaseFragment<UnusedCouponPresenter> implements UnusedCouponContract.View, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    private int pageSize = 10;
    private int currentPage = 1;
    /**
     * Starts true, so the first load from initData is handled like a refresh: old data is cleared,
     * and the empty view appears when nothing comes back.
     */
    private boolean refreshing = true;
    /**
     * This is 0 until a result arrives, so an earlier onLoadMore always takes the no-more branch (1
     * < 0 is false).
     */
    private int totalPages;
    private UnusedCouponAdapter couponAdapter;

    @Override
    public void onLoadMore() {
        // For example, with totalPages 3, pages 2 and 3 are requested, and a further swipe shows
        // the no-more toast and ends the load-more state.
        if (currentPage < totalPages) {
            currentPage += 1;
            refreshing = false;
            mPresenter.loadCoupons(SpUtil.getString("uid"), 1, currentPage);
        } else {
            ToastUtil.showToast("暂无更多优惠券");
            mRefreshLoadLayout.setLoadingMore(false);

        }
    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        refreshing = true;
        mPresenter.loadCoupons(SpUtil.getString("uid"), 1, currentPage);
    }

    @Override
    public void showLoading(String message) {
        App.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        // The swipe layout's refresh state is ended through the base fragment's finishRefresh,
        // together with the app-wide loading indicator.
        finishRefresh(mRefreshLoadLayout);
        App.hideLoading();
    }

    @Override
    public void showError(String message, String tag) {
        ToastUtil.showToast(message);
        // A failed load-more is asked for again by the next one.
        if (!refreshing) {
            currentPage -= 1;
        }
    }

    @Override
    public void showCoupons(CouponBean result) {
        // A null list clears the adapter whatever the gesture, and adds the empty view only if no
        // header is present yet; totalPages keeps its old value in that case.
        if (result.getCouponList() != null) {
            if (refreshing) {
                couponAdapter.clearData();
                if (result.getCouponList() != null && result.getCouponList().size() != 0) {
                    if (couponAdapter.getHeaderCount() > 0) {
                        couponAdapter.removeHeaderView();
                    }
                } else {
                    // The old header is removed first, so repeated empty refreshes never stack
                    // empty views.
                    if (couponAdapter.getHeaderCount() > 0) {
                        couponAdapter.removeHeaderView();
                    }
                    View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                    TextView tvContent = (TextView) emptyView.findViewById(R.id.tv_message);
                    tvContent.setText("您还没有优惠券哦~");
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    couponAdapter.addHeaderView(emptyView);
                }
            }
            // totalPages is updated on every non-null result, and the page is appended; on a
            // refresh this comes after the clear above.
            this.totalPages = result.getTotalPages();
            couponAdapter.addData(result.getCouponList());
        } else {
            couponAdapter.clearData();
            if (couponAdapter.getHeaderCount() == 0) {
                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                TextView tvContent = (TextView) emptyView.findViewById(R.id.tv_message);
                tvContent.setText("您还没有优惠券哦~");
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                couponAdapter.addHeaderView(emptyView);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unused_coupon;
    }

    @Override
    public void initData() {
        // The presenter is attached before the first load so that it has this view to report to.
        mPresenter.attachView(this);
        mPresenter.loadCoupons(SpUtil.getString("uid"), 1, 1);
    }

    @Override
    public void initView() {

        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        // showCoupons uses couponAdapter, so this setup must finish before any result arrives.
        couponAdapter = new UnusedCouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.defaultBackground));
    }

}
