/*
 * Binds the activity_log layout, a LinearLayout root holding three LinearLayouts, to typed fields.
 * inflate loads the layout and calls bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one missing instead of returning a partly filled binding.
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

public final class ActivityLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mAlLogLl;

  @NonNull
  public final LinearLayout mClearLl;

  @NonNull
  public final LinearLayout mLogLl;

  private ActivityLogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mAlLogLl,
      @NonNull LinearLayout mClearLl, @NonNull LinearLayout mLogLl) {
    this.rootView = rootView;
    this.mAlLogLl = mAlLogLl;
    this.mClearLl = mClearLl;
    this.mLogLl = mLogLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached and the root's layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each findViewById keeps it pointing at the lookup in progress, so a
    // break reports that exact view.
    missingId: {
      id = R.id.m_al_log_ll;
      LinearLayout mAlLogLl = rootView.findViewById(id);
      if (mAlLogLl == null) {
        break missingId;
      }

      id = R.id.m_clear_ll;
      LinearLayout mClearLl = rootView.findViewById(id);
      if (mClearLl == null) {
        break missingId;
      }

      id = R.id.m_log_ll;
      LinearLayout mLogLl = rootView.findViewById(id);
      if (mLogLl == null) {
        break missingId;
      }

      return new ActivityLogBinding((LinearLayout) rootView, mAlLogLl, mClearLl, mLogLl);
    }
    // Builds the message from the resource name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
