/*
 * Binds the views of the activity_video_work layout into final fields. Either inflate overload
 * passes the inflated root to bind, which finds six views in a fixed order and builds a
 * CommonTitle4Binding for the included title. It returns the holder only when every lookup
 * succeeds. Otherwise the first absent id is named in a NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;

public final class ActivityVideoWorkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout bottomLl;

  /**
   * Nested binding for the view with id include_title, built from that subtree.
   */
  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final TextView modifyVideoTv;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Private, so instances come only from bind once every view is present.
   */
  private ActivityVideoWorkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout bottomLl, @NonNull CommonTitle4Binding includeTitle,
      @NonNull TextView modifyVideoTv, @NonNull TextView tvVideo,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bottomLl = bottomLl;
    this.includeTitle = includeTitle;
    this.modifyVideoTv = modifyVideoTv;
    this.tvVideo = tvVideo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the parent only supplies layout params; attaching happens
    // in addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWorkBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups fall through in this order, so with bg_iv and tv_video both absent, bg_iv is the one
    // reported.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bottom_ll;
      LinearLayout bottomLl = rootView.findViewById(id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs only after the null check above, so CommonTitle4Binding.bind always receives an
      // existing view.
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.modify_video_tv;
      TextView modifyVideoTv = rootView.findViewById(id);
      if (modifyVideoTv == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = rootView.findViewById(id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new ActivityVideoWorkBinding((ConstraintLayout) rootView, bgIv, bottomLl,
          binding_includeTitle, modifyVideoTv, tvVideo, videoPlayer);
    }
    // A missing modify_video_tv is reported by a resource name ending in id/modify_video_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
