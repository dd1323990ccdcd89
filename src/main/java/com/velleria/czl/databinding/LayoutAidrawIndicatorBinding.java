/*
 * Inflates the layout_aidraw_indicator layout, or wraps an existing root, and keeps its
 * LinearLayout root, a generic View and a TextView as final fields. Both inflate overloads pass
 * their root to bind, which looks up the two children in order. Bind calls the private constructor
 * only when both are found.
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

public final class LayoutAidrawIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class with this id is accepted without a cast.
   */
  @NonNull
  public final View homeIndicatorIma;

  @NonNull
  public final TextView homeIndicatorText;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private LayoutAidrawIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull View homeIndicatorIma, @NonNull TextView homeIndicatorText) {
    this.rootView = rootView;
    this.homeIndicatorIma = homeIndicatorIma;
    this.homeIndicatorText = homeIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAidrawIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAidrawIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than parent. Parent
    // only shapes layout params, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_aidraw_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAidrawIndicatorBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // home_indicator_ima is checked before home_indicator_text, so when both are missing only
      // the first is reported. The second lookup casts to TextView and throws ClassCastException
      // on another view class.
      View homeIndicatorIma = rootView.findViewById(R.id.home_indicator_ima);
      if (homeIndicatorIma == null) {
        id = R.id.home_indicator_ima;
        break missingId;
      }
      TextView homeIndicatorText = rootView.findViewById(R.id.home_indicator_text);
      if (homeIndicatorText == null) {
        id = R.id.home_indicator_text;
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutAidrawIndicatorBinding((LinearLayout) rootView, homeIndicatorIma,
          homeIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
