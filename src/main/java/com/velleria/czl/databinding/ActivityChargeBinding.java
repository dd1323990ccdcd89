/*
 * Collects twenty-four views of the charge screen layout into final fields, with a
 * ConstraintLayout as the root returned by getRoot. Inflating always ends in bind, which looks up
 * each id in a fixed order below the root and builds the holder only when all are found. Several
 * fields use widget classes from outside the platform (a countdown view, a circular image view and
 * a gradient view), so each of those lookups also requires the layout to declare that exact class
 * or a subclass. The three fakeComment groups each bind a container, a head image and a name text
 * by parallel ids ending in 0, 1 and 2.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.CircleImageView;
import com.quarolin.baseutils.widget.GradientView;

public final class ActivityChargeBinding implements ViewBinding {
  /**
   * Distinct from mRootLl: this is the outermost view that getRoot returns, while mRootLl is a
   * LinearLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView equityTv;

  /**
   * First of three parallel groups; each group has a ConstraintLayout, an ImageView ending in Head
   * and a TextView ending in Name, with ids that differ only in the digit.
   */
  @NonNull
  public final ConstraintLayout fakeComment0;

  @NonNull
  public final ImageView fakeComment0Head;

  @NonNull
  public final TextView fakeComment0Name;

  @NonNull
  public final ConstraintLayout fakeComment1;

  @NonNull
  public final ImageView fakeComment1Head;

  @NonNull
  public final TextView fakeComment1Name;

  @NonNull
  public final ConstraintLayout fakeComment2;

  @NonNull
  public final ImageView fakeComment2Head;

  @NonNull
  public final TextView fakeComment2Name;

  @NonNull
  public final ImageView mAgreeIv;

  @NonNull
  public final TextView mCouponPriceTv;

  /**
   * Typed as CountdownView despite the Tv suffix; the layout must declare that class at
   * m_coupon_time_tv or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountdownView mCouponTimeTv;

  @NonNull
  public final LinearLayout mGetCouponLl;

  @NonNull
  public final CircleImageView mHeadIv;

  @NonNull
  public final TextView mNameTv;

  /**
   * Declared as GradientView, not TextView, so only the members of that class are reachable
   * through this field.
   */
  @NonNull
  public final GradientView mPayTv;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final LinearLayout mUserinfoLl;

  @NonNull
  public final TextView mUserinfoTv;

  /**
   * A RecyclerView shows nothing until the caller gives it an adapter and a layout manager;
   * binding only finds it.
   */
  @NonNull
  public final RecyclerView mVipGv;

  @NonNull
  public final TextView mViptimeTv;

  @NonNull
  public final TextView membershipAgreementTv;

  /**
   * Argument order must match the call in bind exactly, since many parameters share a type and a
   * swap would compile but wire the wrong view to a field.
   */
  private ActivityChargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView equityTv,
      @NonNull ConstraintLayout fakeComment0, @NonNull ImageView fakeComment0Head,
      @NonNull TextView fakeComment0Name, @NonNull ConstraintLayout fakeComment1,
      @NonNull ImageView fakeComment1Head, @NonNull TextView fakeComment1Name,
      @NonNull ConstraintLayout fakeComment2, @NonNull ImageView fakeComment2Head,
      @NonNull TextView fakeComment2Name, @NonNull ImageView mAgreeIv,
      @NonNull TextView mCouponPriceTv, @NonNull CountdownView mCouponTimeTv,
      @NonNull LinearLayout mGetCouponLl, @NonNull CircleImageView mHeadIv,
      @NonNull TextView mNameTv, @NonNull GradientView mPayTv, @NonNull LinearLayout mRootLl,
      @NonNull TextView mTipTv, @NonNull LinearLayout mUserinfoLl, @NonNull TextView mUserinfoTv,
      @NonNull RecyclerView mVipGv, @NonNull TextView mViptimeTv,
      @NonNull TextView membershipAgreementTv) {
    this.rootView = rootView;
    this.equityTv = equityTv;
    this.fakeComment0 = fakeComment0;
    this.fakeComment0Head = fakeComment0Head;
    this.fakeComment0Name = fakeComment0Name;
    this.fakeComment1 = fakeComment1;
    this.fakeComment1Head = fakeComment1Head;
    this.fakeComment1Name = fakeComment1Name;
    this.fakeComment2 = fakeComment2;
    this.fakeComment2Head = fakeComment2Head;
    this.fakeComment2Name = fakeComment2Name;
    this.mAgreeIv = mAgreeIv;
    this.mCouponPriceTv = mCouponPriceTv;
    this.mCouponTimeTv = mCouponTimeTv;
    this.mGetCouponLl = mGetCouponLl;
    this.mHeadIv = mHeadIv;
    this.mNameTv = mNameTv;
    this.mPayTv = mPayTv;
    this.mRootLl = mRootLl;
    this.mTipTv = mTipTv;
    this.mUserinfoLl = mUserinfoLl;
    this.mUserinfoTv = mUserinfoTv;
    this.mVipGv = mVipGv;
    this.mViptimeTv = mViptimeTv;
    this.membershipAgreementTv = membershipAgreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the inflated ConstraintLayout root,
    // which bind casts; with true, inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      // Manual attachment; when attachToParent is true, parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // On the first view that is not found, break out with its id to report it.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when a break leaves the block, id names the
      // view that failed; with twenty-four checks the first missing one in this order is the only
      // one reported.
      id = R.id.equity_tv;
      TextView equityTv = rootView.findViewById(id);
      if (equityTv == null) {
        break missingId;
      }

      // The three fakeComment groups are checked group by group, container first, so a layout
      // missing fake_comment_1 entirely reports fake_comment_1 rather than its head or name.
      id = R.id.fake_comment_0;
      ConstraintLayout fakeComment0 = rootView.findViewById(id);
      if (fakeComment0 == null) {
        break missingId;
      }

      id = R.id.fake_comment_0_head;
      ImageView fakeComment0Head = rootView.findViewById(id);
      if (fakeComment0Head == null) {
        break missingId;
      }

      id = R.id.fake_comment_0_name;
      TextView fakeComment0Name = rootView.findViewById(id);
      if (fakeComment0Name == null) {
        break missingId;
      }

      id = R.id.fake_comment_1;
      ConstraintLayout fakeComment1 = rootView.findViewById(id);
      if (fakeComment1 == null) {
        break missingId;
      }

      id = R.id.fake_comment_1_head;
      ImageView fakeComment1Head = rootView.findViewById(id);
      if (fakeComment1Head == null) {
        break missingId;
      }

      id = R.id.fake_comment_1_name;
      TextView fakeComment1Name = rootView.findViewById(id);
      if (fakeComment1Name == null) {
        break missingId;
      }

      id = R.id.fake_comment_2;
      ConstraintLayout fakeComment2 = rootView.findViewById(id);
      if (fakeComment2 == null) {
        break missingId;
      }

      id = R.id.fake_comment_2_head;
      ImageView fakeComment2Head = rootView.findViewById(id);
      if (fakeComment2Head == null) {
        break missingId;
      }

      id = R.id.fake_comment_2_name;
      TextView fakeComment2Name = rootView.findViewById(id);
      if (fakeComment2Name == null) {
        break missingId;
      }

      id = R.id.m_agree_iv;
      ImageView mAgreeIv = rootView.findViewById(id);
      if (mAgreeIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = rootView.findViewById(id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      // findViewById returns whatever type the target asks for, so a view of another class at this
      // id passes the null check but throws ClassCastException on this assignment instead.
      CountdownView mCouponTimeTv = rootView.findViewById(id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_get_coupon_ll;
      LinearLayout mGetCouponLl = rootView.findViewById(id);
      if (mGetCouponLl == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      // Found under the root like the others; the name of the head field says nothing about which
      // of the head images this is, since fakeComment0Head and the others are separate ids.
      CircleImageView mHeadIv = rootView.findViewById(id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_pay_tv;
      GradientView mPayTv = rootView.findViewById(id);
      if (mPayTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_userinfo_ll;
      LinearLayout mUserinfoLl = rootView.findViewById(id);
      if (mUserinfoLl == null) {
        break missingId;
      }

      id = R.id.m_userinfo_tv;
      TextView mUserinfoTv = rootView.findViewById(id);
      if (mUserinfoTv == null) {
        break missingId;
      }

      id = R.id.m_vip_gv;
      // Lookup only; the list stays empty until an adapter is set elsewhere.
      RecyclerView mVipGv = rootView.findViewById(id);
      if (mVipGv == null) {
        break missingId;
      }

      id = R.id.m_viptime_tv;
      TextView mViptimeTv = rootView.findViewById(id);
      if (mViptimeTv == null) {
        break missingId;
      }

      id = R.id.membership_agreement_tv;
      TextView membershipAgreementTv = rootView.findViewById(id);
      if (membershipAgreementTv == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the root passed to
      // bind to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new ActivityChargeBinding((ConstraintLayout) rootView, equityTv, fakeComment0,
          fakeComment0Head, fakeComment0Name, fakeComment1, fakeComment1Head, fakeComment1Name,
          fakeComment2, fakeComment2Head, fakeComment2Name, mAgreeIv, mCouponPriceTv, mCouponTimeTv,
          mGetCouponLl, mHeadIv, mNameTv, mPayTv, mRootLl, mTipTv, mUserinfoLl, mUserinfoTv, mVipGv,
          mViptimeTv, membershipAgreementTv);
    }
    // Only reachable by a break from the block above; getResourceName turns the stored id into a
    // package:type/entry name so the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
