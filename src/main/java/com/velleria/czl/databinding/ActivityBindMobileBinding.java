/*
 * Wraps the activity_bind_mobile layout, exposing phone and code inputs, a code text and two
 * GradientView controls for binding and skipping. Both inflate overloads end in bind, which checks
 * the five children in a fixed order. It builds the holder only when all are present; otherwise it
 * converts the first missing id to its resource name and throws a NullPointerException.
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
import com.quarolin.baseutils.widget.GradientView;

/**
 * All references are final and assigned once, so a holder always points at the views found by
 * bind.
 */
public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GradientView, so m_bind_tv and m_skip_tv in the layout must be that class or a
   * subclass, or bind fails with ClassCastException instead of returning null.
   */
  @NonNull
  public final GradientView mBindTv;

  @NonNull
  public final EditText mCodeEt;

  @NonNull
  public final TextView mCodeTv;

  @NonNull
  public final EditText mPhoneEt;

  @NonNull
  public final GradientView mSkipTv;

  /**
   * Only bind calls this; mCodeEt and mPhoneEt share a type, so swapped arguments would compile
   * but bind the wrong inputs.
   */
  private ActivityBindMobileBinding(@NonNull LinearLayout rootView,
      @NonNull GradientView mBindTv, @NonNull EditText mCodeEt, @NonNull TextView mCodeTv,
      @NonNull EditText mPhoneEt, @NonNull GradientView mSkipTv) {
    this.rootView = rootView;
    this.mBindTv = mBindTv;
    this.mCodeEt = mCodeEt;
    this.mCodeTv = mCodeTv;
    this.mPhoneEt = mPhoneEt;
    this.mSkipTv = mSkipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; it is attached below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // Lookup order is m_bind_tv, m_code_et, m_code_tv, m_phone_et, m_skip_tv. If m_code_tv and
    // m_skip_tv are both missing, the exception names m_code_tv.
    missingId: {
      GradientView mBindTv = rootView.findViewById(R.id.m_bind_tv);
      if (mBindTv == null) {
        id = R.id.m_bind_tv;
        break missingId;
      }
      EditText mCodeEt = rootView.findViewById(R.id.m_code_et);
      if (mCodeEt == null) {
        id = R.id.m_code_et;
        break missingId;
      }
      TextView mCodeTv = rootView.findViewById(R.id.m_code_tv);
      if (mCodeTv == null) {
        id = R.id.m_code_tv;
        break missingId;
      }
      EditText mPhoneEt = rootView.findViewById(R.id.m_phone_et);
      if (mPhoneEt == null) {
        id = R.id.m_phone_et;
        break missingId;
      }
      GradientView mSkipTv = rootView.findViewById(R.id.m_skip_tv);
      if (mSkipTv == null) {
        id = R.id.m_skip_tv;
        break missingId;
      }
      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityBindMobileBinding((LinearLayout) rootView, mBindTv, mCodeEt, mCodeTv,
          mPhoneEt, mSkipTv);
    }
    // Only a break reaches this point, so id is always assigned before the name is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
