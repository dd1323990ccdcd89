package com.velleria.czl.aiui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatDialog;

import com.velleria.czl.R;
import com.velleria.czl.databinding.ColorPickerDialogBinding;
import com.velleria.czl.widget.colorpicker.OnColorPickerListener;

/**
 * Colour picker: a hue bar, a saturation/brightness plate tinted with that hue and, when alpha is
 * supported, an alpha bar. Every change is reported through onColorChange; the confirm button
 * reports onColorConfirm and the close button onColorCancel, both closing the picker.
 */
public class ColorPickersDialog {

    private final AppCompatDialog mDialog;
    private final ColorPickerDialogBinding mBinding;
    private final OnColorPickerListener mListener;
    private final boolean mSupportAlpha;

    /**
     * hue 0..360, saturation 0..1, value 0..1
     */
    private final float[] mHsv = new float[3];
    private int mAlpha;

    public ColorPickersDialog(Context context, int color, boolean supportAlpha, OnColorPickerListener listener) {
        mListener = listener;
        mSupportAlpha = supportAlpha;
        // Without alpha support the colour is always opaque.
        mAlpha = supportAlpha ? Color.alpha(color) : 0xFF;
        Color.colorToHSV(color, mHsv);

        mBinding = ColorPickerDialogBinding.inflate(LayoutInflater.from(context));
        mDialog = new AppCompatDialog(context, R.style.DialogStyle);
        mDialog.setContentView(mBinding.getRoot());
        mDialog.setOnCancelListener(dialog -> {
            if (mListener != null) {
                mListener.onColorCancel(this);
            }
        });

        if (!supportAlpha) {
            mBinding.imgAlphaBottom.setVisibility(View.GONE);
            mBinding.alphaCursor.setVisibility(View.GONE);
            mBinding.viewOverlay.setVisibility(View.GONE);
        }
        initTouch();
        mBinding.mCloseIv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onColorCancel(this);
            }
            mDialog.dismiss();
        });
        mBinding.mSureTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onColorConfirm(this, getColor());
            }
            mDialog.dismiss();
        });

        // Cursors can only be placed once the bars have their size.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateViews();
            }
        });
        updateViews();
    }

    /**
     * Shows the picker and returns it, so it can be kept from the same expression.
     */
    public ColorPickersDialog show() {
        mDialog.show();
        return this;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * The current colour as upper-case hex without '#': RRGGBB, or AARRGGBB when alpha is
     * supported. Opaque white gives "FFFFFF".
     */
    public String getColorString() {
        int color = getColor();
        if (mSupportAlpha) {
            return String.format("%08X", color);
        }
        return String.format("%06X", color & 0xFFFFFF);
    }

    private int getColor() {
        return Color.HSVToColor(mAlpha, mHsv);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouch() {
        // Top of the hue bar is hue 0, the bottom 360.
        mBinding.imgHue.setOnTouchListener((v, event) -> {
            if (!isDrag(event) || v.getHeight() == 0) {
                return false;
            }
            mHsv[0] = 360f * clamp(event.getY() / v.getHeight());
            if (mHsv[0] >= 360f) {
                mHsv[0] = 0f;
            }
            onChanged();
            return true;
        });
        // Left to right raises saturation, top to bottom lowers brightness.
        mBinding.colorPlate.setOnTouchListener((v, event) -> {
            if (!isDrag(event) || v.getWidth() == 0 || v.getHeight() == 0) {
                return false;
            }
            mHsv[1] = clamp(event.getX() / v.getWidth());
            mHsv[2] = 1f - clamp(event.getY() / v.getHeight());
            onChanged();
            return true;
        });
        // Left is transparent, right opaque.
        mBinding.imgAlphaBottom.setOnTouchListener((v, event) -> {
            if (!isDrag(event) || v.getWidth() == 0) {
                return false;
            }
            mAlpha = Math.round(255 * clamp(event.getX() / v.getWidth()));
            onChanged();
            return true;
        });
    }

    private void onChanged() {
        updateViews();
        if (mListener != null) {
            mListener.onColorChange(this, getColor());
        }
    }

    private void updateViews() {
        int color = getColor();
        int opaque = color | 0xFF000000;
        mBinding.colorPlate.setBackgroundColor(Color.HSVToColor(new float[]{mHsv[0], 1f, 1f}));
        mBinding.viewNewColor.setBackgroundColor(color);
        mBinding.viewOverlay.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{opaque & 0x00FFFFFF, opaque}));

        View hue = mBinding.imgHue;
        placeCursor(mBinding.hueCursor, hue.getX() + hue.getWidth() / 2f, hue.getY() + hue.getHeight() * mHsv[0] / 360f);
        View plate = mBinding.colorPlate;
        placeCursor(mBinding.plateCursor, plate.getX() + plate.getWidth() * mHsv[1], plate.getY() + plate.getHeight() * (1f - mHsv[2]));
        View alpha = mBinding.imgAlphaBottom;
        placeCursor(mBinding.alphaCursor, alpha.getX() + alpha.getWidth() * mAlpha / 255f, alpha.getY() + alpha.getHeight() / 2f);
    }

    /**
     * Centres the cursor on (x, y) of its parent.
     */
    private static void placeCursor(View cursor, float x, float y) {
        cursor.setX(x - cursor.getWidth() / 2f);
        cursor.setY(y - cursor.getHeight() / 2f);
    }

    private static boolean isDrag(MotionEvent event) {
        int action = event.getAction();
        return action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
