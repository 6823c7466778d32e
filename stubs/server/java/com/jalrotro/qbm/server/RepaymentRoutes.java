// Part of the stand-in server for the app's backend, which can't be had: bills, repayment, renewal.
package com.jalrotro.qbm.server;

import static com.jalrotro.qbm.server.AuthRoutes.page;
import static com.jalrotro.qbm.server.AuthRoutes.user;
import static com.jalrotro.qbm.server.MallRoutes.map;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The repayment tab's bill: the newest paid-out loan (status "3") whose period or gift pack (payType
 * "1", paid later) is unpaid. Its pay page settles the pack, or pack and period less a red envelope;
 * the plan's pay page settles chosen periods (id: repayId * 100 + position). A renewal, paid from the
 * wallet with the pay password, moves the bill's due date.
 */
public class RepaymentRoutes implements Routes {
    static final int RENEWAL_DAYS = 7;
    static final String RENEWAL_PRICE = "30.00";

    @Override
    public void register(StubServer s) {
        State state = s.state();
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> renewalCoupons = Collections.singletonList(map("id", "11", "money", "100", "percent", "0",
                "discount", "10", "startTime", today.toString(), "endTime", today.plusDays(30).toString()));

        s.post("shop/repayPage", user((req, u) -> {
            State.Loan l = bill(u);
            if (l == null) {
                return Reply.ok(map("showStatus", "1", "canLoan", CardRoutes.canLoan(u)));
            }
            State.Period p = period(l);
            List<State.RedEnvelope> held = CardRoutes.owned(state, u, true);
            State.RedEnvelope red = l.repaid() || held.isEmpty() ? null : held.get(0);
            Map<String, Object> data = map("showStatus", "0", "couponDate", l.createdAt,
                    "couponAmount", CardRoutes.PACK_PRICE.toString(), "couponIfPay", "1".equals(l.payType) ? "0" : "1",
                    "billDate", p.repayTime, "billAmount", money(p.amount).toString(), "billIfPay", l.repaid() ? "1" : "0",
                    "hasRed", CardRoutes.owned(state, u, false).isEmpty() ? "0" : "1", "useRed", red == null ? "0" : "1",
                    "url", page(s, u, "pay/bill") + "&repayId=" + l.repayId);
            if (red != null) {
                data.put("redBag", map("id", String.valueOf(red.id), "amount", red.amount));
            }
            return Reply.ok(data);
        }));
        // the bill's pay page, opened with the amount shown and the red envelope applied
        s.get("pay/bill", user((req, u) -> {
            State.Loan l = bill(u);
            if (l == null || !String.valueOf(l.repayId).equals(req.field("repayId"))) {
                return Reply.fail("账单不存在");
            }
            boolean packDue = "1".equals(l.payType);
            BigDecimal pack = packDue ? CardRoutes.PACK_PRICE : BigDecimal.ZERO;
            State.RedEnvelope red = null;
            for (State.RedEnvelope r : CardRoutes.owned(state, u, true)) {
                red = String.valueOf(r.id).equals(req.field("redId")) ? r : red;
            }
            BigDecimal amount = new BigDecimal(req.field("repaymentAmount"));
            BigDecimal withBill = pack.add(money(period(l).amount)).subtract(red == null ? BigDecimal.ZERO : new BigDecimal(red.amount));
            if (!l.repaid() && amount.compareTo(withBill) == 0) {
                period(l).status = "1";
                if (red != null) {
                    u.usedRedEnvelopes.add(red.id);
                }
            } else if (!packDue || red != null || amount.compareTo(pack) != 0) {
                return Reply.fail("还款金额有误");
            }
            if (packDue) {
                l.payType = "3";
            }
            return Reply.ok("还款成功");
        }));

        s.post("shop/repayPromptly", user((req, u) -> {
            for (State.Loan l : u.loans) {
                if (l.assetOrderId != null && l.assetOrderId.equals(req.field("assetOrderId"))) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (State.Period p : l.periods) {
                        if (!"1".equals(p.status)) {
                            rows.add(map("repayId", id(l, p), "repaymentAmount", money(p.amount),
                                    "repaymentTime", p.repayTime, "select", false));
                        }
                    }
                    return Reply.ok(rows.isEmpty() ? new HashMap<>() : map("repayOrder", rows));
                }
            }
            return Reply.fail("借款记录不存在");
        }));
        s.post("repayment/getRepayChoose", user((req, u) -> periods(u, req.field("repaymentId")) == null
                ? Reply.fail("还款账单不存在或已还清")
                : Reply.ok(map("url", page(s, u, "pay/periods") + "&ids=" + req.field("repaymentId")))));
        s.get("pay/periods", user((req, u) -> {
            List<State.Period> chosen = periods(u, req.field("ids"));
            if (chosen == null) {
                return Reply.fail("还款账单不存在或已还清");
            }
            for (State.Period p : chosen) {
                p.status = "1";
            }
            return Reply.ok("还款成功");
        }));

        s.post("rbRedUser/getUserRbRedCan", user((req, u) -> Reply.ok(map("redList", CardRoutes.owned(state, u, true)))));

        s.post("coupon/getRepay", user((req, u) -> {
            State.Loan l = bill(u);
            if (l == null || l.repaid()) {
                return Reply.fail("暂无可续期的账单");
            }
            if ("1".equals(l.payType)) {
                return Reply.fail("请先支付大礼包");
            }
            State.Period p = period(l);
            return Reply.ok(map("list", Collections.singletonList(map("periodId", id(l, p),
                    "repaymentAmount", money(p.amount).toString(), "repaymentTime", p.repayTime,
                    "renwalDay", renewed(p), "repaymentDay", RENEWAL_DAYS + "天"))));
        }));
        s.post("coupon/renewalOrderNow", user((req, u) -> renewable(u, req.field("periodId")) == null
                ? Reply.fail("续期账单不存在") : Reply.ok(map("money", RENEWAL_PRICE, "couponList", renewalCoupons))));
        // the pay-password pad sends the bill's period id as repaymentId
        s.post("coupon/confirmRenewal", user((req, u) -> {
            State.Loan l = renewable(u, req.field("repaymentId"));
            if (l == null) {
                return Reply.fail("续期账单不存在");
            }
            if (u.payPassword == null || !u.payPassword.equals(req.field("password"))) {
                return Reply.fail("交易密码错误");
            }
            if (!RENEWAL_PRICE.equals(req.field("money"))) {
                return Reply.fail("续期金额有误");
            }
            BigDecimal price = new BigDecimal(RENEWAL_PRICE);
            if (u.wallet.compareTo(price) < 0) {
                return Reply.fail("余额不足");
            }
            u.wallet = u.wallet.subtract(price);
            u.record(6, price.negate());
            State.Period p = period(l);
            p.repayTime = renewed(p);
            return Reply.ok(map("repaymentTime", p.repayTime, "assetOrderId", l.assetOrderId));
        }));
    }

    /** The loan the repayment tab shows, or null. */
    private static State.Loan bill(State.User u) {
        for (int i = u.loans.size() - 1; i >= 0; i--) {
            State.Loan l = CardRoutes.payOut(u.loans.get(i));
            if ("3".equals(l.status) && (!l.repaid() || "1".equals(l.payType))) {
                return l;
            }
        }
        return null;
    }

    /** The loan's first unpaid period, or its last one. */
    private static State.Period period(State.Loan l) {
        for (State.Period p : l.periods) {
            if (!"1".equals(p.status)) {
                return p;
            }
        }
        return l.periods.get(l.periods.size() - 1);
    }

    private static String id(State.Loan l, State.Period p) {
        return String.valueOf(l.repayId * 100 + l.periods.indexOf(p) + 1);
    }

    /** The unpaid periods of the user's loans with these comma-separated ids, or null if one is not. */
    private static List<State.Period> periods(State.User u, String ids) {
        List<State.Period> chosen = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (State.Loan l : u.loans) {
                for (State.Period p : l.periods) {
                    if (id.equals(id(l, p)) && !"1".equals(p.status)) {
                        chosen.add(p);
                    }
                }
            }
        }
        return chosen.size() == ids.split(",").length ? chosen : null;
    }

    /** The bill's loan if periodId is its unpaid period and its pack is paid, else null. */
    private static State.Loan renewable(State.User u, String periodId) {
        State.Loan l = bill(u);
        return l != null && !l.repaid() && !"1".equals(l.payType) && id(l, period(l)).equals(periodId) ? l : null;
    }

    private static String renewed(State.Period p) {
        return LocalDate.parse(p.repayTime).plusDays(RENEWAL_DAYS).toString();
    }

    private static BigDecimal money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }
}
