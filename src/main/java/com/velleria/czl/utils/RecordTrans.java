/*
 * Passes an audio path and an isPositive flag straight through to a ServerRecordTrans that is
 * built with the same activity and callback listener.
 */
package com.velleria.czl.utils;

import android.app.Activity;

import com.velleria.czl.network.interfaces.OnTransCallBackListener;

public class RecordTrans {

    ServerRecordTrans serverRecord;
    int type;
    OnTransCallBackListener onTransCallBackListener;

    public RecordTrans(Activity activity, OnTransCallBackListener onTransCallBackListener) {
        this.onTransCallBackListener = onTransCallBackListener;
        this.serverRecord = new ServerRecordTrans(activity, onTransCallBackListener);
    }

    public void startRecordTrans(String audioPath, boolean isPositive) {

        serverRecord.startRecordTrans(audioPath, isPositive);
    }
}
