/*
 * Menu entry that pairs an int image ID with a display name, both set through setters after the
 * no-argument constructor.
 */
package com.velleria.czl.network.bean;

public class MenuData {

    private int menuImgId;

    private String menuName;

    public int getMenuImgId() {
        return menuImgId;
    }

    public void setMenuImgId(int menuImgId) {
        this.menuImgId = menuImgId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }
}
