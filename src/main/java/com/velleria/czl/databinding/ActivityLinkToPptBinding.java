/*
 * Binds the activity_link_to_ppt layout to twelve typed view fields plus its ConstraintLayout
 * root. Both inflate overloads inflate that layout and hand the result to bind, which can also be
 * called on a root inflated elsewhere. bind resolves each id in turn, stops at the first one
 * findViewById cannot find, and throws a NullPointerException carrying that id's resource name.
 * Only when all twelve are present does it call the private constructor. The title bar is reached
 * as separate views, mTitleLayout, mBackIv and mTitleTv, rather than through a nested binding.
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

import com.velleria.czl.R;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityLinkToPptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mClearTv;

  /**
   * Typed as plain View, so whatever widget the layout puts under R.id.m_empty_view passes the
   * lookup in bind without a cast failure.
   */
  @NonNull
  public final View mEmptyView;

  @NonNull
  public final ChineseNumberEditText mLinkPptEdit;

  @NonNull
  public final LinearLayout mOriginalLl;

  @NonNull
  public final TextView mPasteTv;

  @NonNull
  public final ImageView mSelectOriginalIv;

  @NonNull
  public final ImageView mSelectSummarizeIv;

  @NonNull
  public final TextView mSubmitTv;

  @NonNull
  public final LinearLayout mSummarizeLl;

  @NonNull
  public final ConstraintLayout mTitleLayout;

  @NonNull
  public final TextView mTitleTv;

  /**
   * Instances come only from bind, after all twelve lookups succeed, so no field of a constructed
   * binding is ever null.
   */
  private ActivityLinkToPptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mBackIv,
      @NonNull TextView mClearTv, @NonNull View mEmptyView,
      @NonNull ChineseNumberEditText mLinkPptEdit, @NonNull LinearLayout mOriginalLl,
      @NonNull TextView mPasteTv, @NonNull ImageView mSelectOriginalIv,
      @NonNull ImageView mSelectSummarizeIv, @NonNull TextView mSubmitTv,
      @NonNull LinearLayout mSummarizeLl, @NonNull ConstraintLayout mTitleLayout,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mClearTv = mClearTv;
    this.mEmptyView = mEmptyView;
    this.mLinkPptEdit = mLinkPptEdit;
    this.mOriginalLl = mOriginalLl;
    this.mPasteTv = mPasteTv;
    this.mSelectOriginalIv = mSelectOriginalIv;
    this.mSelectSummarizeIv = mSelectSummarizeIv;
    this.mSubmitTv = mSubmitTv;
    this.mSummarizeLl = mSummarizeLl;
    this.mTitleLayout = mTitleLayout;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; attaching is done by the addView call below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_link_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkToPptBinding bind(@NonNull View rootView) {
    // Each step sets id before calling findViewById, so at the break id is the one that failed.
    // Example: if the layout lacked R.id.m_paste_tv, the first five lookups succeed, the sixth
    // breaks out, and the message names m_paste_tv.
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView mClearTv = rootView.findViewById(id);
      if (mClearTv == null) {
        break missingId;
      }

      id = R.id.m_empty_view;
      View mEmptyView = rootView.findViewById(id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.m_link_ppt_edit;
      ChineseNumberEditText mLinkPptEdit = rootView.findViewById(id);
      if (mLinkPptEdit == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout mOriginalLl = rootView.findViewById(id);
      if (mOriginalLl == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView mPasteTv = rootView.findViewById(id);
      if (mPasteTv == null) {
        break missingId;
      }

      id = R.id.m_select_original_iv;
      ImageView mSelectOriginalIv = rootView.findViewById(id);
      if (mSelectOriginalIv == null) {
        break missingId;
      }

      id = R.id.m_select_summarize_iv;
      ImageView mSelectSummarizeIv = rootView.findViewById(id);
      if (mSelectSummarizeIv == null) {
        break missingId;
      }

      id = R.id.m_submit_tv;
      TextView mSubmitTv = rootView.findViewById(id);
      if (mSubmitTv == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout mSummarizeLl = rootView.findViewById(id);
      if (mSummarizeLl == null) {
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

      // The cast of rootView to ConstraintLayout throws ClassCastException if the inflated root is
      // some other type, even after all lookups pass.
      return new ActivityLinkToPptBinding((ConstraintLayout) rootView, mBackIv, mClearTv,
          mEmptyView, mLinkPptEdit, mOriginalLl, mPasteTv, mSelectOriginalIv, mSelectSummarizeIv,
          mSubmitTv, mSummarizeLl, mTitleLayout, mTitleTv);
    }
    // getResourceName gives a message like com.velleria.czl:id/m_title_tv instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
