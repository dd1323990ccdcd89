/*
 * Wraps the dialog_external_files layout in a binding that exposes one image view and two nested
 * LinearLayouts. The inflate overloads create the layout and pass its root to bind, which resolves
 * all three by id. bind returns the binding only when every id is found and throws on the first
 * one that is missing.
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

public final class DialogExternalFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final LinearLayout mCloseLl;

  @NonNull
  public final LinearLayout mSubmitLl;

  private DialogExternalFilesBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mCloseLl, @NonNull LinearLayout mSubmitLl) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCloseLl = mCloseLl;
    this.mSubmitLl = mSubmitLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExternalFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExternalFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root; attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_external_files, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExternalFilesBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, leaving id as the id whose lookup gave null,
    // such as R.id.m_close_ll if only that view is absent.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_close_ll;
      // findViewById searches the root and all of its descendants, so these LinearLayouts may be
      // nested at any depth below the root.
      LinearLayout mCloseLl = rootView.findViewById(id);
      if (mCloseLl == null) {
        break missingId;
      }

      id = R.id.m_submit_ll;
      LinearLayout mSubmitLl = rootView.findViewById(id);
      if (mSubmitLl == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, separate from the two child LinearLayouts found
      // above; another root type throws ClassCastException here.
      return new DialogExternalFilesBinding((LinearLayout) rootView, mCloseIv, mCloseLl, mSubmitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
