/*
 * Gives callers one shared entry point for drawing requests. Each public method passes its
 * parameter map and OnDrawListener unchanged to the DrawRequest method of the same name and
 * returns that call's OkHttp EventSource. The caller can cancel the server-sent-events connection
 * through that EventSource, while results arrive through the listener. The DrawRequest instance is
 * taken once in the private constructor and kept for the life of this singleton.
 */
package com.velleria.czl.manager.draw;

import com.velleria.czl.network.draw.DrawRequest;
import com.velleria.czl.network.interfaces.draw.OnDrawListener;

import java.util.HashMap;

import okhttp3.sse.EventSource;

public class DrawRequestManager {

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile DrawRequestManager instance; // 懒汉式单例模式：懒加载（在需要的时候才去加载）

    /**
     * Set once in the constructor and never reassigned; all requests go through it.
     */
    private DrawRequest drawRequest;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private DrawRequestManager() {
        drawRequest = DrawRequest.getInstance();
    }

    public static DrawRequestManager getInstance() {
        if (instance == null) {
            synchronized (DrawRequestManager.class) {
                if (instance == null) {
                    instance = new DrawRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * This and every method below is a pure pass-through: adding a request type here also needs
     * the matching method on DrawRequest.
     */
    public EventSource requestDeleteVideo(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestDeleteVideo(params, listener);
    }

    public EventSource requestGetPageList(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestGetPageList(params, listener);
    }

    public EventSource requestCreateImage(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestCreateImage(params, listener);
    }

    public EventSource requestChangeClothesTaskSubmission(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestChangeClothesTaskSubmission(params, listener);
    }

    public EventSource requestAddBg(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestAddBg(params, listener);
    }

    public EventSource requestCutFigure(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestCutFigure(params, listener);
    }

    public EventSource requestDetectFace(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestDetectFace(params, listener);
    }

    public EventSource requestFaceReplace(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestFaceReplace(params, listener);
    }

    public EventSource requestImgCreateImgV2(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestImgCreateImgV2(params, listener);
    }

    public EventSource requestTextCreateImgV2(HashMap<String, Object> params, OnDrawListener listener) {
        return drawRequest.requestTextCreateImgV2(params, listener);
    }
}
