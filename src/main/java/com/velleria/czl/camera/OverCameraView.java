package com.velleria.czl.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.velleria.czl.network.interfaces.OnCallBackListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览上层的对焦框
 * Draws the focus square where focusing was asked for and points the camera's focus there. The
 * preview below is shown in portrait (turned 90 degrees), which the area conversion follows.
 */
public class OverCameraView extends View {
    /**
     * 对焦框边长的一半，像素
     */
    private static final int HALF_SIZE = 100;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mTouchFocusRect;
    private boolean mIsFoucuing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * 在 (x, y) 对焦：画出对焦框，设置对焦区域并开始自动对焦
     * callback gets the camera's focus result, and listener.callBack() follows it. When the
     * camera refuses to focus, the square is cleared and neither is called.
     */
    public void setTouchFoucusRect(Camera camera, Camera.AutoFocusCallback callback, float x, float y, OnCallBackListener listener) {
        mTouchFocusRect = new RectF(x - HALF_SIZE, y - HALF_SIZE, x + HALF_SIZE, y + HALF_SIZE);
        mIsFoucuing = true;
        invalidate();
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Area> areas = new ArrayList<>();
            areas.add(new Camera.Area(toCameraArea(x, y), 1000));
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            camera.setParameters(parameters);
            camera.cancelAutoFocus();
            camera.autoFocus((success, cam) -> {
                if (callback != null) {
                    callback.onAutoFocus(success, cam);
                }
                if (listener != null) {
                    listener.callBack();
                }
            });
        } catch (RuntimeException e) {
            KLog.d("focus failed " + e.getMessage());
            setFoucuing(false);
            disDrawTouchFocusRect();
        }
    }

    public void setFoucuing(boolean foucuing) {
        mIsFoucuing = foucuing;
        invalidate();
    }

    /**
     * 清除对焦框
     */
    public void disDrawTouchFocusRect() {
        mTouchFocusRect = null;
        invalidate();
    }

    /**
     * Maps a point of this view to the camera's area space (-1000..1000 on both axes, sensor
     * orientation), for a preview turned 90 degrees: the view's y runs along the sensor's x.
     */
    private Rect toCameraArea(float x, float y) {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        int centerX = (int) (y / height * 2000 - 1000);
        int centerY = (int) ((1 - x / width) * 2000 - 1000);
        int half = HALF_SIZE * 2000 / Math.max(width, height);
        return new Rect(clamp(centerX - half), clamp(centerY - half), clamp(centerX + half), clamp(centerY + half));
    }

    private static int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsFoucuing && mTouchFocusRect != null) {
            canvas.drawRect(mTouchFocusRect, mPaint);
        }
    }
}
