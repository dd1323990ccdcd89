/*
 * Two-level mapping whose only payload is one results string under data. data stays null unless it
 * is filled.
 */
package com.velleria.czl.network.bean;

/**
 * Answer of c=1066 (document summary): {data:{results}}.
 */
public class DataResultsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String results;

        public String getResults() {
            return results;
        }
    }
}
