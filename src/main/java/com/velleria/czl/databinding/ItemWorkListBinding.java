/*
 * Inflates the item_work_list layout, or wraps an existing root, and keeps eight typed child views
 * plus its ConstraintLayout root as final fields. Both inflate overloads hand the root to bind.
 * Bind looks up the children in a fixed order and stops at the first one missing. Only when all
 * eight are present does it call the private constructor, so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.RoundImageView;

public final class ItemWorkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final RoundImageView iv;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWorkDownLoad;

  @NonNull
  public final TextView tvWorkTag;

  /**
   * Private, so an instance comes only from bind, after all eight lookups succeed.
   */
  private ItemWorkListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errTv,
      @NonNull RoundImageView iv, @NonNull ImageView ivMore, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvWorkDownLoad,
      @NonNull TextView tvWorkTag) {
    this.rootView = rootView;
    this.errTv = errTv;
    this.iv = iv;
    this.ivMore = ivMore;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvWorkDownLoad = tvWorkDownLoad;
    this.tvWorkTag = tvWorkTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself rather than parent. Parent
    // only supplies layout params, and attaching by hand below throws NullPointerException when
    // parent is null.
    View root = inflater.inflate(R.layout.item_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Eight checks run in declaration order, starting with err_tv and ending with tvWorkTag. For
      // example, if tv_name and tvWorkTag are both missing, the exception names only tv_name.
      TextView errTv = rootView.findViewById(R.id.err_tv);
      if (errTv == null) {
        id = R.id.err_tv;
        break missingId;
      }
      RoundImageView iv = rootView.findViewById(R.id.iv);
      if (iv == null) {
        id = R.id.iv;
        break missingId;
      }
      // ivMore is a plain ImageView, while iv is a RoundImageView. The assignment casts
      // implicitly, so a view of the wrong class with the id throws ClassCastException.
      ImageView ivMore = rootView.findViewById(R.id.iv_more);
      if (ivMore == null) {
        id = R.id.iv_more;
        break missingId;
      }
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        id = R.id.tv_desc;
        break missingId;
      }
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      // These two ids are camel-case resource names, unlike the snake-case ids above. The field
      // names match them either way.
      TextView tvWorkDownLoad = rootView.findViewById(R.id.tvWorkDownLoad);
      if (tvWorkDownLoad == null) {
        id = R.id.tvWorkDownLoad;
        break missingId;
      }
      TextView tvWorkTag = rootView.findViewById(R.id.tvWorkTag);
      if (tvWorkTag == null) {
        id = R.id.tvWorkTag;
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWorkListBinding((ConstraintLayout) rootView, errTv, iv, ivMore, tvDesc, tvName,
          tvStatus, tvWorkDownLoad, tvWorkTag);
    }
    // getResourceName turns the id into "package:id/name", so the message shows, for example, the
    // tvWorkDownLoad name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
