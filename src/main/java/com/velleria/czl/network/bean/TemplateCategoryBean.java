/*
 * Three-level read-only mapping: data holds record, a list of label entries, each with an int code
 * and a name.
 */
package com.velleria.czl.network.bean;

import java.util.List;

/**
 * PPT template labels of c=1069: {data:{record:[{code, name}]}}.
 */
public class TemplateCategoryBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        /**
         * One label. Unlike the string ids of the other beans, its code is an int, so an unset
         * code reads as 0.
         */
        public static class Record {
            private int code;
            private String name;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }
    }
}
