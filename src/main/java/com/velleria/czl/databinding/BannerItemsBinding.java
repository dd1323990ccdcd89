/*
 * Binds the banner_items layout, whose LinearLayout root must contain one ImageView with id
 * m_banner_iv. The inflate methods build the tree and hand it to bind. bind looks up that single
 * view, throws if it is absent, and otherwise stores it together with the root.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

/**
 * A view binding class for the XML layout file named `banner_items`.
 */
public final class BannerItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with ID {@code m_banner_iv}.
   */
  @NonNull
  public final ImageView mBannerIv;

  /**
   * Only bind calls this, and only after checking that mBannerIv is non-null.
   */
  private BannerItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBannerIv) {
    this.rootView = rootView;
    this.mBannerIv = mBannerIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through the addView call
    // below, and only when requested.
    View root = inflater.inflate(R.layout.banner_items, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The lookup is typed. A view with this id that is not an ImageView causes a
      // ClassCastException at the assignment, not the missing-view exception.
      id = R.id.m_banner_iv;
      ImageView mBannerIv = rootView.findViewById(id);
      if (mBannerIv == null) {
        break missingId;
      }

      return new BannerItemsBinding((LinearLayout) rootView, mBannerIv);
    }
    // Reached only when m_banner_iv was not found, so id still holds that constant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
