/*
 * Binds the dialog_vip_xieyi layout, holding its RelativeLayout root, an ImageView, a GradientView
 * from the baseutils widget package and a TextView. inflate builds the tree and delegates to bind,
 * which is also the entry point for a view inflated elsewhere. bind searches the root and its
 * descendants for m_cancel_iv, m_sure_tv and m_xieyi_tv in that order.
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
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;
import com.quarolin.baseutils.widget.GradientView;

public final class DialogVipXieyiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mCancelIv;

  @NonNull
  public final GradientView mSureTv;

  @NonNull
  public final TextView mXieyiTv;

  private DialogVipXieyiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCancelIv,
      @NonNull GradientView mSureTv, @NonNull TextView mXieyiTv) {
    this.rootView = rootView;
    this.mCancelIv = mCancelIv;
    this.mSureTv = mSureTv;
    this.mXieyiTv = mXieyiTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipXieyiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_cancel_iv;
      ImageView mCancelIv = rootView.findViewById(id);
      if (mCancelIv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      // findViewById is generic, so its result is typed as GradientView here; a view with this ID
      // but of another class fails with ClassCastException rather than reaching the null check.
      GradientView mSureTv = rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = rootView.findViewById(id);
      if (mXieyiTv == null) {
        break missingId;
      }

      return new DialogVipXieyiBinding((RelativeLayout) rootView, mCancelIv, mSureTv, mXieyiTv);
    }
    // Reached only via break, when id still holds the ID whose lookup returned null, for example
    // m_xieyi_tv if the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
