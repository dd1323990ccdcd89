/*
 * Binds the views of the activity_video_work_editor layout, whose root is a RelativeLayout, into
 * final fields. Both inflate overloads end in bind. bind checks nine ids in a fixed order and
 * builds a CommonTitle4Binding from the included title view. It constructs the holder only when
 * all nine are found. The first id that finds no view is named in a NullPointerException, so a
 * partial binding is never handed out.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.aiui.activity.tuiwen.SampleCoverVideo;
import com.velleria.czl.widget.ChineseNumberEditText;

public final class ActivityVideoWorkEditorBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout returned by getRoot; the cast in bind requires the layout's root
   * element to be of this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final RecyclerView imgRv;

  /**
   * Nested binding made from the view with id include_title; it is built only after that view has
   * been found.
   */
  @NonNull
  public final CommonTitle4Binding includeTitle;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final ImageView ivPreView;

  @NonNull
  public final LinearLayout mRootLl;

  @NonNull
  public final TextView redrawTv;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final SampleCoverVideo videoPlayer;

  /**
   * Private, so an instance exists only after bind has found every view; references are stored as
   * given.
   */
  private ActivityVideoWorkEditorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgIv, @NonNull RecyclerView imgRv, @NonNull CommonTitle4Binding includeTitle,
      @NonNull ChineseNumberEditText inputEt, @NonNull ImageView ivPreView,
      @NonNull LinearLayout mRootLl, @NonNull TextView redrawTv, @NonNull TextView tvVideo,
      @NonNull SampleCoverVideo videoPlayer) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.imgRv = imgRv;
    this.includeTitle = includeTitle;
    this.inputEt = inputEt;
    this.ivPreView = ivPreView;
    this.mRootLl = mRootLl;
    this.redrawTv = redrawTv;
    this.tvVideo = tvVideo;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWorkEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWorkEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; the addView below
    // attaches, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_work_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWorkEditorBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups fall through in this fixed order: bg_iv, img_rv, include_title, input_et, ivPreView,
    // m_root_ll, redraw_tv, tv_video, video_player. When several are missing, only the earliest in
    // that order is reported; with input_et and redraw_tv both absent, input_et is named.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.img_rv;
      RecyclerView imgRv = rootView.findViewById(id);
      if (imgRv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = rootView.findViewById(id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include view is passed as a plain View so CommonTitle4Binding.bind resolves its own
      // children within that subtree.
      CommonTitle4Binding binding_includeTitle = CommonTitle4Binding.bind(includeTitle);

      id = R.id.input_et;
      ChineseNumberEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.ivPreView;
      ImageView ivPreView = rootView.findViewById(id);
      if (ivPreView == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      id = R.id.redraw_tv;
      TextView redrawTv = rootView.findViewById(id);
      if (redrawTv == null) {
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

      // A layout root that is not a RelativeLayout throws ClassCastException here even though
      // every lookup succeeded.
      return new ActivityVideoWorkEditorBinding((RelativeLayout) rootView, bgIv, imgRv,
          binding_includeTitle, inputEt, ivPreView, mRootLl, redrawTv, tvVideo, videoPlayer);
    }
    // getResourceName gives the package:type/entry form, so a missing redraw_tv shows up as a name
    // ending in id/redraw_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
