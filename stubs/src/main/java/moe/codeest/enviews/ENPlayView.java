// Stand-in for ENViews (moe.codeest.enviews): the play/pause button of the video cover layout.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Draws a play triangle, or two pause bars while playing; no animation. */
public class ENPlayView extends View {

    public static final int STATE_PLAY = 0;
    public static final int STATE_PAUSE = 1;

    private int mCurrentState = STATE_PAUSE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** Shows the playing look (pause bars). */
    public void play() {
        mCurrentState = STATE_PLAY;
        invalidate();
    }

    /** Shows the paused look (play triangle). */
    public void pause() {
        mCurrentState = STATE_PAUSE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float s = Math.min(w, h) / 2f;
        float cx = w / 2f;
        float cy = h / 2f;
        if (mCurrentState == STATE_PLAY) {
            canvas.drawRect(cx - s * 0.5f, cy - s * 0.6f, cx - s * 0.15f, cy + s * 0.6f, mPaint);
            canvas.drawRect(cx + s * 0.15f, cy - s * 0.6f, cx + s * 0.5f, cy + s * 0.6f, mPaint);
        } else {
            mPath.reset();
            mPath.moveTo(cx - s * 0.4f, cy - s * 0.6f);
            mPath.lineTo(cx + s * 0.6f, cy);
            mPath.lineTo(cx - s * 0.4f, cy + s * 0.6f);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }
    }
}
