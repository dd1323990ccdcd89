/*
 * Binds the dialog_tip_3btn layout, a RelativeLayout root holding a title, a content text and
 * three TextViews, tvApply1 to tvApply3. inflate creates the tree and hands it to bind. bind looks
 * up the five views in a fixed order and either returns a binding holding all of them or throws
 * for the first one not found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Class for accessing views defined in `dialog_tip_3btn`.
 */
public final class DialogTip3btnBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it searched, so that view must be a
   * RelativeLayout or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * view名称:content_tv。
   */
  @NonNull
  public final TextView contentTv;

  /**
   * view名称:title_tv。
   */
  @NonNull
  public final TextView titleTv;

  /**
   * view名称:tv_apply1。
   */
  @NonNull
  public final TextView tvApply1;

  /**
   * view名称:tv_apply2。
   */
  @NonNull
  public final TextView tvApply2;

  /**
   * view名称:tv_apply3。
   */
  @NonNull
  public final TextView tvApply3;

  private DialogTip3btnBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv,
      @NonNull TextView titleTv, @NonNull TextView tvApply1, @NonNull TextView tvApply2,
      @NonNull TextView tvApply3) {
    this.rootView = rootView;
    this.contentTv = contentTv;
    this.titleTv = titleTv;
    this.tvApply1 = tvApply1;
    this.tvApply2 = tvApply2;
    this.tvApply3 = tvApply3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip3btnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTip3btnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. With attaching off, the call
    // returns the new root rather than the parent, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_tip_3btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip3btnBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this labelled block. That skips the constructor and
    // falls through to the throw with id still set to that view's ID.
    missingId: {
      id = R.id.content_tv;
      TextView contentTv = rootView.findViewById(id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_apply1;
      TextView tvApply1 = rootView.findViewById(id);
      if (tvApply1 == null) {
        break missingId;
      }

      id = R.id.tv_apply2;
      TextView tvApply2 = rootView.findViewById(id);
      if (tvApply2 == null) {
        break missingId;
      }

      id = R.id.tv_apply3;
      TextView tvApply3 = rootView.findViewById(id);
      if (tvApply3 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the binding is non-null.
      return new DialogTip3btnBinding((RelativeLayout) rootView, contentTv, titleTv, tvApply1,
          tvApply2, tvApply3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
