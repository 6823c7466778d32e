/*
 * Shows the user's used red envelopes in a paged list with pull-to-refresh and load-more. Requests
 * go through loadRedEnvelopes with a type value of 2 and the current page, and every answer lands
 * in showUsedRedEnvelopes. isRefresh decides whether that answer replaces or extends the list, and
 * load-more stops once the listed count reaches totalCount from the latest response. A placeholder
 * footer stands in for an empty list.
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
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.ui.my.adapter.UsedRedEnvelopeAdapter;
import com.jalrotro.qbm.ui.my.contract.UsedRedEnvelopeContract;
import com.jalrotro.qbm.ui.my.presenter.UsedRedEnvelopePresenter;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

/**
 * 已使用
 */

public class UsedRedEnvelopeFragment extends BaseFragment<UsedRedEnvelopePresenter> implements UsedRedEnvelopeContract.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefreshLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;


    private int page = 1;
    /**
     * True for the first load and pull-to-refresh, false after a load-more; read by
     * showUsedRedEnvelopes.
     */
    private boolean isRefresh = true;
    /**
     * Starts at 0, so a load-more before any answer compares 0 with 0 and only shows the toast.
     */
    private int totalCount;
    private UsedRedEnvelopeAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_used_red_envelope;
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
        mPresenter.loadRedEnvelopes(2, page);
    }

    @Override
    public void initView() {
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);

        adapter = new UsedRedEnvelopeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.defaultBackground));

    }


    @Override
    public void onLoadMore() {
        // Loading more stops once every envelope is listed; totalCount is the item count from
        // getTotalResultSize on each response.
        if (adapter.getData().size() < totalCount) {
            // Example: with 10 of 25 envelopes listed the page goes from 1 to 2 and is requested;
            // at 25 of 25 the else branch shows the toast and stops the spinner.
            page++;
            isRefresh = false;
            mPresenter.loadRedEnvelopes(2, page);
        } else {
            ToastUtil.showToast("暂无更多红包");
            mRefreshLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the answer replace the list and later load-more calls start from
        // page 2.
        page = 1;
        isRefresh = true;
        mPresenter.loadRedEnvelopes(2, page);
    }

    @Override
    public void showUsedRedEnvelopes(RedEnvelopeBean bean) {
        if (bean.getRedList() != null) {
            // On refresh the list is cleared and given either the placeholder or no footer;
            // otherwise the new envelopes are appended.
            if (isRefresh) {
                adapter.clearData();
                if (bean.getRedList() == null || bean.getRedList().size() == 0) {
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooters();
                    }
                    // Inflated without a parent, so explicit MATCH_PARENT params make the
                    // placeholder fill the list.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                    ((TextView) view.findViewById(R.id.tv_message)).setText("您还没有红包哦~");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adapter.addFooter(view);
                } else {
                    if (adapter.getFooterCount() > 0) {
                        adapter.removeAllFooters();
                    }
                }
            }
            // Refreshed on every non-null answer and read by onLoadMore.
            totalCount = bean.getTotalResultSize();
            adapter.addData(bean.getRedList());
        } else {
            // A null list clears the data and adds the placeholder only when no footer is present,
            // so repeated null answers keep a single one.
            adapter.clearData();
            if (adapter.getFooterCount() == 0) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_norecord_style, null);
                ((TextView) view.findViewById(R.id.tv_message)).setText("您还没有红包哦~");
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                adapter.addFooter(view);
            }
        }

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
    }


}
