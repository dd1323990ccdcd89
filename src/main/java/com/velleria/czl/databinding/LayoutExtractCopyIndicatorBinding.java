/*
 * Inflates the layout_extract_copy_indicator resource, or wraps a view already inflated from it,
 * and holds its LinearLayout root and three children found by ID as final fields. Both inflate
 * overloads end in bind. bind resolves every child before it builds the holder, so an instance
 * either has all fields set or is never created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class LayoutExtractCopyIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout indicatorCl;

  @NonNull
  public final ImageView indicatorIma;

  @NonNull
  public final TextView indicatorText;

  private LayoutExtractCopyIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout indicatorCl, @NonNull ImageView indicatorIma,
      @NonNull TextView indicatorText) {
    this.rootView = rootView;
    this.indicatorCl = indicatorCl;
    this.indicatorIma = indicatorIma;
    this.indicatorText = indicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtractCopyIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtractCopyIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in so the inflater can build layout params from it, but attach is
    // forced to false. The view is added on the next line only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_extract_copy_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtractCopyIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first child that was not found.
    missingId: {
      id = R.id.indicator_cl;
      ConstraintLayout indicatorCl = rootView.findViewById(id);
      if (indicatorCl == null) {
        break missingId;
      }

      id = R.id.indicator_ima;
      ImageView indicatorIma = rootView.findViewById(id);
      if (indicatorIma == null) {
        break missingId;
      }

      id = R.id.indicator_text;
      TextView indicatorText = rootView.findViewById(id);
      if (indicatorText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all three lookups succeed.
      return new LayoutExtractCopyIndicatorBinding((LinearLayout) rootView, indicatorCl,
          indicatorIma, indicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
