/*
 * Describes one painting style and can be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, because a
 * Parcel is a flat stream with no field names. getStyleName and getIcon do not simply return their
 * fields: each falls back across several fields and returns "" instead of null.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velleria.czl.utils.StringUtil;

public class PaintingStyleBean implements Parcelable {
    private String template;
    private String styles;
    private int id;
    private String styleName;
    private String platform;
    private String promptWords;
    private String styleWord;
    private String icon;
    private String title;
    private String prompt;
    private String url;
    private String styleId;
    private String resolution;
    private String styleType;

    public PaintingStyleBean() {
    }

    /**
     * Sets only id and styleName; every other field stays null, and getIcon then returns "".
     */
    public PaintingStyleBean(int id, String styleName) {
        this.id = id;
        this.styleName = styleName;
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go in the
     * same position in both methods, or every later value is read into the wrong field.
     */
    protected PaintingStyleBean(Parcel in) {
        template = in.readString();
        styles = in.readString();
        id = in.readInt();
        styleName = in.readString();
        platform = in.readString();
        promptWords = in.readString();
        styleWord = in.readString();
        icon = in.readString();
        title = in.readString();
        prompt = in.readString();
        url = in.readString();
        styleId = in.readString();
        resolution = in.readString();
        styleType = in.readString();
    }

    /**
     * The Parcelable contract requires a public static CREATOR; Android uses it to rebuild
     * instances and arrays from a Parcel.
     */
    public static final Creator<PaintingStyleBean> CREATOR = new Creator<PaintingStyleBean>() {
        @Override
        public PaintingStyleBean createFromParcel(Parcel in) {
            return new PaintingStyleBean(in);
        }

        @Override
        public PaintingStyleBean[] newArray(int size) {
            return new PaintingStyleBean[size];
        }
    };

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getStyles() {
        return styles;
    }

    public void setStyles(String styles) {
        this.styles = styles;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Prefers styleName, then falls back to title, and otherwise returns "", so callers never get
     * null. Example: styleName null and title "Ink" returns "Ink".
     */
    public String getStyleName() {
        if (StringUtil.isNotEmpty(styleName)) {
            return styleName;
        }
        if (StringUtil.isNotEmpty(title)) {
            return title;
        }
        return "";
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPromptWords() {
        return promptWords;
    }

    public void setPromptWords(String promptWords) {
        this.promptWords = promptWords;
    }

    public String getStyleWord() {
        return styleWord;
    }

    public void setStyleWord(String styleWord) {
        this.styleWord = styleWord;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must stay in step with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(template);
        dest.writeString(styles);
        dest.writeInt(id);
        dest.writeString(styleName);
        dest.writeString(platform);
        dest.writeString(promptWords);
        dest.writeString(styleWord);
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeString(prompt);
        dest.writeString(url);
        dest.writeString(styleId);
        dest.writeString(resolution);
        dest.writeString(styleType);
    }

    /**
     * Tries icon, then url, then template, and returns the first one that is not empty, or "" if
     * none is. Example: icon "", url null, template "t.png" returns "t.png".
     */
    public String getIcon() {
        if (StringUtil.isNotEmpty(icon)) {
            return icon;
        }
        if (StringUtil.isNotEmpty(url)) {
            return url;
        }
        if (StringUtil.isNotEmpty(template)) {
            return template;
        }
        return "";
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getStyleType() {
        return styleType;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }
}
