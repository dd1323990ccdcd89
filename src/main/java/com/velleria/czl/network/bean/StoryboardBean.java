/*
 * Holds the text and image fields for one storyboard entry. It can move between Android components
 * as a Parcelable or be duplicated with copy. The six string fields travel through a parcel in a
 * fixed order that writeToParcel and the Parcel constructor share. The public selected flag is
 * left out of both the parcel and copy, so it comes back false either way.
 */
package com.velleria.czl.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoryboardBean implements Parcelable {
    public boolean selected = false;
    private String screenPrompt;//画面描述cause_content
    private String roleDesc;//角色描述cause_role
    private String screenWords;//台标字幕，旁白，音效event_write
    private String roleDesclist;//角色性格
    private String picUrl;//文生图地址collection_jimeng
    private String size;//文生图尺寸


    public StoryboardBean() {
    }

    public String getScreenPrompt() {
        return screenPrompt;
    }

    public void setScreenPrompt(String screenPrompt) {
        this.screenPrompt = screenPrompt;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    public String getScreenWords() {
        return screenWords;
    }

    public void setScreenWords(String screenWords) {
        this.screenWords = screenWords;
    }

    public String getRoleDesclist() {
        return roleDesclist;
    }

    public void setRoleDesclist(String roleDesclist) {
        this.roleDesclist = roleDesclist;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, insert its read at the same position in the Parcel constructor.
        // Otherwise every later string lands in the wrong field.
        dest.writeString(this.screenPrompt);
        dest.writeString(this.roleDesc);
        dest.writeString(this.screenWords);
        dest.writeString(this.roleDesclist);
        dest.writeString(this.picUrl);
        dest.writeString(this.size);
    }

    protected StoryboardBean(Parcel in) {
        this.screenPrompt = in.readString();
        this.roleDesc = in.readString();
        this.screenWords = in.readString();
        this.roleDesclist = in.readString();
        this.picUrl = in.readString();
        this.size = in.readString();
    }

    /**
     * Android uses this to rebuild instances and arrays from a parcel; newArray returns an array
     * filled with nulls.
     */
    public static final Creator<StoryboardBean> CREATOR = new Creator<StoryboardBean>() {
        @Override
        public StoryboardBean createFromParcel(Parcel source) {
            return new StoryboardBean(source);
        }

        @Override
        public StoryboardBean[] newArray(int size) {
            return new StoryboardBean[size];
        }
    };

    /**
     * Builds a new bean that shares the same six string references. Strings are immutable, so
     * setting a field on either bean later leaves the other unchanged.
     */
    public StoryboardBean copy() {
        StoryboardBean result=new StoryboardBean();
        result.setScreenPrompt(screenPrompt);
        result.setRoleDesc(roleDesc);
        result.setScreenWords(screenWords);
        result.setRoleDesclist(roleDesclist);
        result.setPicUrl(picUrl);
        result.setSize(size);
        return result;
    }

}
