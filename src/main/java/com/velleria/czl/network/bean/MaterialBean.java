/*
 * Material or template entry from a list reply. Every field, including counts and sizes, is kept
 * as a String.
 */
package com.velleria.czl.network.bean;

import java.io.Serializable;

public class MaterialBean implements Serializable {
    public String appid;
    public String id;
    public String video_size;
    public String name;
    public String template_url;
    public String type;
    public String cover_url;
    public String work_path;
    public String sort_no;
    public String specs;
    public String video_num;
    public String note;
    public String valid;
}
