/*
 * Item click is optional; the play toggle with a video URL and the make click are required.
 */
package com.velleria.czl.network.interfaces;

public interface OnPlayListener {
    default void onItemClick(int position) {

    }

    void onPlayClick(String videoUrl, boolean isPlay);

    void onMakeClick(int position);
}
