// Stand-in for ENViews (moe.codeest.enviews): the loading ring of the video cover layout.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Draws a ring while started; no animation. */
public class ENDownloadView extends View {

    private boolean mRunning;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENDownloadView(Context context) {
        this(context, null);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void start() {
        mRunning = true;
        invalidate();
    }

    public void reset() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRunning) {
            float r = Math.min(getWidth(), getHeight()) / 2f - mPaint.getStrokeWidth();
            // A fixed three-quarter arc starting at the top; the library's view instead animates
            // an arrow turning into a progress ring.
            canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r, -90, 270, false, mPaint);
        }
    }
}
