/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): the SDK's request for permissions, by scene type
 * (e.g. 1 camera and microphone, 7 camera, 8 microphone, 10 notifications).
 */
package com.qiyukf.unicorn.api.event.entry;

public class RequestPermissionEventEntry {

    private int scenesType;

    public int getScenesType() {
        return scenesType;
    }
}
