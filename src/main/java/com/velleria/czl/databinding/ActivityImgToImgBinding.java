/*
 * Binds the views of the activity_img_to_img layout, whose root is a ConstraintLayout, to typed
 * final fields so callers need no id lookups of their own. Callers either use an inflate overload,
 * which ends in bind, or pass a root they inflated themselves straight to bind. bind looks up ten
 * ids in a fixed order and wraps the included title view in a CommonTitleBinding. It calls the
 * private constructor only after every lookup succeeds; otherwise it stops at the first missing id
 * and throws a NullPointerException naming it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityImgToImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding for the included title layout rather than a View; bind builds it from
   * the view found under R.id.include_title.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout mAddImageLl;

  @NonNull
  public final TextView mClearTv;

  @NonNull
  public final ImageView mImageIv;

  /**
   * Declared as the custom ChineseNumberEditText, so bind casts the findViewById result to that
   * type; any other widget under R.id.m_input_et fails with a ClassCastException.
   */
  @NonNull
  public final ChineseNumberEditText mInputEt;

  @NonNull
  public final TextView mPasteTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final RecyclerView mStyleRv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final RecyclerView mTextSampleRv;

  /**
   * Private, so bind is the only path that creates an instance, and it gets here only after every
   * lookup returned a view.
   */
  private ActivityImgToImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull LinearLayout mAddImageLl,
      @NonNull TextView mClearTv, @NonNull ImageView mImageIv,
      @NonNull ChineseNumberEditText mInputEt, @NonNull TextView mPasteTv,
      @NonNull TextView mSizeTv, @NonNull RecyclerView mStyleRv, @NonNull TextView mSubmitTv,
      @NonNull RecyclerView mTextSampleRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mAddImageLl = mAddImageLl;
    this.mClearTv = mClearTv;
    this.mImageIv = mImageIv;
    this.mInputEt = mInputEt;
    this.mPasteTv = mPasteTv;
    this.mSizeTv = mSizeTv;
    this.mStyleRv = mStyleRv;
    this.mSubmitTv = mSubmitTv;
    this.mTextSampleRv = mTextSampleRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgToImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgToImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets the parent supply layout parameters
    // during inflation while attaching in one place; with attachToParent true, parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_img_to_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImgToImgBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when a lookup fails and control breaks out of the
    // labeled block it still names the view that was missing; the lookups run in the order shown,
    // and the first gap decides the message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_add_image_ll;
      LinearLayout mAddImageLl = rootView.findViewById(id);
      if (mAddImageLl == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView mClearTv = rootView.findViewById(id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_image_iv;
      ImageView mImageIv = rootView.findViewById(id);
      if (mImageIv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView mPasteTv = rootView.findViewById(id);
      if (mPasteTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_style_rv;
      RecyclerView mStyleRv = rootView.findViewById(id);
      if (mStyleRv == null) {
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

      // The cast assumes the layout's root is a ConstraintLayout; a root of another type throws
      // ClassCastException here even when every id is found.
      return new ActivityImgToImgBinding((ConstraintLayout) rootView, binding_includeTitle,
          mAddImageLl, mClearTv, mImageIv, mInputEt, mPasteTv, mSizeTv, mStyleRv, mSubmitTv,
          mTextSampleRv);
    }
    // Turns the id into a readable name for the message, shaped like
    // com.velleria.czl:id/m_clear_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
