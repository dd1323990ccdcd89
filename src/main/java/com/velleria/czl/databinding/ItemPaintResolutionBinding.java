/*
 * Gives typed access to the item_paint_resolution layout: its LinearLayout root, an ImageView, a
 * nested LinearLayout and a TextView. Both inflate overloads end in bind, which looks up the three
 * children in field order and builds the binding only once all of them are found. The fields are
 * final and set once in the private constructor, so a binding keeps pointing at the same views for
 * its whole life.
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

public final class ItemPaintResolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPicIv;

  @NonNull
  public final LinearLayout mResolutionLl;

  @NonNull
  public final TextView mResolutionTv;

  private ItemPaintResolutionBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPicIv,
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
  public static ItemPaintResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paint_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintResolutionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_resolution_ll;
      // findViewById returns a generic type, so the cast to LinearLayout happens on this
      // assignment. A view of another type under this ID throws ClassCastException instead of
      // taking the missing-ID path.
      LinearLayout mResolutionLl = rootView.findViewById(id);
      if (mResolutionLl == null) {
        break missingId;
      }

      id = R.id.m_resolution_tv;
      TextView mResolutionTv = rootView.findViewById(id);
      if (mResolutionTv == null) {
        break missingId;
      }

      return new ItemPaintResolutionBinding((LinearLayout) rootView, mPicIv, mResolutionLl,
          mResolutionTv);
    }
    // The checks run in order, so if both m_pic_iv and m_resolution_tv are missing, the message
    // names only m_pic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
