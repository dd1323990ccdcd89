/*
 * Binds the seven required child views of the dialog_use_coupon layout to final fields. The
 * inflate overloads create the tree from that layout and hand its root to bind, which looks the
 * children up one by one and builds the instance only when none is missing; any gap ends in a
 * NullPointerException naming the resource. Unlike the variant with the extra image views, this
 * layout has no ImageView lookups, and its root must be a LinearLayout.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class DialogUseCouponBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private so the only way to get an instance is through bind, which has already checked every
   * argument.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout rootView, @NonNull GradientView mBuyTv,
      @NonNull TextView mCloseTv, @NonNull CountdownView mCouponTimeTv,
      @NonNull TextView mDiscountPriceTv, @NonNull TextView mOldPrice2Tv,
      @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv) {
    this.rootView = rootView;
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
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachment is done by addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being searched, so the error below can name exactly the lookup that
    // failed.
    int id;
    // findViewById searches the root and its descendants; a null result breaks out, skipping the
    // return and falling through to the throw.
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

      // Throws ClassCastException if the root of the given view is some other ViewGroup.
      return new DialogUseCouponBinding((LinearLayout) rootView, mBuyTv, mCloseTv, mCouponTimeTv,
          mDiscountPriceTv, mOldPrice2Tv, mOldPriceTv, mPriceTv);
    }
    // Converts the int ID into a readable resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
