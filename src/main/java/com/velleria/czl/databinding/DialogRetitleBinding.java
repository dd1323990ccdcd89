/*
 * Wraps the dialog_retitle layout: a ConstraintLayout root with the required children bg_iv,
 * cancel_tv, input_cet, input_ll and submit_tv. It follows the same inflate-then-bind path as the
 * other bindings in this package. Here input_cet is typed as ClearEditText, so the layout must
 * declare that class or a subclass under that ID. Construction happens only inside bind, after
 * every lookup succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.ClearEditText;

public final class DialogRetitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final TextView submitTv;

  private DialogRetitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView cancelTv, @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl,
      @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cancelTv = cancelTv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here. Attaching happens
    // separately below, so it is never done twice.
    View root = inflater.inflate(R.layout.dialog_retitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = (ImageView) rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      // A view under input_cet that is not a ClearEditText, including a plain EditText, fails this
      // cast with ClassCastException.
      ClearEditText inputCet = (ClearEditText) rootView.findViewById(id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout. Calling bind on a view with another root type
      // throws ClassCastException at this cast, after all children were found.
      return new DialogRetitleBinding((ConstraintLayout) rootView, bgIv, cancelTv, inputCet,
          inputLl, submitTv);
    }
    // id holds the ID that failed, because each step assigns id before searching and the block is
    // left at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
