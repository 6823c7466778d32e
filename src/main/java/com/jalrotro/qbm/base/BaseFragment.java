/*
 * Sets up each fragment in two steps. onCreateView only inflates the layout. onViewCreated binds
 * views to that layout, caches the host activity and creates the presenter with
 * BaseActivity.createPresenter, all before the subclass hooks run. The binding is undone in
 * onDestroyView, so it follows the life of the view rather than the life of the fragment.
 */
package com.jalrotro.qbm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Every fragment: inflates its layout, binds its views, creates its presenter from the type
 * argument, then runs the hooks in this order: initPresenter, initData, initView.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public P mPresenter;
    protected Context mContext;
    public AppCompatActivity mActivity;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mContext = getActivity();
        // The cast needs the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) getActivity();
        // Runs each time a view is created, so a fragment whose view is rebuilt gets a new
        // presenter.
        mPresenter = BaseActivity.createPresenter(getClass());
        initPresenter();
        initData();
        initView();
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void toActivity(Class<?> cls) {
        toActivity(cls, null);
    }

    public void toActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void toLogin() {
        // Needs an attached fragment, since the intent is built from getActivity().
        App.toLogin(getActivity());
    }

    /** Ends both the pull-to-refresh and the load-more of the layout. */
    public void finishRefresh(SwipeToLoadLayout layout) {
        layout.setRefreshing(false);
        layout.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding here, not in onDestroy, drops the references to views of a destroyed view
        // hierarchy.
        unbinder.unbind();
    }
}
