/*
 * Holds typed references to the views of the activity_my_work layout, including two included
 * sub-layouts that are wrapped in their own holders. inflate builds the tree and passes its root
 * to bind. bind looks up each required view by id in a fixed order and binds the included ones
 * through their own bind methods. It then either builds the holder or throws naming the first id
 * that came back null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holder for the included title layout, built by CommonTitleBinding.bind on the view found under
   * include_title.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  /**
   * Holder for the included empty-state layout, built the same way from the view found under
   * m_empty_work.
   */
  @NonNull
  public final ItemEmptyWorkBinding mEmptyWork;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSrl;

  @NonNull
  public final LinearLayout mWorkTipsLl;

  private ActivityMyWorkBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding includeTitle, @NonNull ItemEmptyWorkBinding mEmptyWork,
      @NonNull RecyclerView mRecyclerView, @NonNull SmartRefreshLayout mSrl,
      @NonNull LinearLayout mWorkTipsLl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mEmptyWork = mEmptyWork;
    this.mRecyclerView = mRecyclerView;
    this.mSrl = mSrl;
    this.mWorkTipsLl = mWorkTipsLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done by hand below when requested, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is bound as soon as it is found, so any exception from CommonTitleBinding.bind
      // surfaces before the later lookups run and is not routed through the missing-id message
      // below.
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_empty_work;
      View mEmptyWork = rootView.findViewById(id);
      if (mEmptyWork == null) {
        break missingId;
      }
      // Same pattern for the empty-state include: a failure inside ItemEmptyWorkBinding.bind ends
      // this method before m_recycler_view is looked up.
      ItemEmptyWorkBinding binding_mEmptyWork = ItemEmptyWorkBinding.bind(mEmptyWork);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_srl;
      SmartRefreshLayout mSrl = rootView.findViewById(id);
      if (mSrl == null) {
        break missingId;
      }

      id = R.id.m_work_tips_ll;
      LinearLayout mWorkTipsLl = rootView.findViewById(id);
      if (mWorkTipsLl == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if the root handed to bind is of
      // another type.
      return new ActivityMyWorkBinding((ConstraintLayout) rootView, binding_includeTitle,
          binding_mEmptyWork, mRecyclerView, mSrl, mWorkTipsLl);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
