/*
 * Binds the dialog_cash_coupon layout to typed references for a close image, an EditText and a
 * TextView under a LinearLayout root. inflate creates the tree and calls bind, which looks up all
 * three children by id. It returns the binding only when every child exists, and otherwise throws
 * naming the first absent id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogCashCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCloseIv;

  @NonNull
  public final EditText mCouponEt;

  @NonNull
  public final TextView mPayTv;

  private DialogCashCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull EditText mCouponEt, @NonNull TextView mPayTv) {
    this.rootView = rootView;
    this.mCloseIv = mCloseIv;
    this.mCouponEt = mCouponEt;
    this.mPayTv = mPayTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent without attaching lets the inflater size the root for that parent; addView then
   * attaches it only on request, which needs a non-null parent.
   */
  @NonNull
  public static DialogCashCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cash_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCashCouponBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each id is recorded before its search, so if m_coupon_et is missing the message names it and
    // m_pay_tv is never searched.
    missingId: {
      id = R.id.m_close_iv;
      ImageView mCloseIv = rootView.findViewById(R.id.m_close_iv);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_et;
      EditText mCouponEt = rootView.findViewById(R.id.m_coupon_et);
      if (mCouponEt == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView mPayTv = rootView.findViewById(R.id.m_pay_tv);
      if (mPayTv == null) {
        break missingId;
      }

      return new DialogCashCouponBinding((LinearLayout) rootView, mCloseIv, mCouponEt, mPayTv);
    }
    // getResourceName turns the stored int id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
