/*
 * Inflates the item_video_ratio2 layout, or wraps an existing root, and keeps its LinearLayout
 * root and one TextView as final fields. It has the same shape as ItemVideoRatio2V2Binding and
 * differs only in the layout resource. Both inflate overloads end in bind, the sole caller of the
 * private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemVideoRatio2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRatio;

  /**
   * Private, so only bind can create an instance, and only after tv_ratio is found.
   */
  private ItemVideoRatio2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRatio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRatio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind rather than parent.
    // Parent only supplies layout params, and a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_ratio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRatio2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById also checks rootView itself, so this succeeds even if the root carries
      // tv_ratio.
      TextView tvRatio = rootView.findViewById(R.id.tv_ratio);
      if (tvRatio == null) {
        id = R.id.tv_ratio;
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new ItemVideoRatio2Binding((LinearLayout) rootView, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
