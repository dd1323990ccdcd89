/*
 * Two dialog callbacks, one on dismiss and one on confirm.
 */
package com.velleria.czl.network.interfaces;

public interface OnDialogClickListener {

    void onDialogDismiss();

    void onDialogConfirm();
}
