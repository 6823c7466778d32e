/*
 * Switches between two red-envelope fragments with two tab views, starting on the first. The
 * fragment array and the tab view array are parallel, so index 0 pairs the unused tab view with
 * its fragment and index 1 pairs the used ones.
 */
package com.jalrotro.qbm.ui.my.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.ui.my.fragment.UnusedRedEnvelopeFragment;
import com.jalrotro.qbm.ui.my.fragment.UsedRedEnvelopeFragment;

/**
 * My red envelopes: the unused tab (with the claim popup) and the used tab, each fragment added on
 * its first show and then only hidden or shown.
 */
public class MyRedEnvelopeActivity extends BaseActivity implements View.OnClickListener {
    private final Fragment[] tabs = {new UnusedRedEnvelopeFragment(), new UsedRedEnvelopeFragment()};
    private View[] tabViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_red_envelope;
    }

    @Override
    public void initTitle() {
        mTitle.setTitle("我的红包");
    }

    @Override
    public void initView() {
        tabViews = new View[]{findViewById(R.id.tv_unused_red_envelope), findViewById(R.id.tv_used_red_envelope)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on the first tab view selects tab 1.
        showTab(v == tabViews[0] ? 0 : 1);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            tabViews[i].setSelected(i == index);
            if (i != index && tabs[i].isAdded()) {
                transaction.hide(tabs[i]);
            }
        }
        if (tabs[index].isAdded()) {
            transaction.show(tabs[index]);
        } else {
            transaction.add(R.id.fl_red_envelope, tabs[index]);
        }
        // Allowing state loss lets a tap commit even after the activity's state is saved, at the
        // cost of losing that switch if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}
