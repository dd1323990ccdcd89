/*
 * Position-based list actions (click, copy, delete with an action code) plus a map of selected
 * positions.
 */
package com.velleria.czl.network.interfaces;

import java.util.HashMap;

public interface OnChatClickListener {
    void onClick(int position, int action);

    void onCopy(int position, int action);

    void onDelete(int position, int action);

    void onChoice(HashMap<Integer, Boolean> allChatPosition);
}
