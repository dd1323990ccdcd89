/*
 * Binds the dialog_common_tips layout to twelve typed child references under a LinearLayout root:
 * text views, images, three progress bars, a spacer view and an inner LinearLayout. inflate builds
 * the tree from the layout and hands it to bind, which looks up each child by id in a fixed order.
 * The constructor runs only after all twelve lookups succeed, so every public field is non-null on
 * a returned object. Any absent child ends binding with a NullPointerException carrying the full
 * resource name of the first missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogCommonTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id inside the tree, so it is a different LinearLayout from the private root.
   */
  @NonNull
  public final LinearLayout cancelBtn;

  @NonNull
  public final TextView dialogCommonContent;

  @NonNull
  public final ImageView dialogCommonIvLeftLine;

  @NonNull
  public final ImageView dialogCommonIvLeftLineClick;

  /**
   * One of three ProgressBar fields; each is bound from its own id, so the layout must define all
   * three for binding to succeed.
   */
  @NonNull
  public final ProgressBar dialogCommonProgressLine;

  @NonNull
  public final ProgressBar dialogCommonProgressRound;

  @NonNull
  public final TextView dialogCommonProgressTxt;

  @NonNull
  public final TextView dialogCommonTvLeft;

  @NonNull
  public final TextView dialogCommonTvRigth;

  @NonNull
  public final TextView dialogCommonTvTitle;

  /**
   * Kept as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogCommonViewTitleSpace;

  @NonNull
  public final ProgressBar indeterminateProgress;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogCommonTipsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cancelBtn,
      @NonNull TextView dialogCommonContent, @NonNull ImageView dialogCommonIvLeftLine,
      @NonNull ImageView dialogCommonIvLeftLineClick,
      @NonNull ProgressBar dialogCommonProgressLine,
      @NonNull ProgressBar dialogCommonProgressRound, @NonNull TextView dialogCommonProgressTxt,
      @NonNull TextView dialogCommonTvLeft, @NonNull TextView dialogCommonTvRigth,
      @NonNull TextView dialogCommonTvTitle, @NonNull View dialogCommonViewTitleSpace,
      @NonNull ProgressBar indeterminateProgress) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonIvLeftLine = dialogCommonIvLeftLine;
    this.dialogCommonIvLeftLineClick = dialogCommonIvLeftLineClick;
    this.dialogCommonProgressLine = dialogCommonProgressLine;
    this.dialogCommonProgressRound = dialogCommonProgressRound;
    this.dialogCommonProgressTxt = dialogCommonProgressTxt;
    this.dialogCommonTvLeft = dialogCommonTvLeft;
    this.dialogCommonTvRigth = dialogCommonTvRigth;
    this.dialogCommonTvTitle = dialogCommonTvTitle;
    this.dialogCommonViewTitleSpace = dialogCommonViewTitleSpace;
    this.indeterminateProgress = indeterminateProgress;
  }

  /**
   * Returns the LinearLayout that bind received, which is the root of everything the fields point
   * to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-specific layout
   * params.
   */
  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, and attaching is done by addView
   * afterwards. As a result, parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // id is updated before every lookup, so leaving the block always reports the view currently
    // being searched. For example, if dialog_common_progress_round is missing, id holds
    // R.id.dialog_common_progress_round, and the six lookups after it never run.
    missingId: {
      id = R.id.cancelBtn;
      LinearLayout cancelBtn = rootView.findViewById(R.id.cancelBtn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      TextView dialogCommonContent = rootView.findViewById(R.id.dialog_common_content);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line;
      ImageView dialogCommonIvLeftLine = rootView.findViewById(R.id.dialog_common_iv_left_line);
      if (dialogCommonIvLeftLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_iv_left_line_click;
      // The search covers the root and all of its descendants, so these ids must be unique within
      // the layout for each field to get the intended view.
      ImageView dialogCommonIvLeftLineClick = rootView.findViewById(R.id.dialog_common_iv_left_line_click);
      if (dialogCommonIvLeftLineClick == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_line;
      ProgressBar dialogCommonProgressLine = rootView.findViewById(R.id.dialog_common_progress_line);
      if (dialogCommonProgressLine == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_round;
      ProgressBar dialogCommonProgressRound = rootView.findViewById(R.id.dialog_common_progress_round);
      if (dialogCommonProgressRound == null) {
        break missingId;
      }

      id = R.id.dialog_common_progress_txt;
      TextView dialogCommonProgressTxt = rootView.findViewById(R.id.dialog_common_progress_txt);
      if (dialogCommonProgressTxt == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_left;
      TextView dialogCommonTvLeft = rootView.findViewById(R.id.dialog_common_tv_left);
      if (dialogCommonTvLeft == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_rigth;
      TextView dialogCommonTvRigth = rootView.findViewById(R.id.dialog_common_tv_rigth);
      if (dialogCommonTvRigth == null) {
        break missingId;
      }

      id = R.id.dialog_common_tv_title;
      TextView dialogCommonTvTitle = rootView.findViewById(R.id.dialog_common_tv_title);
      if (dialogCommonTvTitle == null) {
        break missingId;
      }

      id = R.id.dialog_common_view_title_space;
      View dialogCommonViewTitleSpace = rootView.findViewById(R.id.dialog_common_view_title_space);
      if (dialogCommonViewTitleSpace == null) {
        break missingId;
      }

      // Last lookup: only once it succeeds are all twelve children known to exist.
      id = R.id.indeterminate_progress;
      ProgressBar indeterminateProgress = rootView.findViewById(R.id.indeterminate_progress);
      if (indeterminateProgress == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all twelve lookups; a root of another
      // type then fails with a ClassCastException rather than the missing-view message.
      return new DialogCommonTipsBinding((LinearLayout) rootView, cancelBtn, dialogCommonContent,
          dialogCommonIvLeftLine, dialogCommonIvLeftLineClick, dialogCommonProgressLine,
          dialogCommonProgressRound, dialogCommonProgressTxt, dialogCommonTvLeft,
          dialogCommonTvRigth, dialogCommonTvTitle, dialogCommonViewTitleSpace, indeterminateProgress
          );
    }
    // Runs only after a break, when id holds the first absent view; getResourceName gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
