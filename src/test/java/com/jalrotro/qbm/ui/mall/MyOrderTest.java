/*
 * Tests the "my orders" screen, whose five tabs each list orders in one state and load page by
 * page. Orders are set up through inherited helpers such as buyer, placeOrder, pay and shipped,
 * and then the screen is started and its tab pages are inspected. Because a tab's page is rebuilt
 * on refresh, every helper looks the page up again instead of keeping a view. Each test then acts
 * from a list row, such as paying, cancelling, picking up or confirming receipt, and checks both
 * the rows and the stored order state.
 */
package com.jalrotro.qbm.ui.mall;

import static com.jalrotro.qbm.ui.mall.MallTabTest.opened;
import static com.jalrotro.qbm.ui.mall.MallTabTest.openedClass;
import static com.jalrotro.qbm.ui.mall.PayPasswordTest.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.MallRoutes;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.mall.activity.OrderInforActivity;
import com.jalrotro.qbm.ui.mall.activity.PaySuccessActivity;
import com.jalrotro.qbm.ui.mall.activity.PickUpSuccessActivity;
import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.qbm.widget.refresh.base.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MyOrderTest extends OrderTest {
    /** The tab's page; it is built again on a refresh. */
    private static View page(MyOrderActivity activity, int tab) {
        // The tag is the one FragmentPagerAdapter gives a page, built from the pager id and the
        // tab index; the view is looked up anew on each call because a refresh replaces it.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    private static int rows(MyOrderActivity activity, int tab) {
        View page = page(activity, tab);
        // Gives -1 while the tab's page has no view yet, so a wait on a row count simply keeps
        // failing until the page exists.
        return page == null ? -1 : ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private static View waitForText(MyOrderActivity activity, int tab, String text) {
        // The page is checked for null first, because findText on a page that has not been built
        // would have nothing to search.
        waitFor(text, () -> page(activity, tab) != null && findText(page(activity, tab), text) != null);
        return findText(page(activity, tab), text);
    }

    @Test
    public void tabsListByStatusPageShowTheEmptyViewAndReloadOnAResult() {
        buyer("5000");
        // Eleven orders with the eleventh paid: the all tab shows 10 rows on its first page and 11
        // after one load-more, and a second load-more gets the no-more toast; the unpaid tab holds
        // the other 10.
        for (int i = 0; i < 11; i++) {
            placeOrder("1");
        }
        pay("11");
        MyOrderActivity activity = start(MyOrderActivity.class);
        assertEquals(Arrays.asList("全部", "待付款", "待发货", "待收货", "已完成"), texts(activity.findViewById(R.id.tablayout)));
        waitFor("page 1", () -> rows(activity, 0) == 10);
        SwipeToLoadLayout refresh = page(activity, 0).findViewById(R.id.refresh);
        refresh.setLoadingMore(true);
        waitFor("page 2", () -> rows(activity, 0) == 11);
        refresh.setLoadingMore(true);
        assertEquals("暂无更多订单记录", ShadowToast.getTextOfLatestToast());
        waitFor("the unpaid tab", () -> rows(activity, 1) == 10);
        assertNotNull(waitForText(activity, 2, "申请提货"));
        assertNotNull(waitForText(activity, 3, "您还没有订单记录哦~"));
        assertNotNull(waitForText(activity, 4, "您还没有订单记录哦~"));

        // Per the assertion, the first unpaid row is order "10", since order 11 is paid; the
        // screen opens its detail for a result.
        click(((RecyclerView) page(activity, 1).findViewById(R.id.swipe_target)).getChildAt(0));
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderInforActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("10", detail.intent.getStringExtra("orderId"));
        // Order 10 is cancelled directly through the API, and then result code 200 is fed back, so
        // the reload that follows is expected to drop the unpaid count from 10 to 9.
        HttpManager.getApi().cancelOrder("1", "10").toBlocking().first();
        shadowOf(activity).receiveResult(detail.intent, 200, null);
        waitFor("the tabs reloaded", () -> rows(activity, 1) == 9);
        // a refresh that fails stops its spinner, so the next pull asks again
        server.post("shop/orderList", req -> Reply.fail("系统繁忙"));
        SwipeToLoadLayout again = page(activity, 0).findViewById(R.id.refresh);
        // The count of order-list requests is taken before the pulls; needing more than two extra
        // requests shows the second pull really asked the server again.
        int asked = server.served("shop/orderList");
        again.setRefreshing(true);
        waitFor("the failed refresh", () -> findText(page(activity, 0), "重新加载").getVisibility() == View.VISIBLE);
        again.setRefreshing(true);
        waitFor("a second refresh", () -> server.served("shop/orderList") > asked + 1);
    }

    @Test
    public void payFromTheListRefreshesMyOrdersAndThePaidOrderIsPickedUp() {
        buyer("5000");
        String id = placeOrder("1");
        MyOrderActivity activity = start(MyOrderActivity.class);
        // Tapping the pay button on the unpaid row should pop up the order price 199.00 next to
        // the 5000.00 wallet balance.
        click(waitForText(activity, 1, "去付款"));
        waitFor("the pay popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("199.00|￥5000.00", ((TextView) popup.findViewById(R.id.text_order_price)).getText() + "|"
                + ((TextView) popup.findViewById(R.id.text_wallet_limit)).getText());
        click(popup.findViewById(R.id.tv_confirm));
        // peek leaves the intent in the queue, so opened can still take it on the next line.
        waitFor("the pad", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent padIntent = opened(activity);
        // The pad's extras name the source screen, "1" for setPassword, and the order id.
        assertEquals("MyOrderActivity|1|" + id, padIntent.getStringExtra("startSrc") + "|"
                + padIntent.getStringExtra("setPassword") + "|" + padIntent.getStringExtra("goodsOrderId"));

        InputPasswordActivity pad = start(InputPasswordActivity.class, padIntent);
        // After paying, the unpaid tab must be empty and the paid tab must show the pick-up
        // button.
        keys(pad, "123456");
        waitForToast("支付成功");
        // my orders, still open below, reloads its tabs on the "刷新" event
        assertNotNull(waitForText(activity, 1, "您还没有订单记录哦~"));
        assertNotNull(waitForText(activity, 2, "申请提货"));

        Intent success = opened(pad);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = start(PaySuccessActivity.class, success);
        // Asking for pick-up from the success screen is expected to move the order to state "130".
        click(paid.findViewById(R.id.tv_pick_up));
        waitForToast("提货申请成功");
        assertEquals("130", order(id).orderState);
    }

    @Test
    public void cancelPickUpAndCancelThePickUpFromTheList() {
        buyer("5000");
        String unpaid = placeOrder("1");
        String paid = placeOrder("1");
        pay(paid);
        MyOrderActivity activity = start(MyOrderActivity.class);
        // Cancelling from the all tab needs the confirm dialog; afterwards the row shows as
        // cancelled and the unpaid order's state is "0".
        click(waitForText(activity, 0, "取消订单"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "是否确认取消订单"));
        click(findText(dialog.getWindow().getDecorView(), "确认"));
        waitForText(activity, 0, "已取消");
        assertEquals("0", order(unpaid).orderState);

        click(waitForText(activity, 0, "申请提货"));
        waitForToast("提货申请成功");
        assertEquals(PickUpSuccessActivity.class.getName(), openedClass(activity));
        assertEquals("130", order(paid).orderState);
        ((SwipeToLoadLayout) page(activity, 0).findViewById(R.id.refresh)).setRefreshing(true);
        click(waitForText(activity, 0, "取消提货"));
        waitForToast("申请取消提货成功");
        // Cancelling the pick-up returns the order to state "20", and its row offers pick-up
        // again.
        assertEquals("20", order(paid).orderState);
        waitForText(activity, 0, "申请提货");
    }

    @Test
    public void receiptFromTheListTakesThePayPassword() {
        buyer("5000");
        // The order comes from shipped(), and the final assertion reads that same object, so it
        // has to reflect the server's change.
        MallRoutes.Order order = shipped();
        MyOrderActivity activity = start(MyOrderActivity.class);
        click(waitForText(activity, 3, "确认收货"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with an empty password must show the enter-password toast instead of sending
        // anything.
        click(dialog.findViewById(R.id.text_sure));
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.text_forget_pw));
        Intent forget = opened(activity);
        assertEquals(ForgetPayPwdActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("MyOrderActivity", forget.getStringExtra("startSrc"));

        // A wrong password gives the server's error toast and keeps the dialog; the right one
        // empties the to-receive tab, closes the dialog and sets state "40".
        type(dialog.findViewById(R.id.edit_pw), "111111");
        click(dialog.findViewById(R.id.text_sure));
        waitForToast("交易密码错误");
        type(dialog.findViewById(R.id.edit_pw), "123456");
        click(dialog.findViewById(R.id.text_sure));
        waitForText(activity, 3, "您还没有订单记录哦~");
        assertFalse(dialog.isShowing());
        assertEquals("40", order.orderState);
    }
}
