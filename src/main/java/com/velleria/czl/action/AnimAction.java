/*
 * Animation style resource ids to pick from: 0 and -1 are the empty and default markers,
 * Animation_Toast comes from the platform, and every other constant refers to one of the app's own
 * style resources.
 */
package com.velleria.czl.action;

import com.velleria.czl.R;

public interface AnimAction {

    /** 空动画 */
    int ANIM_EMPTY = 0;
    /** 默认动画 */
    int ANIM_DEFAULT = -1;

    /** Toast 动画 */
    int ANIM_TOAST = android.R.style.Animation_Toast;
    /** 缩放动画 */
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    /** IOS 动画 */
    int ANIM_IOS = R.style.IOSAnimStyle;
    /** 顶部弹出动画 */
    int ANIM_TOP = R.style.TopAnimStyle;
    /** 底部弹出动画 */
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
    /** 左边弹出动画 */
    int ANIM_LEFT = R.style.LeftAnimStyle;
    /** 右边弹出动画 */
    int ANIM_RIGHT = R.style.RightAnimStyle;
}
