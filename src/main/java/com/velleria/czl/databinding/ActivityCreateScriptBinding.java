/*
 * Binds the create-script screen's layout. inflate builds the tree from activity_create_script,
 * and bind looks up a LinearLayout and a GridViewForScrollView by ID before the private
 * constructor stores them with the LinearLayout root. bind throws if either view is absent.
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
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class ActivityCreateScriptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mCreateLl;

  @NonNull
  public final GridViewForScrollView mScriptExampleGv;

  private ActivityCreateScriptBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mCreateLl, @NonNull GridViewForScrollView mScriptExampleGv) {
    this.rootView = rootView;
    this.mCreateLl = mCreateLl;
    this.mScriptExampleGv = mScriptExampleGv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateScriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateScriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only supplies layout params. Attaching happens
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_script, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateScriptBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The two lookups run in field order, so when both views are missing the exception names
    // m_create_ll, the first one checked.
    missingId: {
      id = R.id.m_create_ll;
      LinearLayout mCreateLl = rootView.findViewById(R.id.m_create_ll);
      if (mCreateLl == null) {
        break missingId;
      }

      id = R.id.m_script_example_gv;
      GridViewForScrollView mScriptExampleGv = rootView.findViewById(R.id.m_script_example_gv);
      if (mScriptExampleGv == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ActivityCreateScriptBinding((LinearLayout) rootView, mCreateLl, mScriptExampleGv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
