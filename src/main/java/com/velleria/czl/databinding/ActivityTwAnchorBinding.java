/*
 * Binds the activity_tw_anchor layout, a LinearLayout root holding a RecyclerView, a SeekBar and a
 * TextView. inflate creates the tree, and bind finds the three views by id in that order. It
 * builds the binding only if all three exist; otherwise it throws with the name of the first
 * missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityTwAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mAnchorRv;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView tvSpeed;

  /**
   * Only bind calls this, after each of the three lookups has succeeded, and the fields are never
   * reassigned afterwards.
   */
  private ActivityTwAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mAnchorRv, @NonNull SeekBar sbSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.mAnchorRv = mAnchorRv;
    this.sbSpeed = sbSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the root, not the parent, comes back for bind; attaching to the
    // parent happens afterwards. That needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tw_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwAnchorBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the missing view's id.
    missingId: {
      id = R.id.m_anchor_rv;
      RecyclerView mAnchorRv = rootView.findViewById(id);
      if (mAnchorRv == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityTwAnchorBinding((LinearLayout) rootView, mAnchorRv, sbSpeed, tvSpeed);
    }
    // The id is turned into a package:type/entry name so the exception names the exact view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
