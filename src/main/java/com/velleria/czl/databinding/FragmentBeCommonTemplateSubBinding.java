/*
 * Binds the fragment_be_common_template_sub layout: a ConstraintLayout root with an included
 * empty-state view, a RecyclerView and a SmartRefreshLayout. bind finds the included view by id
 * and wraps it with ItemEmptyWorkBinding.bind. It then resolves the list and the refresh layout,
 * so the holder nests one binding inside another.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBeCommonTemplateSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of ItemEmptyWorkBinding.bind on the m_empty_work view, not the view itself.
   */
  @NonNull
  public final ItemEmptyWorkBinding mEmptyWork;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSrl;

  private FragmentBeCommonTemplateSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemEmptyWorkBinding mEmptyWork, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSrl) {
    this.rootView = rootView;
    this.mEmptyWork = mEmptyWork;
    this.mRecyclerView = mRecyclerView;
    this.mSrl = mSrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_be_common_template_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeCommonTemplateSubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_empty_work;
      // Found as a plain View with no cast, since only ItemEmptyWorkBinding.bind interprets it.
      View mEmptyWork = rootView.findViewById(id);
      if (mEmptyWork == null) {
        break missingId;
      }
      // Runs before the recycler and refresh lookups, so anything this bind throws surfaces ahead
      // of a missing m_recycler_view or m_srl.
      ItemEmptyWorkBinding binding_mEmptyWork = ItemEmptyWorkBinding.bind(mEmptyWork);

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (mRecyclerView == null) {
        break missingId;
      }

      // m_srl is typed as SmartRefreshLayout, so the layout must declare that class for the id or
      // the cast throws ClassCastException.
      id = R.id.m_srl;
      SmartRefreshLayout mSrl = (SmartRefreshLayout) rootView.findViewById(id);
      if (mSrl == null) {
        break missingId;
      }

      return new FragmentBeCommonTemplateSubBinding((ConstraintLayout) rootView, binding_mEmptyWork,
          mRecyclerView, mSrl);
    }
    // For example, a missing m_srl means the empty view and the list were found, and id still
    // equals R.id.m_srl when the name is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
