/*
 * Turns the activity_document_summary layout into typed view references. inflate builds the view
 * tree and passes its root to bind, which finds three TextViews beneath that root by id and keeps
 * them, with the root, in an immutable instance. A missing id makes bind throw, so a caller gets
 * either every reference or none.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityDocumentSummaryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelOrUpdateTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView updateTv;

  private ActivityDocumentSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelOrUpdateTv, @NonNull TextView submitTv, @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.cancelOrUpdateTv = cancelOrUpdateTv;
    this.submitTv = submitTv;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than parent,
    // and parent only shapes the root's layout params. Passing attachToParent as true needs a
    // non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_document_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentSummaryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view. For example,
    // an absent submit_tv gives a message ending in "id/submit_tv".
    int id;
    missingId: {
      id = R.id.cancel_or_update_tv;
      TextView cancelOrUpdateTv = rootView.findViewById(R.id.cancel_or_update_tv);
      if (cancelOrUpdateTv == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = rootView.findViewById(R.id.submit_tv);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = rootView.findViewById(R.id.update_tv);
      if (updateTv == null) {
        break missingId;
      }

      return new ActivityDocumentSummaryBinding((FrameLayout) rootView, cancelOrUpdateTv, submitTv,
          updateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
