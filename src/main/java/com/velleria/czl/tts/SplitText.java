/*
 * Holds one marker-delimited piece from BaseSynthesizer.splitText: its position among the pieces,
 * its chunks, the pause that follows it, and the running chunk total at which that pause falls.
 */
package com.velleria.czl.tts;

import java.util.List;

public class SplitText {
    private int index;
    private float delay;
    /**
     * Set only for pieces followed by a marker; the last piece keeps 0.
     */
    private int delayFrame;
    private List<String> texts;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public float getDelay() {
        return delay;
    }

    public void setDelay(float delay) {
        this.delay = delay;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public int getDelayFrame() {
        return delayFrame;
    }

    public void setDelayFrame(int delayFrame) {
        this.delayFrame = delayFrame;
    }

    /**
     * Reads texts.size(), so texts must be set before toString is called.
     */
    @Override
    public String toString() {
        return "SplitText{" +
                "index=" + index +
                ", delay=" + delay +
                ", total frame=" + texts.size() +
                ", delayFrame=" + delayFrame +
                ", texts=" + texts +
                "}";
    }
}
