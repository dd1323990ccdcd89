/*
 * Maps the item_paint_wall_resolution layout onto typed fields: a LinearLayout root, an ImageView,
 * an inner LinearLayout and a TextView, matching the IDs m_pic_iv, m_resolution_ll and
 * m_resolution_tv. inflate always defers to bind, and bind is the only path to the private
 * constructor. So every field of a returned binding refers to a view that was found.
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

public final class ItemPaintWallResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final LinearLayout mResolutionLl;

  @NonNull
  public final TextView mResolutionTv;

  private ItemPaintWallResolutionBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv,
      @NonNull LinearLayout mResolutionLl, @NonNull TextView mResolutionTv) {
    this.rootView = rootView;
    this.mPicIv = mPicIv;
    this.mResolutionLl = mResolutionLl;
    this.mResolutionTv = mResolutionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintWallResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintWallResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return this item's root, not the parent. That
    // keeps bind working on the right view; addView below performs any requested attachment, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_paint_wall_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintWallResolutionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at that lookup's value. The code
    // after the block can therefore tell which of the three IDs was absent.
    missingId: {
      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_resolution_ll;
      LinearLayout mResolutionLl = rootView.findViewById(id);
      if (mResolutionLl == null) {
        break missingId;
      }

      id = R.id.m_resolution_tv;
      TextView mResolutionTv = rootView.findViewById(id);
      if (mResolutionTv == null) {
        break missingId;
      }

      return new ItemPaintWallResolutionBinding((LinearLayout) rootView, mPicIv, mResolutionLl,
          mResolutionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
