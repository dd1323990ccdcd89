/*
 * Binds the fragment_ai_video layout: a ConstraintLayout root holding a title row, two image
 * views, two text views and a ViewPager. inflate builds the tree and delegates to bind, which
 * finds the six children in order and builds the holder. The holder keeps references only and sets
 * no listeners or adapters.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

public final class FragmentAiVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aiVideoTitle;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ImageView mFuelBagIv;

  @NonNull
  public final TextView mVideoTv;

  @NonNull
  public final TextView mWorkTv;

  @NonNull
  public final ViewPager viewpager;

  private FragmentAiVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aiVideoTitle, @NonNull ImageView mBackIv,
      @NonNull ImageView mFuelBagIv, @NonNull TextView mVideoTv, @NonNull TextView mWorkTv,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.aiVideoTitle = aiVideoTitle;
    this.mBackIv = mBackIv;
    this.mFuelBagIv = mFuelBagIv;
    this.mVideoTv = mVideoTv;
    this.mWorkTv = mWorkTv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Optionally attaches the root to parent before binding; parent must be non-null when
   * attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentAiVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first null lookup ends the search. For example, if m_back_iv is absent, ai_video_title was
   * already found, m_fuel_bag_iv and later ids are not checked, and the error names m_back_iv.
   */
  @NonNull
  public static FragmentAiVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ai_video_title;
      LinearLayout aiVideoTitle = (LinearLayout) rootView.findViewById(id);
      if (aiVideoTitle == null) {
        break missingId;
      }

      id = R.id.m_back_iv;
      ImageView mBackIv = (ImageView) rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_fuel_bag_iv;
      ImageView mFuelBagIv = (ImageView) rootView.findViewById(id);
      if (mFuelBagIv == null) {
        break missingId;
      }

      id = R.id.m_video_tv;
      TextView mVideoTv = (TextView) rootView.findViewById(id);
      if (mVideoTv == null) {
        break missingId;
      }

      id = R.id.m_work_tv;
      TextView mWorkTv = (TextView) rootView.findViewById(id);
      if (mWorkTv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast is to the androidx ViewPager class, so the layout must use that view for this id
      // or the cast fails with ClassCastException.
      ViewPager viewpager = (ViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Built only after all six lookups succeed; the passed root must itself be a
      // ConstraintLayout.
      return new FragmentAiVideoBinding((ConstraintLayout) rootView, aiVideoTitle, mBackIv,
          mFuelBagIv, mVideoTv, mWorkTv, viewpager);
    }
    // id still holds the failing lookup's id because each assignment comes before its findViewById
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
