/*
 * Binds the layout_optional_info resource to a holder with an ImageView and three nested
 * LinearLayouts under a LinearLayout root. inflate inflates the resource and passes the root to
 * bind. bind requires all four IDs and returns the holder only when every one resolves, otherwise
 * it throws naming the first one missing.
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

public final class LayoutOptionalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mOptionalArrowIv;

  @NonNull
  public final LinearLayout mOptionalLayout;

  @NonNull
  public final LinearLayout mOptionalLl;

  @NonNull
  public final LinearLayout mTitleLl;

  private LayoutOptionalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mOptionalArrowIv, @NonNull LinearLayout mOptionalLayout,
      @NonNull LinearLayout mOptionalLl, @NonNull LinearLayout mTitleLl) {
    this.rootView = rootView;
    this.mOptionalArrowIv = mOptionalArrowIv;
    this.mOptionalLayout = mOptionalLayout;
    this.mOptionalLl = mOptionalLl;
    this.mTitleLl = mTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOptionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container params are derived for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOptionalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Adding the view happens below on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_optional_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOptionalInfoBinding bind(@NonNull View rootView) {
    int id;
    // findViewById also matches rootView itself. If the root carried one of these IDs it would be
    // returned for that field, so the IDs are expected on descendants.
    missingId: {
      id = R.id.m_optional_arrow_iv;
      ImageView mOptionalArrowIv = rootView.findViewById(id);
      if (mOptionalArrowIv == null) {
        break missingId;
      }

      id = R.id.m_optional_layout;
      LinearLayout mOptionalLayout = rootView.findViewById(id);
      if (mOptionalLayout == null) {
        break missingId;
      }

      // mOptionalLayout and mOptionalLl are both LinearLayouts but distinct IDs; each is looked up
      // separately, and either missing stops binding.
      id = R.id.m_optional_ll;
      LinearLayout mOptionalLl = rootView.findViewById(id);
      if (mOptionalLl == null) {
        break missingId;
      }

      id = R.id.m_title_ll;
      LinearLayout mTitleLl = rootView.findViewById(id);
      if (mTitleLl == null) {
        break missingId;
      }

      // The root cast happens last, after all four lookups; a non-LinearLayout root passes every
      // lookup and then throws ClassCastException here.
      return new LayoutOptionalInfoBinding((LinearLayout) rootView, mOptionalArrowIv,
          mOptionalLayout, mOptionalLl, mTitleLl);
    }
    // For example, if only m_title_ll is missing, the first three checks pass, id is left at
    // R.id.m_title_ll, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
