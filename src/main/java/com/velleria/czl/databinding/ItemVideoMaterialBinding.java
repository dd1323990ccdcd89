/*
 * Inflates the item_video_material layout, or wraps an existing root, and keeps its
 * ConstraintLayout root, two TextViews and two RoundImageViews as final fields. It matches
 * ItemVideoMaterial2Binding in fields and lookup order and differs only in the layout resource.
 * Each inflate overload delegates to bind, and bind is the only place the private constructor
 * runs.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemVideoMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final RoundImageView bgSelectIv;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final TextView tv;

  /**
   * Private, so an instance can only come from bind after all four views are found.
   */
  private ItemVideoMaterialBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
      @NonNull RoundImageView bgSelectIv, @NonNull RoundImageView iv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.addTv = addTv;
    this.bgSelectIv = bgSelectIv;
    this.iv = iv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root instead of parent.
    // Parent only supplies layout params. If attachToParent is true, parent must not be null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_video_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMaterialBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checks run in the order add_tv, bg_select_iv, iv, tv. When several ids are missing, only
      // the first in that order appears in the message.
      TextView addTv = rootView.findViewById(R.id.add_tv);
      if (addTv == null) {
        id = R.id.add_tv;
        break missingId;
      }
      RoundImageView bgSelectIv = rootView.findViewById(R.id.bg_select_iv);
      if (bgSelectIv == null) {
        id = R.id.bg_select_iv;
        break missingId;
      }
      RoundImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        id = R.id.iv;
        break missingId;
      }
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }
      // The cast throws ClassCastException if a root that is not a ConstraintLayout is passed.
      return new ItemVideoMaterialBinding((ConstraintLayout) rootView, addTv, bgSelectIv, iv, tv);
    }
    // getResourceName gives the "package:id/name" form, so the message shows which id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
