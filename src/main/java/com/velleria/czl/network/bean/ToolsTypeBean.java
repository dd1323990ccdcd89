/*
 * Describes a tool category that extends TextBean with a name, an order number kept as a string
 * and two picture strings, and carries it across Android Parcels. writeToParcel writes the
 * superclass output, then its four own fields, then the inherited TextBean fields. The Parcel
 * constructor used by CREATOR and readFromParcel read that same sequence back, so the three
 * methods must change together.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToolsTypeBean extends TextBean {
    private String name;
    private String orderNumber;
    private String pic_left;
    private String pic_right;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Turns the inherited int id into its decimal text by string concatenation; for example an id
     * of 12 gives "12".
     */
    public String getIdStr() {
        return id + "";
    }


    public String getPic_left() {
        return pic_left;
    }

    public void setPic_left(String pic_left) {
        this.pic_left = pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }

    public void setPic_right(String pic_right) {
        this.pic_right = pic_right;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass output must come first, because both read paths start with the superclass
        // read before taking name.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.orderNumber);
        dest.writeString(this.pic_left);
        dest.writeString(this.pic_right);
        // The inherited TextBean fields follow this class's own four; their order here is the
        // order both read paths use.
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
        // selected travels as one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        // mTextBean is written with its class name so it can be rebuilt on the read side with the
        // TextBean class loader.
        dest.writeParcelable(this.mTextBean, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.name = source.readString();
        this.orderNumber = source.readString();
        this.pic_left = source.readString();
        this.pic_right = source.readString();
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
        this.mTextBean = source.readParcelable(TextBean.class.getClassLoader());
    }

    public ToolsTypeBean() {
    }

    /**
     * Reached through CREATOR.createFromParcel; changing the number, type or order of reads here
     * without the same change in writeToParcel misaligns every later value.
     */
    protected ToolsTypeBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.orderNumber = in.readString();
        this.pic_left = in.readString();
        this.pic_right = in.readString();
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
    }

    public static final Parcelable.Creator<ToolsTypeBean> CREATOR = new Parcelable.Creator<ToolsTypeBean>() {
        @Override
        public ToolsTypeBean createFromParcel(Parcel source) {
            return new ToolsTypeBean(source);
        }

        @Override
        public ToolsTypeBean[] newArray(int size) {
            return new ToolsTypeBean[size];
        }
    };
}
