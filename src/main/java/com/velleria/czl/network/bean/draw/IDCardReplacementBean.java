package com.velleria.czl.network.bean.draw;

import java.util.List;

/**
 * Clothes for ID photos, c=1209: {data:[{name, list:[{name, cove_url}]}]}.
 */
public class IDCardReplacementBean {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        private String name;
        private List<Item> list;

        public String getName() {
            return name;
        }

        public List<Item> getList() {
            return list;
        }
    }

    public static class Item {
        private String name;
        /**
         * Cover picture URL, also sent as the clothes picture.
         */
        private String cove_url;

        public String getName() {
            return name;
        }

        public String getCove_url() {
            return cove_url;
        }
    }
}
