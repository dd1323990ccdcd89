// Stand-in for the app's servers: the files the writing and PPT jobs make and read. Slides and
// Word files are written with Apache POI, pictures with java.awt, and the text of a stored document
// is read back with POI's extractors; pages are fetched with OkHttp (this machine only).
package com.velleria.czl.stubserver;

import com.google.gson.JsonObject;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Static helpers; nothing here keeps state. */
final class Documents {

    private Documents() {
    }

    /** One slide: a title, its lines and the speaker's notes ("" while none). */
    static final class Slide {
        final String title;
        final List<String> lines;
        String notes = "";

        Slide(String title, List<String> lines) {
            this.title = title;
            this.lines = lines;
        }
    }

    /** The colours of a template: background, accent and text. */
    static final class Look {
        final Color background, accent, text;

        Look(Color background, Color accent, Color text) {
            this.background = background;
            this.accent = accent;
            this.text = text;
        }

        /** From a template entry of the data file (background, accent, text as RRGGBB). */
        static Look of(JsonObject template) {
            return new Look(rgb(template, "background"), rgb(template, "accent"), rgb(template, "text"));
        }

        private static Color rgb(JsonObject template, String key) {
            return new Color(Integer.parseInt(template.get(key).getAsString(), 16));
        }
    }

    // ---------------------------------------------------------------- writing files

    /**
     * A 16:9 slide deck: the first slide is the title page, every other slide a title over its
     * lines as bullets; notes go to each slide's notes page.
     */
    static byte[] pptx(List<Slide> slides, Look look) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            show.setPageSize(new Dimension(960, 540));
            for (int i = 0; i < slides.size(); i++) {
                Slide s = slides.get(i);
                XSLFSlide slide = show.createSlide();
                slide.getBackground().setFillColor(look.background);
                boolean cover = i == 0;
                XSLFTextBox bar = slide.createTextBox();
                bar.setAnchor(cover ? new Rectangle(80, 300, 800, 6) : new Rectangle(0, 0, 18, 540));
                bar.setFillColor(look.accent);
                text(slide, cover ? new Rectangle(80, 170, 800, 120) : new Rectangle(60, 30, 840, 80),
                        List.of(s.title), cover ? 40 : 30, true, false, look.text);
                if (!s.lines.isEmpty()) {
                    text(slide, cover ? new Rectangle(80, 320, 800, 120) : new Rectangle(60, 120, 840, 390),
                            s.lines, cover ? 20 : 18, false, !cover, look.text);
                }
                if (!s.notes.isEmpty()) {
                    XSLFNotes notes = show.getNotesSlide(slide);
                    for (XSLFTextShape shape : notes.getPlaceholders()) {
                        if (shape.getTextType() == Placeholder.BODY) {
                            shape.setText(s.notes);
                            break;
                        }
                    }
                }
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    private static void text(XSLFSlide slide, Rectangle anchor, List<String> lines, double size, boolean bold,
                             boolean bullets, Color colour) {
        XSLFTextBox box = slide.createTextBox();
        box.setAnchor(anchor);
        box.clearText();
        for (String line : lines) {
            XSLFTextParagraph p = box.addNewTextParagraph();
            p.setBullet(bullets);
            XSLFTextRun run = p.addNewTextRun();
            run.setText(line);
            run.setFontSize(size);
            run.setBold(bold);
            run.setFontColor(colour);
        }
    }

    /** A Word file: the title as a bold first line, then one paragraph per entry. */
    static byte[] docx(String title, List<String> paragraphs) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XWPFRun head = doc.createParagraph().createRun();
            head.setBold(true);
            head.setFontSize(18);
            head.setText(title);
            for (String paragraph : paragraphs) {
                doc.createParagraph().createRun().setText(paragraph);
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    /**
     * A picture made from a text: a background in a colour taken from the text (or the given one),
     * the text written across it. format is an ImageIO name, "png" or "jpg".
     */
    static byte[] picture(String text, Color background, int width, int height, String format) {
        Color fill = background != null ? background : colour(text);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(fill);
        g.fillRect(0, 0, width, height);
        g.setColor(fill.darker());
        g.fillRect(0, height * 3 / 4, width, height / 4);
        g.setColor(brightness(fill) > 150 ? Color.DARK_GRAY : Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(12, height / 12)));
        int y = height / 4;
        for (String line : wrap(text, Math.max(8, width / (height / 12 + 2)))) {
            g.drawString(line, width / 16, y);
            y += height / 9;
            if (y > height * 3 / 4) {
                break;
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /** A colour picked from a text's hash, never too dark or too light. */
    static Color colour(String text) {
        int h = text == null ? 0 : text.hashCode();
        return new Color(64 + (h & 0x7F), 64 + ((h >> 8) & 0x7F), 64 + ((h >> 16) & 0x7F));
    }

    private static int brightness(Color c) {
        return (c.getRed() * 299 + c.getGreen() * 587 + c.getBlue() * 114) / 1000;
    }

    private static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<>();
        String rest = text == null ? "" : text.replaceAll("\\s+", " ").trim();
        while (rest.length() > width) {
            lines.add(rest.substring(0, width));
            rest = rest.substring(width);
        }
        lines.add(rest);
        return lines;
    }

    // ---------------------------------------------------------------- reading

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /**
     * The body of a URL on this machine (loopback host), or null for any other host or a failed
     * request: the stand-in reaches no outside host.
     */
    static byte[] fetch(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url.trim());
        if (parsed == null || !local(parsed.host())) {
            return null;
        }
        try (Response response = HTTP.newCall(new Request.Builder().url(parsed).build()).execute()) {
            return response.isSuccessful() && response.body() != null ? response.body().bytes() : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean local(String host) {
        return "localhost".equals(host) || host.startsWith("127.") || "::1".equals(host) || "0:0:0:0:0:0:0:1".equals(host);
    }

    /**
     * The text of a document: Office files (docx, pptx, xlsx, doc, ppt, xls) through POI's
     * extractors, anything else read as UTF-8 text. PDF is not read (no PDF library here).
     */
    static String textOf(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        boolean zip = bytes[0] == 'P' && bytes.length > 1 && bytes[1] == 'K';
        boolean ole2 = (bytes[0] & 0xFF) == 0xD0 && bytes.length > 1 && (bytes[1] & 0xFF) == 0xCF;
        if (zip || ole2) {
            try (POITextExtractor extractor = ExtractorFactory.createExtractor(new ByteArrayInputStream(bytes))) {
                return extractor.getText().trim();
            } catch (Exception e) {
                return "";
            }
        }
        if (bytes.length > 4 && new String(bytes, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-")) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private static final Pattern DROP = Pattern.compile("(?is)<(script|style|noscript|head)\\b.*?</\\1\\s*>|<!--.*?-->");
    private static final Pattern BLOCK = Pattern.compile("(?i)<(br|/p|/div|/h[1-6]|/li|/tr|/section|/article)\\b[^>]*>");
    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern ENTITY = Pattern.compile("&(#\\d+|#x[0-9a-fA-F]+|nbsp|lt|gt|amp|quot|apos);");

    /** The readable text of an HTML page: scripts and styles dropped, tags stripped, entities decoded. */
    static String pageText(String html) {
        String text = DROP.matcher(html).replaceAll(" ");
        text = BLOCK.matcher(text).replaceAll("\n");
        text = TAG.matcher(text).replaceAll(" ");
        Matcher m = ENTITY.matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String e = m.group(1);
            String value;
            switch (e) {
                case "nbsp": value = " "; break;
                case "lt": value = "<"; break;
                case "gt": value = ">"; break;
                case "amp": value = "&"; break;
                case "quot": value = "\""; break;
                case "apos": value = "'"; break;
                default:
                    int code = e.startsWith("#x") ? Integer.parseInt(e.substring(2), 16) : Integer.parseInt(e.substring(1));
                    value = new String(Character.toChars(code));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        StringBuilder out = new StringBuilder();
        for (String line : sb.toString().split("\n")) {
            String trimmed = line.replaceAll("[ \\t\\u00A0]+", " ").trim();
            if (!trimmed.isEmpty()) {
                out.append(trimmed).append('\n');
            }
        }
        return out.toString().trim();
    }
}
