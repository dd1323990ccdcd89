/*
 * Binds the activity_creater2 layout. inflate builds the tree, bind finds two LinearLayouts and a
 * TextView by ID, and the private constructor stores them with the LinearLayout root. If any of
 * the three views is missing, bind throws.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityCreater2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buildSetupLl;

  /**
   * The field takes its name from the ID R.id.layout. ActivityCreater3Binding looks up the same ID
   * within its own view tree.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView mCreateTv;

  private ActivityCreater2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buildSetupLl, @NonNull LinearLayout layout, @NonNull TextView mCreateTv) {
    this.rootView = rootView;
    this.buildSetupLl = buildSetupLl;
    this.layout = layout;
    this.mCreateTv = mCreateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreater2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreater2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_creater2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreater2Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // For example, if build_setup_ll is found but layout is not, id is R.id.layout at the break,
    // and m_create_tv is never looked up.
    missingId: {
      id = R.id.build_setup_ll;
      LinearLayout buildSetupLl = rootView.findViewById(R.id.build_setup_ll);
      if (buildSetupLl == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeed. The cast requires a LinearLayout root.
      return new ActivityCreater2Binding((LinearLayout) rootView, buildSetupLl, layout, mCreateTv);
    }
    // The message gives the missing view's full resource name rather than its int ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
