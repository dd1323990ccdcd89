/*
 * Plain public-field holder of eight string values, with no defaults or logic.
 */
package com.velleria.czl.network.bean;

public class PersonalInfo {
    public String key;
    public String timestamp;
    public String scene;
    public String objective;
    public String collectNum;
    public String time;
    public String look;
    public String content;
}
