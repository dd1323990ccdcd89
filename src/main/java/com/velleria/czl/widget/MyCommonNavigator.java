package com.velleria.czl.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The tab navigator the app's MagicIndicators use. Callers give it an adapter and set skimOver;
 * all behaviour is CommonNavigator's.
 */
public class MyCommonNavigator extends CommonNavigator {

    public MyCommonNavigator(Context context) {
        super(context);
    }
}
