/**
 * Stand-in for Umeng Share (com.umeng.socialize): the platforms the app signs in with and shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("wxsession"),
    QQ("qq");

    private final String name;

    SHARE_MEDIA(String name) {
        this.name = name;
    }

    /** The platform's short name ("wxsession" for WeChat, "qq" for QQ). */
    public String getName() {
        return name;
    }
}
