/*
 * Gives typed access to the single text view of the layout_temp_sub_indicator layout. The inflate
 * overloads inflate the layout without attaching it and, if asked, add it to the parent. They then
 * hand the root to bind, which looks the text view up by id. If the view is absent, bind throws
 * with its resource name in the message.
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

public final class LayoutTempSubIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeIndicatorText;

  private LayoutTempSubIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeIndicatorText) {
    this.rootView = rootView;
    this.homeIndicatorText = homeIndicatorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so the returned root is this layout's own view, which bind
    // expects. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_temp_sub_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With only one lookup, the block either returns the binding or breaks with id set to
    // R.id.home_indicator_text, which the exception then names.
    missingId: {
      id = R.id.home_indicator_text;
      TextView homeIndicatorText = rootView.findViewById(id);
      if (homeIndicatorText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a LinearLayout.
      return new LayoutTempSubIndicatorBinding((LinearLayout) rootView, homeIndicatorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
