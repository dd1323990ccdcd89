package com.velleria.czl.manager.bean;

import java.io.Serializable;

/**
 * A VIP or coin product (c=1041, asset charge.data). Serializable because Data holds a list of it.
 */
public class ChargeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Price in yuan, as text.
     */
    public String promotionPrice;
}
