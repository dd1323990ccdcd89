// Stand-in for the app's servers: configuration and lists (gray config, dictionaries, Aliyun token,
// anchors with synthesised samples, music, examples, movie samples, PPT models, QR codes), served
// from the stand-in's data file stubserver/data.json.
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velleria.czl.stubserver.StubServer.Family;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

class Catalog {

    private final StubServer server;

    Catalog(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("1145", this::gray, Family.BASE)
                .on("1185", this::dictionary, Family.BASE, Family.WRITE, Family.TWEET)
                .on("1150", this::aliyunToken, Family.BASE)
                .on("1195", r -> r.ok(Accounts.obj("items", server.data("anchorTypes"))), Family.BASE)
                .on("1196", this::anchors, Family.BASE)
                .on("1194", r -> r.ok(Accounts.obj("items", server.data("music"))), Family.BASE)
                .on("1019", r -> r.ok(Accounts.obj("items", server.data("userMusic"))), Family.BASE)
                .on("1197", r -> r.ok(Accounts.obj("data", server.data("examples"))), Family.BASE)
                .on("1202", this::videoTextSamples, Family.BASE)
                .on("1130", r -> r.ok(Accounts.obj("types", server.data("movieTypes"))), Family.BASE)
                .on("1131", this::movieSamples, Family.BASE)
                .on("1240", r -> r.ok(Accounts.obj("items", server.data("pptModels"))), Family.BASE)
                .on("1186", this::qrCode, Family.BASE);
        server.makeFiles("anchor", this::anchorSample);
        server.makeFiles("music", Catalog::tune);
        server.makeFiles("img", Catalog::picture);
    }

    /** 1145: the gray config of the data file with the changes a test made. */
    private JsonObject gray(Req r) {
        JsonObject gray = server.data("gray").getAsJsonObject();
        server.grayChanges.forEach(gray::addProperty);
        return r.ok(gray);
    }

    /** 1185: the dictionary named by param content; the caller reads it from data. */
    private JsonObject dictionary(Req r) {
        JsonObject dict = server.data("dict").getAsJsonObject();
        String content = r.rawParam() != null && r.rawParam().isJsonPrimitive() ? r.rawParam().getAsString() : r.s("content");
        if (!dict.has(content)) {
            return r.fail("1", "没有此字典: " + content);
        }
        JsonObject answer = r.family == Family.BASE ? Envelope.base(null) : r.ok(null);
        answer.add("data", dict.get(content));
        return answer;
    }

    /** 1150: a token in the shape of the Aliyun NLS token answer, valid for a day. */
    private JsonObject aliyunToken(Req r) {
        JsonObject answer = new JsonObject();
        // The token is a random 32-hex-digit string made here from a UUID with its dashes removed,
        // not one issued by Aliyun, so only the shape of the answer matches Aliyun's.
        answer.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("ExpireTime", String.valueOf(System.currentTimeMillis() / 1000 + 86400));
        answer.addProperty("Appkey", server.data("gray").getAsJsonObject().get("aliAppkey").getAsString());
        return r.ok(answer);
    }

    /** 1196: the anchors, each with the URL of its sample and of each style's sample. */
    private JsonObject anchors(Req r) {
        JsonArray anchors = new JsonArray();
        for (JsonElement e : server.data("anchors").getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject anchor = item.getAsJsonObject("anchor");
            String id = anchor.get("id").getAsString();
            item.remove("sampleText");
            anchor.addProperty("url", server.fileUrl("anchor/" + id + ".wav"));
            if (item.has("sample")) {
                for (JsonElement s : item.getAsJsonArray("sample")) {
                    JsonObject sample = s.getAsJsonObject();
                    sample.addProperty("url", server.fileUrl("anchor/" + id + "-" + sample.get("style").getAsString() + ".wav"));
                }
            }
            anchors.add(item);
        }
        return r.ok(Accounts.obj("anchors", anchors));
    }

    /** The sample of anchor "id.wav" or "id-style.wav", spoken by espeak-ng from the anchor's sample text. */
    private byte[] anchorSample(String name) {
        String stem = name.endsWith(".wav") ? name.substring(0, name.length() - 4) : name;
        for (JsonElement e : server.data("anchors").getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            JsonObject anchor = item.getAsJsonObject("anchor");
            String id = anchor.get("id").getAsString();
            if (!stem.equals(id) && !stem.startsWith(id + "-")) {
                continue;
            }
            String style = stem.equals(id) ? "" : stem.substring(id.length() + 1);
            int speed = 160;
            int pitch = "female".equals(anchor.get("gender").getAsString()) ? 70 : 35;
            if (!style.isEmpty()) {
                speed = "happy".equals(style) ? 185 : "sad".equals(style) ? 130 : 160;
                pitch += "happy".equals(style) ? 10 : "sad".equals(style) ? -10 : 0;
            }
            return speak(item.get("sampleText").getAsString(), anchor.get("lg").getAsString(), speed, pitch);
        }
        return null;
    }

    private static byte[] speak(String text, String voice, int speed, int pitch) {
        Path wav = null;
        try {
            wav = Files.createTempFile("anchor", ".wav");
            Process p = new ProcessBuilder("/usr/bin/espeak-ng", "-v", voice, "-s", String.valueOf(speed),
                    "-p", String.valueOf(pitch), "-w", wav.toString(), text)
                    .redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                return null;
            }
            return Files.readAllBytes(wav);
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (wav != null) {
                wav.toFile().delete();
            }
        }
    }

    /** 1202: the text samples of one example category. */
    private JsonObject videoTextSamples(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data("videoTextSamples").getAsJsonArray()) {
            if (r.s("cat_id").isEmpty() || r.s("cat_id").equals(Req.text(e.getAsJsonObject().get("cat_id")))) {
                list.add(e);
            }
        }
        return r.ok(Accounts.obj("data", list));
    }

    /** 1131: movie samples matching the given title (part), area, year and type, 10 a page. */
    private JsonObject movieSamples(Req r) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data("movieSamples").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("title").getAsString().contains(r.s("title"))
                    && matches(r.s("area"), m, "area") && matches(r.s("year"), m, "year")
                    && matches(r.s("type"), m, "movieType")) {
                found.add(m);
            }
        }
        return r.ok(Accounts.obj("imgmovietexts", Accounts.page(found, r.i("page", 1), 10)));
    }

    private static boolean matches(String wanted, JsonObject item, String key) {
        return wanted.isEmpty() || "全部".equals(wanted) || wanted.equals(item.get(key).getAsString());
    }

    /** 1186: a QR code image of the text given (remarkState), served by URL. */
    private JsonObject qrCode(Req r) throws Exception {
        String text = r.s("remarkState");
        if (text.isEmpty()) {
            return r.fail("1", "缺少参数");
        }
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 2));
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        String url = server.putFile("qr/" + hex(text) + ".png", png(image));
        long expireIn = 7 * 86400;
        JsonObject data = Accounts.obj("qr_code", url);
        data.addProperty("expire_in", expireIn);
        data.addProperty("expire_time", System.currentTimeMillis() / 1000 + expireIn);
        return r.ok(Accounts.obj("data", data));
    }

    /** An icon or cover "name.png": a plain picture in a colour taken from the name. */
    private static byte[] picture(String name) {
        int rgb = (name.hashCode() & 0x7F7F7F) + 0x404040;
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 256; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        try {
            return png(image);
        } catch (IOException e) {
            return null;
        }
    }

    /** A background tune "id.wav": 8 s of notes picked from the id, 16 kHz mono. */
    private static byte[] tune(String name) {
        int rate = 16000;
        int seconds = 8;
        int[] scale = {262, 294, 330, 392, 440, 523, 587, 659};
        byte[] seed = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer pcm = ByteBuffer.allocate(rate * seconds * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < rate * seconds; i++) {
            int note = i / (rate / 2);
            double freq = scale[Math.abs(seed[note % seed.length] + note) % scale.length];
            double fade = 1.0 - (i % (rate / 2)) / (double) (rate / 2);
            pcm.putShort((short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000 * fade));
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.capacity())
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.capacity()).put(pcm.array());
        return wav.array();
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.substring(0, 16);
    }
}
