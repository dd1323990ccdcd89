/*
 * Binds the layout_home_indicator resource to a holder with an image and a text child under a
 * LinearLayout root. It looks up the same two IDs as LayoutHistoryIndicatorBinding, but it
 * inflates a different resource. inflate delegates to bind, which throws on the first absent
 * child.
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

public final class LayoutHomeIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeIndicatorIma;

  @NonNull
  public final TextView homeIndicatorText;

  private LayoutHomeIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeIndicatorIma, @NonNull TextView homeIndicatorText) {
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
  public static LayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent but not attaching lets the parent's layout params apply while the
    // caller decides on adding; when attachToParent is true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and its descendants. Its generic result is cast to the
    // local's declared type, so a child with the right ID but the wrong class throws
    // ClassCastException, not the missing-view error.
    missingId: {
      id = R.id.home_indicator_ima;
      ImageView homeIndicatorIma = rootView.findViewById(id);
      if (homeIndicatorIma == null) {
        break missingId;
      }

      id = R.id.home_indicator_text;
      TextView homeIndicatorText = rootView.findViewById(id);
      if (homeIndicatorText == null) {
        break missingId;
      }

      return new LayoutHomeIndicatorBinding((LinearLayout) rootView, homeIndicatorIma,
          homeIndicatorText);
    }
    // getResourceName resolves the failing ID to its package-qualified entry name, so the
    // exception points at the layout child to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
