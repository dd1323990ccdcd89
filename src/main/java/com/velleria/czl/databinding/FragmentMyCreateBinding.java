/*
 * Wraps the fragment_my_create layout, rooted at a ConstraintLayout, in a holder for its three
 * required children: one RecyclerView and two LinearLayouts. inflate builds the tree and passes it
 * to bind, which checks agent_rv, m_create_ll and m_root_ll in that order and throws at the first
 * missing one.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class FragmentMyCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView agentRv;

  @NonNull
  public final LinearLayout mCreateLl;

  @NonNull
  public final LinearLayout mRootLl;

  private FragmentMyCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView agentRv, @NonNull LinearLayout mCreateLl,
      @NonNull LinearLayout mRootLl) {
    this.rootView = rootView;
    this.agentRv = agentRv;
    this.mCreateLl = mCreateLl;
    this.mRootLl = mRootLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it. Attaching happens below, and
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_my_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCreateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.agent_rv;
      RecyclerView agentRv = rootView.findViewById(id);
      if (agentRv == null) {
        break missingId;
      }

      id = R.id.m_create_ll;
      LinearLayout mCreateLl = rootView.findViewById(id);
      if (mCreateLl == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout mRootLl = rootView.findViewById(id);
      if (mRootLl == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMyCreateBinding((ConstraintLayout) rootView, agentRv, mCreateLl, mRootLl);
    }
    // Example: with agent_rv present but m_create_ll absent, id holds R.id.m_create_ll and the
    // message names m_create_ll, so m_root_ll is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
