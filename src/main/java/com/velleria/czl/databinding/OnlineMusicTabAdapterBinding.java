/*
 * Gives typed access to six views in the online_music_tab_adapter layout: three text views, an
 * image view, a RelativeLayout and a ProgressWheel. Both inflate overloads inflate the layout and
 * pass its root to bind. bind looks the views up by id in a fixed order, from download_btn to
 * progress_wheel. It builds the binding only if every lookup succeeds, and otherwise throws naming
 * the first id that failed.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.ProgressWheel;

public final class OnlineMusicTabAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TextView musicName;

  @NonNull
  public final TextView musicTime;

  @NonNull
  public final ImageView playBtn;

  @NonNull
  public final RelativeLayout playLayout;

  @NonNull
  public final ProgressWheel progressWheel;

  private OnlineMusicTabAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadBtn, @NonNull TextView musicName, @NonNull TextView musicTime,
      @NonNull ImageView playBtn, @NonNull RelativeLayout playLayout,
      @NonNull ProgressWheel progressWheel) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.musicName = musicName;
    this.musicTime = musicTime;
    this.playBtn = playBtn;
    this.playLayout = playLayout;
    this.progressWheel = progressWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root are dropped until a container
    // supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation and done by addView, so bind always receives this
    // layout's own root. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.online_music_tab_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineMusicTabAdapterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so at any break it holds the failing id. For example,
    // if play_btn and progress_wheel are both absent, the first three lookups succeed, the break
    // happens with R.id.play_btn, and progress_wheel is never checked.
    missingId: {
      id = R.id.download_btn;
      TextView downloadBtn = rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView musicName = rootView.findViewById(id);
      if (musicName == null) {
        break missingId;
      }

      id = R.id.music_time;
      TextView musicTime = rootView.findViewById(id);
      if (musicTime == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = rootView.findViewById(id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.play_layout;
      RelativeLayout playLayout = rootView.findViewById(id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.progress_wheel;
      ProgressWheel progressWheel = rootView.findViewById(id);
      if (progressWheel == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new OnlineMusicTabAdapterBinding((LinearLayout) rootView, downloadBtn, musicName,
          musicTime, playBtn, playLayout, progressWheel);
    }
    // getResourceName converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
