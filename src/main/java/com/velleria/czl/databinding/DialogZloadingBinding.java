/*
 * Binds the dialog_zloading layout: a FrameLayout root with an ImageView img_toast and a TextView
 * tvToast. inflate delegates to bind, which requires both views and returns them together with the
 * root.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogZloadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgToast;

  @NonNull
  public final TextView tvToast;

  private DialogZloadingBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgToast,
      @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout on every call; the binding holds no other state.
    return rootView;
  }

  @NonNull
  public static DialogZloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned root is the inflated layout itself rather
    // than the parent; attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.dialog_zloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_toast;
      ImageView imgToast = rootView.findViewById(id);
      if (imgToast == null) {
        break missingId;
      }

      // Reached only if img_toast was found; if tvToast is then absent, the exception names
      // tvToast.
      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      return new DialogZloadingBinding((FrameLayout) rootView, imgToast, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
