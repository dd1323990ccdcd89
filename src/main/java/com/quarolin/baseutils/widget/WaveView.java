package com.quarolin.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sine wave across the view that keeps flowing while the view is shown, for example under a
 * recording timer. The animation runs only while the view is attached and visible.
 */
public class WaveView extends View {

    /**
     * 每帧相位的增量（弧度）
     */
    private static final float PHASE_STEP = 0.15f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mPhase = 0;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float centerY = height / 2f;
        float amplitude = height / 2f - mPaint.getStrokeWidth();
        // Two full periods across the width.
        double k = 4 * Math.PI / width;
        mPath.reset();
        mPath.moveTo(0, (float) (centerY + amplitude * Math.sin(mPhase)));
        for (int x = 1; x <= width; x += 2) {
            mPath.lineTo(x, (float) (centerY + amplitude * Math.sin(k * x + mPhase)));
        }
        canvas.drawPath(mPath, mPaint);

        if (isShown()) {
            mPhase = (mPhase + PHASE_STEP) % (float) (2 * Math.PI);
            postInvalidateOnAnimation();
        }
    }
}
