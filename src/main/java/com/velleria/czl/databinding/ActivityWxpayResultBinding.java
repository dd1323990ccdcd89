/*
 * Binds the two TextViews of the activity_wxpay_result layout, under a LinearLayout root, into
 * final fields. inflate hands the root to bind, which returns the holder only when both views
 * exist and otherwise throws a NullPointerException naming the first missing id.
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

public final class ActivityWxpayResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wxpayResultOk;

  @NonNull
  public final TextView wxpayResultTitle;

  private ActivityWxpayResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wxpayResultOk, @NonNull TextView wxpayResultTitle) {
    this.rootView = rootView;
    this.wxpayResultOk = wxpayResultOk;
    this.wxpayResultTitle = wxpayResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxpayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxpayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; attaching is done
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wxpay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxpayResultBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // wxpay_result_ok is checked first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.wxpay_result_ok;
      TextView wxpayResultOk = rootView.findViewById(id);
      if (wxpayResultOk == null) {
        break missingId;
      }

      id = R.id.wxpay_result_title;
      TextView wxpayResultTitle = rootView.findViewById(id);
      if (wxpayResultTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, or it throws
      // ClassCastException.
      return new ActivityWxpayResultBinding((LinearLayout) rootView, wxpayResultOk,
          wxpayResultTitle);
    }
    // A missing wxpay_result_title is reported by a resource name ending in id/wxpay_result_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
