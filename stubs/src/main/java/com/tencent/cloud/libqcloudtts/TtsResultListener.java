// Stand-in for Tencent Cloud TTS (com.tencent.cloud.libqcloudtts): receives synthesized audio.
package com.tencent.cloud.libqcloudtts;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.QCloudOfflineAuthInfo;

public interface TtsResultListener {

    /** The whole audio of one synthesize() call, in the configured codec. */
    void onSynthesizeData(byte[] data, String utteranceId, String text, int sampleRate);

    void onError(TtsError error, String utteranceId, String text);

    void onOfflineAuthInfo(QCloudOfflineAuthInfo offlineAuthInfo);
}
