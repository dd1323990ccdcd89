/*
 * Inflates or wraps the dialog_pay layout and exposes its three required child views, two
 * LinearLayout containers and one TextView, alongside the RelativeLayout root. bind looks each one
 * up once and either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogPayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so a differently typed root
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout mAlipayLl;

  @NonNull
  public final TextView mCancleTv;

  @NonNull
  public final LinearLayout mWxLl;

  private DialogPayBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout mAlipayLl,
      @NonNull TextView mCancleTv, @NonNull LinearLayout mWxLl) {
    this.rootView = rootView;
    this.mAlipayLl = mAlipayLl;
    this.mCancleTv = mCancleTv;
    this.mWxLl = mWxLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; the parent, if any, supplies
    // layout parameters only, and addView below does the attaching.
    View root = inflater.inflate(R.layout.dialog_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = rootView.findViewById(id);
      if (mAlipayLl == null) {
        break missingId;
      }

      // Checked second, so it is reported only when m_alipay_ll was found.
      id = R.id.m_cancle_tv;
      TextView mCancleTv = rootView.findViewById(id);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_wx_ll;
      LinearLayout mWxLl = rootView.findViewById(id);
      if (mWxLl == null) {
        break missingId;
      }

      return new DialogPayBinding((RelativeLayout) rootView, mAlipayLl, mCancleTv, mWxLl);
    }
    // Resolves the resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
