/*
 * Wraps the dialog_speech_progress layout: a LinearLayout root holding two LinearLayouts,
 * m_close_ll and m_submit_ll. The inflate overloads build the tree and call bind, which checks
 * both IDs and then constructs the binding. DialogSpeechSubmittedBinding looks up the same two IDs
 * with the same types. So bind here accepts any view tree with a LinearLayout root and both IDs,
 * whichever layout it came from.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogSpeechProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mCloseLl;

  @NonNull
  public final LinearLayout mSubmitLl;

  private DialogSpeechProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mCloseLl, @NonNull LinearLayout mSubmitLl) {
    this.rootView = rootView;
    this.mCloseLl = mCloseLl;
    this.mSubmitLl = mSubmitLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeechProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeechProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached because inflating with attach set to true would return the
    // parent, not this root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_speech_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeechProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // m_close_ll is checked first, so a tree lacking both IDs reports m_close_ll.
    missingId: {
      id = R.id.m_close_ll;
      LinearLayout mCloseLl = (LinearLayout) rootView.findViewById(id);
      if (mCloseLl == null) {
        break missingId;
      }

      id = R.id.m_submit_ll;
      LinearLayout mSubmitLl = (LinearLayout) rootView.findViewById(id);
      if (mSubmitLl == null) {
        break missingId;
      }

      return new DialogSpeechProgressBinding((LinearLayout) rootView, mCloseLl, mSubmitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
