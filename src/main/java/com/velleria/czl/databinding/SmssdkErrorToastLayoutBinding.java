/*
 * Gives typed access to an image view and a text view in the FrameLayout-rooted
 * smssdk_error_toast_layout layout. The inflate overloads inflate the layout, optionally add it to
 * a parent, and pass the root to bind. bind looks up img_toast, then tvToast, and builds the
 * binding only if both exist. Otherwise it throws with the first missing id's name.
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

public final class SmssdkErrorToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgToast;

  @NonNull
  public final TextView tvToast;

  private SmssdkErrorToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgToast, @NonNull TextView tvToast) {
    this.rootView = rootView;
    this.imgToast = imgToast;
    this.tvToast = tvToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout_ attributes on the root are ignored until a container
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.smssdk_error_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmssdkErrorToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The two ids differ in naming style, img_toast and tvToast, so the exception message reports
    // exactly the resource name the lookup used.
    missingId: {
      id = R.id.img_toast;
      ImageView imgToast = rootView.findViewById(id);
      if (imgToast == null) {
        break missingId;
      }

      id = R.id.tvToast;
      TextView tvToast = rootView.findViewById(id);
      if (tvToast == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SmssdkErrorToastLayoutBinding((FrameLayout) rootView, imgToast, tvToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
