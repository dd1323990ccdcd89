/*
 * Gives typed, non-null access to the views of the activity_img_for_wallpaper layout, which has
 * the same ids and view types as the head image layout. inflate creates the hierarchy and defers
 * to bind. bind resolves the included title and then seven more ids in order, throwing for the
 * first one missing. The binding is immutable once built and keeps only the found view references.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * Typed references to the views of R.layout.activity_img_for_wallpaper.
 * The included title is exposed as its own CommonTitleBinding, not as a bare View.
 */
public final class ActivityImgForWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final TextView mClearTv;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mPasteTv;

  @NonNull
  public final RecyclerView mResolutionRv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final RecyclerView mTextSampleRv;

  /**
   * Private, so every instance comes from bind after all lookups have returned non-null.
   */
  private ActivityImgForWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull TextView mClearTv,
      @NonNull EditText mInputEt, @NonNull TextView mPasteTv, @NonNull RecyclerView mResolutionRv,
      @NonNull TextView mSizeTv, @NonNull TextView mSubmitTv, @NonNull RecyclerView mTextSampleRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mClearTv = mClearTv;
    this.mInputEt = mInputEt;
    this.mPasteTv = mPasteTv;
    this.mResolutionRv = mResolutionRv;
    this.mSizeTv = mSizeTv;
    this.mSubmitTv = mSubmitTv;
    this.mTextSampleRv = mTextSampleRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top-level ConstraintLayout of the layout, the view to install on screen.
    return rootView;
  }

  @NonNull
  public static ActivityImgForWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes do not produce LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgForWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root; the optional attach happens just below.
    View root = inflater.inflate(R.layout.activity_img_for_wallpaper, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks views in a fixed order and throws for the first one absent.
   */
  @NonNull
  public static ActivityImgForWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the throw after this block; id stays at the failing
    // lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binds the included title's children through CommonTitleBinding before the remaining
      // lookups.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_clear_tv;
      TextView mClearTv = rootView.findViewById(id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView mPasteTv = rootView.findViewById(id);
      if (mPasteTv == null) {
        break missingId;
      }

      id = R.id.m_resolution_rv;
      RecyclerView mResolutionRv = rootView.findViewById(id);
      if (mResolutionRv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_text_sample_rv;
      RecyclerView mTextSampleRv = rootView.findViewById(id);
      if (mTextSampleRv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every id was
      // found.
      return new ActivityImgForWallpaperBinding((ConstraintLayout) rootView, binding_includeTitle,
          mClearTv, mInputEt, mPasteTv, mResolutionRv, mSizeTv, mSubmitTv, mTextSampleRv);
    }
    // Example: if m_size_tv is absent, id remains R.id.m_size_tv and the message ends in a name
    // such as package:id/m_size_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
