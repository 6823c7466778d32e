/*
 * Connects views in a WhiteCardFragment layout to the fragment's fields and sends clicks on three
 * of those views to the fragment's onClick. The constructor looks up each view by id under source
 * and fails if a required view is missing or has the wrong type. It also keeps its own references
 * to the clickable views, so unbind can detach their listeners later. unbind clears everything the
 * constructor set, and it only works once: the second call throws.
 */
package com.jalrotro.qbm.ui.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;

/**
 * T is bound to WhiteCardFragment, so the same binding code accepts any subclass that inherits
 * these fields and onClick.
 */
public class WhiteCardFragment_ViewBinding<T extends WhiteCardFragment> implements Unbinder {
    protected T target;

    /**
     * These three references exist only so unbind can remove the click listeners. Two of these
     * views are also stored in the target's fields, but rl_to_loan is held only here.
     */
    private View toGetCreditView;
    private View toLoanView;
    private View rlToLoanView;

    @UiThread
    public WhiteCardFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefresh'", SwipeRefreshLayout.class);
        View view;
        // The description string names both the field and the method that need this view, so the
        // lookup-failure message says what the view is used for.
        view = Utils.findRequiredView(source, R.id.tv_to_get_credit, "field 'mTvToGetCredit' and method 'onClick'");
        target.mTvToGetCredit = Utils.castView(view, R.id.tv_to_get_credit, "field 'mTvToGetCredit'", TextView.class);
        toGetCreditView = view;
        // Each listener is a DebouncingOnClickListener, which forwards to doClick. Butterknife
        // uses it to drop repeat clicks that come in too quickly. The anonymous class captures
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvWhiteBarAmount = Utils.findRequiredViewAsType(source, R.id.tv_white_bar_amount, "field 'mTvWhiteBarAmount'", TextView.class);
        target.mRvLoanMarket = Utils.findRequiredViewAsType(source, R.id.rv_loan_market, "field 'mRvLoanMarket'", RecyclerView.class);
        target.mTvLoanInfor = Utils.findRequiredViewAsType(source, R.id.tv_loan_infor, "field 'mTvLoanInfor'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_loan, "field 'mTvToLoan' and method 'onClick'");
        target.mTvToLoan = Utils.castView(view, R.id.tv_to_loan, "field 'mTvToLoan'", TextView.class);
        toLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_to_loan gets only a listener and no field. All three listeners call the same
        // target.onClick, so onClick must tell the views apart by v, for example by its id.
        view = Utils.findRequiredView(source, R.id.rl_to_loan, "method 'onClick'");
        rlToLoanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means unbind already ran, so a second call fails here. Without this
        // check it would fail later when it reads the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.mLayoutHeightTop = null;
        target.mLoadingLayout = null;
        target.mRefresh = null;
        target.mTvToGetCredit = null;
        target.mTvWhiteBarAmount = null;
        target.mRvLoanMarket = null;
        target.mTvLoanInfor = null;
        target.mTvToLoan = null;

        // Removing the listener drops the view's link to the anonymous listener, which still
        // references target.
        toGetCreditView.setOnClickListener(null);
        toGetCreditView = null;
        toLoanView.setOnClickListener(null);
        toLoanView = null;
        rlToLoanView.setOnClickListener(null);
        rlToLoanView = null;

        // Clearing target last is what makes any later unbind call hit the guard above.
        this.target = null;
    }
}
