/*
 * Models a tool entry that extends TextBean with naming, ordering and anchor fields plus a nested
 * list of child ToolsBean entries, and carries it across Android Parcels. writeToParcel writes the
 * superclass output first, then name through questionList, then the inherited TextBean fields,
 * then anchorId, speed and anchorType. The Parcel constructor used by CREATOR and readFromParcel
 * read that same sequence back, so all three must change together. getQuestionList(int) filters
 * the children by their inherited type value, and ResponseData wraps a status, a description and a
 * map of named ToolsBean lists.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ToolsBean extends TextBean {
    private String name;
    private String subName;
    private boolean hotType;
    private int orderNum;
    private String listCount;
    private String system;

    private String desc;
    private String anchorId;
    private int speed;
    private String anchorType;
    /**
     * Child entries of this same type; they are parcelled recursively, so each child carries its
     * own nested list too.
     */
    private List<ToolsBean> questionList;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getAnchorType() {
        return anchorType;
    }

    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public boolean isHotType() {
        return hotType;
    }

    public void setHotType(boolean hotType) {
        this.hotType = hotType;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getListCount() {
        return listCount;
    }

    public void setListCount(String listCount) {
        this.listCount = listCount;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    /**
     * Reads and writes the content field inherited from TextBean; this class declares no content
     * field of its own.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ToolsBean> getQuestionList() {
        return questionList;
    }

    /**
     * Builds a new list holding only the children whose inherited type equals the argument, in
     * their original order; for example children with types 1, 2, 1 and an argument of 1 give a
     * two-element list. questionList is iterated without a check, so it must be non-null here; an
     * empty list or one with no match gives an empty result rather than null.
     */
    public List<ToolsBean> getQuestionList(int type) {
        List<ToolsBean> questionLists = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            ToolsBean toolsBean = questionList.get(i);
            if (toolsBean.type == type) {
                questionLists.add(toolsBean);
            }
        }
        return questionLists;
    }

    public void setQuestionList(List<ToolsBean> questionList) {
        this.questionList = questionList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass output comes first, which is why the Parcel constructor calls super(in)
        // and readFromParcel calls super.readFromParcel before reading anything of their own.
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeString(this.desc);
        // Booleans travel as one byte, 1 or 0; the read side treats any non-zero byte as true.
        dest.writeByte(this.hotType ? (byte) 1 : (byte) 0);
        dest.writeInt(this.orderNum);
        dest.writeString(this.listCount);
        dest.writeString(this.system);
        // writeTypedList puts the list size, or a null marker, ahead of the elements, and
        // createTypedArrayList with ToolsBean.CREATOR relies on that layout.
        dest.writeTypedList(this.questionList);
        // The inherited TextBean fields are written here, after questionList and before anchorId,
        // and the read paths expect them at exactly this position.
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
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.mTextBean, flags);
        // The anchor fields are the last entries; a new field must go at the same place on the
        // write side and on both read sides.
        dest.writeString(this.anchorId);
        dest.writeInt(this.speed);
        dest.writeString(this.anchorType);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.name = source.readString();
        this.subName = source.readString();
        this.desc = source.readString();
        this.hotType = source.readByte() != 0;
        this.orderNum = source.readInt();
        this.listCount = source.readString();
        this.system = source.readString();
        this.questionList = source.createTypedArrayList(ToolsBean.CREATOR);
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
        this.anchorId = source.readString();
        this.speed = source.readInt();
        this.anchorType = source.readString();
    }

    public ToolsBean() {
    }

    /**
     * A change in the count, type or order of reads here shifts every later value, since the
     * Parcel holds no field names.
     */
    protected ToolsBean(Parcel in) {
        super(in);
        this.name = in.readString();
        this.subName = in.readString();
        this.desc = in.readString();
        this.hotType = in.readByte() != 0;
        this.orderNum = in.readInt();
        this.listCount = in.readString();
        this.system = in.readString();
        this.questionList = in.createTypedArrayList(ToolsBean.CREATOR);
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
        this.anchorId = in.readString();
        this.speed = in.readInt();
        this.anchorType = in.readString();
    }

    public static final Parcelable.Creator<ToolsBean> CREATOR = new Parcelable.Creator<ToolsBean>() {
        @Override
        public ToolsBean createFromParcel(Parcel source) {
            return new ToolsBean(source);
        }

        @Override
        public ToolsBean[] newArray(int size) {
            return new ToolsBean[size];
        }
    };

    /**
     * Non-static inner class, so creating one with new needs an enclosing ToolsBean instance; data
     * maps each key to a list of ToolsBean entries.
     */
    public class ResponseData {

        private String status;
        private String descinfo;
        private HashMap<String, List<ToolsBean>> data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescinfo() {
            return descinfo;
        }

        public void setDescinfo(String descinfo) {
            this.descinfo = descinfo;
        }

        public HashMap<String, List<ToolsBean>> getData() {
            return data;
        }

        public void setData(HashMap<String, List<ToolsBean>> data) {
            this.data = data;
        }
    }

}
