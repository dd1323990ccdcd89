package com.quarolin.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarolin.baseutils.R;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners. The radii come from the
 * RoundCornerImageView attributes: round_radius for every corner, and round_left_top_radius,
 * round_right_top_radius, round_right_bottom_radius, round_left_bottom_radius for a single corner.
 * Only the content is clipped; a background set on the view keeps its own shape.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * 四个角的圆角(px)，顺序：左上、右上、右下、左下
     */
    private final float[] mRadii = new float[8];
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 默认圆角 5dp，与 GlideRoundTransform 的默认值一致
        int defaultRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        int radius = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_round_radius, defaultRadius);
        // A corner without its own value takes round_radius.
        int leftTop = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_round_left_top_radius, radius);
        int rightTop = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_round_right_top_radius, radius);
        int rightBottom = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_round_right_bottom_radius, radius);
        int leftBottom = typedArray.getDimensionPixelSize(R.styleable.RoundCornerImageView_round_left_bottom_radius, radius);
        typedArray.recycle();

        mRadii[0] = mRadii[1] = leftTop;
        mRadii[2] = mRadii[3] = rightTop;
        mRadii[4] = mRadii[5] = rightBottom;
        mRadii[6] = mRadii[7] = leftBottom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mRect.set(0, 0, w, h);
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path follows the view bounds, so padding stays inside the rounded outline.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
