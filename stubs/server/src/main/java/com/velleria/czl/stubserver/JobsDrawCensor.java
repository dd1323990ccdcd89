// Stand-in for the app's servers: the image check BdApiRequest.requestImgCensor posts to
// <base>/bdapi/img_censor (form fields access_token and image, the picture as URL-encoded Base64),
// used by the old AI drawing's image-to-image tab before it shows the picked picture. A picture
// that decodes is "合规"; anything else is "不合规".
package com.velleria.czl.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

class JobsDrawCensor {

    /** Answers POST <base>/bdapi/img_censor; false for any other request. */
    static boolean serve(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || !exchange.getRequestURI().getRawPath().equals(StubServer.BASE + "/bdapi/img_censor")) {
            return false;
        }
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        boolean picture = false;
        for (String field : body.split("&")) {
            if (field.startsWith("image=")) {
                try {
                    String base64 = URLDecoder.decode(field.substring(6), "UTF-8");
                    picture = Media.read(Base64.getDecoder().decode(base64)) != null;
                } catch (IllegalArgumentException e) {
                    picture = false;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("log_id", System.nanoTime());
        answer.addProperty("conclusion", picture ? "合规" : "不合规");
        answer.addProperty("conclusionType", picture ? 1 : 2);
        StubServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }
}
