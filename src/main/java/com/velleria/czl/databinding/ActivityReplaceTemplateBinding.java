/*
 * Exposes the activity_replace_template layout as final fields: the ConstraintLayout root and
 * eight required children, among them a title wrapped in CommonTitleBinding, a MagicIndicator and
 * a ViewPager. inflate builds the tree and hands the root to bind, which can also be called
 * directly on an existing root. bind checks the eight children in a fixed order and throws for the
 * first missing one. As a result a binding is either complete or never created, and its fields
 * never change afterwards.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReplaceTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the included view during bind, before any of the remaining seven lookups run.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final TextView mCancelTv;

  @NonNull
  public final LinearLayout mLoadingLl;

  @NonNull
  public final TextView mLoadingTv;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final LinearLayout mResultLl;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityReplaceTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mCancelTv,
      @NonNull LinearLayout mLoadingLl, @NonNull TextView mLoadingTv,
      @NonNull MagicIndicator mMagicIndicator, @NonNull LinearLayout mResultLl,
      @NonNull TextView mSubmitTv, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mCancelTv = mCancelTv;
    this.mLoadingLl = mLoadingLl;
    this.mLoadingTv = mLoadingTv;
    this.mMagicIndicator = mMagicIndicator;
    this.mResultLl = mResultLl;
    this.mSubmitTv = mSubmitTv;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root instead of parent; a parent, when given, only lends
    // layout parameters until the addView below, which needs it non-null.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding bind(@NonNull View rootView) {
    int id;
    // A missing view jumps past the return with id still holding its resource id. With m_submit_tv
    // absent, for example, the exception reads "Missing required view with ID:
    // com.velleria.czl:id/m_submit_tv".
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Any exception from this call escapes bind unchanged, since only null lookups take the
      // labelled exit.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_cancel_tv;
      TextView mCancelTv = rootView.findViewById(id);
      if (mCancelTv == null) {
        break missingId;
      }

      id = R.id.m_loading_ll;
      LinearLayout mLoadingLl = rootView.findViewById(id);
      if (mLoadingLl == null) {
        break missingId;
      }

      id = R.id.m_loading_tv;
      TextView mLoadingTv = rootView.findViewById(id);
      if (mLoadingTv == null) {
        break missingId;
      }

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast fails with ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ActivityReplaceTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
          mCancelTv, mLoadingLl, mLoadingTv, mMagicIndicator, mResultLl, mSubmitTv, mViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
