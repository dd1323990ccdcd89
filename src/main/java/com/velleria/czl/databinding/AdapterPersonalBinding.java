/*
 * Exposes the eight required views of the adapter_personal layout as typed, final fields. These
 * are two inner LinearLayouts, an arrow image and five text views. inflate creates the tree and
 * always finishes in bind, which searches for each ID in a fixed order and fails on the first one
 * missing. A returned binding therefore has every field set. The order of lookups decides which ID
 * a failure reports.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterPersonalBinding implements ViewBinding {
  /**
   * The root that bind received, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView mArrowIv;

  @NonNull
  public final TextView mCollectNumTv;

  @NonNull
  public final LinearLayout mInfoLl;

  @NonNull
  public final TextView mLookTv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mObjectiveTv;

  @NonNull
  public final TextView mSceneTv;

  /**
   * Private, so every field is filled only after bind has found all eight views.
   */
  private AdapterPersonalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView mArrowIv, @NonNull TextView mCollectNumTv, @NonNull LinearLayout mInfoLl,
      @NonNull TextView mLookTv, @NonNull TextView mNameTv, @NonNull TextView mObjectiveTv,
      @NonNull TextView mSceneTv) {
    this.rootView = rootView;
    this.layout = layout;
    this.mArrowIv = mArrowIv;
    this.mCollectNumTv = mCollectNumTv;
    this.mInfoLl = mInfoLl;
    this.mLookTv = mLookTv;
    this.mNameTv = mNameTv;
    this.mObjectiveTv = mObjectiveTv;
    this.mSceneTv = mSceneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but the inflater never attaches it.
    // Attaching happens by hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPersonalBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, and each break leaves it holding the ID that just
    // failed.
    missingId: {
      // Lookup order is layout, m_arrow_iv, m_collect_num_tv, m_info_ll, m_look_tv, m_name_tv,
      // m_objective_tv, m_scene_tv. If both m_look_tv and m_scene_tv are absent, only m_look_tv is
      // reported, because the search stops at the first miss.
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.m_arrow_iv;
      ImageView mArrowIv = rootView.findViewById(id);
      if (mArrowIv == null) {
        break missingId;
      }

      id = R.id.m_collect_num_tv;
      TextView mCollectNumTv = rootView.findViewById(id);
      if (mCollectNumTv == null) {
        break missingId;
      }

      id = R.id.m_info_ll;
      LinearLayout mInfoLl = rootView.findViewById(id);
      if (mInfoLl == null) {
        break missingId;
      }

      id = R.id.m_look_tv;
      TextView mLookTv = rootView.findViewById(id);
      if (mLookTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(id);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_objective_tv;
      TextView mObjectiveTv = rootView.findViewById(id);
      if (mObjectiveTv == null) {
        break missingId;
      }

      id = R.id.m_scene_tv;
      TextView mSceneTv = rootView.findViewById(id);
      if (mSceneTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a LinearLayout.
      return new AdapterPersonalBinding((LinearLayout) rootView, layout, mArrowIv, mCollectNumTv,
          mInfoLl, mLookTv, mNameTv, mObjectiveTv, mSceneTv);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
