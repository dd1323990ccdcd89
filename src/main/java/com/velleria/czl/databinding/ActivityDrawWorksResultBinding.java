/*
 * Binds the activity_draw_works_result layout: three TextViews and a ViewPager2, plus an included
 * title section. The title section is wrapped in its own CommonTitleBinding rather than flattened
 * into this class. bind resolves the included view first and hands it to CommonTitleBinding.bind.
 * It then checks the remaining views in order and throws for the first id that is not found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.velleria.czl.R;

public final class ActivityDrawWorksResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the title section. Its views are reached through this field, not through
   * fields of this class.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final TextView mDownloadTv;

  @NonNull
  public final TextView mMarkTv;

  @NonNull
  public final TextView mPictureNum;

  @NonNull
  public final ViewPager2 mPictureVp;

  private ActivityDrawWorksResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mDownloadTv,
      @NonNull TextView mMarkTv, @NonNull TextView mPictureNum, @NonNull ViewPager2 mPictureVp) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mDownloadTv = mDownloadTv;
    this.mMarkTv = mMarkTv;
    this.mPictureNum = mPictureNum;
    this.mPictureVp = mPictureVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawWorksResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawWorksResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_draw_works_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawWorksResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_title;
      // Kept as a plain View because only CommonTitleBinding.bind needs it; the lookups of its own
      // children happen there.
      View includeTitle = rootView.findViewById(R.id.include_title);
      if (includeTitle == null) {
        break missingId;
      }
      // Called before the remaining lookups, so the nested binding is built even when a later view
      // turns out to be missing and this method throws anyway.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_download_tv;
      TextView mDownloadTv = rootView.findViewById(R.id.m_download_tv);
      if (mDownloadTv == null) {
        break missingId;
      }

      id = R.id.m_mark_tv;
      TextView mMarkTv = rootView.findViewById(R.id.m_mark_tv);
      if (mMarkTv == null) {
        break missingId;
      }

      id = R.id.m_picture_num;
      TextView mPictureNum = rootView.findViewById(R.id.m_picture_num);
      if (mPictureNum == null) {
        break missingId;
      }

      id = R.id.m_picture_vp;
      // The pager is only located here. No adapter is attached, so it stays empty until the caller
      // sets one.
      ViewPager2 mPictureVp = rootView.findViewById(R.id.m_picture_vp);
      if (mPictureVp == null) {
        break missingId;
      }

      return new ActivityDrawWorksResultBinding((ConstraintLayout) rootView, binding_includeTitle,
          mDownloadTv, mMarkTv, mPictureNum, mPictureVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
