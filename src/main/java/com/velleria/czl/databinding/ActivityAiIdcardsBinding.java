/*
 * Binds the activity_ai_idcards layout: a FrameLayout root holding an included title, three
 * ImageViews, a MagicIndicator, a ViewPager, a LinearLayout and a ProgressBar. Both inflate
 * overloads pass the tree to bind. bind resolves the included title first through
 * CommonTitleBinding.bind, then the seven direct lookups in a fixed order. It either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAiIdcardsBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that class. This root is what getRoot
   * returns.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the included title, created from the include_title view inside bind.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final ImageView mChangeBackgroundIv;

  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ImageView mReplacementIv;

  /**
   * A LinearLayout child found under m_root_ll. It is a different view from the FrameLayout
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final ImageView mSmartIdCardIv;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Required like the other views: a layout without progress_bar makes bind throw rather than
   * leave this field unset.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ActivityAiIdcardsBinding(@NonNull FrameLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull ImageView mChangeBackgroundIv,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ImageView mReplacementIv,
      @NonNull LinearLayout mRootLl, @NonNull ImageView mSmartIdCardIv,
      @NonNull ViewPager mViewPager, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mChangeBackgroundIv = mChangeBackgroundIv;
    this.mMagicIndicator = mMagicIndicator;
    this.mReplacementIv = mReplacementIv;
    this.mRootLl = mRootLl;
    this.mSmartIdCardIv = mSmartIdCardIv;
    this.mViewPager = mViewPager;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiIdcardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiIdcardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false, so attaching happens only through the addView
    // below. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_idcards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiIdcardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first. Only when it exists is its nested binding built, before any
      // other lookup runs.
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      // Lookups stop at the first miss. If the include and m_change_background_iv are found but
      // m_magic_indicator is absent, id holds R.id.m_magic_indicator and the remaining five views
      // are never searched.
      id = R.id.m_change_background_iv;
      ImageView mChangeBackgroundIv = rootView.findViewById(R.id.m_change_background_iv);
      if (mChangeBackgroundIv == null) {
        break missingId;
      }

      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = rootView.findViewById(R.id.m_magic_indicator);
      if (mMagicIndicator == null) {
        break missingId;
      }

      id = R.id.m_replacement_iv;
      ImageView mReplacementIv = rootView.findViewById(R.id.m_replacement_iv);
      if (mReplacementIv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(R.id.m_root_ll);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.m_smart_id_card_iv;
      ImageView mSmartIdCardIv = rootView.findViewById(R.id.m_smart_id_card_iv);
      if (mSmartIdCardIv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = rootView.findViewById(R.id.m_view_pager);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other top-level type throws a
      // ClassCastException here.
      return new ActivityAiIdcardsBinding((FrameLayout) rootView, binding_includeTitle,
          mChangeBackgroundIv, mMagicIndicator, mReplacementIv, mRootLl, mSmartIdCardIv,
          mViewPager, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
