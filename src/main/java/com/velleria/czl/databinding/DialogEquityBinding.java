/*
 * Wraps the dialog_equity layout in a binding that exposes two image views under a LinearLayout
 * root. The inflate overloads inflate the layout and pass its root to bind, which finds both views
 * by id or throws, naming the first one missing.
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

public final class DialogEquityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogEquityClose;

  @NonNull
  public final ImageView showEquityPic;

  private DialogEquityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogEquityClose, @NonNull ImageView showEquityPic) {
    this.rootView = rootView;
    this.dialogEquityClose = dialogEquityClose;
    this.showEquityPic = showEquityPic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEquityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root; it is attached to
    // parent by hand only if the caller asks for it.
    View root = inflater.inflate(R.layout.dialog_equity, parent, false);
    if (attachToParent) {
      // This line throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEquityBinding bind(@NonNull View rootView) {
    int id;
    // dialog_equity_close is searched for first, so when both views are absent, only that id
    // appears in the exception message.
    missingId: {
      id = R.id.dialog_equity_close;
      ImageView dialogEquityClose = rootView.findViewById(id);
      if (dialogEquityClose == null) {
        break missingId;
      }

      id = R.id.show_equity_pic;
      ImageView showEquityPic = rootView.findViewById(id);
      if (showEquityPic == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root is
      // another type.
      return new DialogEquityBinding((LinearLayout) rootView, dialogEquityClose, showEquityPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
