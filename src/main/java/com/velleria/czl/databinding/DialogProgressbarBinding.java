/*
 * Inflates or wraps the dialog_progressbar layout and exposes its ProgressBar and TextView as
 * typed fields next to the LinearLayout root. bind finds both once and either returns the binding
 * or throws a NullPointerException naming whichever id was missing first.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogProgressbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts to LinearLayout only after both lookups succeed, so a root of
   * another type fails with a ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialogProgressRound;

  @NonNull
  public final TextView dialogProgressTips;

  private DialogProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogProgressRound, @NonNull TextView dialogProgressTips) {
    this.rootView = rootView;
    this.dialogProgressRound = dialogProgressRound;
    this.dialogProgressTips = dialogProgressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; any parent passed only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so when both views are absent the message names dialog_progress_round.
      id = R.id.dialog_progress_round;
      ProgressBar dialogProgressRound = rootView.findViewById(id);
      if (dialogProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView dialogProgressTips = rootView.findViewById(id);
      if (dialogProgressTips == null) {
        break missingId;
      }

      return new DialogProgressbarBinding((LinearLayout) rootView, dialogProgressRound,
          dialogProgressTips);
    }
    // getResourceName turns the failing id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
