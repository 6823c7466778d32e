/*
 * Drives the six-digit pay-password pad, InputPasswordActivity, in the role that the "startSrc"
 * and "setPassword" extras give it. It checks what the pad shows, where it goes next and what
 * reaches the server. Each test opens the pad with an Intent made by from(), types on its
 * on-screen keyboard with keys(), and waits for the toast that ends the request. Order payments
 * are checked against user 1's server state, seeded by unpaidOrder(). The other sources are
 * checked by capturing the form fields the pad sends, through answer().
 */
package com.jalrotro.qbm.ui.mall;

import static com.jalrotro.qbm.ui.mall.GoodsOrderTest.text;
import static com.jalrotro.qbm.ui.mall.MallTabTest.opened;
import static com.jalrotro.qbm.ui.mall.MallTabTest.openedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrotro.qbm.events.RefreshUIEvent;
import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.R;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.Reply;
import com.jalrotro.qbm.server.State;
import com.jalrotro.qbm.ui.card.activity.LoanProcessActivity;
import com.jalrotro.qbm.ui.mall.activity.InputPasswordActivity;
import com.jalrotro.qbm.ui.mall.activity.MyOrderActivity;
import com.jalrotro.qbm.ui.mall.activity.PaySuccessActivity;
import com.jalrotro.qbm.ui.repayment.activity.RenewalSuccessActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

public class PayPasswordTest extends AppTest {

    /** User 1 logged in with 500.00 in the wallet and an unpaid order for one pair of earphones (199.00). */
    private String unpaidOrder() {
        login();
        State.User user = server.state().users.get(1);
        user.bankCards.add(new State.BankCard());
        user.wallet = new BigDecimal("500.00");
        State.Address address = new State.Address();
        address.addressId = 7;
        user.addresses.add(address);
        // The address id "7" matches the address added above and the quantity is one, so paying
        // later takes 199.00 from the 500.00 wallet and leaves 301.00.
        return HttpManager.getApi().createOrder("1", "2", "21", null, "7", "", "1").toBlocking().first().getData().getOrderId();
    }

    private static InputPasswordActivity openPad(Intent extras) {
        return start(InputPasswordActivity.class, extras);
    }

    private static Intent from(String startSrc, String setPassword) {
        return new Intent().putExtra("startSrc", startSrc).putExtra("setPassword", setPassword);
    }

    /**
     * Each digit is looked up by its text inside the keyboard layout only, so digits shown
     * elsewhere on the screen are not matched; keys are pressed in the order given.
     */
    static void keys(Activity activity, String digits) {
        View keyboard = activity.findViewById(R.id.llCustomerKb);
        for (char digit : digits.toCharArray()) {
            click(findText(keyboard, String.valueOf(digit)));
        }
    }

    @Test
    public void setPasswordTwiceThenThePendingOrderIsPaid() {
        // Registered before the pad opens so that the RefreshUIEvent it posts once the password is
        // set lands in refreshedUi.
        EventBus.getDefault().register(this);
        String orderId = unpaidOrder();
        // With "setPassword" at "0" the pad first asks for a new password, then for the same
        // digits again.
        InputPasswordActivity pad = openPad(from("OrderActivity", "0").putExtra("goodsOrderId", orderId).putExtra("goodsPayType", "1"));
        assertEquals("请设置六位交易密码", text(pad, R.id.tv_tip));
        keys(pad, "123456");
        waitFor("the confirm pass", () -> "请再次输入交易密码".equals(text(pad, R.id.tv_tip)));
        keys(pad, "654321");
        // A confirmation that differs from the first entry (654321 against 123456) is rejected,
        // and the pad goes back to the first prompt.
        waitForToast("两次密码不一致,请重新输入");
        assertEquals("请设置六位交易密码", text(pad, R.id.tv_tip));

        keys(pad, "123456");
        waitFor("the confirm pass", () -> "请再次输入交易密码".equals(text(pad, R.id.tv_tip)));
        // The matching second entry both stores the password and pays the pending order, as the
        // checks below show.
        keys(pad, "123456");
        waitForToast("支付成功");
        State.User user = server.state().users.get(1);
        assertEquals("123456", user.payPassword);
        assertEquals("20", user.orders.get(0).orderState);
        assertEquals(new BigDecimal("301.00"), user.wallet);
        assertEquals(PaySuccessActivity.class.getName(), openedClass(pad));
        assertTrue(pad.isFinishing());
        // Only the type of the last event received is kept, so this checks that the last
        // RefreshUIEvent had type 4.
        assertEquals("the settings are told the pay password is set", 4, refreshedUi);
        EventBus.getDefault().unregister(this);
    }

    private int refreshedUi;

    @Subscribe
    public void onRefreshUi(RefreshUIEvent event) {
        refreshedUi = event.getType();
    }

    @Test
    public void wrongPasswordClearsTheDigitsAndTheRightOnePays() {
        String orderId = unpaidOrder();
        server.state().users.get(1).payPassword = "123456";
        // With "setPassword" at "1" the pad asks for the existing password, set to 123456 just
        // above.
        InputPasswordActivity pad = openPad(from("OrderInforActivity", "1").putExtra("goodsOrderId", orderId).putExtra("goodsPayType", "1"));
        assertEquals("请输入六位交易密码", text(pad, R.id.tv_tip));
        keys(pad, "111111");
        waitForToast("交易密码错误");
        // The sixth digit box is hidden again, which shows the wrong entry was cleared before
        // retyping.
        assertEquals(View.INVISIBLE, pad.findViewById(R.id.ed_pwd_key6).getVisibility());
        keys(pad, "123456");
        waitForToast("支付成功");
        assertEquals("20", server.state().users.get(1).orders.get(0).orderState);
        assertEquals(PaySuccessActivity.class.getName(), openedClass(pad));
    }

    @Test
    public void abandoningAnOrderPaymentGoesToMyOrders() {
        // No order is seeded, because this test only follows the cancel button's navigation.
        InputPasswordActivity pad = openPad(from("OrderActivity", "1").putExtra("goodsOrderId", "1").putExtra("goodsPayType", "1"));
        click(pad.findViewById(R.id.img_pop_cancel));
        assertEquals(MyOrderActivity.class.getName(), openedClass(pad));
        assertTrue(pad.isFinishing());
    }

    /** The form fields of the next request to path; the server answers it with data. */
    private Map<String, String> answer(String path, Object data, String... fields) {
        // A TreeMap keeps the keys sorted, so toString() gives the fixed order the assertions
        // compare against, whatever order the fields were read in.
        Map<String, String> sent = new TreeMap<>();
        // The handler fills the map only when the request arrives, so callers read it after the
        // screen's success toast.
        server.post(path, req -> {
            for (String field : fields) {
                sent.put(field, req.field(field));
            }
            return Reply.ok(data);
        });
        return sent;
    }

    @Test
    public void withdrawalCouponAndRenewalSourcesSendTheirRequests() {
        login();
        // An empty data map is enough here: the test checks only the fields sent and the success
        // toast.
        Map<String, String> cash = answer("shop/cash", Map.of(), "userId", "money", "bankCardId", "password");
        InputPasswordActivity pad = openPad(from("WalletWithdrawActivity", "1").putExtra("withdrawAmount", "50.0").putExtra("withdrawBankId", "3"));
        keys(pad, "123456");
        waitForToast("提现成功");
        assertEquals("{bankCardId=3, money=50.0, password=123456, userId=1}", cash.toString());
        assertTrue(pad.isFinishing());

        Map<String, String> coupon = answer("coupon/loanrepaycoupon", Map.of(), "userId", "password", "couponId", "payType", "loanDay", "money");
        pad = openPad(from("BuyCouponActivity", "1").putExtra("couponPayType", "1").putExtra("couponStr", "5")
                .putExtra("couponLendTerm", "14").putExtra("couponLendAmount", "1000"));
        keys(pad, "123456");
        waitForToast("申请成功");
        assertEquals("{couponId=5, loanDay=14, money=1000, password=123456, payType=1, userId=1}", coupon.toString());
        assertEquals(LoanProcessActivity.class.getName(), openedClass(pad));

        // The reply's repaymentTime and assetOrderId are handed on to RenewalSuccessActivity; with
        // assetOrderId 8, the success screen gets repaymentId "8", as checked at the end.
        Map<String, String> renewal = answer("coupon/confirmRenewal", Map.of("repaymentTime", "2030-01-31", "assetOrderId", "8"),
                "userId", "password", "money", "repaymentId", "couponStr");
        pad = openPad(from("RenewalCouponActivity", "1").putExtra("renewalAmount", "30").putExtra("renewalPeriodId", "8")
                .putExtra("renewalCouponStr", "2"));
        keys(pad, "123456");
        waitForToast("续期成功");
        assertEquals("{couponStr=2, money=30, password=123456, repaymentId=8, userId=1}", renewal.toString());
        Intent success = opened(pad);
        assertEquals(RenewalSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("2030-01-31|8", success.getStringExtra("repaymentTime") + "|" + success.getStringExtra("repaymentId"));
    }
}
