package com.velleria.czl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading spinner: an arc that turns round the centre of the view while it is shown
 * (for example on the overlay that covers a web page until it has loaded). The arc is drawn in the
 * theme's colorAccent, or gray when the theme has none.
 */
public class ProgressWheel extends View {

    /**
     * 每秒旋转的角度
     */
    private static final float DEGREES_PER_SECOND = 270f;
    /**
     * 弧的长度（角度）
     */
    private static final float ARC_SWEEP = 90f;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mBarWidth;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int barColor = typedArray.getColor(0, Color.GRAY);
        typedArray.recycle();
        mBarWidth = (int) (3 * getResources().getDisplayMetrics().density);
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setColor(barColor);
    }

    /**
     * 设置弧线宽度(px)
     */
    public void setBarWidth(int barWidth) {
        mBarWidth = barWidth;
        mBarPaint.setStrokeWidth(barWidth);
        updateBounds(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds(w, h);
    }

    /**
     * The wheel is the largest circle inside the padding, inset by half the bar so the stroke
     * stays within the view.
     */
    private void updateBounds(int w, int h) {
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        float diameter = Math.min(contentW, contentH) - mBarWidth;
        float left = getPaddingLeft() + (contentW - diameter) / 2f;
        float top = getPaddingTop() + (contentH - diameter) / 2f;
        mBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBounds.width() <= 0) {
            return;
        }
        float start = (SystemClock.uptimeMillis() * DEGREES_PER_SECOND / 1000f) % 360f;
        canvas.drawArc(mBounds, start, ARC_SWEEP, false, mBarPaint);
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
