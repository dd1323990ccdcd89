/*
 * Holds typed references to the views of the activity_reduce_aigc layout, so callers reach its
 * children without their own lookups. Both inflate overloads build the tree from that layout and
 * pass its root to bind. bind looks up each required child by id and throws at the first one
 * absent. The title area is wrapped in a CommonTitleBinding, and getRoot returns the
 * ConstraintLayout handed to bind.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityReduceAigcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Not the included view itself but the wrapper that bind builds by passing that view to
   * CommonTitleBinding.bind.
   */
  @NonNull
  public final CommonTitleBinding includeTitle;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewpager;

  private ActivityReduceAigcBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLl, @NonNull CommonTitleBinding includeTitle,
      @NonNull LinearLayout mRootLl, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.contentLl = contentLl;
    this.includeTitle = includeTitle;
    this.mRootLl = mRootLl;
    this.magicIndicator = magicIndicator;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReduceAigcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReduceAigcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated root rather than parent, which bind needs, while a
    // non-null parent still supplies layout parameters. Attaching is left to the next step, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_reduce_aigc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReduceAigcBinding bind(@NonNull View rootView) {
    int id;
    // Every step sets id before its lookup, so a break leaves id on the first view not found.
    // Without include_title, for example, the message reads "Missing required view with ID:
    // com.velleria.czl:id/include_title".
    missingId: {
      id = R.id.content_ll;
      LinearLayout contentLl = rootView.findViewById(id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_includeTitle = CommonTitleBinding.bind(includeTitle);

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityReduceAigcBinding((ConstraintLayout) rootView, contentLl,
          binding_includeTitle, mRootLl, magicIndicator, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
