/*
 * Shows a DialogX CustomDialog inflated from a layout resource, forwards its bind callback to the
 * caller's lambda, then sets the mask colour and cancelability on the returned dialog.
 */
package com.velleria.czl.utils

import android.graphics.Color
import android.view.View
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

object CustomDialogUtils {
    fun show(
        layoutId: Int,
        cancelable: Boolean = true,
        align: CustomDialog.ALIGN = CustomDialog.ALIGN.BOTTOM,
        onBind: (dialog: CustomDialog, v: View) -> Unit = { _, _ -> }
    ): CustomDialog {
        val dialog = CustomDialog.show(
            object : OnBindView<CustomDialog>(layoutId) {
                override fun onBind(dialog: CustomDialog, v: View) {
                    onBind(dialog, v)
                }
            },
            align
        )
        // The ARGB colour #99000000 is black with alpha 0x99, 153 of 255, so about 60% opaque.
        dialog.setMaskColor(Color.parseColor("#99000000"))
        dialog.setCancelable(cancelable)
        return dialog
    }
}
