/*
 * Inflates or binds the adapter_compare layout and exposes its LinearLayout root with two
 * TextViews as final fields. inflate hands the new view to bind, which looks up both ids in order.
 * bind builds the object only if both are found, and otherwise throws a NullPointerException
 * naming the missing one.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mRateTv;

  @NonNull
  public final TextView mTxtTv;

  /**
   * Private, so only bind creates instances. Both arguments are TextViews, so their order must
   * match bind's call.
   */
  private AdapterCompareBinding(@NonNull LinearLayout rootView, @NonNull TextView mRateTv,
      @NonNull TextView mTxtTv) {
    this.rootView = rootView;
    this.mRateTv = mRateTv;
    this.mTxtTv = mTxtTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the addView call dereferences it.
   */
  @NonNull
  public static AdapterCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCompareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if m_rate_tv is present but m_txt_tv is missing, the second check breaks with
    // id equal to R.id.m_txt_tv.
    missingId: {
      id = R.id.m_rate_tv;
      TextView mRateTv = rootView.findViewById(R.id.m_rate_tv);
      if (mRateTv == null) {
        break missingId;
      }

      id = R.id.m_txt_tv;
      TextView mTxtTv = rootView.findViewById(R.id.m_txt_tv);
      if (mTxtTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is reached only after both lookups succeed.
      return new AdapterCompareBinding((LinearLayout) rootView, mRateTv, mTxtTv);
    }
    // Turns the failed id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
