// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes the holders of the banner pages.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** @param itemView a view inflated from {@link #getLayoutId()} */
    Holder createHolder(View itemView);

    int getLayoutId();
}
