/*
 * Wraps the dialog_speech_submitted layout: a LinearLayout root holding two LinearLayouts,
 * m_close_ll and m_submit_ll. The fields, lookup order and checks match
 * DialogSpeechProgressBinding; only the layout passed to the inflater differs. As a result, bind
 * cannot tell which of the two layouts a view came from.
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

public final class DialogSpeechSubmittedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mCloseLl;

  @NonNull
  public final LinearLayout mSubmitLl;

  private DialogSpeechSubmittedBinding(@NonNull LinearLayout rootView,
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
  public static DialogSpeechSubmittedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeechSubmittedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent and attachToParent false, the root is returned detached. It lacks
    // container-derived layout parameters until the caller places it.
    View root = inflater.inflate(R.layout.dialog_speech_submitted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeechSubmittedBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups stop at the first null result. A tree that has m_submit_ll but not m_close_ll never
    // searches for m_submit_ll.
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

      // This cast requires a LinearLayout root, matching the type getRoot returns.
      return new DialogSpeechSubmittedBinding((LinearLayout) rootView, mCloseLl, mSubmitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
