/*
 * Wraps the activity_anchor_list layout, exposing its MagicIndicator tab strip and ViewPager. Both
 * inflate overloads delegate to bind, which looks up the two children in order. It returns a
 * holder only when both exist; otherwise it throws, naming the first missing id.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The two child fields and the root are final and set only by bind through the private
 * constructor.
 */
public final class ActivityAnchorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator mSlideTab;

  @NonNull
  public final ViewPager viewpager;

  private ActivityAnchorListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator mSlideTab, @NonNull ViewPager viewpager) {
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
  public static ActivityAnchorListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnchorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_anchor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnchorListBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing.
    int id;
    // m_slide_tab is checked before viewpager, so if both are absent only m_slide_tab is reported.
    missingId: {
      MagicIndicator mSlideTab = rootView.findViewById(R.id.m_slide_tab);
      if (mSlideTab == null) {
        id = R.id.m_slide_tab;
        break missingId;
      }
      ViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        id = R.id.viewpager;
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAnchorListBinding((LinearLayout) rootView, mSlideTab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
