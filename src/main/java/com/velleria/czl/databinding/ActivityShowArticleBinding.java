/*
 * Binds the activity_show_article layout, a ConstraintLayout root holding three TextViews, to
 * final fields. inflate builds the tree and calls bind. bind finds m_content_tv, m_copy_tv and
 * m_text_tv in that order and throws a NullPointerException naming the first one that is absent.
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

import com.velleria.czl.R;

public final class ActivityShowArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mCopyTv;

  @NonNull
  public final TextView mTextTv;

  private ActivityShowArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mContentTv, @NonNull TextView mCopyTv, @NonNull TextView mTextTv) {
    this.rootView = rootView;
    this.mContentTv = mContentTv;
    this.mCopyTv = mCopyTv;
    this.mTextTv = mTextTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than the parent; any attach
    // is done by addView below.
    View root = inflater.inflate(R.layout.activity_show_article, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_content_tv;
      TextView mContentTv = rootView.findViewById(id);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.m_copy_tv;
      TextView mCopyTv = rootView.findViewById(id);
      if (mCopyTv == null) {
        break missingId;
      }

      id = R.id.m_text_tv;
      TextView mTextTv = rootView.findViewById(id);
      if (mTextTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a ConstraintLayout, even though all
      // three ids were found.
      return new ActivityShowArticleBinding((ConstraintLayout) rootView, mContentTv, mCopyTv,
          mTextTv);
    }
    // If m_copy_tv is absent, m_content_tv has already passed and m_text_tv is never looked up, so
    // the message names m_copy_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
