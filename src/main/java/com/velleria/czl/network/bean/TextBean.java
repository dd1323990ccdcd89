/*
 * A multipurpose Parcelable item with public fields for text, ids, image values and a selection
 * flag. Its many constructors each fill a different subset of fields and leave the rest at null, 0
 * or false. An item can link to another TextBean through mTextBean, and that link is parcelled
 * recursively. writeToParcel, readFromParcel and the Parcel constructor share one field order.
 * That order leaves out radio, resolution and ttfId, so after a round trip they hold 0, null and
 * 0.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velleria.czl.utils.StringUtil;

public class TextBean implements Parcelable {
    public String text;
    public String content;
    public String firstContent;
    public String secondContent;
    public String contentKey;
    public String title;
    public String resolution;
    public float radio;
    public int id;
    public int ttfId;
    public int type;
    public int imgId;
    public int imgId2;
    public String imgIdKey;
    public String imgUrl;
    public String styleId;
    public String promptId;
    public boolean selected;
    public TextBean mTextBean; //流程名称,下一个页面
    /**
     * Starts as an empty string rather than null. The four-argument constructor that takes styleId
     * also copies that value here.
     */
    public String reqSize = ""; //生成图片的size


    public TextBean(String promptId, String text, String content) {
        this.promptId = promptId;
        this.text = text;
        this.content = content;
    }


    public TextBean(int id, String title, String content,String styleId) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.styleId=styleId;

        this.reqSize=styleId;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    //横竖屏对应的classid
    public TextBean(int id, String title, int imgId, int imgId2) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.imgId2 = imgId2;
    }

    public TextBean(int id, String title, String text) {
        this.text = text;
        this.title = title;
        this.id = id;
    }

    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TextBean(String title, int id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    /**
     * Sets the same fields as the (int, String, String, int) constructor but takes the two strings
     * first. Overloads are chosen by argument types, so the order of the arguments decides which
     * constructor runs.
     */
    public TextBean(String title, String text, int id, int imgId) {
        this.text = text;
        this.title = title;
        this.id = id;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }


    public TextBean(int id, String title, int imgId,TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.mTextBean = mTextBean;
    }

    public TextBean(int id, String title, int imgId, boolean selected,TextBean mTextBean) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.selected = selected;
        this.mTextBean = mTextBean;
    }

    public TextBean(int id, String title, int imgId, float radio, String resolution) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
        this.radio = radio;
        this.resolution = resolution;
    }

    /**
     * Turns a resolution such as "1080x1920" into "1080:1920" by replacing every lowercase x. When
     * StringUtil.isNotBlank rejects the value, it returns "720:1280" instead.
     */
    public String getResolutionToPoint() {
        if (StringUtil.isNotBlank(resolution)) {
            return resolution.replace("x", ":");
        }

        return "720:1280";
    }

    public TextBean() {
    }

    /**
     * Flips selected in place; calling it twice restores the original value.
     */
    public void toggleSelected() {
        this.selected = !selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.firstContent);
        dest.writeString(this.secondContent);
        dest.writeString(this.content);
        dest.writeString(this.contentKey);
        dest.writeString(this.title);
        dest.writeInt(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.imgId);
        dest.writeInt(this.imgId2);
        dest.writeString(this.imgIdKey);
        dest.writeString(this.imgUrl);
        dest.writeString(this.styleId);
        // selected travels as one byte, 1 for true and 0 for false, and the readers treat any
        // non-zero byte as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // The nested bean is written with its own writeToParcel, so a chain of linked beans is
        // written in full; a null link is also accepted.
        dest.writeParcelable(this.mTextBean, flags);
        dest.writeString(this.promptId);
        dest.writeString(this.reqSize);
    }

    /**
     * Refills this existing instance rather than creating a new one, reading each value from the
     * position writeToParcel gave it.
     */
    public void readFromParcel(Parcel source) {
        this.text = source.readString();
        this.firstContent = source.readString();
        this.secondContent = source.readString();
        this.content = source.readString();
        this.contentKey = source.readString();
        this.title = source.readString();
        this.type = source.readInt();
        this.id = source.readInt();
        this.imgId = source.readInt();
        this.imgId2 = source.readInt();
        this.imgIdKey = source.readString();
        this.imgUrl = source.readString();
        this.styleId = source.readString();
        this.selected = source.readByte() != 0;
        // Loading with TextBean's class loader lets the nested bean be rebuilt through CREATOR.
        this.mTextBean = source.readParcelable(TextBean.class.getClassLoader());
        this.promptId = source.readString();
        this.reqSize = source.readString();
    }

    /**
     * Repeats readFromParcel field by field so that CREATOR can build a fresh instance from a
     * parcel.
     */
    protected TextBean(Parcel in) {
        this.text = in.readString();
        this.firstContent = in.readString();
        this.secondContent = in.readString();
        this.content = in.readString();
        this.contentKey = in.readString();
        this.title = in.readString();
        this.type = in.readInt();
        this.id = in.readInt();
        this.imgId = in.readInt();
        this.imgId2 = in.readInt();
        this.imgIdKey = in.readString();
        this.imgUrl = in.readString();
        this.styleId = in.readString();
        this.selected = in.readByte() != 0;
        this.mTextBean = in.readParcelable(TextBean.class.getClassLoader());
        this.promptId = in.readString();
        this.reqSize = in.readString();
    }

    /**
     * Android uses this to rebuild beans, including the nested mTextBean; newArray returns an
     * array filled with nulls.
     */
    public static final Creator<TextBean> CREATOR = new Creator<TextBean>() {
        @Override
        public TextBean createFromParcel(Parcel source) {
            return new TextBean(source);
        }

        @Override
        public TextBean[] newArray(int size) {
            return new TextBean[size];
        }
    };
}
