// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2): the ExoPlayer decoder choice.
package tv.danmaku.ijk.media.exo2;

/** Only named in PlayerFactory.setPlayManager; nothing is decoded here. */
public class Exo2PlayerManager {
}
