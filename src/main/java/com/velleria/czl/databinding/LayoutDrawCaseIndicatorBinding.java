/*
 * Inflates the layout_draw_case_indicator layout, or wraps an existing root, and keeps its
 * LinearLayout root, an ImageView and a TextView as final fields. Both inflate overloads route
 * through bind, which finds the two children in order. Bind calls the private constructor only
 * after both lookups have succeeded.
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

public final class LayoutDrawCaseIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIndicatorIv;

  @NonNull
  public final TextView mIndicatorTv;

  /**
   * Private, so only bind can build an instance, after both children are found.
   */
  private LayoutDrawCaseIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIndicatorIv, @NonNull TextView mIndicatorTv) {
    this.rootView = rootView;
    this.mIndicatorIv = mIndicatorIv;
    this.mIndicatorTv = mIndicatorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawCaseIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawCaseIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root instead of parent.
    // Parent only provides layout params, and attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_draw_case_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawCaseIndicatorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // m_indicator_iv is looked up before m_indicator_tv. If both are absent, only m_indicator_iv
      // appears in the message.
      ImageView mIndicatorIv = rootView.findViewById(R.id.m_indicator_iv);
      if (mIndicatorIv == null) {
        id = R.id.m_indicator_iv;
        break missingId;
      }
      TextView mIndicatorTv = rootView.findViewById(R.id.m_indicator_tv);
      if (mIndicatorTv == null) {
        id = R.id.m_indicator_tv;
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutDrawCaseIndicatorBinding((LinearLayout) rootView, mIndicatorIv,
          mIndicatorTv);
    }
    // getResourceName yields "package:id/name", for example ending in "id/m_indicator_tv" when
    // that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
