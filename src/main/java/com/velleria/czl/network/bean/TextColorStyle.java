/*
 * A public-field text style with fill and stroke colors as strings, a stroke width and an int
 * icon. The constructor takes icon last, although the field is declared first.
 */
package com.velleria.czl.network.bean;

public class TextColorStyle {
    public int icon;
    public String textColor;
    public String strokeColor;
    public float strokeWidth;

    public TextColorStyle(String textColor, String strokeColor, float strokeWidth,int icon) {
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.icon=icon;
    }
}
