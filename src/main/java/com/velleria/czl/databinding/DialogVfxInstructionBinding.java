/*
 * Binds the nine required children of the dialog_vfx_instruction layout under a ConstraintLayout
 * root: two image views, four text views, a RecyclerView and two MultiSampleVideo views. The
 * inflate overloads build the tree and call bind, which searches for each ID in the order shown
 * and builds the instance only when all nine resolve; the first missing ID causes a
 * NullPointerException that names it. The binding holds view references only and configures none
 * of them, so any adapter or player setup is the caller's job.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.velleria.czl.video.MultiSampleVideo;

public final class DialogVfxInstructionBinding implements ViewBinding {
  /**
   * Returned by getRoot; declared as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView rawVideoTv;

  @NonNull
  public final TextView referenceVideoTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView titleTv;

  /**
   * bind sets neither an adapter nor a layout manager on it, so it shows nothing until the caller
   * sets both.
   */
  @NonNull
  public final RecyclerView vfxSelectRv;

  /**
   * The app's own MultiSampleVideo class; the layout must hold that class or a subclass under
   * video_player, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiSampleVideo videoPlayer;

  @NonNull
  public final MultiSampleVideo videoPlayer2;

  /**
   * Every argument is a view already found by bind, so each public field is non-null from the
   * start.
   */
  private DialogVfxInstructionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView ivClose, @NonNull TextView rawVideoTv, @NonNull TextView referenceVideoTv,
      @NonNull TextView tipTv, @NonNull TextView titleTv, @NonNull RecyclerView vfxSelectRv,
      @NonNull MultiSampleVideo videoPlayer, @NonNull MultiSampleVideo videoPlayer2) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.ivClose = ivClose;
    this.rawVideoTv = rawVideoTv;
    this.referenceVideoTv = referenceVideoTv;
    this.tipTv = tipTv;
    this.titleTv = titleTv;
    this.vfxSelectRv = vfxSelectRv;
    this.videoPlayer = videoPlayer;
    this.videoPlayer2 = videoPlayer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVfxInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent, so no parent-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVfxInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false resolves layout params without adding the root; the
    // explicit addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_vfx_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVfxInstructionBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the message after a break can name it.
    int id;
    // Lookups run from bg_iv to video_player2; if both tip_tv and video_player are absent, the
    // break happens at tip_tv and that ID is reported.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.raw_video_tv;
      TextView rawVideoTv = rootView.findViewById(id);
      if (rawVideoTv == null) {
        break missingId;
      }

      id = R.id.reference_video_tv;
      TextView referenceVideoTv = rootView.findViewById(id);
      if (referenceVideoTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = rootView.findViewById(id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vfx_select_rv;
      RecyclerView vfxSelectRv = rootView.findViewById(id);
      if (vfxSelectRv == null) {
        break missingId;
      }

      id = R.id.video_player;
      MultiSampleVideo videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_player2;
      MultiSampleVideo videoPlayer2 = rootView.findViewById(id);
      if (videoPlayer2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new DialogVfxInstructionBinding((ConstraintLayout) rootView, bgIv, ivClose, rawVideoTv,
          referenceVideoTv, tipTv, titleTv, vfxSelectRv, videoPlayer, videoPlayer2);
    }
    // Only a break reaches this; the numeric ID is turned into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
