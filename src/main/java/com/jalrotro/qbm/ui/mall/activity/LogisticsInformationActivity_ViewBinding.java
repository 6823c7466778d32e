/*
 * Binds the logistics screen's views to fields of its activity and clears them again. The
 * constructor looks up each of six views by id in source and stores it in the target. unbind sets
 * the same fields to null and forgets the target, so it can run only once after each construction.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;

public class LogisticsInformationActivity_ViewBinding<T extends LogisticsInformationActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LogisticsInformationActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and the quoted text names the field in that error.
        target.mRvLogisticsInformation = Utils.findRequiredViewAsType(source, R.id.rv_logistics_information, "field 'mRvLogisticsInformation'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.mLlNoRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_record, "field 'mLlNoRecord'", LinearLayout.class);
        target.mLlLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.ll_logistics_company, "field 'mLlLogisticsCompany'", LinearLayout.class);
        target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'", TextView.class);
        target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvLogisticsNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind meets the nulled target and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRvLogisticsInformation = null;
        target.scrollView = null;
        target.mLlNoRecord = null;
        target.mLlLogisticsCompany = null;
        target.mTvLogisticsCompany = null;
        target.mTvLogisticsNumber = null;

        this.target = null;
    }
}
