/*
 * Wraps the activity_personal layout. inflate builds the view tree and hands its root to bind,
 * which looks up three required ListView children by ID and keeps them, with the LinearLayout
 * root, in final fields. bind throws a NullPointerException naming the first absent ID, so a
 * binding is only constructed when all three lookups succeeded.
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

/**
 * Bindings for activity_personal.xml.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mDeviceLv;

  @NonNull
  public final ListView mPersonalLv;

  @NonNull
  public final ListView mUseLv;

  private ActivityPersonalBinding(@NonNull LinearLayout rootView, @NonNull ListView mDeviceLv,
      @NonNull ListView mPersonalLv, @NonNull ListView mUseLv) {
    this.rootView = rootView;
    this.mDeviceLv = mDeviceLv;
    this.mPersonalLv = mPersonalLv;
    this.mUseLv = mUseLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, although a non-null parent still
    // supplies its layout params. Attaching by hand below keeps the returned view equal to the
    // layout root that bind needs, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves the ID of the view that
    // was not found; a missing m_personal_lv gives a message ending in id/m_personal_lv.
    missingId: {
      id = R.id.m_device_lv;
      ListView mDeviceLv = rootView.findViewById(R.id.m_device_lv);
      if (mDeviceLv == null) {
        break missingId;
      }

      id = R.id.m_personal_lv;
      ListView mPersonalLv = rootView.findViewById(R.id.m_personal_lv);
      if (mPersonalLv == null) {
        break missingId;
      }

      id = R.id.m_use_lv;
      ListView mUseLv = rootView.findViewById(R.id.m_use_lv);
      if (mUseLv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a LinearLayout.
      return new ActivityPersonalBinding((LinearLayout) rootView, mDeviceLv, mPersonalLv, mUseLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
