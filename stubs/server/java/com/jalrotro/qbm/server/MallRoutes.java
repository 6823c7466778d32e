// Part of the stand-in server for the app's backend, which can't be had: the mall.
package com.jalrotro.qbm.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall's catalogue (categories, banners, goods with specs and stock), the update offer and the
 * agreements, and goods orders: created unpaid ("10"), cancelled ("0") or paid from the wallet
 * ("20"); a pick-up asked for ("130", or back to "20") ships ("30") a day after payment, and the
 * receipt confirmed with the pay password completes it ("40"), and after-sales asked for then moves
 * it on ("60"). A paid order not yet shipped may be sold back instead ("50"), which pays its total
 * into the wallet: one of buyType "1" alone with the pay password, the others all at once.
 */
public class MallRoutes implements Routes {

    public static class Order {
        public String orderId;
        public String orderSn;
        public String goodsId;
        public String goodsSpecId;
        public String goodsName;
        public String goodsImage;
        public String specInfo;
        public String goodsPrice;
        public String goodsNum;
        public String orderMessage;
        public String buyType;
        public String createTime;
        public String orderState = "10";
        public String orderWalletAmount = "0";
        public String orderWhiteAmount = "0";
        public String isSell = "0";
        public String isAfterSales = "0";
        public State.Address address;
        /** The after-sales request's fields (shop/refundOrder). */
        public transient Map<String, Object> refund;
        /** When it was paid (ms); shipping counts from here. */
        public transient long paidAt;
        /** The shipment, once shipped (shop/getKuaidi). */
        public transient String shippingExpressName, shippingCode;
        public transient List<Map<String, Object>> shippingExpressContext;
    }

    static final int PAGE = 10;
    static final long DAY = 24 * 3600 * 1000L;

    static class Spec {
        String specName;
        List<String> specValues;

        Spec(String specName, String... values) {
            this.specName = specName;
            specValues = Arrays.asList(values);
        }
    }

    /** One spec combination; specName is "group:value_group:value" in spec order. */
    static class Sku {
        String goodsSpecId;
        String specName;
        String specGoodsPrice;
        int specGoodsStorag;

        Sku(String goodsSpecId, String specName, String specGoodsPrice, int specGoodsStorag) {
            this.goodsSpecId = goodsSpecId;
            this.specName = specName;
            this.specGoodsPrice = specGoodsPrice;
            this.specGoodsStorag = specGoodsStorag;
        }
    }

    static class Goods {
        String goodsId;
        String goodsName;
        String goodsPrice;
        String goodsImage;
        String goodsBody;
        String buyType = "0";
        /** Its category's gcId. */
        String gcId;
        List<String> goodBanner;
        List<Spec> shopSpecList;
        List<Sku> shopGoodsSpecList;
    }

    private final List<Goods> goods = new ArrayList<>();
    private int nextOrderId = 1;

    @Override
    public void register(StubServer s) {
        State state = s.state();
        String base = "http://127.0.0.1:" + s.port() + "/";
        addGoods(base, "1", "1", "智能手机X1", "1999.00", Arrays.asList(new Spec("颜色", "黑色", "白色"), new Spec("容量", "64G", "128G")),
                new Sku("11", "颜色:黑色_容量:64G", "1999.00", 5), new Sku("12", "颜色:黑色_容量:128G", "2299.00", 3),
                new Sku("13", "颜色:白色_容量:64G", "1999.00", 0), new Sku("14", "颜色:白色_容量:128G", "2299.00", 12));
        addGoods(base, "2", "2", "蓝牙耳机", "199.00", Collections.singletonList(new Spec("颜色", "白色")),
                new Sku("21", "颜色:白色", "199.00", 20));
        // sold with buy-back: its paid order offers 回购
        addGoods(base, "3", "2", "智能手表", "899.00", Collections.singletonList(new Spec("颜色", "黑色")),
                new Sku("31", "颜色:黑色", "899.00", 10)).buyType = "1";

        s.get("versionsManagers/getVersionsInfo", req -> Reply.ok(map("item",
                map("androidVersion", state.androidVersion, "androidVersionName", "1.0." + state.androidVersion,
                        "androidUrl", base + "download/qbm.apk"))));
        s.post("reward/bannerImage", req -> Reply.ok(map("bannerList", Arrays.asList(
                map("imgurl", base + "img/banner1.png", "reurl", base + "credit-web/invite", "show_type", "1"),
                map("imgurl", base + "img/banner2.png", "reurl", base + "credit-web/phones", "show_type", "2",
                        "gc_title", "手机数码", "gc_id", "1"),
                map("imgurl", base + "img/banner3.png", "reurl", base + "credit-web/activity", "show_type", "3")))));
        s.post("shop/getShopClass", req -> {
            List<Object> classify = new ArrayList<>();
            if ("0".equals(req.field("gcParentId"))) {
                String[] names = {"手机数码", "电脑办公", "家用电器"};
                for (int i = 0; i < names.length; i++) {
                    classify.add(map("gcId", String.valueOf(i + 1), "gcName", names[i], "gcImage", base + "img/class" + (i + 1) + ".png"));
                }
            }
            return Reply.ok(map("classify", classify));
        });
        s.post("shop/getShopGoodsRecommed", req -> Reply.ok(map("goodsCommendList", goods)));
        s.post("shop/getShopClassGoodsList", req -> {
            List<Goods> found = new ArrayList<>();
            for (Goods g : goods) {
                if (g.gcId.equals(req.field("classType"))) {
                    found.add(g);
                }
            }
            return page(req, "goodsList", found);
        });
        s.post("shop/searchGoodsList", req -> {
            List<Goods> found = new ArrayList<>();
            for (Goods g : goods) {
                if (g.goodsName.contains(req.field("searchCondition"))) {
                    found.add(g);
                }
            }
            return page(req, "goodsList", found);
        });
        s.post("shop/getShopDetail", req -> {
            Goods g = goods(req.field("goodId"));
            return g == null ? Reply.fail("商品不存在") : Reply.ok(g);
        });
        s.post("credit-loan/checkLoanInfo", req -> {
            State.User u = req.user();
            if (u != null) {
                for (State.Loan loan : u.loans) {
                    if (!loan.repaid()) {
                        return Reply.ok(map("item", "您有一笔" + String.format("%.2f", loan.loanAmount) + "元的借款尚未还清,请按时还款"));
                    }
                }
            }
            return Reply.ok(null);
        });
        s.post("shop/queryUserInfo", req -> {
            State.User u = req.user();
            return Reply.ok(map("iswsxx", u.personalInfo != null ? "0" : "1", "sfbk", u.bankCards.isEmpty() ? "1" : "0"));
        });
        s.post("shop/byGood", req -> {
            State.Address found = null;
            for (State.Address a : req.user().addresses) {
                if (a.isDefault == 1) {
                    found = a;
                }
            }
            return Reply.ok(Collections.singletonMap("address", found));
        });
        s.post("agreement/getAgreement", req -> Reply.ok(map("platformServiceH5", base + "credit-web/platform-service",
                "rxgRiskNotice", base + "credit-web/risk-notice", "rxgBorrowAgreement", base + "credit-web/borrow",
                "rxgPaymentAgreement", base + "credit-web/payment", "rxgWithholdAuthorization", base + "credit-web/withhold")));
        s.post("shop/createOrder", req -> {
            State.User u = req.user();
            if (u.bankCards.isEmpty()) {
                return Reply.fail("您还未绑定银行卡,请先绑定银行卡");
            }
            State.Address address = null;
            for (State.Address a : u.addresses) {
                if (String.valueOf(a.addressId).equals(req.field("addressId"))) {
                    address = a;
                }
            }
            Goods g = goods(req.field("goodsId"));
            Sku sku = g == null ? null : sku(g, req.field("goodsSpecId"));
            int num = Integer.parseInt(req.field("goodsNum"));
            if (address == null) {
                return Reply.fail("请选择收货地址");
            } else if (sku == null) {
                return Reply.fail("商品规格不存在");
            } else if (num > 10) {
                return Reply.fail("每个用户限购10件");
            } else if (num < 1 || num > sku.specGoodsStorag) {
                return Reply.fail("库存不足");
            }
            sku.specGoodsStorag -= num;
            Order o = new Order();
            o.orderId = String.valueOf(nextOrderId++);
            o.orderSn = "QBM" + (100000 + Integer.parseInt(o.orderId));
            o.goodsId = g.goodsId;
            o.goodsSpecId = sku.goodsSpecId;
            o.goodsName = g.goodsName;
            o.goodsImage = g.goodsImage;
            o.specInfo = sku.specName;
            o.goodsPrice = sku.specGoodsPrice;
            o.goodsNum = String.valueOf(num);
            o.orderMessage = req.field("orderMessage");
            o.buyType = g.buyType;
            o.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            o.address = address;
            u.orders.add(o);
            return Reply.ok(map("orderId", o.orderId));
        });
        s.post("shop/payOrderInfo", req -> {
            State.User u = req.user();
            Order o = order(u, req.field("orderId"));
            if (o == null || !"10".equals(o.orderState)) {
                return Reply.fail("订单不存在或已支付");
            }
            return Reply.ok(map("availableDeposit", u.wallet.setScale(2).toPlainString(), "amountAvailable", "0.00",
                    "btStatus", "0", "period", "0"));
        });
        s.post("credit-user/getIsSetpassword", req ->
                Reply.ok(map("isPaypassword", req.user().payPassword == null ? "0" : "1")));
        s.post("credit-user/set-paypassword", req -> {
            String password = req.field("password");
            if (password == null || !password.matches("\\d{6}")) {
                return Reply.fail("交易密码须为6位数字");
            }
            State.User u = req.user();
            // a pay password once set is replaced only after a forgotten one is verified
            if (u.payPassword != null && !u.payPasswordReset) {
                return Reply.fail("交易密码已设置");
            }
            u.payPasswordReset = false;
            u.payPassword = password;
            return Reply.ok(map());
        });
        s.post("shop/orderPay", req -> {
            State.User u = req.user();
            Order o = order(u, req.field("orderId"));
            if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                return Reply.fail("交易密码错误");
            } else if (o == null || !"10".equals(o.orderState)) {
                return Reply.fail("订单不存在或已支付");
            }
            BigDecimal total = new BigDecimal(o.goodsPrice).multiply(new BigDecimal(o.goodsNum)).setScale(2);
            if (u.wallet.compareTo(total) < 0) {
                return Reply.fail("余额不足");
            }
            u.wallet = u.wallet.subtract(total);
            u.record(3, total.negate());
            o.orderWalletAmount = total.toPlainString();
            o.orderState = "20";
            o.isSell = "1";
            o.paidAt = System.currentTimeMillis();
            return Reply.ok(map());
        });
        s.post("shop/orderList", req -> {
            List<Order> found = new ArrayList<>();
            List<Order> all = req.user().orders;
            for (int i = all.size() - 1; i >= 0; i--) {
                Order o = ship(all.get(i));
                if (req.field("orderType") == null || req.field("orderType").equals(o.orderState)) {
                    found.add(o);
                }
            }
            int from = (Integer.parseInt(req.field("pageNoStr")) - 1) * PAGE;
            // no order: no list at all, which the app shows as its empty view
            return Reply.ok(map("orderList", from < found.size() ? page(found, req) : null,
                    "totalPages", pages(found)));
        });
        s.post("shop/orderDetail", req -> {
            Order o = order(req.user(), req.field("orderId"));
            return o == null ? Reply.fail("订单不存在") : Reply.ok(map("address", o.address, "order", o));
        });
        s.post("shop/cancelOrder", req -> {
            Order o = order(req.user(), req.field("orderId"));
            if (o == null || !"10".equals(o.orderState)) {
                return Reply.fail("该订单不能取消");
            }
            o.orderState = "0";
            sku(goods(o.goodsId), o.goodsSpecId).specGoodsStorag += Integer.parseInt(o.goodsNum);
            return Reply.ok(map());
        });
        s.post("shop/repoAndPickUpTheGoods", req -> {
            Order o = order(req.user(), req.field("orderId"));
            String type = req.field("type");
            String from = "2".equals(type) ? "20" : "3".equals(type) ? "130" : null;
            if (o == null || from == null || !from.equals(o.orderState)) {
                return Reply.fail("订单状态已变更");
            }
            o.orderState = "2".equals(type) ? "130" : "20";
            return Reply.ok(map());
        });
        s.post("shop/goodsReceipt", req -> {
            State.User u = req.user();
            Order o = order(u, req.field("orderId"));
            if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                return Reply.fail("交易密码错误");
            } else if (o == null || !"30".equals(o.orderState)) {
                return Reply.fail("订单尚未发货");
            }
            o.orderState = "40";
            o.isAfterSales = "1";
            return Reply.ok(map());
        });
        s.post("shop/refundOrder", req -> {
            Order o = order(req.user(), req.field("orderId"));
            String num = req.field("goodsRefundNum");
            if (o == null || !"1".equals(o.isAfterSales)) {
                return Reply.fail("该订单不能申请售后");
            } else if (req.field("refundName").isEmpty() || req.field("refundMobile").isEmpty() || req.field("refundAddress").isEmpty()) {
                return Reply.fail("请填写联系人、联系电话和退货地址");
            } else if (!num.matches("\\d+") || Integer.parseInt(num) < 1 || Integer.parseInt(num) > Integer.parseInt(o.goodsNum)) {
                return Reply.fail("退货数量有误");
            }
            o.orderState = "60";
            o.isAfterSales = "0";
            o.refund = map("refundName", req.field("refundName"), "refundMobile", req.field("refundMobile"),
                    "refundAddress", req.field("refundAddress"), "refundMessage", req.field("refundMessage"), "goodsRefundNum", num);
            return Reply.ok(map());
        });
        // the session user's orders open for buy-back
        s.post("shop/orderResellList", req -> {
            List<Order> found = new ArrayList<>();
            for (Order o : newestFirst(req.user())) {
                if (sellable(o) && "1".equals(o.buyType)) {
                    found.add(o);
                }
            }
            return page(req, "orderList", found);
        });
        // the user's other orders to sell back, and all those sold back
        s.post("shop/resellOrderList", req -> {
            List<Order> found = new ArrayList<>();
            for (Order o : newestFirst(req.user())) {
                if (sellable(o) && !"1".equals(o.buyType) || "50".equals(o.orderState)) {
                    found.add(o);
                }
            }
            return page(req, "orderList", found);
        });
        s.post("shop/resaleOrder", req -> {
            State.User u = req.user();
            BigDecimal amount = BigDecimal.ZERO;
            for (Order o : u.orders) {
                if (sellable(o) && !"1".equals(o.buyType)) {
                    amount = amount.add(sellBack(u, o));
                }
            }
            return amount.signum() == 0 ? Reply.fail("暂无可转卖的订单") : Reply.ok(map("resellAmount", amount.toPlainString()));
        });
        s.post("shop/orderResell", req -> {
            State.User u = req.user();
            Order o = order(u, req.field("orderId"));
            if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                return Reply.fail("交易密码错误");
            } else if (o == null || !sellable(o) || !"1".equals(o.buyType)) {
                return Reply.fail("该订单不能回购");
            }
            sellBack(u, o);
            return Reply.ok(map());
        });
        s.post("shop/getKuaidi", req -> {
            Order o = order(req.user(), req.field("orderId"));
            return o == null ? Reply.fail("订单不存在") : Reply.ok(map("shippingExpressName", o.shippingExpressName,
                    "shippingCode", o.shippingCode, "shippingExpressContext", o.shippingExpressContext));
        });
    }

    private Goods addGoods(String base, String id, String gcId, String name, String price, List<Spec> specs, Sku... skus) {
        Goods g = new Goods();
        g.goodsId = id;
        g.gcId = gcId;
        g.goodsName = name;
        g.goodsPrice = price;
        g.goodsImage = base + "img/goods" + id + ".png";
        g.goodBanner = Arrays.asList(g.goodsImage, base + "img/goods" + id + "b.png");
        g.goodsBody = "<p>" + name + "</p>";
        g.shopSpecList = specs;
        g.shopGoodsSpecList = Arrays.asList(skus);
        goods.add(g);
        return g;
    }

    private Goods goods(String id) {
        for (Goods g : goods) {
            if (g.goodsId.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private static Sku sku(Goods g, String goodsSpecId) {
        for (Sku sku : g.shopGoodsSpecList) {
            if (sku.goodsSpecId.equals(goodsSpecId)) {
                return sku;
            }
        }
        return null;
    }

    private static Order order(State.User u, String orderId) {
        for (Order o : u.orders) {
            if (o.orderId.equals(orderId)) {
                return ship(o);
            }
        }
        return null;
    }

    private static boolean sellable(Order o) {
        return "20".equals(o.orderState) && "1".equals(o.isSell);
    }

    /** Sells the order back: its total goes into the wallet. */
    private static BigDecimal sellBack(State.User u, Order o) {
        BigDecimal total = new BigDecimal(o.goodsPrice).multiply(new BigDecimal(o.goodsNum)).setScale(2);
        u.wallet = u.wallet.add(total);
        o.orderState = "50";
        return total;
    }

    private static List<Order> newestFirst(State.User u) {
        List<Order> orders = new ArrayList<>(u.orders);
        Collections.reverse(orders);
        return orders;
    }

    /** Page pageNoStr of the list, PAGE to a page, under the name, with totalPages. */
    static Reply page(Request req, String name, List<?> all) {
        return Reply.ok(map(name, page(all, req), "totalPages", pages(all)));
    }

    /** Page pageNoStr of the list, PAGE to a page, as a copy. */
    static <T> List<T> page(List<T> list, Request req) {
        int from = Math.min((Integer.parseInt(req.field("pageNoStr")) - 1) * PAGE, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE, list.size())));
    }

    /** How many pages of PAGE the list fills. */
    static int pages(List<?> list) {
        return (list.size() + PAGE - 1) / PAGE;
    }

    /** An order whose pick-up was asked for ships once a day has passed since its payment. */
    private static Order ship(Order o) {
        long shipped = o.paidAt + DAY;
        if ("130".equals(o.orderState) && System.currentTimeMillis() >= shipped) {
            SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            o.orderState = "30";
            o.shippingExpressName = "顺丰速运";
            o.shippingCode = "SF" + (1000000000L + Long.parseLong(o.orderId));
            o.shippingExpressContext = Arrays.asList(
                    map("time", time.format(new Date(shipped + 3600 * 1000L)), "context", "快件已从深圳转运中心发出"),
                    map("time", time.format(new Date(shipped)), "context", "顺丰速运已收取快件"));
        }
        return o;
    }

    /** A JSON object from name, value pairs. */
    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }
}
