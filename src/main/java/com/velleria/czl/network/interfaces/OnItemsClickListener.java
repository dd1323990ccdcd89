/*
 * Single callback carrying the clicked item's position.
 */
package com.velleria.czl.network.interfaces;

public interface OnItemsClickListener {

    void onItemsClick(int position);
}
