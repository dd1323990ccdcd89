/*
 * Gathers the views of the activity_video_set layout into one object. These are a background
 * image, an edit row with its EditText, several LinearLayout rows paired with text views, size,
 * next and link text, and an input menu container. inflate builds R.layout.activity_video_set and
 * passes its root to bind, and bind may also be called on a tree that already exists. bind
 * resolves seventeen IDs in a fixed order and throws naming the first absent one. Otherwise it
 * stores them in the final fields through the private constructor.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityVideoSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final LinearLayout editLl;

  /**
   * The edit control
   */
  @NonNull
  public final EditText et;

  /**
   * The view group for anchor
   */
  @NonNull
  public final LinearLayout mAnchorLl;

  @NonNull
  public final TextView mAnchorTv;

  @NonNull
  public final TextView mAudioTv;

  /**
   * This is an ImageView, and bind looks it up as one under R.id.m_delete_tv.
   */
  @NonNull
  public final ImageView mDeleteTv;

  /**
   * The view group for draw
   */
  @NonNull
  public final LinearLayout mDrawLl;

  @NonNull
  public final TextView mDrawTv;

  @NonNull
  public final TextView mLinkTv;

  /**
   * The view group for music
   */
  @NonNull
  public final LinearLayout mMusicLl;

  @NonNull
  public final TextView mMusicTv;

  @NonNull
  public final TextView mNextTv;

  @NonNull
  public final TextView mSizeTv;

  @NonNull
  public final LinearLayout mSrtLl;

  @NonNull
  public final TextView mSrtTv;

  /**
   * RelativeLayout found under R.id.rl_intput_menu. The ID keeps that spelling, so renaming it in
   * the layout without changing the lookup in bind makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlIntputMenu;

  /**
   * Private: the only caller is bind, which has already checked every view for null.
   */
  private ActivityVideoSetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull LinearLayout editLl, @NonNull EditText et, @NonNull LinearLayout mAnchorLl,
      @NonNull TextView mAnchorTv, @NonNull TextView mAudioTv, @NonNull ImageView mDeleteTv,
      @NonNull LinearLayout mDrawLl, @NonNull TextView mDrawTv, @NonNull TextView mLinkTv,
      @NonNull LinearLayout mMusicLl, @NonNull TextView mMusicTv, @NonNull TextView mNextTv,
      @NonNull TextView mSizeTv, @NonNull LinearLayout mSrtLl, @NonNull TextView mSrtTv,
      @NonNull RelativeLayout rlIntputMenu) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.editLl = editLl;
    this.et = et;
    this.mAnchorLl = mAnchorLl;
    this.mAnchorTv = mAnchorTv;
    this.mAudioTv = mAudioTv;
    this.mDeleteTv = mDeleteTv;
    this.mDrawLl = mDrawLl;
    this.mDrawTv = mDrawTv;
    this.mLinkTv = mLinkTv;
    this.mMusicLl = mMusicLl;
    this.mMusicTv = mMusicTv;
    this.mNextTv = mNextTv;
    this.mSizeTv = mSizeTv;
    this.mSrtLl = mSrtLl;
    this.mSrtTv = mSrtTv;
    this.rlIntputMenu = rlIntputMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent;
    // attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.activity_video_set, parent, false);
    // parent must be non-null here, because addView is called on it whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that failed.
    int id;
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(R.id.bg_iv);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.edit_ll;
      LinearLayout editLl = rootView.findViewById(R.id.edit_ll);
      if (editLl == null) {
        break missingId;
      }

      id = R.id.et;
      EditText et = rootView.findViewById(R.id.et);
      if (et == null) {
        break missingId;
      }

      id = R.id.m_anchor_ll;
      LinearLayout mAnchorLl = rootView.findViewById(R.id.m_anchor_ll);
      if (mAnchorLl == null) {
        break missingId;
      }

      id = R.id.m_anchor_tv;
      TextView mAnchorTv = rootView.findViewById(R.id.m_anchor_tv);
      if (mAnchorTv == null) {
        break missingId;
      }

      id = R.id.m_audio_tv;
      TextView mAudioTv = rootView.findViewById(R.id.m_audio_tv);
      if (mAudioTv == null) {
        break missingId;
      }

      // Looked up as ImageView, so the view with this ID must be an ImageView or subclass.
      id = R.id.m_delete_tv;
      ImageView mDeleteTv = rootView.findViewById(R.id.m_delete_tv);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.m_draw_ll;
      LinearLayout mDrawLl = rootView.findViewById(R.id.m_draw_ll);
      if (mDrawLl == null) {
        break missingId;
      }

      id = R.id.m_draw_tv;
      TextView mDrawTv = rootView.findViewById(R.id.m_draw_tv);
      if (mDrawTv == null) {
        break missingId;
      }

      id = R.id.m_link_tv;
      TextView mLinkTv = rootView.findViewById(R.id.m_link_tv);
      if (mLinkTv == null) {
        break missingId;
      }

      id = R.id.m_music_ll;
      LinearLayout mMusicLl = rootView.findViewById(R.id.m_music_ll);
      if (mMusicLl == null) {
        break missingId;
      }

      id = R.id.m_music_tv;
      TextView mMusicTv = rootView.findViewById(R.id.m_music_tv);
      if (mMusicTv == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(R.id.m_next_tv);
      if (mNextTv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(R.id.m_size_tv);
      if (mSizeTv == null) {
        break missingId;
      }

      id = R.id.m_srt_ll;
      LinearLayout mSrtLl = rootView.findViewById(R.id.m_srt_ll);
      if (mSrtLl == null) {
        break missingId;
      }

      id = R.id.m_srt_tv;
      TextView mSrtTv = rootView.findViewById(R.id.m_srt_tv);
      if (mSrtTv == null) {
        break missingId;
      }

      id = R.id.rl_intput_menu;
      RelativeLayout rlIntputMenu = rootView.findViewById(R.id.rl_intput_menu);
      if (rlIntputMenu == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVideoSetBinding((ConstraintLayout) rootView, bgIv, editLl, et, mAnchorLl,
          mAnchorTv, mAudioTv, mDeleteTv, mDrawLl, mDrawTv, mLinkTv, mMusicLl, mMusicTv, mNextTv,
          mSizeTv, mSrtLl, mSrtTv, rlIntputMenu);
    }
    // For instance, if m_music_ll is absent, bgIv through mLinkTv were found, id equals
    // R.id.m_music_ll, and the views from m_music_tv onward are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
