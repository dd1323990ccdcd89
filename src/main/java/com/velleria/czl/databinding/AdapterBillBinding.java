/*
 * Inflates or binds the adapter_bill layout and exposes its LinearLayout root with five TextViews
 * as final fields. Both inflate overloads pass the new view to bind, which looks up the five ids
 * in a fixed order. bind builds the object only when each view is found, and otherwise throws a
 * NullPointerException carrying the missing id's resource name.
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

import com.velleria.czl.R;

public final class AdapterBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields here use the bare ids coins, desc, trade and type_tv alongside m_tip_tv; bind resolves
   * each one in the same way.
   */
  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView trade;

  @NonNull
  public final TextView typeTv;

  /**
   * Private, so bind is the only caller. All five view arguments are TextViews, so the order must
   * match bind's call exactly, or text lands in the wrong view without any compile error.
   */
  private AdapterBillBinding(@NonNull LinearLayout rootView, @NonNull TextView coins,
      @NonNull TextView desc, @NonNull TextView mTipTv, @NonNull TextView trade,
      @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.coins = coins;
    this.desc = desc;
    this.mTipTv = mTipTv;
    this.trade = trade;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only with attachToParent false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static AdapterBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params while false keeps the root detached until the explicit
    // addView.
    View root = inflater.inflate(R.layout.adapter_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if coins and desc exist but m_tip_tv does not, the break leaves id equal to
    // R.id.m_tip_tv, and trade and type_tv are never looked up.
    missingId: {
      id = R.id.coins;
      TextView coins = rootView.findViewById(R.id.coins);
      if (coins == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(R.id.m_tip_tv);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.trade;
      TextView trade = rootView.findViewById(R.id.trade);
      if (trade == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = rootView.findViewById(R.id.type_tv);
      if (typeTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new AdapterBillBinding((LinearLayout) rootView, coins, desc, mTipTv, trade, typeTv);
    }
    // Resolves the failed id to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
