/*
 * Wraps the fragment_online_music layout, rooted at a LinearLayout, in a holder for its five
 * required children. These are a progress bar, a text view, a LinearLayout, a SlidingTabLayout
 * from the FlycoTabLayout library and a ViewPager. inflate builds the tree and passes it to bind,
 * which checks the ids in a fixed order and throws at the first missing one.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.velleria.czl.R;
import com.flyco.tablayout.SlidingTabLayout;

public final class FragmentOnlineMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar checkProgressBar;

  @NonNull
  public final TextView failTip;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * The view under tl_1 must be a SlidingTabLayout or a subclass; any other class fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final SlidingTabLayout tl1;

  @NonNull
  public final ViewPager vp;

  private FragmentOnlineMusicBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar checkProgressBar, @NonNull TextView failTip,
      @NonNull LinearLayout loadingLayout, @NonNull SlidingTabLayout tl1, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.checkProgressBar = checkProgressBar;
    this.failTip = failTip;
    this.loadingLayout = loadingLayout;
    this.tl1 = tl1;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by hand below, and attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_online_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineMusicBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Checked first, so a layout missing both this view and vp reports checkProgressBar.
      id = R.id.checkProgressBar;
      ProgressBar checkProgressBar = rootView.findViewById(id);
      if (checkProgressBar == null) {
        break missingId;
      }

      id = R.id.fail_tip;
      TextView failTip = rootView.findViewById(id);
      if (failTip == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tl_1;
      SlidingTabLayout tl1 = rootView.findViewById(id);
      if (tl1 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentOnlineMusicBinding((LinearLayout) rootView, checkProgressBar, failTip,
          loadingLayout, tl1, vp);
    }
    // Example: if vp is the only missing view, the four earlier lookups pass and the message ends
    // with id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
