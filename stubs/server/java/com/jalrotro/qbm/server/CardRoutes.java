// Part of the stand-in server for the app's backend, which can't be had: white card, loans, red envelopes.
package com.jalrotro.qbm.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The white-card tab, loan confirm, gift pack, loan progress, loan market and home promo endpoints. */
public class CardRoutes implements Routes {
    static final List<String> TERMS = Arrays.asList("7", "14");
    static final BigDecimal PACK_PRICE = new BigDecimal("100.00");
    static final BigDecimal PACK_DISCOUNT = new BigDecimal("8");

    static class Product {
        int id;
        String name;
        String intro;
        String jump_url;
        transient int loanType;
        transient boolean whiteCard;
    }

    static class Coupon {
        String id;
        String percent;
        String discount;
        String money;

        Coupon(String id, String percent, String discount, String money) {
            this.id = id;
            this.percent = percent;
            this.discount = discount;
            this.money = money;
        }
    }

    private final List<Product> products = new ArrayList<>();
    private final List<Coupon> pack = Arrays.asList(new Coupon("1", "0", "20", "200"), new Coupon("2", "1", "9", "500"));

    @Override
    public void register(StubServer s) {
        State state = s.state();
        String base = "http://127.0.0.1:" + s.port() + "/";
        addProduct(base, 101, "闪电贷", "500-5000元 日息0.05%", 1, true);
        addProduct(base, 102, "安心分期", "1万-5万元 最长24期", 2, true);
        addProduct(base, 103, "学车分期", "3000-8000元", 2, false);

        s.post("shopIndexController/getWhiteStatus", req -> req.user() == null ? Reply.fail("用户不存在") : Reply.ok(whiteStatus(req.user())));
        s.post("loans/getWhiteCardLoansList", req -> classify(0));
        s.post("loans/getloanClassList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(loanClass(1, "小额速贷"));
            list.add(loanClass(2, "大额分期"));
            return Reply.ok(Collections.singletonMap("list", list));
        });
        s.post("loans/getLoansListByLoanType", req -> classify(Integer.parseInt(req.field("loanType"))));
        s.post("loans/getLoansDetail", req -> {
            for (Product p : products) {
                if (String.valueOf(p.id).equals(req.field("id"))) {
                    return Reply.ok(p);
                }
            }
            return Reply.fail("该产品已下架");
        });
        s.post("loans/saveJump", req -> {
            State.User u = req.user();
            if (u != null) {
                u.jumps.add(req.field("p_id"));
            }
            return Reply.ok(new HashMap<>());
        });
        s.post("getAndroid", req -> Reply.ok(state.promos.get(req.field("marketCode"))));

        s.post("rbRedUser/getUserRbRedHaveNum", req -> {
            State.User u = req.user();
            return Reply.ok(Collections.singletonMap("redList", u == null ? new ArrayList<>() : owned(state, u, true)));
        });
        s.post("rbRedUser/getUserRbRedNoHave", req -> {
            State.User u = req.user();
            List<State.RedEnvelope> list = u == null ? new ArrayList<>() : owned(state, u, false);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("show", list.isEmpty() ? "1" : "0");
            data.put("redList", list);
            return Reply.ok(data);
        });
        s.post("rbRedUser/getCanGetRed", req -> {
            List<State.RedEnvelope> list = owned(state, req.user(), false);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("have", list.isEmpty() ? "0" : "1");
            data.put("redList", list);
            return Reply.ok(data);
        });
        s.post("rbRedUser/receiveRed", req -> {
            State.User u = req.user();
            for (State.RedEnvelope r : owned(state, u, false)) {
                u.redEnvelopes.add(r.id);
            }
            return Reply.ok(new HashMap<>());
        });

        s.post("coupon/loanPage", req -> {
            State.User u = req.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pay_money", u.creditLimit.toString());
            data.put("protocol_url", base + "credit-web/loan-agreement");
            boolean old = false;
            for (State.Loan l : u.loans) {
                old |= l.repaid();
            }
            data.put("customer_type", old ? "1" : "0");
            data.put("is_show_function", "0");
            List<Map<String, String>> cards = new ArrayList<>();
            for (State.BankCard c : u.bankCards) {
                Map<String, String> card = new LinkedHashMap<>();
                card.put("bank_name", c.bankName);
                card.put("bank_card", c.cardNo);
                cards.add(card);
            }
            data.put("bank_detail", cards);
            List<Map<String, String>> terms = new ArrayList<>();
            for (String t : TERMS) {
                terms.add(Collections.singletonMap("time", t));
            }
            data.put("loan_term", terms);
            data.put("loan_purpose", Arrays.asList(Collections.singletonMap("purpose", "日常消费"),
                    Collections.singletonMap("purpose", "教育培训")));
            return Reply.ok(data);
        });
        s.post("coupon/lookcoupon", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("available_alance", req.user().wallet);
            data.put("pay_money", PACK_PRICE);
            data.put("dis_count", PACK_DISCOUNT.toString());
            data.put("dis_paymoney", discounted());
            data.put("coupon", pack);
            return Reply.ok(data);
        });
        s.post("coupon/loanrepaycoupon", req -> {
            State.User u = req.user();
            if (!"0".equals(canLoan(u))) {
                return Reply.fail("当前不能借款");
            }
            BigDecimal money = new BigDecimal(req.field("money"));
            if (money.compareTo(u.creditLimit) > 0) {
                return Reply.fail("借款金额超出可用额度");
            }
            if (!TERMS.contains(req.field("loanDay"))) {
                return Reply.fail("请选择借款期限");
            }
            String payType = req.field("payType");
            if (!"1".equals(payType)) {
                if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                    return Reply.fail("交易密码错误");
                }
                BigDecimal price = "2".equals(payType) ? discounted() : PACK_PRICE;
                if (u.wallet.compareTo(price) < 0) {
                    return Reply.fail("余额不足");
                }
                u.wallet = u.wallet.subtract(price);
                u.record(5, price.negate());
            }
            State.Loan loan = new State.Loan();
            loan.repayId = u.loans.size() + 1;
            loan.assetOrderId = String.format("%d%04d", u.uid, loan.repayId);
            loan.createdAt = java.time.LocalDate.now().toString();
            loan.repaymentType = "1";
            loan.loanAmount = money.doubleValue();
            loan.loanDay = req.field("loanDay");
            loan.periods.add(new State.Period(loan.loanAmount, java.time.LocalDate.now()
                    .plusDays(Integer.parseInt(loan.loanDay)).toString()));
            loan.couponId = req.field("couponId");
            loan.payType = payType;
            u.loans.add(loan);
            return Reply.ok(new HashMap<>());
        });
    }

    private void addProduct(String base, int id, String name, String intro, int loanType, boolean whiteCard) {
        Product p = new Product();
        p.id = id;
        p.name = name;
        p.intro = intro;
        p.jump_url = base + "loans/page/" + id;
        p.loanType = loanType;
        p.whiteCard = whiteCard;
        products.add(p);
    }

    /** Products of the loan type, or the white card's products for type 0. */
    private Reply classify(int loanType) {
        List<Product> list = new ArrayList<>();
        for (Product p : products) {
            if (loanType == 0 ? p.whiteCard : p.loanType == loanType) {
                list.add(p);
            }
        }
        return Reply.ok(Collections.singletonMap("classify", list));
    }

    private static Map<String, Object> loanClass(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        return m;
    }

    private static BigDecimal discounted() {
        return PACK_PRICE.multiply(PACK_DISCOUNT).divide(BigDecimal.TEN).setScale(2);
    }

    /** The red envelopes on offer that the user holds unused (or, with held false, does not hold yet). */
    static List<State.RedEnvelope> owned(State state, State.User u, boolean held) {
        List<State.RedEnvelope> list = new ArrayList<>();
        for (State.RedEnvelope r : state.redEnvelopes) {
            if (u.redEnvelopes.contains(r.id) == held && !u.usedRedEnvelopes.contains(r.id)) {
                list.add(r);
            }
        }
        return list;
    }

    /** "6" profile not complete, "5" no bank card, the latest loan's progress, else "0" (may borrow). */
    static String canLoan(State.User u) {
        if (u.mustBeCount() < 100) {
            return "6";
        }
        if (u.bankCards.isEmpty()) {
            return "5";
        }
        State.Loan last = u.loans.isEmpty() ? null : u.loans.get(u.loans.size() - 1);
        return last == null || last.repaid() ? "0" : payOut(last).status;
    }

    /** A loan under review is paid out once a day has passed since it was applied for. */
    static State.Loan payOut(State.Loan l) {
        if (("1".equals(l.status) || "2".equals(l.status)) && System.currentTimeMillis() >= l.appliedAt + MallRoutes.DAY) {
            l.status = "3";
        }
        return l;
    }

    private static Map<String, String> whiteStatus(State.User u) {
        Map<String, String> data = new LinkedHashMap<>();
        // the white card is activated once the profile is complete; its limit lasts while no card is bound
        String status = u.mustBeCount() < 100 ? "1" : u.bankCards.isEmpty() ? "7" : "4";
        data.put("status", status);
        data.put("canLoan", canLoan(u));
        data.put("whiteAmount", u.creditLimit.toString());
        data.put("statusMsg", statusMsg(status));
        data.put("content", "日息0.07%，最高可借" + u.creditLimit.toBigInteger() + "元");
        return data;
    }

    private static String statusMsg(String status) {
        switch (status) {
            case "1":
                return "完善资料即可激活白条";
            case "7":
                return "额度24小时内有效，请尽快绑卡";
            default:
                return "暂无额度";
        }
    }
}
