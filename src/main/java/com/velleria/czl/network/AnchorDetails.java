package com.velleria.czl.network;

import java.util.List;

/**
 * Response of 1196 GetAnchorDetailTuiWen. Each AnchorsBean has the shape of an AnchorDetail;
 * AnchorManager turns one into the other through JSON.
 */
public class AnchorDetails {
    private List<AnchorsBean> anchors;

    public List<AnchorsBean> getAnchors() {
        return anchors;
    }

    public static class AnchorsBean {
        private AnchorDetail.AnchorBean anchor;
        private List<AnchorDetail.SampleBean> sample;
    }
}
