/*
 * Wraps an inflated item_portrait_case tree: a LinearLayout root holding a FrameLayout and a
 * RoundImageView, found under the IDs fl and iv. bind checks fl first and iv second, and it builds
 * the binding through the private constructor only when both exist. Both inflate overloads reach
 * the same bind.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemPortraitCaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RoundImageView iv;

  private ItemPortraitCaseBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull RoundImageView iv) {
    this.rootView = rootView;
    this.fl = fl;
    this.iv = iv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container is involved, and the caller attaches
    // the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_portrait_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitCaseBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.iv;
      RoundImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      return new ItemPortraitCaseBinding((LinearLayout) rootView, fl, iv);
    }
    // If fl and iv are both absent, the fl check breaks first, so the message names fl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
