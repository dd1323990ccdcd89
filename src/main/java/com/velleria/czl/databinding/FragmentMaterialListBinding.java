/*
 * Binds fragment_material_list to its LinearLayout root, a SlidingTabLayout and a ViewPager.
 * inflate builds the tree and passes the root to bind, which finds both children or throws with
 * the missing ID's name.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentMaterialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The tab layout and the pager are only held here; this class does not wire them together.
   */
  @NonNull
  public final SlidingTabLayout mSlideTab;

  @NonNull
  public final ViewPager viewpager;

  private FragmentMaterialListBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout mSlideTab, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.mSlideTab = mSlideTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the inflated root. A given parent only supplies layout
    // parameters, and attaching below needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialListBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is checked first, so when both IDs are missing the error reports m_slide_tab.
    missingId: {
      id = R.id.m_slide_tab;
      SlidingTabLayout mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentMaterialListBinding((LinearLayout) rootView, mSlideTab, viewpager);
    }
    // For example, a missing viewpager yields a message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
