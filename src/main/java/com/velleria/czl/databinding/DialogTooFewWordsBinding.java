/*
 * Binds the dialog_too_few_words layout, whose LinearLayout root holds a close image and two
 * LinearLayout rows, mCloseLl and mSubmitLl. bind checks the three children in order and builds
 * the binding only if all exist. The inflate overloads are thin wrappers that create the view tree
 * first.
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

/**
 * Class for accessing views defined in `dialog_too_few_words`.
 */
public final class DialogTooFewWordsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * view名称:m_close_iv。
   */
  @NonNull
  public final ImageView mCloseIv;

  /**
   * view名称:m_close_ll。
   */
  @NonNull
  public final LinearLayout mCloseLl;

  /**
   * view名称:m_submit_ll。
   */
  @NonNull
  public final LinearLayout mSubmitLl;

  private DialogTooFewWordsBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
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
  public static DialogTooFewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTooFewWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attaching is off, the inflater returns the layout root, which bind can search and
    // cast. The manual addView below keeps the option to attach.
    View root = inflater.inflate(R.layout.dialog_too_few_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTooFewWordsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, so if both m_close_ll and m_submit_ll are missing, only
    // m_close_ll is reported.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_close_ll;
      LinearLayout mCloseLl = rootView.findViewById(id);
      if (mCloseLl == null) {
        break missingId;
      }

      id = R.id.m_submit_ll;
      LinearLayout mSubmitLl = rootView.findViewById(id);
      if (mSubmitLl == null) {
        break missingId;
      }

      return new DialogTooFewWordsBinding((LinearLayout) rootView, mCloseIv, mCloseLl, mSubmitLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
