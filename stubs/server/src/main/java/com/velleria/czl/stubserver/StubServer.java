// Stand-in for the app's servers: a small HTTP server on loopback that answers every request family
// of the app from its own in-memory state.
package com.velleria.czl.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velleria.czl.network.AIDrawRequest;
import com.velleria.czl.network.draw.DrawRequest;
import com.velleria.czl.network.rxhttp.CatEncryptionUtil;
import com.velleria.czl.network.rxhttp.RxHttpUtils;
import com.velleria.czl.utils.Base64DES;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * The server. Each URL field of the app gets its own path prefix on the same host:port (see
 * {@link #pointAppAt}); the prefix and the c/v/a/t segment of the path tell the family, the
 * command and the encoding. Handlers are registered per family and command with {@link #on}.
 */
public class StubServer {

    /** The app's request families. */
    public enum Family { BASE, WRITE, PPT, EXTRACT, TWEET, V9, DRAW, STREAM, AIDRAW, CONVERT, EVENTS }

    /**
     * Answers one command. Returns the whole plain answer (envelope included); the transport
     * encodes it the way the family's client reads it. Returns null when it doesn't serve this
     * request, so the next handler of the same command is asked. A stream handler writes its
     * events through {@link Req#event} and returns null.
     */
    public interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    /** Path prefixes, one per URL field of the app. None is part of another and none holds "=". */
    static final String BASE = "/base", STREAM = "/stream", PPT = "/ppt", TUIWEN = "/tuiwen", TTS = "/tts",
            BIZ = "/biz", DRAW = "/draw", AIDRAW = "/aidraw", CONVERT = "/convert", EVENTS = "/events",
            FILES = "/files/";

    static final Gson GSON = new Gson();

    private final Map<String, List<Handler>> handlers = new ConcurrentHashMap<>();
    private final Map<String, Function<String, byte[]>> fileMakers = new ConcurrentHashMap<>();
    private final Path fileDir;
    private final Accounts accounts;
    private final Catalog catalog;
    private volatile String dataText;
    private HttpServer http;
    private ExecutorService executor;

    public StubServer() {
        try {
            fileDir = Files.createTempDirectory("stubserver-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        accounts = new Accounts(this);
        catalog = new Catalog(this);
        accounts.register();
        catalog.register();
        new Writing(this).register(); new Ppt(this).register();
        Media.register(this);
        WritingChecks.register(this);
        JobsVideo.register(this);
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. Returns this. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** Starts on the port of the system property "stubserver.port" (default 0). */
    public StubServer start() throws IOException {
        return start(Integer.getInteger("stubserver.port", 0));
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port", the argument for {@link #pointAppAt}. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Points every server URL of the app at the stand-in at baseUrl (e.g. "http://127.0.0.1:8080").
     * Call it before the first request: StreamRequest copies streamUrl when it is first loaded.
     * The interceptor picks the encoding by which field the URL contains, so each field gets its
     * own prefix: base (Base64DES encrypt), stream and tuiWen/tts (encrypt2), ppt and biz (plain,
     * V9 AES). FileConversionService.pdfToOtherFileUrl (package-private) is set by reflection.
     */
    public static void pointAppAt(String baseUrl) {
        String root = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        RxHttpUtils.baseUrl = root + BASE;
        RxHttpUtils.streamUrl = root + STREAM;
        RxHttpUtils.pptUrl = root + PPT;
        RxHttpUtils.tuiWenUrl = root + TUIWEN;
        RxHttpUtils.ttsUrl = root + TTS;
        RxHttpUtils.bizUrl = root + BIZ;
        DrawRequest.BASE_URL = root + DRAW + "/tuiwen/tts/api/";
        DrawRequest.TOOLS_BASE_URL = root + DRAW + "/tools/photo/api/";
        DrawRequest.TOOLS_UNIFIED_VIDEO_URL = root + DRAW + "/tools/unified-video/api/";
        setStatic(AIDrawRequest.class, "BASE_URL", root + AIDRAW + "/chat/api3/");
        setStatic(com.velleria.czl.network.BizRetainEventRequest.class, "BASE_URL", root + EVENTS);
        setStatic(com.velleria.czl.network.FileConversionService.class, "pdfToOtherFileUrl", root + CONVERT + "/chat");
        Extract.pointAppAt(root);
    }

    private static void setStatic(Class<?> type, String name, String value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + "." + name, e);
        }
    }

    // ---------------------------------------------------------------- test-only access

    /** Values the gray config (1145) answers instead of the data file's, e.g. a newer version on offer. */
    public final Map<String, String> grayChanges = new ConcurrentHashMap<>();

    /** The param of the last request of each command (c), as the stand-in received it. */
    public final Map<String, JsonObject> lastParams = new ConcurrentHashMap<>();

    /** One-shot answers by command: the next request of the command gets success with data {code, msg} of this inner code. */
    public final Map<String, String> nextInnerCode = new ConcurrentHashMap<>();

    /** The last SMS code the server made for this phone number (null if none). */
    public String smsCode(String phone) {
        return accounts.smsCode(phone);
    }

    /** Marks an order paid, as the payment platform's notice would; false if there is no such order. */
    public boolean markOrderPaid(String outTradeNo) {
        return accounts.markPaid(outTradeNo);
    }

    /** Sets or lifts the ban of a user (1104, 1113, code 406 of the content families). */
    public void setBanned(String userid, boolean banned) {
        accounts.setBanned(userid, banned);
    }

    /** Events the next answer stream sends before its connection drops (-1: no break); see Req.event. */
    final java.util.concurrent.atomic.AtomicInteger streamBreak = new java.util.concurrent.atomic.AtomicInteger(-1);

    /** The next answer stream (SSE) sends only its first n events, then its connection drops as on a failing network; -1: no break. */
    public void breakNextStream(int n) {
        streamBreak.set(n);
    }

    /** The user of this id, or null. */
    public Accounts.User user(String userid) {
        return accounts.user(userid);
    }

    /** The account store, for other handlers (user of a request, quota). */
    public Accounts accounts() {
        return accounts;
    }

    // ---------------------------------------------------------------- data, registration and files

    /**
     * A fresh copy of one entry of the data file stubserver/data.json, with "{files}/" in its
     * texts turned into this server's file URL.
     */
    public JsonElement data(String key) {
        if (dataText == null) {
            try (InputStream in = StubServer.class.getResourceAsStream("data.json")) {
                dataText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("stubserver/data.json not on the class path", e);
            }
        }
        String text = dataText.replace("{files}/", fileUrl("")).replace("{server}", url());
        return JsonParser.parseString(text).getAsJsonObject().get(key);
    }

    /** Adds a handler of command c in the given families; earlier handlers are asked first. */
    public StubServer on(String c, Handler handler, Family... families) {
        for (Family family : families) {
            handlers.computeIfAbsent(family + ":" + c, k -> new ArrayList<>()).add(handler);
        }
        return this;
    }

    /** Stores a file and returns its URL. */
    public String putFile(String name, byte[] bytes) throws IOException {
        Path path = fileDir.resolve(name);
        Files.createDirectories(path.getParent());
        Files.write(path, bytes);
        return fileUrl(name);
    }

    /** The URL the server serves the file name under (name relative, without "="). */
    public String fileUrl(String name) {
        return url() + FILES + name;
    }

    /** Files under folder/ that are not stored are made on first request by maker(name in folder). */
    public void makeFiles(String folder, Function<String, byte[]> maker) {
        fileMakers.put(folder, maker);
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (Extract.serve(this, exchange)) {
                return;
            }
            if (WritingChecks.serve(exchange)) {
                return;
            }
            if (JobsDrawCensor.serve(exchange)) {
                return;
            }
            if (path.startsWith(FILES)) {
                serveFile(exchange, path.substring(FILES.length()));
            } else if ("POST".equals(exchange.getRequestMethod())) {
                serveCommand(exchange);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the answer had begun already (stream)
            }
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        if (name.contains("..")) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        Path path = fileDir.resolve(name);
        if (!Files.exists(path)) {
            int slash = name.indexOf('/');
            Function<String, byte[]> maker = slash < 0 ? null : fileMakers.get(name.substring(0, slash));
            byte[] made = maker == null ? null : maker.apply(name.substring(slash + 1));
            if (made == null) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            putFile(name, made);
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".json") ? "application/json"
                : name.contains(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(path));
    }

    private void serveCommand(HttpExchange exchange) throws Exception {
        String raw = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        String full = query == null ? raw : raw + "?" + query;
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        if (raw.startsWith(EVENTS)) {
            // event reports and analytics: accepted and dropped
            sendJson(exchange, "{\"status\":\"0\",\"descinfo\":\"success\"}");
            return;
        }
        String c = value(full, "c");
        if (c.isEmpty()) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String v = value(full, "v");
        Family family = family(raw, v);
        String key4 = c.length() > 4 ? c.substring(0, 4) : c;
        boolean aes = v.startsWith("9");

        String plain;
        if (aes) {
            plain = CatEncryptionUtil.decrypt(body.trim(), c, value(full, "a"), value(full, "t"));
        } else if (body.trim().startsWith("{")) {
            plain = body;
        } else if (raw.startsWith(BASE)) {
            plain = Base64DES.decrypt(body, key4);
        } else {
            plain = Base64DES.decrypt2(body, key4);
        }
        JsonObject json = plain == null ? null : JsonParser.parseString(plain).getAsJsonObject();
        if (json == null) {
            sendJson(exchange, encode(raw, aes, key4, Envelope.fail(family, "400", "请求无法解密")));
            return;
        }

        Req req = new Req(this, exchange, family, c, v, json);
        lastParams.put(c, req.param);
        String forced = nextInnerCode.remove(c);
        JsonObject answer = null;
        if (forced != null) {
            answer = Envelope.ok(family, Media.innerCode(forced, "code " + forced));
        } else {
            for (Handler handler : handlers.getOrDefault(family + ":" + c, List.of())) {
                answer = handler.handle(req);
                if (answer != null || req.streamed()) {
                    break;
                }
            }
        }
        if (req.streamed()) {
            return;
        }
        if (answer == null) {
            answer = Envelope.fail(family, "404", "未知命令 " + c);
        }
        sendJson(exchange, encode(raw, aes, key4, answer));
    }

    /** The family of a request by its prefix, path and version. */
    private static Family family(String path, String v) {
        if (path.startsWith(DRAW)) return Family.DRAW;
        if (path.startsWith(AIDRAW)) return Family.AIDRAW;
        if (path.startsWith(CONVERT)) return Family.CONVERT;
        if (v.startsWith("9") || path.startsWith(BIZ)) return Family.V9;
        if (path.contains("/chat/api.php")) return Family.BASE;
        if (v.equals("4")) return Family.STREAM;
        if (path.contains("/aippt/api/")) return Family.PPT;
        if (path.contains("/tools/api/")) return Family.EXTRACT;
        if (path.contains("/tuiwen/tts/api/")) return Family.TWEET;
        return Family.WRITE;
    }

    /**
     * The answer as the client reads it, mirroring DataEncryptInterceptor: the whole body through
     * Base64DES.encrypt on the base prefix, the data field through encrypt2 on the tuiWen and tts
     * prefixes, plain everywhere else (and for every V9 answer).
     */
    private static String encode(String path, boolean aes, String key4, JsonObject answer) {
        if (aes) {
            return answer.toString();
        }
        if (path.startsWith(BASE)) {
            return Base64DES.encrypt(answer.toString(), key4);
        }
        if (path.startsWith(TUIWEN) || path.startsWith(TTS)) {
            JsonElement data = answer.get("data");
            if (data == null || data.isJsonNull()) {
                answer.addProperty("data", "");
            } else {
                String text = data.isJsonPrimitive() ? data.getAsString() : data.toString();
                answer.addProperty("data", text.isEmpty() ? "" : Base64DES.encrypt2(text, key4));
            }
        }
        return answer.toString();
    }

    /** The value of "name=" at its first place in the URL text, up to the next "&", as the app reads it. */
    static String value(String url, String name) {
        int start = url.indexOf(name + "=");
        if (start < 0) {
            return "";
        }
        start += name.length() + 1;
        int end = url.indexOf('&', start);
        return url.substring(start, end < 0 ? url.length() : end);
    }

    private static void sendJson(HttpExchange exchange, String text) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /** Starts a server on -Dstubserver.port (default 0) and prints its URL. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer().start();
        System.out.println("stub server at " + server.url());
        Thread.currentThread().join();
    }
}
