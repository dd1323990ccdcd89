/*
 * Describes one selectable option as a label, a drawable resource id, an integer change type and a
 * selection flag. The flag is the only state meant to be toggled after construction, through
 * setSelect.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.R;

public class OriginalExtraInfo {
    private String extraText="";
    private int imageResId=R.mipmap.ic_original_extra_1;
    private int changeType=2;
    private boolean isSelect=false;

    /**
     * Leaves isSelect false; use the four-argument constructor to create the option already
     * selected.
     */
    public OriginalExtraInfo(String extraText, int imageResId, int changeType) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
    }

    /**
     * Same as the three-argument form, but also sets the initial selection state.
     */
    public OriginalExtraInfo(String extraText, int imageResId, int changeType,boolean isSelect) {
        this.extraText = extraText;
        this.imageResId = imageResId;
        this.changeType = changeType;
        this.isSelect = isSelect;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getChangeType() {
        return changeType;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
