/*
 * Wraps the adapter_theme_set_info layout, whose LinearLayout root holds another LinearLayout and
 * a text view. inflate always routes through bind, which finds both children once; the resulting
 * object keeps them in final fields and simply returns those references.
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

public final class AdapterThemeSetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLl;

  @NonNull
  public final TextView mTv;

  private AdapterThemeSetInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLl,
      @NonNull TextView mTv) {
    this.rootView = rootView;
    this.mLl = mLl;
    this.mTv = mTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterThemeSetInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself if it is to be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterThemeSetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_theme_set_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterThemeSetInfoBinding bind(@NonNull View rootView) {
    int id;
    // m_ll is looked up before m_tv; if both are missing, only m_ll is reported, because the first
    // failure ends the block.
    missingId: {
      id = R.id.m_ll;
      LinearLayout mLl = rootView.findViewById(id);
      if (mLl == null) {
        break missingId;
      }

      id = R.id.m_tv;
      TextView mTv = rootView.findViewById(id);
      if (mTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root element is not a LinearLayout.
      return new AdapterThemeSetInfoBinding((LinearLayout) rootView, mLl, mTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
