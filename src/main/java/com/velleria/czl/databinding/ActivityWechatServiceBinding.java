/*
 * Binds the views of the activity_wechat_service layout into final fields. inflate builds the tree
 * and hands its root to bind. bind finds seven ids in a fixed order and turns the included title
 * view into a CommonTitleBinding. It returns the holder only when every view exists, and otherwise
 * reports the first absent id in a NullPointerException.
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

public final class ActivityWechatServiceBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout returned by getRoot; it is distinct from the field named root
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mContactTv;

  @NonNull
  public final TextView methodTitleTv;

  @NonNull
  public final ConstraintLayout qrCl;

  @NonNull
  public final ImageView qrIv;

  /**
   * CommonTitleBinding for the view with id root inside the layout, not the layout's top-level
   * view.
   */
  @NonNull
  public final CommonTitleBinding root;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView wxTv;

  /**
   * Private, so instances come only from bind after all lookups succeed.
   */
  private ActivityWechatServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mContactTv, @NonNull TextView methodTitleTv,
      @NonNull ConstraintLayout qrCl, @NonNull ImageView qrIv, @NonNull CommonTitleBinding root,
      @NonNull TextView saveTv, @NonNull TextView wxTv) {
    this.rootView = rootView;
    this.mContactTv = mContactTv;
    this.methodTitleTv = methodTitleTv;
    this.qrCl = qrCl;
    this.qrIv = qrIv;
    this.root = root;
    this.saveTv = saveTv;
    this.wxTv = wxTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWechatServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWechatServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the parent only supplies layout params; a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_wechat_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWechatServiceBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups fall through in this order, so with qr_iv and wx_tv both absent, qr_iv is the one
    // reported.
    missingId: {
      id = R.id.m_contact_tv;
      TextView mContactTv = rootView.findViewById(id);
      if (mContactTv == null) {
        break missingId;
      }

      id = R.id.method_title_tv;
      TextView methodTitleTv = rootView.findViewById(id);
      if (methodTitleTv == null) {
        break missingId;
      }

      id = R.id.qr_cl;
      ConstraintLayout qrCl = rootView.findViewById(id);
      if (qrCl == null) {
        break missingId;
      }

      id = R.id.qr_iv;
      ImageView qrIv = rootView.findViewById(id);
      if (qrIv == null) {
        break missingId;
      }

      id = R.id.root;
      View root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }
      // Built only after the null check, so CommonTitleBinding.bind always gets an existing view
      // and resolves the title's children within it.
      CommonTitleBinding binding_root = CommonTitleBinding.bind(root);

      id = R.id.save_tv;
      TextView saveTv = rootView.findViewById(id);
      if (saveTv == null) {
        break missingId;
      }

      id = R.id.wx_tv;
      TextView wxTv = rootView.findViewById(id);
      if (wxTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivityWechatServiceBinding((ConstraintLayout) rootView, mContactTv,
          methodTitleTv, qrCl, qrIv, binding_root, saveTv, wxTv);
    }
    // A missing save_tv is reported by a resource name ending in id/save_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
