// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts): which engine synthesizes.
package com.tencent.cloud.libqcloudtts;

public enum TtsMode {
    ONLINE
}
