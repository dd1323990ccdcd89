// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2): media source settings.
package tv.danmaku.ijk.media.exo2;

public class ExoSourceManager {

    private static boolean sSkipSSLChain;

    /** Whether https sources skip certificate checks (kept only; nothing is fetched here). */
    public static void setSkipSSLChain(boolean skipSSLChain) {
        sSkipSSLChain = skipSSLChain;
    }
}
