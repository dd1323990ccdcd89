/*
 * Binds the fragment_anchor layout, a FrameLayout root with a LinearLayout and a RecyclerView
 * inside. inflate creates the tree, and bind resolves both children by id, in order, before the
 * holder is built.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentAnchorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * emptyLl and rvCreateSort are both required; the holder exposes them together and leaves
   * showing or hiding either one to callers.
   */
  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final RecyclerView rvCreateSort;

  private FragmentAnchorBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLl,
      @NonNull RecyclerView rvCreateSort) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.rvCreateSort = rvCreateSort;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done below only when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnchorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_ll;
      LinearLayout emptyLl = (LinearLayout) rootView.findViewById(id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.rv_create_sort;
      RecyclerView rvCreateSort = (RecyclerView) rootView.findViewById(id);
      if (rvCreateSort == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new FragmentAnchorBinding((FrameLayout) rootView, emptyLl, rvCreateSort);
    }
    // For example, a missing rv_create_sort leaves id at R.id.rv_create_sort, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
