/*
 * Sample or template entry with text, image and video links and display settings. The examples
 * field nests entries of the same class, so one entry can act as a group of others.
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;
import java.util.List;

public class ExampleBean implements Serializable {
    public String title;
    public String content;
    public List<ExampleBean> examples;
    public String imgurl;
    public String videourl;
    public String theme;
    public String target;
    public String degree;
    public String mark;
    public int type;
    public String size;
    public int infoIndex;
    public int promptIndex;
    public String subtitle;
}
