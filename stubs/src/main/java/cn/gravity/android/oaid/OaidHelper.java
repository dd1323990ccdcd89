/**
 * Stand-in for the Gravity Engine SDK (cn.gravity.android), an analytics service not used here: the
 * OAID given to it is not kept.
 */
package cn.gravity.android.oaid;

import android.content.Context;

public final class OaidHelper {

    private OaidHelper() {
    }

    public static void setOaid(Context context, String oaid) {
    }
}
