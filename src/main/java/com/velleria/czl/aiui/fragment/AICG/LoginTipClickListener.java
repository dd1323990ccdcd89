/*
 * Handles button clicks from the login tip shown by ReduceTextAIGCFragment: position 1 opens login
 * with the fragment's context, and any other position does nothing.
 */
package com.velleria.czl.aiui.fragment.AICG;

import com.velleria.czl.network.interfaces.OnItemsClickListener;
import com.velleria.czl.utils.Utils;

 class LoginTipClickListener implements OnItemsClickListener {
    final ReduceTextAIGCFragment fragment;

    LoginTipClickListener(ReduceTextAIGCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemsClick(int position) {
       if(position == 1){
           Utils.goLogin(fragment.requireContext());
       }
    }
}
