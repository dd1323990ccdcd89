/*
 * Binds the activity_local_material layout, whose root is a RelativeLayout, to four typed fields:
 * a back button, a SlidingTabLayout from the flyco tablayout library, a title LinearLayout and a
 * ViewPager. inflate creates the view tree and delegates to bind. bind looks up the four ids in
 * order and throws a NullPointerException with the resource name of the first one missing.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class ActivityLocalMaterialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  /**
   * Typed as the library's SlidingTabLayout; a different class under R.id.m_slide_tab fails in
   * bind with a ClassCastException.
   */
  @NonNull
  public final SlidingTabLayout mSlideTab;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after all four lookups return non-null views.
   */
  private ActivityLocalMaterialBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mBackIv,
      @NonNull SlidingTabLayout mSlideTab, @NonNull LinearLayout titleLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.mBackIv = mBackIv;
    this.mSlideTab = mSlideTab;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the view is not attached and there is no parent to resolve the root's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_local_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalMaterialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_back_iv;
      ImageView mBackIv = rootView.findViewById(id);
      if (mBackIv == null) {
        break missingId;
      }

      id = R.id.m_slide_tab;
      SlidingTabLayout mSlideTab = rootView.findViewById(id);
      if (mSlideTab == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // getRoot returns this RelativeLayout, so the cast requires the layout's root to be a
      // RelativeLayout or throws ClassCastException.
      return new ActivityLocalMaterialBinding((RelativeLayout) rootView, mBackIv, mSlideTab,
          titleLayout, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
