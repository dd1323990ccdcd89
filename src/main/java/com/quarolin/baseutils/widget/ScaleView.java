/*
 * Draws a fixed ruler inside the padded area: 21 gray ticks spaced evenly along the bottom and a
 * thicker marker line at the centre. The view keeps no value, so the marker never moves, and both
 * paints are set up once in the constructor.
 */
package com.quarolin.baseutils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal ruler: evenly spaced tick marks along the bottom edge, every fifth one longer, and a
 * marker line in the middle for the current value.
 */
public class ScaleView extends View {

    /**
     * 刻度数量（含两端）
     */
    private static final int TICK_COUNT = 21;

    private final Paint mTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mTickPaint.setColor(Color.GRAY);
        // Stroke widths are scaled by density, so the ticks are 1dp wide and the marker 2dp.
        mTickPaint.setStrokeWidth(density);
        TypedValue accent = new TypedValue();
        // The marker takes the theme's colorAccent when the theme defines one.
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true)
                && accent.type >= TypedValue.TYPE_FIRST_COLOR_INT && accent.type <= TypedValue.TYPE_LAST_COLOR_INT;
        // accent.data is used only when the resolved value is a color int; otherwise the marker
        // falls back to black.
        mMarkPaint.setColor(hasAccent ? accent.data : Color.BLACK);
        mMarkPaint.setStrokeWidth(2 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        if (right <= left || height <= 0) {
            return;
        }
        // 21 ticks leave 20 gaps, so 400px of content width gives a 20px step, with the first and
        // last ticks on the padding edges.
        float step = (right - left) / (TICK_COUNT - 1);
        for (int i = 0; i < TICK_COUNT; i++) {
            float x = left + step * i;
            // 每 5 格一个长刻度
            float length = i % 5 == 0 ? height / 2 : height / 4;
            // Ticks 0, 5, 10, 15 and 20 reach half the content height and the others a quarter,
            // all rising from the bottom edge.
            canvas.drawLine(x, bottom, x, bottom - length, mTickPaint);
        }
        // The centre falls on tick 10, so the marker covers that long tick and runs the full
        // content height.
        float middle = (left + right) / 2;
        canvas.drawLine(middle, bottom, middle, getPaddingTop(), mMarkPaint);
    }
}
