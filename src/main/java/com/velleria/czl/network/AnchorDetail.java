/*
 * Holds one voice anchor and its emotion samples, with a deep clone and content-based equality.
 * clone copies the AnchorBean and builds a new sample list from cloned SampleBeans. equals and
 * hashCode on all three classes compare every field through Objects, so null fields are allowed.
 * All fields are Strings, which cannot change, so the field-by-field copy from Object.clone is
 * enough inside each bean.
 */
package com.velleria.czl.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One voice anchor as stored in anchors.data and returned by 1196 GetAnchorDetailTuiWen: the
 * anchor itself and its emotion samples. Equality compares the content, so an anchor read back
 * from a saved JSON list equals the one loaded by AnchorManager.
 */
public class AnchorDetail implements Cloneable {
    private AnchorBean anchor;
    private List<SampleBean> sample;

    public AnchorBean getAnchor() {
        return anchor;
    }

    public List<SampleBean> getSample() {
        return sample;
    }

    /**
     * Copies the anchor and the sample list, so changing the copy leaves this detail unchanged.
     */
    @Override
    public AnchorDetail clone() throws CloneNotSupportedException {
        // super.clone copies only the references. The two fields are replaced below so the copy
        // shares no mutable bean or list with this object.
        AnchorDetail clone = (AnchorDetail) super.clone();
        if (anchor != null) {
            clone.anchor = (AnchorBean) anchor.clone();
        }
        if (sample != null) {
            // The copy always gets an ArrayList, whatever list type Gson put in the original; a
            // null list stays null.
            clone.sample = new ArrayList<>();
            for (SampleBean bean : sample) {
                // Null entries are kept as null in the same positions, so the copy equals the
                // original and has the same size.
                clone.sample.add(bean == null ? null : (SampleBean) bean.clone());
            }
        }
        return clone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, an instance of a subclass is never equal to a plain
        // AnchorDetail.
        if (o == null || getClass() != o.getClass()) return false;
        AnchorDetail that = (AnchorDetail) o;
        // List.equals compares element by element in order, so the same samples in a different
        // order make the details unequal.
        return Objects.equals(anchor, that.anchor) && Objects.equals(sample, that.sample);
    }

    @Override
    public int hashCode() {
        // hashCode uses the same two fields as equals, so equal details hash alike in a HashSet or
        // HashMap.
        return Objects.hash(anchor, sample);
    }

    public static class AnchorBean implements Cloneable {
        private String id;
        private String name;
        /**
         * 类型，逗号分隔，如 "6,9"：6 童声，9 多情绪
         */
        private String type;
        /**
         * "1" 男声
         */
        private String gender;
        /**
         * 语言，如 zh、zh_en、en
         */
        private String lg;
        /**
         * "1" 可用
         */
        private String vaild;
        /**
         * 价格区间 "上限,价格|上限,价格..."
         */
        private String price;
        /**
         * 试听地址
         */
        private String url;
        private String icon;
        /**
         * 风格描述
         */
        private String character;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getGender() {
            return gender;
        }

        public String getLg() {
            return lg;
        }

        public String getVaild() {
            return vaild;
        }

        public String getPrice() {
            return price;
        }

        public String getUrl() {
            return url;
        }

        public String getIcon() {
            return icon;
        }

        public String getCharacter() {
            return character;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            // Object.clone is enough here because every field is a String.
            return super.clone();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AnchorBean that = (AnchorBean) o;
            // All ten fields take part, so two anchors with the same id but a different price or
            // icon are not equal.
            return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                    && Objects.equals(type, that.type) && Objects.equals(gender, that.gender)
                    && Objects.equals(lg, that.lg) && Objects.equals(vaild, that.vaild)
                    && Objects.equals(price, that.price) && Objects.equals(url, that.url)
                    && Objects.equals(icon, that.icon) && Objects.equals(character, that.character);
        }

        @Override
        public int hashCode() {
            // Built from the same ten fields as equals, null-safe through Objects.hash.
            return Objects.hash(id, name, type, gender, lg, vaild, price, url, icon, character);
        }
    }

    /**
     * One emotion of a multi-emotion anchor.
     */
    public static class SampleBean implements Cloneable {
        private String name;
        /**
         * 情绪强度
         */
        private String degree;
        /**
         * 情绪风格，合成时传给服务器
         */
        private String style;
        /**
         * 试听地址
         */
        private String url;

        public String getName() {
            return name;
        }

        public String getDegree() {
            return degree;
        }

        public String getStyle() {
            return style;
        }

        public String getUrl() {
            return url;
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            SampleBean that = (SampleBean) o;
            // All four fields must match; a sample with the same name but a different degree or
            // style counts as a different emotion.
            return Objects.equals(name, that.name) && Objects.equals(degree, that.degree)
                    && Objects.equals(style, that.style) && Objects.equals(url, that.url);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, degree, style, url);
        }
    }
}
