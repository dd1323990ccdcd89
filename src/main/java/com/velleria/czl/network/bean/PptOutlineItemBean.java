/*
 * Holds one node of an outline tree: a title, text, an integer level, a two-level string map, an
 * id, a time string and a list of child nodes of the same type. Trees are built by setting
 * children lists, and nothing here checks how a child's level relates to its parent's. toString
 * prints every field except time.
 */
package com.velleria.czl.network.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PptOutlineItemBean {
    private String title;
    private String text;
    private int level;
    /**
     * Outer keys map to inner maps of string pairs. The field is null until set, and
     * HashMap.equals compares it, so entry order never affects equality.
     */
    private HashMap<String, HashMap<String, String>> titleBulletsListMap;
    /**
     * The setter stores the caller's list by reference, so later edits to that list show up in
     * this node.
     */
    private List<PptOutlineItemBean> children;
    private String outLineId;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public HashMap<String, HashMap<String, String>> getTitleBulletsListMap() {
        return titleBulletsListMap;
    }

    public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
        this.titleBulletsListMap = titleBulletsListMap;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public String getOutLineId() {
        return outLineId;
    }

    public void setOutLineId(String outLineId) {
        this.outLineId = outLineId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PptOutlineItemBean that = (PptOutlineItemBean) o;
        // Compares all seven fields. Children go through List.equals, which calls equals on each
        // child in turn, so two trees are equal only when every node matches position by position
        // down the whole subtree.
        return level == that.level && Objects.equals(time, that.time) && Objects.equals(title, that.title) && Objects.equals(text, that.text) && Objects.equals(titleBulletsListMap, that.titleBulletsListMap) && Objects.equals(children, that.children) && Objects.equals(outLineId, that.outLineId);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal trees get equal hash codes.
        return Objects.hash(time, title, text, level, titleBulletsListMap, children, outLineId);
    }

    @Override
    public String toString() {
        return "PptOutlineItemBean{" +
                "title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", level=" + level +
                ", titleBulletsListMap=" + titleBulletsListMap +
                ", children=" + children +
                ", outLineId='" + outLineId + '\'' +
                '}';
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
