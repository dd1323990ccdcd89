/*
 * Binds the activity_creater3 layout. inflate builds the tree, bind finds a LinearLayout, a
 * TextView and a RecyclerView by ID, and the private constructor stores them with the LinearLayout
 * root. If any of these views is missing, bind throws rather than return a binding.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityCreater3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final RecyclerView mExampleRv;

  private ActivityCreater3Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull TextView mCreateTv, @NonNull RecyclerView mExampleRv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mCreateTv = mCreateTv;
    this.mExampleRv = mExampleRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreater3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreater3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned. parent, if given,
    // supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_creater3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreater3Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The checks run in order: layout, then m_create_tv, then m_example_rv. If only m_example_rv
    // is absent, all three lookups run and id ends as R.id.m_example_rv.
    missingId: {
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView mExampleRv = rootView.findViewById(R.id.m_example_rv);
      if (mExampleRv == null) {
        break missingId;
      }

      // Reached only when all three views exist. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityCreater3Binding((LinearLayout) rootView, layout, mCreateTv, mExampleRv);
    }
    // Builds the message from the full resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
