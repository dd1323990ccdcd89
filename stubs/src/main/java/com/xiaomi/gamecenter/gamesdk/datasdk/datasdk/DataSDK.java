/**
 * Stand-in for the Xiaomi game SDK (com.xiaomi.gamecenter): the application the SDK was given
 * (MiCommplatform.setApplication), null before.
 */
package com.xiaomi.gamecenter.gamesdk.datasdk.datasdk;

import android.app.Application;

public final class DataSDK {

    public static Application application;

    private DataSDK() {
    }
}
