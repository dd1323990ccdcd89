// Stand-in for the app's servers: the answer envelopes each request family's client reads.
package com.velleria.czl.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Builds plain answers; the transport encodes them afterwards. */
public final class Envelope {

    private Envelope() {
    }

    /** Base family (E1): status "0" and the fields at the top level. */
    public static JsonObject base(JsonObject fields) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "0");
        answer.addProperty("descinfo", "success");
        if (fields != null) {
            fields.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
        }
        return answer;
    }

    /** Write, PPT, extract, tweet and old-drawing families (E2): {code:200, message, data}. */
    public static JsonObject chat(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "success");
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    /** V9 and draw families (E3/E4): {code:"0", msg, data}. */
    public static JsonObject v9(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", data == null ? new JsonObject() : data);
        return answer;
    }

    /** Success in the family's envelope. */
    public static JsonObject ok(StubServer.Family family, JsonElement data) {
        switch (family) {
            case BASE:
            case EVENTS:
                return base(data != null && data.isJsonObject() ? data.getAsJsonObject() : null);
            case V9:
            case DRAW:
                return v9(data);
            default:
                return chat(data);
        }
    }

    /**
     * An application error in the family's envelope, sent with HTTP 200: status/code is the code
     * the app handles (e.g. "100027", "406", "200300"), descinfo/message/msg the text it shows.
     */
    public static JsonObject fail(StubServer.Family family, String code, String message) {
        JsonObject answer = new JsonObject();
        switch (family) {
            case BASE:
            case EVENTS:
                answer.addProperty("status", code);
                answer.addProperty("descinfo", message);
                break;
            case V9:
            case DRAW:
                answer.addProperty("code", code);
                answer.addProperty("msg", message);
                break;
            default:
                int number;
                try {
                    number = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    number = 400;
                }
                answer.addProperty("code", number);
                answer.addProperty("message", message);
                answer.addProperty("data", "");
        }
        return answer;
    }
}
