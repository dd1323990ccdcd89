/*
 * Collects the nine required views of the activity_fuel_bag layout, among them a RecyclerView and
 * a CircleImageView, into one object rooted in a ConstraintLayout. Either inflate overload creates
 * the layout and hands its root to bind, and bind can also wrap a root inflated elsewhere. bind
 * checks each id in field order and returns a binding only when all nine resolve. Otherwise it
 * throws with the resource name of the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.CircleImageView;

/**
 * Its fields are final and filled by the private constructor, so the set of views cannot be
 * swapped after bind returns.
 */
public final class ActivityFuelBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mAgreeIv;

  @NonNull
  public final RecyclerView mFuelPackageRv;

  @NonNull
  public final CircleImageView mHeadIv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mPayTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final TextView mTotalTv;

  @NonNull
  public final TextView mVipTimeTv;

  @NonNull
  public final TextView membershipAgreementTv;

  private ActivityFuelBagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mAgreeIv,
      @NonNull RecyclerView mFuelPackageRv, @NonNull CircleImageView mHeadIv,
      @NonNull TextView mNameTv, @NonNull TextView mPayTv, @NonNull TextView mTipTv,
      @NonNull TextView mTotalTv, @NonNull TextView mVipTimeTv,
      @NonNull TextView membershipAgreementTv) {
    this.rootView = rootView;
    this.mAgreeIv = mAgreeIv;
    this.mFuelPackageRv = mFuelPackageRv;
    this.mHeadIv = mHeadIv;
    this.mNameTv = mNameTv;
    this.mPayTv = mPayTv;
    this.mTipTv = mTipTv;
    this.mTotalTv = mTotalTv;
    this.mVipTimeTv = mVipTimeTv;
    this.membershipAgreementTv = membershipAgreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true it is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_fuel_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelBagBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // Example: on a tree where m_head_iv and m_total_tv are both missing, the third lookup breaks
    // out first, so the message names m_head_iv.
    missingId: {
      id = R.id.m_agree_iv;
      ImageView mAgreeIv = rootView.findViewById(R.id.m_agree_iv);
      if (mAgreeIv == null) {
        break missingId;
      }

      id = R.id.m_fuel_package_rv;
      RecyclerView mFuelPackageRv = rootView.findViewById(R.id.m_fuel_package_rv);
      if (mFuelPackageRv == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      // The lookup's generic return type is inferred as CircleImageView, so a view with this id of
      // another class throws ClassCastException instead of yielding null.
      CircleImageView mHeadIv = rootView.findViewById(R.id.m_head_iv);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(R.id.m_name_tv);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      TextView mPayTv = rootView.findViewById(R.id.m_pay_tv);
      if (mPayTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(R.id.m_tip_tv);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_total_tv;
      TextView mTotalTv = rootView.findViewById(R.id.m_total_tv);
      if (mTotalTv == null) {
        break missingId;
      }

      id = R.id.m_vip_time_tv;
      TextView mVipTimeTv = rootView.findViewById(R.id.m_vip_time_tv);
      if (mVipTimeTv == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = rootView.findViewById(R.id.membership_agreement_tv);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, matching getRoot's return type.
      return new ActivityFuelBagBinding((ConstraintLayout) rootView, mAgreeIv, mFuelPackageRv,
          mHeadIv, mNameTv, mPayTv, mTipTv, mTotalTv, mVipTimeTv, membershipAgreementTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
