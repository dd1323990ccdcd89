/*
 * Binds fragment_private_assistant, a LinearLayout root holding a SlidingTabLayout, an EditText, a
 * RecyclerView, a ViewPager and a LinearLayout. bind checks five ids in turn and throws, naming
 * the first that is missing. The sixth field, mRootLl, is not searched for: it is the root view
 * itself. The fields are fixed at construction, so the object refers to the same views for as long
 * as the inflated tree is kept.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentPrivateAssistantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Same object as rootView and getRoot(); it is never looked up by id.
   */
  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final SlidingTabLayout mSlideTab;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final RecyclerView searchSortRv;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Takes rootView and mRootLl separately, although bind always passes the same LinearLayout for
   * both.
   */
  private FragmentPrivateAssistantBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull LinearLayout mRootLl,
      @NonNull SlidingTabLayout mSlideTab, @NonNull EditText searchEt,
      @NonNull RecyclerView searchSortRv, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.mRootLl = mRootLl;
    this.mSlideTab = mSlideTab;
    this.searchEt = searchEt;
    this.searchSortRv = searchSortRv;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens by hand so that bind receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_private_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateAssistantBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      // The root is reused as mRootLl with no id check, so this step never breaks out. If the root
      // is not a LinearLayout, the cast throws ClassCastException here, after content_ll was
      // already found.
      LinearLayout mRootLl = (LinearLayout) rootView;

      id = R.id.m_slide_tab;
      // The view under m_slide_tab must be a SlidingTabLayout from com.flyco.tablayout or a
      // subclass, otherwise the assignment throws ClassCastException.
      SlidingTabLayout mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_sort_rv;
      RecyclerView searchSortRv = rootView.findViewById(id);
      if (searchSortRv == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Here rootView is cast a second time, and the result is the same object as mRootLl.
      return new FragmentPrivateAssistantBinding((LinearLayout) rootView, contentLl, mRootLl,
          mSlideTab, searchEt, searchSortRv, viewpager);
    }
    // If both search_et and viewpager are missing, the search_et check breaks first, so only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
