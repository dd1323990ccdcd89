/*
 * Binds the item_paint_list layout, whose root is a FrameLayout, to its one RoundImageView,
 * mPicIv. Callers either inflate a new tree, which passes straight to bind, or call bind on an
 * existing one. Either way the returned binding holds the root and mPicIv, both non-null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemPaintListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundImageView mPicIv;

  private ItemPaintListBinding(@NonNull FrameLayout rootView, @NonNull RoundImageView mPicIv) {
    this.rootView = rootView;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout parameters here. Attachment waits for the
    // check below, so a null parent works unless attachToParent is true.
    View root = inflater.inflate(R.layout.item_paint_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_pic_iv;
      RoundImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      // findViewById also matches the root itself, but this cast to FrameLayout still fails if the
      // layout root is of another type.
      return new ItemPaintListBinding((FrameLayout) rootView, mPicIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
