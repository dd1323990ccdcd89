/*
 * Carries one response of a streamed chat: a status code, a message, an id and the answer payload,
 * which Gson may read from either an answer or a data key. Text comes through the nested Data.
 * getChatInfo and getReasoningResult return empty strings when no answer arrived, and
 * getChatInfoOrReasoningResult prefers the reasoning text whenever it is non-empty. The selected
 * flag is held apart from the answer and changes only through its setter.
 */
package com.velleria.czl.network.bean;

import com.velleria.czl.utils.StringUtil;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 普通流式的返回信息
 */
public class StreamChatInfo {


    public int code;
    public String message;
    public String id;
    public String plateform;


    public String question;
    public StreamChatInfo chatInfo;
    public List<String> results;


    /**
     * Because of the alternate names, Gson fills this field from whichever of answer or data the
     * JSON contains. It stays null when neither is present.
     */
    @SerializedName(value = "answer", alternate = {"data"})
    public Data answer = null;

    /**
     * Returns answer.result, which may itself be null; only a missing answer yields an empty
     * string. This method does not read the chatInfo field.
     */
    public String getChatInfo() {

        if (answer != null) {
            return answer.getResult();
        }
        return "";
    }

    public String getReasoningResult() {

        if (answer != null) {
            return answer.getReasoningResult();
        }

        return "";
    }

    /**
     * Example: reasoningResult "step" with result "done" gives "step". It gives "done" when
     * StringUtil.isNotEmpty rejects the reasoning text.
     */
    public String getChatInfoOrReasoningResult(){
        String result;
        if(isReasoningResult()){
            result=getReasoningResult();
        }else{
            result= getChatInfo();
        }
        return result;
    }

    private boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isReasoningResult() {
        return StringUtil.isNotEmpty(getReasoningResult());
    }


    public static class Data {
        private String result;
        private String reasoningResult;


        private boolean needClearHistory;
        /**
         * 触发安全审核的轮次
         */
        private String banRound;
        private String sentenceId;
        private boolean isEnd;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getReasoningResult() {
            return reasoningResult;
        }

        public void setReasoningResult(String reasoningResult) {
            this.reasoningResult = reasoningResult;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public String getBanRound() {
            return banRound;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public String getSentenceId() {
            return sentenceId;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }
    }


}
