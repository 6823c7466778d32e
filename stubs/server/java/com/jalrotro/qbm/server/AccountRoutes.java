// Part of the stand-in server for the app's backend, which can't be had: login, SMS codes, register.
package com.jalrotro.qbm.server;

import java.util.HashMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** The credit-user/ login family of HttpApi, with the login and pay passwords. */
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
        s.post("credit-user/change-pwd", req -> {
            State.User u = req.user();
            if (!u.password.equals(req.field("old_pwd"))) {
                return Reply.fail("原登录密码错误");
            }
            u.password = req.field("new_pwd");
            return Reply.ok(new HashMap<>());
        });
        s.post("credit-user/change-paypassword", req -> {
            State.User u = req.user();
            if (u.payPassword == null || !u.payPassword.equals(req.field("old_pwd"))) {
                return Reply.fail("原交易密码错误");
            }
            if (!req.field("new_pwd").matches("\\d{6}")) {
                return Reply.fail("交易密码须为6位数字");
            }
            u.payPassword = req.field("new_pwd");
            return Reply.ok(new HashMap<>());
        });
        // a forgotten pay password: a code for the phone whose user has that name and ID number, then the code checked
        s.post("credit-user/reset-pwd-code", req -> {
            String refusal = identity(state, req);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            state.sendSmsCode(req.field("phone"));
            return Reply.ok(new HashMap<>());
        });
        s.post("credit-user/verify-reset-paypassword", req -> {
            String refusal = identity(state, req);
            if (refusal == null && !state.useSmsCode(req.field("phone"), req.field("code"))) {
                refusal = "验证码错误";
            }
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            state.userByPhone(req.field("phone")).payPasswordReset = true;
            return Reply.ok(new HashMap<>());
        });
    }

    /** The refusal when no user has the phone, or the realname and id_card are not their profile's name and ID number; else null. */
    private static String identity(State state, Request req) {
        State.User u = state.userByPhone(req.field("phone"));
        if (u == null) {
            return "该手机号未注册";
        }
        if (u.personalInfo == null || !Objects.equals(u.personalInfo.get("name"), req.field("realname"))
                || !Objects.equals(u.personalInfo.get("idNumber"), req.field("id_card"))) {
            return "姓名或身份证号不正确";
        }
        return null;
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
