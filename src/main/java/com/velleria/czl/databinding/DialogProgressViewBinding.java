/*
 * Inflates or wraps the dialog_progress_view layout and exposes its four required child views
 * beside the LinearLayout root: a ProgressBar, two TextViews and a LinearLayout. bind does all
 * lookups once. The binding exists only when each view was found; otherwise a NullPointerException
 * names the first missing id.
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

public final class DialogProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final ProgressBar checkProgressBar;

  @NonNull
  public final TextView infoTipTextView;

  /**
   * Private; reachable only through bind, after all four arguments were checked.
   */
  private DialogProgressViewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnText,
      @NonNull LinearLayout cancelBtn, @NonNull ProgressBar checkProgressBar,
      @NonNull TextView infoTipTextView) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.cancelBtn = cancelBtn;
    this.checkProgressBar = checkProgressBar;
    this.infoTipTextView = infoTipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout_ attributes on the layout root are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; passing true would return the
    // parent, which bind would then wrongly cast and search as this binding's root.
    View root = inflater.inflate(R.layout.dialog_progress_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, else this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order btnText, cancelBtn, checkProgressBar, infoTipTextView; the first
      // that returns null ends the block and is the one reported.
      id = R.id.btnText;
      TextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      LinearLayout cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkProgressBar;
      ProgressBar checkProgressBar = rootView.findViewById(id);
      if (checkProgressBar == null) {
        break missingId;
      }

      id = R.id.infoTipTextView;
      TextView infoTipTextView = rootView.findViewById(id);
      if (infoTipTextView == null) {
        break missingId;
      }

      return new DialogProgressViewBinding((LinearLayout) rootView, btnText, cancelBtn,
          checkProgressBar, infoTipTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
