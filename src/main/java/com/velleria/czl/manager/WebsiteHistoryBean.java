/*
 * A plain entity of a Long id and a link string, mapped by WebsiteHistoryBeanDao to the _id and
 * unique WEBSITE_LINK columns. A null id lets the database assign one on insert, which the DAO
 * then writes back.
 */
package com.velleria.czl.manager;

/**
 * 网址链接实体类(历史记录)
 **/
public class WebsiteHistoryBean {

    /**
     * 网址唯一ID
     */
    private Long websiteId;

    /**
     * 网址链接
     */
    private String websiteLink;

    /**
     * 构造器
     */
    public WebsiteHistoryBean(Long websiteId, String websiteLink) {
        this.websiteId = websiteId;
        this.websiteLink = websiteLink;
    }

    /**
     * 构造器
     */
    public WebsiteHistoryBean() {
    }

    public Long getWebsiteId() {
        return websiteId;
    }

    public void setWebsiteId(Long websiteId) {
        this.websiteId = websiteId;
    }

    public String getWebsiteLink() {
        return websiteLink;
    }

    public void setWebsiteLink(String websiteLink) {
        this.websiteLink = websiteLink;
    }
}
