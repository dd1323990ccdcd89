/*
 * Exercises format conversion reached from a Home grid tile: the kind is chosen on a sheet, a
 * generated file answers the document picker, and the result screen is built from the Intent the
 * app starts. Source files are made in the cache directory with PDFBox and POI, and results are
 * read back with the same libraries to check that TEXT survived the conversion. Server-side kinds
 * go through the stub server, which can be made to fail with queued inner codes or a changed
 * OSSService.ossUrl. PDF to picture runs on the device through PdfRenderer, which the two shadow
 * classes back with PDFBox, and the last test covers guests, non-members and wrong file types.
 */
package com.velleria.czl.aiui.activity.pdfconver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velleria.czl.AppHarness;
import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.MainActivity;
import com.velleria.czl.aiui.activity.mine.PreLoginActivity;
import com.velleria.czl.aiui.activity.mine.VipCenterActivity;
import com.velleria.czl.export.OSSService;
import com.velleria.czl.manager.DaoManager;
import com.velleria.czl.manager.UserBizInfo;
import com.velleria.czl.manager.WorksFileBeanDao;
import com.velleria.czl.network.bean.WorksFileBean;
import com.velleria.czl.stubserver.StubServer;
import com.velleria.czl.utils.FileUtil;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Format conversion from Home's "格式转换" tile and its login, membership and file rules. */
@RunWith(RobolectricTestRunner.class)
public class FormatConversionTest {

    /**
     * Written into every generated source and looked for in each converted result.
     */
    private static final String TEXT = "Quarterly report 2026";

    /**
     * Replaced before each test; tests queue failures on it through nextInnerCode.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppHarness.agreedApp();
    }

    @Test
    public void pdfToWordIsConvertedAndExported() throws IOException {
        // Conversion needs a member (see the last test), so these tests start from
        // AppHarness.vipMain().
        MainActivity main = AppHarness.vipMain();
        FormatConversionResultActivity result = convert(main, R.id.tv_pdf_word, pdf("report.pdf"));
        // The result keeps the source's base name and takes the target's extension.
        assertEquals("report.docx", ((TextView) result.findViewById(R.id.result_update_tv)).getText().toString());

        // Saving stores the result as a WorksFileBean row and opens a share chooser.
        result.findViewById(R.id.save_tv).performClick();
        Intent share = AppHarness.waitFor("export", () -> shadowOf(result).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The row is found by file name; its save path is where the converted document was
        // written.
        WorksFileBean row = DaoManager.getInstance().getWorksFileDao().queryBuilder()
                .where(WorksFileBeanDao.Properties.FileName.eq("report.docx")).unique();
        assertNotNull(row);
        try (XWPFDocument word = new XWPFDocument(new FileInputStream(FileUtil.getFileSavePath(row)))) {
            assertTrue(new XWPFWordExtractor(word).getText().contains(TEXT));
        }
    }

    @Test
    public void pdfToExcelAndPpt() throws IOException {
        MainActivity main = AppHarness.vipMain();
        File pdf = pdf("sheet.pdf");
        FormatConversionResultActivity excel = convert(main, R.id.tv_pdf_excel, pdf);
        assertEquals("sheet.xlsx", name(excel));
        try (XSSFWorkbook book = new XSSFWorkbook(new FileInputStream(download(excel)))) {
            // The text lands in the first cell of the first sheet.
            assertEquals(TEXT, book.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        }
        // The same PDF is converted a second time, to a presentation.
        assertEquals("sheet.pptx", name(convert(main, R.id.tv_pdf_ppt, pdf)));
    }

    /** PDF to picture renders on the device (PdfRenderer); pdfium is drawn here by PDFBox. */
    @Test
    @Config(shadows = {PdfBoxRenderer.class, PdfBoxPage.class})
    public void pdfToPictureRendersOnTheDevice() throws IOException {
        FormatConversionResultActivity picture = convert(AppHarness.vipMain(), R.id.tv_pdf_pic, pdf("page.pdf"));
        // The result screen's Intent carries the saved WorksFileBean under "key".
        WorksFileBean jpeg = picture.getIntent().getParcelableExtra("key");
        assertTrue(name(picture).endsWith(".jpeg"));
        BufferedImage image = ImageIO.read(new File(FileUtil.getFileSavePath(jpeg)));
        // A default PDPage is portrait, so the rendered image must be taller than it is wide.
        assertTrue(image.getWidth() > 100 && image.getHeight() > image.getWidth());
    }

    /** PDF to picture of a file that doesn't render: after "转换失败" back leaves without the exit dialog. */
    @Test
    @Config(shadows = {PdfBoxRenderer.class, PdfBoxPage.class})
    public void pdfToPictureFailureLetsTheUserLeave() throws IOException {
        File broken = source("broken.pdf");
        // The file holds plain text and not a PDF, so Loader.loadPDF throws in the shadow's
        // constructor and the app reports the failure.
        Files.write(broken.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        FormatConversionActivity a = openKind(AppHarness.vipMain(), R.id.tv_pdf_pic);
        pick(a, broken);
        a.findViewById(R.id.start_conversion_tv).performClick();
        AppHarness.waitFor("the failure", () -> "转换失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure, back finishes the screen at once with no exit dialog in the way.
        a.findViewById(R.id.m_back_iv).performClick();
        assertTrue(a.isFinishing());
    }

    /** The server fails the upload or the conversion: after the toast the bar stays and back leaves without the exit dialog. */
    @Test
    public void serverFailureStopsTheBarAndLetsTheUserLeave() throws IOException {
        MainActivity main = AppHarness.vipMain();
        // Each put makes the server fail the next matching request, so each kind below meets one
        // failure.
        server.nextInnerCode.put("6001", "500");
        failsAndLeaves(openKind(main, R.id.tv_pdf_word), pdf("failed.pdf"));
        server.nextInnerCode.put("6002", "500");
        failsAndLeaves(openKind(main, R.id.tv_word_pdf), docx("failed.docx"));
        server.nextInnerCode.put("6003", "500");
        failsAndLeaves(openKind(main, R.id.tv_ppt_pic), pptx("failed.pptx"));
        // A changed OSS URL makes the upload itself fail; the old value is restored in finally so
        // later tests upload normally.
        String oss = OSSService.ossUrl;
        OSSService.ossUrl = oss + "-gone";
        try {
            failsAndLeaves(openKind(main, R.id.tv_ppt_pdf), pptx("unsent.pptx"));
            // PPT to picture is tried a second time, this time failing at the upload instead of at
            // the server.
            failsAndLeaves(openKind(main, R.id.tv_ppt_pic), pptx("unsent.pptx"));
        } finally {
            OSSService.ossUrl = oss;
        }
    }

    @Test
    public void wordAndPptToPdfAndPptToPicture() throws IOException {
        MainActivity main = AppHarness.vipMain();
        // Word to PDF, checked by extracting the PDF's text.
        FormatConversionResultActivity word = convert(main, R.id.tv_word_pdf, docx("letter.docx"));
        assertEquals("letter.pdf", name(word));
        assertTrue(pdfText(download(word)).contains(TEXT));

        File pptx = pptx("slides.pptx");
        assertEquals("slides.pdf", name(convert(main, R.id.tv_ppt_pdf, pptx)));
        FormatConversionResultActivity picture = convert(main, R.id.tv_ppt_pic, pptx);
        // PPT to picture names its result .jpg, while PDF to picture uses .jpeg.
        assertEquals("slides.jpg", name(picture));
        assertNotNull(ImageIO.read(download(picture)));
    }

    @Test
    public void conversionNeedsLoginMembershipAndTheRightFile() throws IOException {
        // Built without logging in, so the tile sends the guest to the pre-login screen.
        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        tile(guest);
        assertEquals(PreLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        AppHarness.login();
        MainActivity main = AppHarness.main();
        FormatConversionActivity a = openKind(main, R.id.tv_pdf_word);
        // Starting before any file is picked is refused with a toast.
        a.findViewById(R.id.start_conversion_tv).performClick();
        assertEquals("请选择文件", AppHarness.toast());
        a.findViewById(R.id.update_cl).performClick();
        // A logged-in non-member is stopped at the import area and sent to the VIP center.
        assertEquals("当前功能需要开通会员使用", AppHarness.toast());
        assertEquals(VipCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        server.user(UserBizInfo.userid).vip = true;
        // A new Home is opened so the membership just granted on the server is picked up.
        MainActivity vip = AppHarness.main();
        FormatConversionActivity b = openKind(vip, R.id.tv_pdf_word);
        // A Word file is refused for PDF to Word, and no file stays selected, so starting prompts
        // for a file again.
        pick(b, docx("wrong.docx"));
        assertEquals("请选择PDF文件", AppHarness.toast());
        b.findViewById(R.id.start_conversion_tv).performClick();
        assertEquals("请选择文件", AppHarness.toast());
    }

    // ---------------------------------------------------------------- helpers

    /** PdfRenderer with the document read by PDFBox (Robolectric has no pdfium). */
    @Implements(PdfRenderer.class)
    public static class PdfBoxRenderer {
        /**
         * The real renderer, passed to the Page constructor so PdfBoxPage can reach this shadow's
         * document.
         */
        @RealObject
        private PdfRenderer real;
        /**
         * Package-private so that PdfBoxPage can share the loaded document.
         */
        PDDocument doc;

        @Implementation
        protected void __constructor__(ParcelFileDescriptor input) throws IOException {
            // Reads the whole descriptor into memory; a file that is not a PDF makes loadPDF throw
            // IOException here.
            try (FileInputStream in = new FileInputStream(input.getFileDescriptor())) {
                doc = Loader.loadPDF(in.readAllBytes());
            }
        }

        @Implementation
        protected int getPageCount() {
            return doc.getNumberOfPages();
        }

        @Implementation
        protected PdfRenderer.Page openPage(int index) {
            // Builds a real Page by reflection, so Robolectric creates its PdfBoxPage shadow
            // through the (renderer, index) constructor.
            return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                    ReflectionHelpers.ClassParameter.from(PdfRenderer.class, real), ReflectionHelpers.ClassParameter.from(int.class, index));
        }

        @Implementation
        protected void close() throws IOException {
            // The document is owned and closed here; PdfBoxPage.close leaves it open for other
            // pages.
            doc.close();
        }
    }

    /** A page of {@link PdfBoxRenderer}: its size in points, drawn by PDFBox into the bitmap. */
    @Implements(PdfRenderer.Page.class)
    public static class PdfBoxPage {
        private PDDocument doc;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            // Shadow.extract returns the renderer's shadow, so each page shares the one loaded
            // document.
            this.doc = ((PdfBoxRenderer) Shadow.extract(renderer)).doc;
            this.index = index;
        }

        @Implementation
        protected int getWidth() {
            // Page sizes are the media box in points, truncated to int.
            return (int) doc.getPage(index).getMediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) doc.getPage(index).getMediaBox().getHeight();
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) throws IOException {
            // The scale fits the page to the bitmap's width: a 612-point page in a 1224-pixel-wide
            // bitmap renders at 2.0.
            BufferedImage page = new PDFRenderer(doc).renderImage(index, bitmap.getWidth() / (float) getWidth());
            // Only the overlap is copied, since rounding in the renderer can make the image a
            // pixel larger or smaller than the bitmap.
            int w = Math.min(bitmap.getWidth(), page.getWidth()), h = Math.min(bitmap.getHeight(), page.getHeight());
            // getRGB returns packed ARGB ints row by row, the same layout setPixels takes with
            // stride w.
            bitmap.setPixels(page.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
        }

        @Implementation
        protected void close() {
        }
    }

    /** Chooses the kind on Home's sheet, picks the file, starts and opens the result screen. */
    private static FormatConversionResultActivity convert(MainActivity main, int kind, File source) {
        // The steps run in order: open the kind, pick the file, check its name is shown, start,
        // then wait for the result Intent.
        FormatConversionActivity a = openKind(main, kind);
        pick(a, source);
        assertEquals(source.getName(), ((TextView) a.findViewById(R.id.update_tv)).getText().toString());
        a.findViewById(R.id.start_conversion_tv).performClick();
        // The conversion answers in the background, so the started Intent is polled until it
        // appears.
        Intent next = AppHarness.waitFor("conversion", () -> shadowOf(a).getNextStartedActivity());
        assertEquals(FormatConversionResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen is built from the very Intent the app started, with its "key" extra.
        return Robolectric.buildActivity(FormatConversionResultActivity.class, next).setup().get();
    }

    /** Picks the file and starts; after the failure's toast the bar stays for 10 s and back finishes the screen. */
    private static void failsAndLeaves(FormatConversionActivity a, File source) {
        pick(a, source);
        // The toast count is taken before starting, so any new toast marks the failure whatever
        // its text.
        int toasts = ShadowToast.shownToastCount();
        a.findViewById(R.id.start_conversion_tv).performClick();
        AppHarness.waitFor("the failure", () -> ShadowToast.shownToastCount() > toasts);
        ProgressBar bar = a.findViewById(R.id.update_progress);
        int progress = bar.getProgress();
        // Ten seconds pass after the failure; the progress must not move, and the file name in the
        // message tells which case broke.
        AppHarness.advance(10_000);
        assertEquals(source.getName(), progress, bar.getProgress());
        a.findViewById(R.id.m_back_iv).performClick();
        // Back finishes the screen without an exit dialog.
        assertTrue(source.getName(), a.isFinishing());
    }

    /** Saves the result (the download dialog) and returns the downloaded file. */
    private static File download(FormatConversionResultActivity result) {
        result.findViewById(R.id.save_tv).performClick();
        // Waits until the save has started the share Intent, by which time the file is written to
        // the bean's path.
        AppHarness.waitFor("export", () -> shadowOf(result).getNextStartedActivity());
        WorksFileBean bean = result.getIntent().getParcelableExtra("key");
        return new File(FileUtil.getFileSavePath(bean));
    }

    private static String name(Activity result) {
        return ((TextView) result.findViewById(R.id.result_update_tv)).getText().toString();
    }

    private static void tile(MainActivity main) {
        GridView grid = main.findViewById(R.id.m_write_gv);
        // Item 7 of the Home grid is the conversion tile; the same value serves as position and
        // id.
        grid.performItemClick(grid, 7, 7);
    }

    private static FormatConversionActivity openKind(MainActivity main, int kind) {
        tile(main);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Each kind is a view on the sheet; tapping it starts FormatConversionActivity with that
        // kind in the Intent.
        sheet.findViewById(kind).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FormatConversionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FormatConversionActivity.class, next).setup().get();
    }

    /** Taps the import area and answers the document picker with the file. */
    private static void pick(FormatConversionActivity a, File file) {
        a.findViewById(R.id.update_cl).performClick();
        // The picker Intent is taken from the for-result queue and also removed from the plain
        // started queue, so later getNextStartedActivity calls see the conversion Intent and not
        // the picker.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Answers the picker with a file Uri, as a document picker returns it.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File source(String name) {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        // The directory may already exist; mkdirs then does nothing and the file is created or
        // overwritten by the caller.
        dir.mkdirs();
        return new File(dir, name);
    }

    private static File pdf(String name) throws IOException {
        File file = source(name);
        try (PDDocument doc = new PDDocument()) {
            // One default-size page with TEXT in 18-point Helvetica, one inch from the left edge.
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                cs.beginText();
                cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 18);
                cs.newLineAtOffset(72, 700);
                cs.showText(TEXT);
                cs.endText();
            }
            doc.save(file);
        }
        return file;
    }

    private static File docx(String name) throws IOException {
        File file = source(name);
        try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
            // A single paragraph holding TEXT.
            doc.createParagraph().createRun().setText(TEXT);
            doc.write(out);
        }
        return file;
    }

    private static File pptx(String name) throws IOException {
        File file = source(name);
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(file)) {
            XSLFTextBox box = show.createSlide().createTextBox();
            // The text box needs a size and position so it is laid out on the slide.
            box.setAnchor(new Rectangle2D.Double(50, 50, 500, 80));
            box.setText(TEXT);
            show.write(out);
        }
        return file;
    }

    private static String pdfText(File file) throws IOException {
        try (PDDocument doc = Loader.loadPDF(file)) {
            // Extracts the text of all pages, for the contains check on TEXT.
            return new PDFTextStripper().getText(doc);
        }
    }
}
