package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A subtitle font of c=1077 (listFontFamily). fontUrl and previewUrl are relative to the list's prefixUrl.
 * Parcelable because VideoEditBean writes it into its Parcel.
 */
public class FontBean implements Parcelable {
    private String name;
    private String fontName;
    private String code;
    private String fontUrl;
    private String previewUrl;

    public String getName() {
        return name;
    }

    public String getFontName() {
        return fontName;
    }

    public String getCode() {
        return code;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public FontBean() {
    }

    /**
     * Reads in the order writeToParcel writes: name, fontName, code, fontUrl, previewUrl.
     */
    protected FontBean(Parcel in) {
        name = in.readString();
        fontName = in.readString();
        code = in.readString();
        fontUrl = in.readString();
        previewUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(fontName);
        dest.writeString(code);
        dest.writeString(fontUrl);
        dest.writeString(previewUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FontBean> CREATOR = new Creator<FontBean>() {
        @Override
        public FontBean createFromParcel(Parcel in) {
            return new FontBean(in);
        }

        @Override
        public FontBean[] newArray(int size) {
            return new FontBean[size];
        }
    };
}
