/*
 * Custom View that paints a left-to-right gradient background with rounded corners, which can be
 * outlined instead of filled, plus an optional icon at the left padding and one line of text. The
 * text is either left-aligned after the icon or centered. The constructor reads styled attributes
 * and precomputes the text bounds. onMeasure stores width and height in fields that onDraw then
 * uses for the background and icon. When press styling is on, onTouchEvent saves the colors into
 * the underscore-named fields and swaps in the press colors on down; it restores them on up, on
 * cancel, or 300 ms after the last move through the handler's runnable.
 */
package com.quarolin.baseutils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.baseutils.R;
import com.quarolin.baseutils.utils.BaseUtils;

public class GradientView extends View {

    /**
     * Kept for decoding the icon in setImage and for converting the stroke width in onDraw.
     */
    Context context;
    /**
     * 边框颜色
     **/
    int strokeColor,stroke_color;
    /**
     * 边框大小
     **/
    int strokeSize;
    /**
     * 内容文字大小
     **/
    int contentSize;
    /**
     * 内容文字颜色
     **/
    int contentColor,content_color;

    /**
     * 起始渐变颜色
     **/
    int startColor;
    /**
     * 按下后的起始渐变颜色
     **/
    int pressStartColor;
    /**
     * 按下前保存的起始渐变颜色
     **/
    int start_color;
    /**
     * 中间部分渐变颜色
     **/
    int centerColor;
    /**
     * 结束部分渐变颜色
     **/
    int endColor;
    /**
     * 按下后的结束渐变颜色及按下前保存的结束渐变颜色
     **/
    int pressEndColor,end_color;
    /**
     * 按下后变成的字体颜色
     **/
    int pressTextColor;
    /**
     * 是否显示按下样式
     **/
    boolean isShowPress = false;
    /**
     * 圆角大小
     **/
    int radius;

    /**
     * 四个角的圆角
     */
    int left_top_radius;
    /**
     * If all four corner radii are zero, onDraw uses the uniform radius; if any is nonzero, the
     * four values shape a clipped path and radius is not used.
     */
    int right_top_radius;
    int right_bottom_radius;
    int left_bottom_radius;
    /**
     * 组件的宽和高
     */
    int width, height;

    /**
     * 文字距离左边的距离
     **/
    int contentMarginLeft;

    /**
     * 图标
     **/
    Bitmap image;

    /**
     * 图标的宽和高
     */
    int image_width, image_height;

    /**
     * 字体内容
     **/
    String content;
    Rect rect;
    /**
     * A single Paint serves the background, the icon and the text across every draw, so each step
     * sets the style, shader and color it needs.
     */
    Paint paint;
    /**
     * 文字显示的位置{0:居左，其他:居中}
     **/
    int content_gravity;
    /**
     * Bounds of content at contentSize; onMeasure reads them for wrap sizing, and only the
     * constructor and setText refresh them.
     */
    Rect mTextBound;

    public GradientView(Context context) {
        this(context, null);
    }

    public GradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public GradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.gradientView);
        if (typedArray != null) {
            strokeColor = typedArray.getColor(R.styleable.gradientView_strokeColor, 0);
            strokeSize = typedArray.getColor(R.styleable.gradientView_strokeSize, 1);
            startColor = typedArray.getColor(R.styleable.gradientView_startColor, 0);
            centerColor = typedArray.getColor(R.styleable.gradientView_centerColor, 0);
            endColor = typedArray.getColor(R.styleable.gradientView_endColor, 0);
            isShowPress = typedArray.getBoolean(R.styleable.gradientView_isShowPress, false);
            pressTextColor = typedArray.getColor(R.styleable.gradientView_pressTextColor, 0);
            pressStartColor = typedArray.getColor(R.styleable.gradientView_pressStartColor, 0);
            pressEndColor = typedArray.getColor(R.styleable.gradientView_pressEndColor, 0);
            content_gravity = typedArray.getInteger(R.styleable.gradientView_content_gravity, 0);
            // When no image attribute is given, the resource id is 0; the null check below then
            // zeroes the icon size.
            image = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(R.styleable.gradientView_image, 0));
            image_width = typedArray.getDimensionPixelSize(R.styleable.gradientView_image_widget, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            image_height = typedArray.getDimensionPixelSize(R.styleable.gradientView_image_height, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            content = typedArray.getString(R.styleable.gradientView_contents);

            // The uniform corner radius defaults to 5 dp, converted to pixels.
            radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));

            left_top_radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));
            right_top_radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_top_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            right_bottom_radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_right_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            left_bottom_radius = typedArray.getDimensionPixelSize(R.styleable.gradientView_left_bottom_radius, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            contentSize = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            contentMarginLeft = typedArray.getDimensionPixelSize(R.styleable.gradientView_contentMarginLeft, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()));

            contentColor = typedArray.getColor(R.styleable.gradientView_contentColor, 0);
            typedArray.recycle();
        }

        // With no icon, both sizes are forced to 0, so onMeasure and the left-aligned text offset
        // reserve no room for it.
        if (image == null) {
            image_width = 0;
            image_height = 0;
        }

        paint = new Paint();
        mTextBound = new Rect();
        paint.setTextSize(contentSize);
        // 未设置文字内容时使用空字符串
        if (content == null) {
            content = "";
        }
        // The bounds come from contentSize as set on the paint just above.
        paint.getTextBounds(content, 0, content.length(), mTextBound);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        //设置着色器，从0 / 2居中开始
        Shader shader = new LinearGradient(0, height / 2, width, height / 2, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // A nonzero strokeColor switches to outline-only drawing. The outline still takes its
        // color from the gradient shader, because a set shader replaces the paint's color; this is
        // why setStrokeColor also sets both gradient ends.
        if (strokeColor != 0) {
            paint.setStrokeJoin(Paint.Join.ROUND); // set the join to round you want
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(BaseUtils.dip2px(context, strokeSize));
        }

        if (left_bottom_radius == 0 && left_top_radius == 0 && right_bottom_radius == 0 && right_top_radius == 0) {

            // The 2.5 px inset on every side keeps a stroked outline, which is centered on the
            // shape's border, inside the view. For example, a width of 100 gives a rect from 2.5
            // to 97.5.
            RectF rectF = new RectF(2.5f, 2.5f, width - 2.5f, height - 2.5f);
            canvas.drawRoundRect(rectF, radius, radius, paint);
        } else {
            // The path goes clockwise from the top edge. Each corner is a quadratic curve whose
            // control point is the true corner; for example, with width 200 and right_top_radius
            // 20 it lines to (180,0) and then curves through (200,0) to (200,20). A zero radius
            // leaves a sharp corner.
            Path path = new Path();
            path.moveTo(left_top_radius, 0);
            path.lineTo(width - right_top_radius, 0);
            path.quadTo(width, 0, width, right_top_radius);
            path.lineTo(width, height - right_bottom_radius);
            path.quadTo(width, height, width - right_bottom_radius, height);
            path.lineTo(left_bottom_radius, height);
            path.quadTo(0, height, 0, height - left_bottom_radius);
            path.lineTo(0, left_top_radius);
            path.quadTo(0, 0, left_top_radius, 0);

            // The clip stays in force for the rest of onDraw, so the icon and text are also cut to
            // the rounded shape. This path has no inset, unlike the uniform-radius branch.
            canvas.clipPath(path);    //裁剪画布
            canvas.drawPath(path, paint); //画布的路径
        }

        if (image != null) {
            RectF rect = new RectF();
            //left、top、right、bottom
            rect.set(getPaddingLeft(), height / 2 - image_height / 2, getPaddingLeft() + image_width, height / 2 + image_height / 2);
            canvas.drawBitmap(image, null, rect, paint);
        }
        // Style, shader and color are reset so the text is a solid fill in contentColor, whatever
        // the background step left on the paint.
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setColor(contentColor);
        paint.setTextSize(contentSize);
        paint.setFakeBoldText(false);
        if (content_gravity == 0) {
            paint.setTextAlign(Paint.Align.LEFT);

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // x places the text after the icon, padding and margin. The baseline centers the box
            // between the font's top and bottom metrics; for example, height 48, top -20 and
            // bottom 5 give (48 - 5 - 20) / 2 + 20 = 31.
            canvas.drawText(content, image_width + getPaddingLeft() + contentMarginLeft,
                    (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);

            // This branch centers on the canvas dimensions instead of the stored fields. For
            // example, canvas height 48, ascent -15 and descent 4 give 24 + 5.5, truncated to 29.
            int baseline = (int) (canvas.getHeight() / 2 - (paint.descent() + paint.ascent()) / 2.0f);

            canvas.drawText(content, canvas.getWidth() / 2, baseline, paint);
        }
    }

    /**
     * Puts back the colors saved on down and redraws; it runs only when posted from a move.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            strokeColor = stroke_color;
            startColor = start_color;
            endColor = end_color;
            contentColor = content_color;
            invalidate();
        }
    };

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    Handler handler = new Handler();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes the gesture from down onward, which is what lets move, up and
        // cancel reach this view.
        if (isShowPress) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isShowPress) {
                        // The current colors are saved before they are overwritten. The stroke is
                        // cleared so the press gradient is drawn filled rather than as an outline.
                        stroke_color = strokeColor;
                        start_color = startColor;
                        end_color = endColor;
                        content_color = contentColor;
                        strokeColor = 0;
                        startColor = pressStartColor;
                        endColor = pressEndColor;
                        contentColor = pressTextColor;
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isShowPress) {
                        // Reposting on every move means the restore fires 300 ms after the last
                        // move, unless up or cancel comes first.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 300);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    performClick();
                    // falls through: the colors are restored as on a cancel
                case MotionEvent.ACTION_CANCEL:
                    if (isShowPress) {
                        // Removing the pending restore keeps it from firing later, for example
                        // during a new press started within 300 ms, where it would undo the press
                        // colors.
                        handler.removeCallbacks(runnable);
                        strokeColor = stroke_color;
                        startColor = start_color;
                        endColor = end_color;
                        contentColor = content_color;
                        invalidate();
                    }
                    break;
            }
            return true;
        } else {
            // Here performClick runs for whichever event arrives. Returning false means later
            // events of the gesture are not delivered to this view.
            performClick();
            return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置文本左边距
     */
    public void setContentMarginLeft(int contentMarginLeft) {
        this.contentMarginLeft = contentMarginLeft;
    }

    /**
     * 设置文本内容
     */
    public void setText(String content) {
        // Null or empty text is ignored, so content never becomes null. The bounds are recomputed
        // with the paint's current text size, and layout is requested so wrap sizing picks them
        // up.
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
            paint.getTextBounds(content, 0, content.length(), mTextBound);
            requestLayout();
            invalidate();
        }
    }

    /**
     * 设置图片
     */
    public void setImage(int image, int image_width, int image_height) {
        // The sizes are stored as given, in pixels. Nothing here requests layout or a redraw, so
        // the change shows up at the next measure and draw.
        this.image = BitmapFactory.decodeResource(context.getResources(), image);
        this.image_width = image_width;
        this.image_height = image_height;
    }

    /***
     * 获取内容
     ***/
    public String getText() {
        return content;
    }


    /**
     * 设置组件背景
     **/
    public void setBgColor(int startColor) {
        // Clearing the stroke and setting equal gradient ends gives a flat filled background.
        strokeColor = 0;
        this.startColor = startColor;
        this.endColor = startColor;
        invalidate();
    }

    /**
     * 设置边框颜色
     **/
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.startColor = strokeColor;
        this.endColor = strokeColor;
        invalidate();
    }

    /**
     * 设置渐变开始的颜色
     **/
    public void setStartColor(int startColor) {
        // This setter, setEndColor and setContentColor do not invalidate, so the new color appears
        // only at the next redraw.
        this.startColor = startColor;
    }

    /**
     * 设置渐变结束的颜色
     **/
    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is replaced by the setMeasuredDimension call at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthSpecModel == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            int contentWidth = image_width + mTextBound.width();
            if (widthSpecModel == MeasureSpec.AT_MOST) {
                width = contentWidth + getPaddingLeft() + getPaddingRight() + contentMarginLeft;
            }
        }

        int heightSpecModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightSpecModel == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            // The wrap height adds the icon height, text height and vertical paddings, and is
            // capped at the spec size only under AT_MOST. For example, 24 + 16 + 8 + 8 = 56
            // becomes 40 when the limit is 40.
            int higt = image_height + mTextBound.height() + getPaddingTop() + getPaddingBottom();
            if (heightSpecModel == MeasureSpec.AT_MOST) {

                higt = Math.min(higt, heightSpecSize);
            }
            height = higt;
        }

        // These same fields are what onDraw uses for the gradient, the path and the icon position.
        setMeasuredDimension(width, height);

    }
}
