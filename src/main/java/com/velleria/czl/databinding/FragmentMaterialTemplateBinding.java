/*
 * Wraps the fragment_material_template layout in a typed holder. inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and hands them to the private
 * constructor. The m_empty_work child is wrapped in its own ItemEmptyWorkBinding, which is created
 * during this bind. Nothing changes after construction.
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

public final class FragmentMaterialTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemEmptyWorkBinding mEmptyWork;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSrl;

  private FragmentMaterialTemplateBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root takes its layout params from parent.
    // Attaching is done by hand below, and attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_material_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.m_empty_work;
      View mEmptyWork = rootView.findViewById(id);
      if (mEmptyWork == null) {
        break missingId;
      }
      // Runs before the m_recycler_view check, so any exception that ItemEmptyWorkBinding.bind
      // throws surfaces before the later lookups happen.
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

      // The root must be a ConstraintLayout; any other root fails this cast with
      // ClassCastException.
      return new FragmentMaterialTemplateBinding((ConstraintLayout) rootView, binding_mEmptyWork,
          mRecyclerView, mSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
