// Part of the stand-in server for the app's backend, which can't be had: wallet, cards, coupons, red envelopes, rewards.
package com.jalrotro.qbm.server;

import static com.jalrotro.qbm.server.MallRoutes.map;
import static com.jalrotro.qbm.server.MallRoutes.page;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wallet (balance, ledger, recharge confirmed by an SMS code, withdrawal with the pay password),
 * bank cards (bound through a web page), coupons, red envelopes, and the invitation reward with its
 * ranking and its withdrawal into the wallet.
 */
public class WalletRoutes implements Routes {
    /** A recharge waiting for its SMS code. */
    static class Recharge {
        State.User user;
        BigDecimal money;
        String phone;
        boolean done;
    }

    private final Map<String, Recharge> recharges = new HashMap<>();
    private final List<Map<String, Object>> ranking = Arrays.asList(
            map("userName", "13912345678", "totalAmount", "880.5"), map("userName", "13787654321", "totalAmount", "620"),
            map("userName", "13600001111", "totalAmount", "300"), map("userName", "13522223333", "totalAmount", "88.8"));
    private int nextId = 1;

    @Override
    public void register(StubServer s) {
        State state = s.state();
        state.ranking.addAll(ranking);
        String base = "http://127.0.0.1:" + s.port() + "/";
        for (State.User u : state.users.values()) {
            seed(u);
        }

        s.post("shop/wallet", req -> Reply.ok(map("allMoney", req.user().wallet.setScale(2).toPlainString())));
        s.post("shop/walletDetailed", req -> page(req, "list", req.user().ledger));

        // bank cards: the bind page (opened in the app's web view) binds one more card
        s.post("shop/bankList", req -> {
            State.User u = req.user();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (State.BankCard c : u.bankCards) {
                cards.add(map("id", c.id, "bankName", c.bankName, "bankImage", "img/bank.png", "cardNo", c.cardNo, "phone", c.phone));
            }
            return Reply.ok(map("bankList", cards, "bindBankUrl", base + "credit-web/bind-card?uid=" + u.uid,
                    "realNameStatus", u.personalInfo == null ? "0" : "1"));
        });
        s.get("credit-web/bind-card", req -> {
            State.User u = req.user();
            State.BankCard c = new State.BankCard();
            c.id = nextId++;
            c.bankName = "招商银行";
            c.cardNo = "622588001234" + (5677 + c.id);
            c.phone = u.phone;
            u.bankCards.add(c);
            return Reply.file("text/html; charset=utf-8", "<p>绑卡成功</p>".getBytes(StandardCharsets.UTF_8));
        });

        // recharge: a request number tied to the SMS code sent to the card's phone, then the confirm
        s.post("shop/recharge", req -> {
            State.BankCard card = card(req);
            BigDecimal money = new BigDecimal(req.field("money"));
            if (card == null) {
                return Reply.fail("您还未绑定银行卡");
            } else if (money.signum() <= 0 || money.compareTo(new BigDecimal(1000000)) >= 0) {
                return Reply.fail("充值金额有误");
            }
            Recharge r = new Recharge();
            r.user = req.user();
            r.money = money;
            r.phone = card.phone;
            String requestno = "R" + nextId++;
            recharges.put(requestno, r);
            state.sendSmsCode(r.phone);
            return Reply.ok(map("requestno", requestno, "repaymentType", req.field("isWallet")));
        });
        s.post("shop/getSmsCode", req -> {
            for (Map.Entry<String, Recharge> e : recharges.entrySet()) {
                Recharge r = e.getValue();
                if (r.user == req.user() && !r.done && r.phone.equals(req.field("mobile"))) {
                    state.sendSmsCode(r.phone);
                    return Reply.ok(map("orderSn", e.getKey()));
                }
            }
            return Reply.fail("没有待确认的充值");
        });
        s.post("rxgWechat/submitYeeCode", req -> {
            Recharge r = recharges.get(req.field("requestno"));
            if (r == null || r.done) {
                return Reply.fail("充值订单不存在");
            } else if (!state.useSmsCode(r.phone, req.field("validatecode"))) {
                return Reply.fail("验证码错误");
            }
            r.done = true;
            r.user.wallet = r.user.wallet.add(r.money);
            r.user.record(1, r.money);
            return Reply.ok(map("message", "充值成功"));
        });

        s.post("shop/cash", req -> {
            State.User u = req.user();
            BigDecimal money = new BigDecimal(req.field("money"));
            if (card(req) == null) {
                return Reply.fail("您还未绑定银行卡");
            } else if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                return Reply.fail("交易密码错误");
            } else if (money.compareTo(BigDecimal.TEN) < 0) {
                return Reply.fail("提现金额不低于10元");
            } else if (money.compareTo(u.wallet) > 0) {
                return Reply.fail("可提现余额不足");
            }
            u.wallet = u.wallet.subtract(money);
            u.record(2, money.negate());
            return Reply.ok(map());
        });

        // coupons: type 1 unused, type 2 used and expired
        s.post("coupon/findCouponList", req -> {
            boolean unused = "1".equals(req.field("type"));
            List<State.Coupon> list = new ArrayList<>();
            for (State.Coupon c : req.user().coupons) {
                if ("0".equals(c.status) == unused) {
                    list.add(c);
                }
            }
            return page(req, "couponList", list);
        });

        // red envelopes held: type 1 unused and expired with the unused ones' sum, type 2 used
        s.post("rbRedUser/getUserRbRed", req -> {
            boolean used = "2".equals(req.field("type"));
            List<State.RedEnvelope> list = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            for (State.RedEnvelope r : state.redEnvelopes) {
                if (req.user().redEnvelopes.contains(r.id) && req.user().usedRedEnvelopes.contains(r.id) == used) {
                    list.add(r);
                    sum = !used && "1".equals(r.status) ? sum.add(new BigDecimal(r.amount)) : sum;
                }
            }
            return Reply.ok(map("redList", page(list, req), "sumMoney", sum.toPlainString(), "totalResultSize", list.size()));
        });
        // invitation reward
        s.post("reward/getTgUserInfo", req -> Reply.ok(map("currentReward",
                req.user().reward.setScale(2).toPlainString(), "rankList", state.ranking)));
        s.post("reward/share", req -> Reply.ok(map("title", req.field("appName") + "邀请你来借钱",
                "content", "注册即送新人红包", "url", base + "credit-web/invite?uid=" + req.user().uid)));
        s.post("reward/applyWithdrawal", req -> {
            State.User u = req.user();
            BigDecimal money = new BigDecimal(req.field("money"));
            if (money.signum() <= 0) {
                return Reply.fail("请输入提现金额");
            } else if (money.compareTo(u.reward) > 0) {
                return Reply.fail("可提现余额不足");
            }
            u.reward = u.reward.subtract(money);
            u.wallet = u.wallet.add(money);
            u.record(7, money);
            return Reply.ok(map());
        });
    }

    /** Coupons: 11 unused (two pages), one used, one expired; and some invitation reward. */
    private static void seed(State.User u) {
        for (int i = 1; i <= 11; i++) {
            u.coupons.add(coupon(String.valueOf(100 * i), i % 2 == 0 ? "1" : "0", i % 2 == 0 ? "9" : "10", "0"));
        }
        u.coupons.add(coupon("200", "0", "20", "2"));
        u.coupons.add(coupon("300", "1", "8", "1"));
        u.reward = new BigDecimal("25.50");
    }

    private static State.Coupon coupon(String money, String percent, String disCount, String status) {
        State.Coupon c = new State.Coupon();
        c.money = money;
        c.percent = percent;
        c.disCount = disCount;
        c.status = status;
        c.startTime = "2019-01-01";
        c.endTime = "1".equals(status) ? "2019-02-01" : "2030-12-31";
        return c;
    }

    /** The caller's bank card named by bankCardId, or null. */
    private static State.BankCard card(Request req) {
        for (State.BankCard c : req.user().bankCards) {
            if (String.valueOf(c.id).equals(req.field("bankCardId"))) {
                return c;
            }
        }
        return null;
    }
}
