/*
 * Holds the views of the adapter_send_bottom layout: a ConstraintLayout root, a picture and a
 * title. Callers create it through inflate, or through bind on a view already inflated from that
 * layout; bind resolves both children up front, and the instance then only hands out those
 * references.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterSendBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sendBottomPic;

  @NonNull
  public final TextView sendBottomTitle;

  private AdapterSendBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sendBottomPic, @NonNull TextView sendBottomTitle) {
    this.rootView = rootView;
    this.sendBottomPic = sendBottomPic;
    this.sendBottomTitle = sendBottomTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSendBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSendBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while still using false lets it supply layout params without attaching;
    // attachment happens only below, and only when asked.
    View root = inflater.inflate(R.layout.adapter_send_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSendBottomBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first one returning null ends the block, and its id names
    // the view in the exception.
    missingId: {
      id = R.id.send_bottom_pic;
      ImageView sendBottomPic = rootView.findViewById(id);
      if (sendBottomPic == null) {
        break missingId;
      }

      id = R.id.send_bottom_title;
      TextView sendBottomTitle = rootView.findViewById(id);
      if (sendBottomTitle == null) {
        break missingId;
      }

      return new AdapterSendBottomBinding((ConstraintLayout) rootView, sendBottomPic,
          sendBottomTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
