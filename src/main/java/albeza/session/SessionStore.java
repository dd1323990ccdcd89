/*
 * Stores one session identifier under "SessionId" in a private shared-preferences file named
 * "SessionConfig", opened through DataSDK.application. Both public methods reach the file through
 * getPreferences, so DataSDK.application must be set before either is called.
 */
package albeza.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.gamecenter.gamesdk.datasdk.datasdk.DataSDK;

public class SessionStore {

    private SharedPreferences prefs = null;
    private SharedPreferences.Editor editor = null;
    // Lazily created singleton holder
    private static final class SessionHolder {
        private static SessionStore instance = new SessionStore();
    }
    public static String getSessionId() {
        SharedPreferences prefs = getPreferences();
        // Returns the empty string when no session id has been saved yet.
        return prefs.getString("SessionId", "");
    }

    public static void setSessionId(String sessionId) {
        SessionStore instance = SessionHolder.instance;
        SharedPreferences.Editor editor = instance.editor;
        if (editor == null) {
            editor = getPreferences().edit();
        }
        editor.putString("SessionId", sessionId);
        // commit blocks the calling thread until the write to disk finishes.
        editor.commit();
    }

    private static SharedPreferences getPreferences() {
        SessionStore instance = SessionHolder.instance;
        SharedPreferences prefs = instance.prefs;
        // When the field is null, the file is opened from DataSDK.application; the result is
        // returned but not stored in the field.
        if (prefs == null) {
            prefs = DataSDK.application.getSharedPreferences("SessionConfig",
                    Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
