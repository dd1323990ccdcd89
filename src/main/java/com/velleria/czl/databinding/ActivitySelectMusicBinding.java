/*
 * Binds the activity_select_music layout, whose root is a LinearLayout, to a FrameLayout, a
 * SeekBar and a TextView. inflate builds the tree and forwards its root to bind. bind checks the
 * three ids in order and throws a NullPointerException naming the first missing one; otherwise it
 * builds the binding through the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivitySelectMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only resolved by id; nothing in this class places content into it.
   */
  @NonNull
  public final FrameLayout contentFl;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final TextView tvSpeed;

  private ActivitySelectMusicBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFl, @NonNull SeekBar sbSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.contentFl = contentFl;
    this.sbSpeed = sbSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the addView below does the attach
    // and bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_select_music, parent, false);
    // Requires a non-null parent whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectMusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_fl;
      FrameLayout contentFl = rootView.findViewById(id);
      if (contentFl == null) {
        break missingId;
      }

      // The same R.id.sb_speed constant is used by other layouts, but the lookup only searches
      // this root's tree.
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

      // The cast requires the view given to bind to be a LinearLayout; otherwise a
      // ClassCastException is thrown even though every id was found.
      return new ActivitySelectMusicBinding((LinearLayout) rootView, contentFl, sbSpeed, tvSpeed);
    }
    // id holds the failing constant; for example, if content_fl exists but sb_speed does not,
    // tv_speed is never looked up and the message names sb_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
