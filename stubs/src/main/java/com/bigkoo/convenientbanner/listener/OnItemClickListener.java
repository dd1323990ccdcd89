// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): a tap on a banner page.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** @param position index in the data list */
    void onItemClick(int position);
}
