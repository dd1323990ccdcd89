/*
 * Receives colour changes, a confirmed colour and cancellation, each passed along with the
 * ColorPickersDialog it comes from.
 */
package com.velleria.czl.widget.colorpicker;

import com.velleria.czl.aiui.dialog.ColorPickersDialog;

public interface OnColorPickerListener {
    void onColorChange(ColorPickersDialog dialog, int color);

    void onColorConfirm(ColorPickersDialog dialog, int selectedColor);

    void onColorCancel(ColorPickersDialog dialog);

}
