/*
 * Exposes the four child views of the adapter_sort2 layout as final fields: an image, a
 * ConstraintLayout container and two text views under a LinearLayout root. inflate builds the view
 * tree and delegates to bind, which resolves all four ids against the root and either returns a
 * complete binding or throws, never a partial one.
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

public final class AdapterSort2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final ConstraintLayout itemCl;

  @NonNull
  public final TextView mSortTv;

  @NonNull
  public final TextView mTipTv;

  private AdapterSort2Binding(@NonNull LinearLayout rootView, @NonNull ImageView collectIv,
      @NonNull ConstraintLayout itemCl, @NonNull TextView mSortTv, @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.itemCl = itemCl;
    this.mSortTv = mSortTv;
    this.mTipTv = mTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, the outermost view of the layout.
    return rootView;
  }

  @NonNull
  public static AdapterSort2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSort2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it only for attachToParent
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_sort2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSort2Binding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it holds exactly the id that failed;
    // with collect_iv and item_cl present but m_sort_tv absent, the message names m_sort_tv and
    // m_tip_tv is never searched.
    missingId: {
      id = R.id.collect_iv;
      ImageView collectIv = rootView.findViewById(id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.item_cl;
      ConstraintLayout itemCl = rootView.findViewById(id);
      if (itemCl == null) {
        break missingId;
      }

      id = R.id.m_sort_tv;
      TextView mSortTv = rootView.findViewById(id);
      if (mSortTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      return new AdapterSort2Binding((LinearLayout) rootView, collectIv, itemCl, mSortTv, mTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
