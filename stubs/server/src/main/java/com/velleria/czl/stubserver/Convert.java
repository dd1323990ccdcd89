// Stand-in for the app's servers: format conversion (network/FileConversionRequest on the
// converter family): PDF to Word, Excel and PowerPoint, PowerPoint, Word and pictures to PDF,
// PowerPoint (or PDF) to a picture, and the result query. Apache PDFBox and Apache POI do the
// conversion; the file to convert is one uploaded to this server (OSSService.uploadPDF).
package com.velleria.czl.stubserver;

import com.google.gson.JsonObject;
import com.velleria.czl.stubserver.StubServer.Family;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFRun;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

class Convert {

    private static final List<String> PICTURES = List.of("png", "jpg", "jpeg", "bmp", "gif", "img");

    private final StubServer server;
    /** Finished conversions by sId, as the result query answers them. */
    private final Map<String, JsonObject> results = new ConcurrentHashMap<>();

    Convert(StubServer server) {
        this.server = server;
    }

    void register() {
        server.on("6001", r -> convert(r, r.s("targetFormat")), Family.CONVERT)
                .on("6002", r -> convert(r, "pdf"), Family.CONVERT)
                .on("6003", r -> convert(r, "jpg"), Family.CONVERT)
                .on("6004", this::query, Family.CONVERT);
    }

    /** 6004: the result of a conversion by sId. */
    private JsonObject query(Req r) {
        JsonObject data = results.get(r.s("sId"));
        return data == null ? r.fail("400", "转换任务不存在") : r.ok(data.deepCopy());
    }

    /**
     * 6001..6003: converts the uploaded file sourceObjectName to the target format and answers
     * {sId, status:"Done", progress:1, downloadFileUrl}; code 400 with the reason when it cannot.
     */
    private JsonObject convert(Req r, String target) {
        String source = r.s("sourceObjectName");
        byte[] bytes = Media.fetch(server, source);
        if (bytes == null) {
            return r.fail("400", "源文件不存在");
        }
        String name = Media.fileName(source);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String stem = name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
        target = target.toLowerCase(Locale.ROOT);
        byte[] out;
        try {
            if ("pdf".equals(ext) && !"pdf".equals(target) && !"jpg".equals(target)) {
                out = fromPdf(bytes, target);
            } else if ("pdf".equals(target)) {
                out = toPdf(bytes, ext);
            } else {
                out = toPicture(bytes, ext);
            }
        } catch (Exception e) {
            return r.fail("400", "转换失败：" + (e.getMessage() == null ? e.toString() : e.getMessage()));
        }
        if (out == null) {
            return r.fail("400", "不支持的转换：" + ext + " → " + target);
        }
        String sId = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("sId", sId);
        data.addProperty("status", "Done");
        data.addProperty("progress", 1.0);
        try {
            data.addProperty("downloadFileUrl", server.putFile("convert/" + sId + "/" + Media.encodePath(stem + "." + target), out));
        } catch (IOException e) {
            return r.fail("400", "转换失败");
        }
        results.put(sId, data);
        return r.ok(data.deepCopy());
    }

    // ---------------------------------------------------------------- from PDF

    /** PDF to docx (the text, a page break per page), xlsx (a sheet per page) or pptx (a slide per page). */
    private static byte[] fromPdf(byte[] pdf, String target) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            List<String> pages = new ArrayList<>();
            PDFTextStripper stripper = new PDFTextStripper();
            for (int i = 1; i <= doc.getNumberOfPages(); i++) {
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                pages.add(stripper.getText(doc));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            switch (target) {
                case "docx":
                    try (XWPFDocument word = new XWPFDocument()) {
                        for (int i = 0; i < pages.size(); i++) {
                            for (String line : pages.get(i).split("\\r?\\n")) {
                                word.createParagraph().createRun().setText(line);
                            }
                            if (i < pages.size() - 1) {
                                XWPFRun run = word.createParagraph().createRun();
                                run.addBreak(BreakType.PAGE);
                            }
                        }
                        word.write(out);
                    }
                    break;
                case "xlsx":
                    try (XSSFWorkbook book = new XSSFWorkbook()) {
                        for (int i = 0; i < pages.size(); i++) {
                            Sheet sheet = book.createSheet("第" + (i + 1) + "页");
                            String[] lines = pages.get(i).split("\\r?\\n");
                            for (int row = 0; row < lines.length; row++) {
                                Row cells = sheet.createRow(row);
                                String[] values = lines[row].trim().split("\\t|\\s{2,}");
                                for (int col = 0; col < values.length; col++) {
                                    cells.createCell(col).setCellValue(values[col]);
                                }
                            }
                        }
                        book.write(out);
                    }
                    break;
                case "pptx":
                    try (XMLSlideShow show = new XMLSlideShow()) {
                        PDFRenderer renderer = new PDFRenderer(doc);
                        for (int i = 0; i < doc.getNumberOfPages(); i++) {
                            PDRectangle box = doc.getPage(i).getMediaBox();
                            if (i == 0) {
                                show.setPageSize(new Dimension((int) box.getWidth(), (int) box.getHeight()));
                            }
                            XSLFPictureData picture = show.addPicture(Media.png(renderer.renderImageWithDPI(i, 110)),
                                    PictureData.PictureType.PNG);
                            Dimension size = show.getPageSize();
                            show.createSlide().createPicture(picture).setAnchor(new Rectangle2D.Double(0, 0, size.width, size.height));
                        }
                        show.write(out);
                    }
                    break;
                default:
                    return null;
            }
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- to PDF and to pictures

    /**
     * A picture, a slide show (pptx, ppt) or a document (docx, doc, any text POI reads) as PDF:
     * pictures and slides a page each, a document's text written on A4 pages.
     */
    private static byte[] toPdf(byte[] src, String ext) throws Exception {
        List<BufferedImage> images = new ArrayList<>();
        BufferedImage picture = Media.read(src);
        if (picture != null || PICTURES.contains(ext)) {
            if (picture == null) {
                throw new IOException("图片无法读取");
            }
            images.add(picture);
        } else if ("pptx".equals(ext) || "ppt".equals(ext)) {
            images.addAll(slides(src));
        }
        try (PDDocument doc = new PDDocument()) {
            if (!images.isEmpty()) {
                for (BufferedImage image : images) {
                    PDPage page = new PDPage(new PDRectangle(image.getWidth() * 0.75f, image.getHeight() * 0.75f));
                    doc.addPage(page);
                    PDImageXObject x = JPEGFactory.createFromImage(doc, Media.copy(image, BufferedImage.TYPE_INT_RGB));
                    try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                        cs.drawImage(x, 0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    }
                }
            } else {
                String text;
                try (POITextExtractor extractor = ExtractorFactory.createExtractor(new ByteArrayInputStream(src))) {
                    text = extractor.getText();
                }
                writeText(doc, text);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Slides (pptx, ppt) or PDF pages as one JPEG, one under the other. */
    private static byte[] toPicture(byte[] src, String ext) throws Exception {
        List<BufferedImage> pages = new ArrayList<>();
        if ("pdf".equals(ext)) {
            try (PDDocument doc = Loader.loadPDF(src)) {
                PDFRenderer renderer = new PDFRenderer(doc);
                for (int i = 0; i < doc.getNumberOfPages(); i++) {
                    pages.add(renderer.renderImageWithDPI(i, 96));
                }
            }
        } else if ("pptx".equals(ext) || "ppt".equals(ext)) {
            pages.addAll(slides(src));
        } else {
            return null;
        }
        int width = 0, height = 0;
        for (BufferedImage page : pages) {
            width = Math.max(width, page.getWidth());
            height += page.getHeight();
        }
        BufferedImage out = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, out.getWidth(), out.getHeight());
        int y = 0;
        for (BufferedImage page : pages) {
            g.drawImage(page, 0, y, null);
            y += page.getHeight();
        }
        g.dispose();
        return Media.jpg(out);
    }

    /** The slides of a pptx or ppt drawn by POI, 1.5 times the page size in points. */
    private static List<BufferedImage> slides(byte[] src) throws IOException {
        List<BufferedImage> images = new ArrayList<>();
        try (SlideShow<?, ?> show = SlideShowFactory.create(new ByteArrayInputStream(src))) {
            Dimension size = show.getPageSize();
            for (Slide<?, ?> slide : show.getSlides()) {
                BufferedImage image = new BufferedImage((int) (size.width * 1.5), (int) (size.height * 1.5), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                g.scale(1.5, 1.5);
                slide.draw(g);
                g.dispose();
                images.add(image);
            }
        }
        return images;
    }

    /** Writes the text on A4 pages, lines wrapped; characters the font lacks become "?". */
    private static void writeText(PDDocument doc, String text) throws IOException {
        PDFont font = font(doc);
        float size = 12, leading = 18, margin = 50;
        float width = PDRectangle.A4.getWidth() - 2 * margin;
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\\r?\\n")) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < paragraph.length(); ) {
                int cp = paragraph.codePointAt(i);
                i += Character.charCount(cp);
                String ch = printable(font, new String(Character.toChars(cp)));
                if (font.getStringWidth(line + ch) / 1000 * size > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(ch);
            }
            lines.add(line.toString());
        }
        int perPage = (int) ((PDRectangle.A4.getHeight() - 2 * margin) / leading);
        for (int start = 0; start < Math.max(1, lines.size()); start += perPage) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(font, size);
                cs.setLeading(leading);
                cs.newLineAtOffset(margin, PDRectangle.A4.getHeight() - margin);
                for (int i = start; i < Math.min(lines.size(), start + perPage); i++) {
                    cs.showText(lines.get(i));
                    cs.newLine();
                }
                cs.endText();
            }
        }
    }

    private static final Map<String, Boolean> CAN_SHOW = new ConcurrentHashMap<>();

    private static String printable(PDFont font, String ch) {
        if ("\t".equals(ch)) {
            return "    ";
        }
        boolean ok = CAN_SHOW.computeIfAbsent(font.getName() + ch, k -> {
            try {
                font.encode(ch);
                return font.getStringWidth(ch) >= 0;
            } catch (Exception e) {
                return false;
            }
        });
        return ok ? ch : "?";
    }

    /**
     * A TrueType font of the machine for the PDF text: one with Chinese glyphs when one is
     * installed (Noto CJK, WenQuanYi, Droid fallback...), else DejaVu Sans, else Helvetica.
     */
    private static PDFont font(PDDocument doc) throws IOException {
        Path fonts = Paths.get("/usr/share/fonts");
        List<Path> found = new ArrayList<>();
        if (Files.isDirectory(fonts)) {
            try (Stream<Path> walk = Files.walk(fonts)) {
                walk.filter(p -> p.toString().toLowerCase(Locale.ROOT).matches(".*\\.(ttf|otf)$")).forEach(found::add);
            }
        }
        found.sort((a, b) -> rank(a) - rank(b));
        for (Path p : found) {
            if (rank(p) < 3) {
                try {
                    return PDType0Font.load(doc, p.toFile());
                } catch (IOException ignored) {
                    // try the next one
                }
            }
        }
        return new PDType1Font(Standard14Fonts.FontName.HELVETICA);
    }

    private static int rank(Path font) {
        String name = font.getFileName().toString().toLowerCase(Locale.ROOT);
        if (name.matches(".*(cjk|wqy|droidsansfallback|hei|song|kai|ming|han).*")) {
            return 0;
        }
        return name.equals("dejavusans.ttf") ? 1 : name.startsWith("dejavu") ? 2 : 3;
    }
}
