/*
 * Reports success or failure with an int type; the five TYPE_ constants declared here take the
 * values 1 to 5.
 */
package com.velleria.czl.network.interfaces;

public interface OnWriteRequestHelpListener {
    int TYPE_VIP_LIMIT = 1;
    int TYPE_VIP_COIN = 2;
    int TYPE_VIP_FAILURE = 3;
    int TYPE_NON_VIP_COIN = 4;
    int TYPE_NON_VIP_FAILURE = 5;

    void onSuccess(int requestFailureType);

    void onFailure(int requestFailureType);
}
