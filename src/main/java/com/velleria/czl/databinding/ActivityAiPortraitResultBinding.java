/*
 * Holds typed references to the views of the activity_ai_portrait_result layout: eight bound ids
 * under a root that bind casts to ConstraintLayout. Both inflate overloads inflate the layout and
 * defer to bind, which looks the ids up in order. It wraps the view at include_title in a
 * CommonTitleBinding, then either builds the instance or throws, naming the first id that is
 * absent.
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
import androidx.viewpager2.widget.ViewPager2;

import com.velleria.czl.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityAiPortraitResultBinding implements ViewBinding {
  /**
   * Private, exposed through getRoot as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the view found at include_title, not a plain view.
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

  @NonNull
  public final GifImageView mTipGif;

  @NonNull
  public final LinearLayout mTipLl;

  @NonNull
  public final TextView mTipTv;

  /**
   * Invoked only by bind, so each argument has already been checked for null.
   */
  private ActivityAiPortraitResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mDownloadTv,
      @NonNull TextView mMarkTv, @NonNull TextView mPictureNum,
      @NonNull ViewPager2 mPictureVp, @NonNull GifImageView mTipGif,
      @NonNull LinearLayout mTipLl, @NonNull TextView mTipTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mDownloadTv = mDownloadTv;
    this.mMarkTv = mMarkTv;
    this.mPictureNum = mPictureNum;
    this.mPictureVp = mPictureVp;
    this.mTipGif = mTipGif;
    this.mTipLl = mTipLl;
    this.mTipTv = mTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiPortraitResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiPortraitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, which bind needs to cast;
    // attachment is done separately.
    View root = inflater.inflate(R.layout.activity_ai_portrait_result, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiPortraitResultBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named.
    int id;
    // Breaking out of this block skips construction; id still holds the failed lookup, so the
    // first missing view in order is the one named.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title's own binding is built before the next lookup, so a failure inside
      // CommonTitleBinding.bind stops this method early.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_download_tv;
      TextView mDownloadTv = rootView.findViewById(id);
      if (mDownloadTv == null) {
        break missingId;
      }

      id = R.id.m_mark_tv;
      TextView mMarkTv = rootView.findViewById(id);
      if (mMarkTv == null) {
        break missingId;
      }

      id = R.id.m_picture_num;
      TextView mPictureNum = rootView.findViewById(id);
      if (mPictureNum == null) {
        break missingId;
      }

      id = R.id.m_picture_vp;
      ViewPager2 mPictureVp = rootView.findViewById(id);
      if (mPictureVp == null) {
        break missingId;
      }

      id = R.id.m_tip_gif;
      GifImageView mTipGif = rootView.findViewById(id);
      if (mTipGif == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout mTipLl = rootView.findViewById(id);
      if (mTipLl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new ActivityAiPortraitResultBinding((ConstraintLayout) rootView,
          binding_includeTitle, mDownloadTv, mMarkTv, mPictureNum, mPictureVp, mTipGif, mTipLl,
          mTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
