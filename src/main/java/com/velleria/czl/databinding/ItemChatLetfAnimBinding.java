/*
 * Binds the views of the item_chat_letf_anim layout. The inflate methods build the view tree from
 * that layout and hand its root to bind. bind looks up the two child image views by id and wraps
 * them, with the root, in a holder whose fields are all final. A caller either inflates a fresh
 * tree or calls bind on a view already inflated from the same layout.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

@SuppressWarnings("unused")
public final class ItemChatLetfAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animIv;

  @NonNull
  public final ImageView headIv;

  private ItemChatLetfAnimBinding(@NonNull LinearLayout rootView, @NonNull ImageView animIv,
      @NonNull ImageView headIv) {
    this.rootView = rootView;
    this.animIv = animIv;
    this.headIv = headIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemChatLetfAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLetfAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters to the root
    // without adding it. Adding happens only when asked for, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_letf_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLetfAnimBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed, so the exception below names the first missing
    // view in this order.
    missingId: {
      id = R.id.anim_iv;
      ImageView animIv = rootView.findViewById(id);
      if (animIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new ItemChatLetfAnimBinding((LinearLayout) rootView, animIv, headIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
