package com.velleria.czl.manager.bean;

/**
 * Local ban record of one user, kept by BanManager.
 */
public class BanInfo {
    public String userid;
    /**
     * How many times the account was banned.
     */
    public String number;
    /**
     * "0" not banned.
     */
    public String state;
}
