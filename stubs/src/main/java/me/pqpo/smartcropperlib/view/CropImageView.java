// Stand-in for SmartCropper (me.pqpo.smartcropperlib): an image view with draggable crop corners.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the bitmap to crop (fit centre) with the 4 crop points joined by lines; a corner can be
 * dragged. Points are in bitmap pixels. crop() cuts out the bounding box of the points.
 */
public class CropImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    private Point[] mCropPoints;
    private int mDragging = -1;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mDensity;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        setScaleType(ScaleType.FIT_CENTER);
        mLinePaint.setColor(Color.parseColor("#3A9FFB"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDensity);
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Shows the bitmap. Points set before (see setCropPoints) are kept when they lie inside it;
     * otherwise the whole bitmap is selected.
     */
    public void setImageToCrop(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        // The library's view can set the points itself by scanning the new bitmap with
        // SmartCropper.scan when auto scan is on; this stub never scans, so the points come only
        // from setCropPoints or from this full-image fallback.
        if (!pointsFit(mCropPoints)) {
            mCropPoints = fullImagePoints();
        }
        invalidate();
    }

    /** @param cropPoints top-left, top-right, bottom-right, bottom-left, in bitmap pixels */
    public void setCropPoints(Point[] cropPoints) {
        if (cropPoints == null || cropPoints.length != 4) {
            mCropPoints = fullImagePoints();
        } else {
            mCropPoints = new Point[4];
            for (int i = 0; i < 4; i++) {
                mCropPoints[i] = new Point(cropPoints[i]);
            }
        }
        invalidate();
    }

    /** @return the part of the bitmap inside the points' bounding box, or null without a bitmap */
    public Bitmap crop() {
        if (mBitmap == null || mBitmap.isRecycled() || mCropPoints == null) {
            return null;
        }
        int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = Integer.MIN_VALUE, bottom = Integer.MIN_VALUE;
        for (Point p : mCropPoints) {
            left = Math.min(left, p.x);
            top = Math.min(top, p.y);
            right = Math.max(right, p.x);
            bottom = Math.max(bottom, p.y);
        }
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(mBitmap.getWidth() - 1, right);
        bottom = Math.min(mBitmap.getHeight() - 1, bottom);
        if (right < left || bottom < top) {
            return null;
        }
        // The library cuts out the quadrilateral with a perspective transform, giving a
        // straightened picture; this stub returns the axis-aligned rectangle around the points, so
        // a tilted selection keeps its tilt and the background around it.
        return Bitmap.createBitmap(mBitmap, left, top, right - left + 1, bottom - top + 1);
    }

    private boolean pointsFit(Point[] points) {
        if (mBitmap == null || points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p.x < 0 || p.y < 0 || p.x >= mBitmap.getWidth() || p.y >= mBitmap.getHeight()) {
                return false;
            }
        }
        return true;
    }

    private Point[] fullImagePoints() {
        if (mBitmap == null) {
            return null;
        }
        int r = mBitmap.getWidth() - 1;
        int b = mBitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(r, 0), new Point(r, b), new Point(0, b)};
    }

    private float[] toView(Point p) {
        float[] xy = {p.x, p.y};
        getImageMatrix().mapPoints(xy);
        xy[0] += getPaddingLeft();
        xy[1] += getPaddingTop();
        return xy;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null || mCropPoints == null) {
            return;
        }
        mPath.reset();
        for (int i = 0; i < 4; i++) {
            float[] xy = toView(mCropPoints[i]);
            if (i == 0) {
                mPath.moveTo(xy[0], xy[1]);
            } else {
                mPath.lineTo(xy[0], xy[1]);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        for (Point p : mCropPoints) {
            float[] xy = toView(p);
            canvas.drawCircle(xy[0], xy[1], 8 * mDensity, mPointPaint);
            canvas.drawCircle(xy[0], xy[1], 8 * mDensity, mLinePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mCropPoints == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = -1;
                float best = 40 * mDensity;
                for (int i = 0; i < 4; i++) {
                    float[] xy = toView(mCropPoints[i]);
                    float d = (float) Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
                    if (d <= best) {
                        best = d;
                        mDragging = i;
                    }
                }
                return mDragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (mDragging >= 0) {
                    Matrix inverse = new Matrix();
                    if (getImageMatrix().invert(inverse)) {
                        float[] xy = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
                        inverse.mapPoints(xy);
                        int x = Math.max(0, Math.min(mBitmap.getWidth() - 1, Math.round(xy[0])));
                        int y = Math.max(0, Math.min(mBitmap.getHeight() - 1, Math.round(xy[1])));
                        mCropPoints[mDragging].set(x, y);
                        invalidate();
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = mDragging >= 0;
                mDragging = -1;
                return was;
            default:
                return super.onTouchEvent(event);
        }
    }
}
