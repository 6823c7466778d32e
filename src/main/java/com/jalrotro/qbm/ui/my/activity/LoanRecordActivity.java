/*
 * Pages through the user's loan records. The first page loads when the view is built, and each
 * pull-up loads the next page until the server's page count is reached. page and totalPages change
 * only on a successful response, so they describe the last page shown. Page one replaces the list
 * and later pages append to it. Tapping a row opens LoanRecordDetailActivity for that record's
 * repay id.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.base.BasePresenter;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.http.HttpSubscriber;
import com.jalrotro.qbm.ui.my.bean.LoanRecordBean;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.recycler.BaseRecyclerAdapter;
import com.jalrotro.qbm.widget.refresh.base.OnLoadMoreListener;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import java.text.DecimalFormat;

/**
 * The user's loans and white-bar orders, a page at a time; a tap opens the record's detail.
 */
public class LoanRecordActivity extends BaseActivity<BasePresenter> implements OnLoadMoreListener {
    private LoadingLayout mLoadingLayout;
    private SwipeToLoadLayout mRefresh;
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * The last page loaded successfully; it is 0 before the first response.
     */
    private int page;
    private int totalPages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loan_record;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("借款记录");
    }

    @Override
    public void initView() {
        mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        mRefresh = (SwipeToLoadLayout) findViewById(R.id.refresh);
        mRefresh.setOnLoadMoreListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.swipe_target);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClick() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(mContext, LoanRecordDetailActivity.class)
                        .putExtra("repayId", adapter.getItem(position).getRepayId())
                        .putExtra("isRepaymentActivity", false));
            }
        });
        load(1);
    }

    @Override
    public void onLoadMore() {
        // With page 2 of 3 loaded, the next pull loads page 3; at page 3 of 3 the toast shows and
        // the spinner stops.
        if (page < totalPages) {
            load(page + 1);
        } else {
            ToastUtil.showToast("暂无更多记录");
            mRefresh.setLoadingMore(false);
        }
    }

    private void load(final int pageNo) {
        // The uid must parse as an integer; pageNo is captured so the callback records which page
        // arrived.
        mPresenter.toSubscribe(HttpManager.getApi().recordRequest(Integer.parseInt(SpUtil.getString("uid")), 0, pageNo),
                new HttpSubscriber<LoanRecordBean>() {
                    @Override
                    protected void _onStart() {
                    }

                    @Override
                    protected void _onNext(LoanRecordBean bean) {
                        // Set here rather than before the request, so a failed page leaves page
                        // unchanged and the next pull asks for it again.
                        page = pageNo;
                        totalPages = bean.getTotalPages();
                        if (pageNo == 1) {
                            adapter.setData(bean.getList());
                        } else {
                            adapter.addData(bean.getList());
                        }
                        // Checks the whole list, not this page alone, so an empty later page keeps
                        // status 0 once rows exist; the status is 1 only when the list holds no
                        // rows.
                        mLoadingLayout.setStatus(adapter.getData().isEmpty() ? 1 : 0);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showToast(message);
                    }

                    @Override
                    protected void _onCompleted() {
                        finishRefresh(mRefresh);
                    }
                });
    }

    /** Rows: the kind and amount, then the date. */
    static class RecordAdapter extends BaseRecyclerAdapter<LoanRecordBean.ListBean, RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
            // platform's two-line row.
            return new RecyclerView.ViewHolder(mInflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindHolder(RecyclerView.ViewHolder holder, int position) {
            // A repayment type of "1" is labelled 借款 and any other value 白条. The amount has two
            // decimals, so 1500 becomes "1500.00元" and 0.5 becomes "0.50元". text2 shows createdAt
            // as received.
            LoanRecordBean.ListBean record = mList.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(("1".equals(record.getRepaymentType()) ? "借款 " : "白条 ")
                    + new DecimalFormat("0.00").format(record.getLoanAmount()) + "元");
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(record.getCreatedAt());
        }
    }
}
