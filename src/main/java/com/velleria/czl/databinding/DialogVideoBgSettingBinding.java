/*
 * Binds the ten required children of the dialog_video_bg_setting layout under a ConstraintLayout
 * root, among them a constraint Group, a switch widget, two RecyclerViews and a plain View. Both
 * inflate overloads produce the tree and pass it to bind, which resolves each ID in turn and calls
 * the private constructor only once all ten are found; the first missing ID ends in a
 * NullPointerException naming it. The layout's IDs mix camelCase and snake_case, and each field
 * name is the ID converted to camelCase, so rv_radio becomes rvRadio while rvVideoBg keeps its
 * form.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.suke.widget.SwitchButton;

public final class DialogVideoBgSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group has no visible content of its own; setting its visibility applies to
   * the views it references in the layout.
   */
  @NonNull
  public final Group groupVideobg;

  /**
   * Looked up as AppCompatImageView, so a plain ImageView under ivClose would fail the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivPreViewPic;

  /**
   * Typed as the switch widget class from its library; the lookup in bind needs that class or a
   * subclass under m_switch_iv.
   */
  @NonNull
  public final SwitchButton mSwitchIv;

  @NonNull
  public final RelativeLayout rlVideoBgSet;

  @NonNull
  public final RecyclerView rvRadio;

  @NonNull
  public final RecyclerView rvVideoBg;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so any view class under viewLine satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewLine;

  /**
   * bind calls this only after all ten lookups succeed, so none of the fields can be null.
   */
  private DialogVideoBgSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupVideobg, @NonNull AppCompatImageView ivClose,
      @NonNull ImageView ivPreViewPic, @NonNull SwitchButton mSwitchIv,
      @NonNull RelativeLayout rlVideoBgSet, @NonNull RecyclerView rvRadio,
      @NonNull RecyclerView rvVideoBg, @NonNull TextView tvSave, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupVideobg = groupVideobg;
    this.ivClose = ivClose;
    this.ivPreViewPic = ivPreViewPic;
    this.mSwitchIv = mSwitchIv;
    this.rlVideoBgSet = rlVideoBgSet;
    this.rvRadio = rvRadio;
    this.rvVideoBg = rvVideoBg;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a root with no parent layout params that the
    // caller must attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent during inflation; attaching is left to addView, which
    // runs only for a true flag and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_bg_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBgSettingBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that after a break it identifies the child that was
    // missing.
    int id;
    // Ten lookups in a fixed order; with both ivClose and tvTitle absent, the break at ivClose
    // comes first and only ivClose is named.
    missingId: {
      id = R.id.groupVideobg;
      Group groupVideobg = rootView.findViewById(id);
      if (groupVideobg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPreViewPic;
      ImageView ivPreViewPic = rootView.findViewById(id);
      if (ivPreViewPic == null) {
        break missingId;
      }

      id = R.id.m_switch_iv;
      SwitchButton mSwitchIv = rootView.findViewById(id);
      if (mSwitchIv == null) {
        break missingId;
      }

      id = R.id.rlVideoBgSet;
      RelativeLayout rlVideoBgSet = rootView.findViewById(id);
      if (rlVideoBgSet == null) {
        break missingId;
      }

      id = R.id.rv_radio;
      RecyclerView rvRadio = rootView.findViewById(id);
      if (rvRadio == null) {
        break missingId;
      }

      id = R.id.rvVideoBg;
      RecyclerView rvVideoBg = rootView.findViewById(id);
      if (rvVideoBg == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout, even
      // though every child was found.
      return new DialogVideoBgSettingBinding((ConstraintLayout) rootView, groupVideobg, ivClose,
          ivPreViewPic, mSwitchIv, rlVideoBgSet, rvRadio, rvVideoBg, tvSave, tvTitle, viewLine);
    }
    // Reached only through a break; getResourceName turns the int ID into package:type/name text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
