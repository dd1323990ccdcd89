// Stand-in for the app's servers: copy extraction and watermark removal (the share-link parse
// 1032, the audio transcription 1151/1152), the uploads the app's OSS stand-in posts
// (export/OSSService) and the photo text recognition of camera/RecognizeService. A transcription
// hands the audio on to Debian's pocketsphinx (US English) and gives the words it hears. Text
// recognition hands on to Debian's tesseract when it is installed, else reads QR codes (zxing).
package com.velleria.czl.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpExchange;
import com.velleria.czl.export.OSSService;
import com.velleria.czl.export.OSSShangHaiService;
import com.velleria.czl.stubserver.StubServer.Family;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Extract {

    /** Where the uploads go: OSSService puts the file at ossUrl + "/" + key, i.e. a file URL. */
    static final String UPLOAD = "/files";
    static final String OCR = StubServer.BASE + "/bdapi/ocr";
    private static final String TESSERACT = "/usr/bin/tesseract";
    private static final String POCKETSPHINX = "/usr/bin/pocketsphinx_continuous";
    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>，。]+");

    private final StubServer server;
    /** Transcriptions (1152) by TaskId; one without Result is still being listened to. */
    private final Map<String, JsonObject> transcripts = new ConcurrentHashMap<>();
    /** Listens to the audio of the transcriptions, one at a time. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stubserver-transcription");
        t.setDaemon(true);
        return t;
    });

    Extract(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("1032", this::parseLink, Family.TWEET)
                .on("1151", this::transcribe, Family.BASE)
                .on("1152", this::transcript, Family.BASE);
    }

    /**
     * Points the app's upload services (OSSService, OSSShangHaiService) at the server at root.
     * Outside an Android runtime (Robolectric) these classes cannot load; then nothing is done.
     */
    static void pointAppAt(String root) {
        try {
            OSSService.ossUrl = root + UPLOAD;
            OSSShangHaiService.ossUrl = root + UPLOAD;
        } catch (LinkageError | RuntimeException e) {
            // no app classes to point (plain JVM)
        }
    }

    // ---------------------------------------------------------------- link parse and transcription

    /**
     * 1032: {type, playAddr, size (MB), pics} of the link in the shared text. A file of this
     * server is given back as it is (a picture as type 2). A link elsewhere cannot be fetched: the
     * answer is a video (type 1) made here that shows and speaks the shared text.
     */
    private JsonObject parseLink(Req r) throws Exception {
        String text = r.s("link").trim();
        Matcher m = LINK.matcher(text);
        String link = m.find() ? m.group() : "";
        if (text.isEmpty()) {
            return r.fail("400", "请输入链接");
        }
        byte[] bytes = Media.fetch(server, link);
        JsonObject data = new JsonObject();
        if (bytes != null && Media.read(bytes) != null) {
            data.addProperty("type", 2);
            data.addProperty("playAddr", "");
            data.add("pics", Req.strings(link));
        } else {
            String url = link;
            if (bytes == null) {
                String title = text.replace(link, "").trim();
                title = title.isEmpty() ? link : title;
                bytes = Media.slideVideo(Media.picture(title, "share", 360, 640), title);
                url = server.putFile("share/" + UUID.randomUUID() + ".mp4", bytes);
            }
            data.addProperty("type", 1);
            data.addProperty("playAddr", url);
            data.add("pics", new JsonArray());
        }
        data.addProperty("size", String.format(Locale.ROOT, "%.2f", bytes.length / 1048576.0));
        return r.ok(data);
    }

    /**
     * 1151: takes the audio or video at fileLink (a file of this server) and answers {TaskId};
     * the text of the task (1152) follows once pocketsphinx has listened to it.
     */
    private JsonObject transcribe(Req r) throws Exception {
        String link = r.s("fileLink");
        byte[] bytes = Media.fetch(server, link);
        if (bytes == null) {
            return r.fail("1", "文件读取失败");
        }
        Path dir = Media.tempDir("trans");
        Path file = dir.resolve("audio");
        double seconds;
        try {
            Files.write(file, bytes);
            seconds = Media.duration(file);
        } catch (IOException e) {
            Media.delete(dir);
            return r.fail("1", "无法识别的音频文件");
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = Accounts.obj("AudioDuration", String.valueOf(Math.round(seconds * 1000)));
        transcripts.put(id, data.deepCopy());
        worker.execute(() -> {
            try {
                data.addProperty("Result", listen(file, Media.fileName(link), seconds));
            } finally {
                Media.delete(dir);
                transcripts.put(id, data);
            }
        });
        return r.ok(Accounts.obj("TaskId", id));
    }

    /**
     * The words Debian's pocketsphinx (US English) hears in the audio file, one utterance a line,
     * after ffmpeg made it a 16 kHz mono wav. Where it hears none, or cannot listen, one line
     * saying so with the file's name and length.
     */
    private static String listen(Path file, String name, double seconds) {
        String about = String.format(Locale.ROOT, "音频《%s》，时长 %.1f 秒。", name, seconds);
        if (!new File(POCKETSPHINX).canExecute()) {
            return "【未做语音识别：本服务没有安装 pocketsphinx】" + about;
        }
        List<String> lines = new ArrayList<>();
        try {
            if (Media.hasAudio(file)) {
                Path dir = file.getParent();
                Media.run(List.of(Media.FFMPEG, "-y", "-v", "error", "-i", file.toString(), "-vn", "-ac", "1",
                        "-ar", "16000", "-c:a", "pcm_s16le", "speech.wav"), dir);
                lines.addAll(lines(Media.run(List.of(POCKETSPHINX, "-infile", "speech.wav", "-logfn", "/dev/null"), dir)));
            }
        } catch (IOException e) {
            return "【语音识别失败】" + about;
        }
        return lines.isEmpty() ? "【未听到语音：语音识别（pocketsphinx，美式英语）没有听出词语】" + about : String.join("\n", lines);
    }

    /** 1152: {Response: {Data: {Result, AudioDuration}}} of a TaskId of 1151 (no Result while it is listened to). */
    private JsonObject transcript(Req r) {
        JsonObject data = transcripts.get(r.s("TaskId"));
        if (data == null) {
            return r.fail("1", "任务不存在");
        }
        return r.ok(Accounts.obj("Response", Accounts.obj("Data", data.deepCopy())));
    }

    // ---------------------------------------------------------------- uploads and text recognition

    /**
     * Answers the requests that are not commands: a multipart upload posted to {@link #UPLOAD}
     * (fields "key" and "file"; the file is then served under its key) and a text recognition
     * posted to {@link #OCR}. Returns false for any other request.
     */
    static boolean serve(StubServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        if (!"POST".equals(exchange.getRequestMethod()) || !(path.equals(UPLOAD) || path.equals(UPLOAD + "/") || path.equals(OCR))) {
            return false;
        }
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String answer = path.equals(OCR) ? recognise(body) : upload(server, exchange.getRequestHeaders().getFirst("Content-Type"), body);
        int status = answer == null ? 400 : 200;
        StubServer.send(exchange, status, "application/json; charset=utf-8",
                (answer == null ? "{\"error\":\"bad upload\"}" : answer).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** Stores the "file" part of a multipart body under its "key" part; {key, url}, or null. */
    private static String upload(StubServer server, String type, byte[] body) throws IOException {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (!m.find()) {
            return null;
        }
        Map<String, byte[]> parts = multipart(body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        byte[] file = parts.get("file");
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8).trim() : "";
        key = Media.encodePath(key.replaceFirst("^/+", ""));
        if (file == null || key.isEmpty() || key.contains("..") || key.contains("=")) {
            return null;
        }
        JsonObject answer = Accounts.obj("key", key);
        answer.addProperty("url", server.putFile(key, file));
        return answer.toString();
    }

    /** The parts of a multipart body by their form names. */
    private static Map<String, byte[]> multipart(byte[] body, byte[] boundary) {
        Map<String, byte[]> parts = new ConcurrentHashMap<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            int end = next - 2;
            if (name.find() && end >= headersEnd + 4) {
                byte[] content = new byte[end - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name.group(1), content);
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * {words_result: [{words}], words_result_num} of the form field "image" (Base64 of the photo):
     * the lines tesseract reads, else the text of a QR code in it, else one line saying that no
     * text was recognised and what the picture is. {error_msg} when it is no picture.
     */
    private static String recognise(byte[] body) {
        String value = "";
        for (String field : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            if (field.startsWith("image=")) {
                value = field.substring("image=".length());
            }
        }
        BufferedImage image;
        try {
            image = Media.read(Base64.getMimeDecoder().decode(URLDecoder.decode(value, StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null) {
            return Accounts.obj("error_msg", "图片格式错误").toString();
        }
        List<String> lines = tesseract(image);
        if (lines.isEmpty()) {
            String code = qrText(image);
            if (code != null) {
                lines.add(code);
            }
        }
        if (lines.isEmpty()) {
            int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() / 2) & 0xFFFFFF;
            lines.add(String.format("（未识别到文字：图片 %d×%d，中心颜色 #%06X）", image.getWidth(), image.getHeight(), rgb));
        }
        JsonArray words = new JsonArray();
        for (String line : lines) {
            words.add(Accounts.obj("words", line));
        }
        JsonObject answer = Accounts.obj("words_result", words);
        answer.addProperty("words_result_num", words.size());
        answer.addProperty("log_id", System.currentTimeMillis());
        return answer.toString();
    }

    /** The non-empty lines Debian's tesseract reads (Chinese and English when it has both). */
    private static List<String> tesseract(BufferedImage image) {
        List<String> lines = new ArrayList<>();
        if (!new File(TESSERACT).canExecute()) {
            return lines;
        }
        Path dir = null;
        try {
            dir = Media.tempDir("ocr");
            Files.write(dir.resolve("in.png"), Media.png(margin(image, 32)));
            String langs = Media.run(List.of(TESSERACT, "--list-langs"), dir);
            String lang = langs.contains("chi_sim") ? "chi_sim+eng" : "eng";
            Media.run(List.of(TESSERACT, "in.png", "out", "-l", lang), dir);
            lines.addAll(lines(Files.readString(dir.resolve("out.txt"))));
        } catch (IOException e) {
            lines.clear();
        } finally {
            Media.delete(dir);
        }
        return lines;
    }

    /** The lines of a tool's text output that hold anything, trimmed. */
    private static List<String> lines(String output) {
        List<String> lines = new ArrayList<>();
        for (String line : output.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /**
     * The picture on a margin of the colour of its corner (white where that is transparent):
     * tesseract misses text that touches the edge, as in a photo cropped to its text.
     */
    private static BufferedImage margin(BufferedImage image, int m) {
        BufferedImage out = new BufferedImage(image.getWidth() + 2 * m, image.getHeight() + 2 * m, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        int corner = image.getRGB(0, 0);
        g.setColor(corner >>> 24 < 128 ? Color.WHITE : new Color(corner));
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        g.drawImage(image, m, m, null);
        g.dispose();
        return out;
    }

    /** The text of a QR code or barcode in the picture, or null. */
    private static String qrText(BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
