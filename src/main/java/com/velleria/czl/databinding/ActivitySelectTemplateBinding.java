/*
 * Binds the activity_select_template layout, whose root is a ConstraintLayout, to typed fields,
 * including a nested CommonTitleBinding for the included title. inflate forwards the inflated root
 * to bind. bind first finds the include_title view and wraps it with CommonTitleBinding.bind, then
 * looks up two linear layouts, two text views, a MagicIndicator and a ViewPager. Any null lookup
 * jumps to a single error path that throws a NullPointerException naming the missing id. A
 * successful run passes everything to the private constructor.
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

public final class ActivitySelectTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the included layout rather than a raw view, so the included views are
   * reached through that binding.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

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

  private ActivitySelectTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout mLoadingLl,
      @NonNull TextView mLoadingTv, @NonNull MagicIndicator mMagicIndicator,
      @NonNull LinearLayout mResultLl, @NonNull TextView mSubmitTv, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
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
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not the parent; the
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_select_template, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_title;
      // Looked up as a plain View, so any root type of the included layout passes this null check;
      // type checks, if any, happen inside CommonTitleBinding.bind.
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind leaves this method
      // before m_loading_ll is checked and does not pass through the missing-id path below.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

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
      // Only resolved by id; nothing here connects it to mViewPager.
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

      // Passes the nested binding, not the raw include view, as includeTitle.
      return new ActivitySelectTemplateBinding((ConstraintLayout) rootView, binding_includeTitle,
          mLoadingLl, mLoadingTv, mMagicIndicator, mResultLl, mSubmitTv, mViewPager);
    }
    // id still holds the constant set just before the failed lookup; for example, R.id.m_result_ll
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
