/*
 * Binds the item_tai_curses_left layout, whose root must be a LinearLayout, and exposes a line
 * ImageView and a title TextView as non-null fields. Both inflate overloads inflate the layout and
 * route the root through bind, which finds the two views once. If either is absent, bind throws
 * NullPointerException naming it instead of returning a binding.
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

public final class ItemTaiCursesLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lineIv;

  @NonNull
  public final TextView titleTv;

  private ItemTaiCursesLeftBinding(@NonNull LinearLayout rootView, @NonNull ImageView lineIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.lineIv = lineIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaiCursesLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaiCursesLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_tai_curses_left, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaiCursesLeftBinding bind(@NonNull View rootView) {
    int id;
    // line_iv is checked before title_tv; a break leaves id on whichever was missing first.
    missingId: {
      id = R.id.line_iv;
      ImageView lineIv = (ImageView) rootView.findViewById(id);
      if (lineIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = (TextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemTaiCursesLeftBinding((LinearLayout) rootView, lineIv, titleTv);
    }
    // getResourceName gives the readable package:type/entry name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
