// Part of the stand-in server for the app's backend, which can't be had: the "my" tab's endpoints.
package com.jalrotro.qbm.server;

import static com.jalrotro.qbm.server.AuthRoutes.user;
import static com.jalrotro.qbm.server.MallRoutes.map;
import static com.jalrotro.qbm.server.MallRoutes.page;
import static com.jalrotro.qbm.server.MallRoutes.pages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** User figures, settings, addresses with regions, notices and messages, loan records. */
public class MyRoutes implements Routes {
    static final String SERVICE_PHONE = "400-800-8888";
    static final String SERVICE_QQ = "800000001";

    /** Regions: {id, parent id (0 for a province), name}. */
    private static final String[][] REGIONS = {
            {"11", "0", "北京市"}, {"1101", "11", "北京市"}, {"110101", "1101", "东城区"}, {"110102", "1101", "西城区"},
            {"44", "0", "广东省"}, {"4401", "44", "广州市"}, {"440103", "4401", "荔湾区"}, {"440104", "4401", "越秀区"},
            {"4403", "44", "深圳市"}, {"440303", "4403", "罗湖区"}, {"440304", "4403", "福田区"}};

    private int nextId = 100;

    @Override
    public void register(StubServer s) {
        State state = s.state();
        List<Map<String, Object>> notices = state.notices;
        for (int i = 12; i >= 1; i--) {
            notices.add(map("title", "平台公告" + i, "message", "<p>公告内容" + i + "</p>", "createTime", "2019-03-" + (10 + i)));
        }
        String web = "http://127.0.0.1:" + s.port() + "/credit-web/";
        for (State.User u : state.users.values()) {
            seed(u);
        }

        s.get("credit-user/get-info", user((req, u) -> {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("service", service());
            item.put("verify_info", map("real_pay_pwd_status", u.payPassword == null ? "0" : "1", "real_verify_status", u.personalInfo == null ? "0" : "1"));
            item.put("wallet_money", String.format("%.2f", u.wallet));
            item.put("message_count", unread(u));
            item.put("red_count", CardRoutes.owned(state, u, false).size());
            item.put("bank_card_count", u.bankCards.size());
            return Reply.ok(Collections.singletonMap("item", item));
        }));
        s.post("credit-user/getTqUserInfo", req -> Reply.ok(Collections.singletonMap("custom_qq",
                "mqqwpa://im/chat?chat_type=wpa&uin=" + SERVICE_QQ)));

        // addresses and regions
        s.post("shop/addressList", req -> {
            List<State.Address> list = req.user().addresses;
            return Reply.ok(Collections.singletonMap("addressList", list.isEmpty() ? null : list));
        });
        s.post("shop/createAddress", req -> {
            State.User u = req.user();
            State.Address a = new State.Address();
            a.addressId = nextId++;
            a.isDefault = u.addresses.isEmpty() ? 1 : 0;
            String error = fill(a, req);
            if (error != null) {
                return Reply.fail(error);
            }
            u.addresses.add(a);
            return Reply.ok(new HashMap<>());
        });
        s.post("shop/editAddress", req -> {
            State.Address a = address(req);
            String error = a == null ? "地址不存在" : fill(a, req);
            return error == null ? Reply.ok(new HashMap<>()) : Reply.fail(error);
        });
        s.post("shop/delAddress", req -> {
            State.Address a = address(req);
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            req.user().addresses.remove(a);
            return Reply.ok(new HashMap<>());
        });
        s.post("shop/defaultAddress", req -> {
            State.Address a = address(req);
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            for (State.Address other : req.user().addresses) {
                other.isDefault = other == a ? 1 : 0;
            }
            return Reply.ok(new HashMap<>());
        });
        s.post("shop/province", req -> regions("0"));
        s.post("shop/city", req -> regions(req.field("provinceId")));
        s.post("shop/area", req -> regions(req.field("cityId")));

        // notices and messages
        s.post("shopIndexController/findTheHotIssueList", req -> page(req, "list", notices));
        s.post("shopIndexController/getPushMessage", req -> {
            State.User u = req.user();
            String isRead = req.field("isRead");
            List<State.Message> list = new ArrayList<>();
            for (State.Message m : u.messages) {
                if (isRead == null || isRead.isEmpty() || isRead.equals(m.isRead)) {
                    list.add(m);
                }
            }
            return Reply.ok(map("pushMessages", page(list, req), "totalPages", pages(list), "message_count", unread(u)));
        });
        s.post("shopIndexController/setPushMessageRead", req -> {
            State.Message m = message(req);
            if (m == null) {
                return Reply.fail("消息不存在");
            }
            m.isRead = "0";
            return Reply.ok(new HashMap<>());
        });
        s.post("shopIndexController/delPushMessage", req -> {
            State.Message m = message(req);
            if (m == null) {
                return Reply.fail("消息不存在");
            }
            req.user().messages.remove(m);
            return Reply.ok(new HashMap<>());
        });
        s.post("shopIndexController/setAllRead", req -> {
            for (State.Message m : req.user().messages) {
                m.isRead = "0";
            }
            return Reply.ok(new HashMap<>());
        });

        // feedback and complaints from the settings
        s.post("credit-info/feedback", req -> {
            if (req.field("content").isEmpty()) {
                return Reply.fail("请输入反馈内容");
            }
            req.user().feedback.add(req.field("content"));
            return Reply.ok(new HashMap<>());
        });
        s.post("complaint/addComlaint", req -> {
            if (req.field("complaintContext").isEmpty()) {
                return Reply.fail("请输入投诉内容");
            }
            req.user().complaints.add(Arrays.asList(req.field("mobile"), req.field("complaintType"), req.field("complaintContext")));
            return Reply.ok(new HashMap<>());
        });

        // loan records
        s.post("shop/repayOrderList", req -> {
            String type = req.field("repayType");
            List<Map<String, Object>> list = new ArrayList<>();
            for (State.Loan l : req.user().loans) {
                if ("0".equals(type) || l.repaymentType.equals(type)) {
                    list.add(map("repayId", String.valueOf(l.repayId), "loanAmount", l.loanAmount,
                            "createdAt", l.createdAt, "repaymentType", l.repaymentType));
                }
            }
            return page(req, "list", list);
        });
        // RepaymentActivity sends a loan's assetOrderId under repayId, so either one finds it
        s.post("shop/repayDetail", req -> {
            String id = req.field("repayId");
            for (State.Loan l : req.user().loans) {
                if (id.equals(String.valueOf(l.repayId)) || id.equals(l.assetOrderId)) {
                    double total = 0;
                    for (State.Period p : l.periods) {
                        total += p.amount;
                    }
                    String q = "?repayId=" + l.repayId;
                    return Reply.ok(map("repayAmount", total, "loanAmount", l.loanAmount, "createdAt", l.createdAt,
                            "repayStatus", l.repayStatus, "repaymentType", l.repaymentType, "assetOrderId", l.assetOrderId,
                            "repayDetail", l.periods, "borrow_url", web + "borrow-agreement" + q,
                            "protocol_url", web + "instalment-agreement" + q, "platformservice_url", web + "platform-agreement" + q,
                            "withholding_url", web + "withholding-agreement" + q));
                }
            }
            return Reply.fail("借款记录不存在");
        });
    }

    /** The seeded user's address, messages and loans. */
    private void seed(State.User u) {
        State.Address a = new State.Address();
        a.addressId = nextId++;
        a.isDefault = 1;
        a.trueName = "张三";
        a.mobPhone = u.phone;
        a.provinceId = 44;
        a.cityId = 4401;
        a.areaId = 440104;
        a.province = "广东省";
        a.city = "广州市";
        a.area = "越秀区";
        a.areaInfo = "中山五路1号";
        u.addresses.add(a);
        for (int i = 12; i >= 1; i--) {
            State.Message m = new State.Message();
            m.id = String.valueOf(nextId++);
            m.title = "消息" + i;
            m.message = "消息内容" + i;
            m.createTime = "2019-04-" + (10 + i);
            m.isRead = i > 2 ? "0" : "1";
            u.messages.add(m);
        }
    }

    private static Map<String, Object> service() {
        return map("service_phone", SERVICE_PHONE, "holiday", "10:00-18:00", "peacetime", "09:00-21:00",
                "qq_group", "600000001", "services_qq", Arrays.asList(SERVICE_QQ));
    }

    /** Sets the address fields from the form; the error message, or null. */
    private static String fill(State.Address a, Request req) {
        String province = name(req.field("provinceId"), "0");
        String city = name(req.field("cityId"), req.field("provinceId"));
        String area = name(req.field("areaId"), req.field("cityId"));
        if (province == null || city == null || area == null) {
            return "请选择您的收货地址";
        }
        if (!req.field("mobPhone").matches("1\\d{10}")) {
            return "请输入有效的手机号码";
        }
        a.trueName = req.field("trueName");
        a.mobPhone = req.field("mobPhone");
        a.areaInfo = req.field("areaInfo");
        a.provinceId = Integer.parseInt(req.field("provinceId"));
        a.cityId = Integer.parseInt(req.field("cityId"));
        a.areaId = Integer.parseInt(req.field("areaId"));
        a.province = province;
        a.city = city;
        a.area = area;
        return null;
    }

    /** The region's name if it lies under the parent. */
    private static String name(String id, String parent) {
        for (String[] r : REGIONS) {
            if (r[0].equals(id) && r[1].equals(parent)) {
                return r[2];
            }
        }
        return null;
    }

    /** The regions under parent, as {"area":[{areaId, areaName}]} (province and city lists too). */
    private static Reply regions(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] r : REGIONS) {
            if (r[1].equals(parent)) {
                list.add(map("areaId", Integer.parseInt(r[0]), "areaName", r[2]));
            }
        }
        return Reply.ok(Collections.singletonMap("area", list));
    }

    private static State.Address address(Request req) {
        for (State.Address a : req.user().addresses) {
            if (String.valueOf(a.addressId).equals(req.field("addressId"))) {
                return a;
            }
        }
        return null;
    }

    private static State.Message message(Request req) {
        for (State.Message m : req.user().messages) {
            if (m.id.equals(req.field("pushId"))) {
                return m;
            }
        }
        return null;
    }

    private static int unread(State.User u) {
        int n = 0;
        for (State.Message m : u.messages) {
            n += "1".equals(m.isRead) ? 1 : 0;
        }
        return n;
    }
}
