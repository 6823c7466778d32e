/*
 * Lists the user's resell orders one page at a time, using a SwipeToLoadLayout for pull-to-refresh
 * and load-more. The LoadingLayout shows the overall state. page and totalPages are shared by
 * loadOrders, onRefresh and onLoadMore: refresh resets page to 1, and load-more moves on only
 * while pages are left. The request comes from ordersRequest, so a subclass can swap the endpoint
 * and keep the paging. The title's "卖了换钱" button sends resaleOrder, toasts the amount the wallet
 * received and reloads.
 */
package com.jalrotro.qbm.ui.resell.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BaseView;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.bean.ResellOrderDetailBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.http.ViewSubscriber;
import com.jalrotro.qbm.ui.mall.adapter.ResellOrderAdapter;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.util.CollectionUtil;
import com.jalrotro.qbm.util.MathUtil;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import rx.Observable;

/**
 * The user's resell orders (resellOrderList), a page at a time: the paid ones still to sell and
 * those sold back. "卖了换钱" sells back all still to sell (resaleOrder) and tells what the wallet
 * got. The buy-back screen lists its orders the same way.
 */
public class ResellMainActivity extends BaseActivity<GlobalPresenter> implements BaseView, OnRefreshListener,
        OnLoadMoreListener {
    private LoadingLayout mLoadingLayout;
    private SwipeToLoadLayout mRefreshLoadLayout;
    /**
     * Protected so subclasses can read rows and set an item listener. It is only set once initView
     * has run.
     */
    protected ResellOrderAdapter adapter;
    /**
     * The page last asked for, counted from 1.
     */
    private int page = 1;
    /**
     * Taken from the latest response. It is 0 before any answer, so an early load-more sees 1 < 0
     * as false and only toasts.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("转卖订单");
        TextView resellTextView = (TextView) findViewById(R.id.tv_title_right);
        resellTextView.setText("卖了换钱");
        resellTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resaleOrder();
            }
        });
    }

    @Override
    public void initView() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mLoadingLayout.setStatus(4);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // A retry reloads the current page without resetting it.
                loadOrders();
            }
        });
        mRefreshLoadLayout = (SwipeToLoadLayout) findViewById(R.id.refresh);
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ResellOrderAdapter();
        recyclerView.setAdapter(adapter);
        loadOrders();
    }

    /**
     * A subclass hook. It must give a response that parses as MyOrderBean, because loadOrders
     * reads the result with that type. This default sends the saved uid, which Integer.parseInt
     * requires to be numeric.
     */
    protected Observable<? extends BaseResponse> ordersRequest(int page) {
        return HttpManager.getApi().getResellOrder(Integer.parseInt(SpUtil.getString("uid")), page);
    }

    private void loadOrders() {
        mPresenter.toSubscribe(ordersRequest(page), new HttpSubscriber<MyOrderBean>() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(MyOrderBean bean) {
                // Updated on every answer, so a change in the server's page count affects the next
                // load-more.
                totalPages = bean.getTotalPages();
                // page 1 replaces the list, a later page is added to it
                if (page == 1) {
                    adapter.setData(bean.getOrderList());
                } else {
                    adapter.addData(bean.getOrderList());
                }
                // Checks all the rows the adapter holds, not just this page, so an empty later
                // page does not blank a list that already has orders.
                mLoadingLayout.setStatus(CollectionUtil.isEmpty(adapter.getData()) ? 1 : 0);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showToast(message);
                // A failure whose message equals HttpSubscriber.NETWORK_UNAVAILABLE gets status 3,
                // and any other message gets status 2.
                mLoadingLayout.setStatus(HttpSubscriber.NETWORK_UNAVAILABLE.equals(message) ? 3 : 2);
            }

            @Override
            protected void _onCompleted() {
                // Ends the swipe layout's refresh or load-more state once the request finishes.
                finishRefresh(mRefreshLoadLayout);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        // For example, with totalPages 3, page 2 moves to 3 and loads it, while at page 3 only the
        // toast shows.
        if (page < totalPages) {
            page++;
            loadOrders();
        } else {
            ToastUtil.showToast("暂无更多订单记录");
            // No request is made in this branch, so nothing else would end the load-more state.
            finishRefresh(mRefreshLoadLayout);
        }
    }

    private void resaleOrder() {
        mPresenter.toSubscribe(HttpManager.getApi().resaleOrder(Integer.parseInt(SpUtil.getString("uid"))),
                new ViewSubscriber<ResellOrderDetailBean>(this, "resaleOrder") {
                    @Override
                    protected void _onNext(ResellOrderDetailBean bean) {
                        // The amount is rounded half up to two places, so "39.8" is shown as
                        // "39.80". A null or non-numeric amount throws NumberFormatException.
                        ToastUtil.showToast("转卖成功,￥" + MathUtil.format(bean.getResellAmount(), 2) + "已转入钱包");
                        // Reloads from page 1 so the orders just sold show their new state.
                        onRefresh();
                    }
                });
    }
}
