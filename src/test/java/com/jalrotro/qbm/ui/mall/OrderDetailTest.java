/*
 * Tests the order detail screen and the screens it leads to: paying, cancelling, logistics,
 * receipt, after-sales returns, reselling and buying back. Each test creates a buyer and an order
 * through inherited helpers or direct API calls, then opens detail with just the order id, the way
 * a row of my orders would. The buttons at the left and right of the bottom bar change with the
 * order's state, so the same control is tapped for different actions across tests. Screens that
 * finish with result 200 are checked with waitForResult, and the stored order and wallet are
 * compared afterwards.
 */
package com.jalrotro.qbm.ui.mall;

import static com.jalrotro.qbm.ui.mall.GoodsOrderTest.text;
import static com.jalrotro.qbm.ui.mall.MallTabTest.opened;
import static com.jalrotro.qbm.ui.mall.MallTabTest.openedClass;
import static com.jalrotro.qbm.ui.mall.MallTabTest.waitForEmptyView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.MyOrderBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.MallRoutes;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.activity.LogisticsInformationActivity;
import com.jalrotro.qbm.ui.mall.activity.OrderInforActivity;
import com.jalrotro.qbm.ui.mall.activity.ReturnGoodsActivity;
import com.jalrotro.qbm.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;
import com.jalrotro.qbm.ui.resell.activity.ResellActivity;
import com.jalrotro.qbm.ui.resell.activity.ResellMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

public class OrderDetailTest extends OrderTest {

    /** The detail screen as a row of my orders opens it. */
    private static OrderInforActivity openDetail(String orderId) {
        OrderInforActivity activity = start(OrderInforActivity.class, new Intent().putExtra("orderId", orderId));
        // The order code field fills in only after the detail reply arrives, so an empty value
        // means the screen has not loaded yet.
        waitFor("the order", () -> !text(activity, R.id.text_code).isEmpty());
        return activity;
    }

    private static void waitForResult(Activity activity) {
        waitFor("the screen to close", activity::isFinishing);
        // Result 200 is the code the screens use to tell the caller to reload its lists.
        assertEquals(200, shadowOf(activity).getResultCode());
    }

    private static View payPopup(OrderInforActivity activity) {
        // The previous popup is recorded first, so the wait can tell a new popup from a stale one
        // left by an earlier call in the same test.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(activity.findViewById(R.id.layout_right));
        waitFor("the pay popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void detailShowsTheOrderAndCancelsIt() {
        buyer("5000");
        // The assertions expect two items at 199.00 each, 398.00 in total, along with the buyer's
        // default address and the remark sent with the order.
        String id = placeOrder("2");
        OrderInforActivity activity = openDetail(id);
        assertTrue(texts(activity.findViewById(R.id.main)).containsAll(Arrays.asList("收货人:张三", "收货地址: 广东省深圳市南山区科技路1号",
                "订单编号:QBM100001", "蓝牙耳机", "颜色:白色", "X2", "共2件商品", "￥398.00", "取消订单", "去付款")));
        assertEquals("请尽快发货", text(activity, R.id.edit));
        // The left button cancels an unpaid order; after confirming, the screen closes with 200
        // and the order state is "0".
        click(activity.findViewById(R.id.layout_left));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(findText(dialog.getWindow().getDecorView(), "确认"));
        waitForResult(activity);
        assertEquals("0", order(id).orderState);
    }

    @Test
    public void detailSentWithoutItsOrderShowsTheAddress() {
        State.User user = buyer("5000");
        // The reply carries only an address and no order, yet the screen must still fill in the
        // receiver line.
        server.post("shop/orderDetail", req -> Reply.ok(java.util.Map.of("address", user.addresses.get(0))));
        OrderInforActivity activity = start(OrderInforActivity.class, new Intent().putExtra("orderId", "1"));
        waitFor("the address", () -> "收货人:张三".equals(text(activity, R.id.text_user)));
    }

    @Test
    public void payOffersRechargeThenThePadOrTheInlinePasswordDialog() {
        State.User user = buyer("100");
        // Removing the pay password is what makes setPassword "0" later, when the pad is opened.
        user.payPassword = null;
        String id = placeOrder("1");
        OrderInforActivity activity = openDetail(id);
        View popup = payPopup(activity);
        assertEquals("199.00|￥100.00", ((TextView) popup.findViewById(R.id.text_order_price)).getText() + "|"
                + ((TextView) popup.findViewById(R.id.text_wallet_limit)).getText());
        click(popup.findViewById(R.id.tv_confirm));
        // A balance of 100.00 is below the 199.00 price, so confirming only shows the top-up
        // toast; the recharge screen receives 199.00 as the amount.
        assertEquals("余额不足，请充值", ShadowToast.getTextOfLatestToast());
        click(popup.findViewById(R.id.text_recharge));
        Intent recharge = opened(activity);
        assertEquals(WalletRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("MyOrderActivity|199.00", recharge.getStringExtra("startSrc") + "|" + recharge.getStringExtra("amount"));

        // With the wallet raised to 500.00 and no password set, confirming opens the password pad
        // instead of paying.
        user.wallet = new BigDecimal("500.00");
        click(payPopup(activity).findViewById(R.id.tv_confirm));
        waitFor("the pad", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pad = opened(activity);
        assertEquals(InputPasswordActivity.class.getName(), pad.getComponent().getClassName());
        assertEquals("OrderInforActivity|0|" + id, pad.getStringExtra("startSrc") + "|" + pad.getStringExtra("setPassword")
                + "|" + pad.getStringExtra("goodsOrderId"));

        // Once a password exists, paying asks for it in an inline dialog rather than the pad.
        user.payPassword = "123456";
        click(payPopup(activity).findViewById(R.id.tv_confirm));
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.edit_pw) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.text_sure));
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        click(dialog.findViewById(R.id.text_forget_pw));
        Intent forget = opened(activity);
        assertEquals(ForgetPayPwdActivity.class.getName(), forget.getComponent().getClassName());
        assertEquals("OrderInforActivity", forget.getStringExtra("startSrc"));
        type(dialog.findViewById(R.id.edit_pw), "123456");
        click(dialog.findViewById(R.id.text_sure));
        waitForResult(activity);
        assertEquals("20", order(id).orderState);
        // Paying 199.00 from 500.00 must leave 301.00 and put the order in state "20".
        assertEquals(new BigDecimal("301.00"), user.wallet);
    }

    @Test
    public void paidOrderIsResoldBoughtBackOrItsPickUpCancelled() {
        buyer("5000");
        String id = placeOrder("1");
        pay(id);
        OrderInforActivity activity = openDetail(id);
        assertEquals("￥199.00", text(activity, R.id.tv_wallet_amount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_wallet_amount).getVisibility());
        // On a paid order the right button reads as resell, opens the resell screen and finishes
        // the detail screen.
        click(activity.findViewById(R.id.layout_right));
        assertEquals("卖了换钱", text(activity, R.id.text_right));
        assertEquals(ResellMainActivity.class.getName(), openedClass(activity));
        assertTrue(activity.isFinishing());

        // Setting buyType to "1" on the stored order switches the same button to buy-back, which
        // passes buyType "1" on.
        order(id).buyType = "1";
        OrderInforActivity buyBack = openDetail(id);
        click(buyBack.findViewById(R.id.layout_right));
        Intent resell = opened(buyBack);
        assertEquals(ResellActivity.class.getName(), resell.getComponent().getClassName());
        assertEquals("1", resell.getStringExtra("buyType"));

        // Asking for pick-up through the API makes the right button cancel the pick-up, which
        // finishes the screen and returns the order to state "20".
        HttpManager.getApi().repoAndPickUpTheGoods("1", id, "2").toBlocking().first();
        OrderInforActivity pickUp = openDetail(id);
        assertEquals("取消提货", text(pickUp, R.id.text_right));
        click(pickUp.findViewById(R.id.layout_right));
        waitForToast("申请取消提货成功");
        assertTrue(pickUp.isFinishing());
        assertEquals("20", order(id).orderState);
    }

    @Test
    public void shippedOrderShowsItsLogisticsIsReceivedAndThenOffersAfterSales() {
        buyer("5000");
        MallRoutes.Order order = shipped();
        OrderInforActivity activity = openDetail(order.orderId);
        // For a shipped order the left button opens the logistics screen, which lists the tracking
        // steps with the courier name and number.
        click(activity.findViewById(R.id.layout_left));
        Intent logistics = opened(activity);
        assertEquals(LogisticsInformationActivity.class.getName(), logistics.getComponent().getClassName());
        LogisticsInformationActivity steps = start(LogisticsInformationActivity.class, logistics);
        waitFor("the steps", () -> findText(steps.findViewById(R.id.rv_logistics_information), "顺丰速运已收取快件") != null);
        assertEquals("顺丰速运|SF1000000001", text(steps, R.id.tv_logistics_company) + "|" + text(steps, R.id.tv_logistics_number));

        // The right button confirms receipt through the password dialog; an empty password only
        // shows the toast, the right one sets state "40".
        click(activity.findViewById(R.id.layout_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.text_sure));
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        type(dialog.findViewById(R.id.edit_pw), "123456");
        click(dialog.findViewById(R.id.text_sure));
        waitForResult(activity);
        assertEquals("40", order.orderState);

        OrderInforActivity done = openDetail(order.orderId);
        // Once received, the right button opens after-sales with the order id and the serialized
        // order row, whose state is "40".
        click(done.findViewById(R.id.layout_right));
        Intent afterSales = opened(done);
        assertEquals(ReturnGoodsActivity.class.getName(), afterSales.getComponent().getClassName());
        assertEquals(order.orderId, afterSales.getStringExtra("orderId"));
        assertEquals("40", ((MyOrderBean.MyOrderItem) afterSales.getSerializableExtra("bean")).getOrderState());
    }

    @Test
    public void unshippedOrderHasNoLogistics() {
        buyer("5000");
        String id = placeOrder("1");
        pay(id);
        LogisticsInformationActivity activity = start(LogisticsInformationActivity.class, new Intent().putExtra("orderId", id));
        // A paid but unshipped order has no tracking, so the no-record view has to be shown.
        waitFor("no record", () -> activity.findViewById(R.id.ll_no_record).isShown());
    }

    @Test
    public void afterSalesSendsTheReturnAndTheDetailNoLongerOffersIt() {
        buyer("5000");
        MallRoutes.Order order = shipped();
        // Receipt is confirmed through the API so the detail opens on a received order with the
        // after-sales button.
        HttpManager.getApi().goodsReceipt("1", order.orderId, "123456").toBlocking().first();
        OrderInforActivity detail = openDetail(order.orderId);
        click(detail.findViewById(R.id.layout_right));
        ReturnGoodsActivity afterSales = start(ReturnGoodsActivity.class, opened(detail));
        assertEquals("蓝牙耳机|￥199.00 X1", text(afterSales, R.id.text_name) + "|" + text(afterSales, R.id.text_price));
        type(afterSales.findViewById(R.id.edit_name), "张三");
        type(afterSales.findViewById(R.id.edit_mobile), "13900000000");
        type(afterSales.findViewById(R.id.edit_address), "科技路1号");
        type(afterSales.findViewById(R.id.edit_message), "屏幕有划痕");
        // Asking to return 2 of a single item is refused with a toast, and the state stays "40".
        type(afterSales.findViewById(R.id.edit_number), "2");
        click(afterSales.findViewById(R.id.text_submit));
        waitForToast("退货数量有误");
        assertEquals("40", order.orderState);

        type(afterSales.findViewById(R.id.edit_number), "1");
        click(afterSales.findViewById(R.id.text_submit));
        waitForResult(afterSales);
        // Returning 1 finishes with 200, sets state "60" and isAfterSales "0", and stores the
        // form's five values in order.
        assertEquals("60|0|[张三, 13900000000, 科技路1号, 屏幕有划痕, 1]", order.orderState + "|" + order.isAfterSales + "|" + order.refund.values());
        // After a return the detail hides its whole bottom bar, so no further action is offered.
        assertEquals(View.GONE, openDetail(order.orderId).findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void soldForMoneyFromTheDetailPaysTheWalletAndListsTheOrderSold() {
        State.User user = buyer("5000");
        String id = placeOrder("1");
        pay(id);
        OrderInforActivity detail = openDetail(id);
        click(detail.findViewById(R.id.layout_right));
        ResellMainActivity resell = start(ResellMainActivity.class, opened(detail));
        View list = resell.findViewById(R.id.swipe_target);
        waitFor("the order to sell", () -> findText(list, "可转卖") != null);
        assertTrue(texts(list).contains("蓝牙耳机"));
        click(resell.findViewById(R.id.tv_title_right));
        // The toast reports the 199.00 credited, so the balance goes from 4801.00 after paying
        // back to 5000.00.
        waitForToast("转卖成功,￥199.00已转入钱包");
        waitFor("the order sold", () -> findText(list, "已转卖") != null);
        assertEquals("50", order(id).orderState);
        assertEquals(new BigDecimal("5000.00"), user.wallet);

        // A second resell with nothing left to sell only shows a toast and leaves the wallet
        // unchanged.
        click(resell.findViewById(R.id.tv_title_right));
        waitForToast("暂无可转卖的订单");
        assertEquals(new BigDecimal("5000.00"), user.wallet);
    }

    @Test
    public void buyBackAsksThePayPasswordAndPaysTheWallet() {
        State.User user = buyer("5000");
        // This order is created through the API and holds the goods listed on the buy-back screen.
        String id = HttpManager.getApi().createOrder("1", "3", "31", null, "7", "请尽快发货", "1").toBlocking().first().getData().getOrderId();
        pay(id);
        OrderInforActivity detail = openDetail(id);
        click(detail.findViewById(R.id.layout_right));
        ResellActivity buyBack = start(ResellActivity.class, opened(detail));
        RecyclerView list = buyBack.findViewById(R.id.swipe_target);
        waitFor("the order", () -> findText(list, "智能手表") != null);
        // Tapping the order row opens the password dialog; an empty password only shows the toast.
        click(list.getChildAt(0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.text_sure));
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        type(dialog.findViewById(R.id.edit_pw), "123456");
        click(dialog.findViewById(R.id.text_sure));
        waitForToast("回购成功");
        waitForEmptyView(buyBack);
        assertFalse(dialog.isShowing());
        assertEquals("50", order(id).orderState);
        // Buying back credits the 199.00 paid, restoring 5000.00; the order's state becomes "50"
        // and the list shows its empty view.
        assertEquals(new BigDecimal("5000.00"), user.wallet);
    }
}
