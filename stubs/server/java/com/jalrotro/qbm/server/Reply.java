// Part of the stand-in server for the app's backend, which can't be had: the answer envelope.
package com.jalrotro.qbm.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/** {"code":0,"message":"ok","data":...} or {"code":1,"message":"..."}, sent with HTTP 200. */
public class Reply {

    static final Gson GSON = new Gson();

    private final int code;
    private final String message;
    private final Object data;
    /** A file sent as it is, outside the envelope, with its content type. */
    byte[] fileBytes;
    String fileType;

    private Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(0, "ok", data);
    }

    public static Reply fail(String message) {
        return new Reply(1, message, null);
    }

    public static Reply file(String contentType, byte[] bytes) {
        Reply r = new Reply(0, "ok", null);
        r.fileType = contentType;
        r.fileBytes = bytes;
        return r;
    }

    String toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (code == 0) {
            o.add("data", GSON.toJsonTree(data));
        }
        return o.toString();
    }
}
