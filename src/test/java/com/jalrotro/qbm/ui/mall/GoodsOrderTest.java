/*
 * Walks through buying in the mall: the goods detail screen with its specs, stock and purchase
 * limit, the checks before buying, and the order screen with its address, agreements and pay
 * popup. Helpers open screens with the extras they read, prepare a buyer in the server state and
 * open the pay popup. opened and openedClass, shared with MallTabTest, read the screen an activity
 * started. Server state changed between steps, such as personalInfo or bankCards, decides which
 * dialog or screen comes next.
 */
package com.jalrotro.qbm.ui.mall;

import static com.jalrotro.qbm.ui.mall.MallTabTest.opened;
import static com.jalrotro.qbm.ui.mall.MallTabTest.openedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.bean.AddressManageListBean;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.MallRoutes;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.authentication.activity.PerfectInformationActivity;
import com.jalrotro.qbm.ui.login.activity.LoginActivity;
import com.jalrotro.qbm.ui.main.MainActivity;
import com.jalrotro.qbm.ui.main.WebViewActivity;
import com.jalrotro.qbm.ui.mall.activity.GoodsDetailsActivity;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.mall.activity.OrderActivity;
import com.jalrotro.qbm.ui.my.activity.AddressManageActivity;
import com.jalrotro.qbm.ui.my.activity.BankManageActivity;
import com.jalrotro.qbm.ui.my.activity.WalletRechargeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

public class GoodsOrderTest extends AppTest {

    /**
     * Text of the view with this id; the view must be a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view showing the text in the dialog shown last, or null. */
    static View inDialog(String text) {
        // Only the dialog shown last is searched, and the result is null when no dialog has been
        // shown.
        return ShadowDialog.getLatestDialog() == null ? null
                : findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * A filled name shows that the detail answer has arrived.
     */
    private static GoodsDetailsActivity openGoods(String goodsId) {
        GoodsDetailsActivity activity = start(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", goodsId));
        waitFor("the goods", () -> !text(activity, R.id.text_name).isEmpty());
        return activity;
    }

    /** The user 1 logged in, with what buying needs. */
    private State.User buyer(String wallet) {
        // Sets what the order path checks: a non-null profile, one bank card, the wallet balance
        // and a default address with id 7, which the placed order must reference.
        login();
        State.User user = server.state().users.get(1);
        user.personalInfo = new java.util.HashMap<>();
        user.bankCards.add(new State.BankCard());
        user.wallet = new BigDecimal(wallet);
        State.Address address = new State.Address();
        address.addressId = 7;
        address.trueName = "张三";
        address.mobPhone = "13900000000";
        address.province = "广东省";
        address.city = "深圳市";
        address.area = "南山区";
        address.areaInfo = "科技路1号";
        address.isDefault = 1;
        user.addresses.add(address);
        return user;
    }

    /** The order screen as goods 1 with its first spec, 2 pieces, opens it. */
    private static OrderActivity openOrder() {
        // A unit price of 1999.00 times 2 pieces gives the 3998.00 total the tests check; buyType
        // 0 matches what the detail screen's buy button sends.
        Intent intent = new Intent().putExtra("name", "智能手机X1").putExtra("unitPrice", "￥1999.00")
                .putExtra("model", "颜色:黑色_容量:64G").putExtra("number", "2").putExtra("imgUrl", "")
                .putExtra("goodsId", "1").putExtra("goodsSpecId", "11").putExtra("buyType", "0");
        OrderActivity activity = start(OrderActivity.class, intent);
        // Once the address request answers, either the address row or the prompt to add an address
        // shows.
        waitFor("the address", () -> activity.findViewById(R.id.layout_address).isShown()
                || activity.findViewById(R.id.layout_address_tip).isShown());
        return activity;
    }

    private static View payPopup(OrderActivity activity) {
        // The pay popup is a PopupWindow, so it is read from the application shadow's latest
        // popup, not from the dialogs.
        click(activity.findViewById(R.id.layout_pay));
        waitFor("the pay popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void goodsDetailChoosesSpecAndQuantityWithinStockAndLimit() {
        // Goods 99 is not on the server, so the screen shows the load-failure view.
        GoodsDetailsActivity missing = start(GoodsDetailsActivity.class, new Intent().putExtra("goodsId", "99"));
        waitFor("the error view", () -> findText(missing.getWindow().getDecorView(), "加载失败") != null);

        GoodsDetailsActivity activity = openGoods("1");
        assertEquals("智能手机X1", text(activity, R.id.text_name));
        assertEquals("￥1999.00", text(activity, R.id.text_unit_price));
        assertEquals("颜色:黑色_容量:64G", text(activity, R.id.text_specifications_content));
        // Starting at 1 piece, four taps reach the stock of 5 and the fifth is refused with the
        // stock toast; the price is 5 × 1999.00 = 9995.00.
        for (int i = 0; i < 5; i++) {
            click(activity.findViewById(R.id.img_plus));
        }
        assertEquals("stock 5", "5", text(activity, R.id.edite_number));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("￥9995.00", text(activity, R.id.text_price));

        // The spec dialog picks white and 128G, which raises the unit price to 2299.00. The
        // quantity stays at 5, so the total becomes 5 × 2299.00 = 11495.00.
        click(activity.findViewById(R.id.layout_specifications));
        click(inDialog("白色"));
        click(inDialog("128G"));
        click(inDialog("确定"));
        assertEquals("颜色:白色_容量:128G", text(activity, R.id.text_specifications_content));
        assertEquals("￥2299.00", text(activity, R.id.text_unit_price));
        assertEquals("￥11495.00", text(activity, R.id.text_price));
        // Five taps reach the per-user limit of 10 and the sixth is refused with the limit toast;
        // the total is 10 × 2299.00 = 22990.00.
        for (int i = 0; i < 6; i++) {
            click(activity.findViewById(R.id.img_plus));
        }
        assertEquals("10", text(activity, R.id.edite_number));
        assertEquals("每个用户限购10件", ShadowToast.getTextOfLatestToast());
        assertEquals("￥22990.00", text(activity, R.id.text_price));
    }

    @Test
    public void buyNowChecksLoginProfileAndCardThenOpensTheOrder() {
        GoodsDetailsActivity activity = openGoods("2");
        // Logged out, buying opens the login screen. Logged in without a profile, a dialog sends
        // the user to the profile screen.
        click(activity.findViewById(R.id.layout_shop));
        assertEquals(LoginActivity.class.getName(), openedClass(activity));

        login();
        click(activity.findViewById(R.id.layout_shop));
        waitFor("the profile dialog", () -> inDialog("亲,请先填写个人信息哦~") != null);
        click(inDialog("确定"));
        assertEquals(PerfectInformationActivity.class.getName(), openedClass(activity));

        // With a profile but no card, the card dialog opens bank management and finishes the
        // detail screen. That is why a fresh detail screen is opened once a card is added.
        server.state().users.get(1).personalInfo = new java.util.HashMap<>();
        click(activity.findViewById(R.id.layout_shop));
        waitFor("the card dialog", () -> inDialog("您还未绑定银行卡,请先绑定银行卡") != null);
        click(inDialog("去绑卡"));
        assertEquals(BankManageActivity.class.getName(), openedClass(activity));
        assertTrue(activity.isFinishing());

        server.state().users.get(1).bankCards.add(new State.BankCard());
        GoodsDetailsActivity again = openGoods("2");
        click(again.findViewById(R.id.layout_shop));
        waitFor("the order screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        Intent order = opened(again);
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        // Goods 2 opens the order with spec 21, one piece and buyType 0.
        assertEquals("蓝牙耳机|￥199.00|颜色:白色|1|2|21|0", String.join("|", order.getStringExtra("name"),
                order.getStringExtra("unitPrice"), order.getStringExtra("model"), order.getStringExtra("number"),
                order.getStringExtra("goodsId"), order.getStringExtra("goodsSpecId"), order.getStringExtra("buyType")));
        assertTrue(order.getStringExtra("imgUrl").endsWith("img/goods2.png"));
    }

    @Test
    public void specSentWithoutItsStockStillOpensTheOrder() {
        buyer("5000");
        // The detail answer for goods 2 is fetched through the app's own API and turned into JSON.
        // Its first spec's specGoodsStorag is set to an empty string and the result is served back
        // in place of the route, and buying must still open the order.
        JsonObject goods = new Gson().toJsonTree(HttpManager.getApi().getShopDetail("2").toBlocking().first().getData()).getAsJsonObject();
        goods.getAsJsonArray("shopGoodsSpecList").get(0).getAsJsonObject().addProperty("specGoodsStorag", "");
        server.post("shop/getShopDetail", req -> Reply.ok(goods));
        GoodsDetailsActivity activity = openGoods("2");
        click(activity.findViewById(R.id.layout_shop));
        waitFor("the order screen", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(OrderActivity.class.getName(), openedClass(activity));
    }

    @Test
    public void orderPicksAnAddressOpensAgreementsAndAsksForACard() {
        login();
        // Without addresses the order screen shows the prompt, and paying is refused with a toast
        // asking for an address.
        server.state().users.get(1).addresses.clear();
        OrderActivity activity = openOrder();
        assertEquals("￥3998.00", text(activity, R.id.text_all_price));
        click(activity.findViewById(R.id.layout_pay));
        assertEquals("请完善收货地址", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.layout_address_tip));
        // The prompt starts address management for a result, with startSrc set to OrderActivity.
        // The result, with code 1 and a listBean, fills in the receiver and an address joined from
        // province, city, area and areaInfo.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddressManageActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("OrderActivity", pick.intent.getStringExtra("startSrc"));
        AddressManageListBean.AddressListBean picked = new Gson().fromJson("{addressId:8,trueName:'李四',mobPhone:'13700000000',"
                + "province:'北京市',city:'北京市',area:'海淀区',areaInfo:'中关村1号'}", AddressManageListBean.AddressListBean.class);
        shadowOf(activity).receiveResult(pick.intent, 1, new Intent().putExtra("listBean", picked));
        assertEquals("收货人:李四", text(activity, R.id.text_user));
        assertEquals("收货地址:北京市北京市海淀区中关村1号", text(activity, R.id.text_address));

        TextView agreement = activity.findViewById(R.id.tv_loan_agreement);
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The second agreement link is tapped until the screen it starts carries a url. The first
        // link then opens a dialog listing the agreements, and choosing the platform service
        // agreement opens it in the web page screen.
        waitFor("the agreements", () -> {
            spans[1].onClick(agreement);
            return shadowOf(activity).getNextStartedActivity().getStringExtra("url") != null;
        });
        spans[0].onClick(agreement);
        click(inDialog("平台服务协议"));
        Intent web = opened(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("credit-web/platform-service"));

        // The user has no bank card here, so paying shows the card dialog, and its button opens
        // the main screen on tab 5.
        click(activity.findViewById(R.id.layout_pay));
        waitFor("the card dialog", () -> inDialog("去绑卡") != null);
        click(inDialog("去绑卡"));
        Intent main = opened(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(5, main.getIntExtra("tab", 0));
    }

    @Test
    public void placedOrderShowsTheWalletAndGoesOnToThePasswordPad() {
        State.User user = buyer("5000");
        OrderActivity activity = openOrder();
        assertEquals("收货人:张三", text(activity, R.id.text_user));
        assertEquals("13900000000", text(activity, R.id.text_phone));
        ((TextView) activity.findViewById(R.id.edit)).setText("请尽快发货");
        // The counter shows the message length out of 200: 请尽快发货 has 5 characters.
        assertEquals("5/200", text(activity, R.id.text_tip_number));

        View popup = payPopup(activity);
        // A wallet of 5000 covers the 3998.00 total, so the popup hides the recharge link. Opening
        // the popup has already placed the order with state 10, 2 pieces, the message, the spec
        // and address 7.
        assertEquals("￥3998.00", ((TextView) popup.findViewById(R.id.text_order_price)).getText().toString());
        assertEquals("￥5000.00", ((TextView) popup.findViewById(R.id.text_wallet_limit)).getText().toString());
        assertEquals(View.GONE, popup.findViewById(R.id.text_recharge).getVisibility());
        MallRoutes.Order order = user.orders.get(0);
        assertEquals("10|2|请尽快发货|颜色:黑色_容量:64G|7", String.join("|", order.orderState, order.goodsNum,
                order.orderMessage, order.specInfo, String.valueOf(order.address.addressId)));

        click(popup.findViewById(R.id.tv_confirm));
        // Confirming starts the password pad with the new order's id, setPassword 0 and
        // goodsPayType 1.
        waitFor("the pad", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pad = opened(activity);
        assertEquals(InputPasswordActivity.class.getName(), pad.getComponent().getClassName());
        assertEquals("OrderActivity|0|" + order.orderId + "|1", String.join("|", pad.getStringExtra("startSrc"),
                pad.getStringExtra("setPassword"), pad.getStringExtra("goodsOrderId"), pad.getStringExtra("goodsPayType")));

        // Backing out of the order screen once the order exists opens the order list and finishes
        // the screen.
        activity.onBackPressed();
        assertEquals(MyOrderActivity.class.getName(), openedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortWalletOffersRecharge() {
        // A wallet of 100 is short of 3998.00. The recharge link shows and confirming is refused
        // with a toast. The link then opens recharge for the full 3998.00 and finishes the order
        // screen.
        buyer("100");
        OrderActivity activity = openOrder();
        View popup = payPopup(activity);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.text_recharge).getVisibility());
        click(popup.findViewById(R.id.tv_confirm));
        assertEquals("余额不足,请充值", ShadowToast.getTextOfLatestToast());
        click(popup.findViewById(R.id.text_recharge));
        Intent recharge = opened(activity);
        assertEquals(WalletRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals("OrderActivity", recharge.getStringExtra("startSrc"));
        assertEquals("3998.00", recharge.getStringExtra("amount"));
        assertTrue(activity.isFinishing());
    }
}
