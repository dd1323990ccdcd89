/*
 * Binds the activity_video_player layout: a FrameLayout root holding a container FrameLayout and a
 * SampleCoverVideo player. inflate builds the layout and delegates to bind. bind looks up the two
 * views in order, throws naming the first missing ID, and otherwise returns an instance holding
 * them.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * The view under R.id.video_player must be a SampleCoverVideo or a subclass, otherwise the typed
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SampleCoverVideo videoPlayer;

  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playerContainer, @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root its layout params while keeping the
    // returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = rootView.findViewById(R.id.player_container);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.video_player;
      SampleCoverVideo videoPlayer = rootView.findViewById(R.id.video_player);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((FrameLayout) rootView, playerContainer, videoPlayer);
    }
    // If player_container is missing, video_player is never searched and the message names
    // player_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
