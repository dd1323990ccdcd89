/*
 * Holds typed references to the views of the dialog_use_coupon_2 layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind,
 * which looks up nine required child IDs in a fixed order and calls the private constructor only
 * once all of them are found. Callers may also call bind directly on a tree they inflated
 * themselves. Every field is final and set once, so an instance stays tied to the tree it was
 * bound to.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class DialogUseCoupon2Binding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot; its type is LinearLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final GradientView mBuyTv;

  @NonNull
  public final TextView mCloseTv;

  @NonNull
  public final CountdownView mCouponTimeTv;

  @NonNull
  public final TextView mDiscountPriceTv;

  @NonNull
  public final TextView mOldPrice2Tv;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final TextView mPriceTv;

  /**
   * Reached only from bind after every lookup has returned non-null, which is what backs the
   * NonNull marks on the public fields.
   */
  private DialogUseCoupon2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPay, @NonNull GradientView mBuyTv, @NonNull TextView mCloseTv,
      @NonNull CountdownView mCouponTimeTv, @NonNull TextView mDiscountPriceTv,
      @NonNull TextView mOldPrice2Tv, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPay = ivPay;
    this.mBuyTv = mBuyTv;
    this.mCloseTv = mCloseTv;
    this.mCouponTimeTv = mCouponTimeTv;
    this.mDiscountPriceTv = mDiscountPriceTv;
    this.mOldPrice2Tv = mOldPrice2Tv;
    this.mOldPriceTv = mOldPriceTv;
    this.mPriceTv = mPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseCoupon2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCoupon2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater resolve the root's layout params against that
    // parent without adding it; the add happens below only when asked. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_use_coupon_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCoupon2Binding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that after a break it still holds the ID that was not
    // found.
    int id;
    // The first absent ID ends the block; if both iv_pay and m_price_tv are missing, only iv_pay
    // is reported because it is checked earlier.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pay;
      ImageView ivPay = rootView.findViewById(id);
      if (ivPay == null) {
        break missingId;
      }

      id = R.id.m_buy_tv;
      GradientView mBuyTv = rootView.findViewById(id);
      if (mBuyTv == null) {
        break missingId;
      }

      id = R.id.m_close_tv;
      TextView mCloseTv = rootView.findViewById(id);
      if (mCloseTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      CountdownView mCouponTimeTv = rootView.findViewById(id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_discount_price_tv;
      TextView mDiscountPriceTv = rootView.findViewById(id);
      if (mDiscountPriceTv == null) {
        break missingId;
      }

      id = R.id.m_old_price2_tv;
      TextView mOldPrice2Tv = rootView.findViewById(id);
      if (mOldPrice2Tv == null) {
        break missingId;
      }

      id = R.id.m_old_price_tv;
      TextView mOldPriceTv = rootView.findViewById(id);
      if (mOldPriceTv == null) {
        break missingId;
      }

      id = R.id.m_price_tv;
      TextView mPriceTv = rootView.findViewById(id);
      if (mPriceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if every
      // child was found.
      return new DialogUseCoupon2Binding((LinearLayout) rootView, ivClose, ivPay, mBuyTv, mCloseTv,
          mCouponTimeTv, mDiscountPriceTv, mOldPrice2Tv, mOldPriceTv, mPriceTv);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
