/*
 * Shows the user's orders as five swipeable tabs, each backed by an AllOrderFragment that receives
 * its order-type filter through arguments. initView builds a PageAdapter and binds it to the pager
 * and tab strip. The pager is rebound to a fresh adapter whenever an EventBus MessageEvent
 * carrying "刷新" arrives, or a started activity returns result code 200.
 */
package com.jalrotro.qbm.ui.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.mall.event.MessageEvent;
import com.jalrotro.qbm.ui.mall.fragment.AllOrderFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单  Activity
 */
public class MyOrderActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private PageAdapter pageAdapter;
    /**
     * Drives the page count, the tab labels and the offscreen limit, so adding a title adds a page
     * and needs a matching branch in getItem.
     */
    private String[] tabTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};

    /**
     * Never assigned in this class, so it keeps its default 0 and the first tab ("全部") opens.
     */
    private int selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        mTitle.setTitle("我的订单");
        // Registration must stay paired with the unregister in onDestroy. Without it, onEvent
        // never receives MessageEvent posts.
        EventBus.getDefault().register(this);
        pageAdapter = new PageAdapter(
                getSupportFragmentManager());

        viewPager.setAdapter(pageAdapter);
        // With five titles this is 4, so every page stays alive once created instead of being
        // destroyed when swiped away.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(selectedTab);
    }

    /**
     * Delivered on the main thread because it touches the pager. Any other message text is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.getMessage().equals("刷新")) {
            pageAdapter = new PageAdapter(
                    getSupportFragmentManager());

            viewPager.setAdapter(pageAdapter);
        }
    }

    class PageAdapter extends FragmentPagerAdapter {


        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment per call, with its filter in the "orderType" argument. Position 0
            // leaves it null, and positions 1 to 4 map to "10" to "40"; for example, position 3
            // gets "30".
            AllOrderFragment fragment = new AllOrderFragment();
            String orderType = null;
            if (position != 0) {
                if (position == 1) {
                    orderType = "10";
                } else if (position == 2) {
                    orderType = "20";
                } else if (position == 3) {
                    orderType = "30";
                } else if (position == 4) {
                    orderType = "40";
                }
            }

            Bundle bundle = new Bundle();
            bundle.putString("orderType", orderType);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //回调返回的信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 rebinds the pager; the request code and returned data are not
        // checked.
        switch (resultCode) {
            case 200:
                pageAdapter = new PageAdapter(
                        getSupportFragmentManager());

                viewPager.setAdapter(pageAdapter);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
