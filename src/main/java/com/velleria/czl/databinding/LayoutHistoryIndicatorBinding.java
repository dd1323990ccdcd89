/*
 * Binds the layout_history_indicator resource to a holder with an image and a text child under a
 * LinearLayout root. The inflate overloads inflate the resource and delegate to bind, which finds
 * both children by ID or fails with the missing ID's name.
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

public final class LayoutHistoryIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeIndicatorIma;

  @NonNull
  public final TextView homeIndicatorText;

  private LayoutHistoryIndicatorBinding(@NonNull LinearLayout rootView,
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
  public static LayoutHistoryIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the XML root's
    // layout_ attributes are not applied until a container assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_history_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so when both children are absent the error names
    // home_indicator_ima.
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

      return new LayoutHistoryIndicatorBinding((LinearLayout) rootView, homeIndicatorIma,
          homeIndicatorText);
    }
    // Reached only through a break. If the image exists but the text does not, id still holds
    // R.id.home_indicator_text, and getResourceName renders it as a package:id/home_indicator_text
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
