/*
 * Holds typed references to the activity_permission layout: its root and one ListView. inflate
 * builds the tree and passes the root to bind. bind casts the root, looks up the list by id, and
 * either builds the holder or throws naming that id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ListView mPermissionLv;

  private ActivityPermissionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ListView mPermissionLv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mPermissionLv = mPermissionLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; it is done by hand below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when m_permission_lv is also missing.
    LinearLayout layout = (LinearLayout) rootView;

    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Only one lookup can fail here, so the message can only ever name m_permission_lv.
    missingId: {
      id = R.id.m_permission_lv;
      ListView mPermissionLv = rootView.findViewById(id);
      if (mPermissionLv == null) {
        break missingId;
      }

      return new ActivityPermissionBinding((LinearLayout) rootView, layout, mPermissionLv);
    }
    // getResourceName turns id into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
