/*
 * Tests the coupon screen's two tabs: unused coupons loaded a page at a time, and used and expired
 * ones in a second tab. It also covers the empty view and which tab is shown after the screen is
 * recreated. list() finds a tab's RecyclerView through the fragment manager by index. The used
 * tab's fragment is added only once its tab is first clicked, so index 1 exists only after that.
 */
package com.jalrotro.qbm.ui.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.ui.my.activity.MyCouponActivity;
import com.jalrotro.qbm.ui.my.fragment.UnusedCouponFragment;
import com.jalrotro.qbm.ui.my.fragment.UsedCouponFragment;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class CouponTest extends MyAreaTest {

    /** The list of the coupon tab shown at index. */
    private static RecyclerView list(MyCouponActivity coupons, int index) {
        return coupons.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.swipe_target);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void unusedCouponsPageAndUsedOnesAreApart() {
        login();
        MyCouponActivity coupons = start(MyCouponActivity.class);
        // The first page holds 10 coupons; one more load adds a single row for 11, and a third
        // load finds none and shows a toast.
        waitFor("the first page", () -> rows(list(coupons, 0)) == 10);
        RecyclerView unused = list(coupons, 0);
        assertEquals("满100元可用现金", text(unused, 0, R.id.tv_coupon_infor));
        assertEquals("10", text(unused, 0, R.id.tv_coupon_money));
        assertEquals("9折", text(unused, 1, R.id.tv_coupon_money));
        // The discount coupon shown as "9折" hides the money symbol.
        assertEquals(View.GONE, unused.getChildAt(1).findViewById(R.id.tv_money_symbol).getVisibility());
        // The refresh layout is the list's parent; setLoadingMore(true) starts a load-more as
        // pulling up the list would.
        SwipeToLoadLayout refresh = (SwipeToLoadLayout) unused.getParent();
        refresh.setLoadingMore(true);
        waitFor("the second page", () -> rows(unused) == 11);
        refresh.setLoadingMore(true);
        waitForToast("暂无更多优惠券");

        click(coupons.findViewById(R.id.tv_used_coupon));
        waitFor("the used and expired coupons", () -> coupons.getSupportFragmentManager().getFragments().size() == 2
                && rows(list(coupons, 1)) == 2);
        assertEquals("满200元可用现金", text(list(coupons, 1), 0, R.id.tv_coupon_infor));
        assertEquals("2019-01-01 - 2019-02-01", text(list(coupons, 1), 1, R.id.tv_coupon_time));
    }

    @Test
    public void noCouponsShowTheEmptyView() {
        login();
        server.state().users.get(1).coupons.clear();
        MyCouponActivity coupons = start(MyCouponActivity.class);
        waitFor("the empty view", () -> findText(coupons.getWindow().getDecorView(), "您还没有优惠券哦~") != null);
    }

    @Test
    public void recreatedTheScreenShowsOneTabAtATime() throws Exception {
        login();
        // Built through a controller so the screen can be recreated after the used tab was chosen;
        // afterwards only the unused tab's fragment is shown until the used tab is clicked again.
        ActivityController<MyCouponActivity> controller = build(new Intent().setClassName("com.jalrotro.qbm", MyCouponActivity.class.getName()));
        click(controller.get().findViewById(R.id.tv_used_coupon));
        controller.recreate();
        idle();
        MyCouponActivity coupons = controller.get();
        assertEquals(Arrays.asList(UnusedCouponFragment.class), shownFragments(coupons));
        click(coupons.findViewById(R.id.tv_used_coupon));
        assertEquals(Arrays.asList(UsedCouponFragment.class), shownFragments(coupons));
    }

}
