/*
 * Declares an empty public class with no fields or methods.
 */
package com.velleria.czl.aiui.activity.draw;

public class AIDrawImgHeadActivity {
}
