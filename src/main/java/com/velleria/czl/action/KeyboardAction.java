/*
 * Helpers that show, hide and toggle the soft keyboard through the InputMethodManager taken from a
 * view's context. A hit test tells whether a touch fell outside an EditText. Each method returns
 * quietly when the view or activity is null or when the service lookup gives null.
 */
package com.velleria.czl.action;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public interface KeyboardAction {

    /**
     * 显示键盘
     *
     * @param view          视图对象
     */
    default void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏键盘
     *
     * @param view          视图对象
     */
    default void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // HIDE_NOT_ALWAYS does not hide a keyboard that was opened with SHOW_FORCED, so this may
        // leave open what showKeyboard opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     *
     * @param activity         当前 Activity
     */
    default void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // This changes the window's soft-input mode rather than asking the input method to hide
        // now.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 切换键盘显示与隐藏状态
     */
    default void toggleSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(0, 0);
    }

    /**
     * 判断触摸点是否在输入框之外（是则应隐藏键盘）
     */
    default boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // A null or non-EditText view gives false, so the caller keeps the keyboard in that case.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds checks are strict, so a touch on an edge counts as outside. Example: an
            // EditText at (10, 100) that is 200×50 spans x 10–210 and y 100–150. A touch at (50,
            // 120) gives false, and one at (50, 160) gives true.
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }
}
