/*
 * Wraps the item_tools_left view tree, a ConstraintLayout root holding an ImageView and a
 * TextView, as typed fields. Both inflate overloads end in bind, which finds line_iv and then
 * title_tv by ID and builds the binding only when both exist.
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

public final class ItemToolsLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView titleTv;

  private ItemToolsLeftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lineIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.lineIv = lineIv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so adding it to a screen or list shows
   * the views the fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether the root is added; with true, parent must be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ItemToolsLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tools_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsLeftBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.line_iv;
      ImageView lineIv = rootView.findViewById(id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout; a tree with another root type fails
      // this cast.
      return new ItemToolsLeftBinding((ConstraintLayout) rootView, lineIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
