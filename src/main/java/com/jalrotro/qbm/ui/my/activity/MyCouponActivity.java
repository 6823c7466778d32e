/*
 * Coupon screen with two tabs, unused and used, each backed by a fragment in R.id.fl_record. Every
 * switch goes through showTab. It deselects both labels and hides whichever fragments exist. It
 * then adds the chosen fragment on first use under its tag, or shows it if it already exists, and
 * selects its label. The tags are what initView looks up.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.my.fragment.UnusedCouponFragment;
import com.jalrotro.qbm.ui.my.fragment.UsedCouponFragment;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_unused_coupon)
    TextView mTvUnusedCoupon;
    @BindView(R.id.tv_used_coupon)
    TextView mTvUsedCoupon;
    private UnusedCouponFragment unusedCouponFragment;
    private UsedCouponFragment usedCouponFragment;
    private FragmentManager fragmentManager;
    /**
     * Transaction begun by the latest showTab. Each call begins and commits its own.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mTitle.setTitle("我的优惠券");
        fragmentManager = getSupportFragmentManager();
        // After a recreate the manager has restored the tabs' fragments: they are the tabs' again.
        unusedCouponFragment = (UnusedCouponFragment) fragmentManager.findFragmentByTag("unused");
        usedCouponFragment = (UsedCouponFragment) fragmentManager.findFragmentByTag("used");
        // Always opens on the unused tab, including after a recreate.
        showTab(0);
    }

    private void resetTabs() {
        mTvUnusedCoupon.setSelected(false);
        mTvUsedCoupon.setSelected(false);
    }

    /**
     * Null fragments are skipped, since a tab that was never opened has nothing to hide.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (unusedCouponFragment != null)
            fragmentTransaction.hide(unusedCouponFragment);
        if (usedCouponFragment != null)
            fragmentTransaction.hide(usedCouponFragment);
    }

    @OnClick({R.id.tv_unused_coupon, R.id.tv_used_coupon})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unused_coupon:
                showTab(0);
                break;
            case R.id.tv_used_coupon:
                showTab(1);
                break;
        }
    }

    public void showTab(int index) {
        resetTabs();
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        // Any index other than 0 or 1 hides both fragments and selects no label, which leaves the
        // container empty.
        switch (index) {
            case 0:
                if (unusedCouponFragment == null) {
                    unusedCouponFragment = new UnusedCouponFragment();
                    fragmentTransaction.add(R.id.fl_record, unusedCouponFragment, "unused");
                } else {
                    fragmentTransaction.show(unusedCouponFragment);
                }
                mTvUnusedCoupon.setSelected(true);
                break;
            case 1:
                if (usedCouponFragment == null) {
                    usedCouponFragment = new UsedCouponFragment();
                    fragmentTransaction.add(R.id.fl_record, usedCouponFragment, "used");
                } else {
                    fragmentTransaction.show(usedCouponFragment);
                }
                mTvUsedCoupon.setSelected(true);
                break;
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing, though that change may then be lost from the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

}
