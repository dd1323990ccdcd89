/*
 * Wraps the dialog_show_history_file layout: a LinearLayout root holding the TextView m_sure_tv
 * and the RecyclerView recycler_view. The inflate overloads build the tree and hand it to bind.
 * bind checks both IDs and then constructs the binding, so both public fields are non-null.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogShowHistoryFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mSureTv;

  /**
   * The binding only finds this list view. The caller must give it an adapter and a layout manager
   * before it shows items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private DialogShowHistoryFileBinding(@NonNull LinearLayout rootView, @NonNull TextView mSureTv,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mSureTv = mSureTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowHistoryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowHistoryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_history_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowHistoryFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // m_sure_tv is checked before recycler_view, so a layout missing both reports m_sure_tv.
    missingId: {
      id = R.id.m_sure_tv;
      TextView mSureTv = (TextView) rootView.findViewById(id);
      if (mSureTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DialogShowHistoryFileBinding((LinearLayout) rootView, mSureTv, recyclerView);
    }
    // id still holds the ID whose lookup failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
