// Part of the stand-in server for the app's backend, which can't be had: profile verification.
package com.jalrotro.qbm.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The verification hub (credit-card/get-verification-info), the personal information with its
 * photos, the emergency contacts, the work information, and the web pages of the operator, sesame,
 * alipay and more-info items: opening one stands for the third party's verification, done once the
 * steps before it are.
 */
public class AuthRoutes implements Routes {
    /** The personal-information form, every field required. */
    private static final String[] FORM = {"name", "idNumber", "degree", "homeArea", "homeAddress", "marriage", "liveTime", "nation"};
    /** The two emergency contacts: relation, name and mobile of each. */
    private static final String[] CONTACTS = {"type", "name", "mobile", "relation_spare", "name_spare", "mobile_spare"};
    /** The work-information form, every field required. */
    private static final String[] WORK = {"company_name", "company_phone", "company_address"};
    /** The JSON names of the photo urls, by photo type. */
    private static final String[] PHOTOS = {null, "faceUrl", "idcardFacadeUrl", "idcardContraryUrl"};

    interface UserHandler {
        Reply handle(Request req, State.User u);
    }

    @Override
    public void register(StubServer s) {
        s.get("credit-card/get-verification-info", user((req, u) -> {
            // the client reads isMustBeList[2..3], list[5..7] and noMustBeList[2] by position
            List<Map<String, Object>> must = Arrays.asList(
                    item("个人信息", 1, u.personalInfo != null, null),
                    item("紧急联系人", 3, u.contacts, null),
                    item("手机运营商", 5, u.operator, page(s, u, "credit-web/verification-jxl")),
                    item("芝麻信用", 8, u.sesame, page(s, u, "credit-web/sesame")));
            List<Map<String, Object>> optional = Arrays.asList(
                    item("支付宝", 7, u.alipay, page(s, u, "credit-web/alipay")),
                    item("工作信息", 2, u.workInfo != null, null),
                    item("更多信息", 9, u.moreInfo, page(s, u, "credit-web/more-info")));
            List<Map<String, Object>> all = new ArrayList<>(must);
            all.add(item("人脸识别", 6, u.photos.containsKey(1), null));
            all.addAll(optional);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mustBeCount", u.mustBeCount());
            data.put("real_verify_status", u.personalInfo != null ? 1 : 0);
            data.put("contacts_status", u.contacts ? 1 : 0);
            if (u.personalInfo != null) {
                data.put("realName", u.personalInfo.get("name"));
                data.put("idCard", u.personalInfo.get("idNumber"));
            }
            data.put("isMustBeList", must);
            data.put("list", all);
            data.put("noMustBeList", optional);
            return Reply.ok(Collections.singletonMap("item", data));
        }));
        s.get("credit-card/get-person-info", user((req, u) -> {
            Map<String, String> data = new HashMap<>();
            if (u.personalInfo != null) {
                data.putAll(u.personalInfo);
            }
            for (int type : u.photos.keySet()) {
                data.put(PHOTOS[type], photoUrl(s, u, type));
            }
            return Reply.ok(data);
        }));
        s.post("picture/upload-image", user((req, u) -> {
            Request.Part file = req.file("file");
            int type = photoType(req);
            if (file == null || type == 0) {
                return Reply.fail("请选择照片");
            }
            u.photos.put(type, file);
            return Reply.ok(Collections.singletonMap("url", photoUrl(s, u, type)));
        }));
        s.get("picture/image", user((req, u) -> {
            Request.Part photo = u.photos.get(photoType(req));
            return photo == null ? Reply.fail("图片不存在") : Reply.file(photo.contentType, photo.data);
        }));
        s.post("credit-info/save-person-info", user((req, u) -> {
            if (u.photos.size() < 3) {
                return Reply.fail("请上传人脸照片和身份证正反面照片");
            }
            Map<String, String> form = form(req, FORM);
            if (form == null) {
                return Reply.fail("请完善个人信息");
            }
            if (!form.get("idNumber").matches("\\d{17}[\\dXx]")) {
                return Reply.fail("请填写正确的身份证号");
            }
            u.personalInfo = form;
            return Reply.ok(new HashMap<>());
        }));
        s.get("credit-card/get-contacts", user((req, u) -> Reply.ok(u.contactsForm == null ? new HashMap<>() : u.contactsForm)));
        s.post("credit-card/get-contactss", user((req, u) -> {
            Map<String, String> form = form(req, CONTACTS);
            if (form == null) {
                return Reply.fail("请填写紧急联系人的关系、姓名和手机号");
            }
            u.contactsForm = form;
            u.contacts = true;
            return Reply.ok(new HashMap<>());
        }));
        s.get("credit-card/get-work-info", user((req, u) -> Reply.ok(u.workInfo == null ? new HashMap<>() : u.workInfo)));
        s.post("credit-card/save-work-info", user((req, u) -> {
            Map<String, String> form = form(req, WORK);
            if (form == null) {
                return Reply.fail("请完善工作信息");
            }
            u.workInfo = form;
            return Reply.ok(new HashMap<>());
        }));
        s.get("credit-web/verification-jxl", user((req, u) -> {
            if (!u.contacts) {
                return Reply.fail("请先填写紧急联系人");
            }
            u.operator = true;
            return Reply.ok("运营商认证完成");
        }));
        s.get("credit-web/sesame", user((req, u) -> {
            if (!u.operator) {
                return Reply.fail("请先认证运营商");
            }
            u.sesame = true;
            return Reply.ok("芝麻信用授权完成");
        }));
        s.get("credit-web/alipay", user((req, u) -> {
            u.alipay = true;
            return Reply.ok("支付宝授权完成");
        }));
        s.get("credit-web/more-info", user((req, u) -> {
            u.moreInfo = true;
            return Reply.ok("更多信息已提交");
        }));
    }

    /** Answers only a known user: the session's, or the page's uid. */
    static StubServer.Handler user(UserHandler h) {
        return req -> {
            State.User u = req.user();
            return u == null ? Reply.fail("请先登录") : h.handle(req, u);
        };
    }

    /** The named fields of the request, trimmed, or null when one is empty. */
    private static Map<String, String> form(Request req, String[] keys) {
        Map<String, String> form = new HashMap<>();
        for (String key : keys) {
            String value = req.field(key);
            if (value == null || value.trim().isEmpty()) {
                return null;
            }
            form.put(key, value.trim());
        }
        return form;
    }

    /** The photo type field: 1 face, 2 ID card front, 3 ID card back, else 0. */
    private static int photoType(Request req) {
        String type = req.field("type");
        return type != null && type.matches("[123]") ? Integer.parseInt(type) : 0;
    }

    private static Map<String, Object> item(String title, int tag, boolean done, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("title", title);
        item.put("tag", tag);
        item.put("status", done ? 1 : 0);
        item.put("url", url);
        return item;
    }

    /** A web page of the server's, opened without the app's session: it names the user. */
    static String page(StubServer s, State.User u, String path) {
        return "http://127.0.0.1:" + s.port() + "/" + path + "?uid=" + u.uid;
    }

    private static String photoUrl(StubServer s, State.User u, int type) {
        return page(s, u, "picture/image") + "&type=" + type;
    }
}
