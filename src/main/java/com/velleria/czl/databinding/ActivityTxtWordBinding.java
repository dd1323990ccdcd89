/*
 * Binds the activity_txt_word layout, a LinearLayout root with an EditText, a TextView and a
 * RecyclerView. inflate produces the view tree and passes its root to bind. bind looks up the
 * three children in order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velleria.czl.R;

public final class ActivityTxtWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * It is declared as a plain EditText, so any EditText subclass placed at m_input_et is accepted.
   */
  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mNextTv;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, once all three views have been found, so every field is non-null.
   */
  private ActivityTxtWordBinding(@NonNull LinearLayout rootView, @NonNull EditText mInputEt,
      @NonNull TextView mNextTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.mInputEt = mInputEt;
    this.mNextTv = mNextTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the new root rather than the parent; attachToParent is
    // applied afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_txt_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtWordBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup jumps past the return, with id still naming the view that was not found.
    missingId: {
      id = R.id.m_input_et;
      EditText mInputEt = rootView.findViewById(id);
      if (mInputEt == null) {
        break missingId;
      }

      id = R.id.m_next_tv;
      TextView mNextTv = rootView.findViewById(id);
      if (mNextTv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityTxtWordBinding((LinearLayout) rootView, mInputEt, mNextTv, recyclerView);
    }
    // Only the first missing id is reported, as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
