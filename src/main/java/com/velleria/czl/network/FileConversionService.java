/*
 * Builds conversion-service request URLs, maps numeric conversion types to file extensions, and
 * renders a PDF into one tall bitmap. pdfToBitmap opens the file read-only and renders each page
 * at display density, scaled down by calculateInSampleSize. It reports progress through
 * ProgressCallback, then hands the page bitmaps to combineImage, which stacks them vertically and
 * recycles each source. Rendering only runs on Lollipop or later; on older versions, or after any
 * exception, the result is null.
 */
package com.velleria.czl.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.util.ArrayList;

/**
 * 文档转换服务
 */
public class FileConversionService {


    /**
     * Base prefix for getConverterUrl; it is static but not final, so reassigning it changes every
     * URL built afterwards.
     */
    static String pdfToOtherFileUrl = "https://ser.converter.example/chat";

    /**
     * 拼接文档转换接口地址
     *
     * @param type 接口命令号，直接作为 c 参数
     */
    public static String getConverterUrl(int type) {
        // For type 3 the suffix is "/api6/c=3&v=4&a=andczl", which is appended to the base prefix
        // as is; type is not checked.
        String url = "/api" + "6" + "/c=" + type + "&v=4&a=andczl";
        url = pdfToOtherFileUrl + url;
        return url;
    }

    public interface ProgressCallback {
        /**
         * pdfToBitmap calls this after each page with i / pageCount, so a 4-page file reports 0,
         * 0.25, 0.5 and 0.75 and never 1.0.
         */
        void onProgress(double progress);
    }

    /**
     * pdf逐页生成图片，并拼接为一张长图
     *
     * @return 拼接后的图片，出错时返回 null
     */
    public static Bitmap pdfToBitmap(Context context, File pdfFile, ProgressCallback callback) {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        PdfRenderer.Page page = null;

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                fd = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
                renderer = new PdfRenderer(fd);
                final int pageCount = renderer.getPageCount();
                for (int i = 0; i < pageCount; i++) {
                    page = renderer.openPage(i);
                    // densityDpi / 72 is integer division done before multiplying by the page size
                    // in points: at 480 dpi the factor is 6, so a 612 by 792 page gives 3672 by
                    // 4752 pixels, and 440 dpi also truncates to 6.
                    int width = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getWidth();

                    int height = context.getResources().getDisplayMetrics().densityDpi / 72 * page.getHeight();
                    // The target height is screen width times height / width in integer
                    // arithmetic; for 3672 by 4752 the ratio is 1, so on a 1080-pixel-wide screen
                    // both targets are 1080 and the sample size comes out as 2.
                    int inSampleSize = calculateInSampleSize(width, height, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().widthPixels * (height / width));

                    width = width / inSampleSize;
                    height = height / inSampleSize;

                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    Rect rect = new Rect(0, 0, width, height);
                    page.render(bitmap, rect, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                    // close the page
                    page.close();
                    page = null;

                    if (null != callback) {
                        callback.onProgress(i * 1.0 / pageCount);
                    }

                }
                // close the renderer
                renderer.close();
                // PdfRenderer takes ownership of the descriptor and closes it, which is why the
                // catch closes fd only when no renderer was created.
                renderer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    if (page != null) {
                        page.close();
                    }
                    if (renderer != null) {
                        renderer.close();
                    } else if (fd != null) {
                        fd.close();
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        if (bitmaps.isEmpty()) {
            return null;
        }
        return combineImage(bitmaps);
    }

    /**
     * Returns a power of two, or 1 when the image already fits. For 8000 by 8000 with both targets
     * 1000, the halves of 4000 allow 2, 4 and 8, and then 500 stops the loop. A reqHeight of 0
     * leaves only the width to limit it.
     */
    private static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) >= reqWidth && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    /**
     * The output is as wide as the widest page and as tall as all pages together, and narrower
     * pages are drawn at x 0. Each source is recycled once drawn, so the list cannot be reused
     * afterwards.
     */
    private static Bitmap combineImage(ArrayList<Bitmap> bitmaps) {
        Bitmap result = null;
        int height = 0;
        int width = 0;
        for (Bitmap b : bitmaps) {
            height += b.getHeight();
            if (width < b.getWidth()) {
                width = b.getWidth();
            }
        }

        result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int offsetY = 0;
        for (int i = 0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), 0, offsetY, null);
            offsetY += bitmaps.get(i).getHeight();
            bitmaps.get(i).recycle();
        }
        return result;
    }

    /**
     * 1, 5, 6 and 9 give pptx, 3 and 10 give docx, 7 gives img, and any unlisted value, including
     * a negative one, gives pdf.
     */
    public static String getFileExtention(int type) {
        switch (type) {
            case 0:
                return "xlsx";
            case 1:
                return "pptx";
            case 2:
                return "png";
            case 3:
                return "docx";
            case 5:
            case 6:
            case 9:
                return "pptx";
            case 7:
                return "img";
            case 10:
                return "docx";
        }
        return "pdf";
    }

    /**
     * Unlike getFileExtention, 6 gives jpg, and 5, 7, 9 and 10 fall through to pdf.
     */
    public static String getFileExtention2(int type) {
        switch (type) {
            case 0:
                return "xlsx";
            case 1:
                return "pptx";
            case 2:
                return "png";
            case 3:
                return "docx";
            case 6:
                return "jpg";
        }
        return "pdf";
    }
}
