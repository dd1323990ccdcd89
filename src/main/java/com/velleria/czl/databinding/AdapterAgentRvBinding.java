/*
 * Inflates or binds the adapter_agent_rv layout and exposes its LinearLayout root with one
 * ImageView and two TextViews as final fields. inflate leads into bind, which looks up the three
 * ids in order and either builds the object or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class AdapterAgentRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mFunctionIv;

  @NonNull
  public final TextView mIntroduceTv;

  @NonNull
  public final TextView mNameTv;

  /**
   * Private, so bind is the only caller, and each view reaching it has already been checked
   * non-null.
   */
  private AdapterAgentRvBinding(@NonNull LinearLayout rootView, @NonNull ImageView mFunctionIv,
      @NonNull TextView mIntroduceTv, @NonNull TextView mNameTv) {
    this.rootView = rootView;
    this.mFunctionIv = mFunctionIv;
    this.mIntroduceTv = mIntroduceTv;
    this.mNameTv = mNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAgentRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static AdapterAgentRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent
    // while the flag alone decides attachment.
    View root = inflater.inflate(R.layout.adapter_agent_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAgentRvBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with m_function_iv present and m_introduce_tv missing, the break leaves id set
    // to R.id.m_introduce_tv and m_name_tv is never looked up.
    missingId: {
      id = R.id.m_function_iv;
      ImageView mFunctionIv = rootView.findViewById(R.id.m_function_iv);
      if (mFunctionIv == null) {
        break missingId;
      }

      id = R.id.m_introduce_tv;
      TextView mIntroduceTv = rootView.findViewById(R.id.m_introduce_tv);
      if (mIntroduceTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(R.id.m_name_tv);
      if (mNameTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the three
      // lookups have succeeded.
      return new AdapterAgentRvBinding((LinearLayout) rootView, mFunctionIv, mIntroduceTv, mNameTv);
    }
    // Resolves the failed id to its name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
