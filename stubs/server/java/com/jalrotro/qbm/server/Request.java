// Part of the stand-in server for the app's backend, which can't be had: one parsed request.
package com.jalrotro.qbm.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Form fields (query, urlencoded or multipart), file parts and the caller's user. */
public class Request {

    /** A multipart file part. */
    public static class Part {
        public String filename;
        public String contentType;
        public byte[] data;
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(.*)");

    private final Map<String, String> fields = new HashMap<>();
    private final Map<String, Part> files = new HashMap<>();
    private final HttpExchange ex;
    private final State state;

    Request(HttpExchange ex, State state) throws IOException {
        this.ex = ex;
        this.state = state;
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type == null) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        }
    }

    /** The field's value, or null when absent. */
    public String field(String name) {
        return fields.get(name);
    }

    /** The multipart file part of that name, or null. */
    public Part file(String name) {
        return files.get(name);
    }

    /** The user named by a userId / u_id / uid field, else the session's user; null if none. */
    public State.User user() {
        for (String key : new String[]{"userId", "u_id", "uid"}) {
            String v = fields.get(key);
            if (v != null && v.matches("\\d+")) {
                return state.users.get(Integer.parseInt(v));
            }
        }
        return state.sessions.get(sessionId());
    }

    /** Starts a session for the user: a SESSIONID cookie the client sends back. */
    public void login(State.User u) {
        String id = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(id, u);
        ex.getResponseHeaders().add("Set-Cookie", "SESSIONID=" + id + "; Path=/");
    }

    /** Ends the caller's session. */
    public void logout() {
        state.sessions.remove(sessionId());
    }

    private String sessionId() {
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String c : cookies.split(";\\s*")) {
                if (c.startsWith("SESSIONID=")) {
                    return c.substring("SESSIONID=".length());
                }
            }
        }
        return null;
    }

    private void parseUrlEncoded(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps one char per byte, so file bytes survive the string handling
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                Part p = new Part();
                p.filename = file.group(1);
                Matcher type = TYPE.matcher(head);
                p.contentType = type.find() ? type.group(1).trim() : null;
                p.data = content.getBytes(StandardCharsets.ISO_8859_1);
                files.put(name.group(1), p);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
