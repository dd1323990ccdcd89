/*
 * A public-field entry that can nest further entries in sorts. Equality and hashing use only type,
 * sorts, title and content, so entries that differ only in promptId, url, classpath, example or
 * creaters count as equal. sorts is compared element by element through List.equals.
 */
package com.velleria.czl.network.bean;

import java.util.List;
import java.util.Objects;

public class SortInfo {
    public String promptId;
    public String url;
    public int type;
    public String classpath;
    public List<SortInfo> sorts;
    public String title;
    public String content;
    public List<ExampleBean> example;
    public List<CreaterInfo> creaters;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SortInfo sortInfo = (SortInfo) o;
        return type == sortInfo.type && Objects.equals(sorts, sortInfo.sorts) && Objects.equals(title, sortInfo.title) && Objects.equals(content, sortInfo.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sorts, type, title, content);
    }
}
