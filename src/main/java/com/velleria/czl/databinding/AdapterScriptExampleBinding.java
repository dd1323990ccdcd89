/*
 * Wraps the adapter_script_example layout, a LinearLayout root with an image view and a title
 * view, in typed fields. Both inflate overloads end in bind, which looks up each child once and
 * throws if one is absent, so the fields are never null afterwards.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterScriptExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mPhotoIv;

  @NonNull
  public final TextView mTitleTv;

  private AdapterScriptExampleBinding(@NonNull LinearLayout rootView, @NonNull ImageView mPhotoIv,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mPhotoIv = mPhotoIv;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterScriptExampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScriptExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_script_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScriptExampleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was not found; for example, a
    // missing title leaves R.id.m_title_tv for the message.
    missingId: {
      id = R.id.m_photo_iv;
      ImageView mPhotoIv = rootView.findViewById(id);
      if (mPhotoIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new AdapterScriptExampleBinding((LinearLayout) rootView, mPhotoIv, mTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
