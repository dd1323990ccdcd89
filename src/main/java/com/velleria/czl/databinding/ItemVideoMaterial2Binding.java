/*
 * Inflates the item_video_material2 layout, or wraps an existing root, and keeps its
 * ConstraintLayout root plus two TextViews and two RoundImageViews as final fields. It has the
 * same field set and lookup order as ItemVideoMaterialBinding and differs only in the layout it
 * inflates. Every inflate path ends in bind, which is the one caller of the private constructor.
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

public final class ItemVideoMaterial2Binding implements ViewBinding {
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
   * Private, so a binding exists only after bind has found all four children.
   */
  private ItemVideoMaterial2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView addTv,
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
  public static ItemVideoMaterial2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMaterial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself. Parent only shapes layout
    // params, and attachToParent true requires a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_material2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMaterial2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order add_tv, bg_select_iv, iv, tv. The first id that is absent stops
      // the search and is the only one reported.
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
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemVideoMaterial2Binding((ConstraintLayout) rootView, addTv, bgSelectIv, iv, tv);
    }
    // Turns the numeric id into its "package:id/name" form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
