package com.velleria.czl.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One music category of c=1194: {typename, item:[BgMusicItem]}.
 */
public class BgMusicItems implements Serializable {
    private static final long serialVersionUID = 1L;

    public String typename;
    public ArrayList<BgMusicItem> item;
}
