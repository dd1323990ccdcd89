/*
 * Inflates the item_video_ratio layout, or wraps an existing root, and keeps typed references to
 * its LinearLayout root, an ImageView, a RelativeLayout and a TextView. Both inflate overloads
 * pass their root to bind, which looks up the three children in a fixed order. Only after all
 * three are found does bind call the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemVideoRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final RelativeLayout rlRatio;

  @NonNull
  public final TextView tvRatio;

  /**
   * Private, so bind is the only path to an instance, and it runs only after all three lookups
   * succeed.
   */
  private ItemVideoRatioBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRatio,
      @NonNull RelativeLayout rlRatio, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.ivRatio = ivRatio;
    this.rlRatio = rlRatio;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, not parent. Parent
    // still shapes layout params, and attaching is done by hand, which throws NullPointerException
    // if parent is null.
    View root = inflater.inflate(R.layout.item_video_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRatioBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the order iv_ratio, rl_ratio, tv_ratio. If rl_ratio and tv_ratio are both
      // missing, only rl_ratio is reported.
      ImageView ivRatio = rootView.findViewById(R.id.iv_ratio);
      if (ivRatio == null) {
        id = R.id.iv_ratio;
        break missingId;
      }
      RelativeLayout rlRatio = rootView.findViewById(R.id.rl_ratio);
      if (rlRatio == null) {
        id = R.id.rl_ratio;
        break missingId;
      }
      TextView tvRatio = rootView.findViewById(R.id.tv_ratio);
      if (tvRatio == null) {
        id = R.id.tv_ratio;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemVideoRatioBinding((LinearLayout) rootView, ivRatio, rlRatio, tvRatio);
    }
    // The message uses the "package:id/name" form from getResourceName rather than the raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
