/*
 * Keeps one shared instance whose construction obtains the shared MusicOpenHelper; only the
 * context given on the first instance call is used.
 */
package com.velleria.czl.manager;

import android.content.Context;

public class MusicManage {
    MusicOpenHelper manage;
    private static MusicManage mSelf;
    public static synchronized MusicManage instance(Context context){
        if(mSelf == null){
            mSelf = new MusicManage(context);
        }
        return mSelf;
    }
    public MusicManage(Context context) {
        manage = MusicOpenHelper.instance(context);
    }
}
