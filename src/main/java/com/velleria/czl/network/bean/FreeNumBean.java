package com.velleria.czl.network.bean;

/**
 * Answer of c=1016 (free drawing count): {data:{results}}.
 */
public class FreeNumBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Remaining free drawings.
         */
        private String results;

        public String getResults() {
            return results;
        }

        /**
         * results as a number, 0 when it is missing or not a number.
         */
        public int getResultInt() {
            try {
                return Integer.parseInt(results.trim());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
