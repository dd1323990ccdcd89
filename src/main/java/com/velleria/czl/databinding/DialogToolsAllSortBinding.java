/*
 * Binds the dialog_tools_all_sort layout, whose ConstraintLayout root holds two background images,
 * a close image, a title and a RecyclerView. bind resolves these five views in order, stopping at
 * the first one absent. inflate produces a fresh tree from the layout resource and routes it
 * through the same check.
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

/**
 * Class for accessing views defined in `dialog_tools_all_sort`.
 */
public final class DialogToolsAllSortBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout. A root of any other class passed to bind fails at the cast with
   * ClassCastException, after all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * view名称:bg_iv。
   */
  @NonNull
  public final ImageView bgIv;

  /**
   * view名称:bg_iv2。
   */
  @NonNull
  public final ImageView bgIv2;

  /**
   * view名称:close_iv。
   */
  @NonNull
  public final ImageView closeIv;

  /**
   * view名称:recycler_view。
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * view名称:title_tv。
   */
  @NonNull
  public final TextView titleTv;

  /**
   * Keeps the found views in final fields, so one binding always refers to one view tree.
   */
  private DialogToolsAllSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgIv,
      @NonNull ImageView bgIv2, @NonNull ImageView closeIv, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.bgIv2 = bgIv2;
    this.closeIv = closeIv;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToolsAllSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogToolsAllSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. The inflated view stays detached
    // unless attachToParent asks for the addView below.
    View root = inflater.inflate(R.layout.dialog_tools_all_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogToolsAllSortBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces a chain of nested ifs: any null lookup breaks straight to the
    // error path with id left at the failing ID.
    missingId: {
      id = R.id.bg_iv;
      ImageView bgIv = rootView.findViewById(id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.bg_iv2;
      ImageView bgIv2 = rootView.findViewById(id);
      if (bgIv2 == null) {
        break missingId;
      }

      id = R.id.close_iv;
      ImageView closeIv = rootView.findViewById(id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogToolsAllSortBinding((ConstraintLayout) rootView, bgIv, bgIv2, closeIv,
          recyclerView, titleTv);
    }
    // Builds the message from the missing view's resource name. For example, if bg_iv is found but
    // bg_iv2 is not, id is R.id.bg_iv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
