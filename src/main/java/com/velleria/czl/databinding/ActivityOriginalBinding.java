/*
 * Holds typed references to the eighteen child views of the activity_original layout, among them
 * four RecyclerViews, a ChineseNumberEditText and a CustomSeekBar. inflate creates the view tree
 * and forwards its root to bind. bind looks up every child by id in the same order as the fields
 * and constructs the holder only when all are present. When a lookup comes back null, bind stops
 * at once and throws with that view's resource name, so every field of an existing holder is
 * non-null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;
import com.velleria.czl.widget.CustomSeekBar;

public final class ActivityOriginalBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advancedSetupTv;

  @NonNull
  public final LinearLayout copyExtractionLl;

  @NonNull
  public final TextView mAiOriginalTv;

  @NonNull
  public final LinearLayout mDeleteLl;

  @NonNull
  public final RecyclerView mExampleRv;

  @NonNull
  public final FrameLayout mHignOriginalLl;

  @NonNull
  public final TextView mHignOriginalTv;

  /**
   * Typed as ChineseNumberEditText, so callers reach that class's own methods without casting.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final ImageView mPlatIv;

  @NonNull
  public final LinearLayout mPlatLl;

  @NonNull
  public final RecyclerView mPlatRv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final ImageView originalExtraDel;

  /**
   * originalExtraFunction and originalExtraFunction2 are two separate RecyclerViews found under
   * different ids, each needing its own adapter.
   */
  @NonNull
  public final RecyclerView originalExtraFunction;

  @NonNull
  public final RecyclerView originalExtraFunction2;

  @NonNull
  public final LinearLayout photoFetchLl;

  /**
   * Typed as CustomSeekBar, so callers reach that class's own methods without casting.
   */
  @NonNull
  public final CustomSeekBar rewriteIntensitySeekBar;

  @NonNull
  public final TextView showRewriteIntensity;

  /**
   * Private, so holders come only from bind, which has already checked every argument for null.
   */
  private ActivityOriginalBinding(@NonNull LinearLayout rootView, @NonNull TextView advancedSetupTv,
      @NonNull LinearLayout copyExtractionLl, @NonNull TextView mAiOriginalTv,
      @NonNull LinearLayout mDeleteLl, @NonNull RecyclerView mExampleRv,
      @NonNull FrameLayout mHignOriginalLl, @NonNull TextView mHignOriginalTv,
      @NonNull ChineseNumberEditText mInputEt, @NonNull ImageView mPlatIv,
      @NonNull LinearLayout mPlatLl, @NonNull RecyclerView mPlatRv, @NonNull TextView mSizeTv,
      @NonNull ImageView originalExtraDel, @NonNull RecyclerView originalExtraFunction,
      @NonNull RecyclerView originalExtraFunction2, @NonNull LinearLayout photoFetchLl,
      @NonNull CustomSeekBar rewriteIntensitySeekBar, @NonNull TextView showRewriteIntensity) {
    this.rootView = rootView;
    this.advancedSetupTv = advancedSetupTv;
    this.copyExtractionLl = copyExtractionLl;
    this.mAiOriginalTv = mAiOriginalTv;
    this.mDeleteLl = mDeleteLl;
    this.mExampleRv = mExampleRv;
    this.mHignOriginalLl = mHignOriginalLl;
    this.mHignOriginalTv = mHignOriginalTv;
    this.mInputEt = mInputEt;
    this.mPlatIv = mPlatIv;
    this.mPlatLl = mPlatLl;
    this.mPlatRv = mPlatRv;
    this.mSizeTv = mSizeTv;
    this.originalExtraDel = originalExtraDel;
    this.originalExtraFunction = originalExtraFunction;
    this.originalExtraFunction2 = originalExtraFunction2;
    this.photoFetchLl = photoFetchLl;
    this.rewriteIntensitySeekBar = rewriteIntensitySeekBar;
    this.showRewriteIntensity = showRewriteIntensity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout parameters on the root are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only lends layout parameters, and
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.activity_original, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes addView throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOriginalBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The first null lookup breaks out with id still set to that view's id. If m_plat_rv and
    // photo_fetch_ll are both absent, only m_plat_rv is named, because the checks run top to
    // bottom and stop at the first failure.
    missingId: {
      id = R.id.advanced_setup_tv;
      TextView advancedSetupTv = rootView.findViewById(id);
      if (advancedSetupTv == null) {
        break missingId;
      }

      id = R.id.copy_extraction_ll;
      LinearLayout copyExtractionLl = rootView.findViewById(id);
      if (copyExtractionLl == null) {
        break missingId;
      }

      id = R.id.m_ai_original_tv;
      TextView mAiOriginalTv = rootView.findViewById(id);
      if (mAiOriginalTv == null) {
        break missingId;
      }

      id = R.id.m_delete_ll;
      LinearLayout mDeleteLl = rootView.findViewById(id);
      if (mDeleteLl == null) {
        break missingId;
      }

      id = R.id.m_example_rv;
      RecyclerView mExampleRv = rootView.findViewById(id);
      if (mExampleRv == null) {
        break missingId;
      }

      id = R.id.m_hign_original_ll;
      FrameLayout mHignOriginalLl = rootView.findViewById(id);
      if (mHignOriginalLl == null) {
        break missingId;
      }

      id = R.id.m_hign_original_tv;
      TextView mHignOriginalTv = rootView.findViewById(id);
      if (mHignOriginalTv == null) {
        break missingId;
      }

      // findViewById is generic, so its result is cast to the declared type on assignment; a view
      // under m_input_et of some other class throws ClassCastException here instead of taking the
      // null branch.
      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_plat_iv;
      ImageView mPlatIv = rootView.findViewById(id);
      if (mPlatIv == null) {
        break missingId;
      }

      id = R.id.m_plat_ll;
      LinearLayout mPlatLl = rootView.findViewById(id);
      if (mPlatLl == null) {
        break missingId;
      }

      id = R.id.m_plat_rv;
      RecyclerView mPlatRv = rootView.findViewById(id);
      if (mPlatRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.original_extra_del;
      ImageView originalExtraDel = rootView.findViewById(id);
      if (originalExtraDel == null) {
        break missingId;
      }

      id = R.id.original_extra_function;
      RecyclerView originalExtraFunction = rootView.findViewById(id);
      if (originalExtraFunction == null) {
        break missingId;
      }

      id = R.id.original_extra_function2;
      RecyclerView originalExtraFunction2 = rootView.findViewById(id);
      if (originalExtraFunction2 == null) {
        break missingId;
      }

      id = R.id.photo_fetch_ll;
      LinearLayout photoFetchLl = rootView.findViewById(id);
      if (photoFetchLl == null) {
        break missingId;
      }

      id = R.id.rewrite_intensity_seek_bar;
      // The same implicit cast applies: the view under rewrite_intensity_seek_bar must be a
      // CustomSeekBar, or this line throws before the null check.
      CustomSeekBar rewriteIntensitySeekBar = rootView.findViewById(id);
      if (rewriteIntensitySeekBar == null) {
        break missingId;
      }

      id = R.id.show_rewrite_intensity;
      TextView showRewriteIntensity = rootView.findViewById(id);
      if (showRewriteIntensity == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityOriginalBinding((LinearLayout) rootView, advancedSetupTv, copyExtractionLl,
          mAiOriginalTv, mDeleteLl, mExampleRv, mHignOriginalLl, mHignOriginalTv, mInputEt, mPlatIv,
          mPlatLl, mPlatRv, mSizeTv, originalExtraDel, originalExtraFunction, originalExtraFunction2,
          photoFetchLl, rewriteIntensitySeekBar, showRewriteIntensity);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
