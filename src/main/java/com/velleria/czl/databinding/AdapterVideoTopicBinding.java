/*
 * Holds the two children of the adapter_video_topic layout, a name text view and a LinearLayout,
 * under a LinearLayout root. inflate creates the views and calls bind, which finds both ids once,
 * so later reads of the fields need no further searching.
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

public final class AdapterVideoTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final LinearLayout mPicLl;

  private AdapterVideoTopicBinding(@NonNull LinearLayout rootView, @NonNull TextView mNameTv,
      @NonNull LinearLayout mPicLl) {
    this.rootView = rootView;
    this.mNameTv = mNameTv;
    this.mPicLl = mPicLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attachment waits for the check below.
    View root = inflater.inflate(R.layout.adapter_video_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVideoTopicBinding bind(@NonNull View rootView) {
    int id;
    // A missing m_name_tv breaks out before m_pic_ll is searched; the throw then converts the
    // saved id to a readable resource name.
    missingId: {
      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pic_ll;
      LinearLayout mPicLl = rootView.findViewById(id);
      if (mPicLl == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, failing if the layout's root has another type.
      return new AdapterVideoTopicBinding((LinearLayout) rootView, mNameTv, mPicLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
