/*
 * Binds the layout_model_plate resource to a holder exposing an ImageView, a nested LinearLayout
 * and a RecyclerView under a LinearLayout root. The inflate overloads end in bind, which finds all
 * three children by ID or throws with the first missing ID's name.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class LayoutModelPlateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPlatIv;

  /**
   * This is a separate LinearLayout child, distinct from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  private LayoutModelPlateBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPlatIv,
      @NonNull LinearLayout mPlatLl, @NonNull RecyclerView mPlatRv) {
    this.rootView = rootView;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutModelPlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutModelPlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach false and leaves attaching to the flag, so the view handed
    // to bind is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.layout_model_plate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutModelPlateBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run image, inner layout, then list, so a layout missing both m_plat_ll and
    // m_plat_rv reports m_plat_ll.
    missingId: {
      id = R.id.m_plat_iv;
      ImageView mPlatIv = rootView.findViewById(id);
      if (mPlatIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(id);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plat_rv;
      // The RecyclerView is only located here, with no adapter or layout manager set, so callers
      // must configure it before it shows items.
      RecyclerView mPlatRv = rootView.findViewById(id);
      if (mPlatRv == null) {
        break missingId;
      }

      return new LayoutModelPlateBinding((LinearLayout) rootView, mPlatIv, mPlatLl, mPlatRv);
    }
    // Reached only via break, after which id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
