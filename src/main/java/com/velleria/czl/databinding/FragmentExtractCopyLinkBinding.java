/*
 * Binds the twenty-one named views of the fragment_extract_copy_link layout to public final
 * fields, so callers avoid repeated findViewById calls and casts. Inflation goes through inflate,
 * which delegates to bind on the new root. bind looks the views up in a fixed order, passes them
 * all to the private constructor, and keeps the LinearLayout root for getRoot. A single missing
 * view aborts binding with a NullPointerException naming the first id not found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class FragmentExtractCopyLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is assigned once by the constructor from a view bind has already
   * found, so none is null on a returned binding.
   */
  @NonNull
  public final LinearLayout mBottomLl;

  @NonNull
  public final LinearLayout mClearLinkLl;

  @NonNull
  public final LinearLayout mClearTxtLl;

  @NonNull
  public final LinearLayout mCreateBottomLl;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final ConstraintLayout mExampleLl;

  /**
   * GradientView comes from the baseutils widget package; mExtractTv, mLabelTv, mRewriteTv and
   * mSureTv are the four fields of this type.
   */
  @NonNull
  public final GradientView mExtractTv;

  @NonNull
  public final GradientView mLabelTv;

  @NonNull
  public final EditText mLinkEt;

  @NonNull
  public final LinearLayout mPicLl;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final EditText mResultEt;

  @NonNull
  public final LinearLayout mResultLl;

  @NonNull
  public final GradientView mRewriteTv;

  @NonNull
  public final LinearLayout mSelectLl;

  @NonNull
  public final ImageView mSelectPic;

  @NonNull
  public final TextView mSubtitleTv;

  @NonNull
  public final GradientView mSureTv;

  @NonNull
  public final TextView mTipTv;

  @NonNull
  public final LinearLayout mVipLl;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind. Several neighbouring parameters share a type
   * (LinearLayout, GradientView, TextView), so the argument order in bind's final call must match
   * this list: a swap would still compile but put views in the wrong fields.
   */
  private FragmentExtractCopyLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mBottomLl, @NonNull LinearLayout mClearLinkLl,
      @NonNull LinearLayout mClearTxtLl, @NonNull LinearLayout mCreateBottomLl,
      @NonNull TextView mCreateTv, @NonNull ConstraintLayout mExampleLl,
      @NonNull GradientView mExtractTv, @NonNull GradientView mLabelTv, @NonNull EditText mLinkEt,
      @NonNull LinearLayout mPicLl, @NonNull RecyclerView mRecyclerView,
      @NonNull EditText mResultEt, @NonNull LinearLayout mResultLl,
      @NonNull GradientView mRewriteTv, @NonNull LinearLayout mSelectLl,
      @NonNull ImageView mSelectPic, @NonNull TextView mSubtitleTv, @NonNull GradientView mSureTv,
      @NonNull TextView mTipTv, @NonNull LinearLayout mVipLl, @NonNull TextView title) {
    this.rootView = rootView;
    this.mBottomLl = mBottomLl;
    this.mClearLinkLl = mClearLinkLl;
    this.mClearTxtLl = mClearTxtLl;
    this.mCreateBottomLl = mCreateBottomLl;
    this.mCreateTv = mCreateTv;
    this.mExampleLl = mExampleLl;
    this.mExtractTv = mExtractTv;
    this.mLabelTv = mLabelTv;
    this.mLinkEt = mLinkEt;
    this.mPicLl = mPicLl;
    this.mRecyclerView = mRecyclerView;
    this.mResultEt = mResultEt;
    this.mResultLl = mResultLl;
    this.mRewriteTv = mRewriteTv;
    this.mSelectLl = mSelectLl;
    this.mSelectPic = mSelectPic;
    this.mSubtitleTv = mSubtitleTv;
    this.mSureTv = mSureTv;
    this.mTipTv = mTipTv;
    this.mVipLl = mVipLl;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the view inflate created, or the one passed to bind; callers hand it to the
    // fragment or add it to a container.
    return rootView;
  }

  @NonNull
  public static FragmentExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExtractCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment happens only through the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_extract_copy_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExtractCopyLinkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom; the first null breaks to the error path with id still set to that
    // view, so only one missing id is reported even if several are absent.
    missingId: {
      id = R.id.m_bottom_ll;
      // findViewById searches rootView and its descendants, and its generic result is cast to the
      // declared type on assignment, so a view with the right id but another class throws
      // ClassCastException rather than reaching the error path.
      LinearLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_clear_link_ll;
      LinearLayout mClearLinkLl = rootView.findViewById(id);
      if (mClearLinkLl == null) {
        break missingId;
      }

      id = R.id.m_clear_txt_ll;
      LinearLayout mClearTxtLl = rootView.findViewById(id);
      if (mClearTxtLl == null) {
        break missingId;
      }

      id = R.id.m_create_bottom_ll;
      LinearLayout mCreateBottomLl = rootView.findViewById(id);
      if (mCreateBottomLl == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(id);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_example_ll;
      ConstraintLayout mExampleLl = rootView.findViewById(id);
      if (mExampleLl == null) {
        break missingId;
      }

      id = R.id.m_extract_tv;
      GradientView mExtractTv = rootView.findViewById(id);
      if (mExtractTv == null) {
        break missingId;
      }

      id = R.id.m_label_tv;
      GradientView mLabelTv = rootView.findViewById(id);
      if (mLabelTv == null) {
        break missingId;
      }

      id = R.id.m_link_et;
      EditText mLinkEt = rootView.findViewById(id);
      if (mLinkEt == null) {
        break missingId;
      }

      id = R.id.m_pic_ll;
      LinearLayout mPicLl = rootView.findViewById(id);
      if (mPicLl == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_result_et;
      EditText mResultEt = rootView.findViewById(id);
      if (mResultEt == null) {
        break missingId;
      }

      id = R.id.m_result_ll;
      LinearLayout mResultLl = rootView.findViewById(id);
      if (mResultLl == null) {
        break missingId;
      }

      id = R.id.m_rewrite_tv;
      GradientView mRewriteTv = rootView.findViewById(id);
      if (mRewriteTv == null) {
        break missingId;
      }

      id = R.id.m_select_ll;
      LinearLayout mSelectLl = rootView.findViewById(id);
      if (mSelectLl == null) {
        break missingId;
      }

      id = R.id.m_select_pic;
      ImageView mSelectPic = rootView.findViewById(id);
      if (mSelectPic == null) {
        break missingId;
      }

      id = R.id.m_subtitle_tv;
      TextView mSubtitleTv = rootView.findViewById(id);
      if (mSubtitleTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      GradientView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView mTipTv = rootView.findViewById(id);
      if (mTipTv == null) {
        break missingId;
      }

      id = R.id.m_vip_ll;
      LinearLayout mVipLl = rootView.findViewById(id);
      if (mVipLl == null) {
        break missingId;
      }

      // Last of the twenty-one lookups; getting past it means every required view exists.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the field and getRoot's
      // return type.
      return new FragmentExtractCopyLinkBinding((LinearLayout) rootView, mBottomLl, mClearLinkLl,
          mClearTxtLl, mCreateBottomLl, mCreateTv, mExampleLl, mExtractTv, mLabelTv, mLinkEt,
          mPicLl, mRecyclerView, mResultEt, mResultLl, mRewriteTv, mSelectLl, mSelectPic,
          mSubtitleTv, mSureTv, mTipTv, mVipLl, title);
    }
    // If, say, only m_tip_tv is absent, id holds R.id.m_tip_tv and the message ends with the
    // resource name of the form package:id/m_tip_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
