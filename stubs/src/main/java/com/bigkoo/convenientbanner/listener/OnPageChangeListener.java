// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): page and scroll changes of the banner.
package com.bigkoo.convenientbanner.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    /** @param index index in the data list */
    void onPageSelected(int index);
}
