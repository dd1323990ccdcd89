/*
 * Read-only mapping of a bill history. Every item field is a String, fee and times included, so
 * any numeric or date use needs parsing first.
 */
package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Bill history {history:[...]}. The same item type is also used for the Alipay subscriptions (c=10407).
 */
public class Bills {
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    /**
     * One history entry. It has separate id, bill_id and tradeno strings, with no setters, so its
     * values come only from the parsed answer.
     */
    public static class HistoryBean {
        private String id;
        private String bill_id;
        private String tradeno;
        private String title;
        private String description;
        /**
         * Kept as text, so the amount keeps whatever format the answer used, and any sum or
         * comparison must convert it first.
         */
        private String fee;
        private String type;
        /**
         * time and deducttime are plain strings with no fixed format enforced here.
         */
        private String time;
        private String deducttime;
        /**
         * Invoice state, "0" when none was requested.
         */
        private String state;
        /**
         * Subscription status, "1" when active.
         */
        private String status;

        /**
         * Getters only. An absent field stays null, and callers must handle that before comparing
         * it with "0" or "1".
         */
        public String getId() {
            return id;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getFee() {
            return fee;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getDeducttime() {
            return deducttime;
        }

        public String getState() {
            return state;
        }

        public String getStatus() {
            return status;
        }
    }
}
