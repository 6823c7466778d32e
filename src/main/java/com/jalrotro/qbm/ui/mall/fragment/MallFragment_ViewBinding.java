/*
 * Connects MallFragment to its layout: the constructor looks up each required view in the source
 * view, stores it in the fragment's fields, and gives the search bar and the order icon debouncing
 * click listeners that call the fragment's onClick. unbind reverses this by clearing the fields
 * and detaching both listeners. It may be called only once, because target is nulled at the end
 * and a second call throws IllegalStateException.
 */
package com.jalrotro.qbm.ui.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.widget.loading.LoadingLayout;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

public class MallFragment_ViewBinding<T extends MallFragment> implements Unbinder {
	protected T target;

	private View searchLayoutView;

	private View orderView;

	@UiThread
	public MallFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
		target.mRefreshLoadLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLoadLayout'", SwipeToLoadLayout.class);
		// The search bar is both a field and a click target, so the view is found once, cast for
		// the field and kept for unbinding.
		View view = Utils.findRequiredView(source, R.id.search_layout, "field 'searchLayout' and method 'onClick'");
		target.searchLayout = Utils.castView(view, R.id.search_layout, "field 'searchLayout'", LinearLayout.class);
		searchLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mLayoutHeightTop = Utils.findRequiredViewAsType(source, R.id.layout_height_top, "field 'mLayoutHeightTop'", RelativeLayout.class);
		// The order icon has only a click handler and no field, so only its view reference is
		// kept.
		view = Utils.findRequiredView(source, R.id.img_order, "method 'onClick'");
		orderView = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLoadingLayout = null;
		target.recyclerView = null;
		target.mRefreshLoadLayout = null;
		target.searchLayout = null;
		target.mLayoutHeightTop = null;

		// Detaching the listeners stops the views from keeping a reference to the unbound
		// fragment.
		searchLayoutView.setOnClickListener(null);
		searchLayoutView = null;
		orderView.setOnClickListener(null);
		orderView = null;

		this.target = null;
	}
}
