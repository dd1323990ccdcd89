/*
 * Binds the fragment_be_common_template layout, a ConstraintLayout root holding a MagicIndicator
 * from the magicindicator library and a ViewPager. inflate creates the tree, and bind resolves the
 * indicator first, then the pager, failing on the first absent id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentBeCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference; nothing here connects the indicator to mViewPager, so any linking must be
   * done by the code that uses this holder.
   */
  @NonNull
  public final MagicIndicator mMagicIndicator;

  @NonNull
  public final ViewPager mViewPager;

  private FragmentBeCommonTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager mViewPager) {
    this.rootView = rootView;
    this.mMagicIndicator = mMagicIndicator;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with false gives the root layout params from parent without attaching it;
   * attachment happens only on request and requires a non-null parent.
   */
  @NonNull
  public static FragmentBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_be_common_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBeCommonTemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.m_magic_indicator;
      MagicIndicator mMagicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (mMagicIndicator == null) {
        break missingId;
      }

      // Reached only if m_magic_indicator was found, so a layout missing both ids reports
      // m_magic_indicator.
      id = R.id.m_view_pager;
      ViewPager mViewPager = (ViewPager) rootView.findViewById(id);
      if (mViewPager == null) {
        break missingId;
      }

      return new FragmentBeCommonTemplateBinding((ConstraintLayout) rootView, mMagicIndicator,
          mViewPager);
    }
    // id is the last assigned lookup id, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
