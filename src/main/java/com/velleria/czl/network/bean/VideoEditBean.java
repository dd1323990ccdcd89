/*
 * Bundles the settings for a video edit (a font, a voice path, a work path, a painting style, an
 * enableSrt flag, a task id, a ratio and a list of storyboard entries) and moves them across
 * Android Parcels. The only constructor reads from a Parcel and is reached through CREATOR.
 * writeToParcel writes the same eight fields in the same order, so the two must change together.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoEditBean implements Parcelable {

    private FontBean fontParam;
    private String voicePath;
    private String workPath;
    private PaintingStyleBean style;
    private boolean enableSrt;
    private String taskId;
    private int ratio;
    private ArrayList<StoryboardBean> list;

    /**
     * Nested beans are read with their own class loaders and cast back; the storyboard list is
     * rebuilt through StoryboardBean.CREATOR, which pairs with writeTypedList on the write side.
     */
    protected VideoEditBean(Parcel in) {
        fontParam = (FontBean) in.readParcelable(FontBean.class.getClassLoader());
        voicePath = in.readString();
        workPath = in.readString();
        style = (PaintingStyleBean) in.readParcelable(PaintingStyleBean.class.getClassLoader());
        // enableSrt is stored as a byte; any non-zero value reads back as true.
        enableSrt = in.readByte() != 0;
        taskId = in.readString();
        ratio = in.readInt();
        list = in.createTypedArrayList(StoryboardBean.CREATOR);
    }

    public FontBean getFontParam() {
        return fontParam;
    }

    public void setFontParam(FontBean fontParam) {
        this.fontParam = fontParam;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public PaintingStyleBean getStyle() {
        return style;
    }

    public void setStyle(PaintingStyleBean style) {
        this.style = style;
    }

    public boolean isEnableSrt() {
        return enableSrt;
    }

    public void setEnableSrt(boolean enableSrt) {
        this.enableSrt = enableSrt;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public ArrayList<StoryboardBean> getList() {
        return list;
    }

    public void setList(ArrayList<StoryboardBean> list) {
        this.list = list;
    }

    public static final Creator<VideoEditBean> CREATOR = new Creator<VideoEditBean>() {
        @Override
        public VideoEditBean createFromParcel(Parcel in) {
            return new VideoEditBean(in);
        }

        @Override
        public VideoEditBean[] newArray(int size) {
            return new VideoEditBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here mirrors the constructor field for field; inserting or reordering a write
        // without the matching read misaligns every later field.
        dest.writeParcelable(fontParam, flags);
        dest.writeString(voicePath);
        dest.writeString(workPath);
        dest.writeParcelable(style, flags);
        dest.writeByte((byte) (enableSrt ? 1 : 0));
        dest.writeString(taskId);
        dest.writeInt(ratio);
        dest.writeTypedList(list);
    }
}
