/*
 * Wraps the adapter_pic layout, whose LinearLayout root holds two required images, a close icon
 * and a picture. inflate builds the tree and passes it to bind, which finds m_close_iv, then
 * m_pic_iv. bind throws on the first one absent, so a returned binding never holds a null image.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final ImageView mPicIv;

  /**
   * Private, so instances come only from bind with both images present.
   */
  private AdapterPicBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mPicIv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mPicIv = mPicIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and then added by hand. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.adapter_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPicBinding bind(@NonNull View rootView) {
    int id;
    // A missing image breaks out here, and id then holds the ID that was not found.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_pic_iv;
      ImageView mPicIv = rootView.findViewById(id);
      if (mPicIv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new AdapterPicBinding((LinearLayout) rootView, mCloseIv, mPicIv);
    }
    // For example, a layout that has m_close_iv but lacks m_pic_iv produces a message ending in
    // the full name of m_pic_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
