/*
 * Gives typed access to an image view and a text view in the layout_writing_indicator layout. The
 * inflate overloads inflate the layout, optionally add it to a parent, and pass the root to bind.
 * bind looks up m_indicator_iv, then tv_indicator_text, and builds the binding only when both
 * exist. Otherwise it throws with the name of the first missing id.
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

public final class LayoutWritingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIndicatorIv;

  @NonNull
  public final TextView tvIndicatorText;

  private LayoutWritingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIndicatorIv, @NonNull TextView tvIndicatorText) {
    this.rootView = rootView;
    this.mIndicatorIv = mIndicatorIv;
    this.tvIndicatorText = tvIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWritingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root are ignored until a container supplies
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWritingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards through addView.
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_writing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWritingIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order. If both views are missing, id still equals R.id.m_indicator_iv
    // at the break, so only that name is reported.
    missingId: {
      id = R.id.m_indicator_iv;
      ImageView mIndicatorIv = rootView.findViewById(id);
      if (mIndicatorIv == null) {
        break missingId;
      }

      id = R.id.tv_indicator_text;
      TextView tvIndicatorText = rootView.findViewById(id);
      if (tvIndicatorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new LayoutWritingIndicatorBinding((LinearLayout) rootView, mIndicatorIv,
          tvIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
