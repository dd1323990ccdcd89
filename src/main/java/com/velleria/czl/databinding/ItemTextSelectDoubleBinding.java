/*
 * Gives typed access to the six child views of the item_text_select_double layout: two TextViews,
 * two ImageViews and two inner LinearLayouts under a LinearLayout root. inflate builds the tree
 * and passes it to bind. bind resolves every child by ID in a fixed order and only then calls the
 * private constructor, so no instance exists with a missing view.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemTextSelectDoubleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView contentTv2;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll2;

  /**
   * Private, so bind is the only way to create an instance, and every field is set once from views
   * it has already checked.
   */
  private ItemTextSelectDoubleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTv, @NonNull TextView contentTv2, @NonNull ImageView iv,
      @NonNull ImageView iv2, @NonNull LinearLayout ll, @NonNull LinearLayout ll2) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.contentTv2 = contentTv2;
    this.iv = iv;
    this.iv2 = iv2;
    this.ll = ll;
    this.ll2 = ll2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextSelectDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextSelectDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params; the flag
    // alone decides whether it is then added.
    View root = inflater.inflate(R.layout.item_text_select_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextSelectDoubleBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one breaks out and is reported by its ID.
    int id;
    // Example: if content_tv and content_tv2 are found but iv is not, id still holds R.id.iv at
    // the break, so the message names iv and the lookups for iv2, ll and ll2 never run.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.content_tv2;
      TextView contentTv2 = rootView.findViewById(id);
      if (contentTv2 == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even after all six
      // lookups succeeded.
      return new ItemTextSelectDoubleBinding((LinearLayout) rootView, contentTv, contentTv2, iv,
          iv2, ll, ll2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
