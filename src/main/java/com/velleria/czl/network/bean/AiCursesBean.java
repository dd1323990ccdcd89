package com.velleria.czl.network.bean;

import java.util.List;

/**
 * One prompt type of the drawing prompt book (c=1185 content "zhangsan"), read as
 * BaseNetListBean2<AiCursesBean>: {typeId, typeName, list:[{sencondName, list:[{id, typeId, content}]}]}.
 */
public class AiCursesBean {
    /**
     * Whether this type is the highlighted one on the left list. Not part of the server data.
     */
    public boolean selected;
    private int typeId;
    private String typeName;
    /**
     * How many prompts of this type are currently chosen.
     */
    private int amount;
    private List<ListDTOX> list;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<ListDTOX> getList() {
        return list;
    }

    public static class ListDTOX {
        private String sencondName;
        private List<ListDTO> list;

        public String getSencondName() {
            return sencondName;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            public int id;
            private int typeId;
            private String content;
            /**
             * Whether the prompt is chosen. Not part of the server data.
             */
            public boolean selected;

            public int getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
