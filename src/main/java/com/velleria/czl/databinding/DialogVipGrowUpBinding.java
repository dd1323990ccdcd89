/*
 * Binds the dialog_vip_grow_up layout: inflate produces the view tree, and bind finds three
 * TextViews under its RelativeLayout root and keeps them as final fields alongside the root.
 * Lookups run in the order tv_detail, tv_help, tv_ok, and the first one absent ends binding with a
 * NullPointerException naming that ID.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogVipGrowUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvOk;

  private DialogVipGrowUpBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDetail,
      @NonNull TextView tvHelp, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.tvDetail = tvDetail;
    this.tvHelp = tvHelp;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipGrowUpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and keeps only the layout params its XML
    // declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipGrowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater, so a true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_vip_grow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipGrowUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; rootView itself is cast, not looked up by ID.
      return new DialogVipGrowUpBinding((RelativeLayout) rootView, tvDetail, tvHelp, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
