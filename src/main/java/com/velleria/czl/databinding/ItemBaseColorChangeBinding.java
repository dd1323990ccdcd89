/*
 * Binds the item_base_color_change layout, a LinearLayout root with a RoundImageView and an inner
 * LinearLayout, to typed fields. The inflate methods produce the view tree and pass it to bind,
 * which finds m_color_iv and then m_color_ll and builds the binding only if both exist. A missing
 * view ends in a NullPointerException whose message carries the full resource name of the first id
 * not found.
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
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemBaseColorChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView mColorIv;

  @NonNull
  public final LinearLayout mColorLl;

  private ItemBaseColorChangeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView mColorIv, @NonNull LinearLayout mColorLl) {
    this.rootView = rootView;
    this.mColorIv = mColorIv;
    this.mColorLl = mColorLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseColorChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseColorChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_base_color_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseColorChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.m_color_iv;
      // findViewById is generic, so its result is checked as a RoundImageView on assignment; a
      // view of another class under this id throws ClassCastException instead of being reported as
      // missing.
      RoundImageView mColorIv = rootView.findViewById(id);
      if (mColorIv == null) {
        break missingId;
      }

      id = R.id.m_color_ll;
      LinearLayout mColorLl = rootView.findViewById(id);
      if (mColorLl == null) {
        break missingId;
      }

      return new ItemBaseColorChangeBinding((LinearLayout) rootView, mColorIv, mColorLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
