package com.velleria.czl.network;

import java.util.List;

/**
 * Response of 1195 GetAnchorTypeTuiWen, also cached in type.data: the tabs of the dubbing screen.
 */
public class AnchorTypes {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String name;
        /**
         * 类型id，"-1" 表示全部
         */
        private String type;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
