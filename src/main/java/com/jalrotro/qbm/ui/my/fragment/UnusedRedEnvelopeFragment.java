/*
 * Shows one list of red envelopes with their total amount, switching between an empty-state layout
 * and the list. initData attaches the fragment to its presenter and requests the list, and a swipe
 * refresh or a FragmentRefreshEvent of type 9 repeats the same request; every answer arrives in
 * showRedEnvelopes. initView also reads a "haveRed" preference flag once, and when it is "1" asks
 * the presenter for available envelopes, which showAvailableRedEnvelopes opens in a dialog. The
 * EventBus registration in initView is paired with the unregistration in onDestroy.
 */
package com.jalrotro.qbm.ui.my.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseFragment;
import com.jalrotro.qbm.bean.AvailableRedEnvelopeBean;
import com.jalrotro.qbm.bean.RedEnvelopeBean;
import com.jalrotro.qbm.dialog.RedEnvelopeFragmentDialog;
import com.jalrotro.qbm.events.FragmentRefreshEvent;
import com.jalrotro.qbm.ui.my.adapter.UnusedRedEnvelopeAdapter;
import com.jalrotro.qbm.ui.my.contract.UnusedRedEnvelopeContract;
import com.jalrotro.qbm.ui.my.presenter.UnusedRedEnvelopePresenter;
import com.jalrotro.qbm.util.SpUtil;
import com.jalrotro.qbm.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnusedRedEnvelopeFragment extends BaseFragment<UnusedRedEnvelopePresenter> implements SwipeRefreshLayout.OnRefreshListener, UnusedRedEnvelopeContract.View {
    @BindView(R.id.rl_no_record)
    RelativeLayout mRlNoRecord;
    @BindView(R.id.rv_red_envelope)
    RecyclerView mRvRedEnvelope;
    @BindView(R.id.ll_have_record)
    LinearLayout mLlHaveRecord;

    private UnusedRedEnvelopeAdapter adapter;
    /**
     * Holds the "haveRed" preference value read in initView and is only checked there.
     */
    private String haveRedFlag;
    /**
     * Never changes in this fragment, so every request asks for page 1.
     */
    private int page = 1;
    @BindView(R.id.refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_unused_red_envelope;
    }

    @Override
    public void initData() {
        mPresenter.attachView(this);
        // The first argument 1 is the same value onRefresh and refreshData pass.
        mPresenter.loadRedEnvelopes(1, page);
    }

    @Override
    public void showEmptyList() {
    }


    @Override
    public void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);

        mRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.theme_color));
        mRefresh.setOnRefreshListener(this);

        // Reading then removing the key means the dialog request happens for one creation of this
        // view per time the flag is set; a missing key or any value other than "1" requests
        // nothing.
        haveRedFlag = SpUtil.getString("haveRed");
        if ("1".equals(haveRedFlag)) {
            //当有弹窗红包时，弹窗提示
            mPresenter.loadAvailableRedEnvelopes();
        }
        SpUtil.remove("haveRed");
    }


    @Override
    public void showRedEnvelopes(RedEnvelopeBean bean) {
        // A null or empty list shows the no-record layout; for example a list of three envelopes
        // shows the list and sets the total to the sum followed by "元".
        if (bean.getRedList() != null && bean.getRedList().size() > 0) {
            mRlNoRecord.setVisibility(View.GONE);
            mLlHaveRecord.setVisibility(View.VISIBLE);
            // A fresh adapter is built for each answer, so each response replaces the whole list
            // instead of appending to it.
            adapter = new UnusedRedEnvelopeAdapter(UnusedRedEnvelopeFragment.this);
            mRvRedEnvelope.setLayoutManager(new LinearLayoutManager(mContext));
            adapter.clearData();
            adapter.addData(bean.getRedList());
            mRvRedEnvelope.setAdapter(adapter);
            mTvTotalAmount.setText(bean.getSumMoney() + "元");
        } else {
            mRlNoRecord.setVisibility(View.VISIBLE);
            mLlHaveRecord.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAvailableRedEnvelopes(AvailableRedEnvelopeBean bean) {
        // Only a null list is skipped; any non-null list opens the dialog.
        if (bean.getRedList() != null) {
            RedEnvelopeFragmentDialog.newInstance(bean.getRedList()).show(mActivity.getFragmentManager(), RedEnvelopeFragmentDialog.TAG);
        }
    }

    @Override
    public void showLoading(String message) {
        App.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        // Stops the swipe spinner as well as the app-wide loading indicator, so one call ends
        // either kind of load.
        mRefresh.setRefreshing(false);
        App.hideLoading();
    }

    @Override
    public void showError(String message, String tag) {
        ToastUtil.showToast(message);
    }


    @Override
    public void onRefresh() {
        mPresenter.loadRedEnvelopes(1, page);
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    //接收事件数据的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(FragmentRefreshEvent event) {
        // Events of any other type are ignored.
        if (9 == event.getType()) {
            mPresenter.loadRedEnvelopes(1, page);
        }
    }


}
