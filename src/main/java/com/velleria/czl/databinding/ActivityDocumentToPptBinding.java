/*
 * Binds the activity_document_to_ppt layout, whose root must be a ConstraintLayout, to eight typed
 * child references: two images, three text views, a segmented tab bar, a nested ConstraintLayout
 * and a ViewPager. inflate creates the tree and hands it to bind. bind looks each child up in a
 * fixed order and builds the instance only after all eight are found. The fields are final and set
 * once, so a binding stays tied to the tree it was bound to.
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

public final class ActivityDocumentToPptBinding implements ViewBinding {
  /**
   * The root handed to bind, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mIntroduce1Tv;

  @NonNull
  public final TextView mIntroduce2Tv;

  @NonNull
  public final ImageView mIntroduceIv;

  @NonNull
  public final SegmentTabLayout mTabStl;

  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ViewPager mViewPager;

  private ActivityDocumentToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBackIv, @NonNull TextView mIntroduce1Tv, @NonNull TextView mIntroduce2Tv,
      @NonNull ImageView mIntroduceIv, @NonNull SegmentTabLayout mTabStl,
      @NonNull ConstraintLayout mTitleLayout, @NonNull TextView mTitleTv,
      @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mIntroduce1Tv = mIntroduce1Tv;
    this.mIntroduce2Tv = mIntroduce2Tv;
    this.mIntroduceIv = mIntroduceIv;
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
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_document_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentToPptBinding bind(@NonNull View rootView) {
    // Lookups run in the order below and stop at the first null. The labelled block lets each
    // failure skip the constructor and fall through to the shared throw after it.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(R.id.m_back_iv);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_introduce1_tv;
      TextView mIntroduce1Tv = rootView.findViewById(R.id.m_introduce1_tv);
      if (mIntroduce1Tv == null) {
        break missingId;
      }

      id = R.id.m_introduce2_tv;
      TextView mIntroduce2Tv = rootView.findViewById(R.id.m_introduce2_tv);
      if (mIntroduce2Tv == null) {
        break missingId;
      }

      id = R.id.m_introduce_iv;
      ImageView mIntroduceIv = rootView.findViewById(R.id.m_introduce_iv);
      if (mIntroduceIv == null) {
        break missingId;
      }

      id = R.id.m_tab_stl;
      // The assignment casts to the declared type, so a view with this id that is not a
      // SegmentTabLayout fails with ClassCastException rather than with the missing-view error.
      SegmentTabLayout mTabStl = rootView.findViewById(R.id.m_tab_stl);
      if (mTabStl == null) {
        break missingId;
      }

      id = R.id.m_title_layout;
      ConstraintLayout mTitleLayout = rootView.findViewById(R.id.m_title_layout);
      if (mTitleLayout == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(R.id.m_title_tv);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager mViewPager = rootView.findViewById(R.id.m_view_pager);
      if (mViewPager == null) {
        break missingId;
      }

      return new ActivityDocumentToPptBinding((ConstraintLayout) rootView, mBackIv, mIntroduce1Tv,
          mIntroduce2Tv, mIntroduceIv, mTabStl, mTitleLayout, mTitleTv, mViewPager);
    }
    // getResourceName turns the numeric id into its "package:id/name" form for the message. An id
    // unknown to the resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
