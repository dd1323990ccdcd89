// Stand-in for SmartCropper (me.pqpo.smartcropperlib): finds the corners of a picture's content.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * Without the library's native edge detection, scan() takes the bounding box of the pixels whose
 * colour differs from the border colour (the colour of the top-left pixel).
 */
public class SmartCropper {

    /** Largest per-channel difference still counted as border colour. */
    private static final int TOLERANCE = 40;

    /**
     * @return the 4 corners top-left, top-right, bottom-right, bottom-left, in bitmap pixels; the
     * whole picture when nothing stands out from the border (or the bitmap is null: all zero)
     */
    public static Point[] scan(Bitmap bitmap) {
        if (bitmap == null) {
            return new Point[]{new Point(), new Point(), new Point(), new Point()};
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int border = bitmap.getPixel(0, 0);
        int left = w, top = h, right = -1, bottom = -1;
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if (differs(row[x], border)) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        if (right < 0) {
            left = 0;
            top = 0;
            right = w - 1;
            bottom = h - 1;
        }
        return new Point[]{new Point(left, top), new Point(right, top), new Point(right, bottom), new Point(left, bottom)};
    }

    private static boolean differs(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) > TOLERANCE
                || Math.abs(Color.green(a) - Color.green(b)) > TOLERANCE
                || Math.abs(Color.blue(a) - Color.blue(b)) > TOLERANCE
                || Math.abs(Color.alpha(a) - Color.alpha(b)) > TOLERANCE;
    }
}
