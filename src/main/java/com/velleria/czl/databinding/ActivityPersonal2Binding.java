/*
 * Holds typed references to a TextView and a ListView in the activity_personal2 layout. inflate
 * builds the tree and passes its root to bind, which looks up both by id and either builds the
 * holder or throws naming the first id that came back null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityPersonal2Binding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final ListView mPersonalLv;

  private ActivityPersonal2Binding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull ListView mPersonalLv) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPersonalLv = mPersonalLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonal2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens by hand below, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_personal2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonal2Binding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups stop at the first null; with both views absent, only m_name_tv is reported.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView mPersonalLv = rootView.findViewById(id);
      if (mPersonalLv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityPersonal2Binding((LinearLayout) rootView, mNameTv, mPersonalLv);
    }
    // getResourceName turns id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
