// Stand-in for the app's servers: one decoded request (cmd, param, base) with the readers the
// handlers share, and the event stream of the SSE family.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** A decoded request. Numbers in param may arrive as 1.0 (Gson's doubles); the readers accept both. */
public class Req {

    public final StubServer server;
    public final StubServer.Family family;
    /** Command code as in the URL, e.g. "1117", "13010". */
    public final String c;
    /** Version from the URL, e.g. "3.0", "4", "9.1". */
    public final String v;
    /** The whole decoded body: {cmd, param, base}. */
    public final JsonObject body;
    /** param as an object (empty when absent or not an object). */
    public final JsonObject param;
    /** base block (empty when absent). */
    public final JsonObject base;

    private final HttpExchange exchange;
    private OutputStream stream;
    /** Events this stream sends before it breaks off (see {@link StubServer#breakNextStream}); -1: all. */
    private int breakAfter = -1;
    private int sent;

    Req(StubServer server, HttpExchange exchange, StubServer.Family family, String c, String v, JsonObject body) {
        this.server = server;
        this.exchange = exchange;
        this.family = family;
        this.c = c;
        this.v = v;
        this.body = body;
        JsonElement p = body.get("param");
        this.param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
        JsonElement b = body.get("base");
        this.base = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
    }

    /** param as sent, also when it is a plain string (tweet family). */
    public JsonElement rawParam() {
        return body.get("param");
    }

    /** String param, "" when absent; a number 3.0 reads "3". */
    public String s(String key) {
        return text(param.get(key));
    }

    /** Integer param, def when absent or not a number. */
    public int i(String key, int def) {
        String text = s(key);
        try {
            return text.isEmpty() ? def : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Decimal param, def when absent or not a number. */
    public double d(String key, double def) {
        String text = s(key);
        try {
            return text.isEmpty() ? def : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** String from the base block. */
    public String baseValue(String key) {
        return text(base.get(key));
    }

    /** The signed-in user named by base.userid, or null. */
    public Accounts.User user() {
        return server.accounts().user(baseValue("userid"));
    }

    static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (e.isJsonPrimitive()) {
            if (e.getAsJsonPrimitive().isNumber()) {
                double d = e.getAsDouble();
                return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
            }
            return e.getAsString();
        }
        return e.toString();
    }

    // ---------------------------------------------------------------- answers

    public JsonObject ok(JsonElement data) {
        return Envelope.ok(family, data);
    }

    public JsonObject fail(String code, String message) {
        return Envelope.fail(family, code, message);
    }

    /** The error of a request without a signed-in user, in the family's terms. */
    public JsonObject needLogin() {
        switch (family) {
            case BASE:
                return fail("1", "用户id不存在");
            case V9:
            case DRAW:
                return fail("200300", "请先登录");
            default:
                return fail("400", "用户id不存在");
        }
    }

    /** The error of a banned user: code 406 for the content families, 100027 for the base family. */
    public JsonObject banned() {
        switch (family) {
            case BASE:
                return fail("100027", "账号已被封禁");
            case V9:
            case DRAW:
                return fail("200301", "账号已被封禁");
            default:
                return fail("406", "账号已被封禁");
        }
    }

    // ---------------------------------------------------------------- event stream

    /**
     * Sends one "data:" event of an SSE answer and flushes; the first event sends the
     * text/event-stream headers, and the stream ends when the handler returns.
     */
    public void event(JsonElement data) throws IOException {
        if (stream == null) {
            breakAfter = server.streamBreak.getAndSet(-1);
            exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            // a stream that breaks declares a length it never reaches: closed short, the connection drops
            exchange.sendResponseHeaders(200, breakAfter < 0 ? 0 : Integer.MAX_VALUE);
            stream = exchange.getResponseBody();
        }
        if (breakAfter >= 0 && sent++ >= breakAfter) {
            return;
        }
        stream.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        stream.flush();
    }

    boolean streamed() {
        return stream != null;
    }

    /** A JSON array of strings. */
    public static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }
}
