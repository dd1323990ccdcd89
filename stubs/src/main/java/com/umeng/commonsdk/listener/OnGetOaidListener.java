package com.umeng.commonsdk.listener;

/** Stand-in for Umeng's common SDK: the OAID callback. */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
