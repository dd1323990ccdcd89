/*
 * Gives typed access to the adapter_plat_child_rv layout: a deepThinkingTv text view, an itemLl
 * LinearLayout and an ImageView under a LinearLayout root. Either inflate overload builds the tree
 * and hands it to bind. bind searches for each ID in order and throws on the first that is
 * missing, so a binding exists only when all three views do. Callers can also call bind directly
 * on a row view that is already inflated.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterPlatChildRvBinding implements ViewBinding {
  /**
   * The view bind was given, returned as is by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deepThinkingTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView iv;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private AdapterPlatChildRvBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deepThinkingTv, @NonNull LinearLayout itemLl, @NonNull ImageView iv) {
    this.rootView = rootView;
    this.deepThinkingTv = deepThinkingTv;
    this.itemLl = itemLl;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPlatChildRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root stays standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlatChildRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation. The root is attached
    // afterwards, so a true attachToParent needs a parent.
    View root = inflater.inflate(R.layout.adapter_plat_child_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlatChildRvBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.deepThinkingTv;
      TextView deepThinkingTv = rootView.findViewById(id);
      if (deepThinkingTv == null) {
        break missingId;
      }

      id = R.id.itemLl;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new AdapterPlatChildRvBinding((LinearLayout) rootView, deepThinkingTv, itemLl, iv);
    }
    // For example, if only the last lookup fails, the message ends with the full resource name for
    // R.id.iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
