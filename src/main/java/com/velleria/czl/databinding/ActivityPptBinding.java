/*
 * Wraps activity_ppt, whose ConstraintLayout root must contain a FrameLayout with ID content_fl.
 * inflate creates the tree and delegates to bind, which either returns a binding holding both
 * views or throws, naming the missing ID.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Bindings for activity_ppt.xml.
 */
public final class ActivityPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFl;

  private ActivityPptBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the root passed to bind is always this layout's root;
    // with attachToParent true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(R.id.content_fl);
      if (contentFl == null) {
        break missingId;
      }

      // This is reached only after the single lookup succeeded; the cast expects the root to be a
      // ConstraintLayout.
      return new ActivityPptBinding((ConstraintLayout) rootView, contentFl);
    }
    // getResourceName turns the numeric ID into its package:id/name string, so the exception
    // message names content_fl rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
