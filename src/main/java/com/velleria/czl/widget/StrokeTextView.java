package com.velleria.czl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws an outline round its glyphs, as subtitles are shown on a video. The outline
 * is as wide as the text size times the stroke scale (for example 0.1 of a 40 px text gives a 4 px
 * outline) and is drawn under the normal text, so the text color stays on top.
 */
public class StrokeTextView extends AppCompatTextView {

    private int mStrokeColor = Color.BLACK;
    /**
     * 描边宽度与字号的比例，0 表示不描边
     */
    private float mStrokeScale = 0f;
    /**
     * True while onDraw paints the outline, so the color swap does not schedule another draw.
     */
    private boolean mDrawingStroke = false;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置描边颜色
     */
    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        invalidate();
    }

    /**
     * 设置描边宽度与字号的比例
     */
    public void setStrokeScale(float strokeScale) {
        mStrokeScale = strokeScale;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mStrokeScale > 0) {
            TextPaint paint = getPaint();
            ColorStateList textColors = getTextColors();
            mDrawingStroke = true;
            setTextColor(mStrokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(getTextSize() * mStrokeScale);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            setTextColor(textColors);
            mDrawingStroke = false;
        }
        super.onDraw(canvas);
    }

    @Override
    public void invalidate() {
        if (!mDrawingStroke) {
            super.invalidate();
        }
    }
}
