// Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar): a row of stars set by touch.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws numberOfStars stars, the first {@code rating} of them filled. A touch sets the rating to
 * the star under the finger, rounded up to the step size. Layout attributes read by name:
 * srb_numberOfStars (5), srb_rating (0), srb_stepSize (1).
 */
public class SimpleRatingBar extends View {

    private int mNumberOfStars = 5;
    private float mStepSize = 1f;
    private float mRating = 0f;
    private OnRatingBarChangeListener mListener;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Only srb_numberOfStars, srb_rating and srb_stepSize are read here. Other attributes
            // the library supports, such as srb_isIndicator, srb_starSize and the fill and border
            // colors, are ignored, and the stars are always drawn in one fixed color.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("srb_numberOfStars".equals(name)) {
                    mNumberOfStars = Math.max(1, attrs.getAttributeIntValue(i, mNumberOfStars));
                } else if ("srb_rating".equals(name)) {
                    mRating = attrs.getAttributeFloatValue(i, mRating);
                } else if ("srb_stepSize".equals(name)) {
                    mStepSize = attrs.getAttributeFloatValue(i, mStepSize);
                }
            }
        }
        mFillPaint.setColor(Color.parseColor("#FFC107"));
        mFillPaint.setStyle(Paint.Style.FILL);
        mBorderPaint.setColor(Color.parseColor("#FFC107"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        mRating = Math.max(0f, Math.min(mNumberOfStars, rating));
        invalidate();
        if (mListener != null) {
            mListener.onRatingChanged(this, mRating, fromUser);
        }
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int star = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(star * mNumberOfStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(star + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                float raw = (event.getX() - getPaddingLeft()) / width * mNumberOfStars;
                float step = mStepSize > 0 ? mStepSize : 1f;
                float rating = (float) Math.ceil(raw / step) * step;
                if (rating != mRating) {
                    setRating(rating, true);
                }
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / mNumberOfStars;
        float radius = Math.min(cell, height) / 2f * 0.85f;
        for (int i = 0; i < mNumberOfStars; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            float cy = getPaddingTop() + height / 2f;
            buildStar(cx, cy, radius);
            float fill = Math.max(0f, Math.min(1f, mRating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - radius, cy - radius, cx - radius + 2 * radius * fill, cy + radius);
                canvas.drawPath(mStar, mFillPaint);
                canvas.restore();
            }
            canvas.drawPath(mStar, mBorderPaint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        mStar.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float len = k % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (Math.cos(angle) * len);
            float y = cy + (float) (Math.sin(angle) * len);
            if (k == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
