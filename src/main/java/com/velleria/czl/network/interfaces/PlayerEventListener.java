/*
 * Receives player stages from opening through finish, buffering progress as an int, and errors
 * with an id and a message; every method must be implemented.
 */
package com.velleria.czl.network.interfaces;

/**
 * 播放事件接口
 */
public interface PlayerEventListener {

    void onPlayOpening();

    void onPlayPrepare();

    void onBuffering(int percent);

    void onStreamDataEnd();

    void onPlayStarted();

    void onPlayPaused();

    void onPlayResumed();

    void onPlayStopped();

    void onPlayFinished();

    void onErrorOccured(int errorId,String errorString);

}
