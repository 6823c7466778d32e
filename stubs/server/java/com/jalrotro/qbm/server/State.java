// Part of the stand-in server for the app's backend, which can't be had: its in-memory data.
package com.jalrotro.qbm.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Everything the server knows, seeded on creation; one per server instance. */
public class State {

    public static class User {
        public int uid;
        public String phone;
        public String password;
        /** Pay password, null while unset. */
        public String payPassword;
        /** A forgotten pay password verified (AccountRoutes): the next set-paypassword may replace it. */
        public boolean payPasswordReset;
        /** Wallet balance in yuan: the my tab shows it, payments and the wallet screens move it. */
        public BigDecimal wallet = new BigDecimal("0.00");
        public final List<BankCard> bankCards = new ArrayList<>();
        /** Delivery addresses; the one with isDefault 1 is the order screens' default. */
        public final List<Address> addresses = new ArrayList<>();
        /** Push messages, newest first. */
        public final List<Message> messages = new ArrayList<>();
        /** Loans and white-bar instalment orders with their repayment periods. */
        public final List<Loan> loans = new ArrayList<>();
        /** The mall's orders, newest last. */
        public final List<MallRoutes.Order> orders = new ArrayList<>();
        /** The wallet's ledger, newest first; record() adds to it. */
        public final List<Cash> ledger = new ArrayList<>();
        /** Coupons: status "0" unused, "1" expired, "2" used. */
        public final List<Coupon> coupons = new ArrayList<>();
        /** Ids of the red envelopes the user holds (State.redEnvelopes). */
        public final List<Integer> redEnvelopes = new ArrayList<>();
        /** Sent from the settings: feedback texts, and complaints as {mobile, complaintType, complaintContext}. */
        public final List<String> feedback = new ArrayList<>();
        public final List<List<String>> complaints = new ArrayList<>();
        /** Invitation reward not yet withdrawn into the wallet. */
        public BigDecimal reward = new BigDecimal("0.00");

        // Profile verification (AuthRoutes). The required steps count only done in this order:
        // personal information, contacts, operator, sesame.
        /** The saved personal-information form (name, idNumber, degree, ...), null until saved. */
        public Map<String, String> personalInfo;
        /** Uploaded photos by type: 1 face, 2 ID card front, 3 ID card back. */
        public final Map<Integer, Request.Part> photos = new HashMap<>();
        public boolean contacts;
        /** The saved contacts form (type, name, mobile, relation_spare, name_spare, mobile_spare), null until saved. */
        public Map<String, String> contactsForm;
        public boolean operator;
        public boolean sesame;
        /** Optional web items. */
        public boolean alipay;
        public boolean moreInfo;
        /** The saved work form (company_name, company_phone, company_address), null until saved: the optional 工作信息 item. */
        public Map<String, String> workInfo;

        /** 25 for each required step done in order (100: all done). */
        public int mustBeCount() {
            boolean[] steps = {personalInfo != null, contacts, operator, sesame};
            int done = 0;
            while (done < steps.length && steps[done]) {
                done++;
            }
            return 25 * done;
        }

        /** The white card's limit (CardRoutes). */
        public BigDecimal creditLimit = new BigDecimal("3000.00");
        /** Ids of held red envelopes spent on a repayment (RepaymentRoutes). */
        public final List<Integer> usedRedEnvelopes = new ArrayList<>();
        /** Ids of the loan products the user opened. */
        public final List<String> jumps = new ArrayList<>();

        /** A ledger row for a wallet move: cashType 1 recharge, 2 withdrawal, 3 purchase, 5 loan gift pack, 6 renewal, 7 reward. */
        public void record(int cashType, BigDecimal amount) {
            Cash c = new Cash();
            c.cashType = cashType;
            c.cashAmount = (amount.signum() > 0 ? "+" : "") + amount.setScale(2).toPlainString();
            c.cashPaymentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            c.cashStateName = "成功";
            ledger.add(0, c);
        }
    }

    public static class BankCard {
        public int id;
        public String bankName;
        public String cardNo;
        /** The phone the bank holds for the card: recharge codes go there. */
        public String phone;
    }

    /** JSON names are WalletDetailListBean.DetailBean's. */
    public static class Cash {
        public int cashType;
        public String cashPaymentTime, cashAmount, cashStateName;
    }

    /** JSON names are CouponBean.listBean's; percent "1": disCount is a discount (折), else yuan off. */
    public static class Coupon {
        public String money, startTime, endTime, percent, disCount, status;
    }

    /** JSON names are RedEnvelopeBean.RedListBean's; status "1" valid, "3" expired (a user's use: User.usedRedEnvelopes). */
    public static class RedEnvelope {
        public int id;
        public String amount;
        public String redName;
        public String timeStr;
        public String descTime;
        public String status = "1";
    }

    /** Red envelopes on offer; a user receives them into User.redEnvelopes. */
    public final List<RedEnvelope> redEnvelopes = new ArrayList<>();

    /** JSON names are those of AddressManageListBean.AddressListBean. */
    public static class Address {
        public int addressId, provinceId, cityId, areaId, isDefault;
        public String trueName, mobPhone, province, city, area, areaInfo;
    }

    /** isRead "1" means not read yet (the app shows a dot and offers "标为已读"). */
    public static class Message {
        public String id, title, message, createTime, isRead = "1";
    }

    /** repaymentType "1" a plain loan, "2" white-bar instalments; repayStatus 1 overdue. */
    public static class Loan {
        public int repayId, repayStatus;
        public String assetOrderId, createdAt, repaymentType;
        public double loanAmount;
        public final List<Period> periods = new ArrayList<>();
        /** Loan confirm (CardRoutes): the term in days, the gift pack's coupon ids, and how the pack is paid:
         * "1" later, "2"/"3" from the wallet. */
        public String loanDay;
        public String couponId;
        public String payType;
        /** The progress the white card shows: "1"/"2" under review, "3" paid out, "7" refused. */
        public String status = "1";
        /** When it was applied for (ms); CardRoutes.payOut pays it out a day later. */
        public long appliedAt = System.currentTimeMillis();

        public boolean repaid() {
            for (Period p : periods) {
                if (!"1".equals(p.status)) {
                    return false;
                }
            }
            return true;
        }
    }

    /** One repayment period; status "1" once repaid. */
    public static class Period {
        public double amount;
        public String repayTime, status = "0";

        public Period(double amount, String repayTime) {
            this.amount = amount;
            this.repayTime = repayTime;
        }
    }

    /** Home promos (ActivityBean) by market code. */
    public final Map<String, Object> promos = new HashMap<>();

    /** The invitation reward's ranking of sharers (userName, totalAmount), top first; WalletRoutes seeds it. */
    public final List<Map<String, Object>> ranking = new ArrayList<>();

    /** The platform's notices (title, message, createTime), newest first; MyRoutes seeds them. */
    public final List<Map<String, Object>> notices = new ArrayList<>();

    /** The newest app version (versionCode) the server offers. */
    public String androidVersion = "1";

    /** Users by uid. */
    public final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();

    State() {
        addUser("13800000000", "123456");
        addRedEnvelope("5", "新人红包", "满100可用", "7天内有效");
        addRedEnvelope("10", "借款红包", "满500可用", "30天内有效");
    }

    public RedEnvelope addRedEnvelope(String amount, String name, String timeStr, String descTime) {
        RedEnvelope r = new RedEnvelope();
        r.id = redEnvelopes.size() + 1;
        r.amount = amount;
        r.redName = name;
        r.timeStr = timeStr;
        r.descTime = descTime;
        redEnvelopes.add(r);
        return r;
    }

    public synchronized User addUser(String phone, String password) {
        User u = new User();
        u.uid = users.size() + 1;
        u.phone = phone;
        u.password = password;
        users.put(u.uid, u);
        return u;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Makes a 6-digit code for the phone and "sends" it (prints it). */
    public synchronized void sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True if code is the phone's pending code, which is then spent. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }
}
