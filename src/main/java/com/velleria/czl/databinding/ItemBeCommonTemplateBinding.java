/*
 * Binds the item_be_common_template layout, a ConstraintLayout root holding three ImageViews and a
 * TextView, to typed fields. Callers get a binding from inflate, which creates the tree and calls
 * bind, or by calling bind on an existing tree. bind resolves common_iv, select_bg_iv, select_iv
 * and title_tv in that order. It returns a binding only when all four are present; otherwise it
 * throws, naming the first missing id.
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

public final class ItemBeCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonIv;

  @NonNull
  public final ImageView selectBgIv;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView titleTv;

  private ItemBeCommonTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonIv, @NonNull ImageView selectBgIv, @NonNull ImageView selectIv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.commonIv = commonIv;
    this.selectBgIv = selectBgIv;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params while attach stays false, so the returned view is the item
    // root even when attachToParent is true; addView then does the attaching.
    View root = inflater.inflate(R.layout.item_be_common_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeCommonTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // On each failed lookup the block is left with id still holding that lookup's id, which the
    // code after the block reports.
    missingId: {
      id = R.id.common_iv;
      ImageView commonIv = rootView.findViewById(id);
      if (commonIv == null) {
        break missingId;
      }

      id = R.id.select_bg_iv;
      ImageView selectBgIv = rootView.findViewById(id);
      if (selectBgIv == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = rootView.findViewById(id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ItemBeCommonTemplateBinding((ConstraintLayout) rootView, commonIv, selectBgIv,
          selectIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
