/*
 * Wraps the dialog_emotion layout in a binding that holds nine required child views: two buttons,
 * a seek bar, a recycler view, three text views, a constraint Group and a plain View. The inflate
 * overloads funnel into bind, which finds each view by id in a fixed order. It builds the binding
 * only when every lookup succeeds and otherwise throws, naming the missing id. The binding keeps
 * the found references, so later field reads do no further searching.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogEmotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget carries the LINE id in the layout satisfies this
   * lookup.
   */
  @NonNull
  public final View LINE;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSure;

  /**
   * A Group is a ConstraintLayout helper that appears in the view tree, so it is found by id like
   * any other child.
   */
  @NonNull
  public final Group groupSetView;

  @NonNull
  public final RecyclerView rvEmotion;

  @NonNull
  public final SeekBar sbEmotionValue;

  @NonNull
  public final TextView tvEmotionValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTip;

  private DialogEmotionBinding(@NonNull ConstraintLayout rootView, @NonNull View LINE,
      @NonNull Button btnCancel, @NonNull Button btnSure, @NonNull Group groupSetView,
      @NonNull RecyclerView rvEmotion, @NonNull SeekBar sbEmotionValue,
      @NonNull TextView tvEmotionValue, @NonNull TextView tvName, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.LINE = LINE;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.groupSetView = groupSetView;
    this.rvEmotion = rvEmotion;
    this.sbEmotionValue = sbEmotionValue;
    this.tvEmotionValue = tvEmotionValue;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate hands back the inflated root rather than the parent,
    // which keeps bind's input the layout root even when a parent is given.
    View root = inflater.inflate(R.layout.dialog_emotion, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmotionBinding bind(@NonNull View rootView) {
    int id;
    // Each of the nine lookups overwrites id before it searches, so a break leaves id on the
    // failing lookup. If btnSure is absent, for example, the message names btnSure, even if later
    // ids are also missing.
    missingId: {
      id = R.id.LINE;
      View LINE = rootView.findViewById(id);
      if (LINE == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.groupSetView;
      Group groupSetView = rootView.findViewById(id);
      if (groupSetView == null) {
        break missingId;
      }

      id = R.id.rvEmotion;
      // findViewById is generic, so the cast to RecyclerView happens at this assignment; a view
      // with this id but of another type throws ClassCastException instead of breaking to the
      // message below.
      RecyclerView rvEmotion = rootView.findViewById(id);
      if (rvEmotion == null) {
        break missingId;
      }

      id = R.id.sbEmotionValue;
      SeekBar sbEmotionValue = rootView.findViewById(id);
      if (sbEmotionValue == null) {
        break missingId;
      }

      id = R.id.tvEmotionValue;
      TextView tvEmotionValue = rootView.findViewById(id);
      if (tvEmotionValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Requires the root itself to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after all lookups have succeeded.
      return new DialogEmotionBinding((ConstraintLayout) rootView, LINE, btnCancel, btnSure,
          groupSetView, rvEmotion, sbEmotionValue, tvEmotionValue, tvName, tvTip);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message reads
    // like "com.velleria.czl:id/tvTip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
