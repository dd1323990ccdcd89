/*
 * Gives typed access to the three required children of the activity_ai_draw layout: a
 * GradientView, a MagicIndicator and a ViewPager. Both inflate overloads create or receive the
 * view tree and pass it to bind. bind finds each child by id, stops at the first one that is
 * absent, and wraps the results together with the LinearLayout root.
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
import com.quarolin.baseutils.widget.GradientView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityAiDrawBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GradientView mDecsTv;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  private ActivityAiDrawBinding(@NonNull LinearLayout rootView, @NonNull GradientView mDecsTv,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mDecsTv = mDecsTv;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. Attaching is left to the explicit addView
    // that follows, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ai_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiDrawBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order m_decs_tv, magic_indicator, view_pager. The first null breaks out with
    // id still set to that view's id.
    missingId: {
      id = R.id.m_decs_tv;
      GradientView mDecsTv = rootView.findViewById(R.id.m_decs_tv);
      if (mDecsTv == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAiDrawBinding((LinearLayout) rootView, mDecsTv, magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If only view_pager is absent, the first two lookups pass and this message names the
    // view_pager resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
