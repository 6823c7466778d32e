/*
 * Hosts the four tabs in one container. Each tab's fragment is added on first use, then hidden and
 * shown. changeTab is the single switch point: tab clicks, the "tab" extra through showTab, and
 * recovery after recreation all go through it. The activity registers on the EventBus in initView
 * and unregisters in onDestroy, so it handles logout and loan events only while alive. The
 * presenter loads the promo at start, and showActivity offers it in a dialog.
 */
package com.jalrotro.qbm.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.app.App;
import com.jalrotro.qbm.base.BaseActivity;
import com.jalrotro.qbm.dialog.AlertFragmentDialog;
import com.jalrotro.qbm.events.LoanEvent;
import com.jalrotro.qbm.events.LogoutEvent;
import com.jalrotro.qbm.ui.lend.activity.LoanMarketActivity;
import com.jalrotro.qbm.ui.lend.bean.ActivityBean;
import com.jalrotro.qbm.ui.lend.contract.ActivityContract;
import com.jalrotro.qbm.ui.lend.presenter.ActivityPresenter;
import com.jalrotro.qbm.ui.main.FragmentFactory.FragmentStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.EnumMap;
import java.util.Map;

/**
 * The tab host: mall, white card, repayment and my. The int extra "tab" picks the tab on start
 * and on every new intent: 3 repayment, 4 white card, 5 my, anything else the mall. It shows the
 * home promo of the app's market channel and offers the loan market when a LoanEvent comes.
 */
public class MainActivity extends BaseActivity<ActivityPresenter> implements ActivityContract.View {
    /**
     * Tab fragments by status, created on first visit or taken back after recreation. Holding them
     * lets a hidden tab keep its fragment.
     */
    private final Map<FragmentStatus, Fragment> fragments = new EnumMap<>(FragmentStatus.class);
    /**
     * Same order as FragmentStatus: tabIds[i] is the button of values()[i].
     */
    private final int[] tabIds = {R.id.tab_mall, R.id.tab_white_card, R.id.tab_repayment, R.id.tab_my};

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.loadActivity("official");
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        for (int i = 0; i < tabIds.length; i++) {
            // Final per iteration so each listener keeps its own status.
            final FragmentStatus status = FragmentStatus.values()[i];
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTab(status);
                }
            });
        }
        // After a recreate the FragmentManager has restored the tabs' fragments: they are the tabs'
        // again, and the one it restored shown stays the tab shown.
        FragmentStatus restoredTab = null;
        for (FragmentStatus status : FragmentStatus.values()) {
            // changeTab adds each fragment with its status name as tag, which is how it is found
            // here.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(status.name());
            if (restored != null) {
                fragments.put(status, restored);
                // Example: Mall restored hidden and More shown gives More. If every restored
                // fragment is hidden, restoredTab stays null and the intent decides.
                restoredTab = restored.isHidden() ? restoredTab : status;
            }
        }
        if (restoredTab == null) {
            showTab(getIntent());
        } else {
            changeTab(restoredTab);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent.
        setIntent(intent);
        showTab(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop this activity, so events no longer reach a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /** A logout ends the session kept here and brings this screen back, on its my tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutEvent event) {
        App.logout();
        // App.logout runs first. Depending on the launch mode, this intent with tab 5 lands either
        // in onNewIntent or in a new instance's initView.
        startActivity(new Intent(this, MainActivity.class).putExtra("tab", 5));
    }

    private void showTab(Intent intent) {
        // A missing extra reads as 1, which falls to the mall.
        switch (intent.getIntExtra("tab", 1)) {
            case 3:
                changeTab(FragmentStatus.RentLend);
                break;
            case 4:
                changeTab(FragmentStatus.WhiteCard);
                break;
            case 5:
                changeTab(FragmentStatus.More);
                break;
            default:
                changeTab(FragmentStatus.Mall);
                break;
        }
    }

    public void changeTab(FragmentStatus status) {
        Fragment fragment = fragments.get(status);
        if (fragment == null) {
            fragment = FragmentFactory.createFragment(status);
            // With no fragment, the current tab stays shown and the selection is unchanged.
            if (fragment == null) {
                return;
            }
            fragments.put(status, fragment);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding every other cached fragment leaves only this one visible.
        for (Fragment other : fragments.values()) {
            if (other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The tag is what initView looks up after recreation.
            transaction.add(R.id.main_content, fragment, status.name());
        }
        // Allows the switch after state is saved, since an event or a new intent can arrive then.
        // Such a change may be missing from the saved state.
        transaction.commitAllowingStateLoss();
        // Marks only the tab button paired with status as selected.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(FragmentStatus.values()[i] == status);
        }
    }

    @Override
    public void showActivity(final ActivityBean bean) {
        new AlertFragmentDialog.Builder(this)
                .setContent(bean.getTitle())
                .setLeftBtnText("关闭")
                .setRightBtnText("去看看")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        // The right button opens the promo's url in WebViewActivity, with its
                        // title as the page title.
                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                        intent.putExtra("url", bean.getUrl());
                        intent.putExtra("title", bean.getTitle());
                        startActivity(intent);
                    }
                }).build();
    }

    /** The loan-demand popup, shown on the screen that posted the event. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoanEvent(final LoanEvent event) {
        new AlertFragmentDialog.Builder(event.getContext())
                .setContent("近期有借款需求吗？看看为您推荐的贷款产品")
                .setLeftBtnText("暂不需要")
                .setRightBtnText("去看看")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void dialogRightBtnClick() {
                        // Started from the event's context, so the loan market opens on top of
                        // that screen.
                        event.getContext().startActivity(new Intent(event.getContext(), LoanMarketActivity.class));
                    }
                }).build();
    }

    /** The promo is optional: its loading and failure are not shown. */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg, String tag) {
    }

}
