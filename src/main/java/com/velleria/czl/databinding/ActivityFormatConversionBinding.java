/*
 * Exposes the twelve required views of the activity_format_conversion layout, whose root is a
 * FrameLayout, as public final fields. The inflate overloads create the tree and delegate to bind.
 * bind resolves each id in the order of the fields and builds the binding only after all twelve
 * lookups succeed. The fields are assigned once in the private constructor, so a binding always
 * refers to the views it was created with.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * No state changes after construction, and holding a binding keeps its whole view tree reachable
 * through these references.
 */
public final class ActivityFormatConversionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout conversionLl;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final ImageView objectFileIv;

  @NonNull
  public final ConstraintLayout progressCl;

  @NonNull
  public final TextView startConversionTv;

  @NonNull
  public final TextView tvProgressPercentage;

  @NonNull
  public final ConstraintLayout updateCl;

  @NonNull
  public final ImageView updateIv;

  @NonNull
  public final LinearLayout updateLl;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateTv;

  private ActivityFormatConversionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout conversionLl, @NonNull TextView mTipTv,
      @NonNull ImageView objectFileIv, @NonNull ConstraintLayout progressCl,
      @NonNull TextView startConversionTv, @NonNull TextView tvProgressPercentage,
      @NonNull ConstraintLayout updateCl, @NonNull ImageView updateIv,
      @NonNull LinearLayout updateLl, @NonNull ProgressBar updateProgress,
      @NonNull TextView updateTv) {
    this.rootView = rootView;
    this.conversionLl = conversionLl;
    this.mTipTv = mTipTv;
    this.objectFileIv = objectFileIv;
    this.progressCl = progressCl;
    this.startConversionTv = startConversionTv;
    this.tvProgressPercentage = tvProgressPercentage;
    this.updateCl = updateCl;
    this.updateIv = updateIv;
    this.updateLl = updateLl;
    this.updateProgress = updateProgress;
    this.updateTv = updateTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormatConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater use the parent for the root's layout parameters
    // without adding it. The flag is honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormatConversionBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the first missing one.
    int id;
    // Because lookups run in a fixed order, the message names the earliest missing view when
    // several are absent. Example: if update_iv and update_tv are both absent, id is
    // R.id.update_iv at the break.
    missingId: {
      id = R.id.conversion_ll;
      LinearLayout conversionLl = rootView.findViewById(R.id.conversion_ll);
      if (conversionLl == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(R.id.m_tip_tv);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.object_file_iv;
      ImageView objectFileIv = rootView.findViewById(R.id.object_file_iv);
      if (objectFileIv == null) {
        break missingId;
      }

      id = R.id.progress_cl;
      ConstraintLayout progressCl = rootView.findViewById(R.id.progress_cl);
      if (progressCl == null) {
        break missingId;
      }

      id = R.id.start_conversion_tv;
      TextView startConversionTv = rootView.findViewById(R.id.start_conversion_tv);
      if (startConversionTv == null) {
        break missingId;
      }

      id = R.id.tv_progress_percentage;
      TextView tvProgressPercentage = rootView.findViewById(R.id.tv_progress_percentage);
      if (tvProgressPercentage == null) {
        break missingId;
      }

      id = R.id.update_cl;
      ConstraintLayout updateCl = rootView.findViewById(R.id.update_cl);
      if (updateCl == null) {
        break missingId;
      }

      id = R.id.update_iv;
      ImageView updateIv = rootView.findViewById(R.id.update_iv);
      if (updateIv == null) {
        break missingId;
      }

      id = R.id.update_ll;
      LinearLayout updateLl = rootView.findViewById(R.id.update_ll);
      if (updateLl == null) {
        break missingId;
      }

      id = R.id.update_progress;
      // findViewById infers the target type from the variable, so a view with this id that is not
      // a ProgressBar fails with ClassCastException here rather than returning null.
      ProgressBar updateProgress = rootView.findViewById(R.id.update_progress);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_tv;
      TextView updateTv = rootView.findViewById(R.id.update_tv);
      if (updateTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the type getRoot declares.
      return new ActivityFormatConversionBinding((FrameLayout) rootView, conversionLl, mTipTv,
          objectFileIv, progressCl, startConversionTv, tvProgressPercentage, updateCl, updateIv,
          updateLl, updateProgress, updateTv);
    }
    // Reached only through a break; getResourceName turns the saved id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
