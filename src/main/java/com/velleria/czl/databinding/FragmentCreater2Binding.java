/*
 * Binds the fragment_creater2 layout, whose root is a LinearLayout, to an object with one final
 * field per view. inflate builds the tree and calls bind; bind resolves the views in a fixed order
 * and throws with the resource name of the first one it cannot find, otherwise it hands them to
 * the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Constructed only through bind, since the constructor is private.
 */
public final class FragmentCreater2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final SlidingTabLayout mSlideTab;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final GridView searchSortGv;

  @NonNull
  public final ViewPager viewpager;

  private FragmentCreater2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLl,
      @NonNull LinearLayout mRootLl, @NonNull SlidingTabLayout mSlideTab,
      @NonNull EditText searchEt, @NonNull GridView searchSortGv, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.mRootLl = mRootLl;
    this.mSlideTab = mSlideTab;
    this.searchEt = searchEt;
    this.searchSortGv = searchSortGv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreater2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must not be null, because addView is called on it after
   * inflating without attaching.
   */
  @NonNull
  public static FragmentCreater2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs as its starting point.
    View root = inflater.inflate(R.layout.fragment_creater2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreater2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so the error path after the block can name the ID that failed.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // Cast from the root rather than found by ID, so it cannot be missing; a root of another
      // type causes ClassCastException.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_slide_tab;
      SlidingTabLayout mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_sort_gv;
      GridView searchSortGv = rootView.findViewById(id);
      if (searchSortGv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded.
      return new FragmentCreater2Binding((LinearLayout) rootView, contentLl, mRootLl, mSlideTab,
          searchEt, searchSortGv, viewpager);
    }
    // Converts the last ID tried, which is the one that failed, into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
