/*
 * Ties the item_paint_style layout to typed references: a LinearLayout root, a FrameLayout, a
 * RoundImageView and a TextView. Every binding is created through bind, either directly on an
 * existing view or by way of inflate. bind resolves m_pic_fl, m_pic_iv and m_title_tv in that
 * order and throws on the first one that is absent, so no partly filled binding is ever returned.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemPaintStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mPicFl;

  @NonNull
  public final RoundImageView mPicIv;

  @NonNull
  public final TextView mTitleTv;

  private ItemPaintStyleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mPicFl,
      @NonNull RoundImageView mPicIv, @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mPicFl = mPicFl;
    this.mPicIv = mPicIv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout parameters,
    // and the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paint_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintStyleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.m_pic_fl;
      FrameLayout mPicFl = rootView.findViewById(id);
      if (mPicFl == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      RoundImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      return new ItemPaintStyleBinding((LinearLayout) rootView, mPicFl, mPicIv, mTitleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing title view is reported with a name ending in id/m_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
