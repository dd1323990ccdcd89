/*
 * Wraps the dialog_retitle2 layout: a ConstraintLayout root with six required children, bg_iv,
 * cancel_tv, input_cet, input_ll, m_clear_iv and submit_tv. The inflate overloads produce the view
 * tree and defer to bind. bind resolves every ID and type before the private constructor stores
 * the references, so no field of a built instance is null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogRetitle2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final ImageView mClearIv;

  @NonNull
  public final TextView submitTv;

  private DialogRetitle2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull TextView cancelTv, @NonNull EditText inputCet, @NonNull LinearLayout inputLl,
      @NonNull ImageView mClearIv, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.cancelTv = cancelTv;
    this.inputCet = inputCet;
    this.inputLl = inputLl;
    this.mClearIv = mClearIv;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetitle2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root attached to nothing, with no parent to shape its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetitle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_retitle2, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetitle2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The six lookups run in declaration order, so the reported ID is the earliest missing one in
    // the list bg_iv, cancel_tv, input_cet, input_ll, m_clear_iv, submit_tv.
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
      // Besides being present, input_cet must be an EditText or a subclass of it. A view of
      // another type under that ID throws ClassCastException here instead of the missing-view
      // error.
      EditText inputCet = (EditText) rootView.findViewById(id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = (LinearLayout) rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_clear_iv;
      ImageView mClearIv = (ImageView) rootView.findViewById(id);
      if (mClearIv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      return new DialogRetitle2Binding((ConstraintLayout) rootView, bgIv, cancelTv, inputCet,
          inputLl, mClearIv, submitTv);
    }
    // getResourceName yields the full package:type/entry form, so the message names both the
    // package and the entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
