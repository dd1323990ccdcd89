/*
 * Binds the item_draw_works layout: a ConstraintLayout root with two image views, two text views
 * and a RoundImageView from the baseutils widget package. inflate builds the tree and passes it to
 * bind. bind finds the five views in a fixed order and either returns a holder with final fields
 * or throws, naming the first id it could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

@SuppressWarnings("unused")
public final class ItemDrawWorksBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBgIv;

  @NonNull
  public final RoundImageView mHeadIv;

  @NonNull
  public final TextView mHeadStateTv;

  @NonNull
  public final ImageView mMoreIv;

  @NonNull
  public final TextView mTimeTv;

  /**
   * Private, so the only way to get an instance is bind, which rejects null lookups first.
   */
  private ItemDrawWorksBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView mBgIv,
      @NonNull RoundImageView mHeadIv, @NonNull TextView mHeadStateTv, @NonNull ImageView mMoreIv,
      @NonNull TextView mTimeTv) {
    this.rootView = rootView;
    this.mBgIv = mBgIv;
    this.mHeadIv = mHeadIv;
    this.mHeadStateTv = mHeadStateTv;
    this.mMoreIv = mMoreIv;
    this.mTimeTv = mTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ItemDrawWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form leaves the root without parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDrawWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true adds the root after inflation, so it needs a non-null parent.
    // Inflation itself never attaches.
    View root = inflater.inflate(R.layout.item_draw_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDrawWorksBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each step records its id before searching. For example, a missing m_more_iv leaves id at
    // R.id.m_more_iv, and m_time_tv is never checked.
    missingId: {
      id = R.id.m_bg_iv;
      ImageView mBgIv = rootView.findViewById(id);
      if (mBgIv == null) {
        break missingId;
      }

      id = R.id.m_head_iv;
      // The generic findViewById result is cast to RoundImageView when assigned. A plain ImageView
      // under this id throws ClassCastException rather than reaching the null check.
      RoundImageView mHeadIv = rootView.findViewById(id);
      if (mHeadIv == null) {
        break missingId;
      }

      id = R.id.m_head_state_tv;
      TextView mHeadStateTv = rootView.findViewById(id);
      if (mHeadStateTv == null) {
        break missingId;
      }

      id = R.id.m_more_iv;
      ImageView mMoreIv = rootView.findViewById(id);
      if (mMoreIv == null) {
        break missingId;
      }

      id = R.id.m_time_tv;
      TextView mTimeTv = rootView.findViewById(id);
      if (mTimeTv == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The root view must be a ConstraintLayout for the
      // cast to hold.
      return new ItemDrawWorksBinding((ConstraintLayout) rootView, mBgIv, mHeadIv, mHeadStateTv,
          mMoreIv, mTimeTv);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
