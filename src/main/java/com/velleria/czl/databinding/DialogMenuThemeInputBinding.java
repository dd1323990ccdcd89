/*
 * Gives typed access to the dialog_menu_theme_input layout: a ConstraintLayout root plus bgIv,
 * inputCet, inputLl and submitTv. Both inflate overloads end in bind, which finds each child by id
 * in that order and stops at the first one missing. A binding is therefore only ever built with
 * every field non-null, and a missing id throws with that id's resource name in the message.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.ClearEditText;

public final class DialogMenuThemeInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  /**
   * Typed as the baseutils ClearEditText, so the view at input_cet must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ClearEditText inputCet;

  @NonNull
  public final LinearLayout inputLl;

  /**
   * Declared as an ImageView, so the view at submit_tv must be an ImageView for bind to succeed.
   */
  @NonNull
  public final ImageView submitTv;

  private DialogMenuThemeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgIv, @NonNull ClearEditText inputCet, @NonNull LinearLayout inputLl,
      @NonNull ImageView submitTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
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
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuThemeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root with addView only when asked; passing true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_menu_theme_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuThemeInputBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the exception names that id; with bg_iv
    // and input_cet found but input_ll absent, the message names input_ll and submit_tv is never
    // searched.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.input_cet;
      ClearEditText inputCet = rootView.findViewById(id);
      if (inputCet == null) {
        break missingId;
      }

      id = R.id.input_ll;
      LinearLayout inputLl = rootView.findViewById(id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      ImageView submitTv = rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogMenuThemeInputBinding((ConstraintLayout) rootView, bgIv, inputCet, inputLl,
          submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
