/*
 * Stand-in for the account server (a sign-in service, not reachable here): a small HTTP server on
 * this machine's loopback, at the address R.string.kodexe_base_url names. It keeps its accounts in
 * memory and answers the app's sign-up, token (password and refresh grants), password reset and
 * newsletter calls. It also serves the maker's two web pages the app links to, the terms of use and
 * the Bluetooth questions and answers, each as one plain page.
 */
package com.ixlanor.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class AccountServer {
    public static final int PORT = 18765;
    static final String CLIENT_ID = "secondo-app";
    static final String CLIENT_SECRET = "secondo-app-secret";

    private static HttpServer sServer;
    private static final Map<String, String> PASSWORDS = new HashMap<>();
    private static final Map<String, String> REFRESH_TOKENS = new HashMap<>();
    private static final Set<String> RESET_REQUESTS = new LinkedHashSet<>();
    private static final Set<String> NEWSLETTER = new LinkedHashSet<>();
    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("/terms-of-use", "<html><body><h1>Terms of use</h1><p>The app and the watch are used at"
                + " your own risk. Your account data is kept to sign you in and is deleted with the account.</p></body></html>");
        PAGES.put("/bluetooth-faq", "<html><body><h1>Questions and answers</h1><p>The watch does not connect?"
                + " Keep it close to the phone, turn Bluetooth off and on again, then press the crown.</p></body></html>");
    }

    private AccountServer() {
    }

    /** Starts the server once; later calls find it running. */
    public static synchronized void start() throws IOException {
        if (sServer != null) {
            return;
        }
        sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        sServer.createContext("/", AccountServer::handle);
        sServer.start();
    }

    /** Forgets every account. */
    public static synchronized void reset() {
        PASSWORDS.clear();
        REFRESH_TOKENS.clear();
        RESET_REQUESTS.clear();
        NEWSLETTER.clear();
    }

    public static synchronized void addAccount(String email, String password) {
        PASSWORDS.put(email, password);
    }

    public static synchronized boolean hasAccount(String email) {
        return PASSWORDS.containsKey(email);
    }

    public static synchronized boolean wasResetRequested(String email) {
        return RESET_REQUESTS.contains(email);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String page = PAGES.get(exchange.getRequestURI().getPath());
        if ("GET".equals(exchange.getRequestMethod()) && page != null) {
            send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        String path = exchange.getRequestURI().getPath();
        int status;
        Map<String, Object> body = new HashMap<>();
        synchronized (AccountServer.class) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (path.equals("/signup")) {
                status = signUp(form, body);
            } else if (path.equals("/connect/token")) {
                status = token(form, body);
            } else if (path.equals("/reset-password/from-app")) {
                status = PASSWORDS.containsKey(form.get("email")) ? 200 : 404;
                if (status == 200) {
                    RESET_REQUESTS.add(form.get("email"));
                }
            } else if (path.equals("/newsletter-signup")) {
                NEWSLETTER.add(form.get("email"));
                status = 200;
            } else {
                status = 404;
            }
        }
        if (status != 200 && !body.containsKey("error")) {
            body.put("error", "request_failed");
        }
        send(exchange, status, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    private static int signUp(Map<String, String> form, Map<String, Object> body) {
        String email = form.get("email");
        String password = form.get("password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            body.put("error", "invalid_request");
            return 400;
        }
        if (PASSWORDS.containsKey(email)) {
            body.put("error", "email_taken");
            return 409;
        }
        PASSWORDS.put(email, password);
        return 200;
    }

    private static int token(Map<String, String> form, Map<String, Object> body) {
        if (!CLIENT_ID.equals(form.get("client_id")) || !CLIENT_SECRET.equals(form.get("client_secret"))) {
            body.put("error", "invalid_client");
            return 401;
        }
        String email;
        if ("password".equals(form.get("grant_type"))) {
            email = form.get("username");
            if (email == null || !form.getOrDefault("password", "").equals(PASSWORDS.get(email))) {
                body.put("error", "invalid_grant");
                return 400;
            }
        } else if ("refresh_token".equals(form.get("grant_type"))) {
            email = REFRESH_TOKENS.remove(form.get("refresh_token"));
            if (email == null) {
                body.put("error", "invalid_grant");
                return 400;
            }
        } else {
            body.put("error", "unsupported_grant_type");
            return 400;
        }
        String refreshToken = UUID.randomUUID().toString();
        REFRESH_TOKENS.put(refreshToken, email);
        body.put("id_token", "id." + UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)) + "." + UUID.randomUUID());
        body.put("refresh_token", refreshToken);
        body.put("token_type", "Bearer");
        return 200;
    }

    private static Map<String, String> parse(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            String key = URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), "UTF-8");
            values.put(key, split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), "UTF-8"));
        }
        return values;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
