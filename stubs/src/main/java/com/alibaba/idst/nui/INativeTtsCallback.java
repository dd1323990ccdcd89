// Stand-in for Alibaba NUI (com.alibaba.idst.nui): receives the events and audio of a TTS task.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_CANCEL,
        TTS_EVENT_PAUSE,
        TTS_EVENT_RESUME,
        TTS_EVENT_ERROR
    }

    /** @param retCode 0, or the error code with TTS_EVENT_ERROR */
    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** A piece of audio in the configured encode_type. */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int volume);
}
