/*
 * Exposes the children of one item_mine_option row, a ConstraintLayout with two ImageViews and two
 * TextViews, through final fields. inflate creates the row and optionally adds it to a parent,
 * then bind resolves iv, m_arrow_iv, tv and tv_tip in that order. The first lookup that returns
 * null stops the search, and its resource name goes into the thrown NullPointerException.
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

public final class ItemMineOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView mArrowIv;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvTip;

  private ItemMineOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView mArrowIv, @NonNull TextView tv, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.iv = iv;
    this.mArrowIv = mArrowIv;
    this.tv = tv;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root's layout_ attributes, so rows meant for a
    // container should use the parent overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView mArrowIv = rootView.findViewById(id);
      if (mArrowIv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new ItemMineOptionBinding((ConstraintLayout) rootView, iv, mArrowIv, tv, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
