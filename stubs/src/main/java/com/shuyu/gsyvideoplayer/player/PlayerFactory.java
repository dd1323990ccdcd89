// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): chooses the decoder behind the players.
package com.shuyu.gsyvideoplayer.player;

/** The players here decode nothing, so the choice is only kept. */
public class PlayerFactory {

    private static Class<?> sPlayManager;

    public static void setPlayManager(Class<?> playManager) {
        sPlayManager = playManager;
    }
}
