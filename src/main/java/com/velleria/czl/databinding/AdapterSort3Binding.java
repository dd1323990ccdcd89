/*
 * Gives typed access to the adapter_sort3 layout: two image views and an inner LinearLayout
 * beneath a LinearLayout root. Control always passes through inflate and then bind; bind searches
 * the root's tree for each id in turn and builds the binding only when all three are found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterSort3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectIv;

  @NonNull
  public final LinearLayout mItemLl;

  @NonNull
  public final ImageView mPhotoIv;

  private AdapterSort3Binding(@NonNull LinearLayout rootView, @NonNull ImageView collectIv,
      @NonNull LinearLayout mItemLl, @NonNull ImageView mPhotoIv) {
    this.rootView = rootView;
    this.collectIv = collectIv;
    this.mItemLl = mItemLl;
    this.mPhotoIv = mPhotoIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSort3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSort3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sort3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSort3Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out here skips the constructor and falls through to the throw with the last id
    // tried, so a missing m_photo_iv is reported only after collect_iv and m_item_ll were found.
    missingId: {
      id = R.id.collect_iv;
      ImageView collectIv = rootView.findViewById(id);
      if (collectIv == null) {
        break missingId;
      }

      id = R.id.m_item_ll;
      LinearLayout mItemLl = rootView.findViewById(id);
      if (mItemLl == null) {
        break missingId;
      }

      id = R.id.m_photo_iv;
      ImageView mPhotoIv = rootView.findViewById(id);
      if (mPhotoIv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type fails this cast.
      return new AdapterSort3Binding((LinearLayout) rootView, collectIv, mItemLl, mPhotoIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
