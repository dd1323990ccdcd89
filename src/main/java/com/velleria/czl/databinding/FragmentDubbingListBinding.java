/*
 * Binds the fragment_dubbing_list layout, rooted in a ConstraintLayout, to an object with a final
 * field for each of four views. inflate builds the tree and calls bind; bind looks up
 * m_refresh_ll, recycler_view, tv_apply and video_full_container in that order and throws with the
 * resource name of the first one missing, otherwise it passes them to the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDubbingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final FrameLayout videoFullContainer;

  private FragmentDubbingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout mRefreshLl, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvApply, @NonNull FrameLayout videoFullContainer) {
    this.rootView = rootView;
    this.mRefreshLl = mRefreshLl;
    this.recyclerView = recyclerView;
    this.tvApply = tvApply;
    this.videoFullContainer = videoFullContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDubbingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDubbingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the return value as the layout root; with a true
    // attachToParent the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.fragment_dubbing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDubbingListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failing ID survives past the labeled block.
    int id;
    missingId: {
      id = R.id.m_refresh_ll;
      SmartRefreshLayout mRefreshLl = rootView.findViewById(id);
      if (mRefreshLl == null) {
        break missingId;
      }

      // Typed as a plain RecyclerView here; a view of another type under this ID causes
      // ClassCastException.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      TextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.video_full_container;
      FrameLayout videoFullContainer = rootView.findViewById(id);
      if (videoFullContainer == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root cast requires a ConstraintLayout.
      return new FragmentDubbingListBinding((ConstraintLayout) rootView, mRefreshLl, recyclerView,
          tvApply, videoFullContainer);
    }
    // Builds the message from the resource name of the ID that was missing, so the exception names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
