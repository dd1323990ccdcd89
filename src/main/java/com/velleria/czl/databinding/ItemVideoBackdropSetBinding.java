/*
 * Wraps the item_video_backdrop_set view tree, a ConstraintLayout root with an ImageView, a
 * CircleImageView and a TextView, as typed fields. Both inflate overloads pass the inflated root
 * to bind. bind finds ivAdd, ivPic and tvName in that order and constructs the binding only when
 * none is missing.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.CircleImageView;

public final class ItemVideoBackdropSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Typed as CircleImageView, so the view with ID ivPic in the layout has to be that class for
   * bind to succeed.
   */
  @NonNull
  public final CircleImageView ivPic;

  @NonNull
  public final TextView tvName;

  private ItemVideoBackdropSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAdd,
      @NonNull CircleImageView ivPic, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivPic = ivPic;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBackdropSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null; addView then places the root after the
   * parent's existing children.
   */
  @NonNull
  public static ItemVideoBackdropSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_backdrop_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBackdropSetBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAdd;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPic;
      CircleImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVideoBackdropSetBinding((ConstraintLayout) rootView, ivAdd, ivPic, tvName);
    }
    // id holds the ID whose lookup failed, for example R.id.tvName when ivAdd and ivPic were
    // found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
