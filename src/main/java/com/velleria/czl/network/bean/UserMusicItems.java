/*
 * Adds a background-music item list to BaseResult, initialised empty rather than null.
 */
package com.velleria.czl.network.bean;

import java.util.ArrayList;

public class UserMusicItems extends BaseResult {

    private static final long serialVersionUID = 1L;

    public ArrayList<BgMusicItem> items = new ArrayList<BgMusicItem>();

}
