/*
 * Binds the item_private_sort layout, whose root is a ConstraintLayout, and exposes its two
 * ImageViews and two TextViews as non-null public fields. Either inflate overload inflates the
 * layout and passes the root to bind, which finds each view once and builds the binding. If any of
 * the four ids is absent, bind throws NullPointerException naming the id, so a returned binding
 * never has a null field.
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

public final class ItemPrivateSortBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, matching the type the root is cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView textTv;

  @NonNull
  public final TextView titleTv;

  private ItemPrivateSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView headIv, @NonNull TextView textTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.headIv = headIv;
    this.textTv = textTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateSortBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller adds the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root and not the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.item_private_sort, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateSortBinding bind(@NonNull View rootView) {
    int id;
    // The block runs bg_iv, head_iv, text_tv, title_tv in turn; a break skips the constructor and
    // goes straight to the throw below with id pointing at the first miss.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = (ImageView) rootView.findViewById(id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = (TextView) rootView.findViewById(id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemPrivateSortBinding((ConstraintLayout) rootView, bgIv, headIv, textTv, titleTv);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
