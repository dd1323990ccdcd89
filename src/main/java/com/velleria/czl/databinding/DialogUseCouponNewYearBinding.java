/*
 * Gives typed access to the eleven views of the dialog_use_coupon_new_year layout: the
 * LinearLayout root plus ten children. Creation always goes through bind, reached either from an
 * inflate overload or called directly on an existing tree; bind searches for each child ID in the
 * order listed and returns an instance only when all ten resolve. On the first missing child it
 * throws a NullPointerException whose message carries that child's resource name. Two of the
 * children are ImageViews alongside the price text fields and the countdown view.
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

public final class DialogUseCouponNewYearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientView mBuyTv;

  @NonNull
  public final TextView mCloseTv;

  /**
   * Looked up as an ImageView; findViewById returns a generic type, so a view of an unrelated
   * class under this ID fails with ClassCastException at the assignment in bind rather than
   * returning null.
   */
  @NonNull
  public final ImageView mCouponClose;

  @NonNull
  public final CountdownView mCouponTimeTv;

  @NonNull
  public final TextView mDiscountPriceTv;

  @NonNull
  public final TextView mNewCouponPrice;

  /**
   * Same typed-lookup rule as mCouponClose: the layout must hold an ImageView or subclass under
   * m_new_year_coupon.
   */
  @NonNull
  public final ImageView mNewYearCoupon;

  @NonNull
  public final TextView mOldPrice2Tv;

  @NonNull
  public final TextView mOldPriceTv;

  @NonNull
  public final TextView mPriceTv;

  /**
   * Receives only non-null views, since bind breaks out before this call whenever a lookup returns
   * null.
   */
  private DialogUseCouponNewYearBinding(@NonNull LinearLayout rootView,
      @NonNull GradientView mBuyTv, @NonNull TextView mCloseTv, @NonNull ImageView mCouponClose,
      @NonNull CountdownView mCouponTimeTv, @NonNull TextView mDiscountPriceTv,
      @NonNull TextView mNewCouponPrice, @NonNull ImageView mNewYearCoupon,
      @NonNull TextView mOldPrice2Tv, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv) {
    this.rootView = rootView;
    this.mBuyTv = mBuyTv;
    this.mCloseTv = mCloseTv;
    this.mCouponClose = mCouponClose;
    this.mCouponTimeTv = mCouponTimeTv;
    this.mDiscountPriceTv = mDiscountPriceTv;
    this.mNewCouponPrice = mNewCouponPrice;
    this.mNewYearCoupon = mNewYearCoupon;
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
  public static DialogUseCouponNewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponNewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the root is added to it afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_use_coupon_new_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponNewYearBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it is the one that returned null.
    int id;
    // Ten lookups guard one return; with m_coupon_close and m_price_tv both absent, the break on
    // m_coupon_close comes first and it is the one named.
    missingId: {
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

      id = R.id.m_coupon_close;
      ImageView mCouponClose = rootView.findViewById(id);
      if (mCouponClose == null) {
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

      id = R.id.m_new_coupon_price;
      TextView mNewCouponPrice = rootView.findViewById(id);
      if (mNewCouponPrice == null) {
        break missingId;
      }

      id = R.id.m_new_year_coupon;
      ImageView mNewYearCoupon = rootView.findViewById(id);
      if (mNewYearCoupon == null) {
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

      // The cast to LinearLayout assumes the root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogUseCouponNewYearBinding((LinearLayout) rootView, mBuyTv, mCloseTv,
          mCouponClose, mCouponTimeTv, mDiscountPriceTv, mNewCouponPrice, mNewYearCoupon,
          mOldPrice2Tv, mOldPriceTv, mPriceTv);
    }
    // Only a failed lookup reaches here; the resource name makes the exception message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
