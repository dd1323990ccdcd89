/*
 * Binds the activity_draw_work_list layout, exposing its ConstraintLayout root and one
 * FrameLayout, content_fl. bind resolves that single child and throws if it is missing. Both
 * inflate overloads end in bind.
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

public final class ActivityDrawWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This class only holds the reference and adds no children to this container.
   */
  @NonNull
  public final FrameLayout contentFl;

  private ActivityDrawWorkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawWorkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only be R.id.content_fl when the throw below runs.
      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(R.id.content_fl);
      if (contentFl == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; the cast fails otherwise.
      return new ActivityDrawWorkListBinding((ConstraintLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
