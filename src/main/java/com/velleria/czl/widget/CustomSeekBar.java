package com.velleria.czl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar for a small number of steps (such as a rewrite intensity of 0 to max): it marks every
 * step with a dot on the track, under the thumb. A layout that sets its own tickMark drawable gets
 * that instead of the dots.
 */
public class CustomSeekBar extends AppCompatSeekBar {

    /**
     * 超过该步数不再画刻度点
     */
    private static final int MAX_MARKED_STEPS = 20;

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotRadius;

    public CustomSeekBar(Context context) {
        super(context);
        mDotRadius = init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDotRadius = init();
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDotRadius = init();
    }

    /**
     * The dots take the progress tint when the layout or theme gives one, otherwise light gray.
     * Returns the dot radius, 3 dp.
     */
    private float init() {
        ColorStateList tint = getProgressTintList();
        mDotPaint.setColor(tint != null ? tint.getDefaultColor() : 0xFFBDBDBD);
        return 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The steps run from 0 to getMax(); the minimum is left at 0 (setMin needs API 26).
        int steps = getMax();
        if (getTickMark() == null && steps > 0 && steps <= MAX_MARKED_STEPS) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            for (int i = 0; i <= steps; i++) {
                canvas.drawCircle(left + width * i / steps, centerY, mDotRadius, mDotPaint);
            }
        }
        super.onDraw(canvas);
    }
}
