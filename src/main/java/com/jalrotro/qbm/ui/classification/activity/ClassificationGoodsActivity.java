/*
 * Shows a paged, refreshable goods list. showGoods stores the query, resets to page 1 and sets the
 * loading layout to status 4, then loadGoods fetches goodsRequest(page). An answer for page 1
 * replaces the adapter's data and a later page is appended, and each answer's totalPages limits
 * load-more. Subclasses reuse initList and showGoods, and can override goodsRequest to ask by
 * something other than a category.
 */
package com.jalrotro.qbm.ui.classification.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.BaseResponse;
import com.jalrotro.qbm.bean.GoodsListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.mall.adapter.LabelGoodsListAdapter;
import com.jalrotro.qbm.ui.mall.presenter.GlobalPresenter;
import com.jalrotro.qbm.util.CollectionUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.OnRefreshListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import rx.Observable;

/**
 * The goods of the category a mall banner names (extras title and id), a page at a time; a row
 * opens the goods' detail. The category and search screens list their goods the same way.
 */
public class ClassificationGoodsActivity extends BaseActivity<GlobalPresenter> implements OnRefreshListener,
        OnLoadMoreListener {
    protected LoadingLayout mLoadingLayout;
    private SwipeToLoadLayout mRefreshLoadLayout;
    private LabelGoodsListAdapter adapter;
    /** What the goods are asked by: the category's gcId, or the search keyword. */
    protected String query = "";
    /**
     * The page being requested, starting at 1; loadGoods always asks for this page.
     */
    private int page = 1;
    /**
     * Taken from the latest answer. It is 0 until one arrives, so a load-more before then stops at
     * once.
     */
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void initView() {
        initList();
        showGoods(getIntent().getStringExtra("id"));
    }

    /**
     * Must run before showGoods, which needs mLoadingLayout. The reload button retries the current
     * page rather than starting over.
     */
    protected void initList() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadGoods();
            }
        });
        mRefreshLoadLayout = (SwipeToLoadLayout) findViewById(R.id.refresh);
        mRefreshLoadLayout.setOnRefreshListener(this);
        mRefreshLoadLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LabelGoodsListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /** The first page of the goods asked by query. */
    protected void showGoods(String query) {
        this.query = query;
        page = 1;
        // Status 4 is set when a new query starts. loadGoods then sets 0 or 1 depending on whether
        // the list is empty, and on error sets 3 for an unavailable network or 2 otherwise.
        mLoadingLayout.setStatus(4);
        loadGoods();
    }

    protected Observable<BaseResponse<GoodsListBean>> goodsRequest(int page) {
        return HttpManager.getApi().getShopClassGoodsList(query, page);
    }

    private void loadGoods() {
        mPresenter.toSubscribe(goodsRequest(page), new HttpSubscriber<GoodsListBean>() {
            @Override
            protected void _onStart() {
            }

            @Override
            protected void _onNext(GoodsListBean bean) {
                totalPages = bean.getTotalPages();
                // page 1 replaces the list, a later page is added to it
                if (page == 1) {
                    adapter.setData(bean.getGoodsList());
                } else {
                    adapter.addData(bean.getGoodsList());
                }
                // The status follows the whole list, not this page: an empty later page still
                // gives 0 while earlier goods remain.
                mLoadingLayout.setStatus(CollectionUtil.isEmpty(adapter.getData()) ? 1 : 0);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showToast(message);
                mLoadingLayout.setStatus(HttpSubscriber.NETWORK_UNAVAILABLE.equals(message) ? 3 : 2);
            }

            @Override
            protected void _onCompleted() {
                finishRefresh(mRefreshLoadLayout);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh returns to page 1 with the same query, so the answer replaces the list.
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore() {
        // With totalPages 3, a load-more from page 2 asks for page 3. From page 3 it only shows
        // the no-more toast and stops the spinner.
        if (page < totalPages) {
            page++;
            loadGoods();
        } else {
            ToastUtil.showToast("暂无更多商品");
            finishRefresh(mRefreshLoadLayout);
        }
    }
}
