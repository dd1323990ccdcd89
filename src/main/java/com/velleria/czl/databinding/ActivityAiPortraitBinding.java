/*
 * Holds typed references to the views of the activity_ai_portrait layout, and bind requires its
 * root to be a FrameLayout. The inflate overloads feed the inflated root to bind, which finds five
 * ids. For include_title, bind wraps the found view in a CommonTitleBinding, so that view's
 * children are reached through that object. Any missing id aborts with an exception naming it.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAiPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding built from the view found at include_title, not a view itself.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAiPortraitBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull MagicIndicator mMagicIndicator,
      @NonNull LinearLayout mRootLl, @NonNull ViewPager mViewPager,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mMagicIndicator = mMagicIndicator;
    this.mRootLl = mRootLl;
    this.mViewPager = mViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind requires; attachment, if asked
    // for, follows.
    View root = inflater.inflate(R.layout.activity_ai_portrait, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPortraitBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Breaking out skips construction with id left on the failed lookup, so the first missing view
    // in order is the one reported.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title is bound right after it is found, so anything CommonTitleBinding.bind throws
      // surfaces before the later ids are checked.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; another root type throws ClassCastException.
      return new ActivityAiPortraitBinding((FrameLayout) rootView, binding_includeTitle,
          mMagicIndicator, mRootLl, mViewPager, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
