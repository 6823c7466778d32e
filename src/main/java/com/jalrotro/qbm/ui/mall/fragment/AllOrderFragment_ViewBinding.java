/*
 * Fills an AllOrderFragment's view fields from its inflated layout and empties them again on
 * unbind. The constructor looks up four views by id in the source view. unbind nulls those same
 * fields and drops the target, so one binding serves a single bind and unbind cycle.
 */
package com.jalrotro.qbm.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

public class AllOrderFragment_ViewBinding<T extends AllOrderFragment> implements Unbinder {
    protected T target;

    @UiThread
    public AllOrderFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type,
        // and the quoted text names the field in that message.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRefreshList'", RecyclerView.class);
        target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
        target.mainView = Utils.findRequiredView(source, R.id.main, "field 'mainView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoadingLayout = null;
        target.mRefreshList = null;
        target.mRefreshLoadLayout = null;
        target.mainView = null;

        this.target = null;
    }
}
