package com.jalrotro.qbm.ui.mall;

import com.jalrotro.qbm.AppTest;
import com.jalrotro.qbm.http.HttpManager;
import com.jalrotro.qbm.server.MallRoutes;
import com.jalrotro.qbm.server.State;

import java.math.BigDecimal;

/** A buyer and orders in each state, for the order screens' tests. */
abstract class OrderTest extends AppTest {
    static final long DAY = 24 * 3600 * 1000L;

    /** User 1 logged in, with a card, a default address, the wallet and the pay password 123456. */
    State.User buyer(String wallet) {
        login();
        State.User user = server.state().users.get(1);
        user.bankCards.add(new State.BankCard());
        user.wallet = new BigDecimal(wallet);
        user.payPassword = "123456";
        State.Address address = new State.Address();
        address.addressId = 7;
        address.trueName = "张三";
        address.province = "广东省";
        address.city = "深圳市";
        address.area = "南山区";
        address.areaInfo = "科技路1号";
        address.isDefault = 1;
        user.addresses.add(address);
        return user;
    }

    /** An unpaid order of n earphones (199.00 each), placed as the order screen does. */
    static String placeOrder(String n) {
        return HttpManager.getApi().createOrder("1", "2", "21", null, "7", "请尽快发货", n).toBlocking().first().getData().getOrderId();
    }

    static void pay(String orderId) {
        HttpManager.getApi().orderPay("1", orderId, "1", "123456").toBlocking().first();
    }

    /** Paid, pick-up asked for, and a day gone since the payment: the server has shipped it. */
    MallRoutes.Order shipped() {
        String id = placeOrder("1");
        pay(id);
        HttpManager.getApi().repoAndPickUpTheGoods("1", id, "2").toBlocking().first();
        order(id).paidAt -= DAY;
        return order(id);
    }

    MallRoutes.Order order(String orderId) {
        for (MallRoutes.Order o : server.state().users.get(1).orders) {
            if (o.orderId.equals(orderId)) {
                return o;
            }
        }
        return null;
    }
}
