/*
 * Holds typed references to the eight child views of the activity_outline_to_ppt layout, including
 * a SegmentTabLayout and a ViewPager. inflate builds the tree and hands its root to bind. bind
 * checks each id in field order and either builds the holder or throws naming the first id whose
 * lookup came back null. A holder is created only through bind, so all of its fields are non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SegmentTabLayout;

public final class ActivityOutlineToPptBinding implements ViewBinding {
  /**
   * Root of the tree, exposed by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mHowUseTv;

  @NonNull
  public final ImageView mIntroduceIv;

  @NonNull
  public final TextView mIntroduceTv;

  @NonNull
  public final SegmentTabLayout mTabStl;

  /**
   * A ConstraintLayout nested inside the root and found by id, a different object from rootView
   * even though both share that type.
   */
  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ViewPager mViewPager;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityOutlineToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackIv, @NonNull TextView mHowUseTv, @NonNull ImageView mIntroduceIv,
      @NonNull TextView mIntroduceTv, @NonNull SegmentTabLayout mTabStl,
      @NonNull ConstraintLayout mTitleLayout, @NonNull TextView mTitleTv,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mHowUseTv = mHowUseTv;
    this.mIntroduceIv = mIntroduceIv;
    this.mIntroduceTv = mIntroduceTv;
    this.mTabStl = mTabStl;
    this.mTitleLayout = mTitleLayout;
    this.mTitleTv = mTitleTv;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutlineToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutlineToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it is done by hand below when requested, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_outline_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutlineToPptBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null lookup breaks out with id set to that view's id, so only the first missing view is
    // reported; with both m_tab_stl and m_view_pager absent, the message names m_tab_stl.
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_how_use_tv;
      TextView mHowUseTv = rootView.findViewById(id);
      if (mHowUseTv == null) {
        break missingId;
      }

      id = R.id.m_introduce_iv;
      ImageView mIntroduceIv = rootView.findViewById(id);
      if (mIntroduceIv == null) {
        break missingId;
      }

      id = R.id.m_introduce_tv;
      TextView mIntroduceTv = rootView.findViewById(id);
      if (mIntroduceTv == null) {
        break missingId;
      }

      id = R.id.m_tab_stl;
      // The generic findViewById result is cast to SegmentTabLayout on assignment, so a view of
      // another class under m_tab_stl throws ClassCastException rather than reaching the null
      // check.
      SegmentTabLayout mTabStl = rootView.findViewById(id);
      if (mTabStl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout mTitleLayout = rootView.findViewById(id);
      if (mTitleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityOutlineToPptBinding((ConstraintLayout) rootView, mBackIv, mHowUseTv,
          mIntroduceIv, mIntroduceTv, mTabStl, mTitleLayout, mTitleTv, mViewPager);
    }
    // Reached only through a break; getResourceName turns id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
