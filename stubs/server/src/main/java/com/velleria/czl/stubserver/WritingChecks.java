// Stand-in for the app's servers: the writing family's sensitive-word check (1011 keywordsCheck,
// used by SensitivityCheckUtils before hot titles, the text tools and the check screen). The
// answer lists the words of a small forbidden list found in param.content under data.illegalTexts.
// Also the plain JSON posts of BdApiRequest under <base>/bdapi: /token ({access_token}) and
// /txt_keywords ({results:[{word, score}]}, the most frequent two-character words of the text).
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.velleria.czl.stubserver.StubServer.Family;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

class WritingChecks {

    /** Words the check refuses. */
    static final String[] FORBIDDEN = {"赌博", "毒品", "枪支", "诈骗"};

    static void register(StubServer server) {
        server.on("1011", WritingChecks::check, Family.WRITE);
    }

    private static JsonObject check(Req r) {
        Accounts.User u = r.user();
        if (u == null) {
            return r.needLogin();
        }
        if (u.banned) {
            return r.banned();
        }
        String text = r.s("content");
        JsonArray found = new JsonArray();
        for (String word : FORBIDDEN) {
            if (text.contains(word)) {
                found.add(word);
            }
        }
        return r.ok(Accounts.obj("illegalTexts", found));
    }

    /** Answers POST <base>/bdapi/token and /txt_keywords; false for any other request. */
    static boolean serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String token = StubServer.BASE + "/bdapi/token", keywords = StubServer.BASE + "/bdapi/txt_keywords";
        if (!"POST".equals(exchange.getRequestMethod()) || !(path.equals(token) || path.equals(keywords))) {
            return false;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject answer = new JsonObject();
        if (path.equals(token)) {
            answer.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            answer.addProperty("expires_in", 2592000);
        } else {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String text = request.has("text") ? request.getAsJsonArray("text").get(0).getAsString() : "";
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String part : text.split("[^\\p{IsHan}]+")) {
                for (int i = 0; i + 2 <= part.length(); i++) {
                    counts.merge(part.substring(i, i + 2), 1, Integer::sum);
                }
            }
            JsonArray results = new JsonArray();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5).forEach(e -> {
                JsonObject w = new JsonObject();
                w.addProperty("word", e.getKey());
                w.addProperty("score", Math.min(1.0, 0.5 + 0.1 * e.getValue()));
                results.add(w);
            });
            answer.add("results", results);
        }
        StubServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
