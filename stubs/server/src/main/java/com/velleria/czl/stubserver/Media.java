// Stand-in for the app's servers: what the generating jobs share (drawing, video, extraction,
// conversion): their registration, their data file stubserver/media.json, pictures made from a
// prompt, files read back from this server, and the Debian tools they hand on to (ffmpeg,
// ffprobe, espeak-ng).
package com.velleria.czl.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** Helpers of the generating jobs; {@link #register} adds all their handlers. */
final class Media {

    static {
        System.setProperty("java.awt.headless", "true");
    }

    static final String FFMPEG = "/usr/bin/ffmpeg", FFPROBE = "/usr/bin/ffprobe", ESPEAK = "/usr/bin/espeak-ng";

    private static volatile String dataText;

    private Media() {
    }

    /** Registers the drawing, video, extraction and conversion handlers on the server. */
    static void register(StubServer server) {
        new Drawing(server).register();
        new Video(server).register();
        new Extract(server).register();
        new Convert(server).register();
    }

    /** A fresh copy of one entry of stubserver/media.json, "{files}/" turned into the file URL. */
    static JsonElement data(StubServer server, String key) {
        if (dataText == null) {
            try (InputStream in = Media.class.getResourceAsStream("media.json")) {
                dataText = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException | NullPointerException e) {
                throw new IllegalStateException("stubserver/media.json not on the class path", e);
            }
        }
        String text = dataText.replace("{files}/", server.fileUrl(""));
        return JsonParser.parseString(text).getAsJsonObject().get(key);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- files of this server

    /**
     * The bytes behind a URL (or an object key) of this server's files; null for anything else,
     * so nothing outside the stand-in is ever fetched.
     */
    static byte[] fetch(StubServer server, String urlOrKey) {
        if (urlOrKey == null || urlOrKey.isEmpty()) {
            return null;
        }
        String files = server.fileUrl("");
        String url = urlOrKey.startsWith("http") ? urlOrKey : files + urlOrKey.replaceFirst("^/+", "");
        if (!url.startsWith(files)) {
            return null;
        }
        url = files + encodePath(url.substring(files.length()));
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            try (InputStream in = conn.getInputStream()) {
                return conn.getResponseCode() == 200 ? in.readAllBytes() : null;
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** The picture behind a URL of this server, or null. */
    static BufferedImage image(StubServer server, String url) {
        byte[] bytes = fetch(server, url);
        return bytes == null ? null : read(bytes);
    }

    static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A file name or path as it arrives in a URL path: characters other than ASCII letters,
     * digits and "-._~/%" percent-encoded in UTF-8, as OkHttp sends them (so a stored file can be
     * found by the raw path of a request for it).
     */
    static String encodePath(String path) {
        StringBuilder sb = new StringBuilder();
        for (byte b : path.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c < 128 && (Character.isLetterOrDigit(c) || "-._~/%".indexOf(c) >= 0)) {
                sb.append((char) c);
            } else {
                sb.append('%').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }

    /** The last part of a URL's path, without a query, percent-escapes decoded. */
    static String fileName(String url) {
        String path = url == null ? "" : url.replaceFirst("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            return java.net.URLDecoder.decode(name.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return name;
        }
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] jpg(BufferedImage image) throws IOException {
        BufferedImage rgb = image.getType() == BufferedImage.TYPE_INT_RGB ? image : copy(image, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(rgb, "jpg", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- pictures

    /** Colour of a text: the same text always gives the same, fairly light colour. */
    static Color colour(String text) {
        int h = text.hashCode();
        return Color.getHSBColor((h & 0xFFFF) / 65536f, 0.45f, 0.85f);
    }

    /**
     * A picture of the given size made from a prompt and a style: a gradient and shapes whose
     * colours and places come from the prompt's and style's hash, and the prompt written on it.
     */
    static BufferedImage picture(String prompt, String style, int width, int height) {
        String seed = prompt + "|" + style;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color base = colour(seed);
        g.setPaint(new GradientPaint(0, 0, base, width, height, colour(style + prompt.length()).darker()));
        g.fillRect(0, 0, width, height);
        int h = seed.hashCode();
        for (int i = 0; i < 6; i++) {
            h = h * 31 + i * 7919;
            g.setColor(new Color(colour(seed + i).getRGB() & 0xFFFFFF | 0x80000000, true));
            int size = Math.abs(h % Math.max(1, Math.min(width, height) / 2)) + Math.min(width, height) / 8;
            g.fillOval(Math.abs(h >> 3) % width - size / 2, Math.abs(h >> 7) % height - size / 2, size, size);
        }
        caption(g, prompt, width, height, height * 2 / 3, Color.WHITE);
        g.dispose();
        return image;
    }

    /** Writes text wrapped across the picture, its lines starting at y, on a dark band. */
    static void caption(Graphics2D g, String text, int width, int height, int y, Color colour) {
        if (text == null || text.isEmpty()) {
            return;
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, width / 20)));
        FontMetrics fm = g.getFontMetrics();
        List<String> lines = wrap(text, fm, width - width / 10);
        int lineHeight = fm.getHeight();
        int top = Math.min(y, height - lineHeight * lines.size() - lineHeight / 2);
        g.setColor(new Color(0, 0, 0, 110));
        g.fillRect(0, top - fm.getAscent(), width, lineHeight * lines.size() + lineHeight / 3);
        g.setColor(colour);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            g.drawString(line, (width - fm.stringWidth(line)) / 2, top + i * lineHeight);
        }
    }

    private static List<String> wrap(String text, FontMetrics fm, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < text.length() && lines.size() < 6; i++) {
            char c = text.charAt(i);
            if (c == '\n' || fm.stringWidth(line.toString() + c) > width) {
                lines.add(line.toString());
                line.setLength(0);
                if (c == '\n') {
                    continue;
                }
            }
            line.append(c);
        }
        if (line.length() > 0 && lines.size() < 6) {
            lines.add(line.toString());
        }
        return lines;
    }

    /** The picture scaled to cover width x height and cut to it in the middle. */
    static BufferedImage cover(BufferedImage src, int width, int height) {
        double scale = Math.max(width / (double) src.getWidth(), height / (double) src.getHeight());
        int w = (int) Math.ceil(src.getWidth() * scale);
        int h = (int) Math.ceil(src.getHeight() * scale);
        BufferedImage out = new BufferedImage(width, height, src.getColorModel().hasAlpha()
                ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, (width - w) / 2, (height - h) / 2, w, h, null);
        g.dispose();
        return out;
    }

    static BufferedImage copy(BufferedImage src, int type) {
        BufferedImage out = new BufferedImage(src.getWidth(), src.getHeight(), type);
        Graphics2D g = out.createGraphics();
        if (type == BufferedImage.TYPE_INT_RGB) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, src.getWidth(), src.getHeight());
        }
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return out;
    }

    /** Draws a frame of the given colour round the picture (templates mark their results so). */
    static void frame(BufferedImage image, Color colour) {
        Graphics2D g = image.createGraphics();
        int w = Math.max(4, image.getWidth() / 40);
        g.setColor(colour);
        g.setStroke(new BasicStroke(w));
        g.drawRect(w / 2, w / 2, image.getWidth() - w, image.getHeight() - w);
        g.dispose();
    }

    /**
     * Width and height from a size or ratio text ("1024*1024", "768:1024", "720x1280", "9:16");
     * a ratio gets the long side given; sizes are kept within 1280.
     */
    static int[] size(String text, int longSide) {
        String[] parts = text == null ? new String[0] : text.trim().split("\\s*[*:xX×,]\\s*");
        try {
            if (parts.length == 2) {
                double a = Double.parseDouble(parts[0]);
                double b = Double.parseDouble(parts[1]);
                if (a > 0 && b > 0) {
                    double scale = a <= 32 && b <= 32 ? longSide / Math.max(a, b) : Math.min(1, 1280 / Math.max(a, b));
                    return new int[]{even(a * scale), even(b * scale)};
                }
            }
        } catch (NumberFormatException ignored) {
            // falls back below
        }
        return new int[]{even(longSide * 0.75), longSide};
    }

    private static int even(double v) {
        return Math.max(2, ((int) Math.round(v)) & ~1);
    }

    // ---------------------------------------------------------------- tools

    /** Runs a tool; returns its output, or throws with the output when it fails. */
    static String run(List<String> command, Path dir) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true);
        if (dir != null) {
            pb.directory(dir.toFile());
        }
        Process p = pb.start();
        byte[] out = p.getInputStream().readAllBytes();
        try {
            if (!p.waitFor(300, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IOException(command.get(0) + " timed out");
            }
        } catch (InterruptedException e) {
            p.destroyForcibly();
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        String text = new String(out, StandardCharsets.UTF_8);
        if (p.exitValue() != 0) {
            throw new IOException(command.get(0) + " failed: " + text.substring(Math.max(0, text.length() - 800)));
        }
        return text;
    }

    /** Duration in seconds of an audio or video file, by ffprobe. */
    static double duration(Path file) throws IOException {
        String out = run(List.of(FFPROBE, "-v", "error", "-show_entries", "format=duration",
                "-of", "default=noprint_wrappers=1:nokey=1", file.toString()), null).trim();
        try {
            return Double.parseDouble(out);
        } catch (NumberFormatException e) {
            throw new IOException("no duration: " + out);
        }
    }

    /** Whether the file has an audio stream, by ffprobe. */
    static boolean hasAudio(Path file) throws IOException {
        return hasStream(file, "a");
    }

    /** Whether the file has a video stream, by ffprobe. */
    static boolean hasVideo(Path file) throws IOException {
        return hasStream(file, "v");
    }

    private static boolean hasStream(Path file, String type) throws IOException {
        return !run(List.of(FFPROBE, "-v", "error", "-select_streams", type, "-show_entries", "stream=index",
                "-of", "csv=p=0", file.toString()), null).trim().isEmpty();
    }

    /**
     * Speaks text with espeak-ng into a wav file: voice "cmn" (Mandarin), speed in words per
     * minute; an empty text gives a second of silence.
     */
    static void speak(String text, int speed, Path wav) throws IOException {
        if (text == null || text.trim().isEmpty()) {
            run(List.of(FFMPEG, "-y", "-v", "error", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono", "-t", "1",
                    wav.toString()), null);
            return;
        }
        run(List.of(ESPEAK, "-v", "cmn", "-s", String.valueOf(speed), "-w", wav.toString(), text), null);
    }

    /**
     * An mp4 of one picture shown while espeak-ng speaks the text (a second of silence when the
     * text is empty).
     */
    static byte[] slideVideo(BufferedImage picture, String text) throws IOException {
        Path dir = tempDir("slide");
        try {
            Files.write(dir.resolve("p.png"), png(copy(picture, BufferedImage.TYPE_INT_RGB)));
            speak(text, 175, dir.resolve("s.wav"));
            run(List.of(FFMPEG, "-y", "-v", "error", "-loop", "1", "-i", "p.png", "-i", "s.wav", "-r", "10",
                    "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2,format=yuv420p", "-c:v", "libx264", "-preset", "ultrafast",
                    "-tune", "stillimage", "-c:a", "aac", "-ar", "44100", "-ac", "2", "-shortest", "v.mp4"), dir);
            return Files.readAllBytes(dir.resolve("v.mp4"));
        } finally {
            delete(dir);
        }
    }

    static Path tempDir(String prefix) throws IOException {
        return Files.createTempDirectory(prefix);
    }

    static void delete(Path dir) {
        if (dir == null) {
            return;
        }
        try (var walk = Files.walk(dir)) {
            walk.sorted((a, b) -> b.getNameCount() - a.getNameCount()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // a temporary folder left behind
        }
    }

    /** {code, msg} of an inner failure (V9 and draw families read data.code / data.msg). */
    static JsonObject innerCode(String code, String msg) {
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        data.addProperty("msg", msg);
        return data;
    }
}
