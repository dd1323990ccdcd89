/*
 * Binds the adapter_result_size layout to its single required text view, m_size_tv, under a
 * LinearLayout root. inflate creates the tree and delegates to bind. bind returns a binding only
 * when that view exists, and otherwise throws naming its ID.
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

public final class AdapterResultSizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mSizeTv;

  /**
   * Private, so instances come only from bind with mSizeTv known to exist.
   */
  private AdapterResultSizeBinding(@NonNull LinearLayout rootView, @NonNull TextView mSizeTv) {
    this.rootView = rootView;
    this.mSizeTv = mSizeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterResultSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterResultSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_result_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterResultSizeBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means m_size_tv was not found.
    missingId: {
      id = R.id.m_size_tv;
      TextView mSizeTv = rootView.findViewById(id);
      if (mSizeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a LinearLayout.
      return new AdapterResultSizeBinding((LinearLayout) rootView, mSizeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
