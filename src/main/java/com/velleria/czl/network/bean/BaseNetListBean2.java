package com.velleria.czl.network.bean;

import java.util.ArrayList;

/**
 * Generic list answer whose data is the array itself: {data:[T]}.
 */
public class BaseNetListBean2<T> {
    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }
}
