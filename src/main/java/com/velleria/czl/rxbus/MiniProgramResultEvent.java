package com.velleria.czl.rxbus;

/**
 * Posted on the "refresh" tag by WXEntryActivity when a WeChat mini program returns.
 * resultData is the mini program's extraData; callerType is the screen that opened it
 * (the "CALLER_TYPE" value saved to SPUtils before the launch).
 */
public class MiniProgramResultEvent {

    private String resultData;
    private String callerType;

    public MiniProgramResultEvent(String resultData, String callerType) {
        this.resultData = resultData;
        this.callerType = callerType;
    }

    public String getResultData() {
        return resultData;
    }

    public String getCallerType() {
        return callerType;
    }
}
