/*
 * Gives typed access to the dialog_music_cut layout: a RelativeLayout root plus a SeekBar,
 * ImageViews, a FrameLayout, a WaveCutView, a RelativeLayout at load and four TextViews. Both
 * inflate overloads pass the new tree to bind. bind resolves ten children by id in a fixed order,
 * stops at the first one missing, and throws with that id's resource name. The eleventh field,
 * mRootRl, takes the root itself rather than a looked-up child, so it and rootView refer to the
 * same object.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.widget.WaveCutView;

public final class DialogMusicCutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar durBar;

  @NonNull
  public final ImageView imageView;

  /**
   * A RelativeLayout found by id inside the root, distinct from both rootView and mRootRl.
   */
  @NonNull
  public final RelativeLayout load;

  @NonNull
  public final FrameLayout mBottomLl;

  /**
   * Typed as this app's WaveCutView, so the view at m_cut_view must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WaveCutView mCutView;

  @NonNull
  public final ImageView mPlayIv;

  /**
   * Refers to the same object that getRoot returns, so changes made through either field affect
   * the same view.
   */
  @NonNull
  public final RelativeLayout mRootRl;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView playDur;

  @NonNull
  public final TextView totalDur;

  @NonNull
  public final TextView txtInfo;

  private DialogMusicCutBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar durBar,
      @NonNull ImageView imageView, @NonNull RelativeLayout load, @NonNull FrameLayout mBottomLl,
      @NonNull WaveCutView mCutView, @NonNull ImageView mPlayIv, @NonNull RelativeLayout mRootRl,
      @NonNull TextView ok, @NonNull TextView playDur, @NonNull TextView totalDur,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.durBar = durBar;
    this.imageView = imageView;
    this.load = load;
    this.mBottomLl = mBottomLl;
    this.mCutView = mCutView;
    this.mPlayIv = mPlayIv;
    this.mRootRl = mRootRl;
    this.ok = ok;
    this.playDur = playDur;
    this.totalDur = totalDur;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true the root is added with addView, and
    // a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_music_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicCutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break leaves the missing id here for the
    // message; with dur_bar through m_cut_view found but m_play_iv absent, the exception names
    // m_play_iv.
    int id;
    missingId: {
      id = R.id.dur_bar;
      SeekBar durBar = rootView.findViewById(id);
      if (durBar == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.load;
      RelativeLayout load = rootView.findViewById(id);
      if (load == null) {
        break missingId;
      }

      id = R.id.m_bottom_ll;
      FrameLayout mBottomLl = rootView.findViewById(id);
      if (mBottomLl == null) {
        break missingId;
      }

      id = R.id.m_cut_view;
      WaveCutView mCutView = rootView.findViewById(id);
      if (mCutView == null) {
        break missingId;
      }

      id = R.id.m_play_iv;
      ImageView mPlayIv = rootView.findViewById(id);
      if (mPlayIv == null) {
        break missingId;
      }

      // The root layout itself is the m_root_rl view
      RelativeLayout mRootRl = (RelativeLayout) rootView;

      // The root reference above needs no null check because rootView is non-null, so the lookups
      // resume here with the ok TextView.
      id = R.id.ok;
      TextView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.play_dur;
      TextView playDur = rootView.findViewById(id);
      if (playDur == null) {
        break missingId;
      }

      id = R.id.total_dur;
      TextView totalDur = rootView.findViewById(id);
      if (totalDur == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout both here and for mRootRl, so a root of any other type
      // throws ClassCastException before a binding is made.
      return new DialogMusicCutBinding((RelativeLayout) rootView, durBar, imageView, load,
          mBottomLl, mCutView, mPlayIv, mRootRl, ok, playDur, totalDur, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
