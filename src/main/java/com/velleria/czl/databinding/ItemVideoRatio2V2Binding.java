/*
 * Inflates the item_video_ratio2_v2 layout, or wraps an existing root, and keeps its LinearLayout
 * root and one TextView as final fields. Apart from the layout resource, it has the same structure
 * as ItemVideoRatio2Binding. Both inflate overloads route through bind, which alone calls the
 * private constructor after the single lookup.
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

public final class ItemVideoRatio2V2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRatio;

  /**
   * Private, so instances exist only after bind has found tv_ratio.
   */
  private ItemVideoRatio2V2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRatio2V2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRatio2V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root itself. Parent only provides
    // layout params, and attachToParent true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_video_ratio2_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRatio2V2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The search covers rootView and all its descendants and returns the first view with this
      // id.
      TextView tvRatio = rootView.findViewById(R.id.tv_ratio);
      if (tvRatio == null) {
        id = R.id.tv_ratio;
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemVideoRatio2V2Binding((LinearLayout) rootView, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
