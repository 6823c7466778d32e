// Part of the stand-in server for the app's backend, which can't be had: login, SMS codes, register.
package com.jalrotro.qbm.server;

import java.util.HashMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The credit-user/ login family of HttpApi. */
public class AccountRoutes implements Routes {

    @Override
    public void register(StubServer s) {
        State state = s.state();
        s.post("credit-user/login", req -> {
            State.User u = state.userByPhone(req.field("username"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!u.password.equals(req.field("password"))) {
                return Reply.fail("密码错误");
            }
            return login(req, u);
        });
        s.post("credit-user/get-login-smsmcode", req -> {
            if (state.userByPhone(req.field("phone")) == null) {
                return Reply.fail("该手机号未注册");
            }
            state.sendSmsCode(req.field("phone"));
            return Reply.ok(new HashMap<>());
        });
        s.post("credit-user/login-smscode", req -> {
            State.User u = state.userByPhone(req.field("phone"));
            if (u == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!state.useSmsCode(u.phone, req.field("smsCode"))) {
                return Reply.fail("验证码错误");
            }
            return login(req, u);
        });
        s.get("credit-user/logout", req -> {
            req.logout();
            return Reply.ok(new HashMap<>());
        });
        s.post("credit-user/reg-get-code", req -> {
            if (state.userByPhone(req.field("phone")) != null) {
                return Reply.fail("该手机号已注册");
            }
            state.sendSmsCode(req.field("phone"));
            return Reply.ok(new HashMap<>());
        });
        s.post("credit-user/register", req -> {
            String phone = req.field("phone");
            if (state.userByPhone(phone) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!state.useSmsCode(phone, req.field("smsCode"))) {
                return Reply.fail("验证码错误");
            }
            return login(req, state.addUser(phone, req.field("password")));
        });
    }

    /** Starts the session and answers {"item":{"uid":"1","username":phone}}. */
    private static Reply login(Request req, State.User u) {
        req.login(u);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(u.uid));
        data.put("username", u.phone);
        return Reply.ok(Collections.singletonMap("item", data));
    }
}
