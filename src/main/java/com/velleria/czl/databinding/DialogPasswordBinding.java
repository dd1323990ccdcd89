/*
 * Inflates or wraps the dialog_password layout and holds its five required child views as typed
 * fields with the ConstraintLayout root. One of them is a SplitEditText from the com.king.view
 * library. bind performs every lookup once. A binding exists only if all views were found;
 * otherwise a NullPointerException with the missing resource name is thrown.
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
import com.king.view.splitedittext.SplitEditText;

/** 输入密码对话框
 */
public final class DialogPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView applyTv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView closeIv;

  /**
   * Typed as SplitEditText, so the element with id splitEditText must be that class or a subclass;
   * a view of another class there makes bind fail with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final SplitEditText splitEditText;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, after every argument was checked non-null.
   */
  private DialogPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyTv,
      @NonNull ImageView bgIv, @NonNull ImageView closeIv, @NonNull SplitEditText splitEditText,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.applyTv = applyTv;
    this.bgIv = bgIv;
    this.closeIv = closeIv;
    this.splitEditText = splitEditText;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_password, parent, false);
    // Attaching after inflating keeps the returned root the inflated layout even when a parent is
    // given; a true flag with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPasswordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order, applyTv first and title_tv last, decides which id the exception names
      // when several views are missing.
      id = R.id.applyTv;
      TextView applyTv = rootView.findViewById(id);
      if (applyTv == null) {
        break missingId;
      }

      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.splitEditText;
      SplitEditText splitEditText = rootView.findViewById(id);
      if (splitEditText == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogPasswordBinding((ConstraintLayout) rootView, applyTv, bgIv, closeIv,
          splitEditText, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
