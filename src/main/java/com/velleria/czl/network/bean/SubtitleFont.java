/*
 * Bundles an int id with a font name and a display title. The no-argument constructor leaves the
 * id at 0 and both strings null, while the three-argument constructor fills all three fields.
 * toString prints all three.
 */
package com.velleria.czl.network.bean;

public class SubtitleFont {
    private  int ttfRawId;
    private  String fontName;
    private String fontTitle;

    public SubtitleFont(){

    }

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public SubtitleFont( int ttfRawId, String fontName,String fontTitle) {
        this.ttfRawId = ttfRawId;
        this.fontName = fontName;
        this.fontTitle = fontTitle;
    }

    public int getTtfRawId() {
        return ttfRawId;
    }

    public void setTtfRawId(int ttfRawId) {
        this.ttfRawId = ttfRawId;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getFontTitle() {
        return fontTitle;
    }

    public void setFontTitle(String fontTitle) {
        this.fontTitle = fontTitle;
    }

    @Override
    public String toString() {
        return "SubtitleFont{" +
                "ttfRawId=" + ttfRawId +
                ", fontName='" + fontName + '\'' +
                ", fontTitle='" + fontTitle + '\'' +
                '}';
    }
}
