/*
 * Single callback that passes an anchor's English and Chinese names.
 */
package com.velleria.czl.network.interfaces;

public interface FragmentCallBackListener {
    void setAnchorInfo(String anchorEnName,String anchorChName);
}
