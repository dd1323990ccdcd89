/*
 * Binds the five required children of the dialog_verify_phone layout, two EditTexts and three
 * TextViews under a LinearLayout root. The inflate overloads create the tree and call bind, which
 * resolves each ID in turn and constructs the instance only if none is missing. The binding stores
 * view references only; reading the entered text or reacting to taps is left to the caller.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogVerifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mBindTv;

  @NonNull
  public final TextView mCancleTv;

  /**
   * An EditText whose current text must be read from the view each time; the binding keeps no copy
   * of it.
   */
  @NonNull
  public final EditText mCodeEt;

  @NonNull
  public final TextView mCodeTv;

  @NonNull
  public final EditText mPhoneEt;

  /**
   * Called only at the end of bind, after every lookup has produced a view.
   */
  private DialogVerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView mBindTv,
      @NonNull TextView mCancleTv, @NonNull EditText mCodeEt, @NonNull TextView mCodeTv,
      @NonNull EditText mPhoneEt) {
    this.rootView = rootView;
    this.mBindTv = mBindTv;
    this.mCancleTv = mCancleTv;
    this.mCodeEt = mCodeEt;
    this.mCodeTv = mCodeTv;
    this.mPhoneEt = mPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, and addView runs only when
    // attachToParent is true, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPhoneBinding bind(@NonNull View rootView) {
    // Updated before each lookup so a break leaves it pointing at the view that was not found.
    int id;
    // Checks m_bind_tv first and m_phone_et last; the first null ends the block and only that ID
    // is reported.
    missingId: {
      id = R.id.m_bind_tv;
      TextView mBindTv = rootView.findViewById(id);
      if (mBindTv == null) {
        break missingId;
      }

      id = R.id.m_cancle_tv;
      TextView mCancleTv = rootView.findViewById(id);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_code_et;
      EditText mCodeEt = rootView.findViewById(id);
      if (mCodeEt == null) {
        break missingId;
      }

      id = R.id.m_code_tv;
      TextView mCodeTv = rootView.findViewById(id);
      if (mCodeTv == null) {
        break missingId;
      }

      id = R.id.m_phone_et;
      EditText mPhoneEt = rootView.findViewById(id);
      if (mPhoneEt == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogVerifyPhoneBinding((LinearLayout) rootView, mBindTv, mCancleTv, mCodeEt,
          mCodeTv, mPhoneEt);
    }
    // getResourceName gives the package:type/name string that the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
