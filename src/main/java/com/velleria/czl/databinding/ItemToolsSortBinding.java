/*
 * Wraps the item_tools_sort view tree, a ConstraintLayout root holding an ImageView, an inner
 * LinearLayout and a TextView, as typed fields. Either inflate overload inflates the layout and
 * passes it to bind. bind looks up hot_iv, item_ll and title_tv in that order and builds the
 * binding only if all three exist.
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

public final class ItemToolsSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView hotIv;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final TextView titleTv;

  /**
   * Stores views that bind has already found; nothing else can call it, so the final fields stay
   * non-null.
   */
  private ItemToolsSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView hotIv,
      @NonNull LinearLayout itemLl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.hotIv = hotIv;
    this.itemLl = itemLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the root is added to parent only under the flag, after
    // inflation has set its layout params.
    View root = inflater.inflate(R.layout.item_tools_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsSortBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      id = R.id.hot_iv;
      ImageView hotIv = rootView.findViewById(id);
      if (hotIv == null) {
        break missingId;
      }

      // Example: with hot_iv found and item_ll missing, id is R.id.item_ll at the break, so
      // title_tv is never looked up and the error names item_ll.
      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemToolsSortBinding((ConstraintLayout) rootView, hotIv, itemLl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
