/*
 * Binds the activity_select_dubbing layout to nine typed fields: three text views, an image, a
 * relative layout, two seek bars, a SlidingTabLayout and a ViewPager. The inflate overloads build
 * the tree from the layout resource and pass its root to bind. bind resolves each id in
 * declaration order and only then calls the private constructor. A lookup that returns null ends
 * the search at once and raises a NullPointerException carrying that id's resource name, so later
 * ids are not checked.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivitySelectDubbingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ImageView mBgmIv;

  @NonNull
  public final RelativeLayout mBgmRl;

  /**
   * Comes from the com.flyco.tablayout package; bind only checks that a view with this id exists
   * and does not connect it to viewpager.
   */
  @NonNull
  public final SlidingTabLayout mSlideTab;

  /**
   * Its id is R.id.sbAnchorVolume, while the speed bar uses R.id.sb_speed; each spelling must
   * match the layout exactly, since bind looks the views up by these constants.
   */
  @NonNull
  public final SeekBar sbAnchorVolume;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView tvAnchorVolume;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final ViewPager viewpager;

  private ActivitySelectDubbingBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull ImageView mBgmIv, @NonNull RelativeLayout mBgmRl,
      @NonNull SlidingTabLayout mSlideTab, @NonNull SeekBar sbAnchorVolume,
      @NonNull SeekBar sbSpeed, @NonNull TextView tvAnchorVolume, @NonNull TextView tvSpeed,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.mBgmIv = mBgmIv;
    this.mBgmRl = mBgmRl;
    this.mSlideTab = mSlideTab;
    this.sbAnchorVolume = sbAnchorVolume;
    this.sbSpeed = sbSpeed;
    this.tvAnchorVolume = tvAnchorVolume;
    this.tvSpeed = tvSpeed;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, and so
    // that the addView below is the only place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_select_dubbing, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDubbingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.m_bgm_iv;
      ImageView mBgmIv = rootView.findViewById(id);
      if (mBgmIv == null) {
        break missingId;
      }

      id = R.id.m_bgm_rl;
      RelativeLayout mBgmRl = rootView.findViewById(id);
      if (mBgmRl == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      // findViewById is generic, so the result is cast to SlidingTabLayout on assignment; a view
      // of another class under this id throws ClassCastException here instead of being reported as
      // missing.
      SlidingTabLayout mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.sbAnchorVolume;
      SeekBar sbAnchorVolume = rootView.findViewById(id);
      if (sbAnchorVolume == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tvAnchorVolume;
      TextView tvAnchorVolume = rootView.findViewById(id);
      if (tvAnchorVolume == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The lookup is scoped to rootView, so even if other layouts declare this id, only the view
      // inside this tree is found.
      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all nine lookups have passed.
      return new ActivitySelectDubbingBinding((LinearLayout) rootView, cancelTv, mBgmIv, mBgmRl,
          mSlideTab, sbAnchorVolume, sbSpeed, tvAnchorVolume, tvSpeed, viewpager);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
