/*
 * Wraps the dialog_rename layout: a LinearLayout root holding cancel_tv, rename_et and submit_tv,
 * each exposed as a typed public final field. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds every child by ID before it calls the private constructor, so an
 * instance exists only when all three views were found.
 */
package com.velleria.czl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class DialogRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final EditText renameEt;

  @NonNull
  public final TextView submitTv;

  private DialogRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
      @NonNull EditText renameEt, @NonNull TextView submitTv) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.renameEt = renameEt;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attach is always false, so the inflater can build layout
    // parameters that suit that parent. The addView call below then does the attaching, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRenameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // IDs are checked in the order cancel_tv, rename_et, submit_tv. If cancel_tv and submit_tv are
    // both absent, the exception names cancel_tv.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = (TextView) rootView.findViewById(id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.rename_et;
      EditText renameEt = (EditText) rootView.findViewById(id);
      if (renameEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = (TextView) rootView.findViewById(id);
      if (submitTv == null) {
        break missingId;
      }

      return new DialogRenameBinding((LinearLayout) rootView, cancelTv, renameEt, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
