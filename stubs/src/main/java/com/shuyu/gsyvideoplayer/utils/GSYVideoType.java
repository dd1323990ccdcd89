// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): global display settings of the players.
package com.shuyu.gsyvideoplayer.utils;

/** Kept for the code that sets them; the players here render no picture. */
public class GSYVideoType {

    /** Fit the picture into the player keeping its aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static int sRenderType = 0;

    public static void setShowType(int type) {
        sShowType = type;
    }

    /** 0 TextureView, 1 SurfaceView, 2 GLSurfaceView. */
    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }
}
