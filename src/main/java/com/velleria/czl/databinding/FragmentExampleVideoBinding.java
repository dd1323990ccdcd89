/*
 * Binds the fragment_example_video layout, whose root is a LinearLayout, to an object holding its
 * two views. inflate builds the tree and calls bind, which looks up m_example_rv and then
 * refresh_layout and throws with the resource name of whichever is missing first.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quarolin.baseutils.widget.GridViewForScrollView;

public final class FragmentExampleVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a GridViewForScrollView, so the layout must declare that type under m_example_rv or
   * bind throws ClassCastException.
   */
  @NonNull
  public final GridViewForScrollView mExampleRv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentExampleVideoBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewForScrollView mExampleRv, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.mExampleRv = mExampleRv;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExampleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExampleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root for bind; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_example_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExampleVideoBinding bind(@NonNull View rootView) {
    // Remembers which of the two IDs is being resolved for the error message.
    int id;
    missingId: {
      id = R.id.m_example_rv;
      GridViewForScrollView mExampleRv = rootView.findViewById(id);
      if (mExampleRv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type fails with ClassCastException.
      return new FragmentExampleVideoBinding((LinearLayout) rootView, mExampleRv, refreshLayout);
    }
    // If both views were missing, only m_example_rv is reported, since the block breaks at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
