/**
 * Stand-in for Qiyu Unicorn (com.qiyukf.unicorn): where a consultation was started from (the page's
 * URI, its title and custom information), given to Unicorn.openServiceActivity.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {

    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
