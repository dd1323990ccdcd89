/*
 * Draws a row of rounded bars in a repeating height pattern, with two handle bitmaps marking a
 * start and an end point, and converts handle positions to durations in the units of totalDur.
 * onDraw derives the bar geometry and handle positions, colours the bars between the handles, and
 * writes startDur and endDur back from the handles. onTouchEvent drags a handle and invalidates;
 * on release it reports the durations from the last draw to the OnDragListener. Callers set
 * totalDur first, then either call setDur to place the handles from durations or call
 * setLoad(false) to reset them to the view's edges.
 */
package com.velleria.czl.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velleria.czl.R;
import com.velleria.czl.utils.Utils;
import com.quarolin.baseutils.utils.TimeUtil;

public class WaveCutView extends View {
    private Paint mPaint;
    private TextPaint mTextPaint;
    Context context;
    private Bitmap leftCut, rightCut;
    private float baseWaveWidth,waveRectMargin;
    /**
     * Bar heights that repeat along the row.
     */
    private int[] mHeights;
    private final int WAVE_COUNT  = 40;
    private int centerY;
    private int rectWidth;
    /**
     * Handle edges in view pixels; time conversion uses leftCutRight for the start handle and
     * rightCutLeft for the end handle.
     */
    float leftCutLeft, leftCutRight, rightCutLeft, rightCutRight;

    RectF leftRect, rightRect;
    float downX;
    int width, height;
    private Paint mBgPaint;
    long totalDur;
    /**
     * Selection in totalDur units, rewritten by every onDraw from the handle positions.
     */
    int startDur, endDur;
    boolean scrollLeft, scrollRight;
    String startTime = "00:00", endTime;
    private OnDragListener mListener;

    public void setDragListener(OnDragListener listener) {
        mListener = listener;
    }

    /**
     * Set this before setDur or the first draw, since every conversion between position and time
     * in onDraw scales by totalDur.
     */
    public void setTotalDur(long totalDur) {
        this.totalDur = totalDur;
        endTime = TimeUtil.formatTime(totalDur);
    }

    /**
     * Only stores the durations; because isLoad is set, the next onDraw turns them into handle
     * pixel positions and then clears the flag.
     */
    public void setDur(int startDur, int endDur) {
        this.startDur = startDur;
        this.endDur = endDur;
        isLoad = true;
    }

    /**
     * Zeroing centerY makes the next onDraw recompute the bar geometry; with load false it also
     * returns the handles to the view's outer edges.
     */
    public void setLoad(boolean load) {
        isLoad = load;
        centerY = 0;
    }

    /**
     * One-shot flag read by onDraw: true means place the handles from startDur and endDur.
     */
    boolean isLoad = false;

    public WaveCutView(Context context) {
        super(context);
        this.init(context);
    }

    public WaveCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public WaveCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    /**
     * Called on ACTION_UP or ACTION_CANCEL with the durations computed by the last onDraw.
     */
    public interface OnDragListener {
        void onDragFinish(int startDur, int endDur);
    }

    private void init(final Context context) {
        this.context = context;
        // Eight heights are cycled by index (i - 1) % 8, so bars 1 and 9 are both 26dp tall.
        mHeights = new int[]{Utils.dip2px(context, 26), Utils.dip2px(context, 18),
                Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 18), Utils.dip2px(context, 18),
                Utils.dip2px(context, 26), Utils.dip2px(context, 38)};

        mPaint = new Paint();
        mTextPaint = new TextPaint();

        mTextPaint.setTextSize(Utils.dip2px(context, 12));
        mTextPaint.setColor(Color.parseColor("#666666"));

        // Handle width in pixels; onTouchEvent also uses it as the touch slop on each side of a
        // handle.
        rectWidth = Utils.dip2px(context, 17);
        leftCut = BitmapFactory.decodeResource(getResources(), R.mipmap.cut_rect_left);
        rightCut = BitmapFactory.decodeResource(getResources(), R.mipmap.cut_rect_right);

        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#303030"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isLoad) {
            // Bars are centred in the area above the 20dp strip kept for time labels.
            centerY = (height - Utils.dip2px(context, 20)) / 2;
            // 单个波形条宽度
            baseWaveWidth = Utils.div(width - rectWidth * 2 - Utils.dip2px(context, 12) + "",
                    WAVE_COUNT + "", 2);
            waveRectMargin = Utils.div(baseWaveWidth * 2 + "", "3", 2);

            // Maps a duration to x: the wave span is WAVE_COUNT * baseWaveWidth and starts at
            // 22dp. With an 800px span and totalDur 60000, startDur 30000 puts the left handle's
            // right edge at 22dp + 400px.
            leftCutRight = startDur * (WAVE_COUNT * baseWaveWidth) / totalDur + Utils.dip2px(context, 22);
            leftCutLeft = leftCutRight - rectWidth;
            // The end handle is anchored by its left edge, while the start handle is anchored by
            // its right edge.
            rightCutLeft = endDur * (WAVE_COUNT * baseWaveWidth) / totalDur + Utils.dip2px(context, 22);
            rightCutRight = rightCutLeft + rectWidth;

            isLoad = false;
        } else if (centerY == 0) {
            centerY = (height - Utils.dip2px(context, 20)) / 2;
            // 单个波形条宽度
            baseWaveWidth = Utils.div(width - rectWidth * 2 - Utils.dip2px(context, 12) + "",
                    WAVE_COUNT + "", 2);
            waveRectMargin = Utils.div(baseWaveWidth * 2 + "", "3", 2);
            leftCutLeft = 0;
            leftCutRight = rectWidth;
            rightCutLeft = width - rectWidth;
            rightCutRight = width;
        }

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#303030"));
        mPaint.setStrokeWidth(Utils.dip2px(context, 0.5f));
        RectF background = new RectF();
        background.left = 0;
        background.top = 0;
        background.right = width;
        background.bottom = height - Utils.dip2px(context, 20);
        canvas.drawRoundRect(background, Utils.dip2px(context, 2), Utils.dip2px(context, 2), mBgPaint);

        mPaint = new Paint();
        // This bar at 22dp is drawn before the loop; it turns gray once the left handle's left
        // edge reaches the start of the wave span.
        if (leftCutLeft >= Utils.dip2px(context, 22)) {
            mPaint.setColor(Color.GRAY);
        } else {
            mPaint.setColor(Color.parseColor("#06CEBD"));
        }
        RectF rect = new RectF(Utils.dip2px(context, 22), centerY - Utils.dip2px(context, 19),
                Utils.dip2px(context, 22) + baseWaveWidth - waveRectMargin, centerY + Utils.dip2px(context, 19));
        canvas.drawRoundRect(rect, (baseWaveWidth - waveRectMargin) / 2, (baseWaveWidth - waveRectMargin) / 2, mPaint);

        // Bars 1 to WAVE_COUNT step right by baseWaveWidth from 22dp. A bar is gray when its left
        // edge is at or left of the left handle's left edge, or at or right of the right handle's
        // right edge; otherwise it is highlighted as selected.
        for (int i = 1; i < WAVE_COUNT + 1; i++) {
            int heightIndex = (i - 1) % mHeights.length;
            float mLeft = (i * baseWaveWidth + Utils.dip2px(context, 22));
            if (leftCutLeft >= mLeft || mLeft >= rightCutRight) {
                // 裁剪范围外的波形条显示为灰色
                mPaint.setColor(Color.GRAY);
                RectF rectGrey = new RectF(mLeft, centerY - mHeights[heightIndex] / 2,
                        mLeft + baseWaveWidth - waveRectMargin, centerY + mHeights[heightIndex] / 2);
                canvas.drawRoundRect(rectGrey, mLeft / 2, mLeft / 2, mPaint);
            } else {
                mPaint.setColor(Color.parseColor("#06CEBD"));
                RectF rectGreen = new RectF(mLeft, centerY - mHeights[heightIndex] / 2,
                        mLeft + baseWaveWidth - waveRectMargin, centerY + mHeights[heightIndex] / 2);
                canvas.drawRoundRect(rectGreen, mLeft / 2, mLeft / 2, mPaint);
            }
        }
        // Inverse of the mapping used for handle placement: the left handle's right edge measured
        // from 22dp, taken as a fraction of the span, times totalDur.
        String startTime = TimeUtil.formatTime((long) (totalDur * (leftCutRight - Utils.dip2px(context, 22)) / (WAVE_COUNT * baseWaveWidth)));
        float mStartTimeWidth = autoWidth(startTime);
        // Left of the span start the selection begins at zero, and the label is centred on the
        // handle's right edge rather than on the handle.
        if (leftCutRight < Utils.dip2px(context, 22)) {
            startDur = 0;
            canvas.drawText("00:00", leftCutRight - mStartTimeWidth / 2, height - Utils.dip2px(context, 5), mTextPaint);
        } else {
            // startDur is overwritten on every draw, so the listener sees the position that was
            // last drawn.
            startDur = (int) (totalDur * (leftCutRight - Utils.dip2px(context, 22)) / (WAVE_COUNT * baseWaveWidth));
            canvas.drawText("" + startTime, leftCutLeft + (leftCutRight - leftCutLeft - mStartTimeWidth) / 2,
                    height - Utils.dip2px(context, 5), mTextPaint);
        }

        String endTime = TimeUtil.formatTime((long) (totalDur * (rightCutLeft - Utils.dip2px(context, 22)) / (WAVE_COUNT * baseWaveWidth)));
        float mEndTimeWidth = autoWidth(endTime);
        // Past the end of the span the selection is clamped to the full duration.
        if (rightCutLeft > Utils.dip2px(context, 22) + WAVE_COUNT * baseWaveWidth) {
            endTime = TimeUtil.formatTime(totalDur);
            endDur = (int) totalDur;
            canvas.drawText(endTime, rightCutLeft - mEndTimeWidth / 2, height - Utils.dip2px(context, 5), mTextPaint);
        } else {
            endDur = (int) (totalDur * (rightCutLeft - Utils.dip2px(context, 22)) / (WAVE_COUNT * baseWaveWidth));
            canvas.drawText(endTime, rightCutLeft + (rightCutRight - rightCutLeft - mEndTimeWidth) / 2,
                    height - Utils.dip2px(context, 5), mTextPaint);
        }

        mPaint.setColor(Color.WHITE);
        // Handle rects are rebuilt on each draw, and onTouchEvent hit-tests and drags relative to
        // them.
        leftRect = new RectF();
        leftRect.set(leftCutLeft, 0, leftCutRight, height - Utils.dip2px(context, 20));
        canvas.drawBitmap(leftCut, null, leftRect, mPaint);

        rightRect = new RectF();
        rightRect.set(rightCutLeft, 0, rightCutRight, height - Utils.dip2px(context, 20));
        canvas.drawBitmap(rightCut, null, rightRect, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view receives the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                // A touch grabs a handle if it falls within one handle width on either side of it;
                // if both handles match, ACTION_MOVE moves the left one.
                if (downX > leftRect.left - rectWidth && downX < leftRect.right + rectWidth) {
                    scrollLeft = true;
                }
                if (downX > rightRect.left - rectWidth && downX < rightRect.right + rectWidth) {
                    scrollRight = true;
                }
                // Stops a scrolling parent from taking over the drag until the finger lifts.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Delta since the previous event, because downX is advanced after each move; it is
                // applied to the rects from the last draw.
                float dis = x - downX;

                if (scrollLeft) {
                    leftCutLeft = leftRect.left + dis;
                    leftCutRight = leftRect.right + dis;
                    // Clamp to the view's left edge.
                    if (leftCutLeft < 0) {
                        leftCutLeft = 0;
                        leftCutRight = rectWidth;
                    }
                    // 左右裁剪框之间保持最小间距
                    if (leftCutRight > rightCutLeft - 2 * waveRectMargin) {
                        // Coming within 2 margins of the right handle snaps back to a 3-margin
                        // gap; with a 13.33px margin, that is 26.67px and 40px.
                        leftCutRight = rightCutLeft - 3 * waveRectMargin;
                        leftCutLeft = leftCutRight - rectWidth;
                    }
                    invalidate();
                } else if (scrollRight) {
                    rightCutLeft = rightRect.left + dis;
                    rightCutRight = rightRect.right + dis;
                    // Clamp to the view's right edge.
                    if (rightCutRight > width) {
                        rightCutRight = width;
                        rightCutLeft = width - rectWidth;
                    }
                    // Same minimum-gap rule, applied from the right handle's side.
                    if (rightCutLeft < leftCutRight + 2 * waveRectMargin) {
                        rightCutLeft = leftCutRight + 3 * waveRectMargin;
                        rightCutRight = rightCutLeft + rectWidth;
                    }
                    invalidate();
                }

                downX = x;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // These durations come from the onDraw triggered by the last move.
                if (mListener != null) {
                    mListener.onDragFinish(startDur, endDur);
                }
                scrollLeft = false;
                scrollRight = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only exact sizes are taken; in other modes width and height keep their previous values,
        // which start at zero.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        this.setMeasuredDimension(width, height);
    }

    private float autoWidth(String text) {
        return mTextPaint.measureText(text);
    }

}
