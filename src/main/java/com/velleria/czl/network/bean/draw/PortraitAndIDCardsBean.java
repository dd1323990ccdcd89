package com.velleria.czl.network.bean.draw;

import java.io.Serializable;
import java.util.List;

/**
 * An ID photo or portrait category and its templates (c=1200, 1201): {name, cove_url, template_id, list:[...]}.
 * Serializable because it is passed through an Intent ("key").
 */
public class PortraitAndIDCardsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String cove_url;
    private String template_id;
    /**
     * The templates of a category.
     */
    private List<PortraitAndIDCardsBean> list;

    public String getName() {
        return name;
    }

    public String getCove_url() {
        return cove_url;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public List<PortraitAndIDCardsBean> getList() {
        return list;
    }
}
