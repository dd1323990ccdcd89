/*
 * Two-level mapping that reaches the entries through data and then list. A level that is not
 * filled is null.
 */
package com.velleria.czl.network.bean;

import java.util.List;

/**
 * Office material list of c=1166: {data:{list:[OfficeDTO]}}.
 */
public class OfficeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OfficeDTO> list;

        public List<OfficeDTO> getList() {
            return list;
        }
    }
}
