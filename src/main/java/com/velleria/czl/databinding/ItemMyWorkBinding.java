/*
 * Holds the views of an item_my_work row, a LinearLayout root with four ImageViews and two
 * TextViews. inflate builds the row, attaching it to a parent only on request, and bind resolves
 * m_cover_iv, m_more_iv, m_source_iv, m_state_iv, m_title_tv and timeTv in that order before
 * building the holder. Fields are final and set once in the constructor, so a holder stays tied to
 * the root it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemMyWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mCoverIv;

  @NonNull
  public final ImageView mMoreIv;

  @NonNull
  public final ImageView mSourceIv;

  @NonNull
  public final ImageView mStateIv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView timeTv;

  private ItemMyWorkBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCoverIv,
      @NonNull ImageView mMoreIv, @NonNull ImageView mSourceIv, @NonNull ImageView mStateIv,
      @NonNull TextView mTitleTv, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.mCoverIv = mCoverIv;
    this.mMoreIv = mMoreIv;
    this.mSourceIv = mSourceIv;
    this.mStateIv = mStateIv;
    this.mTitleTv = mTitleTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is done below, and a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyWorkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.m_cover_iv;
      ImageView mCoverIv = rootView.findViewById(id);
      if (mCoverIv == null) {
        break missingId;
      }

      id = R.id.m_more_iv;
      ImageView mMoreIv = rootView.findViewById(id);
      if (mMoreIv == null) {
        break missingId;
      }

      id = R.id.m_source_iv;
      ImageView mSourceIv = rootView.findViewById(id);
      if (mSourceIv == null) {
        break missingId;
      }

      id = R.id.m_state_iv;
      ImageView mStateIv = rootView.findViewById(id);
      if (mStateIv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = rootView.findViewById(id);
      if (mTitleTv == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is camel case; renaming it in the layout means
      // changing R.id.timeTv to match.
      id = R.id.timeTv;
      TextView timeTv = rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      // Reached only after six successful lookups; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemMyWorkBinding((LinearLayout) rootView, mCoverIv, mMoreIv, mSourceIv, mStateIv,
          mTitleTv, timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
