package com.velleria.czl.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The saturation/brightness plate of the color picker for one hue: saturation grows from 0 at the
 * left edge to 1 at the right, brightness falls from 1 at the top to 0 at the bottom. The dialog
 * sets the hue from its hue bar and reads the color under its cursor from the cursor's position.
 */
public class ColorPlateView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 色相，0–360
     */
    private float mHue = 0f;

    public ColorPlateView(Context context) {
        this(context, null);
    }

    public ColorPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ComposeShader is drawn in software, so the view uses a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置色相(0–360)并重绘
     */
    public void setHue(float hue) {
        mHue = hue;
        updateShader(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(w, h);
    }

    private void updateShader(int w, int h) {
        if (w <= 0 || h <= 0) {
            return;
        }
        int pureColor = Color.HSVToColor(new float[]{mHue, 1f, 1f});
        Shader brightness = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturation = new LinearGradient(0, 0, w, 0, Color.WHITE, pureColor, Shader.TileMode.CLAMP);
        // Multiplying the two gives white at the top left, the pure hue at the top right and black
        // along the bottom.
        mPaint.setShader(new ComposeShader(brightness, saturation, PorterDuff.Mode.MULTIPLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
    }
}
