package com.quarolin.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarolin.baseutils.R;

/**
 * ImageView clipped to a shape chosen in the layout, with an optional fill behind the image and an
 * optional border. Attributes (styleable MultiImageView):
 * <ul>
 * <li>type: 0 circle, 1 rectangle (the default), 2 regular polygon;</li>
 * <li>miv_sides: number of polygon sides, default 6 (fewer than 3 draws a circle);</li>
 * <li>miv_corner_radius: rounding of the rectangle or polygon corners;</li>
 * <li>miv_rotate_angle: degrees the shape is turned about the centre (a polygon starts with a
 * corner at the top);</li>
 * <li>miv_border_width / miv_border_color: the border, none while the width is 0;</li>
 * <li>miv_border_overlay: true draws the border over the image edge, false (default) shrinks the
 * image inside the border;</li>
 * <li>miv_fill_color: color painted inside the shape under the image, none when 0.</li>
 * </ul>
 */
public class MultiImageView extends AppCompatImageView {

    private static final int TYPE_CIRCLE = 0;
    private static final int TYPE_RECT = 1;
    private static final int TYPE_POLYGON = 2;

    private final int mType;
    private final int mSides;
    private final float mCornerRadius;
    private final float mRotateAngle;
    private final int mBorderWidth;
    private final boolean mBorderOverlay;
    private final int mFillColor;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 图片裁剪路径
     */
    private final Path mImagePath = new Path();
    /**
     * 边框路径，位于边框线宽的中线上
     */
    private final Path mBorderPath = new Path();

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiImageView, defStyleAttr, 0);
        mType = typedArray.getInt(R.styleable.MultiImageView_type, TYPE_RECT);
        mSides = typedArray.getInt(R.styleable.MultiImageView_miv_sides, 6);
        mCornerRadius = typedArray.getDimension(R.styleable.MultiImageView_miv_corner_radius, 0);
        mRotateAngle = typedArray.getFloat(R.styleable.MultiImageView_miv_rotate_angle, 0);
        mBorderWidth = typedArray.getDimensionPixelSize(R.styleable.MultiImageView_miv_border_width, 0);
        int borderColor = typedArray.getColor(R.styleable.MultiImageView_miv_border_color, 0);
        mBorderOverlay = typedArray.getBoolean(R.styleable.MultiImageView_miv_border_overlay, false);
        mFillColor = typedArray.getColor(R.styleable.MultiImageView_miv_fill_color, 0);
        typedArray.recycle();

        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        mBorderPaint.setColor(borderColor);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(mFillColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float half = mBorderWidth / 2f;
        buildShape(mBorderPath, new RectF(half, half, w - half, h - half));
        float inset = mBorderOverlay ? 0 : mBorderWidth;
        buildShape(mImagePath, new RectF(inset, inset, w - inset, h - inset));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mFillColor != 0) {
            canvas.drawPath(mImagePath, mFillPaint);
        }
        int save = canvas.save();
        canvas.clipPath(mImagePath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (mBorderWidth > 0) {
            canvas.drawPath(mBorderPath, mBorderPaint);
        }
    }

    /**
     * Fills path with the shape fitted to rect, turned by the rotate angle.
     */
    private void buildShape(Path path, RectF rect) {
        path.reset();
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float cx = rect.centerX();
        float cy = rect.centerY();
        float radius = Math.min(rect.width(), rect.height()) / 2f;
        if (mType == TYPE_RECT) {
            path.addRoundRect(rect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        } else if (mType == TYPE_POLYGON && mSides >= 3) {
            addPolygon(path, cx, cy, radius);
        } else {
            path.addCircle(cx, cy, radius, Path.Direction.CW);
        }
        if (mRotateAngle != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(mRotateAngle, cx, cy);
            path.transform(matrix);
        }
    }

    /**
     * 正多边形，第一个顶点朝上；圆角半径大于 0 时每个顶点用二次曲线过渡
     */
    private void addPolygon(Path path, float cx, float cy, float radius) {
        float[] xs = new float[mSides];
        float[] ys = new float[mSides];
        for (int i = 0; i < mSides; i++) {
            double angle = -Math.PI / 2 + 2 * Math.PI * i / mSides;
            xs[i] = (float) (cx + radius * Math.cos(angle));
            ys[i] = (float) (cy + radius * Math.sin(angle));
        }
        if (mCornerRadius <= 0) {
            path.moveTo(xs[0], ys[0]);
            for (int i = 1; i < mSides; i++) {
                path.lineTo(xs[i], ys[i]);
            }
            path.close();
            return;
        }
        // The curve at each corner starts and ends on the two edges, at most half an edge away from
        // the vertex.
        double edge = Math.hypot(xs[1] - xs[0], ys[1] - ys[0]);
        float t = (float) Math.min(0.5, mCornerRadius / edge);
        for (int i = 0; i < mSides; i++) {
            int prev = (i + mSides - 1) % mSides;
            int next = (i + 1) % mSides;
            float startX = xs[i] + (xs[prev] - xs[i]) * t;
            float startY = ys[i] + (ys[prev] - ys[i]) * t;
            float endX = xs[i] + (xs[next] - xs[i]) * t;
            float endY = ys[i] + (ys[next] - ys[i]) * t;
            if (i == 0) {
                path.moveTo(startX, startY);
            } else {
                path.lineTo(startX, startY);
            }
            path.quadTo(xs[i], ys[i], endX, endY);
        }
        path.close();
    }
}
