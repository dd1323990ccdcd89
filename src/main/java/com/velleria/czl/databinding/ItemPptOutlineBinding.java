/*
 * Binds the item_ppt_outline layout to seven typed children under a LinearLayout root: two
 * ImageViews, a nested RecyclerView, three TextViews and one EditText. inflate builds the tree and
 * passes it to bind, which resolves the IDs in the order the fields are declared and gives up at
 * the first one missing. A returned binding therefore has all seven references set. If any is
 * absent, bind ends with a NullPointerException naming the first absent ID.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ItemPptOutlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivEdit;

  /**
   * bind only finds this nested RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvLevel;

  /**
   * Typed as EditText, so the view under tv_tip must be an EditText or a subclass of it, and its
   * getText returns an Editable.
   */
  @NonNull
  public final EditText tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemPptOutlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivEdit, @NonNull RecyclerView recyclerView, @NonNull TextView tvHead,
      @NonNull TextView tvLevel, @NonNull EditText tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivEdit = ivEdit;
    this.recyclerView = recyclerView;
    this.tvHead = tvHead;
    this.tvLevel = tvLevel;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the item root and not the parent; that root is
    // what bind expects. Attaching, when asked for, happens through addView and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = rootView.findViewById(id);
      if (tvLevel == null) {
        break missingId;
      }

      // tv_tip is checked sixth, so a layout missing both it and tv_title reports only tv_tip.
      id = R.id.tv_tip;
      EditText tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPptOutlineBinding((LinearLayout) rootView, ivBg, ivEdit, recyclerView, tvHead,
          tvLevel, tvTip, tvTitle);
    }
    // The message carries the resource name rather than the numeric ID, for example a name ending
    // in id/iv_edit when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
