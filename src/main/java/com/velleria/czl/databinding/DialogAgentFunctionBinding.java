/*
 * Binds the dialog_agent_function layout, whose root is a ConstraintLayout, to four typed TextView
 * references. inflate creates the view tree and hands it to bind, and bind can also be used on its
 * own for a tree that already exists. Binding either yields an object with every field set, or
 * throws when a required child is absent.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogAgentFunctionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView mCancleTv;

  @NonNull
  public final TextView mCreateTv;

  @NonNull
  public final TextView mDeleteTv;

  @NonNull
  public final TextView mTopTv;

  private DialogAgentFunctionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mCancleTv, @NonNull TextView mCreateTv, @NonNull TextView mDeleteTv,
      @NonNull TextView mTopTv) {
    this.rootView = rootView;
    this.mCancleTv = mCancleTv;
    this.mCreateTv = mCreateTv;
    this.mDeleteTv = mDeleteTv;
    this.mTopTv = mTopTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgentFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and attaching happens by hand afterwards. This
   * means parent must be non-null whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static DialogAgentFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_agent_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgentFunctionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before the search, so breaking out leaves id naming the first view
    // not found. If m_delete_tv is missing, m_top_tv is never looked up.
    missingId: {
      id = R.id.m_cancle_tv;
      TextView mCancleTv = rootView.findViewById(R.id.m_cancle_tv);
      if (mCancleTv == null) {
        break missingId;
      }

      id = R.id.m_create_tv;
      TextView mCreateTv = rootView.findViewById(R.id.m_create_tv);
      if (mCreateTv == null) {
        break missingId;
      }

      id = R.id.m_delete_tv;
      TextView mDeleteTv = rootView.findViewById(R.id.m_delete_tv);
      if (mDeleteTv == null) {
        break missingId;
      }

      id = R.id.m_top_tv;
      TextView mTopTv = rootView.findViewById(R.id.m_top_tv);
      if (mTopTv == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // message.
      return new DialogAgentFunctionBinding((ConstraintLayout) rootView, mCancleTv, mCreateTv,
          mDeleteTv, mTopTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
