// Stand-in for Alibaba NUI (com.alibaba.idst.nui): engine modes and log levels.
package com.alibaba.idst.nui;

public class Constants {

    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }
}
