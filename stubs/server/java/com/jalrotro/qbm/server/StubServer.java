// Part of the stand-in server for the app's backend, which can't be had: JDK HttpServer on loopback.
package com.jalrotro.qbm.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers the app's endpoints from one in-memory {@link State}. Each app area adds a {@link Routes}
 * class to {@link #ROUTES}; its register(StubServer) calls {@link #get}/{@link #post} with paths
 * relative to the base URL (e.g. "credit-user/login").
 */
public class StubServer {

    /** A handler computes the reply for one request. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** One routes class per app area; a fresh instance is registered with each server. */
    static Routes[] routes() {
        return new Routes[]{new AccountRoutes(), new AuthRoutes(), new MallRoutes(), new MyRoutes(), new CardRoutes(), new WalletRoutes(),
                new RepaymentRoutes()};
    }

    private final HttpServer http;
    private final State state = new State();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Integer> served = new java.util.concurrent.ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        for (Routes r : routes()) {
            r.register(this);
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public State state() {
        return state;
    }

    public void get(String path, Handler h) {
        handlers.put("GET " + path, h);
    }

    public void post(String path, Handler h) {
        handlers.put("POST " + path, h);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 404;
        byte[] body = new byte[0];
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Handler h = handlers.get(ex.getRequestMethod() + " " + path);
            if (h == null && "GET".equals(ex.getRequestMethod()) && path.matches("credit-web/.+|loans/page/.+")) {
                // the other web pages the app opens in its web view: a plain page naming the page asked for
                h = req -> Reply.file("text/html; charset=utf-8", ("<h1>" + path + "</h1>").getBytes(StandardCharsets.UTF_8));
            }
            if (h != null) {
                Reply reply;
                synchronized (state) {
                    reply = h.handle(new Request(ex, state));
                }
                status = 200;
                body = reply.fileBytes != null ? reply.fileBytes : reply.toJson().getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", reply.fileBytes != null ? reply.fileType : "application/json; charset=utf-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        served.merge(ex.getRequestURI().getPath().substring(1), 1, Integer::sum);
    }

    /** How many answers the path has been sent. */
    public int served(String path) {
        return served.getOrDefault(path, 0);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stand-in server listening on http://127.0.0.1:" + s.port() + "/");
    }
}
