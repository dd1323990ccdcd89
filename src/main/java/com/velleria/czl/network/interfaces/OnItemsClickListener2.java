/*
 * Item click callback that passes a name with the position.
 */
package com.velleria.czl.network.interfaces;

public interface OnItemsClickListener2 {

    void onItemsClick(int position, String name);
}
