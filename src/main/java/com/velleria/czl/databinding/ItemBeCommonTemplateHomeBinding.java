/*
 * Binds the item_be_common_template_home layout to typed fields: a ConstraintLayout root, the
 * ImageViews common_iv, select_bg_iv and select_iv, and the TextView title_tv. The inflate methods
 * inflate this layout and hand the result to bind, which is also usable on a view tree inflated
 * elsewhere. bind checks the four ids in field order and builds the binding once all are found.
 * Otherwise it throws a NullPointerException naming the first id that is absent.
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

public final class ItemBeCommonTemplateHomeBinding implements ViewBinding {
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

  private ItemBeCommonTemplateHomeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemBeCommonTemplateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is inflated without layout params from a container and
    // is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeCommonTemplateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_be_common_template_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeCommonTemplateHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown even after all four lookups passed.
      return new ItemBeCommonTemplateHomeBinding((ConstraintLayout) rootView, commonIv,
          selectBgIv, selectIv, titleTv);
    }
    // Example: with select_iv absent, id equals R.id.select_iv here and the message ends in that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
