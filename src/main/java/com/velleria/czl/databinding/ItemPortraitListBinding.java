/*
 * Holds typed references into the item_portrait_list layout: a LinearLayout root with a
 * FrameLayout, a RoundImageView, a TextView and a GradientView. Inflation hands the new tree to
 * bind, which looks up fl, m_cover_iv, m_name_tv and m_size_gv in that order and stops at the
 * first one not found. The private constructor is called only when all four are present, so the
 * public fields can be read without null checks.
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
import com.quarolin.baseutils.widget.GradientView;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemPortraitListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RoundImageView mCoverIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final GradientView mSizeGv;

  private ItemPortraitListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull RoundImageView mCoverIv, @NonNull TextView mNameTv, @NonNull GradientView mSizeGv) {
    this.rootView = rootView;
    this.fl = fl;
    this.mCoverIv = mCoverIv;
    this.mNameTv = mNameTv;
    this.mSizeGv = mSizeGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPortraitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPortraitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so the returned view is this item's root even when a parent
    // is supplied for layout parameters. The optional attachment follows through addView.
    View root = inflater.inflate(R.layout.item_portrait_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPortraitListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fl;
      FrameLayout fl = rootView.findViewById(id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.m_cover_iv;
      RoundImageView mCoverIv = rootView.findViewById(id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_size_gv;
      // The GradientView type comes from the variable. A view under m_size_gv that is not a
      // GradientView throws ClassCastException here instead of reaching the missing-ID message.
      GradientView mSizeGv = rootView.findViewById(id);
      if (mSizeGv == null) {
        break missingId;
      }

      return new ItemPortraitListBinding((LinearLayout) rootView, fl, mCoverIv, mNameTv, mSizeGv);
    }
    // Example: a layout lacking only m_name_tv passes the fl and m_cover_iv checks and breaks with
    // id set to m_name_tv, so the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
