/*
 * Binds the adapter_plat_child_rv2 layout to three typed fields: the deepThinkingTv text view, the
 * itemLl LinearLayout, and an ImageView. The inflate overloads create the tree and always finish
 * in bind. bind looks up deepThinkingTv, itemLl and iv in that order and throws on the first that
 * cannot be found. A returned binding therefore has all three fields set, and getRoot gives back
 * the LinearLayout it was built from.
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

public final class AdapterPlatChildRv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deepThinkingTv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView iv;

  /**
   * Private, so the only way in is through bind after its null checks.
   */
  private AdapterPlatChildRv2Binding(@NonNull LinearLayout rootView,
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
  public static AdapterPlatChildRv2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPlatChildRv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. The addView below does that, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_plat_child_rv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPlatChildRv2Binding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup leaves this block early, and id still holds the ID that failed.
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

      // The cast throws ClassCastException unless the view passed to bind is a LinearLayout.
      return new AdapterPlatChildRv2Binding((LinearLayout) rootView, deepThinkingTv, itemLl, iv);
    }
    // If deepThinkingTv is found but itemLl is not, the message names itemLl and the remaining
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
