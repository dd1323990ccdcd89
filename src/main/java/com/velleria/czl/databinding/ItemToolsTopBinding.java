/*
 * Wraps the item_tools_top view tree, a ConstraintLayout root with two ImageViews, an inner
 * LinearLayout and a TextView, as typed fields. inflate builds the tree, optionally adds it to a
 * parent, and hands it to bind. bind checks hot_iv, item_ll, right_iv and title_tv in that order
 * and creates the binding only when all four are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemToolsTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView titleTv;

  private ItemToolsTopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotIv,
      @NonNull LinearLayout itemLl, @NonNull ImageView rightIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.hotIv = hotIv;
    this.itemLl = itemLl;
    this.rightIv = rightIv;
    this.titleTv = titleTv;
  }

  /**
   * Returns the root given to bind; the four child fields are views inside this tree, so this root
   * is what must be shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws NullPointerException at addView; with false, the caller
   * adds getRoot() once the parent is known.
   */
  @NonNull
  public static ItemToolsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tools_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsTopBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.hot_iv;
      ImageView hotIv = rootView.findViewById(id);
      if (hotIv == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.right_iv;
      ImageView rightIv = rootView.findViewById(id);
      if (rightIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemToolsTopBinding((ConstraintLayout) rootView, hotIv, itemLl, rightIv, titleTv);
    }
    // Example: if only title_tv is missing, the first three lookups succeed, id ends as
    // R.id.title_tv, and the message gives its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
