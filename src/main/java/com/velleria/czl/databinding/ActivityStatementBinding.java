/*
 * Binds the activity_statement layout, exposing the five TextViews found within its LinearLayout
 * root as final fields. Callers either inflate through an overload or bind an existing tree. In
 * both cases bind looks up the five TextViews in declaration order and returns an instance only if
 * all of them exist.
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

public final class ActivityStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mCancleTv;

  @NonNull
  public final TextView mContentTv;

  @NonNull
  public final TextView mNameTv;

  @NonNull
  public final TextView mSureTv;

  @NonNull
  public final TextView mXieyiTv;

  private ActivityStatementBinding(@NonNull LinearLayout rootView, @NonNull TextView mCancleTv,
      @NonNull TextView mContentTv, @NonNull TextView mNameTv, @NonNull TextView mSureTv,
      @NonNull TextView mXieyiTv) {
    this.rootView = rootView;
    this.mCancleTv = mCancleTv;
    this.mContentTv = mContentTv;
    this.mNameTv = mNameTv;
    this.mSureTv = mSureTv;
    this.mXieyiTv = mXieyiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. Any attaching is done by the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatementBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id first, so if this lookup or a later one returns null, the thrown message
      // names that exact view. With m_cancle_tv absent, nothing else is checked.
      id = R.id.m_cancle_tv;
      TextView mCancleTv = rootView.findViewById(R.id.m_cancle_tv);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_content_tv;
      TextView mContentTv = rootView.findViewById(R.id.m_content_tv);
      if (mContentTv == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView mNameTv = rootView.findViewById(R.id.m_name_tv);
      if (mNameTv == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView mSureTv = rootView.findViewById(R.id.m_sure_tv);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = rootView.findViewById(R.id.m_xieyi_tv);
      if (mXieyiTv == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. Since all five are TextViews, swapping two
      // here would compile and bind the wrong views.
      return new ActivityStatementBinding((LinearLayout) rootView, mCancleTv, mContentTv, mNameTv,
          mSureTv, mXieyiTv);
    }
    // getResources comes from the bound view, so the name is resolved against the resources of the
    // context that inflated it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
