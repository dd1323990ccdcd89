/*
 * Gives typed access to the three required views of the activity_format_conversion_result layout,
 * rooted in a FrameLayout. inflate builds the tree and passes its root to bind, which looks up
 * result_ll, result_update_tv and save_tv in that order. bind returns a binding only if none is
 * missing, and otherwise the exception names the first absent id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityFormatConversionResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout resultLl;

  @NonNull
  public final TextView resultUpdateTv;

  @NonNull
  public final TextView saveTv;

  private ActivityFormatConversionResultBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout resultLl, @NonNull TextView resultUpdateTv, @NonNull TextView saveTv) {
    this.rootView = rootView;
    this.resultLl = resultLl;
    this.resultUpdateTv = resultUpdateTv;
    this.saveTv = saveTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatConversionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormatConversionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatConversionResultBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // Example: with result_ll present but result_update_tv absent, the block exits with id set to
    // R.id.result_update_tv, and save_tv is never looked up.
    missingId: {
      id = R.id.result_ll;
      LinearLayout resultLl = rootView.findViewById(R.id.result_ll);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.result_update_tv;
      TextView resultUpdateTv = rootView.findViewById(R.id.result_update_tv);
      if (resultUpdateTv == null) {
        break missingId;
      }

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(R.id.save_tv);
      if (saveTv == null) {
        break missingId;
      }

      // The cast to FrameLayout holds only when this layout's root element is a FrameLayout.
      return new ActivityFormatConversionResultBinding((FrameLayout) rootView, resultLl,
          resultUpdateTv, saveTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
