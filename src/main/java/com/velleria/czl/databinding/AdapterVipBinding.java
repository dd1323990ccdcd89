/*
 * Wraps the adapter_vip layout so callers can reach its views through typed fields. The inflate
 * methods build the view tree and pass it to bind, which looks up each required child by id and
 * hands the results to the private constructor. Both inflate paths end in bind, so an instance
 * always holds the LinearLayout root plus all seven children. A layout missing any of them throws
 * instead of producing a partly filled object. getRoot returns the same root object that bind
 * received.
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

import com.velleria.czl.R;

/**
 * A view binding class for the XML layout file named `adapter_vip`.
 */
public final class AdapterVipBinding implements ViewBinding {
  /**
   * The same object bind received. Every public view field below was found by searching this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID {@code discounts_iv}.
   */
  @NonNull
  public final ImageView discountsIv;

  /**
   * The view with ID {@code layout}.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * The view with ID {@code m_old_price_tv}.
   */
  @NonNull
  public final TextView mOldPriceTv;

  /**
   * The view with ID {@code m_price_tv}.
   */
  @NonNull
  public final TextView mPriceTv;

  /**
   * The view with ID {@code m_time_tv}.
   */
  @NonNull
  public final TextView mTimeTv;

  /**
   * The view with ID {@code m_tip_tv}.
   */
  @NonNull
  public final TextView mTipTv;

  /**
   * The view with ID {@code m_unit_tv}.
   */
  @NonNull
  public final TextView mUnitTv;

  /**
   * Private, so the only caller is bind, which has already checked that each argument is non-null.
   * The argument order matches the field order.
   */
  private AdapterVipBinding(@NonNull LinearLayout rootView, @NonNull ImageView discountsIv,
      @NonNull LinearLayout layout, @NonNull TextView mOldPriceTv, @NonNull TextView mPriceTv,
      @NonNull TextView mTimeTv, @NonNull TextView mTipTv, @NonNull TextView mUnitTv) {
    this.rootView = rootView;
    this.discountsIv = discountsIv;
    this.layout = layout;
    this.mOldPriceTv = mOldPriceTv;
    this.mPriceTv = mPriceTv;
    this.mTimeTv = mTimeTv;
    this.mTipTv = mTipTv;
    this.mUnitTv = mUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build layout params for the root. Passing false
    // stops the inflater from attaching the view; the explicit addView below does that instead.
    View root = inflater.inflate(R.layout.adapter_vip, parent, false);
    // When this flag is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVipBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order, and each one searches rootView and its descendants. Example: if
    // discounts_iv is found but layout is not, id holds R.id.layout at the break, and the
    // exception names that id.
    missingId: {
      id = R.id.discounts_iv;
      ImageView discountsIv = rootView.findViewById(id);
      if (discountsIv == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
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

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_unit_tv;
      TextView mUnitTv = rootView.findViewById(id);
      if (mUnitTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout, even when every
      // child was found.
      return new AdapterVipBinding((LinearLayout) rootView, discountsIv, layout, mOldPriceTv,
          mPriceTv, mTimeTv, mTipTv, mUnitTv);
    }
    // Turns the integer id into its resource name in package:type/entry form, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
