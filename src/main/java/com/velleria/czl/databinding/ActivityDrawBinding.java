/*
 * Gives typed access to the activity_draw layout: its RelativeLayout root plus two TextViews, a
 * RecyclerView and a LinearLayout, each found by id. The constructor is private, so inflate and
 * bind are the only ways to get an instance. bind checks every id before constructing, so every
 * public field in an instance is non-null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aiDrawTv;

  /**
   * Only located here; this class sets no adapter or layout manager, so the list shows nothing
   * until the caller supplies them.
   */
  @NonNull
  public final RecyclerView mStylesRv;

  @NonNull
  public final LinearLayout paintingStyleLl;

  @NonNull
  public final TextView tvUpload;

  private ActivityDrawBinding(@NonNull RelativeLayout rootView, @NonNull TextView aiDrawTv,
      @NonNull RecyclerView mStylesRv, @NonNull LinearLayout paintingStyleLl,
      @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.aiDrawTv = aiDrawTv;
    this.mStylesRv = mStylesRv;
    this.paintingStyleLl = paintingStyleLl;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent even when it is not attached, so the root's layout
    // width and height attributes resolve to parent's LayoutParams type. With a null parent those
    // root attributes are dropped.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ai_draw_tv;
      TextView aiDrawTv = rootView.findViewById(R.id.ai_draw_tv);
      if (aiDrawTv == null) {
        break missingId;
      }

      id = R.id.m_styles_rv;
      RecyclerView mStylesRv = rootView.findViewById(R.id.m_styles_rv);
      if (mStylesRv == null) {
        break missingId;
      }

      id = R.id.painting_style_ll;
      LinearLayout paintingStyleLl = rootView.findViewById(R.id.painting_style_ll);
      if (paintingStyleLl == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      TextView tvUpload = rootView.findViewById(R.id.tv_upload);
      if (tvUpload == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root throws ClassCastException here, after
      // all four lookups have succeeded.
      return new ActivityDrawBinding((RelativeLayout) rootView, aiDrawTv, mStylesRv, paintingStyleLl,
          tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
