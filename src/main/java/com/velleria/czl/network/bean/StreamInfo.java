/*
 * Holds one chat message: a role given at construction, answer, reasoning and thinking text, and a
 * sensitive-word flag. isAssistant tests role against ASSISTANT and matches case exactly. Equality
 * and hashing use only content, reasoningContent and role, so messages that differ only in
 * thinkingContent or the flag compare equal.
 */
package com.velleria.czl.network.bean;

import java.util.Objects;

public class StreamInfo {

    public static final String ERROR = "error";
    public static final String USER = "user";
    public static final String ASSISTANT = "assistant";
    public static final String load = "load";
    private String content;
    private String reasoningContent;
    private String thinkingContent;
    private String role;
    private boolean isSensitiveWords =false;

    /**
     * role may be null; isAssistant then returns false, because equals is called on the constant
     * rather than on role.
     */
    public StreamInfo(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isAssistant() {
        return ASSISTANT.equals(role);
    }

    public boolean isSensitiveWords() {
        return isSensitiveWords;
    }

    public void setSensitiveWords(boolean sensitiveWords) {
        isSensitiveWords = sensitiveWords;
    }

    public String getReasoningContent() {
        return reasoningContent;
    }

    public void setReasoningContent(String reasoningContent) {
        this.reasoningContent = reasoningContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StreamInfo that = (StreamInfo) o;
        // Objects.equals treats two nulls as equal, so two fresh messages built with the same role
        // are equal.
        return Objects.equals(content, that.content) && Objects.equals(reasoningContent, that.reasoningContent) && Objects.equals(role, that.role);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, reasoningContent, role);
    }

    public String getThinkingContent() {
        return thinkingContent;
    }

    public void setThinkingContent(String thinkingContent) {
        this.thinkingContent = thinkingContent;
    }
}
