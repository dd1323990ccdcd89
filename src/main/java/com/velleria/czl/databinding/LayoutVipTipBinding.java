/*
 * Binds the layout_vip_tip layout, whose root is also its only exposed view. The inflate overloads
 * inflate and optionally attach the layout, then call bind. bind does no id lookups; it only
 * checks and casts the root.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class LayoutVipTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, because bind fills both from the one view.
   */
  @NonNull
  public final LinearLayout tipLl;

  private LayoutVipTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tipLl) {
    this.rootView = rootView;
    this.tipLl = tipLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipTipBinding bind(@NonNull View rootView) {
    // No lookup exists here that would fail first on a null view. Without this check, the cast
    // below would accept null and the binding would hold null fields despite the annotations.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    LinearLayout tipLl = (LinearLayout) rootView;

    return new LayoutVipTipBinding((LinearLayout) rootView, tipLl);
  }
}
