package com.velleria.czl.network.bean;

/**
 * A style or background entry of MarketStyleAndBgsResult. No field of it is read.
 */
public class MarketStyleAndBgsBean {
}
