/*
 * Loads tracking data for the order id passed in the intent. It then shows either the carrier
 * name, the tracking number and a list of tracking entries, or an empty-record view. initData
 * starts the request, and the presenter answers through showLogistics or showError.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.bean.LogisticsInformationBean;
import com.jalrotro.qbm.ui.mall.adapter.LogisticsInformationAdapter;
import com.jalrotro.qbm.ui.mall.contract.LogisticsInformationContract;
import com.jalrotro.qbm.ui.mall.presenter.LogisticsInformationPresenter;
import com.jalrotro.qbm.util.ToastUtil;

public class LogisticsInformationActivity extends BaseActivity<LogisticsInformationPresenter> implements LogisticsInformationContract.View {

    @BindView(R.id.rv_logistics_information)
    RecyclerView mRvLogisticsInformation;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
  @BindView(R.id.ll_no_record)
    LinearLayout mLlNoRecord;
    @BindView(R.id.ll_logistics_company)
    LinearLayout mLlLogisticsCompany;
    @BindView(R.id.tv_logistics_company)
    TextView mTvLogisticsCompany;
    @BindView(R.id.tv_logistics_number)
    TextView mTvLogisticsNumber;
    private LogisticsInformationAdapter logisticsAdapter;
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics_information;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
    }

    @Override
    public void initData() {
        mTitle.setTitle("物流信息");
        // A missing extra gives null, which is passed to the presenter as it is.
        orderId = getIntent().getStringExtra("orderId");
        mPresenter.getLogisticsInformation(orderId);
    }

    /**
     * This screen shows no loading indicator.
     */
    @Override
    public void showLoading(String content) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, String tag) {
        // 处理请求错误的异常
        if (!TextUtils.isEmpty(tag)) {
            // Only errors tagged logisticsInformation are shown; other tags and empty tags produce
            // nothing.
            if (tag.equals("logisticsInformation")) {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    public void showLogistics(LogisticsInformationBean data) {
        // Only the null check on the entry list decides which views show; an empty but non-null
        // list still shows the carrier block, with an empty list.
        if (data.getShippingExpressContext() != null) {
            mLlLogisticsCompany.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);
            mLlNoRecord.setVisibility(View.GONE);
            // Concatenating with an empty string turns the value into text, so a null name
            // displays as "null".
            mTvLogisticsCompany.setText("" + data.getShippingExpressName());
            mTvLogisticsNumber.setText("" + data.getShippingCode());
            mRvLogisticsInformation.setLayoutManager(new LinearLayoutManager(mContext));
            // A new adapter is made for each result, so repeated results replace the list instead
            // of adding to it.
            logisticsAdapter = new LogisticsInformationAdapter(this);
            logisticsAdapter.clearData();
            logisticsAdapter.addData(data.getShippingExpressContext());
            mRvLogisticsInformation.setAdapter(logisticsAdapter);
        } else {
            mLlLogisticsCompany.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            mLlNoRecord.setVisibility(View.VISIBLE);
        }

    }
}
